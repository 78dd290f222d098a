/*
 * Reads text files from the app's assets, either as one UTF-8 string or as a key/value map. A
 * missing or unreadable file behaves like an empty one.
 */
package com.zeus.core.impl.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Reads configuration files shipped in the app's assets.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The whole file as UTF-8 text, or "" when it is missing.
     */
    public static String parseAssetsFile(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips "\n" and "\r\n" alike, so every line ends in a single '\n', the
                // last one included.
                builder.append(line).append('\n');
            }
        } catch (IOException | RuntimeException e) {
            // On any failure the partly read text is discarded, so the caller sees "" and never a
            // fragment.
            return "";
        } finally {
            // The finally block closes the reader on both paths, and IoUtils.close accepts the
            // null left by a failed open.
            IoUtils.close(reader);
        }
        return builder.toString();
    }

    /**
     * Key/value pairs of the file. With needSplit each line is split at its first '=' and both
     * sides are trimmed; without, the file is read as Java properties (escapes, ':' separators).
     * Missing file: an empty map.
     */
    public static Map<String, String> parseAssetsKeyValueConfigFile(Context context, String fileName, boolean needSplit) {
        Map<String, String> result = new HashMap<>();
        String text = parseAssetsFile(context, fileName);
        if (needSplit) {
            // Empty text splits into one empty line, which has no '=', so the map stays empty.
            for (String line : text.split("\n")) {
                int index = line.indexOf('=');
                // index > 0 skips lines starting with '=' and lines without one; comment lines are
                // skipped even when they contain '='. For example, "a = b=c" gives key "a" and
                // value "b=c", and a repeated key keeps the later value.
                if (index > 0 && !line.trim().startsWith("#")) {
                    result.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
                }
            }
            return result;
        }
        Properties properties = new Properties();
        try {
            properties.load(new StringReader(text));
        } catch (IOException ignored) {
        }
        // Copying through stringPropertyNames keeps only String keys and values, into a plain
        // HashMap.
        for (String key : properties.stringPropertyNames()) {
            result.put(key, properties.getProperty(key));
        }
        return result;
    }
}
