/*
 * Binds fragment_taixin_orderverify to typed, final view references: text and edit fields, a title
 * bar, a wallet row with a SwitchButton, two pay-method rows with check views, and a
 * SwipeToLoadLayout with its header, footer and scroll target. Control runs inflate, then bind,
 * then the private constructor; bind looks up each id in a fixed order and stops at the first one
 * not found, so dropping or renaming an id in the layout fails at bind time with that id's name.
 * Seven ids are looked up a second time and stored under a second field name, so each such pair
 * refers to one view and a change made through either name shows through the other. Beyond these
 * references the binding keeps no state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.refresh.LoadMoreFooterView;
import com.minovio.health.widget.refresh.RefreshHeaderView;

/**
 * Holds typed references to the children of fragment_taixin_orderverify, rooted at a
 * ConstraintLayout. Besides platform widgets it holds SwipeToLoadLayout, SwitchButton and app
 * widget classes. All fields are non-null once bind returns, because bind throws instead of
 * building a partial binding. The names the fetal-monitor order uses are these views: ivProduct
 * order_module_icon, cbWallet switchButton, llWechatPay/llAlipay and rbWechat/rbAlipay the
 * orderVerify* pay rows and checks, swipeToLoadLayout mRefresh.
 */
public final class TaixinOrderVerifyBinding implements ViewBinding {
    /**
     * The layout root, handed back by getRoot; the cast in bind requires the inflated root to be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * tvPayPrice is bound to id PayMoneyTv; many fields here take names that differ from their
     * ids, so find a view in the layout by the id used in bind, not by the field name.
     */
    @NonNull
    public final TextView tvPayPrice;
    /**
     * addrIcon, nameIcon and phoneIcon are TextViews, not ImageViews, each found by its own id
     * next to a matching tip TextView.
     */
    @NonNull
    public final TextView addrIcon;
    @NonNull
    public final TextView addrTip;
    /**
     * tvWalletBalance is bound to id balance_value.
     */
    @NonNull
    public final TextView tvWalletBalance;
    /**
     * titleBar is the BaseTitle view itself, found directly by id baseTitle instead of through a
     * nested binding.
     */
    @NonNull
    public final BaseTitle titleBar;
    /**
     * etAddress, etName and etPhone are bound to ids editAddr, editName and editPhone.
     */
    @NonNull
    public final EditText etAddress;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etPhone;
    /**
     * layModuleBottom and layModuleUerInfo are bound to ids lay_module_bottom and
     * lay_module_uer_info and typed ConstraintLayout, so the views under those ids must be of that
     * class.
     */
    @NonNull
    public final ConstraintLayout layModuleBottom;
    @NonNull
    public final ConstraintLayout layModuleUerInfo;
    /**
     * mRefresh and swipeToLoadLayout hold the same SwipeToLoadLayout, both found by id mRefresh.
     */
    @NonNull
    public final SwipeToLoadLayout mRefresh;
    @NonNull
    public final TextView moneyCurrency;
    @NonNull
    public final TextView nameIcon;
    @NonNull
    public final TextView nameTip;
    @NonNull
    public final TextView orderModuleDic;
    /**
     * Same object as ivProduct; an image set through either field shows in both.
     */
    @NonNull
    public final ImageView orderModuleIcon;
    /**
     * tvProductName is bound to id order_module_name.
     */
    @NonNull
    public final TextView tvProductName;
    /**
     * btnPay is a TextView bound to id orderPayBtn, not a Button.
     */
    @NonNull
    public final TextView btnPay;
    /**
     * orderVerifyAlipayChtv2 is the same object as rbAlipay, and orderVerifyWechatChtv1 below is
     * the same as rbWechat, so their checked state is shared.
     */
    @NonNull
    public final CheckedTextView orderVerifyAlipayChtv2;
    /**
     * The two pay rows are typed LinearLayout here and plain View in llAlipay and llWechatPay,
     * each pair naming one view.
     */
    @NonNull
    public final LinearLayout orderVerifyAlipayPayLlay2;
    @NonNull
    public final CheckedTextView orderVerifyWechatChtv1;
    @NonNull
    public final LinearLayout orderVerifyWechatPayLlay1;
    @NonNull
    public final TextView payTips;
    @NonNull
    public final TextView phoneIcon;
    @NonNull
    public final TextView phoneTip;
    /**
     * The footer, header and target carry the ids swipe_load_more_footer, swipe_refresh_header and
     * swipe_target, the child ids SwipeToLoadLayout looks for; renaming them in the layout changes
     * more than this binding.
     */
    @NonNull
    public final LoadMoreFooterView swipeLoadMoreFooter;
    @NonNull
    public final RefreshHeaderView swipeRefreshHeader;
    @NonNull
    public final NestedScrollView swipeTarget;
    /**
     * Same object as cbWallet.
     */
    @NonNull
    public final SwitchButton switchButton;
    /**
     * tvDescription is bound to the generic id textView10.
     */
    @NonNull
    public final TextView tvDescription;
    /**
     * llWallet is a ConstraintLayout despite the ll prefix, bound to id walletRL.
     */
    @NonNull
    public final ConstraintLayout llWallet;
    @NonNull
    public final TextView walletTip;

