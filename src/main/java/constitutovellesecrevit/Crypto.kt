/*
 * Every call builds a fresh Cipher and derives the app key again, so the object keeps no state
 * between calls. The normal pair and the Alt pair differ only in which argument fills the key and
 * which fills the IV.
 */
package constitutovellesecrevit

import android.content.Context
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The request and response encoding of the app's API: AES/CBC/PKCS5Padding with the app key (the
 * MD5 of the package name) and the 16-character value the request sends in its auth header as IV.
 * The alternative form swaps the two: the header value is the key and the app key the IV.
 */
object Crypto {

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    /**
     * MD5 yields 16 bytes, which is exactly an AES-128 key and exactly the IV length CBC needs, so
     * it can fill either role.
     */
    private fun appKey(context: Context): ByteArray =
        MessageDigest.getInstance("MD5").digest(context.packageName.toByteArray(Charsets.UTF_8))

    /**
     * A Cipher carries state between init and doFinal, so a new one per call keeps concurrent
     * calls apart.
     */
    private fun cipher(mode: Int, key: ByteArray, iv: ByteArray): Cipher =
        Cipher.getInstance(TRANSFORMATION).apply { init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(iv)) }

    /**
     * The IV string must encode to 16 UTF-8 bytes, or init throws here and the exception reaches
     * the caller.
     */
    @JvmStatic
    fun encrypt(context: Context, iv: String, data: String): ByteArray =
        cipher(Cipher.ENCRYPT_MODE, appKey(context), iv.toByteArray(Charsets.UTF_8)).doFinal(data.toByteArray(Charsets.UTF_8))

    /** Null when the data can't be decrypted with this IV. */
    @JvmStatic
    fun decrypt(context: Context, iv: String, data: ByteArray): String? = runCatching {
        // runCatching turns an IV of the wrong length, bad padding or any other failure into null.
        String(cipher(Cipher.DECRYPT_MODE, appKey(context), iv.toByteArray(Charsets.UTF_8)).doFinal(data), Charsets.UTF_8)
    }.getOrNull()

    /**
     * The key string must encode to 16, 24 or 32 UTF-8 bytes, which selects AES-128, -192 or -256;
     * any other length makes init throw.
     */
    @JvmStatic
    fun encryptAlt(context: Context, key: String, data: String): ByteArray =
        cipher(Cipher.ENCRYPT_MODE, key.toByteArray(Charsets.UTF_8), appKey(context)).doFinal(data.toByteArray(Charsets.UTF_8))

    @JvmStatic
    fun decryptAlt(context: Context, key: String, data: ByteArray): String? = runCatching {
        String(cipher(Cipher.DECRYPT_MODE, key.toByteArray(Charsets.UTF_8), appKey(context)).doFinal(data), Charsets.UTF_8)
    }.getOrNull()
}
