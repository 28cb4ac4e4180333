package cc.torveria.android.brick.core

class BrickConfig {

    /**
     * 用户ID
     * 用于绑定用户信息
     */
    var bindUid:String? = null

    /**
     * sdk init callback
     */
    var onInitBrickSDK:BrickSDKCallback? = null


    /**
     * adjust setting
     */
    // adjust debug mode
    var isAdjustSandBox:Boolean = false;

    //adjust callback
    var adjustCallBack: Any? = null;


    /**
     * set adjust mode
     */
    fun setAdjust(mIsAdjustSandBox: Boolean, mAdjustCallBack: Any? = null) : BrickConfig{
        // Returns this so calls can be chained. Omitting the callback resets any earlier one to
        // null.
        this.isAdjustSandBox = mIsAdjustSandBox
        this.adjustCallBack = mAdjustCallBack
        return this
    }


    /**
     * sdk log setting
     * disabled by default
     */
    var logEnable:Boolean = false

}
