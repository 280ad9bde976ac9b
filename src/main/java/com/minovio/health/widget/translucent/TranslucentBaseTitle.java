/*
 * Builds a title bar by inflating layout_home_status_view into this horizontal LinearLayout and
 * keeping its root, status-bar spacer, title text and left and right images. A scroll container
 * feeds an alpha value to changeShows. When that value crosses 200, measured against the previous
 * alpha kept in transAlpha, changeShows swaps the back icon and shows or hides the title and right
 * image. setData wires both images to one OnTitleClickListener, and the other setters size the
 * spacer, clear the root background or toggle visibility.
 */
package com.minovio.health.widget.translucent;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.utils.systemscreen.StatusBarHeightView;

/**
 * 标题
 */
public class TranslucentBaseTitle extends LinearLayout {
    private ConstraintLayout layRoot;

    private StatusBarHeightView vStatusBar;
    private TextView tv_title;
    private ImageView leftImage;
    private ImageView rightImage;
    /**
     * Last alpha given to changeShows; because it starts at 0, the first call can only take the
     * upward-crossing branch.
     */
    private int    transAlpha = 0;

    public TranslucentBaseTitle(Context context) {
        super(context);
        init();
    }

    /**
     * Every constructor calls init(), so the child views exist before any setter below runs.
     */
    public TranslucentBaseTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TranslucentBaseTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        View view = LinearLayout.inflate(getContext(), R.layout.layout_home_status_view, this);
        layRoot = (ConstraintLayout) view.findViewById(R.id.view_root);
        vStatusBar = (StatusBarHeightView) view.findViewById(R.id.statusbar);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        leftImage = (ImageView) view.findViewById(R.id.leftImage);
        rightImage = (ImageView) view.findViewById(R.id.rightImage);

    }

    /**
     * 显示title
     */
    private void setTitleShow(boolean isShow) {
        if (isShow) {
            leftImage.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.activity_head_back));
            setLayTitleVisiable(true);
        } else {
            leftImage.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.activity_head_back_red));
            setLayTitleVisiable(false);
        }
    }

    /**
     * 更改透明度
     * @param alpha
     */
    public void changeShows(int alpha) {
        // Acts only on a crossing: a previous 230 and a new 150 hide the title and show the red
        // icon. A previous 100 and a new 250 show the title. A move from 150 to 180 changes
        // nothing, and a stored value of exactly 200 matches neither branch.
        if (alpha <=200 && transAlpha > 200){//向上滑动
            //改变图片
            leftImage.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.activity_head_back_red));
            //此处可以继续根据实际需求隐藏或显示其他控件
            setLayTitleVisiable(false);
        } else if (alpha >=200 && transAlpha < 200) {//向下滑动
            //改变图片
            leftImage.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.activity_head_back));
            //此处可以继续根据实际需求隐藏或显示其他控件
            setLayTitleVisiable(true);
        }
        // Stored after the checks so the next call compares against this one.
        transAlpha = alpha;
    }

    public void setData(String title, OnTitleClickListener listener) {
        // A null or empty title leaves the current text in place.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (listener != null) {
            leftImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLeftClick();
                }
            });
            rightImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRightClick();
                }
            });
        }
    }

    /**
     * Showing the root also forces the right image to GONE; hiding it leaves the children's own
     * visibility as it was.
     */
    public void setLayRootVisiable(boolean b) {
        if (b) {
            layRoot.setVisibility(VISIBLE);
            tv_title.setVisibility(VISIBLE);
            rightImage.setVisibility(GONE);
        } else {
            layRoot.setVisibility(GONE);
        }
    }

    public void setLayTitleVisiable(boolean b) {
        if (b) {
            tv_title.setVisibility(VISIBLE);
            rightImage.setVisibility(VISIBLE);
        } else {
            tv_title.setVisibility(GONE);
            rightImage.setVisibility(GONE);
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
     * Only isNeed matters here: true drops the root background so whatever lies behind shows
     * through, and false leaves it unchanged.
     */
    public void setNeedTranslucent(boolean isNeed, boolean isAlways) {
        if (isNeed) {
            layRoot.setBackground(null);
        }

    }

}
