/*
 * Holds the app's analytics vocabulary, made of readable Chinese screen names and opaque event
 * tokens, and sends events through GuiyinSDK. A caller passes one of these tokens, or any other
 * string, to track. track builds a GuiyinTrackEventObject: it attaches a user id, adds an optional
 * amount as integer hundredths in CNY, and forwards an optional map as extra report data. The user
 * id comes from the explicit argument first, then from UserSession. trackLegacy and trackEvent
 * take the same kind of input but send nothing. No state is kept between calls, and each track
 * call reads UserSession again.
 */
package app.persona.remote

import cc.torveria.android.guiyin.GuiyinSDK
import cc.torveria.android.guiyin.model.GuiyinRevenueData
import cc.torveria.android.guiyin.model.GuiyinTrackEventObject
import cc.torveria.android.guiyin.model.GuiyinUserInfo
import java.math.BigDecimal

/**
 * Every constant is a compile-time string inlined where it is used, so a changed value takes
 * effect only after callers are recompiled. Some names share a value: EVENT_TO_ONE_KEY_LOGIN and
 * EVENT_TO_WEI_XIN_LOGIN send the same token, as do EVENT_TO_MAIN_ONE_MONEY_BUY and
 * EVENT_TO_PAY_BACK_CLICK.
 */
object EventTracker {
    const val SPLASH_PAGE = "启动页-界面"
    const val LOGIN_PAGE = "登录-界面"
    const val CHAT_PAGE = "首页-界面"
    const val SET_CHAT_RELATIVE_PAGE = "设置聊天亲密度-界面"
    const val SET_FLAG_PAGE = "设置人设-界面"
    const val GENERATE_KEYBOARD_PAGE = "生成键盘-界面"
    const val OPEN_KEYBOARD_PAGE = "打开键盘-界面"
    const val OPEN_PERMISSION_PAGE = "打开权限-界面"
    const val PHONE_CHECK_CODE_PAGE = "输入验证码-界面"
    /**
     * MINE_PAGE and MY_CENTER_PAGE hold the same string, so a report cannot tell which of the two
     * names a caller used.
     */
    const val MINE_PAGE = "个人中心-界面"
    const val BIND_PHONE_PAGE = "绑定手机号-界面"    //绑定手机号
    const val MY_CENTER_PAGE="个人中心-界面"//个人中心
    const val MY_FLAG_PAGE="我的人设-界面"
    /**
     * Kotlin treats a comment as whitespace, so a comment between const val and the name still
     * leaves one ordinary declaration.
     */
    const val // 主页
            SET_HOME_PAGE = "主页-界面"
    const val // 情话人设
            LOVE_SET_FLAG_PAGE = "情话人设-界面"
    const val // 选择人设
            SELECT_FLAG_PAGE = "选择人设-界面"
    const val // 选择生日
            SELECT_BIRTHDAY_PAGE = "选择生日-界面"
    const val // 选择性别
            SELECT_SEX_PAGE = "选择性别-界面"
    const val // 专属人设列表
            SPECIAL_FLAG_LIST_PAGE = "专属人设-界面"
    const val SPECIAL_FLAG_HEAD_PAGE = "专属人设头像-界面"
    const val SPECIAL_FLAG_NAME_PAGE = "专属人设称呼-界面"
    const val SPECIAL_FLAG_NICK_NAME_PAGE = "专属人设昵称-界面"
    const val SPECIAL_FLAG_SEX_PAGE = "专属人设性别-界面"
    const val SPECIAL_FLAG_CAREER_PAGE = "专属人设职业-界面"
    const val SPECIAL_FLAG_HOBBY_PAGE = "专属人设爱好-界面"
    const val SPECIAL_FLAG_PERSONAL_TAG_PAGE = "专属人设个性标签-界面"
    const val // 选择登录方向
            SELECT_LOGIN_GUIDE = "选择登录方向-界面"
    const val //支付页面
            PAY_PAGE = "支付页面-界面"
    const val //活动支付页面
            ACTIVITY_PAY_PAGE = "活动支付页面-界面"
    const val // 挑战主页
            CHALLENGE_MAIN_PAGE = "挑战主页-界面"
    const val // 挑战中
            CHALLENGING_PAGE = "挑战-界面"
    const val // 挑战建议提交
            CHALLENGE_SUGGESTION_PAGE = "挑战场景提交-界面"
    const val H5_PAGE = "H5页面-界面"
    const val DESK_WIDGET_PAGE = "添加桌面小部件-界面"


    /**
     * This token has no KDoc of its own; the block just below describes EVENT_TO_START_DELETE.
     */
    const val EVENT_TO_FLAG_DELETE = "a2e4ohw4"

    /**
     * 标签的【删除】
     */
    const val EVENT_TO_START_DELETE = "gB6cZeNY"

    /**
     * 最后一个章节最后一句话的【新增人设】
     */
    const val EVENT_TO_FLAG_ADD = "6dMbJTmI"

    /**
     * 已删除标签的【添加】
     */
    const val EVENT_TO_START_ADD = "Kp2hCK77"

