package popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built from a layout: the builder inflates the layout, sizes the window, sets its
 * animation, and hands the inflated view to a {@link PopupViewListener} to fill in. With a
 * background alpha set, the host activity's window is dimmed to it while the popup shows.
 */
public class CustomPopupWindow extends PopupWindow {

    /** Default dimming when the dark background is enabled without an alpha. */
    private static final float DEFAULT_DARK_ALPHA = 0.7f;

    private final Context context;
    private float bgAlpha = 1f;

    private CustomPopupWindow(Context context, View contentView, int width, int height) {
        super(contentView, width, height);
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        darken();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        darken();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1f);
    }

    private void darken() {
        if (bgAlpha < 1f) {
            setWindowAlpha(bgAlpha);
        }
    }

    private void setWindowAlpha(float alpha) {
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    /** Fills in the popup's inflated layout. */
    public interface PopupViewListener {
        void initView(View view, int layoutResId);
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int animationStyle = -1;
        private float bgDarkAlpha = -1f;
        private boolean backgroundDark;
        private boolean outsideTouchable = true;
        private boolean focusable = true;
        private PopupViewListener listener;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            this.bgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setViewOnClickListener(PopupViewListener listener) {
            this.listener = listener;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public CustomPopupWindow create() {
            View contentView = LayoutInflater.from(context).inflate(layoutResId, null);
            CustomPopupWindow window = new CustomPopupWindow(context, contentView, width, height);
            if (animationStyle != -1) {
                window.setAnimationStyle(animationStyle);
            }
            if (bgDarkAlpha >= 0f) {
                window.bgAlpha = bgDarkAlpha;
            } else if (backgroundDark) {
                window.bgAlpha = DEFAULT_DARK_ALPHA;
            }
            window.setOutsideTouchable(outsideTouchable);
            window.setFocusable(focusable);
            if (listener != null) {
                listener.initView(contentView, layoutResId);
            }
            return window;
        }
    }
}
