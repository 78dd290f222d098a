/*
 * Closes a Closeable and discards any IOException; a null argument is ignored.
 */
package com.zeus.core.impl.utils;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    private IoUtils() {
    }

    /**
     * Closes quietly; null is allowed.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                // IOException is swallowed, but a RuntimeException from close still reaches the
                // caller.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
