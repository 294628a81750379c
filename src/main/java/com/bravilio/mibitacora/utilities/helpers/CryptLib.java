/*
 * encrypt and decrypt both get their Cipher from getCipher, so a value decrypts only with the same
 * key and iv strings used to encrypt it. Each call builds a new Cipher and keeps no state between
 * calls.
 */
package com.bravilio.mibitacora.utilities.helpers;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cifrado AES-256/CBC de los cuerpos que viajan cifrados al servidor (llave: SHA-256 de la clave;
 * vector: los primeros 16 bytes del vector dado). El resultado va en Base64.
 */
public class CryptLib {

    public String encrypt(String plainText, String key, String iv) throws Exception {
        // Plain text is encoded as UTF-8 and padded with PKCS5. NO_WRAP keeps the Base64 output on
        // one line.
        byte[] encrypted = getCipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public String decrypt(String encryptedText, String key, String iv) throws Exception {
        // DEFAULT decoding also accepts the unwrapped output of encrypt. A wrong key or iv
        // surfaces as an exception from doFinal.
        byte[] decrypted = getCipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(encryptedText, Base64.DEFAULT));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private Cipher getCipher(int mode, String key, String iv) throws Exception {
        // Hashing always yields 32 bytes, so a key string of any length gives an AES-256 key.
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        // copyOf pads a short iv with zero bytes and cuts a long one. A 10-byte iv gets 6 zero
        // bytes appended. Lengths count UTF-8 bytes, not characters.
        byte[] ivBytes = Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(ivBytes));
        return cipher;
    }
}
