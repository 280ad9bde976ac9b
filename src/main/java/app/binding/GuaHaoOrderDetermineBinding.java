/*
 * Binds activity_gua_hao_order_determine, whose root is a RelativeLayout, to ten public fields.
 * These are plain views, three nested bindings (current card, title bar and bottom pay bar), a
 * CheckedTextView with its LinearLayout for the WeChat payment option, and a ScrollView. The
 * inflate overloads inflate the layout and delegate to bind. bind resolves children in declaration
 * order, wraps each include root in its own binding, and throws on the first missing id. The root
 * object ends up stored twice, as rootView and as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * 确定预约挂号信息
 */
public final class GuaHaoOrderDetermineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addSeeCardLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final CurrentCardBinding currentCard;

  @NonNull
  public final TextView currentTimeTv;

  @NonNull
  public final BaseTitleBinding titleBar;

  @NonNull
  public final CheckedTextView wechatCheck;

  @NonNull
  public final LinearLayout wechatPayLayout;

  @NonNull
  public final BottomBarBinding payLayout;

  /**
   * Holds the same RelativeLayout object as rootView, not a separate child view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ScrollView scrollView;

  private GuaHaoOrderDetermineBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addSeeCardLayout, @NonNull RelativeLayout contentLayout,
      @NonNull CurrentCardBinding currentCard, @NonNull TextView currentTimeTv,
      @NonNull BaseTitleBinding titleBar, @NonNull CheckedTextView wechatCheck,
      @NonNull LinearLayout wechatPayLayout, @NonNull BottomBarBinding payLayout,
      @NonNull RelativeLayout container, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.addSeeCardLayout = addSeeCardLayout;
    this.contentLayout = contentLayout;
    this.currentCard = currentCard;
    this.currentTimeTv = currentTimeTv;
    this.titleBar = titleBar;
    this.wechatCheck = wechatCheck;
    this.wechatPayLayout = wechatPayLayout;
    this.payLayout = payLayout;
    this.container = container;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuaHaoOrderDetermineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuaHaoOrderDetermineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gua_hao_order_determine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuaHaoOrderDetermineBinding bind(@NonNull View rootView) {
    // Records the id of each required view before looking it up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.add_see_card_rl;
      RelativeLayout addSeeCardLayout = ViewBindings.findChildViewById(rootView, R.id.add_see_card_rl);
      if (addSeeCardLayout == null) {
        break missingId;
      }

      // This id comes from the com.lxj.xpopup R class, not the app's R, so the content view in the
      // layout must carry that library's id for the lookup to succeed.
      id = com.lxj.xpopup.R.id.content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, com.lxj.xpopup.R.id.content);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.current_card;
      View currentCard = ViewBindings.findChildViewById(rootView, R.id.current_card);
      if (currentCard == null) {
        break missingId;
      }
      // CurrentCardBinding.bind runs only after current_card is found, so it is never handed null.
      CurrentCardBinding currentCardBinding = CurrentCardBinding.bind(currentCard);

      id = R.id.currentTimeTv;
      TextView currentTimeTv = ViewBindings.findChildViewById(rootView, R.id.currentTimeTv);
      if (currentTimeTv == null) {
        break missingId;
      }

      // The title include is found under the id include3 and exposed as the titleBar field through
      // a nested BaseTitleBinding.
      id = R.id.include3;
      View include3 = ViewBindings.findChildViewById(rootView, R.id.include3);
      if (include3 == null) {
        break missingId;
      }
      BaseTitleBinding titleBarBinding = BaseTitleBinding.bind(include3);

      id = R.id.orderVerifyWechatChtv1;
      CheckedTextView wechatCheck = ViewBindings.findChildViewById(rootView, R.id.orderVerifyWechatChtv1);
      if (wechatCheck == null) {
        break missingId;
      }

      id = R.id.orderVerifyWechatPayLlay1;
      LinearLayout wechatPayLayout = ViewBindings.findChildViewById(rootView, R.id.orderVerifyWechatPayLlay1);
      if (wechatPayLayout == null) {
        break missingId;
      }

      id = R.id.pay;
      View pay = ViewBindings.findChildViewById(rootView, R.id.pay);
      if (pay == null) {
        break missingId;
      }
      // The pay include is wrapped in a BottomBarBinding and stored as payLayout.
      BottomBarBinding payLayoutBinding = BottomBarBinding.bind(pay);

      // No lookup is needed because container is the root itself. This step sets no id and cannot
      // break out of the block.
      RelativeLayout container = (RelativeLayout) rootView;

      // This is also a com.lxj.xpopup id. If the ScrollView is missing, the error names that
      // library's resource, since id was just set to it.
      id = com.lxj.xpopup.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, com.lxj.xpopup.R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      return new GuaHaoOrderDetermineBinding((RelativeLayout) rootView, addSeeCardLayout,
          contentLayout, currentCardBinding, currentTimeTv, titleBarBinding, wechatCheck,
          wechatPayLayout, payLayoutBinding, container, scrollView);
    }
    // For example, if include3 is absent, id still holds R.id.include3 and the exception message
    // ends in id/include3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
