package permission;

/**
 * Answer to a PermissionManager request: onGranted() once every permission asked for is held,
 * onDenied(permission) with the first one the user refused.
 */
public interface PermissionCallback {

    void onGranted();

    void onDenied(String permission);
}
