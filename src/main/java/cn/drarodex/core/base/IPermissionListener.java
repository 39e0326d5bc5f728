/*
 * Reports success, or a list naming each denied permission.
 */
package cn.drarodex.core.base;

import java.util.List;

public interface IPermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
