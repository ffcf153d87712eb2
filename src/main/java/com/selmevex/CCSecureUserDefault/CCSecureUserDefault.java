/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding and carries the ciphertext as Base64. It
 * also hashes strings with SHA-1 into lowercase hex. The key comes once from native aa() when the
 * class loads, and ee and dd share the same key and IV, so dd reverses ee.
 */
package com.selmevex.CCSecureUserDefault;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CCSecureUserDefault {
    /**
     * AES accepts a key only when its UTF-8 length is 16, 24 or 32 bytes; any other length makes
     * cipher init throw, and ee and dd then return null.
     */
    private static String secretKey = aa();
    /**
     * The 16-byte length matches the AES block size that CBC needs.
     */
    private static byte[] iv= new byte[16];

    public static String ee(String strToEncrypt) {
    	try
        {    		
    	
            byte[] bytes = secretKey.getBytes("UTF-8");
            
            IvParameterSpec ivspec = new IvParameterSpec(iv);
    
            SecretKeySpec newKey = new SecretKeySpec(bytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, newKey, ivspec);
            
            // NO_WRAP gives a single line, and the DEFAULT decode in dd still accepts it.
            return Base64.encodeToString(cipher.doFinal(strToEncrypt.getBytes("UTF-8")), Base64.NO_WRAP);
        }
        catch (Exception e)
        {
        }
        // Any failure, such as a null input or a bad key, ends here, so callers must check for
        // null.
        return null;
    }
    public static String dd(String strToDecrypt) {
    	
        try
        {
            byte[] bytes = secretKey.getBytes("UTF-8");  
            
            // Malformed Base64 or wrong padding after decryption throws and yields null.
            byte[] encrypted=Base64.decode(strToDecrypt.getBytes("UTF-8"), Base64.DEFAULT);
            
            IvParameterSpec ivspec = new IvParameterSpec(iv);
    
            SecretKeySpec newKey = new SecretKeySpec(bytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, newKey, ivspec);
            
            return new String(cipher.doFinal(encrypted),"UTF-8");
        }
        catch (Exception e)
        {
        }
        return null;
    }

    public static String sh1(String input)
    {
        try
        {
            MessageDigest mDigest = MessageDigest.getInstance("SHA-1");
            byte[] result = mDigest.digest(input.getBytes());
            StringBuilder sb = new StringBuilder();

            for (byte aResult : result) {
                // Each digest byte becomes two hex digits, with -1 shown as "ff", so the 20-byte
                // digest gives 40 characters.
                sb.append(String.format("%02x", aResult));
            }

            return sb.toString();
        }
        catch (Exception e)
        {
        }
        return null;
    }

    /**
     * This runs from the static initializer, so its native code must be linked before first use or
     * class loading fails.
     */
    public static native String aa(); // これはJNI関数なので自分でコーディングする必要はありません
}
