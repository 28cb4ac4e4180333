/*
 * Keeps the keyboard's word tables in memory as plain lists behind one lazily created instance.
 * The built-in prefixes and candidates are filled when that instance is first used. Each DAO
 * accessor returns a new inner object that reads and writes the same shared lists.
 */
package cc.dralavo.qinkey.ui.component.keyborad.database

import app.persona.remote.Candidate

/**
 * The keyboard's word tables: the number pad's prefixes, the T9 side list's common words and the
 * recently typed symbols and emoji.
 */
class DataBaseKT private constructor() {
    /** A number pad prefix: [label] is shown, [prefix] is typed. */
    class Prefix(val label: String, val prefix: String)

    /** A recently typed symbol or emoji. */
    class Recent(val symbol: String, val isEmoji: Boolean)

    inner class PrefixDao {
        fun allPrefixes(): List<Prefix> = prefixes
    }

    inner class CandidateDao {
        fun getAll(): List<Candidate> = candidates
    }

    inner class RecentDao {
        /**
         * Returns a new filtered list taken under the lock, so callers iterate a copy rather than
         * the list insert changes.
         */
        fun getRecentEmojis(): List<Recent> = synchronized(recents) { recents.filter { it.isEmoji } }

        fun getRecentSymbols(): List<Recent> = synchronized(recents) { recents.filter { !it.isEmoji } }

        /** Keeps the newest 30; a symbol typed again moves to the front. */
        fun insert(symbol: String, isEmoji: Boolean) = synchronized(recents) {
            // Removing the old entry first keeps each symbol once: with [a, b, c], inserting b
            // gives [b, a, c].
            recents.removeAll { it.symbol == symbol }
            recents.add(0, Recent(symbol, isEmoji))
            // With 30 entries, a new symbol makes 31, and the last and oldest entry is removed.
            while (recents.size > 30) recents.removeAt(recents.size - 1)
        }
    }

    inner class Dao {
        /** Fills the built-in tables once. */
        fun initialize() {
            // Non-empty prefixes mark both tables as filled, so a second call adds nothing.
            if (prefixes.isNotEmpty()) return
            listOf("+86", "www.", ".com", ".cn", "@").forEach { prefixes.add(Prefix(it, it)) }
            listOf("，", "。", "？", "！", "、", "好的", "谢谢").forEach { candidates.add(Candidate(it, it)) }
        }
    }

    private val prefixes = ArrayList<Prefix>()
    private val candidates = ArrayList<Candidate>()
    private val recents = ArrayList<Recent>()

    fun getDao(): Dao = Dao()
    fun prefixDao(): PrefixDao = PrefixDao()
    fun candidateDao(): CandidateDao = CandidateDao()
    fun recentDao(): RecentDao = RecentDao()

    companion object {
        @get:JvmName("database")
        val database: DataBaseKT by lazy { DataBaseKT().also { it.getDao().initialize() } }

        fun getInstance(): DataBaseKT = database

        fun getDatabase(): DataBaseKT = database
    }
}
