package com.zeus.core.impl.internal.crypto;

import com.zeus.core.impl.KeyType;
import com.zeus.core.impl.ZeusCore;

/**
 * Encryption with the SDK's keys. The keys and the ciphers live in the native library behind
 * ZeusCore; each call passes the key type and the direction on to it.
 */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    private static String crypt(String content, KeyType type, boolean encrypt) {
        return content == null ? "" : ZeusCore.encryptionData(content, type.ordinal(), encrypt);
    }

    public static String encryptTypeA(String content) {
        return crypt(content, KeyType.TYPE_A, true);
    }

    public static String encryptTypeB(String content) {
        return crypt(content, KeyType.TYPE_B, true);
    }

    public static String encryptTypeC(String content) {
        return crypt(content, KeyType.TYPE_C, true);
    }

    public static String decryptTypeA(String content) {
        return crypt(content, KeyType.TYPE_A, false);
    }

    public static String decryptTypeB(String content) {
        return crypt(content, KeyType.TYPE_B, false);
    }

    public static String decryptTypeC(String content) {
        return crypt(content, KeyType.TYPE_C, false);
    }

    /**
     * Encodes data the SDK stores or reports with the public key.
     */
    public static String encode(String content) {
        return encryptTypeB(content);
    }

    /**
     * Reads back what encode stored, with the private key.
     */
    public static String decode(String content) {
        return decryptTypeA(content);
    }

    /**
     * Reads back a value an earlier SDK version stored; its form is read by the same key.
     */
    public static String decodeLegacy(String content) {
        return decryptTypeA(content);
    }
}
