package com.zeus.core.impl;

/**
 * <p>Description: 读取秘钥时，告诉读取逻辑的地方，需要读哪个秘钥（秘钥A、B）</p>
 */

public enum KeyType {
    /**
     * 私钥
     */
    TYPE_A,
    /**
     * 公钥
     */
    TYPE_B,
    /**
     * MD5加签秘钥
     */
    TYPE_C
}
