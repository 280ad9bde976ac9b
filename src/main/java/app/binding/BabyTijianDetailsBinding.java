package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

/**
 * Ten child views, all required. If any is missing from activity_baby_tijian_details, bind throws
 * and no binding is made.
 */
public final class BabyTijianDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox babyTijianDetailsCb3;

  @NonNull
  public final TableRow babyTijianDetailsRow1;

  @NonNull
  public final TableRow babyTijianDetailsRow2;

  @NonNull
  public final TextView babyTijianDetailsTime1Tv4;

  @NonNull
  public final TextView babyTijianDetailsTime1Tv5;

  @NonNull
  public final TextView babyTijianDetailsTv1;

  @NonNull
  public final TextView babyTijianDetailsTv2;

  @NonNull
  public final WebView babyTijianDetailsWeb6;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final TextView tvDateText;

  private BabyTijianDetailsBinding(@NonNull LinearLayout root,
      @NonNull CheckBox babyTijianDetailsCb3, @NonNull TableRow babyTijianDetailsRow1,
      @NonNull TableRow babyTijianDetailsRow2, @NonNull TextView babyTijianDetailsTime1Tv4,
      @NonNull TextView babyTijianDetailsTime1Tv5, @NonNull TextView babyTijianDetailsTv1,
      @NonNull TextView babyTijianDetailsTv2, @NonNull WebView babyTijianDetailsWeb6,
      @NonNull BaseTitle baseTitle, @NonNull TextView tvDateText) {
    this.root = root;
    this.babyTijianDetailsCb3 = babyTijianDetailsCb3;
    this.babyTijianDetailsRow1 = babyTijianDetailsRow1;
    this.babyTijianDetailsRow2 = babyTijianDetailsRow2;
    this.babyTijianDetailsTime1Tv4 = babyTijianDetailsTime1Tv4;
    this.babyTijianDetailsTime1Tv5 = babyTijianDetailsTime1Tv5;
    this.babyTijianDetailsTv1 = babyTijianDetailsTv1;
    this.babyTijianDetailsTv2 = babyTijianDetailsTv2;
    this.babyTijianDetailsWeb6 = babyTijianDetailsWeb6;
    this.baseTitle = baseTitle;
    this.tvDateText = tvDateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BabyTijianDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout params for the root, so its layout_
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyTijianDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the root itself, which bind expects. Attaching afterwards with
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_baby_tijian_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyTijianDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order the fields are declared. The first absent id breaks out and is the
    // only one reported.
    missingId: {
      id = R.id.babyTijianDetailsCb3;
      // findChildViewById casts to CheckBox. A different view class under this id throws
      // ClassCastException instead of the message below.
      CheckBox babyTijianDetailsCb3 = ViewBindings.findChildViewById(rootView, id);
      if (babyTijianDetailsCb3 == null) {
        break missingId;
      }

      id = R.id.babyTijianDetailsRow1;
      // TableRow lookups work the same way. The rows need not be direct children, only descendants
      // of rootView.
      TableRow babyTijianDetailsRow1 = ViewBindings.findChildViewById(rootView, id);
      if (babyTijianDetailsRow1 == null) {
        break missingId;
      }

      id = R.id.babyTijianDetailsRow2;
      TableRow babyTijianDetailsRow2 = ViewBindings.findChildViewById(rootView, id);
      if (babyTijianDetailsRow2 == null) {
        break missingId;
      }

      id = R.id.babyTijianDetailsTime1Tv4;
      TextView babyTijianDetailsTime1Tv4 = ViewBindings.findChildViewById(rootView, id);
      if (babyTijianDetailsTime1Tv4 == null) {
        break missingId;
      }

      id = R.id.babyTijianDetailsTime1Tv5;
      TextView babyTijianDetailsTime1Tv5 = ViewBindings.findChildViewById(rootView, id);
      if (babyTijianDetailsTime1Tv5 == null) {
        break missingId;
      }

      id = R.id.babyTijianDetailsTv1;
      TextView babyTijianDetailsTv1 = ViewBindings.findChildViewById(rootView, id);
      if (babyTijianDetailsTv1 == null) {
        break missingId;
      }

      id = R.id.babyTijianDetailsTv2;
      TextView babyTijianDetailsTv2 = ViewBindings.findChildViewById(rootView, id);
      if (babyTijianDetailsTv2 == null) {
        break missingId;
      }

      id = R.id.babyTijianDetailsWeb6;
      WebView babyTijianDetailsWeb6 = ViewBindings.findChildViewById(rootView, id);
      if (babyTijianDetailsWeb6 == null) {
        break missingId;
      }

      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.tvDateText;
      TextView tvDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvDateText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException
      // rather than the missing-view error.
      return new BabyTijianDetailsBinding((LinearLayout) rootView, babyTijianDetailsCb3,
          babyTijianDetailsRow1, babyTijianDetailsRow2, babyTijianDetailsTime1Tv4,
          babyTijianDetailsTime1Tv5, babyTijianDetailsTv1, babyTijianDetailsTv2,
          babyTijianDetailsWeb6, baseTitle, tvDateText);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
