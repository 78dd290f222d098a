/*
 * isEmpty treats a null list the same as an empty one.
 */
package com.zeus.config.util;

import java.util.List;

/**
 * List工具类
 */
public final class ListUtils {

    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
