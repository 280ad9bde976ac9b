/*
 * Builds a home-screen title bar by inflating layout_home1_title_view into this horizontal
 * LinearLayout and keeping its root, status-bar spacer and two image views. setData maps
 * tv_myComing to onLeftClick and iv_setting to onRightClick, and the getters hand those image
 * views to callers. changeShows only stores the alpha; the other setters size the spacer, clear
 * the root background or toggle the root's visibility.
 */
package com.minovio.health.widget.translucent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.utils.systemscreen.StatusBarHeightView;

/**
 * 标题
 */
public class TranslucentTitleHomeE extends LinearLayout {
    private LinearLayout layRoot;

    private StatusBarHeightView vStatusBar;
    private ImageView iv_setting;
    private ImageView tv_myComing;
    private int    transAlpha = 0;

    public TranslucentTitleHomeE(Context context) {
        super(context);
        init();
    }

    /**
     * Every constructor calls init().
     */
    public TranslucentTitleHomeE(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TranslucentTitleHomeE(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        View view = LinearLayout.inflate(getContext(), R.layout.layout_home1_title_view, this);
        layRoot = (LinearLayout) view.findViewById(R.id.view_root);
        vStatusBar = (StatusBarHeightView) view.findViewById(R.id.statusbar);
        iv_setting = (ImageView) view.findViewById(R.id.iv_setting);
        // The tv_myComing id is cast to ImageView, so the layout must hold an image there or this
        // cast throws.
        tv_myComing = (ImageView) view.findViewById(R.id.tv_myComing);

    }


    /**
     * 记录透明度
     * @param alpha
     */
    public void changeShows(int alpha) {
        // Only records the value; unlike the other title bars, it changes no icon or visibility.
        transAlpha = alpha;
    }

    public ImageView getIv_setting() {
        return iv_setting;
    }

    public ImageView getTv_myComing() {
        return tv_myComing;
    }

    public void setData(OnTitleClickListener listener) {
        if (listener != null) {
            // A null listener leaves any earlier click handlers in place.
            tv_myComing.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLeftClick();
                }
            });
            iv_setting.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRightClick();
                }
            });
        }
    }

    /**
     * Only the root changes; the two images keep their own visibility.
     */
    public void setLayRootVisiable(boolean b) {
        if (b) {
            layRoot.setVisibility(VISIBLE);
        } else {
            layRoot.setVisibility(GONE);
        }
    }


    public void setNeedTranslucent() {
        setNeedTranslucent(true ,false);
    }

    /**
     * Height is in pixels, as LayoutParams heights are.
     */
    public void setStatusBarHeight(int heigth) {
        ViewGroup.LayoutParams layoutParams1 = vStatusBar.getLayoutParams();
        layoutParams1.height =heigth;
        vStatusBar.setLayoutParams(layoutParams1);
    }

    /**
     * Only isNeed matters here: true removes the root background.
     */
    public void setNeedTranslucent(boolean isNeed, boolean isAlways) {
        if (isNeed) {
            layRoot.setBackground(null);
        }

    }

}
