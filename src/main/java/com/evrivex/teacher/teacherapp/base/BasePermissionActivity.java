/*
 * Runtime permission helper layered on BaseActivity. checkPermission runs the listener at once
 * when every requested permission is held; otherwise it asks EasyPermissions to request them under
 * RC_PERM, with the given string resource as the explanation. The platform's result is forwarded
 * to EasyPermissions with this activity as the callback target, and onPermissionsAllGranted then
 * runs the same stored listener.
 */
package com.evrivex.teacher.teacherapp.base;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.evrivex.teacher.teacherapp.R;

import java.util.List;

@SuppressWarnings("ALL")
/**
 * @desc:基类 动态权限申请
 */

public abstract class BasePermissionActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    // 权限的requestCode
    protected static final int RC_PERM = 123;
    public interface CheckPermListener {
        void superPermission();
    }
    /**
     * Only the latest listener is kept. A second checkPermission before the first request finishes
     * replaces it, so a later grant runs the newer one.
     */
    private CheckPermListener mListener;
    public void checkPermission(CheckPermListener listener, int resString, String... mPerms) {
        mListener = listener;
        if (EasyPermissions.hasPermissions(this, mPerms)) {
            if (mListener != null) {
                mListener.superPermission();
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(resString),
                    RC_PERM, mPerms);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionsAllGranted() {
        // Ignores which request completed and runs whatever listener is stored. The null guard
        // matters because checkPermission may have been given null.
        if (mListener != null) {
            mListener.superPermission();
        }
    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this,
                getString(R.string.perm_tip),
                R.string.setting,
                R.string.cancel, null, perms);
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

}
