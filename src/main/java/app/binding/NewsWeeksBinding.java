/*
 * Binds the activity_news_weeks layout: a header image, two list views, title and count text
 * views, two linear layouts and an included share bar held as a ShareBarBinding. inflate creates
 * the tree and defers to bind. bind finds each child by id, stopping with an exception at the
 * first one missing, and builds the immutable binding. The root serves both as getRoot's result
 * and as the container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;

public final class NewsWeeksBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * container is not looked up by id. bind fills it with the root itself, so container and
   * getRoot() return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView evHeadImage;

  /**
   * includedLayout is the binding of an included layout, built from the view under R.id.iclude, not a view
   * itself.
   */
  @NonNull
  public final ShareBarBinding includedLayout;

  @NonNull
  public final LinearLayout linImageTitle;

  @NonNull
  public final LinearLayout linWeeksList;

  @NonNull
  public final ListView lvList;

  @NonNull
  public final ListView lvWeeks;

  @NonNull
  public final TextView tvMotherNum;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvContextTitle;

  /**
   * container and rootView arrive as separate parameters, but bind passes the same object for
   * both.
   */
  private NewsWeeksBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull ImageView evHeadImage, @NonNull ShareBarBinding includedLayout,
      @NonNull LinearLayout linImageTitle, @NonNull LinearLayout linWeeksList,
      @NonNull ListView lvList, @NonNull ListView lvWeeks, @NonNull TextView tvMotherNum,
      @NonNull TextView tvRight, @NonNull TextView tvContextTitle) {
    this.rootView = rootView;
    this.container = container;
    this.evHeadImage = evHeadImage;
    this.includedLayout = includedLayout;
    this.linImageTitle = linImageTitle;
    this.linWeeksList = linWeeksList;
    this.lvList = lvList;
    this.lvWeeks = lvWeeks;
    this.tvMotherNum = tvMotherNum;
    this.tvRight = tvRight;
    this.tvContextTitle = tvContextTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This overload delegates with a null parent and no attachment, so the root gets no parent
   * layout params.
   */
  @NonNull
  public static NewsWeeksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsWeeksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the addView below, after inflation with attachToRoot false.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_news_weeks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsWeeksBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks to the exception at the end. Only the first missing id in this sequence
    // is reported.
    missingId: {
      // The id is spelled ev_head_iamge, while the field is named evHeadImage.
      id = R.id.ev_head_iamge;
      ImageView evHeadImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (evHeadImage == null) {
        break missingId;
      }

      id = R.id.iclude;
      // This view is kept untyped because it is handed straight to ShareBarBinding.bind, and only
      // the resulting binding is stored.
      View includedLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      ShareBarBinding binding_includedLayout = ShareBarBinding.bind(includedLayout);

      id = R.id.lin_image_title;
      LinearLayout linImageTitle = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linImageTitle == null) {
        break missingId;
      }

      id = R.id.lin_weeks_list;
      LinearLayout linWeeksList = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linWeeksList == null) {
        break missingId;
      }

      id = R.id.lv_list;
      ListView lvList = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lvList == null) {
        break missingId;
      }

      id = R.id.lv_weeks;
      ListView lvWeeks = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lvWeeks == null) {
        break missingId;
      }

      // The root is cast after the six lookups above and before the three text lookups. A root
      // that isn't a RelativeLayout fails here with ClassCastException, even if later ids are
      // present.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_context_title;
      TextView tvContextTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvContextTitle == null) {
        break missingId;
      }

      id = R.id.tv_mother_num;
      TextView tvMotherNum = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMotherNum == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order. tvMotherNum and tvRight
      // come before tvContextTitle here, although tvContextTitle was found first.
      return new NewsWeeksBinding(container, container, evHeadImage, binding_includedLayout,
          linImageTitle, linWeeksList, lvList, lvWeeks, tvMotherNum, tvRight, tvContextTitle);
    }
    // The message names only the resource for the id that failed, such as tv_right when just that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
