/*
 * Binds the activity_gua_hao_order_not_hua_xi_determine layout to typed fields. Two included
 * sections become nested CurrentCardBinding and TitleBarBinding2 instances. bind finds each view
 * in order and raises NullPointerException naming the first ID it could not find. The root itself
 * is exposed a second time through the public contentRoot field, while getRoot returns the private
 * rootView that holds the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;

public final class GuaHaoOrderConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addSeeCard;

  /**
   * The ID for content comes from xpopup's R class.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final CurrentCardBinding currentCard;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView determineButton;

  @NonNull
  public final TitleBarBinding2 titleBar;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Nine parameters; the first and the second-to-last receive the same RelativeLayout from bind.
   */
  private GuaHaoOrderConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addSeeCard, @NonNull RelativeLayout content,
      @NonNull CurrentCardBinding currentCard, @NonNull TextView currentTime,
      @NonNull TextView determineButton, @NonNull TitleBarBinding2 titleBar,
      @NonNull RelativeLayout contentRoot, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.addSeeCard = addSeeCard;
    this.content = content;
    this.currentCard = currentCard;
    this.currentTime = currentTime;
    this.determineButton = determineButton;
    this.titleBar = titleBar;
    this.contentRoot = contentRoot;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuaHaoOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuaHaoOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; the root is added afterwards and only on request.
    View root = inflater.inflate(R.layout.activity_gua_hao_order_not_hua_xi_determine, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuaHaoOrderConfirmBinding bind(@NonNull View rootView) {
    // The block is left at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // add_see_card_rl is stored as addSeeCard.
      id = R.id.add_see_card_rl;
      RelativeLayout addSeeCard = ViewFinder.findChildById(rootView, id);
      if (addSeeCard == null) {
        break missingId;
      }

      id = com.lxj.xpopup.R.id.content;
      RelativeLayout content = ViewFinder.findChildById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // current_card is an include; the view found there is wrapped by CurrentCardBinding.bind.
      id = R.id.current_card;
      View currentCard = ViewFinder.findChildById(rootView, id);
      if (currentCard == null) {
        break missingId;
      }
      CurrentCardBinding binding_currentCard = CurrentCardBinding.bind(currentCard);

      id = R.id.currentTimeTv;
      TextView currentTime = ViewFinder.findChildById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.determine_tv;
      TextView determineButton = ViewFinder.findChildById(rootView, id);
      if (determineButton == null) {
        break missingId;
      }

      // The title bar is found under include3.
      id = R.id.include3;
      View titleBar = ViewFinder.findChildById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

      // The cast runs before the scrollView lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when scrollView is also missing.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      // Uses xpopup's R class for the scrollView ID.
      id = com.lxj.xpopup.R.id.scrollView;
      ScrollView scrollView = ViewFinder.findChildById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // contentRoot is passed both as the root and as the contentRoot field.
      return new GuaHaoOrderConfirmBinding(contentRoot, addSeeCard, content,
          binding_currentCard, currentTime, determineButton, binding_titleBar,
          contentRoot, scrollView);
    }
    // id keeps the last ID assigned, so a missing scrollView yields a message ending in
    // id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
