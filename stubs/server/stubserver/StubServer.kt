// A stand-in for the QinKey backend (the app's /api/v1/..., the Brick SDK's /sdk/v1/... and the
// attribution SDK's /v1/...), which is not served. Plain JDK HTTP server + Gson; data in memory.
// Sign-in (SMS codes, one-key tokens, third-party logins) is a plain stand-in; pay always answers
// unpaid and nobody is VIP unless a test calls setVip. Replies are built from the text and persona sent.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** One request as the server received it. */
class Recorded(val method: String, val path: String, val params: Map<String, String>, val headers: Map<String, String>) {
    operator fun get(name: String): String? = params[name]
    override fun toString() = "$method $path $params"
}

/** A reply: code 200 = success for the app and the Brick SDK (0 for attribution, see [Call.ok]). */
class Reply(val code: Int, val message: String, val data: Any?)

class Call(val server: StubServer, val req: Recorded) {
    val token: String? get() = req.headers["qk-token"]?.takeIf { it.isNotEmpty() }
    val device: String get() = req.headers["qk-device-id"] ?: req["device_id"] ?: ""
    val user: MutableMap<String, Any?>? get() = token?.let { server.userByToken(it) }
    operator fun get(name: String): String = req.params[name] ?: ""
    fun int(name: String, def: Int = 0) = req.params[name]?.toIntOrNull() ?: def
    fun ok(data: Any? = emptyList<String>()) = Reply(if (req.path.startsWith("/v1/")) 0 else 200, "ok", data)
    fun fail(code: Int, message: String) = Reply(code, message, null)
}

class StubServer(port: Int = 0) {
    private val gson = Gson()
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val requests = CopyOnWriteArrayList<Recorded>()
    private val forced = HashMap<String, Reply>()

    // ---- data ----
    val users = LinkedHashMap<Int, MutableMap<String, Any?>>()
    val tokens = HashMap<String, Int>()
    val smsCodes = HashMap<String, String>()
    val orders = ArrayList<MutableMap<String, Any?>>()
    val chats = ArrayList<MutableMap<String, Any?>>()
    val exclusive = ArrayList<MutableMap<String, Any?>>()
    val challengeLogs = HashMap<Int, MutableMap<String, Any?>>()
    /** Shares (challenge/show) per user id, each one more challenge start, at most 5 (the share count the answers report). */
    val challengeShares = HashMap<Int, Int>()
    val deviceFreeChats = HashMap<String, Int>()
    /** The service's messages each user (by id) has not read yet. */
    val unread = HashMap<Int, Int>()
    private var nextId = 1000

