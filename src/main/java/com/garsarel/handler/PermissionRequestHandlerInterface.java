/*
 * Callbacks for permission request outcomes, each receiving the list of permission names
 * concerned.
 */
package com.garsarel.handler;

import java.util.List;

public interface PermissionRequestHandlerInterface {
    void onDenied(List<String> lstPermission);
    void onGranted(List<String> lstPermission);
    void onDisabled(List<String> lstPermission);
}
