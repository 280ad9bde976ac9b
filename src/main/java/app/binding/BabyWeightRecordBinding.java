/*
 * Wraps the baby weight record screen's layout so callers get typed references to its views
 * instead of repeated lookups. The inflate methods build the view tree and hand its root to bind.
 * bind looks up fifteen child ids in a fixed order, wraps the title area in its own
 * BaseTitleBinding, and only then builds the holder. If any view is absent, binding stops with an
 * exception naming that view, so a layout that drops or renames an id fails at bind time rather
 * than later in screen code.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.handmark.pulltorefresh.library.PullToRefreshHorizontalScrollView;
import com.minovio.health.R;
import com.minovio.health.widget.BabyCommonChartView;
import com.minovio.health.widget.MyScrollView;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

/**
 * Instances come only from bind, since the constructor is private; every field is final and set
 * once, so a binding keeps pointing at the views it was built with.
 */
public final class BabyWeightRecordBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot; bind casts the given root to
   * LinearLayout, so the layout must start with one.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView addWeightImage;

  /**
   * Not a view but the nested binding for the included title area, built from the baseTitle child
   * by BaseTitleBinding.bind.
   */
  @NonNull
  public final BaseTitleBinding baseTitle;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final PullToRefreshHorizontalScrollView horizontalScrollView;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineThree;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final TextView lookHistoryRecord;

  @NonNull
  public final TextView oneText;

  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final TextView suggestWeightText;

  @NonNull
  public final TextView threeText;

  @NonNull
  public final TextView twoText;

  @NonNull
  public final BabyCommonChartView weightChartView;

  @NonNull
  public final FrameLayout weightChartContainer;

  /**
   * Stores each argument unchanged; bind is its only caller and has already checked every view for
   * null before calling it.
   */
  private BabyWeightRecordBinding(@NonNull LinearLayout root, @NonNull ImageView addWeightImage,
      @NonNull BaseTitleBinding baseTitle, @NonNull RelativeLayout emptyLayout,
      @NonNull PullToRefreshHorizontalScrollView horizontalScrollView, @NonNull View lineOne,
      @NonNull View lineThree, @NonNull View lineTwo, @NonNull TextView lookHistoryRecord,
      @NonNull TextView oneText, @NonNull MyScrollView scrollView,
      @NonNull TextView suggestWeightText, @NonNull TextView threeText, @NonNull TextView twoText,
      @NonNull BabyCommonChartView weightChartView, @NonNull FrameLayout weightChartContainer) {
    this.root = root;
    this.addWeightImage = addWeightImage;
    this.baseTitle = baseTitle;
    this.emptyLayout = emptyLayout;
    this.horizontalScrollView = horizontalScrollView;
    this.lineOne = lineOne;
    this.lineThree = lineThree;
    this.lineTwo = lineTwo;
    this.lookHistoryRecord = lookHistoryRecord;
    this.oneText = oneText;
    this.scrollView = scrollView;
    this.suggestWeightText = suggestWeightText;
    this.threeText = threeText;
    this.twoText = twoText;
    this.weightChartView = weightChartView;
    this.weightChartContainer = weightChartContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, which is what ViewBinding users treat as
    // the screen's content view.
    return root;
  }

  @NonNull
  public static BabyWeightRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyWeightRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from the parent without adding the view; the addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_baby_weight_recode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id in the freshly inflated tree surfaces here as the exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static BabyWeightRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each break leaves this labeled block, skipping the return and falling through to the throw;
    // reaching the return means all fifteen lookups succeeded.
    missingId: {
      id = R.id.addWeightIv;
      ImageView addWeightImage = ViewFinder.findChildById(rootView, id);
      if (addWeightImage == null) {
        break missingId;
      }

      id = R.id.baseTitle;
      View baseTitle = ViewFinder.findChildById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      // The title is bound as soon as its view is found, so a failure inside BaseTitleBinding.bind
      // propagates before the remaining lookups run.
      BaseTitleBinding binding_baseTitle = BaseTitleBinding.bind(baseTitle);

      id = R.id.emptyLayout;
      RelativeLayout emptyLayout = ViewFinder.findChildById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.horizontalSV;
      PullToRefreshHorizontalScrollView horizontalScrollView = ViewFinder.findChildById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.lineOne;
      View lineOne = ViewFinder.findChildById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.lineThree;
      View lineThree = ViewFinder.findChildById(rootView, id);
      if (lineThree == null) {
        break missingId;
      }

      id = R.id.lineTwo;
      View lineTwo = ViewFinder.findChildById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.lookHistoryRecode;
      TextView lookHistoryRecord = ViewFinder.findChildById(rootView, id);
      if (lookHistoryRecord == null) {
        break missingId;
      }

      id = R.id.oneText;
      TextView oneText = ViewFinder.findChildById(rootView, id);
      if (oneText == null) {
        break missingId;
      }

      id = com.lxj.xpopup.R.id.scrollView;
      MyScrollView scrollView = ViewFinder.findChildById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.suggestWeightTv;
      TextView suggestWeightText = ViewFinder.findChildById(rootView, id);
      if (suggestWeightText == null) {
        break missingId;
      }

      id = R.id.threeText;
      TextView threeText = ViewFinder.findChildById(rootView, id);
      if (threeText == null) {
        break missingId;
      }

      id = R.id.twoText;
      TextView twoText = ViewFinder.findChildById(rootView, id);
      if (twoText == null) {
        break missingId;
      }

      id = R.id.weightChartView;
      BabyCommonChartView weightChartView = ViewFinder.findChildById(rootView, id);
      if (weightChartView == null) {
        break missingId;
      }

      id = R.id.weightChartViewContainer;
      FrameLayout weightChartContainer = ViewFinder.findChildById(rootView, id);
      if (weightChartContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new BabyWeightRecordBinding((LinearLayout) rootView, addWeightImage,
          binding_baseTitle, emptyLayout, horizontalScrollView, lineOne, lineThree, lineTwo,
          lookHistoryRecord, oneText, scrollView, suggestWeightText, threeText, twoText,
          weightChartView, weightChartContainer);
    }
    // getResourceName turns the numeric id into its readable package, type and entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
