/*
 * Produces a device identifier kept in files under both external storage and the app's internal
 * files directory, and caches it in a static field for the life of the process. getUUID looks
 * first for the current UUID3 file, then the older UUID2 and UUID files, decoding each with the
 * matching CryptoUtils routine. If none holds a usable value, it derives a name-based UUID from
 * the IMEI, the Android ID or a fallback device id, or draws a random one. Whatever it settles on
 * is written in encoded form to the UUID3 path in both locations by saveUUID.
 */
package com.zeus.core.impl.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.zeus.core.impl.internal.crypto.CryptoUtils;
import com.zeus.core.impl.internal.device.identity.fallback.FallbackIdProvider;
import com.zeus.core.impl.internal.storage.FileStorageUtils;
import com.zeus.core.utils.DeviceUtils;
import com.zeus.core.utils.LogUtils;

import java.io.File;
import java.util.UUID;

public class UUIDUtils {

    private static final String TAG = UUIDUtils.class.getName();

    /**
     * Cached result; once non-empty, later getUUID calls skip all file access.
     */
    private static String sUUID;

    private static String sUUIDPath1 = File.separator + "zeus"
                                       + File.separator + "UUID";

    private static String sUUIDPath2 = File.separator + "zeus"
                                       + File.separator + "UUID2";

    private static String sUUIDPath3 = File.separator + "zeus"
                                       + File.separator + "UUID3";

    private static final String CHARSET_NAME = "UTF-8";

    /**
     * Returns the external storage root only while it is mounted; any exception is swallowed and
     * yields null.
     */
    private static String getExternalSdCardPath() {
        String path = null;

        try {
            boolean sdCardExist = Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED);
            if (sdCardExist) {
                File sdDir = Environment.getExternalStorageDirectory();
                path = sdDir.getAbsolutePath();
            }
        } catch (Exception e) {
            /* nothing */
        }

