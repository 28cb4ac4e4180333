/*
 * Shows a centered, full-width confirmation dialog that only its two buttons can close, because
 * back presses and outside touches are turned off. Cancel just dismisses it. OK dismisses it and
 * then runs the onDestroy callback passed in by the caller.
 */
package app.persona.remote

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import cc.dralavo.qinkey.databinding.DialogDestroyBinding
import cc.torveria.hzbc.base.R

/**
 * 销毁确认弹窗
 */
class DestroyDialog(
    private val context: Context,
    private val onDestroy: () -> Unit
) : Dialog(context, R.style.MyDialog) {
    /**
     * Set in onCreate, so reading it before the dialog is created throws.
     */
    private lateinit var binding: DialogDestroyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogDestroyBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        bindListeners()
        configureWindow()
    }

    private fun bindListeners() {
        binding.btnCancel.setOnClickListener { onCancelClick(it) }
        binding.btnOk.setOnClickListener { onConfirmClick(it) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        dismiss()
        onDestroy()
    }

    /**
     * The attributes object is changed and then assigned back to the window so that the new
     * gravity and size take effect.
     */
    private fun configureWindow() {
        val attributes = window?.attributes
        attributes?.gravity = Gravity.CENTER
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.attributes = attributes
    }
}
