/*
 * Keeps one ordered, duplicate-free set of runtime permissions, shared by the whole process. init
 * seeds it with the dangerous permissions the app's manifest requests. addPermission and
 * removePermission then adjust it, and requestPermission asks the player for whatever is still not
 * granted. The order matters: a permission removed before init is added back by init if it is
 * declared and dangerous.
 */
package com.zeus.core.impl.permission;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;

import com.zeus.core.ZeusSDK;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The runtime permissions the SDK asks the player for: the dangerous ones the app declares,
 * plus those added, less those removed.
 */
public final class PermissionHelper {

    /**
     * The request code passed to requestPermissions, which the activity's
     * onRequestPermissionsResult receives back.
     */
    private static final int REQUEST_CODE = 0x2e05;

    /**
     * LinkedHashSet keeps the insertion order for the dialog and ignores duplicates, so calling
     * init twice adds nothing new.
     */
    private static final Set<String> permissions = new LinkedHashSet<>();

    private PermissionHelper() {
    }

    /**
     * Reads the app's own package info with its requested permissions and keeps only those whose
     * protection level is dangerous.
     */
    public static void init() {
        PackageManager manager = ZeusSDK.getInstance().getContext().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(ZeusSDK.getInstance().getContext().getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest declares no permissions.
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (isDangerous(manager, permission)) {
                        permissions.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static boolean isDangerous(PackageManager manager, String permission) {
        try {
            PermissionInfo info = manager.getPermissionInfo(permission, 0);
            // Masking with PROTECTION_MASK_BASE drops the extra flag bits, so a dangerous
            // permission that also carries flags still counts; a permission the system does not
            // know counts as not dangerous.
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void addPermission(String permission) {
        permissions.add(permission);
    }

    public static void removePermission(String permission) {
        permissions.remove(permission);
    }

    /**
     * Asks for those not granted yet; nothing happens when all are granted.
     */
    public static void requestPermission(Activity activity) {
        // Below API 23 (M) permissions are granted at install time, so there is nothing to ask for
        // at run time.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // Only the missing permissions are requested, in the set's order, under REQUEST_CODE.
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
