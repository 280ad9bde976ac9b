package com.minovio.health.widget.basetools.dialogs;

/**
 * The button a dialog was closed with, as CommonCompleteListener reports it; the name the record
 * screens use.
 */
public interface CommonDialogCallback extends CommonCompleteListener {
}
