/*
 * Binds fragment_m_reports_list, whose ConstraintLayout root holds a title bar and report action
 * texts. It also has a card area built on an ExpandableLinearLayout, with a selected card and a
 * ListView of selectable cards, and an included hospital card wrapped in HospitalCardBinding. The
 * rest is an empty-state group and a SwipeToLoadLayout with a header, a footer and a RecyclerView.
 * inflate creates the tree, and bind resolves sixteen ids in a fixed order, wrapping the include
 * when it reaches it. bind returns the binding only when every id resolves, and the fields are
 * final and set once from that result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.expend.ExpandableLinearLayout;
import com.minovio.health.widget.refresh.LoadMoreFooterView;
import com.minovio.health.widget.refresh.RefreshHeaderView;

public final class ReportsListBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Root ConstraintLayout cast from the view given to bind; mSelectedCard is a separate
   * ConstraintLayout found by its own id.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView addReport;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final ExpandableLinearLayout cardLayout;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final TextView interpretationReport;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final ConstraintLayout mSelectedCard;

  /**
   * Binding for the include found by new_hospital_card, not the included view itself; its fields
   * reach the card's inner views.
   */
  @NonNull
  public final HospitalCardBinding defaultCardLayout;

  @NonNull
  public final TextView noCardView;

  @NonNull
  public final RelativeLayout relEmpty;

  @NonNull
  public final RelativeLayout relReport;

  @NonNull
  public final ListView selectableCards;

  @NonNull
  public final LoadMoreFooterView loadMoreFooter;

  @NonNull
  public final RefreshHeaderView refreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  private ReportsListBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView addReport,
      @NonNull BaseTitle baseTitle, @NonNull ExpandableLinearLayout cardLayout,
      @NonNull ImageView emptyImg, @NonNull TextView emptyTv,
      @NonNull TextView interpretationReport, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull ConstraintLayout mSelectedCard, @NonNull HospitalCardBinding defaultCardLayout,
      @NonNull TextView noCardView, @NonNull RelativeLayout relEmpty,
      @NonNull RelativeLayout relReport, @NonNull ListView selectableCards,
      @NonNull LoadMoreFooterView loadMoreFooter, @NonNull RefreshHeaderView refreshHeader,
      @NonNull RecyclerView swipeTarget) {
    this.rootLayout = rootLayout;
    this.addReport = addReport;
    this.baseTitle = baseTitle;
    this.cardLayout = cardLayout;
    this.emptyImg = emptyImg;
    this.emptyTv = emptyTv;
    this.interpretationReport = interpretationReport;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.mSelectedCard = mSelectedCard;
    this.defaultCardLayout = defaultCardLayout;
    this.noCardView = noCardView;
    this.relEmpty = relEmpty;
    this.relReport = relReport;
    this.selectableCards = selectableCards;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.swipeTarget = swipeTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ReportsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed and any attaching happens afterwards, so the returned view is the layout
    // root, with layout params from parent when one is given.
    View root = inflater.inflate(R.layout.fragment_m_reports_list, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportsListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup jumps past the return with id holding the missing id, and the checks run in
    // this order; for example, a layout missing both noCardView and swipe_target reports
    // noCardView.
    missingId: {
      id = R.id.add_report;
      TextView addReport = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addReport == null) {
        break missingId;
      }

      id = R.id.baseTitle;
      BaseTitle baseTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.card_layout;
      ExpandableLinearLayout cardLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.emptyImg;
      ImageView emptyImg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.interpretation_report;
      TextView interpretationReport = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (interpretationReport == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      SwipeToLoadLayout swipeToLoadLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.mSelectedCard;
      ConstraintLayout mSelectedCard = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mSelectedCard == null) {
        break missingId;
      }

      id = R.id.new_hospital_card;
      View defaultCardLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (defaultCardLayout == null) {
        break missingId;
      }
      // Wrapping happens right after the lookup, so an error inside the hospital card include is
      // thrown before noCardView and the later ids are checked.
      HospitalCardBinding binding_defaultCardLayout = HospitalCardBinding.bind(defaultCardLayout);

      id = R.id.noCardView;
      TextView noCardView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noCardView == null) {
        break missingId;
      }

      id = R.id.relEmpty;
      RelativeLayout relEmpty = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (relEmpty == null) {
        break missingId;
      }

      id = R.id.rel_report;
      RelativeLayout relReport = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (relReport == null) {
        break missingId;
      }

      id = R.id.selectableCards;
      ListView selectableCards = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectableCards == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      LoadMoreFooterView loadMoreFooter = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      RefreshHeaderView refreshHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      // swipe_target is the last check; once it passes, every constructor argument is non-null.
      id = R.id.swipe_target;
      RecyclerView swipeTarget = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      // The root cast is not checked and comes after all sixteen lookups, so a root that is not a
      // ConstraintLayout fails only with a ClassCastException.
      return new ReportsListBinding((ConstraintLayout) rootView, addReport, baseTitle, cardLayout,
          emptyImg, emptyTv, interpretationReport, swipeToLoadLayout, mSelectedCard,
          binding_defaultCardLayout, noCardView, relEmpty, relReport, selectableCards, loadMoreFooter,
          refreshHeader, swipeTarget);
    }
    // Builds the message from the full resource name of the failing id; for example, the name ends
    // in id/rel_report when that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
