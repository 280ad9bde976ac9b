/*
 * Builds a reusable title bar by inflating R.layout.base_title into this LinearLayout and then
 * applying the BaseTitle XML attributes to it. These attributes set the title text, show and fill
 * optional left and right sections, and recolour the bar. init inflates the layout before
 * initWeight calls findViewById, because the lookups only find views once the layout has been
 * added to this view. Views in the optional sections are looked up only when their visibility
 * attribute is given, so their getters return null otherwise. Callers use the getters to attach
 * listeners or change text after construction.
 */
package com.minovio.health.widget.basetools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.mInterface.DebouncedClickListener;
import com.minovio.health.utils.CommonUtil;

public class BaseTitle extends LinearLayout {
    private Context context;
    private TextView titleTv;
    private RelativeLayout titleBg;
    private Button rightBtn;
    private TextView leftTv1;
    private TextView leftTv2;
    private ImageView leftImage;
    private LinearLayout leftTvsLlay;
    private ImageButton rightImageBtn;
    private CheckedTextView rightCheckenTv2;
    private LinearLayout rightLl;
    private TextView rightLbsText;
    private ImageView rightLbsimg;
    /**
     * Colours read from bg_color and text_color. They are kept in fields so they can still be used
     * after initWeight recycles the TypedArray.
     */
    private int bGColor, titleColor;

    /**
     * Null unless title_right_lbs_layout_visibility was set in XML, because initWeight looks up
     * rightLl, rightLbsText and rightLbsimg only in that case.
     */
    public LinearLayout getRightLl() {
        return rightLl;
    }

    public TextView getRightLbsText() {
        return rightLbsText;
    }

    public ImageView getRightLbsimg() {
        return rightLbsimg;
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public TextView getLeftTv1() {
        return leftTv1;
    }

    public TextView getLeftTv2() {
        return leftTv2;
    }

    /**
     * Null unless title_left_two_weight_visibility was set in XML.
     */
    public LinearLayout getLeftTvsLlay() {
        return leftTvsLlay;
    }

    public Button getRightBtn() {
        return rightBtn;
    }

    /**
     * Null unless right_image_visibility was set in XML.
     */
    public ImageButton getRightImageBtn() {
        return rightImageBtn;
    }

    /**
     * Null unless right_checken_tv_image_visibility was set in XML.
     */
    public CheckedTextView getRightCheckenTv2() {
        return rightCheckenTv2;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    /**
     * Only replaces the stored reference. The view shown in the inflated layout is left unchanged.
     */
    public void setTitleTv(TextView titleTv) {
        this.titleTv = titleTv;
    }

    /**
     * Keeps the context for init, which inflates the layout and applies the XML attributes.
     */
    public BaseTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    /**
     * Same path as the three-argument constructor, using the default style.
     */
    public BaseTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    /**
     * Skips init, so no layout is inflated and no attribute is read. Every view getter returns
     * null and the context field stays null.
     */
    public BaseTitle(Context context) {
        super(context);
    }

    private void findViews() {
        titleTv = (TextView) findViewById(R.id.tv_title);
    }

    private void init(AttributeSet attrs) {
        // Inflating with this as the root attaches base_title's views to this layout, and the
        // findViewById calls in initWeight depend on that.
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.base_title, this);
        // Attributes outside R.styleable.BaseTitle are ignored. The array is passed on and
        // recycled at the end of initWeight.
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.BaseTitle);
        initWeight(array);
    }

