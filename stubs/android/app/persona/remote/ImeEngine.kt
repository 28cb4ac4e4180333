// A stand-in for the keyboard's pinyin engine (Yuyan/Rime), which no package registry serves.
// It turns the composed pinyin into candidates from the small table below; T9 digits match the
// table by their key digits, and the English engine offers the typed word itself (in capitals
// while the keyboard is shifted).
package app.persona.remote

import android.view.KeyEvent
import com.yuyan.inputmethod.core.CandidateListItem

object ImeEngine {
    /** Lets callers write `ImeEngine.instance.x()` as well as `ImeEngine.x()`. */
    val instance: ImeEngine get() = this

    private val table: Map<String, List<String>> = linkedMapOf(
        "nihao" to listOf("你好"), "women" to listOf("我们"), "xiexie" to listOf("谢谢"),
        "zaijian" to listOf("再见"), "zhongguo" to listOf("中国"), "pengyou" to listOf("朋友"),
        "xihuan" to listOf("喜欢"), "wanshang" to listOf("晚上"), "zaoshang" to listOf("早上"),
        "ni" to listOf("你", "呢", "泥"), "hao" to listOf("好", "号", "豪"), "wo" to listOf("我", "握"),
        "men" to listOf("们", "门"), "shi" to listOf("是", "时", "事"), "de" to listOf("的", "得"),
        "zai" to listOf("在", "再"), "ma" to listOf("吗", "妈", "马"), "ai" to listOf("爱", "哎"),
        "xie" to listOf("谢", "写"), "jian" to listOf("见", "件"), "zhong" to listOf("中", "种"),
        "guo" to listOf("国", "过"), "peng" to listOf("朋"), "you" to listOf("有", "又", "友"),
        "xi" to listOf("喜", "西"), "huan" to listOf("欢", "换"), "wan" to listOf("晚", "完"),
        "shang" to listOf("上", "商"), "zao" to listOf("早"), "ta" to listOf("他", "她"),
        "le" to listOf("了"), "bu" to listOf("不"), "a" to listOf("啊"), "n" to listOf("你"),
    )
    private val t9Digits = "22233344455566677778889999"

    private var engine = "pinyin"
    private var input = StringBuilder()
    private var chosen = StringBuilder()
    private var cursor = 0

    private fun isT9() = engine == "t9_pinyin"

    private fun spell(pinyin: String): String =
        if (isT9()) pinyin.map { t9Digits[it - 'a'] }.joinToString("") else pinyin

    fun selectEngine(name: String) {
        if (name != engine) clearComposition()
        engine = name
    }

    fun reload() {
        clearComposition()
    }

    /** A key from the keyboard: letters (digits on T9) and the syllable separator compose. */
    fun commitCandidate(keyCode: Int) {
        when (keyCode) {
            in KeyEvent.KEYCODE_A..KeyEvent.KEYCODE_Z -> input.append((if (KeyboardModeManager.isEnglishUpper()) 'A' else 'a') + (keyCode - KeyEvent.KEYCODE_A))
            in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> input.append('0' + (keyCode - KeyEvent.KEYCODE_0))
            KeyEvent.KEYCODE_APOSTROPHE, KeyEvent.KEYCODE_SEMICOLON -> if (input.isNotEmpty()) input.append('\'')
        }
        cursor = input.length
    }

    fun appendInput(words: String) {
        input.append(words.lowercase())
        cursor = input.length
    }

    /** Drops the last typed key. */
    fun clearInput() {
        if (input.isNotEmpty()) input.setLength(input.length - 1)
        cursor = input.length
    }

    fun clearComposition() {
        input.setLength(0)
        chosen.setLength(0)
        cursor = 0
    }

    fun setCursor(position: Int) {
        cursor = position.coerceIn(0, input.length)
    }

    /** The spelling still being composed. */
    fun composingText(): String = input.toString()

    /** The text picked so far. */
    fun pendingText(): String = chosen.toString()

    /** True once every typed key has been turned into picked text. */
    fun hasComposition(): Boolean = chosen.isNotEmpty() && input.isEmpty()

    fun candidateList(): List<CandidateListItem> {
        val typed = input.toString().trimStart('\'')
        if (typed.isEmpty()) return emptyList()
        if (engine == "english") return listOf(CandidateListItem(typed, typed))
        val plain = typed.replace("'", "")
        val result = ArrayList<CandidateListItem>()
        // The whole spelling first, then the longest table syllable it starts with.
        table.filterKeys { spell(it) == plain }.forEach { (k, words) ->
            words.forEach { result.add(CandidateListItem(spell(k), it)) }
        }
        table.keys.filter { plain.startsWith(spell(it)) && spell(it) != plain }
            .sortedByDescending { it.length }.forEach { k ->
                table[k]!!.forEach { result.add(CandidateListItem(spell(k), it)) }
            }
        if (result.isEmpty()) result.add(CandidateListItem(plain, plain))
        return result
    }

    fun candidateTexts(): Array<String> = candidateList().map { it.text }.toTypedArray()

    /** The engine offers every candidate at once, so there is never a further page. */
    fun takeNewCandidates(): List<CandidateListItem> = emptyList()

    /** Picks a candidate: its text is kept and the spelling it stands for is used up. */
    fun selectCandidate(index: Int) {
        val item = candidateList().getOrNull(index) ?: return
        chosen.append(item.text)
        var left = input.toString().trimStart('\'')
        var used = item.comment.length
        val rest = StringBuilder()
        for (c in left) {
            if (used > 0 && c != '\'') used-- else if (used == 0) rest.append(c)
        }
        left = rest.toString().trimStart('\'')
        input = StringBuilder(left)
        cursor = input.length
    }
}
