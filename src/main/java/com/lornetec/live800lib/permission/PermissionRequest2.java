/*
 * Builds and runs a one-shot runtime-permission request for an activity, and offers static checks
 * of permission state. A caller chains with, addPermission or addPermissions and optionally
 * setReasonPermission, then calls request once. request checks every permission against the
 * manifest list, then answers at once if the platform is below M or everything is already granted.
 * Otherwise it hands the permissions to a PermissionFragment, optionally after a reason dialog.
 * Each static check first confirms that the permission is declared in the manifest, read into a
 * shared static set, and throws if it is not.
 */
package com.lornetec.live800lib.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lornetec.live800lib.theme.ChatTheme;
import com.lornetec.live800lib.util.Preconditions;
import com.lornetec.live800lib.live800sdk.sdk.LivOnConfirmedListener;
import com.lornetec.live800lib.live800sdk.sdk.LivPermissionReasonDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 申请权限
 */
public class PermissionRequest2 {
    /**
     * 申请的权限集合
     */
    private Set<String> permissions = new HashSet<>(4);
    /**
     * activity
     */
    private Activity activity;
    /**
     * android 的AndroidManifest.xml 文件拥有权限的集合
     */
    private static final Set<String> manifestPermissions = new HashSet<>();
    /**
     * 权限对应的说明信息
     */
    private LivPermissionReasonDialog.Permission reasonPermission;