    /**
     * This token has no description; track passes whatever string it gets to GuiyinSDK unchanged,
     * so only its exact characters matter.
     */
    const val EVENT_TO_FLAG_SPECIAL_TAG_CLICK = "bsVmaIWQ"

    /**
     * 手机号登录
     */
    const val EVENT_TO_PHONE_LOGIN = "tW4fWq86"

    /**
     * QQ登录
     */
    const val EVENT_TO_QQ_LOGIN = "zU0SJvxO"

    /**
     * 首页【banner】
     */
    const val EVENT_TO_MAIN_BANNER = "KetZHY2s"

    /**
     *  banner1
     */
    const val EVENT_TO_MAIN_BANNER_1 = "q63lpfyW"

    /**
     * banner2
     */
    const val EVENT_TO_MAIN_BANNER_2 = "rMP30g6W"

    /**
     * 首页【一键打开键盘】
     */
    const val EVENT_TO_MAIN_OPEN_KEYBOARD = "jnS0Z9hg"

    /**
     * 首页【人设-更多】
     */
    const val EVENT_TO_MAIN_FLAG_MORE = "dzLRe3kj"

    /**
     * 首页【专属人设】
     */
    const val EVENT_TO_MAIN_SPECIAL_TAG = "ZuRMGCvZ"

    /**
     * 首页【会员】
     */
    const val EVENT_TO_MAIN_VIP = "PtkSPoUQ"

    /**
     * 1元购VIP
     */
    const val EVENT_TO_MAIN_ONE_MONEY_BUY = "sy_1yfc_fuchuanganniu"

    /**
     * 首页【挑战一下】
     */

    const val EVENT_TO_MAIN_CHALLENGE = "nmWteYMf"

    /**
     * 首页【更多】
     */
    const val EVENT_TO_MAIN_MORE = "bSYEuM7U"

    /**
     * 首页【活动抢购】
     */
    const val EVENT_TO_MAIN_ACTIVITY = "huodong_qianggou"

    /**
     * 首页【主页】
     */
    const val EVENT_TO_HOME_MAIN = "baUqocA0"


    /**
     * 首页【更多】
     */
    const val EVENT_TO_HOME_MORE = "Si4BYga5"

    /**
     * 首页【我的】
     */
    const val EVENT_TO_HOME_MY = "D2vBMmSu"

    /**
     * 我的【女性】
     */
    const val EVENT_TO_MY_WOMAN = "HdbYqZy7"

    /**
     * 我的【男性】
     */
    const val EVENT_TO_MY_MAN = "S7kl7ESf"

    /**
     * 我的【专属人设】
     */
    const val EVENT_TO_MY_SPECIAL_FLAG = "vkqXUdLP"

    /**
     * 我的【会员】
     */
    const val EVENT_TO_MY_VIP = "UDvpuLuM"

    /**
     * 我的【人设】
     */
    const val EVENT_TO_MY_FLAG = "7k1ZidtA"

    /**
     * 登录界面【一键登录】
     */
    const val EVENT_TO_ONE_KEY_LOGIN = "T2s1Fp4A"

    /**
     * 登录界面【微信登录】
     */
    const val EVENT_TO_WEI_XIN_LOGIN = "T2s1Fp4A"

    /**
     * 登录成功
     */
    const val EVENT_TO_LOGIN_SUCCESS = "AnLUIPwv"

    /**
     * 登录失败
     */
    const val EVENT_TO_LOGIN_FAIL = "9VRwZX3a"

    /**
     * 定向桌面
     */
    const val EVENT_TO_DESK_FLOAT = "282BvZOz"

    /**
     * 定向页面-客服
     */
    const val EVENT_TO_CHAT_CUSTOMER_SERVICE = "Hp4zeqBA"

    /**
     * 定向页面-微信
     */
    const val EVENT_TO_CHAT_GO_TO_WEI_XIN = "pNrkRtzm"

    /**
     * 输入框输入【开始聊天】
     */
    const val EVENT_TO_KEYBOARD_START_DO_CHAT = "QEX2E5mW"

    /**
     * 键盘【游戏-左滑】【滑动打开】【开始】
     */
    const val EVENT_TO_KEYBOARD_GAME_OPEN = "AGn1mkvN"

    /**
     * 键盘【游戏-左滑】【滑动打开】【关闭】
     */
    const val EVENT_TO_KEYBOARD_GAME_CLOSE = "SXDFVHbb"

    /**
     * 键盘【生成图片隐藏】【这些人设你也喜欢】【有趣】
     */
    const val EVENT_TO_KEYBOARD_FLAG_DO_CHAT = "OLVEF7KE"

    /**
     * 键盘【人设总结隐藏】【换一批】
     */
    const val EVENT_TO_KEYBOARD_CHAT_CONSIDER_MORE = "nzZEkzk0"

    /**
     * 【设置聊天亲密度-界面】过渡页【付费按钮】
     */
    const val EVENT_TO_CHALLENGE_SCENE = "MkdcFZDm"

    /**
     * 支付界面，点击返回
     */
    const val EVENT_TO_PAY_BACK_CLICK = "sy_1yfc_fuchuanganniu"

