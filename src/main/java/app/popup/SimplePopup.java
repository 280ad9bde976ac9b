/*
 * Declares an empty PopupWindow subclass that adds nothing of its own.
 */
package app.popup;

import android.widget.PopupWindow;

public class SimplePopup extends PopupWindow {
}
