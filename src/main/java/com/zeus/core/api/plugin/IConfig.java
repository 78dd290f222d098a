/*
 * Read side of the online config for plugins. The typed getters never signal absence, so a caller
 * cannot tell a missing key from one that holds the default.
 */
package com.zeus.core.api.plugin;

/**
 * Online config: typed reads of a key, each with its type's default when the key is absent or
 * malformed.
 */
public interface IConfig {

    boolean getBoolean(String key);

    byte[] getByteArray(String key);

    double getDouble(String key);

    float getFloat(String key);

    int getInt(String key);

    long getLong(String key);

    String getString(String key);

    void setAdPlatform(String adPlatform);
}
