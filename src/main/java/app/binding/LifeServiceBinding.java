/*
 * Gives typed access to the life-service layout: a BaseTitle, a FrameLayout and a WebView under a
 * LinearLayout root. inflate inflates the layout and hands the root to bind. bind finds the three
 * views in order and either builds the holder or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

/**
 * ViewBinding for {@code activity_life_service.xml}
 */
public final class LifeServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The view itself, typed as BaseTitle. The same id baseTitle is wrapped in TitleBarBinding4 in
   * AboutUsBinding instead.
   */
  @NonNull
  public final BaseTitle baseTitle;

  /**
   * From video_fullView.
   */
  @NonNull
  public final FrameLayout videoFullView;

  @NonNull
  public final WebView webView;

  private LifeServiceBinding(@NonNull LinearLayout root, @NonNull BaseTitle baseTitle,
      @NonNull FrameLayout videoFullView, @NonNull WebView webView) {
    this.root = root;
    this.baseTitle = baseTitle;
    this.videoFullView = videoFullView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LifeServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root that bind expects. addView attaches it afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_life_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeServiceBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming it, so the error reports the first missing
    // view.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.video_fullView;
      FrameLayout videoFullView = ViewBindings.findChildViewById(rootView, id);
      if (videoFullView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new LifeServiceBinding((LinearLayout) rootView, baseTitle, videoFullView, webView);
    }
    // Builds the error text from the failing id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
