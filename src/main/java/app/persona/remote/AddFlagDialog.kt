/*
 * Shows a full-screen dialog that describes one ChatAnswerTypeModel and lets the user add it to
 * their keyboard flag list. A tap on the status view goes through onAddClick. VIP-only items for
 * non-VIP users open the pay page, and logged-out users open the default page; otherwise
 * addToKeyboard runs. For logged-in users the request is sent through a ChatRepository that is
 * created on first use. Each HttpResult it emits is handled by FlagCollector on the main thread.
 * The dialog shares chatAnswerTypeModel and myFlagList with its caller and changes both when an
 * add succeeds.
 */
package app.persona.remote

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.databinding.DialogAddMyFlagBinding
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.network.base.HttpServiceHelper
import cc.torveria.hzbc.base.R as BaseR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * myFlagList belongs to the caller: a successful add sets isSelect on the model and inserts it at
 * index 0, and onAddSuccess is then called on the main thread.
 */
class AddFlagDialog(
    private val context: Activity,
    private val chatAnswerTypeModel: ChatAnswerTypeModel,
    private val myFlagList: MutableList<ChatAnswerTypeModel>,
    private val onAddSuccess: () -> Unit,
) : Dialog(context, BaseR.style.MyDialog) {

    private lateinit var binding: DialogAddMyFlagBinding

    /**
     * Created on first use by obtainService and reused for any later request from this dialog.
     */
    private var service: ChatRepository? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogAddMyFlagBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        initView()
        initDialog()
    }

    private fun initView() {
        binding.tvName.text = chatAnswerTypeModel.name ?: ""
        binding.tvDes.text = chatAnswerTypeModel.introduction ?: ""
        ImageLoader.loadImage(context, chatAnswerTypeModel.cover_path ?: "", binding.ivHead)

        updateBtn()
        binding.viewStatus.setOnClickListener { onAddClick(it) }
        binding.ivClose.setOnClickListener { onCancelClick(it) }
    }

    private fun initDialog() {
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Neither an outside touch nor the back key closes the dialog, so within this code it
        // closes through ivClose or the redirects in onAddClick.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.setAttributes(layoutParams)
    }

    /**
     * Shows one of three states: already added (grey, disabled), a VIP item for a non-VIP user
     * (black with a lock icon), or addable (main colour). This method never re-enables the button;
     * addToKeyboard and FlagCollector do that.
     */
    private fun updateBtn() {
        if (chatAnswerTypeModel.isSelect) {
            binding.viewStatus.setBackgroundResource(R.drawable.bg_radius45_grey)
            binding.ivStatus.setImageResource(R.mipmap.dialog_add_my_flag_select)
            binding.tvStatus.text = "已添加到键盘"
            binding.viewStatus.isEnabled = false
        } else {
            if (chatAnswerTypeModel.is_vip == 1 && !UserSession.isVip()) {
                binding.viewStatus.setBackgroundResource(R.drawable.bg_radius45_black)
                binding.ivStatus.setImageResource(R.mipmap.dialog_add_my_flag_lock)
            } else {
                binding.viewStatus.setBackgroundResource(R.drawable.bg_radius45_main)
                binding.ivStatus.setImageResource(R.mipmap.dialog_add_my_flag_add)
            }
            binding.tvStatus.text = "添加到键盘"
        }
    }

    private fun onAddClick(view: View) {
        // Disabled first so that repeated taps cannot start a second request; the failure paths in
        // addToKeyboard and FlagCollector turn it back on.
        binding.viewStatus.isEnabled = false
        if (chatAnswerTypeModel.isSelect) return
        if (chatAnswerTypeModel.is_vip == 1 && !UserSession.isVip()) {
            PageNavigator.openNormalPay(context)
            dismiss()
            return
        }
        if (!UserSession.isLoggedIn()) {
            PageNavigator.openDefaultPage(context)
            dismiss()
            return
        }
        addToKeyboard()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun addToKeyboard() {
        // An empty myFlagList is refused with a toast, and the button is re-enabled so the user
        // can try again.
        if (myFlagList.isEmpty()) {
            binding.viewStatus.isEnabled = true
            ToastHelper.show(context, "无法添加到键盘")
            return
        }
        if(!UserSession.isLoggedIn()){
            // Without a login the model is added only locally, at the front of the list; no
            // request is sent and onAddSuccess is not called.
            chatAnswerTypeModel.isSelect = true
            myFlagList.add(0, chatAnswerTypeModel)
            updateBtn()
        }else{
            // Logged-in users send the new flag together with the whole list to the server
            GlobalScope.launch {
                val service = obtainService()
                // The new flag goes first, then the existing list. For example, adding id "7" to a
                // list holding "3" and "5" posts ids in the order 7, 3, 5, each with its type. A
                // missing id becomes "" and a missing type becomes 0.
                val postData = ArrayList<ChatAnswerTypeModel>()
                postData.add(chatAnswerTypeModel)
                postData.addAll(myFlagList)
                val request = JsonHelper.toJson(postData.map {
                    mapOf("id" to (it.id ?: ""), "type" to (it.type ?: 0))
                })
                val result = service.deletePersona(request)
                // FlagCollector handles each value the flow emits and switches to the main thread
                // before it touches any view.
                result.collect(FlagCollector())
            }
        }

    }

    private fun obtainService(): ChatRepository {
        if (service == null) {
            service = PersonaRemoteSource(
                HttpService(),
                HttpServiceHelper(context, NetworkMonitor(context)),
                Dispatchers.IO
            )
        }
        return service!!
    }

    inner class FlagCollector : FlowCollector<HttpResult<List<String>>> {
        override suspend fun emit(value: HttpResult<List<String>>) {
            handleResult(value)
        }
        
        /**
         * On success the model is marked selected and put at the front of myFlagList before
         * onAddSuccess runs. On failure the server message is shown and the button is re-enabled.
         * View updates check isShowing because the dialog may have been dismissed while the
         * request was running.
         */
        private suspend fun handleResult(result: HttpResult<List<String>>) {
            withContext(Dispatchers.Main) {
                if (result.isSuccess) {
                    chatAnswerTypeModel.isSelect = true
                    myFlagList.add(0, chatAnswerTypeModel)
                    onAddSuccess()
                    if (isShowing) {
                        binding.viewStatus.isEnabled = false
                    }
                } else {
                    ToastHelper.show(context, result.message)
                    if (isShowing) {
                        binding.viewStatus.isEnabled = true
                    }
                }
                if (isShowing) {
                    updateBtn()
                }
            }
        }
    }
}
