/*
 * Builds and caches on-screen keyboard grids, one per integer mode. getLayout returns a cached
 * GridLayout or calls createLayout, which turns fixed arrays of key codes into KeyInput rows
 * through one of four table builders and appends a bottom row from createFunctionRow. arrangeRows
 * then positions the keys before the grid is stored. The cache lives in the companion object, so
 * every caller of getInstance shares it until clearCache empties it. Key widths are fractions of
 * the keyboard width, and in most rows they add up to just under 1.
 */
package app.persona.remote

import android.view.KeyEvent
import java.util.LinkedList

class KeyboardLayouts private constructor() {

    /**
     * Set by createLayout to the mode it is building; a cache hit in getLayout leaves it
     * unchanged, so it can differ from the mode last requested.
     */
    var mode: Int = 0
    /**
     * Only the mode-4096 branch of createLayout writes this, copying the input-method setting at
     * build time.
     */
    var layoutName: String? = null

    /**
     * Empties the shared cache so the next getLayout call for each mode rebuilds it from the
     * current DisplayConfig and PreferenceHub values.
     */
    fun clearCache() {
        layoutCache.clear()
    }

    private fun createFunctionKey(keyCode: Int): LevelItem = LevelItem(keyCode)

    /**
     * Looks each code up in fullKeyMap and takes up to three strings from its entry; a missing
     * code or a short entry gives empty strings rather than failing. Each key starts at weight
     * 0.099, so ten keys fill 0.99 of a row.
     */
    private fun buildKeysFromTableA(keyCodes: Array<Int>): Array<KeyInput> {
        val result = mutableListOf<KeyInput>()
        for (code in keyCodes) {
            val entry = KeyMapTables.fullKeyMap[code]
            val upper = entry?.getOrNull(0) ?: ""
            val lower = entry?.getOrNull(1) ?: ""
            val diacritic = entry?.getOrNull(2) ?: ""
            result.add(KeyInput(code, upper, lower, diacritic).apply { setWeight(0.099f) })
        }
        return result.toTypedArray()
    }

    /**
     * Same shape as the table A builder but reads chineseKeyMap; the third string comes from
     * diacriticMap, which is empty, so it is always an empty string here.
     */
    private fun buildKeysFromTableB(keyCodes: Array<Int>): Array<KeyInput> {
        val result = mutableListOf<KeyInput>()
        val diacriticMap = emptyMap<Int, String>()
        val map = KeyMapTables.chineseKeyMap
        for (code in keyCodes) {
            val entry = map[code]
            val upper = entry?.getOrNull(0) ?: ""
            val lower = entry?.getOrNull(1) ?: ""
            val diacritic = diacriticMap[code] ?: ""
            result.add(KeyInput(code, upper, lower, diacritic).apply { setWeight(0.099f) })
        }
        return result.toTypedArray()
    }

    /**
     * Builds two-label keys from t9Map at weight 0.21, with empty labels for missing codes; the
     * table D builder below differs only in reading t9NumberMap.
     */
    private fun buildKeysFromTableC(keyCodes: Array<Int>): Array<KeyInput> {
        val result = mutableListOf<KeyInput>()
        for (code in keyCodes) {
            val entry = KeyMapTables.t9Map[code]
            val main = entry?.getOrNull(0) ?: ""
            val sub = entry?.getOrNull(1) ?: ""
            result.add(KeyInput(code, main, sub).apply { setWeight(0.21f) })
        }
        return result.toTypedArray()
    }

    private fun buildKeysFromTableD(keyCodes: Array<Int>): Array<KeyInput> {
        val result = mutableListOf<KeyInput>()
        for (code in keyCodes) {
            val entry = KeyMapTables.t9NumberMap[code]
            val main = entry?.getOrNull(0) ?: ""
            val sub = entry?.getOrNull(1) ?: ""
            result.add(KeyInput(code, main, sub).apply { setWeight(0.21f) })
        }
        return result.toTypedArray()
    }

    /**
     * There is no check for unknown modes: createLayout matches no branch, builds an empty grid
     * and caches that too.
     */
    fun getLayout(mode: Int): GridLayout {
        return layoutCache[mode] ?: createLayout(mode)
    }

