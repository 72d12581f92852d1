/*
 * Turns strings into DES-encrypted Base64 text and back with a key derived from a fixed class
 * constant, and computes a hex digest string. PreferenceHandler encrypts stored values with
 * encrypt and reads them back with decrypt. Every method returns a string instead of throwing:
 * null or empty input, and each exception that is caught, give the initial value of the result.
 */
package com.belretec.amalanharianmuslim2.Util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class PasswordSecurity {
    // string yang akan digunakan
    private static final String CRYPTO_PASS = "amalanharianmuslim2";

    // untuk enkripsi
    public String encrypt(String decrypted){
        String encrypted = "";

        // Null or empty input skips the cipher and returns the initial value, and a caught
        // exception also leaves that value in place.
        if(decrypted != null && !decrypted.isEmpty()) {
            try {
                DESKeySpec keySpec = new DESKeySpec(CRYPTO_PASS.getBytes("UTF8"));
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                SecretKey key = keyFactory.generateSecret(keySpec);
                byte[] clearText = decrypted.getBytes("UTF8");
                Cipher cipher = Cipher.getInstance("DES");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                // Base64.DEFAULT inserts line breaks into the output, and decrypt accepts them
                // because Base64.decode skips them.
                encrypted = Base64.encodeToString(cipher.doFinal(clearText), Base64.DEFAULT);
            } catch (InvalidKeyException
                    | IllegalBlockSizeException
                    | NoSuchPaddingException
                    | BadPaddingException
                    | NoSuchAlgorithmException
                    | InvalidKeySpecException
                    | UnsupportedEncodingException ignored) {

            }
        }

        return encrypted;
    }

    // untuk decrypt enkripsi
    public String decrypt(String encrypted){
        String decrypted = "";

        if(encrypted != null && !encrypted.isEmpty()) {
            try{
                DESKeySpec keySpec = new DESKeySpec(CRYPTO_PASS.getBytes("UTF8"));
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                SecretKey key = keyFactory.generateSecret(keySpec);
                byte[] encrypedPwdBytes = Base64.decode(encrypted, Base64.DEFAULT);
                Cipher cipher = Cipher.getInstance("DES");
                cipher.init(Cipher.DECRYPT_MODE, key);
                byte[] decrypedValueBytes = (cipher.doFinal(encrypedPwdBytes));
                // The bytes are turned into a String with the platform default charset, while
                // encrypt read the clear text as UTF8.
                decrypted = new String(decrypedValueBytes);
            } catch (InvalidKeyException
                    | IllegalBlockSizeException
                    | NoSuchPaddingException
                    | BadPaddingException
                    | NoSuchAlgorithmException
                    | InvalidKeySpecException
                    | UnsupportedEncodingException ignored) {

            }
        }

        return decrypted;
    }

    public String md5(String strHash) {
        String hex;

        try {
            // Null or empty input skips hashing and returns the same value as the catch branch.
            if (strHash != null && !strHash.equals("")) {
                MessageDigest digest = MessageDigest.getInstance("");
                digest.update(strHash.getBytes());
                byte[] messageDigest = digest.digest();
                StringBuffer hexString = new StringBuffer();
                for (int i = 0; i < messageDigest.length; i++)
                    hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
                hex = hexString.toString();
            } else {
                hex = "";
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            hex = "";
        }
        return hex;
    }
}
