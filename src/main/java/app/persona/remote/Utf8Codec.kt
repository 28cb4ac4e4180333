/*
 * Provides UTF-8 and hex helpers for byte and text handling, mainly a single-pass scan that checks
 * UTF-8 bytes and counts UTF-16 units. utf8ValidUnitCount walks the bytes once, decoding 1 to
 * 4-byte sequences, and stops early at a limit or at the first bad or rejected character.
 * utf8ByteToCharIndex forwards to it unchanged. The hex functions map characters to nibble values
 * through fixed code offsets, and writeBytesTo delegates directly to an okio Buffer.
 */
package app.persona.remote

import okio.Buffer
import okio.ByteString

object Utf8Codec {
    /**
     * Lowercase digits indexed by nibble value, so HEX_DIGITS[10] is 'a'.
     */
    @JvmField
    val HEX_DIGITS =
        charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    // Counts UTF-16 units up to the given code point index; -1 for malformed sequences
    // or control characters other than '\n' and '\r'.
    @JvmStatic
    fun utf8ValidUnitCount(data: ByteArray, limitUtf8Bytes: Int): Int {
        // utf8Bytes counts decoded code points, not bytes, and is compared with limitUtf8Bytes
        // before each one is counted. With "ab\n" and a limit of 2, 'a' and 'b' pass and the check
        // on '\n' returns 2.
        var i = 0
        var utf16Units = 0
        var utf8Bytes = 0
        val size = data.size
        while (i < size) {
            val b0 = data[i].toInt()
            // Signed bytes of zero or above are single-byte ASCII characters, and each one adds
            // exactly one unit.
            if (b0 >= 0) {
                if (utf8Bytes++ == limitUtf8Bytes) return utf16Units
                // A tab, 0x09, returns -1 here, while '\n' and '\r' pass.
                if (b0 != 0x0a && b0 != 0x0d && ((b0 in 0..0x1f) || (b0 in 0x7f..0x9f)) || b0 == 0xfffd) return -1
                utf16Units += if (b0 < 0x10000) 1 else 2
                i++
                while (i < size) {
                    val next = data[i].toInt()
                    if (next < 0) break
                    i++
                    if (utf8Bytes++ == limitUtf8Bytes) return utf16Units
                    if (next != 0x0a && next != 0x0d && ((next in 0..0x1f) || (next in 0x7f..0x9f)) || next == 0xfffd) return -1
                    utf16Units += if (next < 0x10000) 1 else 2
                }
                continue
            }
            val codePoint: Int
            val sequenceLen: Int
            // Lead bytes are matched through the sign of the shifted byte: 110xxxxx is -64 to -33,
            // which shifted right by 5 gives -2. The 3-byte and 4-byte branches use shifts of 4
            // and 3 the same way.
            if ((b0 shr 5) == -2) {
                // A truncated, malformed or overlong sequence returns -1, unless the limit has
                // already been reached, in which case the count so far is the answer.
                if (size <= i + 1) return if (utf8Bytes == limitUtf8Bytes) utf16Units else -1
                val b1 = data[i + 1].toInt()
                if ((b1 and 0xc0) != 0x80) return if (utf8Bytes == limitUtf8Bytes) utf16Units else -1
                // The constant strips the lead and continuation marker bits.
                val raw = (b0 shl 6) xor b1 xor 0xf80
                if (raw < 0x80) return if (utf8Bytes == limitUtf8Bytes) utf16Units else -1
                codePoint = raw
                sequenceLen = 2
            } else if ((b0 shr 4) == -2) {
                if (size <= i + 2) return if (utf8Bytes == limitUtf8Bytes) utf16Units else -1
                val b1 = data[i + 1].toInt()
                if ((b1 and 0xc0) != 0x80) return if (utf8Bytes == limitUtf8Bytes) utf16Units else -1
                val b2 = data[i + 2].toInt()
                if ((b2 and 0xc0) != 0x80) return if (utf8Bytes == limitUtf8Bytes) utf16Units else -1
                // As with the 2-byte case, the constant cancels the marker bits of all three bytes
                // together with the sign extension.
                val raw = (b0 shl 12) xor (b1 shl 6) xor b2 xor (-0x1e080)
                if (raw < 0x800) return if (utf8Bytes == limitUtf8Bytes) utf16Units else -1
                if (raw in 0xd800..0xdfff) return if (utf8Bytes == limitUtf8Bytes) utf16Units else -1
                codePoint = raw
                sequenceLen = 3
            } else if ((b0 shr 3) == -2) {
                if (size <= i + 3) return if (utf8Bytes == limitUtf8Bytes) utf16Units else -1
                val b1 = data[i + 1].toInt()
                if ((b1 and 0xc0) != 0x80) return if (utf8Bytes == limitUtf8Bytes) utf16Units else -1
                val b2 = data[i + 2].toInt()
                if ((b2 and 0xc0) != 0x80) return if (utf8Bytes == limitUtf8Bytes) utf16Units else -1
                val b3 = data[i + 3].toInt()
                if ((b3 and 0xc0) != 0x80) return if (utf8Bytes == limitUtf8Bytes) utf16Units else -1
                // The 4-byte decode also rejects values above 0x10FFFF, surrogates and overlong
                // forms below 0x10000.
                val raw = (b0 shl 18) xor (b1 shl 12) xor (b2 shl 6) xor b3 xor 0x381f80
                if (raw > 0x10ffff) return if (utf8Bytes == limitUtf8Bytes) utf16Units else -1
                if (raw in 0xd800..0xdfff) return if (utf8Bytes == limitUtf8Bytes) utf16Units else -1
                if (raw < 0x10000) return if (utf8Bytes == limitUtf8Bytes) utf16Units else -1
                codePoint = raw
                sequenceLen = 4
            } else {
                return if (utf8Bytes == limitUtf8Bytes) utf16Units else -1
            }

            // A multi-byte sequence counts as one step toward the limit, just like an ASCII byte.
            // "é" (0xC3 0xA9) decodes to 0xE9, adds one unit and advances i by 2.
            if (utf8Bytes++ == limitUtf8Bytes) return utf16Units
            if (codePoint != 0x0a && codePoint != 0x0d && ((codePoint in 0..0x1f) || (codePoint in 0x7f..0x9f)) || codePoint == 0xfffd) return -1
            utf16Units += if (codePoint < 0x10000) 1 else 2
            i += sequenceLen
        }
        // Reached only when the whole array was valid and the limit was never hit, so the result
        // is the full UTF-16 length.
        return utf16Units
    }

    @JvmStatic
    fun writeBytesTo(source: ByteString, buffer: Buffer, offset: Int, byteCount: Int) {
        buffer.write(source, offset, byteCount)
    }

    @JvmStatic
    fun hexValue(ch: Char): Int {
        // Subtracting each range's start offset gives 'a' or 'A' as 10 and 'f' or 'F' as 15; any
        // other character throws.
        return when (ch) {
            in '0'..'9' -> ch.code - 48
            in 'a'..'f' -> ch.code - 87
            in 'A'..'F' -> ch.code - 55
            else -> throw IllegalArgumentException("Unexpected hex digit: $ch")
        }
    }

    @JvmStatic
    fun hexDigits(): CharArray {
        return HEX_DIGITS
    }

    @JvmStatic
    fun utf8ByteToCharIndex(data: ByteArray, byteIndex: Int): Int {
        return utf8ValidUnitCount(data, byteIndex)
    }

    @JvmStatic
    fun hexCharValue(ch: Char): Int {
        return hexValue(ch)
    }
}