    /**
     * Positions keys row by row: rowY carries the bottom of the previous row, and within a row
     * posX advances by each key's weight. Example: three unplaced keys of weight 0.099 and height
     * h in the first row land at x = 0.005, 0.104 and 0.203 with y = 0, and the next row starts at
     * y = h. A key with both coordinates set keeps them, and the cursor moves to its right edge.
     */
    private fun arrangeRows(mode: Int, rows: List<List<Any>>): GridLayout {
        val grid = GridLayout(DisplayConfig.instance.keyboardWidth, DisplayConfig.instance.keyboardHeight)
        var rowY = 0.0f
        for (row in rows) {
            var posX = 0.005f
            var posY = rowY
            for (item in row) {
                // Every item, the LevelItem function keys included, must be a KeyInput, or this
                // cast throws ClassCastException.
                val key = item as KeyInput
                var x = key.getX()
                val y = key.getY()
                val w = key.getWeight()
                val h = key.getHeightRatio()
                // 坐标为 -1 表示未指定，按当前行位置依次排布
                if (x == -1.0f || y == -1.0f) {
                    // With only one coordinate given, that one is kept and the other comes from
                    // the running cursor.
                    if (x != -1.0f) posX = x
                    if (y != -1.0f) posY = y
                    key.setPosition(posX, posY)
                    x = key.getX()
                } else {
                    posY = y
                }
                // The cursor follows the last key placed, so rowY ends as the bottom of the row's
                // last key, not of its tallest.
                posX = x + w
                rowY = posY + h
            }
        }
        // The loop above has already cast each item to KeyInput, so a wrong item fails there
        // before this cast.
        @Suppress("UNCHECKED_CAST")
        grid.rows = rows as List<List<KeyInput>>
        grid.resizeItems()
        grid.offset = mode
        return grid
    }

    /**
     * Builds the bottom row shared by every mode: mode-specific input keys followed by an Enter
     * key whose entries are five labelled actions with ids 0 to 4.
     */
    private fun createFunctionRow(mode: Int): List<Any> {
        val actions = listOf(
            KeyBinding("去往", 0),
            KeyBinding("搜索", 1),
            KeyBinding("发送", 2),
            KeyBinding("下一个", 3),
            KeyBinding("完成", 4)
        )
        val doneKey = createFunctionKey(KeyEvent.KEYCODE_ENTER).apply {
            setWeight(0.18f)
            setSpan(0)
            setEntries(actions)
        }
        // Modes 8192 and 20480 get four input keys, while 16384 and any other mode get five; the
        // size check below picks the weights from that count.
        val inputKeys = when (mode) {
            8192 -> buildKeysFromTableC(arrayOf(-3, -5, KeyEvent.KEYCODE_SPACE, -2))
            16384 -> buildKeysFromTableA(arrayOf(-3, -5, -14, KeyEvent.KEYCODE_SPACE, -2))
            20480 -> buildKeysFromTableD(arrayOf(-3, -6, 7, KeyEvent.KEYCODE_SPACE))
            else -> buildKeysFromTableB(arrayOf(-3, -5, -13, KeyEvent.KEYCODE_SPACE, -2))
        }
        val result = mutableListOf<Any>()
        // Five keys: 0.147 + 0.099 + 0.099 + 0.396 + 0.099, plus 0.147 for Enter, sum to 0.987, so
        // a row starting at x = 0.005 ends at 0.992.
        if (inputKeys.size == 5) {
            doneKey.setWeight(0.147f)
            inputKeys[0].setWeight(0.147f)
            inputKeys[1].setWeight(0.099f)
            inputKeys[2].setWeight(0.099f)
            inputKeys[3].setWeight(0.396f)
            inputKeys[4].setWeight(0.099f)
        } else {
            // Four keys: 0.18 + 0.147 + 0.336 + 0.147, plus 0.18 for Enter, sum to 0.99, ending at
            // x = 0.995.
            inputKeys[0].setWeight(0.18f)
            inputKeys[1].setWeight(0.147f)
            inputKeys[2].setWeight(0.336f)
            inputKeys[3].setWeight(0.147f)
        }
        // Enter goes last, so it sits at index size - 1; the mode-16384 branch relies on this when
        // it picks size - 2.
        result.addAll(inputKeys)
        result.add(doneKey)
        return result
    }

