/*
 * Binary-searches a sorted int range, and uses that search to map a global index to a segment
 * through the buffer's directory.
 */
package app.persona.remote

class SegmentSearch {

    companion object {
        @JvmStatic
        fun binarySearch(a: IntArray, key: Int, fromIndex: Int, toIndex: Int): Int {
            var low = fromIndex
            var high = toIndex - 1

            while (low <= high) {
                // The unsigned shift halves the sum correctly even when low + high overflows Int.
                val mid = (low + high).ushr(1)
                val midVal = a[mid]

                if (midVal < key) {
                    low = mid + 1
                } else if (midVal > key) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            return -(low + 1)
        }

        @JvmStatic
        fun segmentIndex(buf: SegmentedBuffer, globalIndex: Int): Int {
            // Searching globalIndex + 1 maps an index to the first entry above it. With directory
            // [3, 7, 10], index 2 finds 3 at 0, while index 3 misses 4, returns -2, and inv gives
            // 1.
            val result = binarySearch(
                buf.directory,
                globalIndex + 1,
                0,
                buf.segments.size
            )
            return if (result < 0) result.inv() else result
        }
    }
}
