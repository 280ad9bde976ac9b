/*
 * Binds the views of the activity_diabetes_detection_list layout to typed fields: a RelativeLayout
 * root holding a nested title binding, an empty-state LinearLayout, two TextViews and an
 * XListView. Both inflate overloads inflate the layout and end in bind, and a caller can also pass
 * an already inflated root to bind directly. bind resolves each child in a fixed order and stops
 * at the first one it cannot find, throwing with that view's resource name. Otherwise every field
 * is non-null once the constructor runs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

/**
 * 糖尿病检测列表
 */
public final class DiabetesDetectionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTitleBinding baseTitle;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView onClickTv;

  @NonNull
  public final XListView xListView;

  private DiabetesDetectionListBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTitleBinding baseTitle, @NonNull LinearLayout emptyLayout,
      @NonNull TextView nextTv, @NonNull TextView onClickTv, @NonNull XListView xListView) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.emptyLayout = emptyLayout;
    this.nextTv = nextTv;
    this.onClickTv = onClickTv;
    this.xListView = xListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiabetesDetectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiabetesDetectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params. The explicit addView below does the attaching, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_diabetes_detection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiabetesDetectionListBinding bind(@NonNull View rootView) {
    // Records the id of each required view before looking it up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.base_title;
      View baseTitle = ViewBindings.findChildViewById(rootView, R.id.base_title);
      if (baseTitle == null) {
        break missingId;
      }
      // The base_title child is wrapped in a nested BaseTitleBinding, which resolves that child's
      // own views from it.
      BaseTitleBinding baseTitleBinding = BaseTitleBinding.bind(baseTitle);

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, R.id.emptyLayout);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.next;
      // The field nextTv is read from the id next, so the Java name and the layout id differ.
      TextView nextTv = ViewBindings.findChildViewById(rootView, R.id.next);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.onClickTv;
      TextView onClickTv = ViewBindings.findChildViewById(rootView, R.id.onClickTv);
      if (onClickTv == null) {
        break missingId;
      }

      id = R.id.xListView;
      XListView xListView = ViewBindings.findChildViewById(rootView, R.id.xListView);
      if (xListView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast throws ClassCastException if the
      // passed view is not a RelativeLayout.
      return new DiabetesDetectionListBinding((RelativeLayout) rootView, baseTitleBinding,
          emptyLayout, nextTv, onClickTv, xListView);
    }
    // Here id holds the id set just before the failing lookup. For example, if onClickTv is
    // missing, the message ends in id/onClickTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