    /**
     * 构建指定键盘模式的布局网格
     */
    private fun createLayout(mode: Int): GridLayout {
        // Recorded before building, even for modes that no branch handles.
        this.mode = mode
        // In the two keypad modes, DEL closes the first row and AT closes the last row.
        val rowEndKeys = Pair(KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_AT)
        val rows = LinkedList<List<Any>>()
        when (mode) {
            // In the first row, a 0.18 key with a start margin, three 0.21 keys and a 0.18 last
            // key sum to 0.99. Each lower row has three 0.21 keys plus a 0.18 key, which sums to
            // 0.81.
            20480 -> {
                val row0 = LinkedList<Any>()
                val codes = arrayOf(
                    arrayOf(-12, 8, 9, 10, rowEndKeys.first),
                    arrayOf(11, 12, 13, -14),
                    arrayOf(14, 15, 16, rowEndKeys.second)
                )
                val batch0 = buildKeysFromTableD(codes[0])
                batch0.first().apply { setWeight(0.18f) }.setMarginStart(0.75f)
                batch0.last().setWeight(0.18f)
                row0.addAll(batch0); rows.add(row0)
                val row1 = LinkedList<Any>(); val batch1 = buildKeysFromTableD(codes[1])
                batch1.first().setMarginEnd(0.185f); batch1.last().setWeight(0.18f); row1.addAll(batch1); rows.add(row1)
                val row2 = LinkedList<Any>(); val batch2 = buildKeysFromTableD(codes[2])
                batch2.first().setMarginEnd(0.185f); batch2.last().setWeight(0.18f); row2.addAll(batch2); rows.add(row2)
                rows.add(createFunctionRow(mode))
            }
            // Same geometry as mode 20480, but the keys come from t9Map and two codes differ.
            8192 -> {
                val row0 = LinkedList<Any>()
                val codes = arrayOf(
                    arrayOf(-12, 75, 9, 10, rowEndKeys.first),
                    arrayOf(11, 12, 13, 28),
                    arrayOf(14, 15, 16, rowEndKeys.second)
                )
                val batch0 = buildKeysFromTableC(codes[0])
                batch0.first().apply { setWeight(0.18f) }.setMarginStart(0.75f)
                batch0.last().setWeight(0.18f)
                row0.addAll(batch0); rows.add(row0)
                val row1 = LinkedList<Any>(); val batch1 = buildKeysFromTableC(codes[1])
                batch1.first().setMarginEnd(0.185f); batch1.last().setWeight(0.18f); row1.addAll(batch1); rows.add(row1)
                val row2 = LinkedList<Any>(); val batch2 = buildKeysFromTableC(codes[2])
                batch2.first().setMarginEnd(0.185f); batch2.last().setWeight(0.18f); row2.addAll(batch2); rows.add(row2)
                rows.add(createFunctionRow(mode))
            }
            // Ten 0.099 keys fill row 0 (0.99) and nine fill row 1 (0.891). Row 2 puts seven 0.099
            // keys between a shift key and DEL at 0.147 each, 0.987 in all.
            16384 -> {
                val row0 = LinkedList<Any>()
                val codes = arrayOf(
                    arrayOf(45, 51, 33, 46, 48, 53, 49, 37, 43, 44),
                    arrayOf(29, 47, 32, 34, 35, 36, 38, 39, 40),
                    arrayOf(54, 52, 31, 50, 30, 42, 41, KeyEvent.KEYCODE_DEL)
                )
                row0.addAll(buildKeysFromTableA(codes[0])); rows.add(row0)
                val row1 = LinkedList<Any>(); val batch1 = buildKeysFromTableA(codes[1])
                batch1.first().setMarginEnd(0.06f); row1.addAll(batch1); rows.add(row1)
                val row2 = LinkedList<Any>()
                // The shift key is not looked up in any table; its two entries carry ids 0 and 1.
                val shiftKey = createFunctionKey(-1).apply {
                    setWeight(0.147f)
                    setEntries(LinkedList<KeyBinding>().apply {
                        add(KeyBinding(0))
                        add(KeyBinding(1))
                    })
                }
                row2.add(shiftKey)
                row2.addAll(buildKeysFromTableA(codes[2]))
                (row2.last() as KeyInput).setWeight(0.147f)
                rows.add(row2)
                // Index size - 2 is the last input key, code -2, just before Enter; only this mode
                // sets its span.
                createFunctionRow(mode).apply { (this[size - 2] as KeyInput).setSpan(1) }.let { rows.add(it) }
            }
            // Uses the code rows of mode 16384, except that row 2 starts with code 75 instead of a
            // shift key, and the keys come from chineseKeyMap. Row 2's outer keys are widened to
            // 0.147, which also totals 0.987.
            4096 -> {
                // Read only when the grid is built; a later change to the setting is not seen
                // until clearCache runs.
                layoutName = PreferenceHub.instance.inputSettings.inputMethod.value
                val row0 = ArrayList<Any>()
                val codes = arrayOf(
                    arrayOf(45, 51, 33, 46, 48, 53, 49, 37, 43, 44),
                    arrayOf(29, 47, 32, 34, 35, 36, 38, 39, 40),
                    arrayOf(75, 54, 52, 31, 50, 30, 42, 41, KeyEvent.KEYCODE_DEL)
                )
                row0.addAll(buildKeysFromTableB(codes[0])); rows.add(row0)
                val row1 = LinkedList<Any>(); val batch1 = buildKeysFromTableB(codes[1])
                batch1.first().setMarginEnd(0.06f); row1.addAll(batch1); rows.add(row1)
                val row2 = LinkedList<Any>(); val batch2 = buildKeysFromTableB(codes[2])
                batch2.first().setWeight(0.147f); batch2.last().setWeight(0.147f); row2.addAll(batch2); rows.add(row2)
                rows.add(createFunctionRow(mode))
            }
        }
        // Every branch, and the no-match case with no rows, reaches this point, so the result is
        // always cached under its mode.
        val grid = arrangeRows(mode, rows)
        layoutCache[mode] = grid
        return grid
    }

    companion object {
        private var instance: KeyboardLayouts? = null
        private val layoutCache = HashMap<Int, GridLayout>()

        /**
         * Creates the single instance on the first call and returns it afterwards.
         */
        fun getInstance(): KeyboardLayouts {
            if (instance == null) instance = KeyboardLayouts()
            return instance!!
        }
    }
}
