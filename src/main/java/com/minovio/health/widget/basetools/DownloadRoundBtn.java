/*
 * Draws a circular download button with an outer ring, a progress arc and either a centre bitmap
 * or an animated check mark. init reads colours, widths, the centre bitmap, max and style from the
 * layout, and builds the tick animator. setProgress stores the value from any thread and posts a
 * redraw. onDraw calls drawArc, which sizes the ring from the view width and starts the tick
 * animation once progress reaches max. The animator's start callback builds the tick path and sets
 * status to 2, and from then on onDraw draws the tick in proportion to the animated fraction.
 */
package com.minovio.health.widget.basetools;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.minovio.health.R;

public class DownloadRoundBtn extends View {

	/**
	 * 画笔对象
	 */
	private Paint paint;
    /**
     * paint draws the outer ring and paint2 draws the progress arc.
     */
    private Paint paint2;
	/**
	 * 圆环的颜色
	 */
	private int   excircleColor;

	/**
	 * 圆环进度的颜色
	 */
	private int   progressColor;

	
	/**
	 * 圆环的宽度
	 */
	private float excircleWidth;


	private float progressWidth;

	/**
	 * 中间内容
	 */
	private Drawable innerDrawable ;
	private  Bitmap innerBitmap;


	/**
	 * 最大进度
	 */
	private long  max;
	/**
	 * 当前进度
	 */
	private long    progress;
    /**
     * Set by drawArc from the view width; onAnimationStart scales the tick path from it, so
     * drawArc must have run first.
     */
    private float radius=0;
   /**
    * Fraction from 0 to 1 of the tick path to draw, fed by mTickAnimation's update listener.
    */
   float tickPrecent;

	/**
	 * 进度的风格，实心或者空心
	 */
	private int   style;
	/**
	 * FILL shows the centre bitmap and 2 shows the tick; any other value draws only the arcs.
	 */
	private int   status;

	public static final int STROKE       = 0;
	public static final int FILL         = 1;

	private int centre;


	private RectF oval;
	/**
	 * Once true, drawArc stops recomputing centre and radius and stops drawing the outer ring;
	 * onDraw sets it on tick frames and only setIsFinish clears it.
	 */
	private boolean isFinish;
	private Paint tickPaint;
	private RectF mRectF;
    private   ValueAnimator mTickAnimation;
	private int line1_x =0;
	private int line1_y =0;
	private int line2_x =0;
	private int line2_y =0;
	private Context context;

	/**
	 * Built in onAnimationStart just before status becomes 2, and drawTick2 only runs with status
	 * 2, so it is set whenever it is read there.
	 */
	private PathMeasure tickPathMeasure;




	public DownloadRoundBtn(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		tickPaint= new Paint();
		paint= new Paint();
		paint2= new Paint();
		mRectF=new RectF();
		tickPrecent=0;
		radius=0;
		status=FILL;
		isFinish=false;
		// init reads from the parameter, so it can run before this.context is assigned.
		init(context, attrs);
		this.context=context;
	}

	public DownloadRoundBtn(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		tickPaint= new Paint();
		paint= new Paint();
		paint2= new Paint();
		mRectF=new RectF();
		status=FILL;
	    init(context, attrs);
		this.context=context;
	}

	/**
	 * 初始化自定义属性
	 * @param context
	 * @param attrs
	 */
	private void init(Context context, AttributeSet attrs)
	{
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.DownloadRoundBtn);
		//获取自定义属性和默认值
		excircleColor = typedArray.getColor(R.styleable.DownloadRoundBtn_excircleColor, Color.RED);
		progressColor = typedArray.getColor(R.styleable.DownloadRoundBtn_progressColor, Color.GREEN);
		
