/*
 * Splits the name at the first slash into type and name, then asks the app's Resources for the id
 * within the app's own package.
 */
package com.zeus.sdk.internal.res;

import android.content.Context;

/**
 * Finds an app resource's id by its name ("type/name", or a plain name looked up as an id).
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    public static int getIdentifier(Context context, String fieldName) {
        String[] parts = fieldName.split("/", 2);
        // "drawable/icon" looks up icon as a drawable and "title" looks up title as an id; no
        // match returns 0.
        String type = parts.length == 2 ? parts[0] : "id";
        String name = parts.length == 2 ? parts[1] : parts[0];
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
