/*
 * Binds the activity_baby_tijian_details layout into typed fields. Nineteen public fields come
 * from ten distinct ids: bind runs one lookup per field, in field order, and the later lookups
 * repeat earlier ids, so aliased fields hold the very same view object. The first lookup that
 * returns null ends the block, and the resource name of that id goes into a NullPointerException;
 * otherwise the root is cast to LinearLayout and every reference goes to the private constructor.
 */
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
 * and no binding is made. The names the checkup and vaccine screens use are these views: row1 and
 * row2 the two rows, checkBox Cb3, detail1/title Tv1, detail2/summary Tv2, time1 and time2 the
 * rows' times Time1Tv4 and Time1Tv5, webView Web6.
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

  /**
   * Same TextView object as babyTijianDetailsTime1Tv4, so text set through time1 is what that
   * field shows too.
   */
  @NonNull
  public final TextView time1;

  @NonNull
  public final TextView babyTijianDetailsTv1;

  @NonNull
  public final TextView babyTijianDetailsTv2;

  @NonNull
  public final WebView babyTijianDetailsWeb6;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final TextView dateText;

  /**
   * row1 and row2 are the same TableRow objects as babyTijianDetailsRow1 and
   * babyTijianDetailsRow2, so visibility or listeners set on one name apply to the other.
   */
  @NonNull
  public final TableRow row1;

  @NonNull
  public final TableRow row2;

  @NonNull
  public final CheckBox checkBox;

  /**
   * detail1, title and babyTijianDetailsTv1 are one TextView, so a later setText through title
   * replaces what was set through detail1; detail2, summary and babyTijianDetailsTv2 share a view
   * in the same way.
   */
  @NonNull
  public final TextView detail1;

  @NonNull
  public final TextView detail2;

  /**
   * Unlike time1, this is a separate view, read from the Time1Tv5 id.
   */
  @NonNull
  public final TextView time2;

  /**
   * Loading content through webView or through babyTijianDetailsWeb6 drives the one WebView.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView summary;

  /**
   * Arguments must be passed in exactly this order, since many neighbouring parameters share the
   * types TextView or TableRow and a swap would still compile.
   */
  private BabyTijianDetailsBinding(@NonNull LinearLayout root,
      @NonNull CheckBox babyTijianDetailsCb3, @NonNull TableRow babyTijianDetailsRow1,
      @NonNull TableRow babyTijianDetailsRow2, @NonNull TextView babyTijianDetailsTime1Tv4,
      @NonNull TextView time1, @NonNull TextView babyTijianDetailsTv1,
      @NonNull TextView babyTijianDetailsTv2, @NonNull WebView babyTijianDetailsWeb6,
      @NonNull BaseTitle baseTitle, @NonNull TextView dateText, @NonNull TableRow row1,
          @NonNull TableRow row2, @NonNull CheckBox checkBox, @NonNull TextView detail1,
          @NonNull TextView detail2, @NonNull TextView time2, @NonNull WebView webView,
          @NonNull TextView title, @NonNull TextView summary) {
    this.root = root;
    this.babyTijianDetailsCb3 = babyTijianDetailsCb3;
    this.babyTijianDetailsRow1 = babyTijianDetailsRow1;
    this.babyTijianDetailsRow2 = babyTijianDetailsRow2;
    this.babyTijianDetailsTime1Tv4 = babyTijianDetailsTime1Tv4;
    this.time1 = time1;
    this.babyTijianDetailsTv1 = babyTijianDetailsTv1;
    this.babyTijianDetailsTv2 = babyTijianDetailsTv2;
    this.babyTijianDetailsWeb6 = babyTijianDetailsWeb6;
    this.baseTitle = baseTitle;
    this.dateText = dateText;
    this.row1 = row1;
    this.row2 = row2;
    this.checkBox = checkBox;
    this.detail1 = detail1;
    this.detail2 = detail2;
    this.time2 = time2;
    this.webView = webView;
    this.title = title;
    this.summary = summary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BabyTijianDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyTijianDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params and never attaches here; attachToParent
    // true with a null parent fails at addView.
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
    // A repeated id finds the view it found before, provided the tree does not change between
    // lookups. In that case a repeated lookup cannot be the first to fail, so the reported name is
    // one of the ten distinct ids.
    missingId: {
      id = R.id.babyTijianDetailsCb3;
      CheckBox babyTijianDetailsCb3 = ViewBindings.findChildViewById(rootView, id);
      if (babyTijianDetailsCb3 == null) {
        break missingId;
      }

      id = R.id.babyTijianDetailsRow1;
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

      // A second lookup of the Time1Tv4 id; it returns the view already found for
      // babyTijianDetailsTime1Tv4.
      id = R.id.babyTijianDetailsTime1Tv4;
      TextView time1 = ViewBindings.findChildViewById(rootView, id);
      if (time1 == null) {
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
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // From here on, every lookup except Time1Tv5 repeats an id resolved above and returns the
      // same view again.
      id = R.id.babyTijianDetailsRow1;
      TableRow row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.babyTijianDetailsRow2;
      TableRow row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.babyTijianDetailsCb3;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.babyTijianDetailsTv1;
      TextView detail1 = ViewBindings.findChildViewById(rootView, id);
      if (detail1 == null) {
        break missingId;
      }

      id = R.id.babyTijianDetailsTv2;
      TextView detail2 = ViewBindings.findChildViewById(rootView, id);
      if (detail2 == null) {
        break missingId;
      }

      // The only id after tvDateText not seen earlier; if the layout lacks it, the exception names
      // Time1Tv5 even though every earlier view was found.
      id = R.id.babyTijianDetailsTime1Tv5;
      TextView time2 = ViewBindings.findChildViewById(rootView, id);
      if (time2 == null) {
        break missingId;
      }

      id = R.id.babyTijianDetailsWeb6;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.babyTijianDetailsTv1;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.babyTijianDetailsTv2;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; each aliased local goes into its own
      // parameter, so each public field is set, even where several refer to one view.
      return new BabyTijianDetailsBinding((LinearLayout) rootView, babyTijianDetailsCb3,
          babyTijianDetailsRow1, babyTijianDetailsRow2, babyTijianDetailsTime1Tv4,
          time1, babyTijianDetailsTv1, babyTijianDetailsTv2,
          babyTijianDetailsWeb6, baseTitle, dateText, row1, row2, checkBox, detail1, detail2, time2,
              webView, title, summary);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message; it
    // throws Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
