package app.accounts

import com.google.common.collect.Maps
import java.util.Locale
import java.util.regex.Pattern

/**
 * Utilities for dealing with the Base32 encoding.
 */
internal object Base32 {
    /**
     * The Base32 alphabet.
     */
    private val ALPHABET: CharArray = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".toCharArray()
    /**
     * Used to calculate character values.
     */
    private val MASK: Int = ALPHABET.size - 1

    /**
     * Number of bits used per character.
     */
    private val BITS_PER_CHAR: Int = Integer.numberOfTrailingZeros(ALPHABET.size)

    /**
     * Reverse lookup map for the read characters.
     */
    private val CHAR_VALUES: HashMap<Char, Int>

    init {
        // Create lookup table for character values.
        CHAR_VALUES = Maps.newHashMapWithExpectedSize(ALPHABET.size)

        var i = 0
        val mx = ALPHABET.size
        while (i < mx) {
            CHAR_VALUES[ALPHABET[i]] = i
            i++
        }
    }

    /**
     * Decode a Base32 string, returning a `byte[]`.
     *
     * @param encoded the encoded string
     * @return the corresponding decoded byte array
     */
    @Throws(DecodingException::class)
    fun decode(encoded: String): ByteArray {
        // Trim whitespace from both ends of string.
        var start = 0
        var end = encoded.length - 1
        var trim = false
        // Skips characters at or below space from the front first, then switches to the back. An
        // empty string leaves end at -1 and gives an empty result.
        while (start <= end) {
            if (encoded[if (trim == false) start else end] <= ' ') {
                if (trim == false) {
                    start++
                } else {
                    end--
                }
            } else {
                if (trim == false) {
                    trim = true
                } else {
                    break
                }
            }
        }

        var result = encoded.subSequence(start, end + 1).toString()

        // Remove dashes and spaces.
        result = Pattern.compile("-").matcher(result).replaceAll("")
        result = Pattern.compile(" ").matcher(result).replaceAll("")
        // Remove padding
        result = Pattern.compile("[=]*$").matcher(result).replaceFirst("")
        // And toUppercase
        result = result.uppercase(Locale.US)

        if (result.isEmpty()) {
            return byteArrayOf()
        }

        // Number of whole bytes held by the encoded bits.
        val len: Int = (result.length * BITS_PER_CHAR) / 8

        val ret = ByteArray(len)

        var offset = 0
        var bits = 0
        var bbyte = 0

        for (c: Char in result.toCharArray()) {
            // Padding is stripped only at the end, so an inner '=' or any other non-alphabet
            // character fails here.
            if (CHAR_VALUES.containsKey(c) == false) {
                throw DecodingException("Illegal character: $c")
            }

            bits = bits shl BITS_PER_CHAR
            bits = bits or (CHAR_VALUES.get(c)!! and MASK)
            bbyte += BITS_PER_CHAR

            if (bbyte >= 8) {
                bbyte -= 8
                // toByte keeps only the low 8 bits, so older bits drop out. After "BC", bits = 1
                // shl 5 or 2 = 34, bbyte goes from 10 to 2, and the byte is 34 shr 2 = 8.
                val newByte: Int = (bits shr bbyte).toByte().toInt()
                ret[offset] = newByte.toByte()
                offset += 1
            }
        }

        return ret
    }
    class DecodingException(message: String) : Exception(message)
}
