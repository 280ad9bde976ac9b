/*
 * Shows a one-time overlay on an activity. GuidePageBuilder collects a tag, a layout, an image
 * view id and a drawable, and build() inflates the layout, puts the drawable into that image view
 * and attaches click and touch listeners. show() adds the overlay to the activity's content
 * FrameLayout. dismiss() removes it and stores the tag as a true flag, after which
 * PrefsUtils.isNotShown returns false for that tag. build() must run before show(), because the
 * container is only set during inflation.
 */
package app.guide;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

public class GuidePage {
    private String tag;

    private Activity activity;
    private FrameLayout container;
    /**
     * Starts false and nothing in this class sets it, so the touch listener consumes touches
     * without dismissing.
     */
    private boolean dismissOnTouch = false;
    private View view;
    private int imageId;
    private int layoutId;
    private int imageRes = 0;

    protected GuidePage() {

    }

    public void show() {
        container.addView(view);
    }

    public void dismiss() {
        // Guards against a dismiss before inflation; the flag is written only when a view was
        // actually removed.
        if (container != null && view != null) {
            container.removeView(view);
            PrefsUtils.putFlag(activity, tag, true);
        }
    }


    public void bindTouch() {
        if (view == null) return;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (dismissOnTouch) {
                    dismiss();
                }
                // Returning true consumes the touch on the overlay.
                return true;
            }
        });
    }

    public void bindClick() {
        if (view != null) {
            view.findViewById(imageId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public void inflateView() {
        container = (FrameLayout) activity.findViewById(android.R.id.content);
        view = View.inflate(activity, layoutId, null);
        ((ImageView) view.findViewById(imageId)).setImageDrawable(ContextCompat.getDrawable(activity, imageRes));
    }


    public static class GuidePageBuilder {

        private GuidePage page;

        public GuidePageBuilder(Activity activity) {
            page = new GuidePage();
            page.activity = activity;
        }

        public GuidePage build() {
            // The tag keys the shown flag, so a null or empty tag is rejected before anything is
            // inflated.
            if (TextUtils.isEmpty(page.tag)) {
                throw new RuntimeException("the guide page must set page tag");
            }
            page.inflateView();
            page.bindClick();
            page.bindTouch();
            return page;
        }

        public GuidePageBuilder setImageId(@IdRes int imageId) {
            page.imageId = imageId;
            return this;
        }

        public GuidePageBuilder setLayoutId(@LayoutRes int layoutId) {
            page.layoutId = layoutId;
            return this;
        }

        public GuidePageBuilder setTag(String tag) {
            page.tag = tag;
            return this;
        }

        public GuidePageBuilder setImageRes(@IdRes int imageRes) {
            page.imageRes = imageRes;
            return this;
        }

    }
}
