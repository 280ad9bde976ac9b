/*
 * Binds a screen layout with a ConstraintLayout root that mixes plain views with three included
 * sections. inflate creates the tree with an optional parent and passes the root to bind, which
 * walks eight IDs in a fixed order. For clinicList, emptyView and title_layout, bind finds the
 * view and immediately runs the matching nested bind, so each section is resolved before the next
 * outer ID is checked. The result holds the three nested bindings alongside a LinearLayout, a
 * SwipeToLoadLayout, a RefreshHeaderView, a LoadMoreFooterView and a NestedScrollView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.minovio.health.R;
import com.minovio.health.widget.refresh.LoadMoreFooterView;
import com.minovio.health.widget.refresh.RefreshHeaderView;

public final class FragmentFreeclinicDoctorBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClinicListBinding clinicList;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final SwipeToLoadLayout refreshLayout;

  @NonNull
  public final LoadMoreFooterView loadMoreFooter;

  @NonNull
  public final RefreshHeaderView refreshHeader;

  @NonNull
  public final NestedScrollView swipeTarget;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  private FragmentFreeclinicDoctorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClinicListBinding clinicList, @NonNull LinearLayout contentLayout,
      @NonNull EmptyViewBinding emptyView, @NonNull SwipeToLoadLayout refreshLayout,
      @NonNull LoadMoreFooterView loadMoreFooter, @NonNull RefreshHeaderView refreshHeader,
      @NonNull NestedScrollView swipeTarget, @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.clinicList = clinicList;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.swipeTarget = swipeTarget;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here, so callers without a container pass null and false.
   */
  @NonNull
  public static FragmentFreeclinicDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root by hand gives bind the inflated root instead
    // of parent. attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragmnet_freeclinic_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeclinicDoctorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id at the failing ID. For example, with swipe_target absent, title_layout is
    // not looked up and the message names swipe_target.
    missingId: {
      id = R.id.clinicList;
      View clinicList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clinicList == null) {
        break missingId;
      }
      // ClinicListBinding.bind casts this view to ConstraintLayout and requires its four list IDs,
      // so a missing inner ID throws from there, naming that inner ID, before contentLayout is
      // checked.
      ClinicListBinding binding_clinicList = ClinicListBinding.bind(clinicList);

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Any exception thrown by EmptyViewBinding.bind propagates out unchanged and skips the later
      // lookups.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      // refreshLayout is filled from the mRefresh ID, so this field's name does not follow its ID.
      id = R.id.mRefresh;
      SwipeToLoadLayout refreshLayout = (SwipeToLoadLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      LoadMoreFooterView loadMoreFooter = (LoadMoreFooterView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      RefreshHeaderView refreshHeader = (RefreshHeaderView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      NestedScrollView swipeTarget = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title section is resolved last, after all plain views are found.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // The ConstraintLayout cast of the root runs only after all eight IDs resolve, so a wrong
      // root type throws ClassCastException.
      return new FragmentFreeclinicDoctorBinding((ConstraintLayout) rootView, binding_clinicList,
          contentLayout, binding_emptyView, refreshLayout, loadMoreFooter, refreshHeader,
          swipeTarget, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
