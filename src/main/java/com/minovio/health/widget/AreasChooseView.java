/*
 * Draws a horizontal bar of five arrow-shaped segments, each with a label, and reports which
 * segment the user taps. On each draw, calculatePath rebuilds the segment outlines and hit
 * rectangles from the measured size. The fills, white dividers and labels are then painted in that
 * order, so each layer sits above the last. currentIndex drives the colouring: segments and labels
 * up to and including it are highlighted, and later ones are muted. A press sets touchIndex and
 * the release passes it to the listener; callers change the highlight through setCurrentIndex or
 * setTextWithIndex.
 */
package com.minovio.health.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;

public class AreasChooseView extends LinearLayout {

	private Context mContext;
	private Paint mPaint;
	private Paint mTextPaint;
	private Paint mStrokePaint;
	
	private int height;
	private int width;
	/**
	 * Width of one segment slot, width / 5 with integer division, recomputed on every draw.
	 */
	private int itemLength;
	private Path pathOne;
	private Path pathTwo;
	private Path pathThree;
	private Path pathFour;
	private Path pathFive;
	private Path pathLineOne;
	private Path pathLineTwo;
	private Path pathLineThree;
	private Path pathLineFour;
	private Rect oneRect;
	private Rect twoRect;
	private Rect threeRect;
	private Rect fourRect;
	private Rect fiveRect;
	/**
	 * Pixel offset between a segment's flat top and bottom corners and its arrow tip; with
	 * itemLength 100, the first segment's corners sit at x 84 and its tip at x 100.
	 */
	private final int whiteDivide = 16;
	
	private Point mTouchPoint;
	/**
	 * Default labels for the five segments, left to right; setTextWithIndex overwrites them in
	 * place.
	 */
	private String[] contentArr = {"省","市/州","区/县","镇","村"};
	/**
	 * Highlighted segment, 0 to 4; -1 or any value outside that range leaves every segment
	 * unfilled.
	 */
	private int currentIndex = -1;
	/**
	 * Segment hit by the last press; it keeps its previous value (initially -1) when a press
	 * misses every segment.
	 */
	private int touchIndex = -1;
	
	public interface ChildViewClickListener{
		void OnChildViewClick(int position);
	}
	
	ChildViewClickListener listener;


	public AreasChooseView(Context context) {
		super(context);
		init(context);
	}
	
