/*
 * Holds rows of KeyInput items for a grid of a given width and height, finds items by id or by a
 * point, and resizes every item when the size changes.
 */
package app.persona.remote

class GridLayout(w: Int, h: Int) {
    var width: Int = w
    var height: Int = h
    var offset: Int = 0
    var rows: List<List<KeyInput>> = listOf()

    fun findItemById(id: Int): KeyInput? {
        for (row in rows) {
            for (item in row) {
                if (item.id() == id) return item
            }
        }
        return null
    }

    /**
     * The product is truncated, e.g. scale 1.5 times width 101 gives 151.5, returned as 151.
     */
    fun scaledWidth(): Int = (DisplayConfig.instance.screenInfo().scaleWidth() * width).toInt()

    fun scaledHeight(): Int = (DisplayConfig.instance.screenInfo().scaleHeight() * height).toInt()

    fun findItemAt(x: Int, y: Int): KeyInput? {
        for (i in rows.indices) {
            for (j in rows[i]) {
                val targetL = j.left()
                val targetR = j.right()
                val targetT = j.top()
                val targetB = j.bottom()
                // Left and top edges are inclusive, right and bottom exclusive; the first match in
                // row order wins.
                if (targetL <= x && targetT <= y && targetR > x && targetB > y) return j
            }
        }
        return null
    }

    fun resizeItems() {
        for (row in rows) {
            for (item in row) {
                item.resize(width, height)
            }
        }
    }

    fun setSize(w: Int, h: Int) {
        if (w == width && h == height) return
        width = w
        height = h
        resizeItems()
    }
}
