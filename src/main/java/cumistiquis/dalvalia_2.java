/*
 * Signs a text under a key and returns a 64-character hex string, or "" when signing fails.
 */
package cumistiquis;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signature: HMAC-SHA256 of the text with the key, in lower-case hex.
 */
public class dalvalia_2 {
    public static String dalvalia(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // An empty key is not accepted by SecretKeySpec, so a single zero byte stands for it.
            byte[] keyBytes = key == null || key.isEmpty() ? new byte[1] : key.getBytes(StandardCharsets.UTF_8);
            mac.init(new SecretKeySpec(keyBytes, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            // A null text throws here and ends in the catch below.
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                // Each byte becomes two lower-case hex digits, so the 32-byte HMAC gives 64
                // characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure yields an empty string instead of an exception.
            return "";
        }
    }
}
