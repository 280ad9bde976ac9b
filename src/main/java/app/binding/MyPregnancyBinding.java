/*
 * Binds the activity_my_pregnancy layout: a title child wrapped in BaseTitleBinding3 and an
 * XListView, under a LinearLayout root. The one-argument inflate delegates to the three-argument
 * form with no parent. That form inflates without attaching, adds the root to the parent only on
 * request, and calls bind. bind finds the title first and the list second, and throws with the
 * resource name of whichever id is absent first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

public final class MyPregnancyBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final XListView listView;

  @NonNull
  public final BaseTitleBinding3 titleBar;

  private MyPregnancyBinding(@NonNull LinearLayout root, @NonNull BaseTitleBinding3 titleBar,
      @NonNull XListView listView) {
    this.root = root;
    this.titleBar = titleBar;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyPregnancyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is left for the caller to
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPregnancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_pregnancy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPregnancyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_title;
      // Found as a plain View and only then handed to BaseTitleBinding3.bind, so the nested
      // binding never receives null from here.
      View _baseTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (_baseTitle == null) {
        break missingId;
      }
      BaseTitleBinding3 titleBar = BaseTitleBinding3.bind(_baseTitle);

      id = R.id.mListView;
      XListView listView = (XListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The parameter order is root, title, list. The cast requires the layout's top element to be
      // a LinearLayout.
      return new MyPregnancyBinding((LinearLayout) rootView, titleBar, listView);
    }
    // id is base_title if the title lookup failed; otherwise it is mListView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
