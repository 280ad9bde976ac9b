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
 * building a partial binding.
 */
public final class TaixinOrderVerifyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView PayMoneyTv;
    @NonNull
    public final TextView addrIcon;
    @NonNull
    public final TextView addrTip;
    @NonNull
    public final TextView balanceValue;
    @NonNull
    public final BaseTitle baseTitle;
    @NonNull
    public final EditText editAddr;
    @NonNull
    public final EditText editName;
    @NonNull
    public final EditText editPhone;
    @NonNull
    public final ConstraintLayout layModuleBottom;
    @NonNull
    public final ConstraintLayout layModuleUerInfo;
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
    @NonNull
    public final ImageView orderModuleIcon;
    @NonNull
    public final TextView orderModuleName;
    @NonNull
    public final TextView orderPayBtn;
    @NonNull
    public final CheckedTextView orderVerifyAlipayChtv2;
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
    @NonNull
    public final LoadMoreFooterView swipeLoadMoreFooter;
    @NonNull
    public final RefreshHeaderView swipeRefreshHeader;
    @NonNull
    public final NestedScrollView swipeTarget;
    @NonNull
    public final SwitchButton switchButton;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final ConstraintLayout walletRL;
    @NonNull
    public final TextView walletTip;

    /**
     * Arguments arrive by position from bind. Many are TextView, and two are ConstraintLayout
     * children, so swapping two of the same type still compiles but ties a field to the wrong
     * view. Keep the fields, this parameter list and the call in bind in the same order.
     */
    private TaixinOrderVerifyBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView PayMoneyTv, @NonNull TextView addrIcon, @NonNull TextView addrTip,
            @NonNull TextView balanceValue, @NonNull BaseTitle baseTitle,
            @NonNull EditText editAddr, @NonNull EditText editName, @NonNull EditText editPhone,
            @NonNull ConstraintLayout layModuleBottom, @NonNull ConstraintLayout layModuleUerInfo,
            @NonNull SwipeToLoadLayout mRefresh, @NonNull TextView moneyCurrency,
            @NonNull TextView nameIcon, @NonNull TextView nameTip,
            @NonNull TextView orderModuleDic, @NonNull ImageView orderModuleIcon,
            @NonNull TextView orderModuleName, @NonNull TextView orderPayBtn,
            @NonNull CheckedTextView orderVerifyAlipayChtv2,
            @NonNull LinearLayout orderVerifyAlipayPayLlay2,
            @NonNull CheckedTextView orderVerifyWechatChtv1,
            @NonNull LinearLayout orderVerifyWechatPayLlay1, @NonNull TextView payTips, @NonNull TextView phoneIcon,
            @NonNull TextView phoneTip, @NonNull LoadMoreFooterView swipeLoadMoreFooter,
            @NonNull RefreshHeaderView swipeRefreshHeader, @NonNull NestedScrollView swipeTarget,
            @NonNull SwitchButton switchButton, @NonNull TextView textView10,
            @NonNull ConstraintLayout walletRL, @NonNull TextView walletTip) {
        this.rootView = rootView;
        this.PayMoneyTv = PayMoneyTv;
        this.addrIcon = addrIcon;
        this.addrTip = addrTip;
        this.balanceValue = balanceValue;
        this.baseTitle = baseTitle;
        this.editAddr = editAddr;
        this.editName = editName;
        this.editPhone = editPhone;
        this.layModuleBottom = layModuleBottom;
        this.layModuleUerInfo = layModuleUerInfo;
        this.mRefresh = mRefresh;
        this.moneyCurrency = moneyCurrency;
        this.nameIcon = nameIcon;
        this.nameTip = nameTip;
        this.orderModuleDic = orderModuleDic;
        this.orderModuleIcon = orderModuleIcon;
        this.orderModuleName = orderModuleName;
        this.orderPayBtn = orderPayBtn;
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
        this.textView10 = textView10;
        this.walletRL = walletRL;
        this.walletTip = walletTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This class has only the three-argument form. Callers with no container pass null and false.
     */
    @NonNull
    public static TaixinOrderVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached. With attachToRoot true the inflater would return
        // the parent instead of the layout root, and bind would search under the wrong view. The
        // parent is passed only so the root gets matching LayoutParams.
        View root = inflater.inflate(R.layout.fragment_taixin_orderverify, parent, false);
        // attachToParent true needs a non-null parent; with null, addView throws
        // NullPointerException before any binding.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves every required child of rootView and stops at the first one that is absent. The
     * search covers views below rootView, not rootView itself. So rootView must be the inflated
     * layout root, not one of its descendants.
     */
    @NonNull
    public static TaixinOrderVerifyBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // id always holds the last id tried, so after a break it names the missing view exactly.
        // Views later in this order are not checked, so each failure reports one missing id.
        missingId: {
            id = R.id.PayMoneyTv;
            TextView PayMoneyTv = ViewBindings.findChildViewById(rootView, id);
            if (PayMoneyTv == null) {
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
            TextView balanceValue = ViewBindings.findChildViewById(rootView, id);
            if (balanceValue == null) {
                break missingId;
            }

            id = R.id.baseTitle;
            // findChildViewById returns a generic type, so the assignment casts. If the view
            // carrying this id is not a BaseTitle or subclass, a ClassCastException is thrown here
            // instead of a break. The same holds for every typed lookup below, including
            // SwipeToLoadLayout, SwitchButton and the refresh header and footer.
            BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
            if (baseTitle == null) {
                break missingId;
            }

            id = R.id.editAddr;
            EditText editAddr = ViewBindings.findChildViewById(rootView, id);
            if (editAddr == null) {
                break missingId;
            }

            id = R.id.editName;
            EditText editName = ViewBindings.findChildViewById(rootView, id);
            if (editName == null) {
                break missingId;
            }

            id = R.id.editPhone;
            EditText editPhone = ViewBindings.findChildViewById(rootView, id);
            if (editPhone == null) {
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
            TextView orderModuleName = ViewBindings.findChildViewById(rootView, id);
            if (orderModuleName == null) {
                break missingId;
            }

            id = R.id.orderPayBtn;
            TextView orderPayBtn = ViewBindings.findChildViewById(rootView, id);
            if (orderPayBtn == null) {
                break missingId;
            }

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

            // swipe_refresh_header, swipe_target and swipe_load_more_footer are the ids
            // SwipeToLoadLayout uses to find its header, content and footer children. Renaming
            // them in the layout affects that layout as well as these lookups.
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
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.walletRL;
            ConstraintLayout walletRL = ViewBindings.findChildViewById(rootView, id);
            if (walletRL == null) {
                break missingId;
            }

            id = R.id.wallet_tip;
            TextView walletTip = ViewBindings.findChildViewById(rootView, id);
            if (walletTip == null) {
                break missingId;
            }

            // The cast runs only after every child is found. A root that is not a ConstraintLayout
            // fails with ClassCastException, not the missing-view message.
            return new TaixinOrderVerifyBinding((ConstraintLayout) rootView, PayMoneyTv, addrIcon,
                    addrTip, balanceValue, baseTitle, editAddr, editName, editPhone,
                    layModuleBottom, layModuleUerInfo, mRefresh, moneyCurrency, nameIcon, nameTip,
                    orderModuleDic, orderModuleIcon, orderModuleName, orderPayBtn,
                    orderVerifyAlipayChtv2, orderVerifyAlipayPayLlay2, orderVerifyWechatChtv1,
                    orderVerifyWechatPayLlay1, payTips, phoneIcon, phoneTip, swipeLoadMoreFooter,
                    swipeRefreshHeader, swipeTarget, switchButton, textView10, walletRL, walletTip);
        }
        // Turns the numeric id into its full resource name for the message. For example, a missing
        // PayMoneyTv reports "Missing required view with ID: <package>:id/PayMoneyTv".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
