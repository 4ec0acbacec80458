/*
 * Runs one runtime-permission request through a fragment with no view and reports the outcome to a
 * PermissionCallback. A caller builds the fragment with newInstance, which puts the permissions
 * and a fresh request code in its arguments, then calls injectActivity. That call files the
 * callback in a static table under the code and adds the fragment to the activity. Adding the
 * fragment leads to onCreate, which issues the request. onRequestPermissionsResult then reports
 * the granted and denied subsets, drops the callback and removes the fragment.
 */
package com.lornetec.live800lib.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornetec.live800lib.util.Preconditions;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * PermissionFragment - Request the permissions
 */
public class PermissionFragment extends Fragment {
    /**
     * Callback set
     */
    private static final SparseArray<PermissionCallback> callbacks = new SparseArray<>();
    /**
     * 请求码种子
     */
    private static int requestCodeSeed = 1;

    /**
     * 获取请求码
     *
     * @return 请求码
     */
    private static int nextRequestCode() {
        // The seed starts at 1 and is bumped before use, so codes run from 2 up to 256 and then
        // wrap. For example, from 256 the bump gives 257, which exceeds 1 << 8 and resets the seed
        // to 1. A code is therefore reused only after 256 further requests.
        requestCodeSeed++;
        int maxSeed = 1 << 8;
        if (requestCodeSeed > maxSeed) {
            requestCodeSeed = 1;
        }
        return requestCodeSeed;
    }

    /**
     * A null or empty array is rejected. The arguments bundle holds both the list and the code, so
     * injectActivity, onCreate and the result handler all read the same values.
     */
    public static PermissionFragment newInstance(String[] permissions) {
        if (permissions != null && permissions.length > 0) {
            PermissionFragment fragment = new PermissionFragment();
            int requestCode = nextRequestCode();

            Bundle bundle = new Bundle();
            bundle.putStringArray("argument_permission", permissions);
            bundle.putInt("argument_request_code", requestCode);
            fragment.setArguments(bundle);
            return fragment;
        } else {
            throw new IllegalArgumentException("permissions is empty.");
        }
    }

    private void notifyGranted(String[] permissions, int[] grantResults) {
        // The callback is found only through this fragment's own request code; if none is stored,
        // nothing is reported.
        PermissionCallback callback = callbacks.get(getArguments().getInt("argument_request_code"));
        if (callback == null) {
            return;
        }

        List<String> grantedList = new LinkedList<>();
        for (int i = 0; i < grantResults.length; ++i) {
            // 0 is PackageManager.PERMISSION_GRANTED. For example, CAMERA granted and RECORD_AUDIO
            // denied gives hasPermission([CAMERA], false), and notifyDenied then reports
            // RECORD_AUDIO, so one request can fire both callbacks.
            if (grantResults[i] == 0) {
                grantedList.add(permissions[i]);
            }
        }
        // When nothing was granted, hasPermission is not called at all.
        if (grantedList.size() <= 0) {
            return;
        }
        // user has granted ALL permissions
        if (grantedList.size() == permissions.length) {
            callback.hasPermission(grantedList, true);
        } else {
            callback.hasPermission(grantedList, false);
        }
    }

    private void notifyDenied(String[] permissions, int[] grantResults) {
        PermissionCallback callback = callbacks.get(getArguments().getInt("argument_request_code"));
        if (callback == null) {
            return;
        }

        List<String> denyList = new LinkedList<>();
        List<String> deniedPermanently = new LinkedList<>();
        boolean hasPermanentlyDenied = false;
        for (int i = 0; i < grantResults.length; ++i) {
            // -1 is PackageManager.PERMISSION_DENIED; with no denials, noPermission is skipped.
            if (grantResults[i] == -1) {
                denyList.add(permissions[i]);
            }
        }
        if (denyList.size() <= 0) {
            return;
        }
        for (String deniedPermission : denyList) {
            // Each denied permission is checked again against the activity, and permanentlyDenied
            // is true if at least one of them counts as never-ask-again.
            if (PermissionRequest2.isPermanentlyDenied(getActivity(), deniedPermission)) {
                deniedPermanently.add(deniedPermission);
                hasPermanentlyDenied = true;
            }
        }
        callback.noPermission(denyList, deniedPermanently, hasPermanentlyDenied);
    }

    public void injectActivity(@NonNull Activity activity, @NonNull PermissionCallback callback) {
        Preconditions.checkNotNull("activity is null.", activity);
        Preconditions.checkNotNull("callback is null.", callback);

        // newInstance must have run first, since the permissions come only from its arguments
        // bundle.
        String[] permissions = getArguments().getStringArray("argument_permission");
        if (permissions == null || permissions.length <= 0) {
            throw new RuntimeException("please call newInstance before injectActivity method.");
        }

        // Android version < 23, and permission has register in the manifest
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below M, permissions declared in the manifest are granted at install. The callback
            // is therefore answered at once with all of them, and the fragment is never added.
            callback.hasPermission(Arrays.asList(permissions), true);
            return;
        }

        // The callback is stored before the fragment is added, because the result handler can
        // reach it only through this static table.
        callbacks.put(getArguments().getInt("argument_request_code"), callback);

        // The fragment is tagged with the activity's class name. The commit runs later, so
        // onCreate and the request follow asynchronously.
        activity.getFragmentManager().beginTransaction().add(this, activity.getClass().getName()).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance keeps this fragment, and the request it started, across
        // configuration changes instead of re-creating it.
        setRetainInstance(true);

        // Android version >= 23, request permissions
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        String[] permissions = getArguments().getStringArray("argument_permission");
        int requestCode = getArguments().getInt("argument_request_code");
        if (permissions != null && permissions.length > 0) {
            // The result comes back to onRequestPermissionsResult with this same code.
            requestPermissions(permissions, requestCode);
        } else {
            throw new IllegalArgumentException("permissions is empty.");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results carrying any other request code are ignored.
        if (requestCode != getArguments().getInt("argument_request_code")) {
            return;
        }
        // Empty arrays, which the platform delivers when a request is interrupted, end here
        // without any callback.
        if (permissions.length <= 0 || grantResults.length <= 0) {
            return;
        }

        // The granted subset is reported first and the denied subset second.
        notifyGranted(permissions, grantResults);
        notifyDenied(permissions, grantResults);

        callbacks.remove(requestCode);

        // The fragment's work ends with this result, so it is detached from the activity.
        getActivity().getFragmentManager().beginTransaction().remove(this).commit();
    }
}
