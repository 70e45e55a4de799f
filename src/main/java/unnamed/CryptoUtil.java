/*
 * Gives the news API's signing code two stateless steps: a pass-through for the kept salt and a
 * hash of the text to sign.
 */
package unnamed;

import com.yd.sdk.utils.HashUtils;

/**
 * The news API's request signature. The salt stays in the form the code keeps it in.
 */
public class CryptoUtil {

    /** Hands back the kept value as it is. */
    public static String decrypt(String value) {
        // Returns the argument itself, so a null stays null.
        return value;
    }

    /** The request signature: the MD5 digest of the text, in lower-case hex. */
    public static String encrypt(String text) {
        return HashUtils.hash(text, "");
    }
}
