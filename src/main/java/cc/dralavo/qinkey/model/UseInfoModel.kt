/*
 * Holds a user's profile, membership values and persona and scene tag lists as a data class. The
 * list fields are var, so they can be replaced after the object is built. A secondary constructor
 * builds a profile from only sex, birthday, constellation and persona list.
 */
package cc.dralavo.qinkey.model

/**
 * In the secondary constructor, every field other than those four is null, except intimate_degree,
 * which is 30, the same as its default.
 */
data class UseInfoModel(
    val created_at: String?,
    val id: Int?,
    val last_login_time: String?,
    var persona_list: MutableList<ChatAnswerTypeModel>?,
    var persona_list_new: MutableList<ChatAnswerTypeModel>?,
    var exclusive_persona_list: MutableList<ChatAnswerTypeModel>?,
    var scene_list: MutableList<ChatAnswerTypeModel>?,
    val updated_at: String?,
    val user_head: String?,
    val user_name: String?,
    val user_phone: String?,
    val user_qq: String?,
    var user_sex: Int?,
    val user_status: Int?,
    val user_wechat: String?,
    val vip_exp: String?,
    val vip_status: Int?,
    val identification: String?,
    val free_chat_number: Int?,
    val is_vip: Int?,
    val show_upload_vip: Int?,
    val permanent_member: Int?,
    val birthday: String?,
    val constellation: String?,
    val intimate_degree: Int = 30,
    val bind_qq: Int?,
    val bind_wechat: Int?,
) {
    //未登录时加的TAG存储
    var noLoginManFlags:MutableList<ChatAnswerTypeModel>? = null
    /**
     * Both no-login tag lists start null. Because they are declared in the class body, equals,
     * hashCode, copy and toString ignore them.
     */
    var noLoginWomanFlags:MutableList<ChatAnswerTypeModel>? = null


    //未登录时用的
    constructor(
        user_sex: Int?,
        birthday: String?,
        constellation: String?,
        persona_list: MutableList<ChatAnswerTypeModel>?
    ) : this(
        null,
        null,
        null,
        null,
        persona_list,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        user_sex,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        birthday,
        constellation,
        30,
        null,
        null
    )


}
