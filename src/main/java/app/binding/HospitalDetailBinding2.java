/*
 * Binds the activity_hospital_detail layout. Its header is an included layout exposed through its
 * own TitleBarBinding5, not as a single view. bind finds each id in order, stops at the first one
 * it does not find and throws NullPointerException naming that id. The inflate methods inflate the
 * layout and then call bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.zxscrollview.UserDefineScrollView;

public final class HospitalDetailBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding over the view with id head. Reach the header's views through this object's
   * fields.
   */
  @NonNull
  public final TitleBarBinding5 head;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final UserDefineScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final WebView webContent;

  private HospitalDetailBinding2(@NonNull LinearLayout rootView, @NonNull TitleBarBinding5 head,
      @NonNull ImageView icon, @NonNull UserDefineScrollView scrollView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull WebView webContent) {
    this.rootView = rootView;
    this.head = head;
    this.icon = icon;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HospitalDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HospitalDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hospital_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HospitalDetailBinding2 bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.head;
      // The header is found as a plain View first, so that a missing header gives this block's
      // message. Only then is the subtree handed to TitleBarBinding5.bind.
      View viewhead1 = ViewBindings.findChildViewById(rootView, R.id.head);
      if (viewhead1 == null) {
        break missingId;
      }
      TitleBarBinding5 head = TitleBarBinding5.bind(viewhead1);

      // Field names differ from ids in this block: icon is iv_1, titleText is tv_1, subtitleText
      // is tv_2 and webContent is tv_4. Search the layout by those ids.
      id = R.id.iv_1;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.iv_1);
      if (icon == null) {
        break missingId;
      }

      id = R.id.set_scrollview;
      UserDefineScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.set_scrollview);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tv_1);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.tv_2);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_4;
      // tv_4 is declared as a WebView here, so the layout view with that id must be a WebView or
      // the assignment throws ClassCastException.
      WebView webContent = ViewBindings.findChildViewById(rootView, R.id.tv_4);
      if (webContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new HospitalDetailBinding2((LinearLayout) rootView, head, icon, scrollView,
          titleText, subtitleText, webContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
