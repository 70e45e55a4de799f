package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The news API's request signature. The salt stays in the form the code keeps it in.
 */
public class CryptoUtil {

    /** Hands back the kept value as it is. */
    public static String decrypt(String value) {
        return value;
    }

    /** The request signature: the MD5 digest of the text, in lower-case hex. */
    public static String encrypt(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