    val personaTypes = listOf("恋爱", "幽默", "高情商").mapIndexed { i, n -> mapOf("id" to "${i + 1}", "name" to n, "img_path" to img("type$i")) }
    /** 12 personas per sex (1 male user, 2 female user), 3 types, the first of each type VIP-only. */
    val personas: List<Map<String, Any?>> = (1..2).flatMap { sex ->
        (1..12).map { i ->
            val type = (i - 1) % 3 + 1
            mapOf(
                "id" to "${sex * 100 + i}", "name" to "${if (sex == 1) "男" else "女"}生人设$i", "introduction" to "人设$i 的介绍",
                "img_path" to img("p$sex$i"), "hot" to 1000 - i * 10, "remark" to "亲爱的", "hot_label" to if (i <= 3) "热门" else "",
                "type" to 0, "is_hot" to 0, "is_vip" to if (i <= 3 && i == type) 1 else 0, "cover_path" to img("c$sex$i"),
                "tag_img_path" to img("t$sex$i"), "sex" to sex, "type_id" to "$type"
            )
        }
    }
    val scenes = listOf("初次见面", "约会邀请", "哄对象开心").mapIndexed { i, n -> mapOf("id" to "${900 + i}", "name" to n, "introduction" to "$n 的开场白", "img_path" to img("s$i"), "type" to 1) }
    val prompts = listOf("在干嘛呢", "今天好累啊", "我们下次去哪玩").map { mapOf("text" to it) }
    val hobbies = listOf("旅行", "音乐", "美食", "运动").mapIndexed { i, n -> option(i + 1, n) }
    val tags = listOf("温柔", "幽默", "霸道", "体贴").mapIndexed { i, n -> option(i + 11, n) }
    val challengeTypes = listOf("追女生", "哄对象").mapIndexed { i, n -> mapOf("id" to "${i + 1}", "img" to img("ct$i"), "img_path" to img("ct$i"), "is_deleted" to 0, "name" to n, "sort" to i) }
    val challengeLevels = challengeTypes.flatMap { t ->
        (1..3).map { l -> mapOf("id" to "${t["id"]}0$l", "type_id" to t["id"], "chat_num" to "5", "introduction" to "${t["name"]} 第${l}关", "mood" to 20 * l,
            "show_challenge_num" to "0", "show_winner_rate" to "50%", "sort" to "$l", "img_path" to img("lv$l"), "system_answer" to "你好呀", "created_at" to now(), "updated_at" to now()) }
    }
    val payPlans = listOf(Triple("月度会员", "19.9", 1), Triple("年度会员", "98", 12), Triple("永久会员", "198", 100)).mapIndexed { i, (n, p, t) ->
        mapOf("id" to i + 1, "name" to n, "current_price" to p, "original_price" to "${p.toDouble() * 2}", "type" to t, "type_label" to "", "sort" to i,
            "is_checked" to if (i == 1) 1 else 0, "period_type" to 0, "period" to 0, "price_desc" to "", "month_money" to p, "is_deleted" to 0, "channel" to 1, "tips" to "")
    }
    /** Two links per type, their picture in path_url; h5_url is opened as it is by the more tab (type 1), after the
     *  H5 base by the others. The more tab's second one opens the native desk widget page. */
    val links: Map<Int, List<Map<String, Any?>>> = (0..4).associateWith { type ->
        (1..2).map { i -> val native = type == 1 && i == 2
            mapOf("id" to type * 10 + i, "path" to "static/link$type$i.png", "path_url" to img("link$type$i"), "url_type" to if (native) 0 else 2,
            "h5_url" to (if (type == 1) "${baseUrl}h5/" else "") + "link$type$i.html", "h5_name" to "链接$i", "android_url" to if (native) "deskWidget" else "", "ios_url" to "", "h5_transparent" to 0) }
    }
    var version: Map<String, Any?> = mapOf("id" to 1, "version_name" to "1.0.0", "version_code" to "1", "channel" to 1, "url" to "", "imposed" to 0, "update_content" to "", "created_at" to now(), "updated_at" to now())
    var closeCsj = 1

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/"
    private fun img(name: String) = "${baseUrl}static/$name.png"
    private fun option(id: Int, n: String) = mapOf("id" to id, "name" to n, "img_path" to "", "img_url" to "", "is_deleted" to 0, "sort" to id, "created_at" to now(), "updated_at" to now())
    /**
     * Every created_at, updated_at and last_login_time gets this one fixed string, where a live
     * backend would stamp the real time of the change.
     */
    private fun now() = "2026-01-01 00:00:00"

    // ---- tests' own calls ----
    fun setVip(token: String, vip: Boolean = true) {
        userByToken(token)!!.apply { put("is_vip", if (vip) 1 else 0); put("vip_status", if (vip) 1 else 0) }
    }
    /** The next request to [path] answers [code] with [message] instead of its usual reply. */
    fun failNext(path: String, code: Int, message: String = "error $code") { forced[path] = Reply(code, message, null) }
    /** The service writes to the user: one more unread message, read once the user opens the service chat (talk/create). */
    fun serviceMessage(token: String) = unread.merge(tokens[token]!!, 1, Int::plus)
    fun requests(path: String) = requests.filter { it.path == path }
    fun last(path: String) = requests.lastOrNull { it.path == path }
    /** Signs a user in the way the app's phone login does and returns its token. */
    fun login(phone: String = "13800000000"): String = newToken(findOrCreate("user_phone", phone).first)
    fun userByToken(token: String) = tokens[token]?.let { users[it] }