    /**
     * Always looks up the title, background, right button, both left texts and the left image.
     * Every other section is looked up and configured only when its visibility attribute is
     * present.
     */
    private void initWeight(TypedArray array) {
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleBg = (RelativeLayout) findViewById(R.id.title_bg);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        leftTv1 = (TextView) findViewById(R.id.leftTv1);
        leftTv2 = (TextView) findViewById(R.id.leftTv2);
        leftImage = (ImageView) findViewById(R.id.leftImage);
        if (titleTv != null)
            titleTv.setText(array.getString(R.styleable.BaseTitle_title_text));
        // -1 is the marker for an absent attribute. When the attribute is present, its int is
        // passed straight to setVisibility, so it is read as a View visibility constant.
        if (array.getInt(R.styleable.BaseTitle_left_image_visibility, -1) != -1) {
            leftImage.setVisibility(array.getInt(
                    R.styleable.BaseTitle_left_image_visibility, -1));
            // Tapping the left image calls finishTopActivity on the ActivityStackManager instance.
            // onFastClick has an empty body, so fast clicks do nothing here.
            leftImage.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    ActivityStackManager.getInstance().finishTopActivity();
                }

                @Override
                protected void onFastClick(View v) {
                }
            });
            // A failure while reading left_image_src only prints a stack trace. With no drawable
            // given, the image keeps the one from the layout.
            try {
                Drawable left_image_src = array
                        .getDrawable(R.styleable.BaseTitle_left_image_src);
                if (left_image_src != null)
                    leftImage.setImageDrawable(left_image_src);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (array.getInt(R.styleable.BaseTitle_title_left_two_weight_visibility,
                -1) != -1) {
            leftTvsLlay = (LinearLayout) findViewById(R.id.leftTvsLlay);
            leftTvsLlay.setVisibility(array.getInt(
                    R.styleable.BaseTitle_title_left_two_weight_visibility, -1));
            // Both texts are set from XML. An undefined string gives null from getString, which
            // the TextViews show as empty.
            leftTv1.setText(array
                    .getString(R.styleable.BaseTitle_title_left_two_weight_text1));
            leftTv2.setText(array
                    .getString(R.styleable.BaseTitle_title_left_two_weight_text2));
        }
        if (array.getInt(R.styleable.BaseTitle_title_right_lbs_layout_visibility,
                -1) != -1) {
            // rightLbsText is looked up here, so it is recoloured later only when this section was
            // requested. Otherwise it stays null and is skipped.
            rightLl = (LinearLayout) findViewById(R.id.rightLl);
            rightLbsText = (TextView) findViewById(R.id.rightLbsText);
            rightLbsimg = (ImageView) findViewById(R.id.rightLbsimg);
            rightLl.setVisibility(array.getInt(
                    R.styleable.BaseTitle_title_right_lbs_layout_visibility, -1));
        }

        if (array.getInt(R.styleable.BaseTitle_right_image_visibility, -1) != -1) {
            rightImageBtn = (ImageButton) findViewById(R.id.rightImage);
            rightImageBtn.setVisibility(array.getInt(
                    R.styleable.BaseTitle_right_image_visibility, -1));
            try {
                Drawable right_image_src = array
                        .getDrawable(R.styleable.BaseTitle_right_image_src);
                if (right_image_src != null)
                    rightImageBtn.setImageDrawable(right_image_src);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (array.getInt(
                R.styleable.BaseTitle_right_checken_tv_image_visibility, -1) != -1) {
            rightCheckenTv2 = (CheckedTextView) findViewById(R.id.rightCheckenTv2);
            rightCheckenTv2.setVisibility(array.getInt(
                    R.styleable.BaseTitle_right_checken_tv_image_visibility,
                    -1));
            // Width and height fall back to 32dp converted by CommonUtil.dip2px.
            // getLayoutDimension also accepts match_parent or wrap_content from XML.
            ViewGroup.LayoutParams p = rightCheckenTv2.getLayoutParams();
            p.width = array.getLayoutDimension(
                    R.styleable.BaseTitle_right_checken_tv_width,
                    CommonUtil.dip2px(32, context));
            p.height = array.getLayoutDimension(
                    R.styleable.BaseTitle_right_checken_tv_height,
                    CommonUtil.dip2px(32, context));
            // The params are applied again so the view lays out at the new size.
            rightCheckenTv2.setLayoutParams(p);
            try {
                Drawable right_checken_tv_image = array
                        .getDrawable(R.styleable.BaseTitle_right_checken_tv_image);
                // The drawable is set as the background, not as checked-state content.
                if (right_checken_tv_image != null)
                    rightCheckenTv2.setBackgroundDrawable(right_checken_tv_image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // rightBtn is always looked up, so only its visibility and text depend on this attribute.
        if (array.getInt(
                R.styleable.BaseTitle_right_btn_visibility, -1) != -1) {
            rightBtn.setVisibility(array.getInt(
                    R.styleable.BaseTitle_right_btn_visibility, -1));
            rightBtn.setText(array.getString(R.styleable.BaseTitle_right_btn_text));
        }

        // Defaults are theme_red and white. If either read throws, the stack trace is printed and
        // the fields keep their previous values.
        try {
            bGColor = array.getColor(R.styleable.BaseTitle_bg_color, getResources().getColor(R.color.theme_red));
            titleColor = array.getColor(R.styleable.BaseTitle_text_color, getResources().getColor(R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recycled only after the last attribute read. The code below uses only the copied fields.
        array.recycle();
        // A bar left at theme_red keeps the layout's own colours. In that case a text_color given
        // in XML is not applied either.
        if (bGColor != getResources().getColor(R.color.theme_red)) {
            titleBg.setBackgroundColor(bGColor);
            // Each view is null-checked before recolouring. rightLbsText is null whenever the lbs
            // section was not requested.
            if (titleTv != null)
                titleTv.setTextColor(titleColor);
            if (rightBtn != null)
                rightBtn.setTextColor(titleColor);
            if (leftTv1 != null)
                leftTv1.setTextColor(titleColor);
            if (leftTv2 != null)
                leftTv2.setTextColor(titleColor);
            if (rightLbsText != null)
                rightLbsText.setTextColor(titleColor);
        }
    }
}
