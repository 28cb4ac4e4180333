/*
 * Keeps the IME's current candidate list in LiveData and passes selection, commit, cursor and
 * clear requests to ImeEngine, refreshing the list from the engine afterwards. Nearly every
 * operation first sets pageIndex and cursorIndex back to 0, so paging always restarts after the
 * list changes. pendingCommit and listCleared are flags that only the callers and
 * commit/clearCandidates change. reset chooses between clearing candidates and clearing raw input
 * by looking at the composition state and pendingCommit.
 */
package app.persona.remote

import androidx.lifecycle.MutableLiveData
import com.yuyan.inputmethod.core.CandidateListItem

object CandidateManager {
    private val candidates: MutableLiveData<List<CandidateListItem>?> = MutableLiveData()
    var pageIndex:Int = 0
    var cursorIndex:Int = 0

    private var pendingCommit = false
    var listCleared = false


    /**
     * A negative idx skips the selection and only re-reads the list. If the engine still has
     * candidates, they replace the list and its pending text is returned. Otherwise the old list
     * is used: for example, with idx 2 of 5 old candidates and empty pending text, the result is
     * the text of old candidate 2.
     */
    fun pickCandidate(idx: Int): String {
        pageIndex = 0
        cursorIndex = 0
        if (idx >= 0) {
            ImeEngine.selectCandidate(idx)
        }
        val newCands = ImeEngine.candidateList()
        return if(newCands.isNotEmpty()){
            candidates.value = newCands
            ImeEngine.pendingText()
        } else if (idx >= 0 && idx < candidateCount) {
            ImeEngine.pendingText()
                .ifEmpty { candidates.value!![idx].text }
        } else {
            ""
        }
    }

    fun reset(){
        pageIndex = 0
        cursorIndex = 0
        // While composing or awaiting a commit, the candidates and composition are dropped;
        // otherwise only the engine's raw input is cleared.
        if(isComposing() || pendingCommit) {
            clearCandidates()
        }else{
            ImeEngine.clearInput()
        }
    }

    fun inputWords(words: String){
        ImeEngine.appendInput(words)
    }

    fun getCandidateItem(idx: Int): CandidateListItem? {
        return candidates.value?.getOrNull(idx)
    }

    // 获取候选数量
    val candidateCount: Int get() {
        // A null list and an empty list both count as 0.
        return if (isCandidateListEmpty()) 0 else candidates.value!!.size
    }

    fun getCandidates(): List<CandidateListItem> {
        return candidates.value ?: emptyList()
    }
    val candidatesLiveData: MutableLiveData<List<CandidateListItem>?>
        get() = candidates

    fun isPendingCommit(): Boolean = pendingCommit

    fun setPendingCommit(pending: Boolean) {
        pendingCommit = pending
    }

    val displayComment: String get() {
        // Apostrophes are stripped for display; comment2 keeps them.
        var comment = ImeEngine.composingText().replace("'", "")
        if (comment.isEmpty()) {
            comment = if (candidateCount > 0) getCandidates()[0].comment else ""
        }
        return comment
    }

    /**
     * This keeps the raw composing text, and like displayComment it falls back to the first
     * candidate's comment.
     */
    val comment2: String get() {
        var comment = ImeEngine.composingText()
        if (comment.isEmpty()) {
            comment = if (candidateCount > 0) getCandidates()[0].comment else ""
        }
        return comment
    }

    fun appendItems(): Int {
        val newCands = ImeEngine.takeNewCandidates()
        if (newCands.isNotEmpty()) {
            val currentList = candidates.value
            val updatedList = currentList?.plus(newCands)
            // postValue applies the change later on the main thread, so candidates.value can still
            // hold the old list right after this returns.
            candidates.postValue(updatedList)

            return newCands.size
        }
        return 0
    }

    val candidateTexts: Array<String> get() {
        return ImeEngine.candidateTexts()
    }

    // 从候选列表提交候选词
    fun commit(idx: Int) {
        listCleared = false
        pageIndex = 0
        cursorIndex = 0
        ImeEngine.commitCandidate(idx)
        // This is cleared only after the engine commit has been made.
        pendingCommit = false
    }

    // 候选列表是否为空
    fun isCandidateListEmpty(): Boolean {
        return candidates.value.isNullOrEmpty()
    }

    // 判断中文是否处于编辑状态
    fun isComposing(): Boolean {
        return ImeEngine.hasComposition()
    }

    /** 不在编辑状态且候选列表为空 */
    fun isIdleAndEmpty(): Boolean {
        return !isComposing() && isCandidateListEmpty()
    }

    // 清空候选、中文状态
    fun clearCandidates() {
        pendingCommit = false
        listCleared = true
        pageIndex = 0
        cursorIndex = 0
        // An empty list is stored rather than null; both read as empty through
        // isCandidateListEmpty.
        candidates.value = emptyList()
        ImeEngine.clearComposition()
    }

    // 选择输入字母 curserPos
    fun setComposingCursor(curserPos: Int) {
        pageIndex = 0
        cursorIndex = 0
        ImeEngine.setCursor(curserPos)
    }

    // 刷新候选列表
    fun updateComposing(){
        pageIndex = 0
        cursorIndex = 0
        // The engine's list replaces the current one whole, not appended like in appendItems.
        candidates.value = ImeEngine.candidateList()
    }
}
