/*
 * Converts between bytes and Base64 text. String.decode accepts standard and URL-safe characters,
 * even mixed, skips whitespace and trailing padding, and returns null for any other character or
 * an impossible length. ByteArray.encode always pads its output and uses the alphabet passed as
 * map.
 */
package app.persona.remote

import okio.ByteString.Companion.encodeUtf8

internal object Base64 {
    internal val STANDARD_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().toByteArray()
    internal val URL_SAFE_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8().toByteArray()

    /**
     * Only trailing '=' and whitespace are stripped here. An '=' earlier in the string falls to
     * the else branch below and yields null.
     */
    fun String.decode  (): ByteArray? {
        var limit = length

        // Ignore trailing padding and whitespace.
        while (limit > 0) {
            val char = this[limit - 1]
            if (char != '=' && char != '\n' && char != '\r' && char != ' ' && char != '\t') {
                break
            } else {
                limit--
            }
        }

        // This is an upper bound of 6 bits per char, so limit 2 gives 1 byte. Inner whitespace
        // makes it too big, which is why the result is trimmed into a copy at the end.
        val decoded = ByteArray((limit * 6L / 8L).toInt())
        var byteCount = 0
        var bitCount = 0
        var word = 0
        for (i in 0 until limit) {
            val char = this[i]

            val bits: Int
            when (char) {
                in 'A'..'Z' -> bits = char - 'A'
                in 'a'..'z' -> bits = char - 'a' + 26
                in '0'..'9' -> bits = char - '0' + 52
                '+', '-' -> bits = 62
                '/', '_' -> bits = 63
                '\n', '\r', ' ', '\t' -> continue
                else -> return null
            }

            // byteCount counts accepted chars and bitCount counts output bytes. Every 4th char
            // completes 24 bits, which are written as 3 bytes, while older bits shift off the top
            // of word.
            word = word shl 6 or bits
            byteCount++

            if (byteCount % 4 == 0) {
                decoded[bitCount++] = (word shr 16).toByte()
                decoded[bitCount++] = (word shr 8).toByte()
                decoded[bitCount++] = word.toByte()
            }
        }

        val lastWordChars = byteCount % 4
        when (lastWordChars) {
            // One leftover char carries only 6 bits, too few for a byte, so the input is rejected.
            1 -> return null
            2 -> {
                // Shift as if two zero chars followed. For 'QQ', word is 16*64+16=1040, shifted to
                // 4259840, whose bits 16-23 give byte 65.
                word = word shl 12
                decoded[bitCount++] = (word shr 16).toByte()
            }
            3 -> {
                word = word shl 6
                decoded[bitCount++] = (word shr 16).toByte()
                decoded[bitCount++] = (word shr 8).toByte()
            }
        }

        if (bitCount == decoded.size) {
            return decoded
        } else {
            val copy = ByteArray(bitCount)
            decoded.copyInto(copy, 0, 0, bitCount)
            return copy
        }
    }

    fun ByteArray.encode (map: ByteArray = Base64.STANDARD_ALPHABET): String {
        // Each started group of 3 bytes becomes 4 chars, so 4 bytes give 8.
        val outSize = ((size + 2) / 3) * 4
        val out = ByteArray(outSize)
        var index = 0
        var pos = 0

        val base64Size = size - size % 3

        while (pos < base64Size) {
            // and 0xff stops sign extension. Infix calls group left, so 'byte0 and 0x03 shl 4'
            // means (byte0 and 0x03) shl 4.
            val byte0 = this[pos++].toInt() and 0xff
            val byte1 = this[pos++].toInt() and 0xff
            val byte2 = this[pos++].toInt() and 0xff
            out[index++] = map[byte0 shr 2]
            out[index++] = map[(byte0 and 0x03 shl 4) or (byte1 shr 4)]
            out[index++] = map[(byte1 and 0x0f shl 2) or (byte2 shr 6)]
            out[index++] = map[byte2 and 0x3f]
        }

        val lastFragmentSize = size - base64Size

        if (lastFragmentSize == 1) {
            val byte0 = this[pos++].toInt() and 0xff
            out[index++] = map[byte0 shr 2]
            out[index++] = map[byte0 and 0x03 shl 4]
            out[index++] = '='.code.toByte()
            out[index++] = '='.code.toByte()
        } else if (lastFragmentSize == 2) {
            val byte0 = this[pos++].toInt() and 0xff
            val byte1 = this[pos++].toInt() and 0xff
            out[index++] = map[byte0 shr 2]
            out[index++] = map[(byte0 and 0x03 shl 4) or (byte1 shr 4)]
            out[index++] = map[byte1 and 0x0f shl 2]
            out[index++] = '='.code.toByte()
        }

        return String(out, Charsets.UTF_8)
    }
}
