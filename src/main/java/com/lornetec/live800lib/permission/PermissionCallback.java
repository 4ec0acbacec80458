package com.lornetec.live800lib.permission;

import java.util.List;

/**
 * Permission callback
 */
public interface PermissionCallback {
    /**
     * The hasPermission method will be called in these cases:
     * 1 用户授予了此次申请的全部权限   The user has granted the permissions you requested;
     * 2 用户之前已经授予了app这些权限  The user has previously granted you the permissions;
     * 3 用户授予了此次申请的部分权限   The user has granted part of the permissions you requested.
     *
     * @param grantedPermissions 用户授予的权限  The user has granted the permissions
     * @param hasAll             是否是用户授予此次申请的全部权限 Whether the user has granted all permissions you requested.
     */
    void hasPermission(List<String> grantedPermissions, boolean hasAll);

    /**
     * 用户明确拒绝了权限请求，或者用户之前已经禁止了此权限. The user has denied the permissions request,
     * or had previously forbidden to grant you this permission(s).
     *
     * @param deniedPermissions        用户明确拒绝的权限   Partial or all permissions
     *                                 the user has denied you or forbidden to grant.
     * @param neverAskAgainPermissions 用户勾选了不在提示的权限 These permissions has been user select never ask again
     * @param permanentlyDenied        true: 有权限被用户勾选了不在提示 Some permissions have been forbidden to grant
     */
    void noPermission(List<String> deniedPermissions, List<String> neverAskAgainPermissions, boolean permanentlyDenied);
}
