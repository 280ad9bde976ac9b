/*
 * Contract for showing an image from any source, which may be null, in a given ImageView.
 */
package com.minovio.health.widget.basetools.scissors;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ImageDisplayer {

    void display(@Nullable Object source, @NonNull ImageView target);
}
