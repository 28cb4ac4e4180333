/*
 * On every screen's creation it runs a fixed sequence of empty hooks, grouped into phases: content
 * view, intent data, views, listeners, observers, then data. It also closes the screen when the
 * app's exit broadcast arrives. Since every hook runs, a subclass that overrides two hooks of the
 * same phase gets both, in the listed order. The exit receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package cc.dralavo.qinkey.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.persona.remote.UpdateAppDialog

/**
 * Base of the app's screens. onCreate runs the screen's hooks in order: binding (set the content
 * view), intent arguments, views and listeners, observers, then data. Each screen overrides the
 * hooks of one naming family; the others stay empty. Every screen closes on UpdateAppDialog.EXIT_ACTION
 * (a declined forced update): the app exits.
 */
abstract class BaseActivity : AppCompatActivity() {

    private val exitReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // RECEIVER_NOT_EXPORTED keeps other apps from reaching this receiver, so only the app's
        // own EXIT_ACTION broadcast closes screens.
        ContextCompat.registerReceiver(this, exitReceiver, IntentFilter(UpdateAppDialog.EXIT_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
        // Content-view hooks run first, so later hooks can read views from the binding they set
        // up.
        inflateBinding(); initViewBinding(); initBinding(); inflateLayout(); initContentView()
        setupContentView(); inflateContentView(); bindLayout(); getContentView()
        readIntentArgs(); initIntentData()
        setupViews(); initView(); initViews(); initUI()
        initListener(); initListeners(); setupListeners(); setupClickListeners(); bindClickListeners()
        afterSetup(); observeViewModel(); observeViewModels(); initObserver(); initObservers()
        observe(); observeData(); observeLiveData(); initViewObservers(); bindViewModels()
        // Data loads last, after observers are attached, so results from the load reach observers
        // already in place.
        initData(); loadData()
    }

    override fun onDestroy() {
        // Paired with the registration in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(exitReceiver)
        super.onDestroy()
    }

    open fun inflateBinding() {}
    open fun initViewBinding() {}
    open fun initBinding() {}
    open fun inflateLayout() {}
    open fun initContentView() {}
    open fun setupContentView() {}
    open fun inflateContentView() {}
    open fun bindLayout() {}
    open fun getContentView() {}
    open fun readIntentArgs() {}
    open fun initIntentData() {}
    open fun setupViews() {}
    open fun initView() {}
    open fun initViews() {}
    open fun initUI() {}
    open fun initListener() {}
    open fun initListeners() {}
    open fun setupListeners() {}
    open fun setupClickListeners() {}
    open fun bindClickListeners() {}
    open fun afterSetup() {}
    open fun observeViewModel() {}
    open fun observeViewModels() {}
    open fun initObserver() {}
    open fun initObservers() {}
    open fun observe() {}
    open fun observeData() {}
    open fun observeLiveData() {}
    open fun initViewObservers() {}
    open fun bindViewModels() {}
    open fun initData() {}
    open fun loadData() {}
}
