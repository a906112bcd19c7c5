/*
 * Draws each character independently from the 62 letters and digits with SecureRandom. A length of
 * 16 gives exactly the 16 bytes that Crypto's IV needs.
 */
package cumergoexposuit

import java.security.SecureRandom

object CryptoUtils {

    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    private val random = SecureRandom()

    /** A random string of letters and digits, one byte per character, used as an IV or key. */
    @JvmStatic
    fun randomIv(length: Int): String =
        String(CharArray(length) { CHARS[random.nextInt(CHARS.length)] })
}
