/*
 * A record-player widget: it inflates the phonograph layout, turns the disc view into a layered
 * round record and drives two rotation animators, one spinning the disc and one swinging the
 * needle. The angle field doubles as a play/stop flag: the start and resume methods set it to 0,
 * while the stop and pause methods set it to -20, which is what startIfStop checks. A pause saves
 * the disc's play time in curTime, and the next resume restores it, so these two are meant to be
 * called as a pair.
 */
package com.minovio.health.widget.basetools;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.IOException;
import java.io.InputStream;

import animation.PropertyAnimator;

import com.minovio.health.R;

public class Phonograph2 extends RelativeLayout {

    private ImageView needle;
    private ImageView myView;
    private PropertyAnimator discObjectAnimator;
    private PropertyAnimator neddleObjectAnimator;

    /**
     * Is -20 when stopped and 0 when playing. The needle animator gets its value once, in init, so
     * it always ends at -20; later changes to this field do not alter it.
     */
    private int angle = -20;
    /**
     * Sets the album-art inset: 30 * 10 gives 300 px on each side.
     */
    private int space = 30;
    /**
     * Is 0 until the first pause.
     */
    private long curTime;

    public Phonograph2(Context context) {
        super(context);
        init(context);
    }

    public Phonograph2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Phonograph2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Phonograph2(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children to this layout, so the
        // findViewById calls below find them.
        inflater.inflate(R.layout.phonograph, this);

        myView = (ImageView) this.findViewById(R.id.myView);
        needle = (ImageView) this.findViewById(R.id.needle);

        // 半透明背景
        ShapeDrawable backDrawable;
        {
            ShapeDrawable shapeDrawableBack = new ShapeDrawable (new OvalShape());
            backDrawable = shapeDrawableBack;
            // An alpha of 0x10 is 16 of 255, so this is black at about 6% opacity.
            backDrawable.getPaint().setColor(0x10000000);
            backDrawable.getPaint().setStyle(Paint.Style.FILL);
            backDrawable.getPaint().setAntiAlias(true);

        }

        // 圆形黑胶盘
        Drawable discDrawable;
        {
            RoundedBitmapDrawable circleDrawable = RoundedBitmapDrawableFactory.create(getResources(), readBitMap(context, R.drawable.disc));
            circleDrawable.setCircular(true);
            circleDrawable.setAntiAlias(true);
            discDrawable = circleDrawable;
        }

        // 圆形专辑图
        Drawable iconDrawable;
        {
            RoundedBitmapDrawable circleDrawable = RoundedBitmapDrawableFactory.create(getResources(), readBitMap(context, R.drawable.ic_launcher));
            circleDrawable.setCircular(true);
            circleDrawable.setAntiAlias(true);
            iconDrawable = circleDrawable;
        }

        //圆形唱片
        LayerDrawable imgLayer = new LayerDrawable(new Drawable[] { backDrawable, discDrawable, iconDrawable });
        // Layer 0 is the background and fills the bounds. The disc sits 10 px inside each edge,
        // and the album art sits 300 px inside.
        imgLayer.setLayerInset(1, 10, 10, 10, 10);
        imgLayer.setLayerInset(2, space * 10, space * 10, space * 10, space * 10);
        myView.setImageDrawable(imgLayer);

        //唱片旋转
        discObjectAnimator = PropertyAnimator.ofFloat(myView, "rotation", 0f, 360F);
        discObjectAnimator.setDuration(20000);
        discObjectAnimator.setInterpolator(new LinearInterpolator());
        discObjectAnimator.setRepeatCount(-1);
        discObjectAnimator.setRepeatMode(-1);

        //唱片指针
        neddleObjectAnimator = PropertyAnimator.ofFloat(needle, "rotation", 0f, angle);
        // Before layout, getWidth returns 0, so this pivot starts at 0. The listener resets it to
        // half the width after every layout; for example, a width of 40 gives a pivot of 20.
        needle.setPivotX(needle.getWidth() / 2);
        needle.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.setPivotX(v.getWidth() / 2);
            }
        });
        // A pivot Y of 0 is the top edge, so the needle swings around its top centre.
        needle.setPivotY(0);
        neddleObjectAnimator.setDuration(0);
        neddleObjectAnimator.setInterpolator(new LinearInterpolator());
        neddleObjectAnimator.reset();
        neddleObjectAnimator.setDuration(300);
    }


    //资源流读取图片
    public  Bitmap readBitMap(Context context,int resId){
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel and has no alpha. The round crop comes from
        // RoundedBitmapDrawable, not from this bitmap.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;

        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    public boolean isPlaying(){
        // Playing state comes from the disc animator, not from the angle flag.
        return  discObjectAnimator.isRunning();
    }

    public void start(){
        // Setting the flag to 0 first keeps startIfStop from calling start again.
        setPlayAngle();
        discObjectAnimator.cancel();
        discObjectAnimator.reset();

        neddleObjectAnimator.start();

    }

    public void startIfStop(){
        // True after construction and after each stop or pause, because those states leave angle
        // at -20.
        if (this.angle == -20) {
            start();
        }
    }

    public void stop(){
        setStopAngle();
        neddleObjectAnimator.cancel();
        neddleObjectAnimator.finish();

        discObjectAnimator.cancel();
        discObjectAnimator.finish();
    }

    public void pause(){
        setStopAngle();
        neddleObjectAnimator.reset();

        //获取播放进度
        curTime = discObjectAnimator.getCurrentPlayTime();
        discObjectAnimator.cancel();
    }

    public void resume(){
        setPlayAngle();
        discObjectAnimator.cancel();
        discObjectAnimator.reset();
        // Set after reset, so the saved position is the last one applied. Without an earlier
        // pause, curTime is 0.
        discObjectAnimator.setCurrentPlayTime(curTime);
        neddleObjectAnimator.start();
    }

    public void setStopAngle() {
        this.angle = -20;
    }
    public void setPlayAngle() {
        this.angle = 0;
    }
}
