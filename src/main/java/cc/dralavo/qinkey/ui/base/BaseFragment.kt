/*
 * Builds the fragment's view through an overridable chain: three-argument onCreateView, then
 * two-argument onCreateView, then createView. onViewCreated then runs the setup hooks in a fixed
 * order.
 */
package cc.dralavo.qinkey.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments. The view comes from createView (or the two-argument
 * onCreateView); once it is created, the hooks run: arguments, views, observers, then data.
 */
abstract class BaseFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateView(inflater, container)

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = createView(inflater, container)

    /**
     * The default is an empty plain View, so a fragment that overrides neither step shows nothing.
     */
    open fun createView(inflater: LayoutInflater, container: ViewGroup?): View = View(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments is null when the fragment was created without any; these hooks run again each
        // time the view is recreated.
        readArguments(arguments)
        setupViews(); initViews(); initView()
        bindObservers(); observeViewModels(); observeData()
        refreshData()
    }

    open fun readArguments(args: Bundle?) {}
    open fun setupViews() {}
    open fun initViews() {}
    open fun initView() {}
    open fun bindObservers() {}
    open fun observeViewModels() {}
    open fun observeData() {}
    open fun refreshData() {}
}
