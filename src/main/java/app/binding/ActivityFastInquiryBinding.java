/*
 * Maps the activity_fast_inquiry layout onto typed fields under a RelativeLayout root. The fields
 * are a ListviewForScrollView, a toolbar include, four CheckBoxes, a FlowLayout, an ImageView, a
 * GridViewForScrollView, a nested RelativeLayout and two TextViews. The inflate methods create the
 * view and pass it to bind. bind finds each id under the root, throws a NullPointerException
 * naming the first absent one, casts each view to its field's type, and passes all of them to the
 * private constructor in order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.FlowLayout;
import com.minovio.health.widget.basetools.GridViewForScrollView;
import com.minovio.health.widget.basetools.ListviewForScrollView;
import android.widget.LinearLayout;

public final class ActivityFastInquiryBinding implements ViewBinding {
  /**
   * This is rootView from bind, cast to RelativeLayout. It has the same type as
   * relInquiryAnonymous but is a different view.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ListviewForScrollView seeDoctorListView;

  /**
   * A ToolbarBinding wrapping the included toolbar rather than a View; its children are reached
   * through it.
   */
  @NonNull
  public final ToolbarBinding titleBar;

  @NonNull
  public final CheckBox inquiryShareAnonymous;

  @NonNull
  public final FlowLayout flowLayoutHotWords;

  @NonNull
  public final ImageView imgInquiryIcon;

  @NonNull
  public final CheckBox inquiryCheck01;

  @NonNull
  public final CheckBox inquiryCheck02;

  @NonNull
  public final CheckBox inquiryIsShare;

  @NonNull
  public final TextView tvPatientInfo;

  @NonNull
  public final GridViewForScrollView picGridView;

  @NonNull
  public final RelativeLayout relInquiryAnonymous;

  @NonNull
  public final TextView tvInquiryPrice;

  /**
   * Private, so only bind calls it, after every view has been found and cast. Four parameters are
   * CheckBoxes and two are TextViews, so their order must match the call in bind exactly.
   */
  private ActivityFastInquiryBinding(@NonNull RelativeLayout root,
      @NonNull ListviewForScrollView seeDoctorListView, @NonNull ToolbarBinding titleBar,
      @NonNull CheckBox inquiryShareAnonymous, @NonNull FlowLayout flowLayoutHotWords,
      @NonNull ImageView imgInquiryIcon, @NonNull CheckBox inquiryCheck01,
      @NonNull CheckBox inquiryCheck02, @NonNull CheckBox inquiryIsShare,
      @NonNull TextView tvPatientInfo, @NonNull GridViewForScrollView picGridView,
      @NonNull RelativeLayout relInquiryAnonymous, @NonNull TextView tvInquiryPrice) {
    this.root = root;
    this.seeDoctorListView = seeDoctorListView;
    this.titleBar = titleBar;
    this.inquiryShareAnonymous = inquiryShareAnonymous;
    this.flowLayoutHotWords = flowLayoutHotWords;
    this.imgInquiryIcon = imgInquiryIcon;
    this.inquiryCheck01 = inquiryCheck01;
    this.inquiryCheck02 = inquiryCheck02;
    this.inquiryIsShare = inquiryIsShare;
    this.tvPatientInfo = tvPatientInfo;
    this.picGridView = picGridView;
    this.relInquiryAnonymous = relInquiryAnonymous;
    this.tvInquiryPrice = tvInquiryPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFastInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's own root. A true attachToParent with
    // a null parent throws at addView below.
    View root = inflater.inflate(R.layout.activity_fast_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFastInquiryBinding bind(@NonNull View rootView) {
    // Field names don't always match layout ids. This one is SeeDoctorListView with a capital S;
    // later, inquiryShareAnonymous comes from cb_inquiry_share_anonymous and picGridView from
    // mGVSendImage. Search the layout by id, not by field name.
    int id = R.id.SeeDoctorListView;
    View seeDoctorListViewView = ViewBindings.findChildViewById(rootView, id);
    if (seeDoctorListViewView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    // An unchecked cast: a view with this id of another class throws ClassCastException, which the
    // null check above does not catch.
    ListviewForScrollView seeDoctorListView = (ListviewForScrollView) seeDoctorListViewView;
    // base_title fills the titleBar field.
    id = R.id.base_title;
    View baseTitleView = ViewBindings.findChildViewById(rootView, id);
    if (baseTitleView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    // ToolbarBinding.bind receives only the found view and handles whatever children it needs
    // inside the include.
    ToolbarBinding titleBar = ToolbarBinding.bind(baseTitleView);
    id = R.id.cb_inquiry_share_anonymous;
    View inquiryShareAnonymousView = ViewBindings.findChildViewById(rootView, id);
    if (inquiryShareAnonymousView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    CheckBox inquiryShareAnonymous = (CheckBox) inquiryShareAnonymousView;
    id = R.id.flowLayoutHotWords;
    View flowLayoutHotWordsView = ViewBindings.findChildViewById(rootView, id);
    if (flowLayoutHotWordsView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    FlowLayout flowLayoutHotWords = (FlowLayout) flowLayoutHotWordsView;
    id = R.id.img_inquiry_icon;
    View imgInquiryIconView = ViewBindings.findChildViewById(rootView, id);
    if (imgInquiryIconView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    ImageView imgInquiryIcon = (ImageView) imgInquiryIconView;
    id = R.id.inquiry_check_01;
    View inquiryCheck01View = ViewBindings.findChildViewById(rootView, id);
    if (inquiryCheck01View == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    CheckBox inquiryCheck01 = (CheckBox) inquiryCheck01View;
    id = R.id.inquiry_check_02;
    View inquiryCheck02View = ViewBindings.findChildViewById(rootView, id);
    if (inquiryCheck02View == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    CheckBox inquiryCheck02 = (CheckBox) inquiryCheck02View;
    id = R.id.inquiry_is_share;
    View inquiryIsShareView = ViewBindings.findChildViewById(rootView, id);
    if (inquiryIsShareView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    CheckBox inquiryIsShare = (CheckBox) inquiryIsShareView;
    // inquiry_patient fills tvPatientInfo, another id that differs from its field name.
    id = R.id.inquiry_patient;
    View inquiryPatientView = ViewBindings.findChildViewById(rootView, id);
    if (inquiryPatientView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    TextView tvPatientInfo = (TextView) inquiryPatientView;
    // The local is named sendImageGridView here but ends up in the picGridView field.
    id = R.id.mGVSendImage;
    View sendImageGridView = ViewBindings.findChildViewById(rootView, id);
    if (sendImageGridView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    GridViewForScrollView picGridView = (GridViewForScrollView) sendImageGridView;
    id = R.id.rel_inquiry_anonymous;
    View relInquiryAnonymousView = ViewBindings.findChildViewById(rootView, id);
    if (relInquiryAnonymousView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    RelativeLayout relInquiryAnonymous = (RelativeLayout) relInquiryAnonymousView;
    // This is the last child lookup; after it, all twelve required ids have been found.
    id = R.id.tv_inquiry_price;
    View tvInquiryPriceView = ViewBindings.findChildViewById(rootView, id);
    if (tvInquiryPriceView == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    TextView tvInquiryPrice = (TextView) tvInquiryPriceView;



    // The root is cast to RelativeLayout only here, so a root of another type fails after all
    // twelve lookups, not before them.
    return new ActivityFastInquiryBinding((RelativeLayout) rootView, seeDoctorListView, titleBar,
        inquiryShareAnonymous, flowLayoutHotWords, imgInquiryIcon, inquiryCheck01, inquiryCheck02,
        inquiryIsShare, tvPatientInfo, picGridView, relInquiryAnonymous, tvInquiryPrice);
  }
}
