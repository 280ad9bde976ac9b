/*
 * Gives typed access to the views of the activity_about_us layout: a title bar wrapped in
 * TitleBarBinding4, a UserDefineScrollView and a WebView, all under a LinearLayout root. Both
 * inflate overloads end in bind. bind looks up each view by id and either returns a binding
 * holding all of them or throws, naming the id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.zxscrollview.UserDefineScrollView;

/**
 * ViewBinding for {@code activity_about_us.xml}
 */
public final class AboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TitleBarBinding4 titleBar;

  @NonNull
  public final UserDefineScrollView scrollView;

  @NonNull
  public final WebView aboutUsWebView;

  private AboutUsBinding(@NonNull LinearLayout root, @NonNull TitleBarBinding4 titleBar,
      @NonNull UserDefineScrollView scrollView, @NonNull WebView aboutUsWebView) {
    this.root = root;
    this.titleBar = titleBar;
    this.scrollView = scrollView;
    this.aboutUsWebView = aboutUsWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view comes back detached, and no parent supplies layout params for
    // the layout's root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout's own root and not
    // parent. addView then attaches it. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id, so the
    // exception below names the first view that is missing.
    missingId: {
      id = R.id.baseTitle;
      // titleBar is an included layout. It is found as a plain View and wrapped by
      // TitleBarBinding4.bind before set_scrollview and wb_about_us are looked up.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding4 binding_titleBar = TitleBarBinding4.bind(titleBar);

      id = R.id.set_scrollview;
      UserDefineScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.wb_about_us;
      WebView aboutUsWebView = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsWebView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new AboutUsBinding((LinearLayout) rootView, binding_titleBar, scrollView,
          aboutUsWebView);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
