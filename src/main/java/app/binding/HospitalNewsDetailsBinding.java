/*
 * Binds a layout with a LinearLayout root that holds a custom title bar, a WebView and a custom
 * scroll view, exposing them as final public fields. The inflate overloads feed bind, which
 * requires all three views and throws a NullPointerException naming the first one not found.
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
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.zxscrollview.UserDefineScrollView;

/**
 * A view binding class for the views in {@code activity_hospital_news_details.xml}. Use {@link
 * HospitalNewsDetailsBinding#inflate(android.view.LayoutInflater)} to inflate the layout file or
 * {@link HospitalNewsDetailsBinding#bind(android.view.View)} if the layout is already inflated.
 */
public final class HospitalNewsDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names differ from the ids they are found by: titleBar uses baseTitle, webView uses
   * categoryContlistDetailsWeb, and scrollView uses set_scrollview.
   */
  @NonNull
  public final BaseTitle titleBar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final UserDefineScrollView scrollView;

  private HospitalNewsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitle titleBar, @NonNull WebView webView,
      @NonNull UserDefineScrollView scrollView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.webView = webView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HospitalNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so its layout attributes
    // are not applied. Use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HospitalNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hospital_news_details, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HospitalNewsDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run baseTitle, then categoryContlistDetailsWeb, then set_scrollview. If the web
      // view and the scroll view are both absent, only categoryContlistDetailsWeb is named.
      id = R.id.baseTitle;
      BaseTitle titleBar = ViewBindings.findChildViewById(rootView, R.id.baseTitle);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.categoryContlistDetailsWeb;
      WebView webView = ViewBindings.findChildViewById(rootView, R.id.categoryContlistDetailsWeb);
      if (webView == null) {
        break missingId;
      }

      id = R.id.set_scrollview;
      // The found view must be a UserDefineScrollView or a subclass; otherwise the inferred cast
      // throws ClassCastException.
      UserDefineScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.set_scrollview);
      if (scrollView == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout for this cast to succeed.
      return new HospitalNewsDetailsBinding((LinearLayout) rootView, titleBar, webView, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
