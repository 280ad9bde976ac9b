/*
 * Collects typed references for the activity_knowledge_detail layout, which has a LinearLayout
 * root and five required children: an image, an included title bar, a web view, a RelativeLayout
 * and a scroll view. inflate creates the layout and passes its root to bind. bind finds the
 * children by id in order, wraps the included title in TitleBarBinding4, and either returns the
 * binding or throws an exception naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.webview.MyWebView;
import com.minovio.health.widget.zxscrollview.UserDefineScrollView;

public final class KnowledgeDetailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView delImg;

  /**
   * Bound from the id include, so the field name differs from the id; it holds a TitleBarBinding4,
   * not a View.
   */
  @NonNull
  public final TitleBarBinding4 knowledgeInclude;

  /**
   * Cast to MyWebView in bind, so the view under this id must be that class or a subclass.
   */
  @NonNull
  public final MyWebView webView;

  @NonNull
  public final RelativeLayout bannerAdLayout;

  @NonNull
  public final UserDefineScrollView scrollView;

  private KnowledgeDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView delImg,
      @NonNull TitleBarBinding4 knowledgeInclude, @NonNull MyWebView webView,
      @NonNull RelativeLayout bannerAdLayout, @NonNull UserDefineScrollView scrollView) {
    this.rootView = rootView;
    this.delImg = delImg;
    this.knowledgeInclude = knowledgeInclude;
    this.webView = webView;
    this.bannerAdLayout = bannerAdLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KnowledgeDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and break at the first null, leaving id set to the missing
    // view for the error message.
    missingId: {
      id = R.id.del_img;
      ImageView delImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (delImg == null) {
        break missingId;
      }

      // The included layout is taken as a bare View and then passed to TitleBarBinding4.bind, so
      // that class resolves the layout's own children.
      id = R.id.include;
      View include = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      TitleBarBinding4 binding_knowledgeInclude = TitleBarBinding4.bind(include);

      id = R.id.kenowledge_detail_WebView;
      MyWebView webView = (MyWebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.rel_bannerAd;
      RelativeLayout bannerAdLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bannerAdLayout == null) {
        break missingId;
      }

      id = R.id.set_scrollview;
      UserDefineScrollView scrollView = (UserDefineScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type shows up only after every child has been
      // found.
      return new KnowledgeDetailBinding((LinearLayout) rootView, delImg, binding_knowledgeInclude,
          webView, bannerAdLayout, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static KnowledgeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KnowledgeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value; parent only informs its
    // layout params.
    View root = inflater.inflate(R.layout.activity_knowledge_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
