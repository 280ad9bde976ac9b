/*
 * Abstract base View with the three usual constructors; setSrcResource has an empty body here, so
 * a subclass that does not override it ignores the bitmap.
 */
package com.minovio.health.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

public abstract class PhotoFrameView extends View {
    public PhotoFrameView(Context context) {
        super(context);
    }

    public PhotoFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSrcResource(Bitmap bitmap){

    }
}
