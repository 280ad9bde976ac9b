/*
 * Binds the fragment_refresh_scollview layout to typed fields. The fields cover a card, texts, a
 * web view, a swipe-to-load container with its header, footer and scroll target, and two included
 * layouts wrapped in their own bindings. inflate creates the tree, and bind checks eleven IDs in
 * order, throwing at the first absent one. The resulting object only holds references to the found
 * views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.minovio.health.R;
import com.minovio.health.widget.ADShowingView;
import com.minovio.health.widget.refresh.LoadMoreFooterView;
import com.minovio.health.widget.refresh.RefreshHeaderView;

public final class RefreshScrollviewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView adCard;

  @NonNull
  public final TextView addNewQuestion;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * A nested binding built from the view at R.id.freeClinic, not the view itself.
   */
  @NonNull
  public final ClinicListBinding freeClinic;

  @NonNull
  public final ADShowingView adShowing;

  @NonNull
  public final SwipeToLoadLayout refreshLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LoadMoreFooterView footerView;

  @NonNull
  public final RefreshHeaderView headerView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A nested binding built from the view at R.id.title_layout, of the same type that other screens
   * use for their title bars.
   */
  @NonNull
  public final TitleBarBinding4 titleLayout;

  /**
   * Private, so bind is the only way to build an instance. Each argument is stored unchecked,
   * because bind has already tested each for null.
   */
  private RefreshScrollviewBinding(@NonNull ConstraintLayout rootView, @NonNull CardView adCard,
      @NonNull TextView addNewQuestion, @NonNull LinearLayout contentLayout,
      @NonNull ClinicListBinding freeClinic, @NonNull ADShowingView adShowing,
      @NonNull SwipeToLoadLayout refreshLayout, @NonNull WebView webView,
      @NonNull LoadMoreFooterView footerView, @NonNull RefreshHeaderView headerView,
      @NonNull NestedScrollView scrollView, @NonNull TitleBarBinding4 titleLayout) {
    this.rootView = rootView;
    this.adCard = adCard;
    this.addNewQuestion = addNewQuestion;
    this.contentLayout = contentLayout;
    this.freeClinic = freeClinic;
    this.adShowing = adShowing;
    this.refreshLayout = refreshLayout;
    this.webView = webView;
    this.footerView = footerView;
    this.headerView = headerView;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists, so callers always state the parent and whether to attach.
   */
  @NonNull
  public static RefreshScrollviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind expects; parent
    // is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_refresh_scollview, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshScrollviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order from adCard to title_layout, and the first null breaks out with
    // id set to that view's ID. For example, if R.id.mWebView is absent, the five earlier lookups
    // succeed, the break leaves id = R.id.mWebView, and the exception names that resource.
    missingId: {
      id = R.id.adCard;
      CardView adCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (adCard == null) {
        break missingId;
      }

      id = R.id.addNewQuestion;
      TextView addNewQuestion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addNewQuestion == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.freeClinic;
      View freeClinic = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (freeClinic == null) {
        break missingId;
      }
      // The included layout is bound at once with ClinicListBinding.bind, so its own checks run
      // before R.id.mADShowing is looked up.
      ClinicListBinding freeClinicBinding = ClinicListBinding.bind(freeClinic);

      id = R.id.mADShowing;
      ADShowingView adShowing = (ADShowingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (adShowing == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      SwipeToLoadLayout refreshLayout = (SwipeToLoadLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.mWebView;
      WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The refresh header, footer and target are looked up as separate children of the root under
      // the IDs swipe_load_more_footer, swipe_refresh_header and swipe_target.
      id = R.id.swipe_load_more_footer;
      LoadMoreFooterView footerView = (LoadMoreFooterView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      RefreshHeaderView headerView = (RefreshHeaderView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title layout's root is wrapped with TitleBarBinding4.bind, the last step before
      // construction, so it runs only after every other lookup has passed.
      TitleBarBinding4 titleLayoutBinding = TitleBarBinding4.bind(titleLayout);

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, after
      // all lookups.
      return new RefreshScrollviewBinding((ConstraintLayout) rootView, adCard, addNewQuestion,
          contentLayout, freeClinicBinding, adShowing, refreshLayout, webView, footerView,
          headerView, scrollView, titleLayoutBinding);
    }
    // Reached only after a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
