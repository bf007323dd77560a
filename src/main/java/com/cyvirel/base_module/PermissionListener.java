package com.cyvirel.base_module;

import java.util.List;

/**
 * Answer to BaseActivity.onRuntimePermissionsAsk: onGranted when every asked permission is held,
 * otherwise onDenied with the ones the user refused.
 */
public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
