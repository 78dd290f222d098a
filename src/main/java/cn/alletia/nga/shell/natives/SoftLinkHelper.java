/*
 * Copies the ABI-specific libsoftlink.so from the APK assets into a folder under the app's data
 * directory, loads it once per process, and then exposes the native link operations through a
 * lazily created shared instance. extractAndLoad drives the work: selectAbi picks and caches the
 * asset subfolder, the file is copied, and loadLibrary calls System.load. A system property keyed
 * by the library's absolute path records that it was loaded, and the copy step reads the same key.
 * The native methods resolve only after extractAndLoad has loaded the library; calling them
 * earlier fails with UnsatisfiedLinkError.
 */
package cn.alletia.nga.shell.natives;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.alletia.nga.shell.core.config.AssetPaths;
import cn.alletia.nga.shell.core.result.ResultCode;
import cn.alletia.nga.shell.core.result.SdkResult;
import cn.alletia.nga.shell.log.SdkLog;
import cn.alletia.nga.shell.util.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class SoftLinkHelper {

    /**
     * Serves both as the asset file name inside each ABI folder and as the name of the extracted
     * copy.
     */
    private static final String LIB_NAME = "libsoftlink.so";
    /**
     * Process-wide ABI folder chosen on the first selectAbi call; later calls reuse it without
     * listing assets again.
     */
    private static String cachedAbi = null;

    /**
     * Weakly held, so the instance can be collected when no caller keeps it, and the next
     * getInstance builds a new one.
     */
    private static WeakReference<SoftLinkHelper> instance = null;

    public static final SoftLinkHelper getInstance() {
        // The referent is read once into a local so the null check and the returned value refer to
        // the same object.
        SoftLinkHelper helper = (instance == null) ? null : instance.get();
        if (helper == null) {
            helper = new SoftLinkHelper();
            instance = new WeakReference<SoftLinkHelper>(helper);
        }
        return helper;
    }

    private SoftLinkHelper() {
    }

    public native boolean createLink(String source, String dest);

    public native String readLink(String dest);

    public native boolean removeLink(String dest);

    /**
     * Returns true with LOAD_SO_LIB_SUCCESS, or false with message 200 (folder not created), 201
     * (copy failed) or 202 (load failed); the ABI sub-result is attached whenever the ABI was
     * selected.
     */
    public final SdkResult<Boolean> extractAndLoad(Context context) {
        final long startTime = System.currentTimeMillis();
        SdkResult<Boolean> sdkResult;
        final String libDirRelative = AssetPaths.LIBS_DIR;
        // The folder sits beside the files directory: with filesDir /data/data/pkg/files it
        // becomes /data/data/pkg plus separator plus LIBS_DIR, the same relative name used as the
        // asset folder.
        final String libDirAbsolute = context.getFilesDir().getParent() + File.separator + libDirRelative;
        File libDirFile = new File(libDirAbsolute);
        // 存在本地文件时，删除本地文件
        if (libDirFile.exists() && libDirFile.isFile()) {
            // A plain file at this path would make mkdirs fail; if it cannot be deleted, the else
            // branch reports code 200.
            libDirFile.delete();
        }
        // 创建本地文件夹
        if (libDirFile.exists() || libDirFile.mkdirs()) {
            // 从assets中释放 so库
            SdkResult<String> abiResult = selectAbi(context, libDirRelative);
            // For ABI armeabi this opens LIBS_DIR/armeabi/libsoftlink.so from assets; selectAbi
            // falls back to armeabi when nothing better matches.
            String sourceLibName = libDirRelative + File.separator + abiResult.getData() + File.separator + LIB_NAME;
            String targetLibName = libDirAbsolute + File.separator + LIB_NAME;
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                // Opened inside the try, so a missing asset becomes an IOException and the result
                // code 201.
                inputStream = context.getApplicationContext().getAssets().open(sourceLibName);
                // A copy this process already loaded (see loadLibrary) is mapped and in use, so it
                // is not written again.
                if (!"true".equals(System.getProperty(targetLibName, "false"))) {
                    // Opened with append false, so an older copy is truncated and fully rewritten.
                    outputStream = new FileOutputStream(targetLibName, false);
                    byte[] buf = new byte[4096];
                    int byteNumberRead = 0;
                    while ((byteNumberRead = inputStream.read(buf)) > 0) {
                        outputStream.write(buf, 0, byteNumberRead);
                    }
                }
            } catch (IOException e) {
                sdkResult = new SdkResult<Boolean>(false);
                sdkResult.setStartTime(startTime);
                sdkResult.setResultCode(ResultCode.LOAD_SO_LIB_FAILURE);
                sdkResult.addMessage(201, "release %s fail", LIB_NAME);
                sdkResult.addThrowable(e);
                sdkResult.addSubResult(abiResult);
                return sdkResult;
            } finally {
                // Runs on the early return too, and closes the output before loading so the file
                // on disk is complete.
                IoUtils.closeQuietly(outputStream);
                IoUtils.closeQuietly(inputStream);
            }
            // 加载so库
            try {
                loadLibrary(targetLibName);

                sdkResult = new SdkResult<Boolean>(true);
                sdkResult.setStartTime(startTime);
                sdkResult.setResultCode(ResultCode.LOAD_SO_LIB_SUCCESS);
                sdkResult.addSubResult(abiResult);
            } catch (Throwable e) {
                sdkResult = new SdkResult<Boolean>(false);
                sdkResult.setStartTime(startTime);
                sdkResult.setResultCode(ResultCode.LOAD_SO_LIB_FAILURE);
                sdkResult.addMessage(202, "load %s fail", LIB_NAME);
                sdkResult.addThrowable(e);
                sdkResult.addSubResult(abiResult);
            }
        } else {
            sdkResult = new SdkResult<Boolean>(false);
            sdkResult.setStartTime(startTime);
            sdkResult.setResultCode(ResultCode.LOAD_SO_LIB_FAILURE);
            sdkResult.addMessage(200, "create so libs folder fail: " + libDirAbsolute);
        }

        return sdkResult;
    }

    /**
     * 选取so库目录
     * <p/>
     * {@link android.os.Build#CPU_ABI}或{@link android.os.Build#CPU_ABI2}
     */
    private SdkResult<String> selectAbi(Context context, String libDirRelative) {
        // Data starts as armeabi so the result carries a folder name even before the lookup.
        SdkResult<String> result = new SdkResult<String>("armeabi");
        result.setStartTime(System.currentTimeMillis());
        if (TextUtils.isEmpty(cachedAbi)) {
            cachedAbi = "armeabi";

            // 获取系统支持的abi列表,按照优先级从高到低依次排列;
            // 取apk中支持并且优先级最高的abi;
            // 默认为armeabi;
            String[] sysSuitAbis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
            try {
                // 数组列表不具备contains方法
                String apkLibs[] = context.getAssets().list(libDirRelative);
                // Tries CPU_ABI before CPU_ABI2 and takes the first that matches an asset folder
                // name; with CPU_ABI arm64-v8a, CPU_ABI2 armeabi-v7a and folders armeabi and
                // armeabi-v7a, the result is armeabi-v7a.
                outer:
                for (String abi : sysSuitAbis) {
                    for (String item : apkLibs) {
                        if (abi.equals(item)) {
                            cachedAbi = abi;
                            break outer;
                        }
                    }
                }
                // Reported as success even when no folder matched and armeabi is kept.
                result.setCode(ResultCode.GET_CPU_ABI_SUCCESS);
            } catch (IOException e) {
                // On a listing failure cachedAbi stays armeabi and is cached, so later calls
                // report success; this message lists both system ABIs, for example
                // arm64-v8a,armeabi-v7a after the trailing comma is dropped.
                StringBuilder builder = new StringBuilder();
                for (String item : sysSuitAbis) {
                    builder.append(item).append(",");
                }
                if (builder.length() > 0) {
                    builder.setLength(builder.length() - 1);
                }
                result.setCode(ResultCode.GET_CPU_ABI_FAILURE);
                result.addMessage(300, "can not find out the abi:%s", builder.toString());
                result.addThrowable(e);
            }
        } else {
            result.setCode(ResultCode.GET_CPU_ABI_SUCCESS);
        }

        SdkLog.info("useAbi:" + cachedAbi);
        result.setData(cachedAbi);
        return result;
    }

    /**
     * 加载so库.<br/>
     * 若已加载过同一路径的so库,则不再加载.
     *
     * @param name so库的路径
     */
    private void loadLibrary(String name) throws Exception {
        // The property is process-wide and keyed by absolute path, so another instance or caller
        // asking for the same path skips System.load.
        String state = System.getProperty(name, "false");
        if ("true".equals(state)) {
            SdkLog.warn("load " + String.format("%1$s has loaded", name));
        } else {
            System.load(name);
            // Set only after System.load returns, so a failed load leaves the flag false and the
            // next extractAndLoad copies and loads again.
            System.setProperty(name, "true");
            SdkLog.info("load " + String.format("%1$s success", name));
        }
    }
}
