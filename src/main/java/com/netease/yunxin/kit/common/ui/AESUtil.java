/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, and carries the
 * ciphertext as Base64 text. The one-argument encode and decode pass the class's fixed key and IV
 * to the three-argument forms. Those forms build a new Cipher on each call. When they fail, they
 * hand back their input instead of throwing.
 */
package com.netease.yunxin.kit.common.ui;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS7Padding";

    /**
     * AES accepts only 16, 24 or 32 key bytes, and CBC needs a 16-byte IV, which is the block
     * size. Other lengths make init throw, and the methods below turn that into returning their
     * input.
     */
    private static final String CIPHER_KEY = "AES_KEY_PLACEHOLDER_32_CHARS_XXX";
    private static final String CIPHER_IV = "1112222211111121";
    public static String decode(String encodeStr) {
        String str = AESUtil.decode(encodeStr,CIPHER_KEY, CIPHER_IV);
        // An empty plaintext is treated like a failed decode, so the Base64 input is returned in
        // that case as well.
        if (str.isEmpty()) {
            return encodeStr;
        } else {
            return str;
        }
    }

    public static String encode(String text) {
        String str = AESUtil.encode(text,CIPHER_KEY, CIPHER_IV);
        return str;
    }

    /**
     * Encode with AES/CBC/PKCS7Padding; returns the input unchanged when encryption fails.
     */
    public static String encode(String content, String cipher_key, String cipher_iv) {
        String result;
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);  // cipher is not thread safe
            SecretKeySpec skeySpec = new SecretKeySpec(cipher_key.getBytes(), CIPHER_ALGORITHM);
            IvParameterSpec iv = null;
            if (cipher_iv != null && !cipher_iv.isEmpty()) {
                iv = new IvParameterSpec(cipher_iv.getBytes());
            }
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the output on a single line; the DEFAULT flag used in decode still
            // reads it.
            result = Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            result = content;
        }
        return result;
    }

    /**
     * Decode with AES/CBC/PKCS7Padding; returns the input unchanged when decryption fails.
     */
    public static String decode(String content, String cipher_key, String cipher_iv) {
        String originalString;
        // Null or empty input is returned before any Base64 or cipher work.
        if (content == null || content.length() < 1)
            return content;
        try {
            byte[] encryptedWithoutB64 = Base64.decode(content, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            SecretKeySpec skeySpec = new SecretKeySpec(cipher_key.getBytes(StandardCharsets.UTF_8), "AES");
            IvParameterSpec iv = null;
            if (cipher_iv != null && !cipher_iv.isEmpty()) {
                iv = new IvParameterSpec(cipher_iv.getBytes());
            }
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] original = cipher.doFinal(encryptedWithoutB64);
            originalString = new String(original, StandardCharsets.UTF_8);
        } catch (Exception e) {
            originalString = content;
        }
        return originalString;
    }

}
