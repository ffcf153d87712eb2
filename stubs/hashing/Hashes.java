// Stand-in for the ad SDK's hashing helper: MD5 in hex.
package hashing;

import java.math.BigInteger;
import java.security.MessageDigest;

public class Hashes {
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
