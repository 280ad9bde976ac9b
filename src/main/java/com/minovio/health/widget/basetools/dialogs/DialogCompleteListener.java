package com.minovio.health.widget.basetools.dialogs;

/**
 * The button a dialog was closed with (the dialog's own numbering, mostly 1 = left/cancel,
 * 2 = right/confirm). A CommonCompleteListener under the name the chat screens use.
 */
public interface DialogCompleteListener extends CommonCompleteListener {
}
