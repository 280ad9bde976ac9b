/*
 * Lays a highlight overlay over chosen views inside a root view, which defaults to the activity's
 * content view. Each added highlight records the target's rectangle relative to the root and calls
 * its position callback at once to fill a position object. show hands the collected items to a
 * HightLightView and attaches it either on top of a FrameLayout root or inside a new FrameLayout
 * that wraps the root. remove reverses that attachment, a click can remove the overlay, and
 * updatePositions remeasures every target after layout changes.
 */
package com.minovio.health.widget.basetools.high_light;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * High light guide manager.
 */
public class HighLightGuide {

    /**
     * Called when a highlight is added and again on each updatePositions, with the target's gap to
     * the root's right and bottom edges, its rect, and the position object to fill in.
     */
    public interface PositionCallback {
        void onPosition(float marginRight, float marginBottom, RectF rectF,
                        HighLightPosition position);
    }

    public interface ClickListener { 
        void onClick();
    }

    /** PositionCallback and ClickListener under the names the home screen uses. */
    public interface LayoutCallback {
        void onLayout(float marginRight, float marginBottom, RectF rectF, HighLightPosition position);
    }

    public interface ClickCallback {
        void onClick();
    }

    public HighLightGuide setContainer(View container) {
        return setRootView(container);
    }

    /**
     * tipLayoutId is stored as the item's shape, so any value other than -1 requires the callback.
     */
    public HighLightGuide highlight(int targetId, int tipLayoutId, LayoutCallback callback) {
        return addHighLightById(targetId, tipLayoutId, callback::onLayout);
    }

    /**
     * A null callback clears the click listener.
     */
    public HighLightGuide setOnClickCallback(ClickCallback callback) {
        return setClickListener(callback == null ? null : callback::onClick);
    }

    private List<HighLightItem> highLights;
    private HightLightView highLightView;
    private Context context;
    private View rootView;
    private boolean shown = false;
    private ClickListener clickListener;
    private boolean clickDismiss = true;
    private boolean interceptEvent = true;
    /**
     * ARGB mask color handed to the overlay view.
     */
    private int maskColor = 0xcc_00_00_00;

    /**
     * The context must be an Activity, because it is cast to find the content view.
     */
    public HighLightGuide(Context context) {
        this.context = context;
        this.highLights = new ArrayList<>();
        this.rootView = ((Activity) this.context).findViewById(android.R.id.content);
    }

    /**
     * 通过 view id 添加高亮
     */
    public HighLightGuide addHighLightById(int targetId,
                                           int shape,
                                           PositionCallback onPosCallback) {
        // Searches the current root, so setRootView must come first to look in a different tree.
        View target = ((ViewGroup) this.rootView).findViewById(targetId);
        return addHighLight(target, shape, onPosCallback);
    }

    public HighLightGuide addHighLight(View target,
                                       int shape,
                                       PositionCallback onPosCallback) {
        ViewGroup rootView = (ViewGroup) this.rootView;
        // The rect is taken now, so the target should already be laid out; its size comes from
        // measured dimensions.
        RectF rect = new RectF(ViewRectHelper.getRelativeRect(rootView, target));

        HighLightItem item = new HighLightItem();
        item.shape = shape;
        item.rect = rect;
        item.targetView = target;

        // Only shape -1 may omit the callback.
        if (onPosCallback == null && shape != -1) {
            throw new IllegalArgumentException("onPosCallback can not be null.");
        }

        HighLightPosition offset = new HighLightPosition();
        if (onPosCallback != null) {
            // Example: a root 1080 wide with rect.right 900 gives marginRight 180.
            onPosCallback.onPosition(rootView.getWidth() - rect.right,
                    rootView.getHeight() - rect.bottom,
                    rect, offset);
        }
        item.offset = offset;
        item.positionCallback = onPosCallback;

        this.highLights.add(item);
        return this;
    }

    public HighLightGuide setRootView(View rootView) {
        this.rootView = rootView;
        return this;
    }

    public void remove() {
        if (highLightView == null) {
            return;
        }
        //移除高亮层，必要时去掉外层 FrameLayout
        ViewGroup rootView = (ViewGroup) highLightView.getParent();
        // When the overlay sits directly in the root, the root only loses the overlay. A wrapper
        // parent is unwrapped: its first child goes back into the grandparent with the wrapper's
        // layout params.
        if(rootView == this.rootView){
        	rootView.removeView(highLightView);
        }else {
        	rootView.removeView(highLightView);
        	// Child 0 is the original root, which show added to the wrapper before the overlay.
        	View realRootView = rootView.getChildAt(0);
        	rootView.removeView(realRootView);
        	ViewGroup vieGroup = (ViewGroup) rootView.getParent();
        	vieGroup.removeView(rootView);
        	ViewGroup.LayoutParams rootParams = rootView.getLayoutParams();
        	// The wrapper's params are the ones the root had before show, so the root returns with
        	// its original layout.
        	vieGroup.addView(realRootView, rootParams);
		}
        
        highLightView = null;
        shown = false;
    }

    public HighLightGuide setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Does nothing while an overlay is present. Only a root whose class is exactly FrameLayout,
     * not a subclass, gets the overlay added last, on top of its children.
     */
    public void show() {
        if (highLightView != null) {
            return;
        }
        HightLightView hightLightView = new HightLightView(context,
                this, maskColor, interceptEvent, highLights);
        if(rootView.getClass().getSimpleName().equals("FrameLayout")){
        	ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
        			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        	((ViewGroup) rootView).addView(hightLightView, ((ViewGroup) rootView).getChildCount(), params);
        }else {
        	FrameLayout rootLayout = new FrameLayout(context);
        	// The root's layout params move to the wrapper and the root fills the wrapper instead;
        	// the root must have a ViewGroup parent.
        	ViewGroup.LayoutParams rootParams = rootView.getLayoutParams();
			ViewGroup vieGroup = (ViewGroup) rootView.getParent();
			vieGroup.removeView(rootView);
			vieGroup.addView(rootLayout, rootParams);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			rootLayout.addView(rootView, params);
			rootLayout.addView(hightLightView);
		}
        
        // remove runs before the listener, so the listener sees the overlay already gone.
        if (clickDismiss) {
            hightLightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove();
                    if(clickListener != null){
                        clickListener.onClick();
                    }
                }
            });
        }

        highLightView = hightLightView;
        shown = true;
    }

    /**
     * Uses the current root and lets each callback update its item's existing position object in
     * place.
     */
    public void updatePositions(){
        ViewGroup rootView = (ViewGroup) this.rootView;
        //更新位置
        for (HighLightItem item : highLights) {
            RectF rect = new RectF(ViewRectHelper.getRelativeRect(rootView, item.targetView));
            item.rect = rect;
            item.positionCallback.onPosition(rootView.getWidth() - rect.right,
                    rootView.getHeight() - rect.bottom,
                    rect, item.offset);

        }
    }

    /**
     * Shape -1 is the default and the only value allowed without a position callback.
     */
    static public class HighLightItem {
        public RectF rect;
        public int shape = -1;
        public HighLightPosition offset;
        public View targetView;
        public PositionCallback positionCallback;
    }

    /**
     * Filled in by a PositionCallback; the same instance is passed again on each updatePositions.
     */
    static public class HighLightPosition {
        public float marginX;
        public float marginY;

        public float offsetX;
        public float offsetY;

        /** The tip's left and top, as the home screen sets them. */
        public float x;
        public float y;
    }



    /**
     * Alias of remove; it does nothing when no overlay is shown.
     */
    public void dismiss() {
        remove();
    }
}
