/*
 * Shows a centered modal confirmation with an optional title, either a text message or a
 * caller-supplied view, and one or two buttons. Callers collect settings in Builder and call
 * build(). The dialog applies them only in onCreate, after the default_dialog layout is set.
 * Either button runs its optional callback and then dismisses the dialog.
 */
package app.persona.remote

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import cc.torveria.hzbc.base.R

class ConfirmDialog(
    context: Context,
    private val content: String?,
    private val title: String?,
    private val singleButton: Boolean,
    private val sureText: String?,
    private val cancelText: String?,
    private val onSure: (() -> Unit)?,
    private val onCancel: (() -> Unit)?,
    private val customView: View?,
) : Dialog(context, R.style.MyDialog) {



    class Builder(val context: Context) {
        private var content: String? = null
        private var title: String? = null
        private var singleButton: Boolean = false

        private var sureText: String? = null
        private var cancelText: String? = null
        private var onSure: (() -> Unit)? = null
        private var onCancel: (() -> Unit)? = null
        private var customView: View? = null

        /**
         * Creates a new dialog from the current field values on each call, so the Builder can be
         * reused and later setter calls affect only dialogs built afterwards.
         */
        fun build(): ConfirmDialog {
            return ConfirmDialog(
                context,
                content,
                title,
                singleButton,
                sureText,
                cancelText,
                onSure,
                onCancel,
                customView
            )
        }

        fun setContent(content: String?) {
            this.content = content
        }

        fun setCustomView(customView: View?) {
            this.customView = customView
        }

        fun setCancelText(cancelText: String?) {
            this.cancelText = cancelText
        }

        fun setOnCancel(onCancel: (() -> Unit)?) {
            this.onCancel = onCancel
        }


        fun setSureText(sureText: String?) {
            this.sureText = sureText
        }


        fun setOnSure(onSure: (() -> Unit)?) {
            this.onSure = onSure
        }


        fun setTitle(title: String?) {
            this.title = title
        }
    }


    /**
     * Must run after setContentView, since every findViewById here looks up ids in default_dialog.
     * A null or empty title hides the title view rather than leaving a blank row.
     */
    private fun initViews() {
        val tvTitle = findViewById<AppCompatTextView>(R.id.tv_title)
        val tvContent = findViewById<AppCompatTextView>(R.id.tv_content)
        val btnCancel = findViewById<AppCompatButton>(R.id.btn_cancel)
        val btnSure = findViewById<AppCompatButton>(R.id.btn_sure)
        val viewContent = findViewById<LinearLayoutCompat>(R.id.view_content)
        if (!title.isNullOrEmpty()) {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = title
        } else {
            tvTitle.visibility = View.GONE
        }
        // Single mode hides the cancel button and never wires its listener, so onCancel cannot
        // fire from a tap. Two-button mode keeps the layout's cancel label unless cancelText is
        // non-empty.
        if (singleButton) {
            btnCancel.visibility = View.GONE
            btnSure.text = "知道了"
        } else {
            btnCancel.visibility = View.VISIBLE
            btnSure.text = " 确定"
            if (!cancelText.isNullOrEmpty()) {
                btnCancel.text = cancelText
            }
            btnCancel.setOnClickListener { onCancelClick(it) }

        }

        // This runs after both branches, so a non-empty sureText replaces either default label;
        // for example, singleButton true with sureText "Retry" shows a single "Retry" button.
        if (!sureText.isNullOrEmpty()) {
            btnSure.text = sureText
        }

        btnSure.setOnClickListener { onSureClick(it) }


        // A custom view takes the place of the text message, and content is ignored. With no
        // custom view, a null content leaves the message text empty.
        if (customView != null) {

            tvContent.visibility = View.GONE
            // addView throws if customView already has a parent, so one view instance can be
            // attached to only one shown dialog.
            viewContent.addView(customView)
        } else {
            tvContent.visibility = View.VISIBLE
            tvContent.text = content
        }

    }

    /**
     * The callback runs before dismiss, so it executes while the dialog is still showing. The
     * tapped view is not used.
     */
    private fun onCancelClick(view: View?) {
        onCancel?.invoke()
        dismiss()
    }

    private fun onSureClick(view: View?) {
        onSure?.invoke()
        dismiss()
    }

    /**
     * Stretches the window to full width, sizes its height to the content and centers it. Taps
     * outside the dialog do not close it.
     */
    private fun setWindowLayout() {
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        setCanceledOnTouchOutside(false)
        window?.attributes = params
    }

    /**
     * The layout must be set before initViews looks up its views, which is why setContentView
     * comes first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.default_dialog)
        initViews()
        setWindowLayout()
    }


}
