/*
 * No-op implementation of PermissionRequestHandlerInterface, so callers can extend it and override
 * only the outcomes they handle.
 */
package com.garsarel.handler;

import java.util.List;

public class PermissionRequestHandler implements PermissionRequestHandlerInterface {


    @Override
    public void onDenied(List<String> lstPermission) {

    }

    @Override
    public void onGranted(List<String> lstPermission) {

    }

    @Override
    public void onDisabled(List<String> lstPermission) {

    }
}