    // ---- users ----
    private fun findOrCreate(key: String, value: String, init: (MutableMap<String, Any?>) -> Unit = {}): Pair<MutableMap<String, Any?>, Boolean> {
        users.values.firstOrNull { value.isNotEmpty() && it[key] == value }?.let { return it to false }
        val id = nextId++
        val u = mutableMapOf<String, Any?>("id" to id, "user_name" to "用户$id", "user_head" to img("head"), "user_phone" to "", "user_qq" to "", "user_wechat" to "",
            "user_sex" to 1, "user_status" to 1, "vip_status" to 0, "is_vip" to 0, "vip_exp" to "", "free_chat_number" to 10, "show_upload_vip" to 0,
            "permanent_member" to 0, "birthday" to "", "constellation" to "", "intimate_degree" to 30, "bind_qq" to 0, "bind_wechat" to 0,
            "identification" to UUID.randomUUID().toString(), "created_at" to now(), "updated_at" to now(), "last_login_time" to now(), "persona_ids" to listOf<Map<String, Any?>>())
        u[key] = value
        init(u)
        users[id] = u
        return u to true
    }
    private fun newToken(user: MutableMap<String, Any?>): String = UUID.randomUUID().toString().replace("-", "").also { tokens[it] = user["id"] as Int }
    private fun loginResult(u: Pair<MutableMap<String, Any?>, Boolean>) = mapOf("token" to newToken(u.first), "user_id" to u.first["id"], "is_new" to if (u.second) 1 else 0, "is_activity_today" to 0)
    private fun onboarding(c: Call): (MutableMap<String, Any?>) -> Unit = { u ->
        c["sex"].toIntOrNull()?.let { u["user_sex"] = it }
        u["birthday"] = c["birthday"]; u["constellation"] = c["constellation"]
        u["persona_ids"] = c["persona"].split(",").filter { it.isNotBlank() }.map { mapOf("id" to it, "type" to 0) }
    }
    /** The WeChat/QQ account of [openid], made with the onboarding picks on its first sign-in. */
    private fun thirdAccount(c: Call, openid: String) =
        findOrCreate("third", openid) { u -> onboarding(c)(u); u["user_name"] = c["third_name"].ifEmpty { u["user_name"] }; u[if (c.int("type") == 2) "bind_qq" else "bind_wechat"] = 1 }
    private fun personaById(id: String) = personas.firstOrNull { it["id"] == id } ?: scenes.firstOrNull { it["id"] == id }
    private fun userInfo(u: Map<String, Any?>): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST") val picked = (u["persona_ids"] as List<Map<String, Any?>>)
        val list = picked.mapNotNull { p -> if ("${p["type"]}" == "1") exclusive.firstOrNull { "${it["id"]}" == "${p["id"]}" }?.let { asPersona(it) } else personaById("${p["id"]}")?.plus("type" to 0) }
        val mine = exclusive.filter { it["user_id"] == u["id"] }.map { asPersona(it) }
        return u.filterKeys { it != "persona_ids" } + mapOf("persona_list" to list, "persona_list_new" to list, "exclusive_persona_list" to mine, "scene_list" to scenes)
    }
    private fun asPersona(e: Map<String, Any?>) = mapOf("id" to "${e["id"]}", "name" to e["name"], "introduction" to e["career"], "img_path" to e["img_head"], "remark" to e["call"], "type" to 1, "is_vip" to 0, "hot" to 0)
    private fun guarded(c: Call, block: (MutableMap<String, Any?>) -> Reply): Reply = c.user?.let(block) ?: c.fail(501, "登录已失效，请重新登录")
    private fun sameUser(c: Call, key: String, field: String = key) = guarded(c) { it[key] = c[field]; c.ok() }

    // ---- chat: a plain reply stand-in built from the text and the persona ----
    private fun replies(c: Call, n: Int): List<String> {
        val persona = personaById(c["persona_id"])?.get("name") ?: exclusive.firstOrNull { "${it["id"]}" == c["persona_id"] }?.get("name") ?: "默认"
        val scene = personaById(c["scene_id"])?.get("name")
        val text = c["user_content"].ifEmpty { scene ?: "你好" }
        return (1..maxOf(1, n)).map { "[$persona] 回复$it：关于「$text」" }
    }
    private fun chat(c: Call, build: (List<String>) -> Any): Reply {
        if (c["user_content"].isBlank() && c["scene_id"].isBlank()) return c.fail(400, "内容不能为空")
        val u = c.user
        if (u == null) {
            if (c.token != null) return c.fail(501, "登录已失效，请重新登录")
            val left = deviceFreeChats.getOrPut(c.device) { 3 }
            if (left <= 0) return c.fail(503, "免费次数已用完，请登录")
            deviceFreeChats[c.device] = left - 1
        } else if (u["is_vip"] != 1) {
            val left = u["free_chat_number"] as Int
            if (left <= 0) return c.fail(502, "免费次数已用完，请开通会员")
            u["free_chat_number"] = left - 1
        }
        val r = replies(c, if (c.int("multiple_replies") == 1) 3 else 1)
        chats += mutableMapOf("user" to u?.get("id"), "device" to c.device, "persona_id" to c["persona_id"], "text" to c["user_content"], "replies" to r)
        return c.ok(build(r))
    }

    // ---- exclusive personas ----
    private fun optionList(ids: String, from: List<Map<String, Any?>>) = ids.split(",").mapNotNull { id -> from.firstOrNull { "${it["id"]}" == id.trim() }?.let { mapOf("id" to it["id"], "name" to it["name"]) } }
    private fun mine(c: Call, block: (MutableMap<String, Any?>) -> Reply) = guarded(c) { u ->
        exclusive.firstOrNull { "${it["id"]}" == c["id"].ifEmpty { c["exclusive_persona_id"] } && it["user_id"] == u["id"] }?.let(block) ?: c.fail(404, "人设不存在")
    }
    private fun edit(field: String, form: String = field, value: Any? = null) = { c: Call -> mine(c) { e -> e[field] = c[form]; expand(e); c.ok(value ?: emptyList<String>()) } }
    private fun expand(e: MutableMap<String, Any?>) { e["hobby_list"] = optionList("${e["hobbys"]}", hobbies); e["tag_list"] = optionList("${e["tags"]}", tags) }

    // ---- challenge: each turn lifts the mood by 10 plus the message's length; 100 wins, the
    // level's last round without it loses. A user has 3 starts plus one per share ----
    private fun shares(u: Map<String, Any?>) = challengeShares[u["id"] as Int] ?: 0
    private fun challengeLimit(u: Map<String, Any?>) = 3 + shares(u)
    private fun challengesUsed(u: Map<String, Any?>) = challengeLogs.values.count { it["user"] == u["id"] }
    private fun challengeChat(c: Call): Reply = guarded(c) { u ->
        val log = challengeLogs[c.int("challenge_log_id")] ?: return@guarded c.fail(404, "挑战不存在")
        val level = challengeLevels.first { it["id"] == log["level"] }
        val turns = (log["turns"] as Int) + 1
        val mood = minOf(100, (log["mood"] as Int) + 10 + c["user_content"].length)
        log["turns"] = turns; log["mood"] = mood
        val success = if (mood >= 100) 1 else if (turns >= (level["chat_num"] as String).toInt()) -1 else 0
        c.ok(mapOf("answer" to mapOf("content" to "你说「${c["user_content"]}」，我考虑一下", "monologue" to "(心情 $mood)", "moon" to "$mood"),
            "final_mood" to mood, "is_success" to success, "prompt" to "", "has_chat_num" to "$turns",
            "challenge_num" to challengeLimit(u) - challengesUsed(u), "challenge_total_num" to if (u["is_vip"] == 1) -1 else challengeLimit(u),
            "show_num" to shares(u), "is_vip" to u["is_vip"]))
    }

    // ---- the routes: path -> reply ----
    private val routes: Map<String, (Call) -> Reply> = mapOf(
        // config / content
        "/api/v1/csj/switch" to { c -> c.ok(mapOf("close_csj" to closeCsj)) },
        "/api/v1/common/getdialogue" to { c -> c.ok(prompts.map { mapOf("question" to mapOf("content" to it["text"], "head" to img("q")), "answer" to mapOf("content" to "回复：${it["text"]}", "head" to img("a"))) }) },
        "/api/v1/common/home" to { c -> c.ok() },
        "/api/v1/common/activate" to { c -> c.ok("activated") },
        "/api/v1/common/startapp" to { c -> c.ok("source ${c["source"]}") },
        "/api/v1/common/version" to { c -> c.ok(version) },
        "/api/v1/link/all" to { c -> c.ok(links[c.int("type")] ?: emptyList<Any>()) },
        "/api/v1/common/component" to { c -> c.ok((1..2).map { mapOf("img" to img("banner$it"), "type" to it, "path" to "") }) },
        // personas / scenes / prompts
        "/api/v1/common/getpersona" to { c ->
            val sex = c["sex"].toIntOrNull(); val type = c["type_id"]
            val list = personas.filter { (sex == null || it["sex"] == sex) && (type.isEmpty() || it["type_id"] == type) }
            c.ok(if (c["sort"].equals("DESC", true)) list.sortedByDescending { it["hot"] as Int } else list)
        },
        "/api/v1/common/getpersonaweekrank" to { c -> c.ok(personas.filter { it["sex"] == c.int("sex", 1) }.take(5)) },
        "/api/v1/common/popuppersona" to { c -> c.ok(personas.filter { it["sex"] == c.int("sex", 1) }.take(3)) },
        "/api/v1/common/recommendpersona" to { c -> c.ok(personas.filter { it["sex"] == c.int("sex", 1) }.take(10)) },
        "/api/v1/common/getpersonasweetwords" to { c -> c.ok(personas.filter { it["sex"] == c.int("sex", 1) && it["type_id"] == "1" }) },
        "/api/v1/common/getscene" to { c -> c.ok(scenes) },
        "/api/v1/common/prompt" to { c -> c.ok(prompts) },
        "/api/v1/common/getpersonatype" to { c -> c.ok(personaTypes) },
        "/api/v1/user/newupdatepersona" to { c -> guarded(c) { u ->
            val list = runCatching { JsonParser.parseString(c["persona"]).asJsonArray.map { val o = it.asJsonObject; mapOf("id" to o["id"].asString, "type" to o["type"].asInt) } }.getOrNull()
                ?: return@guarded c.fail(400, "persona 格式错误")
            u["persona_ids"] = list; c.ok()
        } },
        // chat
        "/api/v1/chat/index" to { c -> chat(c) { it } },
        "/api/v1/chat/indexnew" to { c -> chat(c) { r -> mapOf("answer" to r, "optimize" to listOf("换一个", "再幽默一点")) } },  // follow-up prompts, sent back with is_extend=1
        "/api/v1/chat/resetchat" to { c -> chats.removeIf { (c.user != null && it["user"] == c.user!!["id"]) || (c.user == null && it["device"] == c.device) }; c.ok() },
        // exclusive personas
        "/api/v1/exclusivepersona/index" to { c -> guarded(c) { u -> c.ok(exclusive.filter { it["user_id"] == u["id"] }) } },
        "/api/v1/exclusivepersona/detail" to { c -> mine(c) { c.ok(it) } },
        "/api/v1/exclusivepersona/del" to { c -> mine(c) { e -> exclusive.remove(e); c.ok() } },
        "/api/v1/exclusivepersona/tag" to { c -> c.ok(tags) },
        "/api/v1/exclusivepersona/hobby" to { c -> c.ok(hobbies) },
        "/api/v1/exclusivepersona/head" to { c -> c.ok((1..4).map { mapOf("head" to img("head${c["sex"]}$it")) }) },
        "/api/v1/exclusivepersona/addnew" to { c -> guarded(c) { u ->
            if (c["name"].isBlank()) return@guarded c.fail(400, "名字不能为空")
            val e = mutableMapOf<String, Any?>("id" to nextId++, "user_id" to u["id"], "show_keyboard" to 0, "created_at" to now(), "updated_at" to now())
            listOf("name", "career", "img_head", "hobbys", "tags", "call").forEach { e[it] = c[it] }
            e["sex"] = c.int("sex", 1); expand(e); exclusive += e
            c.ok(mapOf("id" to "${e["id"]}"))
        } },
        "/api/v1/exclusivepersona/editsex" to { c -> mine(c) { e -> e["sex"] = c.int("sex", 1); c.ok() } },
        "/api/v1/exclusivepersona/edithead" to edit("img_head", value = "ok"),
        "/api/v1/exclusivepersona/editname" to edit("name"),
        "/api/v1/exclusivepersona/editcall" to edit("call"),
        "/api/v1/exclusivepersona/editcareer" to edit("career"),
        "/api/v1/exclusivepersona/edihobby" to edit("hobbys"),
        "/api/v1/exclusivepersona/editag" to edit("tags"),
        "/api/v1/exclusivepersona/show" to { c -> mine(c) { e -> e["show_keyboard"] = 1; c.ok() } },
        "/api/v1/exclusivepersona/delshow" to { c -> mine(c) { e -> e["show_keyboard"] = 0; c.ok() } },
        // game keyboard
        "/api/v1/gamekeyboard/list" to { c -> c.ok((1..2).map { r -> mapOf("role_id" to r, "role_name" to "角色$r", "type" to (1..2).map { mapOf("type_id" to it, "type_name" to "类型$it") }) }) },
        "/api/v1/gamekeyboard/answer" to { c -> c.ok(mapOf("answer" to "角色${c["role_id"]}·类型${c["type_id"]}：${c["package_name"]} 冲呀")) },
        // challenge
        "/api/v1/challenge/propose" to { c -> if (c["content"].isBlank()) c.fail(400, "内容不能为空") else c.ok("ok") },
        "/api/v1/challenge/type" to { c -> c.ok(challengeTypes) },
        "/api/v1/challenge/talklist" to { c -> c.ok(challengeLevels.filter { it["type_id"] == c["type_id"] }) },
        "/api/v1/challenge/show" to { c -> guarded(c) { u -> challengeShares[u["id"] as Int] = minOf(5, shares(u) + 1); c.ok("ok") } },
        "/api/v1/challenge/showdetail" to { c -> c.ok(mapOf("content" to "来挑战第${c["id"]}关", "img" to img("share"), "url" to "https://example.invalid/share/${c["id"]}", "title" to "恋爱挑战")) },
        "/api/v1/challenge/start" to { c -> guarded(c) { u ->
            val level = challengeLevels.firstOrNull { it["id"] == c["id"] } ?: return@guarded c.fail(404, "关卡不存在")
            val used = challengesUsed(u)
            if (u["is_vip"] != 1 && used >= challengeLimit(u)) return@guarded c.fail(504, "挑战次数已用完")
            val id = nextId++
            challengeLogs[id] = mutableMapOf("user" to u["id"], "level" to level["id"], "turns" to 0, "mood" to level["mood"])
            c.ok(mapOf("id" to id, "free_num" to challengeLimit(u) - used - 1, "total_num" to challengeLimit(u), "is_vip" to u["is_vip"], "role" to level["introduction"]))
        } },
        "/api/v1/challenge/chat" to ::challengeChat,
        // talk / push
        "/api/v1/talk/create" to { c -> c.user?.let { unread.remove(it["id"]) }; c.ok(mapOf("identification" to UUID.randomUUID().toString())) },
        "/api/v1/talk/endtalk" to { c -> c.ok() },
        "/api/v1/talk/unread" to { c -> c.ok(mapOf("unread" to (c.user?.let { unread[it["id"]] } ?: 0))) },
        "/api/v1/getui/pushlog" to { c -> c.ok() },
        "/api/v1/getui/status" to { c -> c.ok() },
        "/api/v1/getui/cid" to { c -> c.ok() },
        // users (UserApi)
        "/api/v1/user/info" to { c -> guarded(c) { c.ok(userInfo(it)) } },
        "/api/v1/user/sendcode" to { c -> if (!c["phone"].matches(Regex("1\\d{10}"))) c.fail(400, "手机号格式错误") else { smsCodes[c["phone"]] = (1000..9999).random().toString(); c.ok() } },
        // Signed in already (a token): the phone is bound to that user, as the account centre does.
        "/api/v1/user/phonelogin" to { c -> if (smsCodes[c["phone"]] != c["code"]) c.fail(400, "验证码错误") else c.ok(loginResult(c.user?.let { it["user_phone"] = c["phone"]; it to false } ?: findOrCreate("user_phone", c["phone"]))) },
        "/api/v1/user/phoneregister" to { c -> if (smsCodes[c["phone"]] != c["code"]) c.fail(400, "验证码错误") else c.ok(loginResult(findOrCreate("user_phone", c["phone"], onboarding(c)))) },
        "/api/v1/user/onekeylogin" to { c -> if (c["token"].isBlank()) c.fail(400, "一键登录失败") else c.ok(loginResult(findOrCreate("onekey", c["token"], onboarding(c)))) },
        "/api/v1/user/thirdlogin" to { c -> guarded(c) { u -> u[if (c.int("type") == 2) "bind_qq" else "bind_wechat"] = 1; u["openid"] = c["openid"]; c.ok(loginResult(u to false)) } },
        "/api/v1/user/thirdregister" to { c ->
            if (c["third_openid"].isBlank()) c.fail(400, "授权失败")
            else c.ok(loginResult(thirdAccount(c, c["third_openid"])))
        },
        // The old bind page: the WeChat/QQ account of the openid (made here on its first bind) gets the phone.
        "/api/v1/user/bindphone" to { c ->
            if (smsCodes[c["phone"]] != c["code"]) c.fail(400, "验证码错误") else if (c["openid"].isBlank()) c.fail(400, "授权失败")
            else c.ok(loginResult(thirdAccount(c, c["openid"]).also { it.first["user_phone"] = c["phone"] }))
        },
        "/api/v1/user/updatesex" to { c -> guarded(c) { it["user_sex"] = c.int("user_sex", 1); c.ok() } },
        "/api/v1/user/updatename" to { c -> if (c["user_name"].isBlank()) c.fail(400, "昵称不能为空") else sameUser(c, "user_name") },
        "/api/v1/user/updateintimate" to { c -> guarded(c) { it["intimate_degree"] = c.int("intimate_degree", 30); c.ok() } },
        "/api/v1/user/updatebirthday" to { c -> guarded(c) { it["birthday"] = c["birthday"]; it["constellation"] = c["constellation"]; c.ok() } },
        "/api/v1/user/destroy" to { c -> guarded(c) { u -> users.remove(u["id"]); tokens.values.removeIf { it == u["id"] }; c.ok() } },
        "/api/v1/user/nologinremain" to { c -> c.ok(mapOf("free_chat_number" to deviceFreeChats.getOrPut(c.device) { 3 })) },
        // pay (PaymentService): orders stay unpaid
        "/api/v1/pay/list" to { c -> c.ok(payPlans) },
        "/api/v1/pay/evaluate" to { c -> c.ok((1..3).map { mapOf("head" to img("e$it"), "user_name" to "用户$it", "content" to "很好用$it", "package_name" to "", "career" to "学生") }) },
        "/api/v1/pay/appvip" to { c -> c.ok(mapOf("list" to payPlans)) },
        "/api/v1/pay/waitpay" to { c -> c.ok(mapOf("order_num" to orders.count { it["user"] == c.user?.get("id") && it["paid"] == false })) },
        "/api/v1/pay/activity" to { c -> c.ok(links[c.int("type")]!!.first() + mapOf("title" to "限时活动", "button_name" to "立即开通", "img" to img("act${c["type"]}"), "h5_url" to "act${c["type"]}.html",
            "img_path" to img("act${c["type"]}"), "type" to c.int("type"), "finance_id" to 2, "money" to "98", "countdown" to 0, "channel" to 1, "is_deleted" to 0)) },
        "/api/v1/pay/createorder" to { c -> guarded(c) { u ->
            val plan = payPlans.firstOrNull { "${it["id"]}" == c["finance_id"] } ?: return@guarded c.fail(400, "套餐不存在")
            val sn = "QK${nextId++}"
            orders += mutableMapOf("sn" to sn, "user" to u["id"], "plan" to plan["id"], "money" to plan["current_price"], "pay_channel" to c.int("order_pay_channel"), "paid" to false)
            c.ok(mapOf("orderSn" to sn, "is_activity_today" to 0, "money" to plan["current_price"], "out_agreement_no" to "", "sign_url" to ""))
        } },
        // Brick SDK (data is read as a string: objects are sent as JSON text by Android's org.json)
        "/sdk/v1/user/initLogin" to { c -> c.ok(brickUser(c, "guest:${c["sdk_device_id"].ifEmpty { c["device_id"] }}")) },
        "/sdk/v1/user/thirdLogin" to { c -> if (c["third_uid"].isBlank()) c.fail(400, "授权失败") else c.ok(brickUser(c, "${c["from"]}:${c["third_uid"]}")) },
        "/sdk/v1/user/bindThird" to { c -> c.ok(brickUser(c, "${c["from"]}:${c["third_uid"]}")) },
        "/sdk/v1/user/unbindThirduser" to { c -> c.ok("ok") },
        "/sdk/v1/user/bindList" to { c -> c.ok("[]") },
        "/sdk/v1/user/bind" to { c -> c.ok("ok") },
        "/sdk/v1/user/logout" to { c -> c.ok("ok") },
        "/sdk/v1/apps/getConfig" to { c -> c.ok(mapOf("adjust_config" to mapOf("mode" to 0, "status" to 0), "sdk_device_id" to c["sdk_device_id"])) },
        "/sdk/v1/pay/order" to { c ->
            val order = orders.firstOrNull { it["sn"] == c["order_id"] }
            // The WeChat branch answers fixed placeholder appid, partnerid, noncestr, timestamp
            // and sign rather than parameters signed for WeChat Pay, so the WeChat SDK cannot
            // finish a real payment with them.
            if (order == null) c.fail(400, "订单不存在") else c.ok(if (c["from"].contains("zfb", true) || c["from"].contains("ali", true)) "order_id=${order["sn"]}&total_amount=${order["money"]}"
                 else mapOf("appid" to "wx-stand-in", "partnerid" to "stand-in", "package" to "Sign=WXPay", "prepayid" to order["sn"], "noncestr" to "n", "timestamp" to "0", "sign" to "stand-in"))
        },
        "/sdk/v1/pay/queryOrder" to { c -> c.fail(400, "订单未支付") },
        "/sdk/v1/pay/getProductList" to { c -> c.ok(gson.toJson(payPlans)) },
        // attribution SDK (code 0 = success)
        "/v1/base/init" to { c -> c.ok(mapOf("device_token" to "dt-${c["app_token"]}")) },
        "/v1/report/track-event" to { c -> c.ok(mapOf("device_token" to c["device_token"].ifEmpty { "dt-${c["app_token"]}" })) },
    )
    private fun brickUser(c: Call, key: String) = mapOf("user_id" to key.hashCode().toUInt().toString(), "union_id" to key, "nickname" to c["nickname"].ifEmpty { "玩家" },
        "avatar" to c["avatar"], "email" to c["email"], "sex" to c["sex"].ifEmpty { "1" }, "third_uid" to c["third_uid"], "third_unionid" to c["third_uid"],
        "extra_data" to c["extra_data"], "sdk_device_id" to c["sdk_device_id"])

    // ---- HTTP ----
    fun start(): StubServer {
        http.createContext("/") { ex -> runCatching { handle(ex) }.onFailure { it.printStackTrace(); send(ex, 200, gson.toJson(Reply(500, "stand-in error: $it", null))) } }
        http.start()
        return this
    }
    fun stop() = http.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = "/" + ex.requestURI.path.split("/").filter { it.isNotEmpty() }.joinToString("/")
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val params = LinkedHashMap<String, String>()
        form(ex.requestURI.rawQuery, params)
        if (body.trimStart().startsWith("{")) JsonParser.parseString(body).asJsonObject.entrySet().forEach { (k, v) -> params[k] = if (v.isJsonPrimitive) v.asString else v.toString() }
        else form(body, params)
        val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
        val rec = Recorded(ex.requestMethod, path, params, headers)
        requests += rec
        if (path.startsWith("/static/")) return sendBytes(ex, "image/png", PNG)
        if (path.startsWith("/h5/")) return path.substringAfterLast('/').let { sendBytes(ex, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$it</title></head><body><h1>$it</h1></body></html>".toByteArray()) }
        val route = routes[path]
        val reply = synchronized(this) { forced.remove(path) ?: route?.invoke(Call(this, rec)) ?: Reply(404, "no such path: $path", null) }
        send(ex, 200, gson.toJson(reply))
    }
    private fun form(s: String?, into: MutableMap<String, String>) {
        s?.split("&")?.filter { it.isNotEmpty() }?.forEach { kv ->
            val i = kv.indexOf('=')
            fun d(x: String) = URLDecoder.decode(x, "UTF-8")
            if (i < 0) into[d(kv)] = "" else into[d(kv.substring(0, i))] = d(kv.substring(i + 1))
        }
    }
    private fun send(ex: HttpExchange, status: Int, json: String) = sendBytes(ex, "application/json; charset=utf-8", json.toByteArray(), status)
    private fun sendBytes(ex: HttpExchange, type: String, bytes: ByteArray, status: Int = 200) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** A 1x1 PNG for every image URL. */
        val PNG: ByteArray = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==")

        /** Starts the stand-in on PORT (first argument, else the System property qinkey.port; 0 = a free port) and prints its base URL. */
        @JvmStatic fun main(args: Array<String>) {
            val s = StubServer((args.firstOrNull() ?: System.getProperty("qinkey.port"))?.toInt() ?: 0).start()
            println("stand-in server at ${s.baseUrl}")
        }
    }
}
