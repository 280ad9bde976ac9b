/*
 * Callback interface passing an untyped object when something is dismissed.
 */
package callbacks;

public interface OnDismissListener {
    void onDismiss(Object object);
}