	public AreasChooseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		
	}
	
	public AreasChooseView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context){
		mContext = context;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextSize(CommonUtil.dip2px(14, context));
		mPaint.setDither(true);
		mPaint.setStyle(Paint.Style.FILL);
		
		
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setTextSize(CommonUtil.dip2px(14, context));
		mTextPaint.setDither(true);
		mTextPaint.setStyle(Paint.Style.FILL);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		
		mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mStrokePaint.setDither(true);
		mStrokePaint.setStyle(Paint.Style.STROKE);
		mStrokePaint.setStrokeWidth(6);
		mStrokePaint.setColor(Color.WHITE);
		pathOne = new Path();
		pathTwo = new Path();
		pathThree = new Path();
		pathFour = new Path();
		pathFive = new Path();
		pathLineOne = new Path();
		pathLineTwo = new Path();
		pathLineThree = new Path();
		pathLineFour = new Path();
		
	}
	/**
	 * Takes the spec sizes whatever their mode, so wrap_content gets all the space the parent
	 * offers; width and height then feed calculatePath.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
		
		setMeasuredDimension(width, height);
	}
	
	/**
	 * Draws after the children, so the bar sits on top of any child views; fills come before the
	 * white dividers and the labels so both stay visible.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		calculatePath();
		drawPathWithIndex(canvas);
		
		drawWhiteArrowLine(canvas);
		
		
		drawContentText(canvas);
		
	}
	
	private void calculatePath(){
		// Integer division: a width of 503 gives itemLength 100, so the 3 pixel columns right of x
		// 500 are covered by no segment.
		itemLength = width / 5;
		// Every path is reset here because drawWhiteArrowLine only appends to the line paths;
		// without this, they would grow on each draw.
		pathOne.reset();
		pathTwo.reset();
		pathThree.reset();
		pathFour.reset();
		pathFive.reset();
		pathLineOne.reset();
		pathLineTwo.reset();
		pathLineThree.reset();
		pathLineFour.reset();
		
		pathOne.moveTo(0,0);
		pathOne.lineTo(itemLength - whiteDivide, 0);
		pathOne.lineTo(itemLength, height / 2);
		pathOne.lineTo(itemLength - whiteDivide, height);
		pathOne.lineTo(0, height);
		pathOne.close();
		// The hit rectangle covers the segment's flat part up to where the next segment's left
		// edge begins; the arrow tip beyond it falls in the next rectangle.
		oneRect = new Rect(0, 0, itemLength - whiteDivide, height);
		
		
		// Middle segments start at the previous segment's corners and are notched inward to the
		// previous tip at (itemLength, height / 2), so neighbouring shapes interlock.
		pathTwo.moveTo(itemLength - whiteDivide, 0);
		pathTwo.lineTo(2 * itemLength - whiteDivide, 0);
		pathTwo.lineTo(2 * itemLength, height / 2);
		pathTwo.lineTo(2 * itemLength - whiteDivide, height);
		pathTwo.lineTo(itemLength - whiteDivide, height);
		pathTwo.lineTo(itemLength, height / 2);
		pathTwo.close();
		twoRect = new Rect(itemLength - whiteDivide, 0, 2 * itemLength - whiteDivide, height);
		
		
		pathThree.moveTo(2 * itemLength - whiteDivide, 0);
		pathThree.lineTo(3 * itemLength - whiteDivide, 0);
		pathThree.lineTo(3 * itemLength, height / 2);
		pathThree.lineTo(3 * itemLength - whiteDivide, height);
		pathThree.lineTo(2 * itemLength - whiteDivide, height);
		pathThree.lineTo(2 * itemLength, height / 2);
		pathThree.close();
		threeRect = new Rect(2 * itemLength - whiteDivide, 0, 3 * itemLength - whiteDivide, height);
		
		pathFour.moveTo(3 * itemLength - whiteDivide, 0);
		pathFour.lineTo(4 * itemLength - whiteDivide, 0);
		pathFour.lineTo(4 * itemLength, height / 2);
		pathFour.lineTo(4 * itemLength - whiteDivide, height);
		pathFour.lineTo(3 * itemLength - whiteDivide, height);
		pathFour.lineTo(3 * itemLength, height / 2);
		pathFour.close();
		fourRect = new Rect(3 * itemLength - whiteDivide, 0, 4 * itemLength - whiteDivide, height);
		
		// The last segment has a straight left edge and fills out to 5 * itemLength with no tip.
		pathFive.moveTo(4 * itemLength - whiteDivide, 0);
		pathFive.lineTo(5 * itemLength, 0);
		pathFive.lineTo(5 * itemLength, height);
		pathFive.lineTo(4 * itemLength - whiteDivide, height);
		pathFive.lineTo(4 * itemLength - whiteDivide, height / 2);
		pathFive.close();
		fiveRect = new Rect(4 * itemLength - whiteDivide, 0, 5 * itemLength, height);
	}
	
	/**
	 * Must run after calculatePath has reset the line paths; it strokes four 6-pixel white
	 * chevrons along the segment tips so adjacent fills look separated.
	 */
	private void drawWhiteArrowLine(Canvas canvas){
		pathLineOne.moveTo(itemLength - whiteDivide, 0);
		pathLineOne.lineTo(itemLength, height / 2);
		pathLineOne.lineTo(itemLength - whiteDivide, height);

		pathLineTwo.moveTo(2 * itemLength - whiteDivide, 0);
		pathLineTwo.lineTo(2 * itemLength, height / 2);
		pathLineTwo.lineTo(2 * itemLength - whiteDivide, height);

		pathLineThree.moveTo(3 * itemLength - whiteDivide, 0);
		pathLineThree.lineTo(3 * itemLength, height / 2);
		pathLineThree.lineTo(3 * itemLength - whiteDivide, height);

		pathLineFour.moveTo(4 * itemLength - whiteDivide, 0);
		pathLineFour.lineTo(4 * itemLength, height / 2);
		pathLineFour.lineTo(4 * itemLength - whiteDivide, height);
		
		canvas.drawPath(pathLineOne, mStrokePaint);
		canvas.drawPath(pathLineTwo, mStrokePaint);
		canvas.drawPath(pathLineThree, mStrokePaint);
		canvas.drawPath(pathLineFour, mStrokePaint);
	}
	

	/**
	 * Fills segments 0 through currentIndex with theme_red and the rest with app_defuatColor;
	 * currentIndex 2 paints three red and two default. Case 4 paints all five red, and any other
	 * value draws no fills.
	 */
	private void drawPathWithIndex(Canvas canvas){
		mPaint.setColor(ContextCompat.getColor(mContext, R.color.theme_red));
		switch (currentIndex) {
		case 0:
			canvas.drawPath(pathOne, mPaint);
			mPaint.setColor(ContextCompat.getColor(mContext, R.color.app_defuatColor));
			canvas.drawPath(pathTwo, mPaint);
			canvas.drawPath(pathThree, mPaint);
			canvas.drawPath(pathFour, mPaint);
			canvas.drawPath(pathFive, mPaint);
			break;

		case 1:
			canvas.drawPath(pathOne, mPaint);
			canvas.drawPath(pathTwo, mPaint);
			mPaint.setColor(ContextCompat.getColor(mContext, R.color.app_defuatColor));
			canvas.drawPath(pathThree, mPaint);
			canvas.drawPath(pathFour, mPaint);
			canvas.drawPath(pathFive, mPaint);
			break;
		case 2:
			canvas.drawPath(pathOne, mPaint);			
			canvas.drawPath(pathTwo, mPaint);
			canvas.drawPath(pathThree, mPaint);
			mPaint.setColor(ContextCompat.getColor(mContext, R.color.app_defuatColor));
			canvas.drawPath(pathFour, mPaint);
			canvas.drawPath(pathFive, mPaint);
			break;
		case 3:
			canvas.drawPath(pathOne, mPaint);			
			canvas.drawPath(pathTwo, mPaint);
			canvas.drawPath(pathThree, mPaint);
			canvas.drawPath(pathFour, mPaint);
			mPaint.setColor(ContextCompat.getColor(mContext, R.color.app_defuatColor));
			canvas.drawPath(pathFive, mPaint);
			break;
		case 4:
			canvas.drawPath(pathOne, mPaint);			
			canvas.drawPath(pathTwo, mPaint);
			canvas.drawPath(pathThree, mPaint);
			canvas.drawPath(pathFour, mPaint);
			canvas.drawPath(pathFive, mPaint);
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Labels up to currentIndex are white and later ones second_color, each centred horizontally
	 * in its segment's rectangle through the CENTER text alignment.
	 */
	private void drawContentText(Canvas canvas){
		Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();  
		for (int i = 0; i < 5; i++) {
			switch (i) {
			case 0:
				if (currentIndex >= i) {
					mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
				}else {
					mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.second_color));
				}
				// Centres the text vertically: with the rectangle spanning 0 to 100,
				// fontMetrics.top -40 and fontMetrics.bottom 10, the baseline is (100 + 0 - 10 +
				// 40) / 2 = 65.
				int baseline = (oneRect.bottom + oneRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
				canvas.drawText(contentArr[0], oneRect.centerX(), baseline, mTextPaint);
				break;
			case 1:
				if (currentIndex >= i) {
					mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
				}else {
					mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.second_color));
				}
				int baseline2 = (twoRect.bottom + twoRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
				canvas.drawText(contentArr[1], twoRect.centerX(), baseline2, mTextPaint);
				break;
			case 2:
				if (currentIndex >= i) {
					mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
				}else {
					mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.second_color));
				}
				int baseline3 = (threeRect.bottom + threeRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
				canvas.drawText(contentArr[2], threeRect.centerX(), baseline3, mTextPaint);
				break;
			case 3:
				if (currentIndex >= i) {
					mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
				}else {
					mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.second_color));
				}
				int baseline4 = (fourRect.bottom + fourRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
				canvas.drawText(contentArr[3], fourRect.centerX(), baseline4, mTextPaint);
				break;
			case 4:
				if (currentIndex >= i) {
					mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
				}else {
					mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.second_color));
				}
				int baseline5 = (fiveRect.bottom + fiveRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
				canvas.drawText(contentArr[4], fiveRect.centerX(), baseline5, mTextPaint);
				break;
	
			default:
				break;
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		switch (event.getAction()) {
		// Rectangles are checked left to right; Rect.contains excludes the right and bottom edges,
		// so two neighbours sharing an edge never both match.
		case MotionEvent.ACTION_DOWN:
			if (oneRect.contains((int)event.getX(), (int)event.getY())) {
				touchIndex = 0;
			}else if (twoRect.contains((int)event.getX(), (int)event.getY())) {
				touchIndex = 1;
			}else if (threeRect.contains((int)event.getX(), (int)event.getY())) {
				touchIndex = 2;
			}else if (fourRect.contains((int)event.getX(), (int)event.getY())) {
				touchIndex = 3;
			}else if (fiveRect.contains((int)event.getX(), (int)event.getY())) {
				touchIndex = 4;
			}
			// Returning true on press claims the gesture, so the matching ACTION_UP is delivered
			// to this view.
			return true;
		// Reports the segment chosen at press time, even if the finger lifts elsewhere; the
		// highlight does not change here, so the listener must call setCurrentIndex.
		case MotionEvent.ACTION_UP:
			if (listener != null) {
				listener.OnChildViewClick(touchIndex);
			}
			break;

		
		}
		
		return super.onTouchEvent(event);
	}
	
	/**
	 * Text containing ':' is split, and the parts replace labels from index 0 in order, so "a:b"
	 * replaces the first two and keeps the rest; otherwise the text replaces only the label at
	 * index, which must be 0 to 4. index also becomes the highlighted segment.
	 */
	public void setTextWithIndex(String text, int index){
		currentIndex = index;
		String[] resultArr = text.split(":");
		if (resultArr.length > 1) {
			for (int i = 0; i < resultArr.length; i++) {
				contentArr[i] = resultArr[i];
			}
		}else {
			contentArr[index] = text;
		}
		
		
		// postInvalidate only schedules the redraw, so this can be called off the UI thread.
		postInvalidate();
	}
	

	public void setOnChildViewClickListener(ChildViewClickListener listenerClick){
		listener = listenerClick;
	}
	
	/**
	 * Returns the live array, so edits by the caller show on the next draw.
	 */
	public String[] getContentArr(){
		return contentArr;
	}
	
	/**
	 * Redraws with segments 0 to index highlighted.
	 */
	public void setCurrentIndex(int index){
		currentIndex = index;
		postInvalidate();
	}
	
	public int getCurrentIndex(){
		return currentIndex;
	}
	
}