    /**
     * 支付界面，点击立即支付
     */
    const val EVENT_TO_PAY_AT_ONCE_PAY = "RupYx1Q0"

    /**
     * 支付界面，点击切换支付方式
     */
    const val EVENT_TO_PAY_SWITCH_PAY_TYPE = "0pil5P5E"

    /**
     * 支付界面，点击年度特惠参观按钮
     */
    const val EVENT_TO_PAY_VIP_PACK_CLICK = "zFZcdWoy"

    /**
     * 支付成功
     */
    const val EVENT_TO_PAY_SUCCESS = "e3RBWBWJ"

    /**
     * 支付失败
     */
    const val EVENT_TO_PAY_FAIL = "ty0b8DhJ"

    /**
     * 挑战成功
     */
    const val EVENT_TO_CHALLENGE_SUCCESS = "KhBnfdeE"

    /**
     * 挑战失败
     */
    const val EVENT_TO_CHALLENGE_FAIL = "QsTYHMtB"

    /**
     * 点击【再来一次】
     */
    const val EVENT_TO_CHALLENGE_AGAIN = "hQsejzai"

    /**
     * 点击【分享】
     */

    const val EVENT_TO_CHALLENGE_SHARE = "yi8QQJTa"

    /**
     * 点击【开始挑战】
     */

    const val EVENT_TO_CHALLENGE_MAIN_START_CHALLENGE = "Li00E0uh"


    /**
     * 首页挑战中尝试键盘
     */

    const val // 首页挑战中尝试键盘
            EVENT_TO_CHALLENGE_TRY_QIN_KEY_KEYBOARD = "p2upJa0n"

    /**
     * 付费挽留弹窗
     */

    const val // 付费挽留弹窗
            /**
             * Like EVENT_TO_MAIN_ACTIVITY, this token uses lowercase with underscores instead of
             * the eight-character mixed-case form of most others; track handles both forms the
             * same way.
             */
            EVENT_TO_PAY_RETENTION_DIALOG = "syt_wltc_wanliu"

    /**
     * 选择人设-提交建议按钮点击
     */
    const val EVENT_TO_CHALLENGE_SUGGESTION_SUBMIT = "O2PWBaml"

    /**
     * guiyin
     */
    const val GUIYIN_REGISTER= "aAs8zU98"
    /**
     * The guiyin heading above documents GUIYIN_REGISTER only; these GUIYIN_ tokens are plain
     * strings like the rest and get no special handling in track.
     */
    const val GUIYIN_ACTIVE= "C5YyFpNd"
    const val GUIYIN_START= "1yOShdh5"

    const val GUIYIN_PAY= "TN5DcIMq"
    const val GUIYIN_THREE_LIVE= "sqzDODrE"
    const val GUIYIN_SEVEN_LIVE= "n91VDHqe"
    const val GUIYIN_SECOND_LIVE= "xGzWLYn3"
    const val GUIYIN_OUT_APP= "ADLH5K5k"








    /**
     * track returns Unit and does not report whether GuiyinSDK accepted the event. With the
     * defaults, track(token) sends a bare event that carries only the session user, if there is
     * one.
     */
    fun track(
        eventToken: String,
        userId: String? = null,
        amount: String? = null,
        map: Map<*, *>? = null,
    ) {
        // apply fills the object in place before handing it to GuiyinSDK.track, so every field is
        // set before the SDK receives it.
        GuiyinSDK.track(eventToken, GuiyinTrackEventObject().apply {
            // isNullOrEmpty treats an empty string like null, so track(token, userId = "") falls
            // back to the session user.
            if (!userId.isNullOrEmpty()) {
                userInfo = GuiyinUserInfo(userId)
            } else if (UserSession.getUseInfo()?.id != null) {
                // getUseInfo is read twice, once for the check and once for the value, and the id
                // is turned into a string. For example, a numeric id 42 becomes "42". If neither
                // source gives an id, userInfo keeps its default.
                userInfo = GuiyinUserInfo(UserSession.getUseInfo()?.id.toString())
            }
            // An empty amount, like a null one, leaves revenueData unset.
            if (!amount.isNullOrEmpty()) {
                // BigDecimal parses the string exactly, movePointRight(2) scales it to hundredths,
                // and toInt drops any fraction left over. For example, "6.99" gives 699, and
                // "0.015" gives 1.5 and then 1. A non-numeric string throws NumberFormatException
                // out of track. A value above Int range keeps only its low 32 bits.
                revenueData =
                    GuiyinRevenueData(BigDecimal(amount).movePointRight(2).toInt(), "CNY")
            }
            // Because of type erasure, the as? cast only checks that the object is a Map.
            // Keys are not checked, so a map with non-String keys still passes. A null map leaves
            // otherReportJson null.
            otherReportJson = map as? Map<String, Any>
        })
    }

    fun trackLegacy(
        eventId: String,
        map: Map<*, *>? = null,
    ) {
        // Currently reports nothing.
    }

    /** The screens' name for trackLegacy. */
    fun trackEvent(eventId: String, map: Map<*, *>? = null) = trackLegacy(eventId, map)
}
