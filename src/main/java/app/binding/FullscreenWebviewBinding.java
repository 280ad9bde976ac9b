/*
 * Gives typed access to the two children of the fragment_fullscreen_webview layout, a BaseTitle
 * and a WebView under a RelativeLayout root. inflate builds the tree, adds it to the parent only
 * on request, and then calls bind. bind looks both children up by id and throws, naming the id, if
 * either one is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

public final class FullscreenWebviewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final WebView webView;

  private FullscreenWebviewBinding(@NonNull RelativeLayout root, @NonNull BaseTitle baseTitle,
      @NonNull WebView webView) {
    this.root = root;
    this.baseTitle = baseTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FullscreenWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The addView below attaches the root when
    // attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fullscreen_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenWebviewBinding bind(@NonNull View rootView) {
    int id;
    // baseTitle is checked first. If both views are absent, the exception names baseTitle, not
    // mWebview.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = (BaseTitle) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.mWebview;
      WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FullscreenWebviewBinding((RelativeLayout) rootView, baseTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
