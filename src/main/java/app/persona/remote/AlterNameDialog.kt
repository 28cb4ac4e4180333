/*
 * Centered, full-width modal dialog that asks for a name and passes it to onSure only when it is
 * not blank. onCreate inflates the binding first, then wires the buttons, then sets window
 * attributes. Back-key and outside-touch dismissal are both disabled, so only Cancel or a valid
 * Sure can close it.
 */
package app.persona.remote

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cc.dralavo.qinkey.databinding.DialogAlterNameBinding

class AlterNameDialog(private val context: Context, private val onSure : (String) -> Unit) : Dialog(context) {

    private lateinit var binding: DialogAlterNameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogAlterNameBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        setListener()

        setDialogAttrs()
    }

    private fun setDialogAttrs() {
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // The attributes object is edited and then written back so the window applies the new
        // values.
        window?.attributes = params
    }

    private fun setListener() {
        binding.btnCancel.setOnClickListener { onCancelClick(it) }
        binding.btnSure.setOnClickListener { onSureClick(it) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onSureClick(view: View) {
        val content = binding.edtContent.text.toString()
        // The blank check uses trimmed text, but onSure receives the untrimmed text, so "  Bob "
        // passes with its spaces kept.
        if (content.trim().isNotEmpty()) {
            onSure(content)
            dismiss()
        } else {
            ToastHelper.show(context, "昵称不能为空")
        }
    }

}
