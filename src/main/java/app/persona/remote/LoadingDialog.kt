/*
 * Shows one shared loading dialog with a spinning icon through the companion's showLoading and
 * dismissLoading. The companion holds the only reference, and showing a new dialog first dismisses
 * the old one if it is visible. The dialog stops spinning before it is dismissed, and the
 * reference is always cleared afterwards.
 */
package app.persona.remote

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import cc.torveria.hzbc.base.R

@SuppressLint("StaticFieldLeak")
class LoadingDialog(context: Context) : Dialog(context, R.style.MyDialog) {
    /**
     *  显示旋转
     */
    fun startSpin() {
        // The pivot is at the view's own centre (0.5, 0.5), so the icon turns in place. One full
        // turn takes 2 s and repeats forever.
        val ra = RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        ra.duration = 2 * 1000
        ra.repeatMode = Animation.RESTART
        ra.repeatCount = Animation.INFINITE
        ra.interpolator = LinearInterpolator()
        findViewById<AppCompatImageView>(R.id.iv_loading).startAnimation(ra)
    }

    /**
     *  清除旋转
     */
    fun stopSpin() {
        findViewById<AppCompatImageView>(R.id.iv_loading).clearAnimation()
    }

    /**
     *  属性设置
     */
    fun setAttributes() {
        // The window attributes are edited and then assigned back, so the centred, wrap-content
        // size takes effect.
        val lp = window?.attributes
        lp?.gravity = Gravity.CENTER
        lp?.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        setCanceledOnTouchOutside(false)
        window?.attributes = lp
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loading_dialog)
        // This runs after setContentView because findViewById needs the inflated layout to find
        // iv_loading.
        startSpin()
        setAttributes()
    }

    companion object {
        private var mInstance: LoadingDialog? = null

        fun dismissLoading() {
            mInstance?.stopSpin()
            if (mInstance != null) {
                if (mInstance!!.isShowing) {
                    mInstance!!.dismiss()
                }
                mInstance = null
            }
            mInstance = null
        }


        fun isLoadingShowing(): Boolean {
            return mInstance?.isShowing ?: false
        }

        fun showLoading(context: Context) {
            if (mInstance != null) {
                if (mInstance!!.isShowing) {
                    dismissLoading()
                }
                // A dialog that exists but is not showing is dropped here without being dismissed.
                mInstance = null
            }
            if (mInstance == null) {
                mInstance = LoadingDialog(context)
                // On a new Dialog, show() runs onCreate, which inflates the layout and starts the
                // spin.
                mInstance?.show()
            }
        }
    }
}
