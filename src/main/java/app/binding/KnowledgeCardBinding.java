/*
 * Binds an already inflated view tree, whose root must be a LinearLayout, to twenty-two typed
 * children: fourteen TextViews, four ImageViews and four RelativeLayouts. The class offers no
 * inflate methods, so the caller must inflate the tree and pass its root to bind. bind checks each
 * id in turn and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;

public final class KnowledgeCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cen2Title1;

  @NonNull
  public final TextView cen3Title1;

  @NonNull
  public final TextView cenTitle1;

  @NonNull
  public final TextView lcen2More;

  @NonNull
  public final TextView lcen2Tv1;

  @NonNull
  public final ImageView lcen3Img1;

  @NonNull
  public final TextView lcen3More;

  @NonNull
  public final TextView lcen3Tv1;

  @NonNull
  public final ImageView lcen4Img1;

  @NonNull
  public final TextView lcen4More;

  @NonNull
  public final TextView lcen4Title;

  @NonNull
  public final TextView lcen4Tv1;

  /**
   * lcenImg1 and lcenImg2 have no digit after lcen, unlike lcen3Img1 and lcen4Img1. None of the
   * bound ImageViews has an lcen2 prefix.
   */
  @NonNull
  public final ImageView lcenImg1;

  @NonNull
  public final ImageView lcenImg2;

  @NonNull
  public final TextView lcenTv1;

  @NonNull
  public final TextView lcenTv2;

  @NonNull
  public final TextView lcenTv3;

  @NonNull
  public final TextView lcenTv4;

  @NonNull
  public final RelativeLayout rlLcen1;

  @NonNull
  public final RelativeLayout rlLcen2;

  @NonNull
  public final RelativeLayout rlLcen3;

  @NonNull
  public final RelativeLayout rlLcen4;

  /**
   * This is bound from R.id.textView2, a camelCase id among snake_case neighbours. It is the last
   * id bind checks.
   */
  @NonNull
  public final TextView textView2;

  /**
   * Only bind calls this, after every lookup is non-null. Fourteen of its twenty-two child
   * parameters are TextViews, so a reordered argument would still compile but bind the wrong view.
   */
  private KnowledgeCardBinding(@NonNull LinearLayout rootView, @NonNull TextView cen2Title1,
      @NonNull TextView cen3Title1, @NonNull TextView cenTitle1, @NonNull TextView lcen2More,
      @NonNull TextView lcen2Tv1, @NonNull ImageView lcen3Img1, @NonNull TextView lcen3More,
      @NonNull TextView lcen3Tv1, @NonNull ImageView lcen4Img1, @NonNull TextView lcen4More,
      @NonNull TextView lcen4Title, @NonNull TextView lcen4Tv1, @NonNull ImageView lcenImg1,
      @NonNull ImageView lcenImg2, @NonNull TextView lcenTv1, @NonNull TextView lcenTv2,
      @NonNull TextView lcenTv3, @NonNull TextView lcenTv4, @NonNull RelativeLayout rlLcen1,
      @NonNull RelativeLayout rlLcen2, @NonNull RelativeLayout rlLcen3,
      @NonNull RelativeLayout rlLcen4, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.cen2Title1 = cen2Title1;
    this.cen3Title1 = cen3Title1;
    this.cenTitle1 = cenTitle1;
    this.lcen2More = lcen2More;
    this.lcen2Tv1 = lcen2Tv1;
    this.lcen3Img1 = lcen3Img1;
    this.lcen3More = lcen3More;
    this.lcen3Tv1 = lcen3Tv1;
    this.lcen4Img1 = lcen4Img1;
    this.lcen4More = lcen4More;
    this.lcen4Title = lcen4Title;
    this.lcen4Tv1 = lcen4Tv1;
    this.lcenImg1 = lcenImg1;
    this.lcenImg2 = lcenImg2;
    this.lcenTv1 = lcenTv1;
    this.lcenTv2 = lcenTv2;
    this.lcenTv3 = lcenTv3;
    this.lcenTv4 = lcenTv4;
    this.rlLcen1 = rlLcen1;
    this.rlLcen2 = rlLcen2;
    this.rlLcen3 = rlLcen3;
    this.rlLcen4 = rlLcen4;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the LinearLayout root that directly encloses these ids. Any other root type
   * fails with a ClassCastException at the return, after all lookups succeed.
   */
  @NonNull
  public static KnowledgeCardBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Lookups run in alphabetical order of id name: cen2_title1, cen3_title1, cen_title1, then the
    // lcen and rl_lcen ids, then textView2. The reported id is therefore the alphabetically first
    // missing one, not the first in the layout.
    missingId: {
      id = R.id.cen2_title1;
      TextView cen2Title1 = ViewFinder.findChildById(rootView, id);
      if (cen2Title1 == null) {
        break missingId;
      }

      id = R.id.cen3_title1;
      TextView cen3Title1 = ViewFinder.findChildById(rootView, id);
      if (cen3Title1 == null) {
        break missingId;
      }

      id = R.id.cen_title1;
      TextView cenTitle1 = ViewFinder.findChildById(rootView, id);
      if (cenTitle1 == null) {
        break missingId;
      }

      id = R.id.lcen2_more;
      TextView lcen2More = ViewFinder.findChildById(rootView, id);
      if (lcen2More == null) {
        break missingId;
      }

      id = R.id.lcen2_tv1;
      TextView lcen2Tv1 = ViewFinder.findChildById(rootView, id);
      if (lcen2Tv1 == null) {
        break missingId;
      }

      id = R.id.lcen3_img1;
      ImageView lcen3Img1 = ViewFinder.findChildById(rootView, id);
      if (lcen3Img1 == null) {
        break missingId;
      }

      id = R.id.lcen3_more;
      TextView lcen3More = ViewFinder.findChildById(rootView, id);
      if (lcen3More == null) {
        break missingId;
      }

      id = R.id.lcen3_tv1;
      TextView lcen3Tv1 = ViewFinder.findChildById(rootView, id);
      if (lcen3Tv1 == null) {
        break missingId;
      }

      id = R.id.lcen4_img1;
      ImageView lcen4Img1 = ViewFinder.findChildById(rootView, id);
      if (lcen4Img1 == null) {
        break missingId;
      }

      id = R.id.lcen4_more;
      TextView lcen4More = ViewFinder.findChildById(rootView, id);
      if (lcen4More == null) {
        break missingId;
      }

      id = R.id.lcen4_title;
      TextView lcen4Title = ViewFinder.findChildById(rootView, id);
      if (lcen4Title == null) {
        break missingId;
      }

      id = R.id.lcen4_tv1;
      TextView lcen4Tv1 = ViewFinder.findChildById(rootView, id);
      if (lcen4Tv1 == null) {
        break missingId;
      }

      id = R.id.lcen_img1;
      ImageView lcenImg1 = ViewFinder.findChildById(rootView, id);
      if (lcenImg1 == null) {
        break missingId;
      }

      id = R.id.lcen_img2;
      ImageView lcenImg2 = ViewFinder.findChildById(rootView, id);
      if (lcenImg2 == null) {
        break missingId;
      }

      id = R.id.lcen_tv1;
      TextView lcenTv1 = ViewFinder.findChildById(rootView, id);
      if (lcenTv1 == null) {
        break missingId;
      }

      id = R.id.lcen_tv2;
      TextView lcenTv2 = ViewFinder.findChildById(rootView, id);
      if (lcenTv2 == null) {
        break missingId;
      }

      id = R.id.lcen_tv3;
      TextView lcenTv3 = ViewFinder.findChildById(rootView, id);
      if (lcenTv3 == null) {
        break missingId;
      }

      id = R.id.lcen_tv4;
      TextView lcenTv4 = ViewFinder.findChildById(rootView, id);
      if (lcenTv4 == null) {
        break missingId;
      }

      id = R.id.rl_lcen_1;
      RelativeLayout rlLcen1 = ViewFinder.findChildById(rootView, id);
      if (rlLcen1 == null) {
        break missingId;
      }

      id = R.id.rl_lcen_2;
      RelativeLayout rlLcen2 = ViewFinder.findChildById(rootView, id);
      if (rlLcen2 == null) {
        break missingId;
      }

      id = R.id.rl_lcen_3;
      RelativeLayout rlLcen3 = ViewFinder.findChildById(rootView, id);
      if (rlLcen3 == null) {
        break missingId;
      }

      id = R.id.rl_lcen_4;
      RelativeLayout rlLcen4 = ViewFinder.findChildById(rootView, id);
      if (rlLcen4 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewFinder.findChildById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order exactly. Fourteen TextView
      // arguments are interleaved with ImageViews and RelativeLayouts, so a swap among them would
      // not fail to compile.
      return new KnowledgeCardBinding((LinearLayout) rootView, cen2Title1, cen3Title1, cenTitle1,
          lcen2More, lcen2Tv1, lcen3Img1, lcen3More, lcen3Tv1, lcen4Img1, lcen4More, lcen4Title,
          lcen4Tv1, lcenImg1, lcenImg2, lcenTv1, lcenTv2, lcenTv3, lcenTv4, rlLcen1, rlLcen2,
          rlLcen3, rlLcen4, textView2);
    }
    // id still holds the lookup that broke out. For example, with both lcen_tv2 and rl_lcen_3
    // missing, the message names lcen_tv2, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
