// A stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth), which no registry
// serves: the delegate that the app's registered sign-in page layout is handed to.
package com.mobile.auth.gatewayauth.ui

import android.content.Context
import android.view.View

abstract class AbstractPnsViewDelegate {
    lateinit var context: Context
        private set
    var rootView: View? = null
        private set

    abstract fun onViewCreated(view: View)

    fun findViewById(id: Int): View? = rootView?.findViewById(id)

    fun attach(context: Context, view: View) {
        this.context = context
        rootView = view
        onViewCreated(view)
    }
}
