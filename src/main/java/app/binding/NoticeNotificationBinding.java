/*
 * Binds the activity_notice_notification layout: a LinearLayout root with an included title
 * section and an XListView. The included section is not kept as a raw view. Its root is passed to
 * BaseTitleBinding3.bind, and the title's children are reached through the nested binding stored
 * in includeBinding. inflate builds the view without attaching it, adds it to the parent only when
 * asked, and defers to bind. bind throws a NullPointerException naming the first required ID it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

public final class NoticeNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included title, built from the view found under R.id.include rather
   * than being looked up as a single typed view.
   */
  @NonNull
  public final BaseTitleBinding3 includeBinding;

  @NonNull
  public final XListView listView;

  private NoticeNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitleBinding3 includeBinding, @NonNull XListView listView) {
    this.rootView = rootView;
    this.includeBinding = includeBinding;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notice_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeNotificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.include;
      // Only the include's root is checked for existence here. The nested bind runs before lv is
      // looked up, so whatever that call does surfaces before a missing lv would be reported.
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) {
        break missingId;
      }
      BaseTitleBinding3 includeBinding = BaseTitleBinding3.bind(includeView);

      id = R.id.lv;
      XListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, and includeBinding keeps
      // its own reference into the same tree.
      return new NoticeNotificationBinding((LinearLayout) rootView, includeBinding, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
