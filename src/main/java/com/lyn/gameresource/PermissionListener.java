/*
 * Callback for a runtime permission request: all granted, or the refused permissions.
 */
package com.lyn.gameresource;

import java.util.List;

public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermission);
}
