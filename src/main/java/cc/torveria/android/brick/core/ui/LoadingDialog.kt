/*
 * Shows a centered loading dialog whose image spins without end, kept in one shared companion
 * slot. Touches outside the dialog do not cancel it. show closes any visible instance before it
 * creates and shows a new one. dismiss stops the spin, closes the dialog and empties the slot.
 */
package cc.torveria.android.brick.core.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import cc.torveria.android.brick.core.R

class LoadingDialog(context: Context) : Dialog(context, R.style.Custom_Dialog) {
    companion object {
        @JvmField
        var dialog: LoadingDialog? = null
        fun show(context: Context) {
            // A showing dialog is closed through dismiss first, so its animation is cleared before
            // the slot is overwritten.
            if (dialog != null && dialog?.isShowing == true) {
                dismiss()
            }
            dialog = LoadingDialog(context)
            dialog?.show()
        }

        fun dismiss() {
            dialog?.clearAnimation()
            dialog?.dismiss()
            // Emptying the slot makes the next show build a fresh dialog.
            dialog = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loading_dialog)
        // This must run after setContentView, or the image lookup inside it finds nothing.
        initAnimation()
        setDialog()
    }

    private fun initAnimation() {
        // One turn is 0 to 360 degrees about the image's center (0.5 of its own width and height)
        // and lasts 2000 ms. It restarts forever at constant speed.
        val rotateAnimation = RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration = 2000
        rotateAnimation.repeatMode = Animation.RESTART
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.interpolator = LinearInterpolator()

        val imageView = findViewById<AppCompatImageView>(R.id.iv_loading)
        imageView.startAnimation(rotateAnimation)
    }

    private fun setDialog() {
        // The attribute object is edited and then assigned back to the window, so the new gravity
        // and size take effect.
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        setCanceledOnTouchOutside(false)
        window?.attributes = layoutParams
    }

    fun clearAnimation() {
        val imageView = findViewById<AppCompatImageView>(R.id.iv_loading)
        imageView.clearAnimation()
    }
}
