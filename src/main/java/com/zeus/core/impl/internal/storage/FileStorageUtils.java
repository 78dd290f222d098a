/*
 * Reads and writes small UTF-8 text files at full paths, and checks the external-storage write
 * permission. Failures never reach the caller: a read gives null and a write is dropped.
 */
package com.zeus.core.impl.internal.storage;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Small text files the SDK keeps, e.g. the device id.
 */
public final class FileStorageUtils {

    private FileStorageUtils() {
    }

    public static boolean hasStoragePermission(Context context) {
        // Checks WRITE_EXTERNAL_STORAGE for the calling process or for this app itself.
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The file's text, or null when there is none.
     */
    public static String readFile(String path) {
        // A null path, a missing path or a directory all give null without touching the stream
        // APIs.
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            // The whole file is read in one go and decoded as UTF-8.
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void writeFile(String path, String text) {
        try {
            File file = new File(path);
            // A bare file name has no parent, so getParentFile gives null and the
            // NullPointerException is caught, which means nothing is written; a failed mkdirs
            // shows up as an IOException from the write.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            // the id is kept in memory for this run
        }
    }
}
