/*
 * Turns a Base64 response field back into UTF-8 text with a fixed AES key, one call per field and
 * no state between calls.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server sends a response's data field AES-encrypted with the app's default key (AES/ECB/PKCS5,
 * Base64 text); encryptDefault turns it back into the JSON text that callers parse.
 */
public class AesUtil {

    /**
     * Its UTF-8 bytes are used as the raw key, so the text must encode to 16, 24 or 32 bytes for
     * Cipher.init to accept it.
     */
    private static final String DEFAULT_KEY = "i37RingDataKey16";

    public static String encryptDefault(String data) {
        // Null in, null out.
        if (data == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DEFAULT_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, a wrong key or bad padding all become this unchecked exception with the
            // cause attached.
            throw new IllegalStateException("data is not encrypted with the default key", e);
        }
    }
}
