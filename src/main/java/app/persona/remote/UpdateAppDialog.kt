/*
 * Shows an update prompt and keeps one at a time through a companion-held reference that is
 * cleared on dismiss and on detach. Cancel dismisses it and, for a forced update, also broadcasts
 * EXIT_ACTION. Update starts a download, checking install permission first on API 26 to 28. A
 * forced update keeps the dialog open and non-cancelable and shows progress through
 * downloadListener; otherwise the download runs with no callback and the dialog closes.
 */
package app.persona.remote

import app.persona.remote.version.AppVersionInfo
import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import cc.torveria.hzbc.updateapp.R
import cc.torveria.hzbc.updateapp.databinding.DialogUpdateApkBinding
import java.io.File

class UpdateAppDialog(private val activity: AppCompatActivity, private val versionInfo: AppVersionInfo) : Dialog(activity) {
    lateinit var binding: DialogUpdateApkBinding

    companion object {
        const val EXIT_ACTION = "qin.key.action.exit"
        /**
         * Holds the most recently shown dialog. show() and the download callbacks check it, and
         * dismissDialog() and onDetachedFromWindow() set it to null.
         */
        private var dialog: UpdateAppDialog? = null

        fun show(activity: AppCompatActivity, versionInfo: AppVersionInfo) {
            // A null or dismissed dialog counts as not showing, so a new one replaces it. An open
            // one makes this call do nothing, even if versionInfo differs.
            val isShowing = dialog?.isShowing ?: false
            if (isShowing) return

            // Created a new dialog [if not created] or [if dismissed]
            dialog = UpdateAppDialog(activity, versionInfo)
            dialog?.show()
        }

        /**
         * Acts on the shared reference rather than this instance, then clears it so the callback
         * guards see no dialog.
         */
        private fun dismissDialog() {
            dialog?.dismiss()
            dialog = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogUpdateApkBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        setDataForViews()

        setDialogAttributes()
    }

    private fun setDataForViews() {
        binding.tvVersionName.text = "" + versionInfo.versionName
        binding.tvDescription.text = versionInfo.description

        val notice = activity.resources.getString(R.string.app_update_notice)
        val contentSpan = SpannableString(notice)
        val startIndex = notice.indexOf("【温馨提示】")
        // The span length of 6 equals the marker's length with both brackets, so only the marker
        // is bolded.
        contentSpan.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvNotice.text = contentSpan

        binding.btnCancel.setOnClickListener { onConfirmClick(it) }
        binding.btnUpdate.setOnClickListener { onDownloadClick(it) }
    }

    private fun onConfirmClick(view: View) {
        // Exit application
        if (versionInfo.forcedUpdate()) {
            // Both branches dismiss; only a forced update also sends the exit broadcast.
            dismissDialog()
            context.sendBroadcast(Intent(EXIT_ACTION))
        } else {
            dismissDialog()
        }
    }

    private fun onDownloadClick(view: View) {
        checkInstallPermission()
    }

    private fun checkInstallPermission() {

        // Below API 26 and from API 29 up the download starts at once; only API 26 to 28 check
        // canRequestPackageInstalls first.
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
                startDownload()
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                startDownload()
            }
            else -> {

                val hasInstallPermission = activity.packageManager.canRequestPackageInstalls()
                if (hasInstallPermission) {
                    startDownload()
                } else {
                    // Without the permission this opens the app's unknown-sources settings screen
                    // and does not start the download, so the user must tap update again after
                    // granting it.
                    val packageUri: Uri = Uri.fromParts("package", activity.packageName, null)
                    val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                }

            }
        }

    }

    private fun startDownload() {
        val request = DownloadRequest(activity, versionInfo)
        val task = DownloadTask.create(request)
        // A null task shows a toast, and task?.apply then skips the rest of the method.
        if (task == null) {
            ToastHelper.show(activity, "")
        }

        task?.apply {
            // A forced update keeps this dialog open and reports progress in it.
            if (versionInfo.forcedUpdate()) {
                // Set Download Callback.
                config.callback = downloadListener
            } else {
                // Don't callback any message.
                config.callback = null
                // Download in the background and tell the user with a toast.
                ToastHelper.show(activity, activity.resources.getString(R.string.app_update_background_downloading))
                // dismiss Update APP download Dialog.
                dismissDialog()
            }
            download()
        }
    }

    /**
     * Each handler returns early once the dialog is not showing or the shared reference is
     * cleared, so a late event after dismiss leaves the views alone.
     */
    private val downloadListener: DownloadCallback = object : DownloadCallback {
        override fun onProgress(total: Int, current: Int) {
            if (!isShowing || dialog == null) { return }
            // A total of -1 is treated as unknown size: the progress area is hidden and the
            // buttons are shown again.
            if (total != -1) {
                binding.layoutProgress.visibility = View.VISIBLE
                binding.layoutButtons.visibility = View.INVISIBLE
                // Computed in double to avoid integer division; for example, current 512 and total
                // 2048 give 25.0, shown as 25%.
                val progress = (current.toDouble() / total * 100.0).toInt()
                binding.progressBar.setCurrentProgressBar(progress)
                binding.tvProgress.text = "$progress%"

            } else {
                binding.layoutProgress.visibility = View.GONE
                binding.layoutButtons.visibility = View.VISIBLE
            }
        }

        override fun start() {
            if (!isShowing || dialog == null) {
                return
            }
            // Disabling update stops a second tap from starting another download.
            binding.btnUpdate.isEnabled = false
            binding.layoutButtons.visibility = View.INVISIBLE
            binding.layoutProgress.visibility = View.VISIBLE
        }

        override fun onFailure(t: Throwable) {
            if (!isShowing || dialog == null) {
                return
            }
            ToastHelper.show(context, t.message.toString())
            // Set Enabled
            binding.btnUpdate.isEnabled = true
            binding.layoutProgress.visibility = View.GONE
            binding.layoutButtons.visibility = View.VISIBLE
            binding.btnUpdate.text = activity.resources.getString(R.string.app_update_update)
        }

        override fun onFileReady(apk: File) {
            if (!isShowing || dialog == null) { return }
            // Once the file is ready the forced-update prompt closes; nothing here installs the
            // file.
            dismissDialog()
        }

        override fun cancel() {
            if (!isShowing || dialog == null) { return }
            binding.btnUpdate.isEnabled = true
            binding.layoutProgress.visibility = View.GONE
            binding.layoutButtons.visibility = View.VISIBLE
            binding.btnUpdate.text = activity.resources.getString(R.string.app_update_update)
        }

    }

    private fun setDialogAttributes() {
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.setBackgroundDrawable(ColorDrawable(0))
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Forced updates block back-key and outside-touch dismissal, so the user must choose a
        // button.
        if (versionInfo.forcedUpdate()) {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        } else {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
        window?.attributes = params
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the shared reference even when the window goes away without dismissDialog(), such
        // as after back or an outside touch, so show() can build a new dialog.
        dialog = null
    }
}
