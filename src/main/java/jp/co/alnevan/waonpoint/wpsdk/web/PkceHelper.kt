/*
 * Produces the verifier and challenge pair for a PKCE authorization request using SHA-256.
 * generateCodeVerifier makes a random verifier, and calcCodeChallenge derives the value sent with
 * the request from that same string. Both use URL-safe Base64 with no padding and no line breaks.
 */
package jp.co.alnevan.waonpoint.wpsdk.web

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

object PkceHelper {

    /**
     * The code challenge method used.
     */
    private const val CODE_CHALLENGE_METHOD = "SHA-256"

    private fun getASCIIBytes(value: String): ByteArray {
        return try {
            val charset = Charset.forName(US_ASCII)
            value.toByteArray(charset)
        } catch (e: UnsupportedEncodingException) {
            throw IllegalStateException("could not convert string to ascii byte array", e)
        }
    }

    private fun getBase64String(source: ByteArray): String {
        // A 32-byte SHA-256 digest encodes to 43 characters, because padding is dropped.
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        return Base64.encodeToString(source, flags)
    }

    private fun getDigest(input: ByteArray): ByteArray {
        try {
            val digest = MessageDigest.getInstance(CODE_CHALLENGE_METHOD)
            digest.update(input, 0, input.size)
            return digest.digest()
        } catch (e: NoSuchAlgorithmException) {
            throw IllegalStateException("failed to get $CODE_CHALLENGE_METHOD signature", e)
        }
    }

    fun calcCodeChallenge(codeVerifier: String): String {
        // The hash must be taken over the exact verifier string later sent in the token request,
        // or the server's comparison fails.
        val data = getASCIIBytes(codeVerifier)
        val hashed = getDigest(data)
        return getBase64String(hashed)
    }

    fun generateCodeVerifier(): String {
        val verifierBase = SecureRandom()
        // 32 random bytes encode to a 43-character verifier made only of letters, digits, '-' and
        // '_'.
        val buffer = ByteArray(32)
        verifierBase.nextBytes(buffer)
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        return Base64.encodeToString(buffer, flags)
    }

    private const val US_ASCII = "US-ASCII"
}