    /**
     * The seven fields from here on alias views already held above; they add names, not views.
     */
    @NonNull
    public final ImageView ivProduct;

    @NonNull
    public final SwitchButton cbWallet;

    /**
     * Held as View only, so listeners and visibility can be set through it, while
     * LinearLayout-specific calls need orderVerifyWechatPayLlay1.
     */
    @NonNull
    public final View llWechatPay;

    @NonNull
    public final View llAlipay;

    @NonNull
    public final SwipeToLoadLayout swipeToLoadLayout;

    @NonNull
    public final CheckedTextView rbWechat;

    @NonNull
    public final CheckedTextView rbAlipay;

    /**
     * Only bind calls this constructor; the 39 child arguments must stay in the order used there,
     * and since many share a type, a swap would still compile but wire the wrong view to a field.
     */
    private TaixinOrderVerifyBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvPayPrice, @NonNull TextView addrIcon, @NonNull TextView addrTip,
            @NonNull TextView tvWalletBalance, @NonNull BaseTitle titleBar,
            @NonNull EditText etAddress, @NonNull EditText etName, @NonNull EditText etPhone,
            @NonNull ConstraintLayout layModuleBottom, @NonNull ConstraintLayout layModuleUerInfo,
            @NonNull SwipeToLoadLayout mRefresh, @NonNull TextView moneyCurrency,
            @NonNull TextView nameIcon, @NonNull TextView nameTip,
            @NonNull TextView orderModuleDic, @NonNull ImageView orderModuleIcon,
            @NonNull TextView tvProductName, @NonNull TextView btnPay,
            @NonNull CheckedTextView orderVerifyAlipayChtv2,
            @NonNull LinearLayout orderVerifyAlipayPayLlay2,
            @NonNull CheckedTextView orderVerifyWechatChtv1,
            @NonNull LinearLayout orderVerifyWechatPayLlay1, @NonNull TextView payTips,
                @NonNull TextView phoneIcon,
            @NonNull TextView phoneTip, @NonNull LoadMoreFooterView swipeLoadMoreFooter,
            @NonNull RefreshHeaderView swipeRefreshHeader, @NonNull NestedScrollView swipeTarget,
            @NonNull SwitchButton switchButton, @NonNull TextView tvDescription,
            @NonNull ConstraintLayout llWallet, @NonNull TextView walletTip,
                @NonNull ImageView ivProduct, @NonNull SwitchButton cbWallet, @NonNull View llWechatPay,
                @NonNull View llAlipay, @NonNull SwipeToLoadLayout swipeToLoadLayout,
                @NonNull CheckedTextView rbWechat, @NonNull CheckedTextView rbAlipay) {
        this.rootView = rootView;
        this.tvPayPrice = tvPayPrice;
        this.addrIcon = addrIcon;
        this.addrTip = addrTip;
        this.tvWalletBalance = tvWalletBalance;
        this.titleBar = titleBar;
        this.etAddress = etAddress;
        this.etName = etName;
        this.etPhone = etPhone;
        this.layModuleBottom = layModuleBottom;
        this.layModuleUerInfo = layModuleUerInfo;
        this.mRefresh = mRefresh;
        this.moneyCurrency = moneyCurrency;
        this.nameIcon = nameIcon;
        this.nameTip = nameTip;
        this.orderModuleDic = orderModuleDic;
        this.orderModuleIcon = orderModuleIcon;
        this.tvProductName = tvProductName;
        this.btnPay = btnPay;
        this.orderVerifyAlipayChtv2 = orderVerifyAlipayChtv2;
        this.orderVerifyAlipayPayLlay2 = orderVerifyAlipayPayLlay2;
        this.orderVerifyWechatChtv1 = orderVerifyWechatChtv1;
        this.orderVerifyWechatPayLlay1 = orderVerifyWechatPayLlay1;
        this.payTips = payTips;
        this.phoneIcon = phoneIcon;
        this.phoneTip = phoneTip;
        this.swipeLoadMoreFooter = swipeLoadMoreFooter;
        this.swipeRefreshHeader = swipeRefreshHeader;
        this.swipeTarget = swipeTarget;
        this.switchButton = switchButton;
        this.tvDescription = tvDescription;
        this.llWallet = llWallet;
        this.walletTip = walletTip;
      // The alias fields receive the same objects as their earlier counterparts, so text, checked
      // state and listeners set through one are seen through the other.
      this.ivProduct = ivProduct;
      this.cbWallet = cbWallet;
      this.llWechatPay = llWechatPay;
      this.llAlipay = llAlipay;
      this.swipeToLoadLayout = swipeToLoadLayout;
      this.rbWechat = rbWechat;
      this.rbAlipay = rbAlipay;
    }

    /**
     * Returns the ConstraintLayout passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent only supplies layout params for the root unless attachToParent is true, in which case
     * the root is also added to it.
     */
    @NonNull
    public static TaixinOrderVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so LayoutInflater returns the layout's own root rather than
        // parent, which is what bind casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_taixin_orderverify, parent, false);
        // When attachToParent is true, parent must be non-null, else addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root already inflated from fragment_taixin_orderverify; throws
     * NullPointerException naming the first absent id, or ClassCastException if the root is not a
     * ConstraintLayout.
     */
    @NonNull
    public static TaixinOrderVerifyBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // A break from this labeled block skips the return and lands on the error code with id set
        // to the lookup that failed.
        missingId: {
            id = R.id.PayMoneyTv;
            TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPayPrice == null) {
                break missingId;
            }

            id = R.id.addr_icon;
            TextView addrIcon = ViewBindings.findChildViewById(rootView, id);
            if (addrIcon == null) {
                break missingId;
            }

            id = R.id.addr_tip;
            TextView addrTip = ViewBindings.findChildViewById(rootView, id);
            if (addrTip == null) {
                break missingId;
            }

            id = R.id.balance_value;
            TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletBalance == null) {
                break missingId;
            }

            id = R.id.baseTitle;
            // Found directly as its custom class; if the view with this id is of another class,
            // the assignment throws ClassCastException rather than the missing-view error.
            BaseTitle titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.editAddr;
            EditText etAddress = ViewBindings.findChildViewById(rootView, id);
            if (etAddress == null) {
                break missingId;
            }

            id = R.id.editName;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.editPhone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.lay_module_bottom;
            ConstraintLayout layModuleBottom = ViewBindings.findChildViewById(rootView, id);
            if (layModuleBottom == null) {
                break missingId;
            }

            id = R.id.lay_module_uer_info;
            ConstraintLayout layModuleUerInfo = ViewBindings.findChildViewById(rootView, id);
            if (layModuleUerInfo == null) {
                break missingId;
            }

            id = R.id.mRefresh;
            // The same typing rule holds here: the view under id mRefresh must be a
            // SwipeToLoadLayout.
            SwipeToLoadLayout mRefresh = ViewBindings.findChildViewById(rootView, id);
            if (mRefresh == null) {
                break missingId;
            }

            id = R.id.moneyCurrency;
            TextView moneyCurrency = ViewBindings.findChildViewById(rootView, id);
            if (moneyCurrency == null) {
                break missingId;
            }

            id = R.id.name_icon;
            TextView nameIcon = ViewBindings.findChildViewById(rootView, id);
            if (nameIcon == null) {
                break missingId;
            }

            id = R.id.name_tip;
            TextView nameTip = ViewBindings.findChildViewById(rootView, id);
            if (nameTip == null) {
                break missingId;
            }

            id = R.id.order_module_dic;
            TextView orderModuleDic = ViewBindings.findChildViewById(rootView, id);
            if (orderModuleDic == null) {
                break missingId;
            }

            id = R.id.order_module_icon;
            ImageView orderModuleIcon = ViewBindings.findChildViewById(rootView, id);
            if (orderModuleIcon == null) {
                break missingId;
            }

            id = R.id.order_module_name;
            TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }

            id = R.id.orderPayBtn;
            TextView btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            // These four ids are used as field names unchanged, unlike most ids here, which become
            // camelCase or renamed fields.
            id = R.id.orderVerifyAlipayChtv2;
            CheckedTextView orderVerifyAlipayChtv2 = ViewBindings.findChildViewById(rootView, id);
            if (orderVerifyAlipayChtv2 == null) {
                break missingId;
            }

            id = R.id.orderVerifyAlipayPayLlay2;
            LinearLayout orderVerifyAlipayPayLlay2 = ViewBindings.findChildViewById(rootView, id);
            if (orderVerifyAlipayPayLlay2 == null) {
                break missingId;
            }

            id = R.id.orderVerifyWechatChtv1;
            CheckedTextView orderVerifyWechatChtv1 = ViewBindings.findChildViewById(rootView, id);
            if (orderVerifyWechatChtv1 == null) {
                break missingId;
            }

            id = R.id.orderVerifyWechatPayLlay1;
            LinearLayout orderVerifyWechatPayLlay1 = ViewBindings.findChildViewById(rootView, id);
            if (orderVerifyWechatPayLlay1 == null) {
                break missingId;
            }

            id = R.id.pay_tips;
            TextView payTips = ViewBindings.findChildViewById(rootView, id);
            if (payTips == null) {
                break missingId;
            }

            id = R.id.phone_icon;
            TextView phoneIcon = ViewBindings.findChildViewById(rootView, id);
            if (phoneIcon == null) {
                break missingId;
            }

            id = R.id.phone_tip;
            TextView phoneTip = ViewBindings.findChildViewById(rootView, id);
            if (phoneTip == null) {
                break missingId;
            }

            id = R.id.swipe_load_more_footer;
            LoadMoreFooterView swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
            if (swipeLoadMoreFooter == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_header;
            RefreshHeaderView swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshHeader == null) {
                break missingId;
            }

            id = R.id.swipe_target;
            NestedScrollView swipeTarget = ViewBindings.findChildViewById(rootView, id);
            if (swipeTarget == null) {
                break missingId;
            }

            id = R.id.switchButton;
            SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.textView10;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.walletRL;
            ConstraintLayout llWallet = ViewBindings.findChildViewById(rootView, id);
            if (llWallet == null) {
                break missingId;
            }

            id = R.id.wallet_tip;
            TextView walletTip = ViewBindings.findChildViewById(rootView, id);
            if (walletTip == null) {
                break missingId;
            }

        // From here the lookups repeat ids already found above; each finds the same view again, so
        // these checks do not change which id a failure reports.
        id = R.id.order_module_icon;
        ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
        if (ivProduct == null) {
          break missingId;
        }

        id = R.id.switchButton;
        SwitchButton cbWallet = ViewBindings.findChildViewById(rootView, id);
        if (cbWallet == null) {
          break missingId;
        }

        id = R.id.orderVerifyWechatPayLlay1;
        // Stored as View because the lookup's result type follows the variable, so the same node
        // is typed LinearLayout above and View here.
        View llWechatPay = ViewBindings.findChildViewById(rootView, id);
        if (llWechatPay == null) {
          break missingId;
        }

        id = R.id.orderVerifyAlipayPayLlay2;
        View llAlipay = ViewBindings.findChildViewById(rootView, id);
        if (llAlipay == null) {
          break missingId;
        }

        id = R.id.mRefresh;
        SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
        if (swipeToLoadLayout == null) {
          break missingId;
        }

        id = R.id.orderVerifyWechatChtv1;
        CheckedTextView rbWechat = ViewBindings.findChildViewById(rootView, id);
        if (rbWechat == null) {
          break missingId;
        }

        id = R.id.orderVerifyAlipayChtv2;
        CheckedTextView rbAlipay = ViewBindings.findChildViewById(rootView, id);
        if (rbAlipay == null) {
          break missingId;
        }

            // Argument order follows the constructor, with the seven alias views last, after
            // walletTip.
            return new TaixinOrderVerifyBinding((ConstraintLayout) rootView, tvPayPrice, addrIcon,
                    addrTip, tvWalletBalance, titleBar, etAddress, etName, etPhone,
                    layModuleBottom, layModuleUerInfo, mRefresh, moneyCurrency, nameIcon, nameTip,
                    orderModuleDic, orderModuleIcon, tvProductName, btnPay,
                    orderVerifyAlipayChtv2, orderVerifyAlipayPayLlay2, orderVerifyWechatChtv1,
                    orderVerifyWechatPayLlay1, payTips, phoneIcon, phoneTip, swipeLoadMoreFooter,
                    swipeRefreshHeader, swipeTarget, switchButton, tvDescription, llWallet,
                        walletTip, ivProduct, cbWallet, llWechatPay, llAlipay, swipeToLoadLayout,
                        rbWechat, rbAlipay);
        }
        // Turns the numeric id into its full resource name for the message. For example, a missing
        // tvPayPrice reports "Missing required view with ID: <package>:id/tvPayPrice".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind returns either a complete binding or nothing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