        return path;
    }

    private static String getInternalFileDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Null unless FileStorageUtils reports storage permission and external storage is mounted, so
     * without permission only internal copies are read and written.
     */
    private static String getSdCardDir(Context context) {
        String sDname = null;

        try {
            boolean externalStoragePermission = FileStorageUtils.hasStoragePermission(context);

            if (externalStoragePermission) {
                sDname = getExternalSdCardPath();
            }
        } catch (Exception e) {
            /* nothing */
        }

        return sDname;
    }

    /**
     * 思路： 1.依次读取外存/内存的 UUID3->UUID2->UUID1
     * 2.读取成功后保存到内外存对应新路径:UUID3
     * 3.读取失败后，生成新的UUID并保存到内外存对应新路径:UUID3
     */
    public static String getUUID(Context context) {
        if (TextUtils.isEmpty(sUUID)) {
            String targetStr = null;
            String uuidString = null;
            String sdCardPath = getSdCardDir(context);
            // targetStr is only reassigned when a directory is known, so otherwise the previous
            // path, or null, is what readFile receives.
            if (!TextUtils.isEmpty(sdCardPath)) {
                targetStr = sdCardPath + sUUIDPath3;
            }

            // 1.读取 外存 uuid 3
            String storeStr = FileStorageUtils.readFile(targetStr);
            if (TextUtils.isEmpty(storeStr)) {
                // 2.读取 内存 uuid 3
                String filePath = getInternalFileDir(context);
                if (!TextUtils.isEmpty(filePath)) {
                    targetStr = filePath + sUUIDPath3;
                }

                storeStr = FileStorageUtils.readFile(targetStr);
            }

            // Only reached when neither UUID3 copy exists; the UUID2 and UUID copies are each
            // tried external first, then internal.
            if (TextUtils.isEmpty(storeStr)) {
                // 3.读取 外存 uuid 2
                sdCardPath = getSdCardDir(context);
                if (!TextUtils.isEmpty(sdCardPath)) {
                    targetStr = sdCardPath + sUUIDPath2;
                }

                storeStr = FileStorageUtils.readFile(targetStr);
                if (TextUtils.isEmpty(storeStr)) {
                    // 4.读取 内存 uuid 2
                    String filePath = getInternalFileDir(context);
                    if (!TextUtils.isEmpty(filePath)) {
                        targetStr = filePath + sUUIDPath2;
                    }

                    storeStr = FileStorageUtils.readFile(targetStr);
                }

                if (TextUtils.isEmpty(storeStr)) {
                    // 5.读取 外存 uuid 1
                    sdCardPath = getSdCardDir(context);
                    if (!TextUtils.isEmpty(sdCardPath)) {
                        targetStr = sdCardPath + sUUIDPath1;
                    }

                    storeStr = FileStorageUtils.readFile(targetStr);
                    if (TextUtils.isEmpty(storeStr)) {
                        // 6.读取 内存 uuid 1
                        String filePath = getInternalFileDir(context);
                        if (!TextUtils.isEmpty(filePath)) {
                            targetStr = filePath + sUUIDPath1;
                        }

                        storeStr = FileStorageUtils.readFile(targetStr);
                    }

                    // Content of the oldest file is taken as the identifier without decoding.
                    uuidString = storeStr;
                    // 排除已知的无效默认值
                    if (TextUtils.isEmpty(storeStr)
                            || "cad25729-ddc3-3ee5-9dad-f1b84807c9b2".equals(storeStr)) {
                        // Reached when no stored value exists or the stored value equals the
                        // excluded constant. nameUUIDFromBytes gives the same UUID for the same
                        // input, so a device with a stable IMEI or Android ID gets the same
                        // identifier back even after every file is deleted.
                        final String IMEI_STRING = DeviceUtils.getIMEI(context);

                        try {
                            UUID uuid = null;
                            // isValidIMEI rejects an empty IMEI and one made of a single repeated
                            // character.
                            if (isValidIMEI(IMEI_STRING)) {
                                uuid = UUID.nameUUIDFromBytes(IMEI_STRING
                                        .getBytes(CHARSET_NAME));
                            } else {
                                final String ANDROID_ID_STRING = DeviceUtils
                                        .getAndroidId(context);
                                // An empty Android ID, or one equal to this constant, moves on to
                                // the fallback device id, and a random UUID is used only when that
                                // is empty too.
                                if (TextUtils.isEmpty(ANDROID_ID_STRING)
                                        || "9774d56d682e549c"
                                        .equals(ANDROID_ID_STRING)) {
                                    final String androidIDWorkaroundDeviceId
                                            = FallbackIdProvider.getFallbackDeviceId();

                                    if (!TextUtils
                                            .isEmpty(androidIDWorkaroundDeviceId)) {
                                        uuid = UUID.nameUUIDFromBytes(
                                                androidIDWorkaroundDeviceId.getBytes(
                                                        CHARSET_NAME));
                                    } else {
                                        uuid = UUID.randomUUID();
                                    }
                                } else {
                                    uuid = UUID.nameUUIDFromBytes(ANDROID_ID_STRING
                                            .getBytes(CHARSET_NAME));
                                }
                            }

                            uuidString = uuid.toString();
                        } catch (Exception e) {
                            // Covers failures while getting bytes or deriving the UUID; the random
                            // value is still saved below, so it becomes the stored identifier.
                            uuidString = UUID.randomUUID().toString();
                        }
                    }
                } else {
                    // 解码 uuid 2 中保存的内容
                    uuidString = CryptoUtils.decodeLegacy(storeStr);
                }

                // An identifier found in an older file or newly derived is encoded and written to
                // both UUID3 paths, so the next run finds it in the first lookup.
                if (!TextUtils.isEmpty(uuidString)) {
                    sUUID = uuidString;
                    String saveStr = CryptoUtils.encode(uuidString);
                    // 成功保存到内外存新路径
                    saveUUID(context, saveStr);
                }

            } else {
                // 已经存在：解码 uuid 3 中保存的内容
                uuidString = CryptoUtils.decode(storeStr);
                sUUID = uuidString;
                // 成功保存到内外存新路径
                saveUUID(context, storeStr);
            }

            LogUtils.d(TAG, "[uuid] " + sUUID);
        }

        // If nothing usable was cached, a fresh random UUID is returned without being stored, and
        // the next call repeats the whole file lookup.
        if (TextUtils.isEmpty(sUUID)) {
            return UUID.randomUUID().toString();
        }
        return sUUID.trim();

    }

    /**
     * Returns true only for a non-empty string with at least two different characters: "123" is
     * valid, while "000" and "7" are not.
     */
    private static boolean isValidIMEI(final String imei) {
        boolean ret = true;
        if (!TextUtils.isEmpty(imei)) {
            char firstChar = imei.charAt(0);
            //不能全相同
            for (int i = 1; i < imei.length(); i++) {
                char iChar = imei.charAt(i);
                if (firstChar != iChar) {
                    return ret;
                }
            }
        }

        return false;
    }

    /**
     * Writes to external storage only when getSdCardDir gives a path, then to the internal files
     * directory; the string is written unchanged, so callers pass it already encoded.
     */
    private static void saveUUID(Context context, String uuid) {
        String targetStr;
        //  sdCard
        String sdCardPath = getSdCardDir(context);
        if (!TextUtils.isEmpty(sdCardPath)) {
            targetStr = sdCardPath + sUUIDPath3;
            FileStorageUtils.writeFile(targetStr, uuid);
        }

        String filePath = getInternalFileDir(context);
        if (!TextUtils.isEmpty(filePath)) {
            targetStr = filePath + sUUIDPath3;
            FileStorageUtils.writeFile(targetStr, uuid);
        }

    }
}
