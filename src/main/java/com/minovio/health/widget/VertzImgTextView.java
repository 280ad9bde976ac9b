/*
 * Composite label that inflates an icon, a name text and two badge views into this RelativeLayout
 * and styles them from the VertHorizImgTextView attributes. Icon, name, colour and text size are
 * kept in fields; each matching setter writes its field and the child, and onDraw copies those
 * fields into the children again. The badge methods act only on children found in the inflated
 * layout.
 */
package com.minovio.health.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.minovio.health.R;

public class VertzImgTextView extends RelativeLayout {
    ImageView img;
    TextView text;
    TextView dotMsg;
    View dotView;
    private Drawable imgIcon;
    private int squareColor;
    private int textSize;
    private String tvName;
    private int spgravity;
    private int spading;
    private int textpading;
    private int imgWith;

    /**
     * The alpha byte is FF, so this default colour is fully opaque.
     */
    private int DEFAULT_NAME_COLOR=0xFF333333;

    public VertzImgTextView(Context context) {
        // This constructor inflates without attributes. The dot helpers still check for null
        // children.
        super(context);
        initView(context, null);
    }

    public VertzImgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public VertzImgTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_imgtext_horiz, this);
        img = findViewById(R.id.img_icon);
        text = findViewById(R.id.tv_name);
        dotView = findViewById(R.id.dot);
        dotMsg = findViewById(R.id.dotMsg);
        // Without attributes the fields keep null or zero, and onDraw copies those values into the
        // icon and name.
        if (null != attrs) {
            // 获得属性
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VertHorizImgTextView);

            // Literal positions in the styleable: 0 icon, 1 icon size, 3 name, 4 colour, 5 text
            // size (18 px default), 6 gravity, 7 side padding (10 px), 8 text top padding;
            // position 2 is not read.
            imgIcon = typedArray.getDrawable(0);
            tvName = typedArray.getString(3);
            squareColor = typedArray.getColor(4, DEFAULT_NAME_COLOR);
            textSize = typedArray.getDimensionPixelSize(5, 18);
            spgravity = typedArray.getInt(6,1);
            spading = typedArray.getDimensionPixelSize(7,10);
            textpading = typedArray.getDimensionPixelSize(8,0);
            imgWith = typedArray.getDimensionPixelSize(1,0);

            typedArray.recycle();

            // Side padding goes on left and right only; top and bottom are 0.
            setPadding(spading,0,spading,0);

            // An icon size of 0 keeps the layout's own size; otherwise the icon becomes an imgWith
            // square. The cast needs the icon's parent in the inflated layout to be a
            // ConstraintLayout.
            if (imgWith != 0){
                ConstraintLayout.LayoutParams config = (ConstraintLayout.LayoutParams) img.getLayoutParams();
                config.width = config.height = imgWith;
                img.setLayoutParams(config);
            }
            img.setImageDrawable(imgIcon);
            text.setText(tvName);
            text.setPadding(0,textpading,0,0);
            text.setTextColor(squareColor);
            // COMPLEX_UNIT_PX because getDimensionPixelSize already returned pixels; the plain
            // setter would treat the number as sp and scale it again.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * False when the layout has no such child, as with isDotVisible.
     */
    public boolean isDotMsgVisible(){
        return null != dotMsg && dotMsg.getVisibility() == VISIBLE;
    }

    public boolean isDotVisible(){
        return null != dotView && dotView.getVisibility() == VISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The setters apply values directly, and this also copies them into the children on each draw.
        // textpading is applied only once, in initView.
        img.setImageDrawable(imgIcon);
        text.setText(tvName);
        text.setTextColor(squareColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Sets visibility and text together; does nothing when the layout lacks a dotMsg child.
     */
    public void setDotMsgVisibility(int visible,String msg){
        if (null != dotMsg) {
            dotMsg.setVisibility(visible);
            dotMsg.setText(msg);
        }
    }

    public void setDotVisibility(int visible){
        if (null != dotView) {
            dotView.setVisibility(visible);
        }
    }

    public void setImgIcon(Drawable imgIcon) {
        this.imgIcon = imgIcon;
        img.setImageDrawable(imgIcon);
    }

    /**
     * Only stores the value; no child view changes.
     */
    public void setSpgravity(int spgravity) {
        this.spgravity = spgravity;
    }

    public void setSquareColor(int squareColor) {
        this.squareColor = squareColor;
        text.setTextColor(squareColor);
    }

    /**
     * textSize is in pixels, matching the attribute read in initView.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
        text.setText(tvName);
    }
}