    /**
     * An instance cannot be built without an activity.
     */
    private PermissionRequest2(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null.");
        }
        this.activity = activity;
    }

    /**
     * Creates a {@link PermissionRequest2}.
     *
     * @param activity the activity you want to request permissions.
     */
    public static PermissionRequest2 with(Activity activity) {
        return new PermissionRequest2(activity);
    }

    /**
     * 获取AndroidManifest.xml中的权限列表
     *
     * @param context context
     * @return 返回的是该应用请求的权限集合
     */
    private static Set<String> getManifestPermissions(Context context) {
        // The manifest list is read once and kept in the static set. If the manifest declares no
        // permissions, the set stays empty and the package info is fetched again on every call.
        if (!manifestPermissions.isEmpty()) {
            return manifestPermissions;
        }

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // GET_PERMISSIONS is needed for requestedPermissions to be filled. A
            // NameNotFoundException for the app's own package is rethrown unchecked.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] permissions = packageInfo.requestedPermissions;
            if (permissions != null && permissions.length != 0) {
                Collections.addAll(manifestPermissions, permissions);
            }
            return manifestPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("getPackageInfo failed.", e);
        }
    }

    /**
     * 当前的权限是否被永久拒绝
     *
     * @param activity   activity
     * @param permission 权限
     * @return 状态
     */
    public static boolean isPermanentlyDenied(Activity activity, String permission) {
        Preconditions.checkNotNull("activity is null.", activity);
        Preconditions.checkNotNull("permission is null.", (Object) permission);
        // An undeclared permission throws here, before the SDK level is even checked.
        checkRegistered(activity, permission);

        /**
         * Android 版本号是否大于等于23
         */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        // A permission that is denied and has no rationale to show is read as never-ask-again.
        // PermissionFragment calls this only for permissions that just came back denied.
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED
                && !activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * 当前权限是否被同意
     *
     * @param context    context
     * @param permission 权限
     * @return 当前状态
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        Preconditions.checkNotNull("context is null.", context);
        Preconditions.checkNotNull("permission is null.", (Object) permission);
        checkRegistered(context, permission);

        /**
         * Android 版本号是否大于等于23
         */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below M, a declared permission is granted at install, so passing the registration
            // check means granted.
            return true;
        }

        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 当前权限集合是否都被同意
     *
     * @param context    context
     * @param permission 权限
     * @return 当前状态
     */
    public static boolean hasAllPermissions(@NonNull Context context, @NonNull List<String> permission) {
        Preconditions.checkNotNull("context is null.", context);
        // An empty list also throws here, before the SDK check.
        checkAllRegistered(context, permission);

        /**
         * Android 版本号是否大于等于23
         */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // The loop stops at the first denial; for example, [CAMERA granted, RECORD_AUDIO denied]
        // returns false on the second entry.
        for (String s : permission) {
            if (context.checkSelfPermission(s) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }

        return true;
    }

    /**
     * 检查manifest文件中是否注册有该权限
     * @param context context用于获取 AndroidManifest.xml中的权限列表
     * @param permission 检查当前权限是否注册
     */
    private static void checkRegistered(@NonNull Context context, @NonNull String permission) {
        Preconditions.checkNotNull("requestPermissions is empty.", (Object) permission);

        Set<String> manifestPermissions = getManifestPermissions(context);
        // Throws for the first name missing from the cached manifest set.
        if (!manifestPermissions.contains(permission)) {
            throw new RuntimeException(permission + ": Permissions are not registered in the manifest file.");
        }
    }

    /**
     * 检查manifest文件中是否注册有该权限
     * @param context context用于获取 AndroidManifest.xml中的权限列表
     * @param permissions 检查当前权限是否注册
     */
    private static void checkAllRegistered(@NonNull Context context, @NonNull List<String> permissions) {
        // Null and empty lists are both rejected with the same message.
        if (permissions != null && permissions.size() > 0) {
            Set<String> manifestPermissions = getManifestPermissions(context);
            for (String permission : permissions) {
                if (!manifestPermissions.contains(permission)) {
                    throw new RuntimeException(permission + ": Permissions are not registered in the manifest file.");
                }
            }
        } else {
            throw new RuntimeException("requestPermissions is empty.");
        }
    }

    /**
     * Set the reason permission.
     * @param reasonPermission reason permission
     */
    public PermissionRequest2 setReasonPermission(LivPermissionReasonDialog.Permission reasonPermission) {
        this.reasonPermission = reasonPermission;
        return this;
    }

    /**
     * Add one permission which you want to request.
     * @param permission permission
     */
    public PermissionRequest2 addPermission(@NonNull String permission) {
        // Null or empty names are rejected. Adding a name twice keeps one entry, because the
        // backing field is a set.
        if (TextUtils.isEmpty(permission)) {
            throw new IllegalArgumentException("permission is empty.");
        }
        this.permissions.add(permission);
        return this;
    }

    /**
     * Add some permissions which you want to request.
     * @param permissions permissions
     */
    public PermissionRequest2 addPermissions(@NonNull String[] permissions) {
        if (permissions != null && permissions.length > 0) {
            // Names are not checked here; request later throws for any name that is not in the
            // manifest.
            this.permissions.addAll(Arrays.asList(permissions));
            return this;
        } else {
            throw new IllegalArgumentException("permissions is empty.");
        }
    }

    /**
     * request the permissions added.
     *
     * @param callback Callback of request result
     */
    public void request(@NonNull PermissionCallback callback) {
        // The finally block clears activity and permissions on every path, so an instance serves
        // one request. A second call finds activity null and throws.
        try {
            if (callback == null) {
                throw new IllegalArgumentException("callback is null.");
            }
            if (activity != null) {
                checkAllRegistered(activity, new ArrayList<String>(permissions));
            } else {
                throw new RuntimeException("The LIVPermissions class is not reusable. Do not use LIVPermissions as member variables.");
            }

            // Android version < 23, and permission has registered in the manifest
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Below M, every declared permission counts as granted.
                callback.hasPermission(new ArrayList<String>(permissions), true);
                return;
            }

            // Android version >= 23, and check all permissions have been granted
            if (!hasAllPermissions(activity, new ArrayList<String>(permissions))) {
                // The array and act are copied into locals before the finally clears the fields,
                // because the dialog's confirm runs later and must still see them. Array order
                // follows the set's iteration order, not insertion order.
                String[] permissionArr = permissions.toArray(new String[permissions.size()]);
                Activity act = activity;
                // 开关打开且设置了权限说明时，先显示权限说明弹框
                if (ChatTheme.getInstance().showAgentAvatar && reasonPermission != null) {
                    // 进行系统相关的权限说明提示弹框
                    PermissionUtil.showPermissionReasonDialog(act, reasonPermission, new LivOnConfirmedListener() {
                        @Override
                        public void onConfirmed() {
                            // This runs only on confirmation; cancelling the reason dialog ends
                            // the request without calling the callback.
                            PermissionFragment.newInstance(permissionArr).injectActivity(act, callback);
                        }
                    });
                } else {
                    // The reason dialog is skipped when the theme flag is off or no reason was
                    // set.
                    PermissionFragment.newInstance(permissionArr).injectActivity(act, callback);
                }
            } else {
                // If everything is already granted, no fragment is added and the callback gets the
                // full list with hasAll true.
                callback.hasPermission(new ArrayList<String>(permissions), true);
            }
        } finally {
            activity = null;
            permissions.clear();
        }
    }
}
