// Stands in for Grant (com.anthonycr.grant), which no registry serves: what to do once requested permissions
// are all granted, or when one is denied. Called on the main thread.
package com.anthonycr.grant;

public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
