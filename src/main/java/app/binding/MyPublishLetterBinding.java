/*
 * Gives typed access to the activity_my_publish_letter layout: a LinearLayout root holding a
 * nested title bar binding, an XListView and a ProgressBar. inflate builds the tree and hands the
 * root to bind, which finds the head view and wraps it with TitleBarBinding5, then finds the list
 * and the progress bar. The first id it cannot find is named in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

public final class MyPublishLetterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding5 titleBar;

  /**
   * The same object as the root; bind casts rootView rather than looking up an id for it.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final XListView listView;

  @NonNull
  public final ProgressBar progressBar;

  private MyPublishLetterBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding5 titleBar, @NonNull LinearLayout contentLayout,
      @NonNull XListView listView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPublishLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPublishLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, if asked for, is done by the addView
    // below.
    View root = inflater.inflate(R.layout.activity_my_publish_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPublishLetterBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        missingId: {
          id = R.id.head;
          View headView = ViewBindings.findChildViewById(rootView, id);
          if (headView == null) {
            break missingId;
          }
          // Any exception from the nested bind leaves this method at once, before lv and
          // progressBar1 are checked.
          TitleBarBinding5 titleBar = TitleBarBinding5.bind(headView);

          // Throws ClassCastException here if the root is not a LinearLayout, ahead of the
          // remaining lookups.
          LinearLayout contentLayout = (LinearLayout) rootView;

          id = R.id.lv;
          XListView listView = ViewBindings.findChildViewById(rootView, id);
          if (listView == null) {
            break missingId;
          }

          id = R.id.progressBar1;
          ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
          if (progressBar == null) {
            break missingId;
          }

          return new MyPublishLetterBinding((LinearLayout) rootView, titleBar, contentLayout,
              listView, progressBar);
        }
        // Reached only by a break; for example, if head and lv are found but progressBar1 is not,
        // progressBar1's resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