		excircleWidth = typedArray.getDimension(R.styleable.DownloadRoundBtn_excircleWidth, 5);
		progressWidth = typedArray.getDimension(R.styleable.DownloadRoundBtn_progressWidth, 5);
		// The attribute must point to a bitmap drawable, because the cast below fails for any
		// other drawable type.
		innerDrawable = typedArray.getDrawable(R.styleable.DownloadRoundBtn_innerBitmap);
		if ( innerDrawable!= null) {
			innerBitmap = ((BitmapDrawable) innerDrawable).getBitmap();
		}
		// max defaults to 100; style 0 is STROKE and 1 is FILL.
		max = typedArray.getInteger(R.styleable.DownloadRoundBtn_max, 100);
		style = typedArray.getInt(R.styleable.DownloadRoundBtn_style, 0);
		tickPaint.setColor(progressColor);
		tickPaint.setAntiAlias(true);
		tickPaint.setStrokeWidth(progressWidth);
		tickPaint.setStyle(Paint.Style.STROKE);
		// Runs from 0 to 1 with acceleration, so the tick starts slowly and speeds up toward its
		// end.
		mTickAnimation = ValueAnimator.ofFloat(0, 1.0f);
		mTickAnimation.setInterpolator(new AccelerateInterpolator());
		mTickAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				tickPrecent = (float) animation.getAnimatedValue();
				invalidate();
			}
		});
		mTickAnimation.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);

			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				// 根据半径计算对勾的三个点
				float startX = radius  * 0.6f ;
				float startY = radius  *1.2f ;

				float midX = startX + (radius *0.4f);
				float midY = startY + (radius *0.4f);

				float endX = midX + (midX *0.4f);
				float endY = radius *0.6f;
				Path tickPath =new Path ();
				tickPath.moveTo(startX ,startY);
				tickPath.lineTo(midX,midY );
				tickPath.lineTo(endX , endY);
				tickPathMeasure = new PathMeasure(tickPath,false);
				status=2;
			}
		});
		// Recycled after the last read, since a recycled TypedArray must not be read again.
		typedArray.recycle();
	}

	@Override
	protected void onDraw(final Canvas canvas)
	{
		super.onDraw(canvas);
		/**
		 * 画最外层的大圆环
		 */
         drawArc(canvas);

		// drawArc runs before this switch, so the bitmap or tick is layered above the arcs.
		switch (status) {
			case FILL:
				if(innerBitmap!=null) {
					drawBitmap(canvas);
				}
				break;
			case 2:
				// Setting isFinish here keeps centre and radius fixed for the rest of the tick
				// animation.
				isFinish=true;

				drawTick2(canvas);
				break;


		}


		
	}

	private void drawArc(Canvas canvas) {

		if(!isFinish) {
			// Only the width is used for both centre coordinates, so the view is treated as
			// square. Example: width 200 and ring width 10 give centre 100 and radius 95, so the
			// stroke's outer edge lands at 200.
			centre = getWidth() / 2; //获取圆心的x坐标
			radius = (int) (centre - excircleWidth / 2); //圆环的半径
			paint.setColor(excircleColor);  //设置圆环的颜色
			paint.setStyle(Paint.Style.STROKE); //设置空心
			paint.setStrokeWidth(excircleWidth); //设置圆环的宽度
			paint.setAntiAlias(true);  //消除锯齿
			canvas.drawCircle(centre, centre, radius, paint); //画出圆环
		}
		paint2.setStrokeWidth(progressWidth); //设置圆环的宽度
		paint2.setColor(progressColor);  //设置进度的颜色
		paint2.setStyle(Paint.Style.STROKE);
		paint2.setAntiAlias(true);  //消除锯齿
		// drawBitmap reads oval, so drawArc has to run earlier in the same onDraw.
		oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius); //用于定义的圆弧的形状和大小的界限
		switch (style) {
			case STROKE: {
				paint2.setStyle(Paint.Style.STROKE);
				// The sweep uses long arithmetic and goes clockwise from the 3 o'clock position:
				// progress 25 of max 100 gives 90 degrees. With max 0 this division throws
				// ArithmeticException.
				canvas.drawArc(oval, 0, 360 * progress / max, false, paint2); //根据进度画圆弧
				break;
			}
			// FILL draws a pie wedge through the centre, and skips it when progress is 0.
			case FILL: {
				paint2.setStyle(Paint.Style.FILL_AND_STROKE);
				if (progress != 0)
					canvas.drawArc(oval, 0, 360 * progress / max, true, paint2); //根据进度画圆弧
				break;
			}
		}

		canvas.drawArc(oval, 0, 360 * progress / max, false, paint2); //根据进度画圆弧

		// Example: progress 99 of 100 gives 99 and no tick; 100 gives 100 and starts the
		// animation.
		int percent = (int)(((float)progress / (float)max) * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
            // The status check stops later frames from restarting the animator, because
            // onAnimationStart has already switched status to 2.
            if(percent>=100&&status!=2)
			  mTickAnimation.start();
	}

	private void drawBitmap(Canvas canvas) {
		Rect src = new Rect(), dst = new Rect();
		// 图片截取位置
		src.left = (int) (innerBitmap.getWidth() * (0f));
		src.top = (int) (innerBitmap.getHeight() * (0f));
		src.right = (int) (innerBitmap.getWidth() * (1f));
		src.bottom = (int) (innerBitmap.getHeight() * ( 1f));
		// 目标区域
		dst.left = (int) (oval.right * (0.3));
		dst.top = (int) (oval.right * (0.3));
		dst.right = (int) (oval.right * (0.7));
		dst.bottom = (int) (oval.bottom * (0.7));

		canvas.drawBitmap(innerBitmap,src,dst,null);

	}

	/**
	 * Grows a two-stroke tick one pixel per call through the line1 and line2 counters, which keep
	 * their values between calls. The first stroke runs down-right until it reaches a third of
	 * len, then the second runs up-right until line2_x passes len.
	 */
	private  void drawTick(Canvas canvas) {
		tickPaint.setStrokeWidth(excircleWidth); //设置圆环的宽度
		tickPaint.setColor(progressColor);  //设置进度的颜色
		int center = getWidth()/2; //获取圆心的x坐标
		int destX = center -getWidth()/5; //对勾的x起点
		int destY = center ;
		int len = getWidth()/2 - 5; //对勾的总长度
		int len_one = len/3;

        //第一根线x小于第一条线的长度
		if(line1_x < len_one){
			line1_x ++;
			line1_y ++;
		}

		//第一根线 = 第一条线的长度,继续画第二条线
		canvas.drawLine(destX,destY,destX + line1_x, destY + line1_y , tickPaint);
		if(line1_x == (len_one )){
			line2_x =  line1_x ;
			line2_y = line1_y ;
			line1_x ++;
			line1_y ++;
		}

		//第一条线画完后,第二条线 = 对勾的总长度 ，继续画第二条线
		if(line1_x >= len_one && line2_x <= len ){
			line2_x ++;
			line2_y --;
		}
		canvas.drawLine(destX + line1_x - 1 , destY + line1_y ,destX + line2_x , destY + line2_y , tickPaint);

	}

	private  void drawTick2(Canvas canvas) {
		tickPaint.setStrokeWidth(progressWidth); //设置圆环的宽度
		tickPaint.setColor(progressColor);  //设置进度的颜色

		Path dst= new Path();
		// Only the first tickPrecent of the path length is drawn. With radius 50 the path is about
		// 82 long (28 down, 54 up), so at 0.5 the whole first stroke and about 13 of the second
		// appear.
		float stopD= tickPrecent*tickPathMeasure.getLength();
		tickPathMeasure.getSegment(0,stopD, dst, true);
		dst.rLineTo(0, 0);

		canvas.drawPath(dst,tickPaint);
	}

	public synchronized long getMax()
	{
		return max;
	}

	/**
	 * 设置进度的最大值
	 * 
	 * @param max
	 */
	public synchronized void setMax(long max)
	{
		if (max < 0)
		{
			throw new IllegalArgumentException("max not less than 0");
		}
		// Does not redraw; the new max shows on the next onDraw.
		this.max = max;
	}

	/**
	 * 获取进度.需要同步
	 * 
	 * @return
	 */
	public synchronized long getProgress()
	{
		return progress;
	}

	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
	 * @param progress
	 */
	public synchronized void setProgress(long progress)
	{
		if (progress < 0)
		{
			throw new IllegalArgumentException("progress not less than 0");
		}
		// Values above max are clamped, so any call at or past max fills the arc and triggers the
		// tick on the next draw.
		if (progress > max)
		{
			progress = max;
		}
		if (progress <= max)
		{
			this.progress = progress;
			// A value below max sets status back to FILL, which brings back the centre bitmap.
			if (progress < max)
				status=FILL;
			postInvalidate();
		}
	}

	public boolean isFinish() {
		return isFinish;
	}

	public int getCricleColor() {
		return excircleColor;
	}

	/**
	 * The colour and width setters do not invalidate, so changes show on the next redraw;
	 * drawTick2 reapplies progressColor to the tick on every frame.
	 */
	public void setCricleColor(int cricleColor) {
		this.excircleColor = cricleColor;
	}

	public int getCricleProgressColor() {
		return progressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.progressColor = cricleProgressColor;
	}



	public float getExcircleWidth() {
		return excircleWidth;
	}

	public void setExcircleWidth(float excircleWidth) {
		this.excircleWidth = excircleWidth;
	}

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }
}
