/*
 * Binds the activity_hua_xi_drug_confirm_an_order layout, whose root is a RelativeLayout, to typed
 * fields for a drug order confirmation screen. The fields hold text views, layouts and a list
 * view, and each included section is wrapped in its own nested binding. inflate only builds the
 * view tree and delegates to bind. bind looks up every child by id in a fixed order and builds
 * sub-bindings for the included sections. It constructs the object only when all fifteen children
 * are present; the first absent id stops the lookup and is reported by resource name in a
 * NullPointerException, so no partly filled binding is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.R;
import com.minovio.health.widget.basetools.ListviewForScrollView;

public final class DrugConfirmOrderBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is a sub-binding, not a view: BottomBarBinding.bind builds it from the view found under
     * the bottom id.
     */
    @NonNull
    public final BottomBarBinding bottom;

    @NonNull
    public final RelativeLayout cardInfo;

    @NonNull
    public final TextView cardInfoTrip;

    @NonNull
    public final TextView cardNumTv;

    @NonNull
    public final BaseTitleBinding head;

    @NonNull
    public final TextView hospitalNameTv;

    @NonNull
    public final TextView idDrugNameTv;

    @NonNull
    public final ListviewForScrollView idDrugOrderListView;

    @NonNull
    public final TextView idDrugPriceTv;

    /**
     * Built from the view with id order_adress, so the field name and the layout id differ. Search
     * by the id when tracing it in the layout.
     */
    @NonNull
    public final ShippingAddressBinding receiverInfo;

    @NonNull
    public final OrderHeadBinding orderHead;

    @NonNull
    public final WalletPayWaysBinding payLay;

    @NonNull
    public final RadioGroupBinding peiSong;

    @NonNull
    public final RelativeLayout peiSongHui;

    @NonNull
    public final SelectCardBinding selectCard;

    /**
     * Private, so instances come only from bind, which calls this only after every argument has
     * passed its null check.
     */
    private DrugConfirmOrderBinding2(@NonNull RelativeLayout rootView,
        @NonNull BottomBarBinding bottom,
            @NonNull RelativeLayout cardInfo, @NonNull TextView cardInfoTrip,
                @NonNull TextView cardNumTv,
            @NonNull BaseTitleBinding head, @NonNull TextView hospitalNameTv,
                @NonNull TextView idDrugNameTv,
            @NonNull ListviewForScrollView idDrugOrderListView, @NonNull TextView idDrugPriceTv,
            @NonNull ShippingAddressBinding receiverInfo, @NonNull OrderHeadBinding orderHead,
            @NonNull WalletPayWaysBinding payLay, @NonNull RadioGroupBinding peiSong,
            @NonNull RelativeLayout peiSongHui, @NonNull SelectCardBinding selectCard) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.cardInfo = cardInfo;
        this.cardInfoTrip = cardInfoTrip;
        this.cardNumTv = cardNumTv;
        this.head = head;
        this.hospitalNameTv = hospitalNameTv;
        this.idDrugNameTv = idDrugNameTv;
        this.idDrugOrderListView = idDrugOrderListView;
        this.idDrugPriceTv = idDrugPriceTv;
        this.receiverInfo = receiverInfo;
        this.orderHead = orderHead;
        this.payLay = payLay;
        this.peiSong = peiSong;
        this.peiSongHui = peiSongHui;
        this.selectCard = selectCard;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrugConfirmOrderBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrugConfirmOrderBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater resolve the root's layout
        // params without adding the view. The root view is returned, not the parent, which is the
        // view bind needs.
        View root = inflater.inflate(com.minovio.health.R.layout.activity_hua_xi_drug_confirm_an_order, parent,
                false);
        if (attachToParent) {
            // Reached only when attachToParent is true and it dereferences parent, so that case
            // needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrugConfirmOrderBinding2 bind(@NonNull View rootView) {
        // Every lookup leaves its id behind, so a missing child can be named in the exception.
        int id;
        missingId: {
            // This id is read from the imported R class, while every later id in this method names
            // the app's R class in full.
            id = R.id.bottom;
            View bottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }
            // The sub-binding is built as soon as its include is found. If the included bar lacks
            // one of its own required children, that bind throws before the later ids here are
            // checked.
            BottomBarBinding bindingBottom = BottomBarBinding.bind(bottom);

            id = com.minovio.health.R.id.card_info_rl;
            RelativeLayout cardInfo = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cardInfo == null) {
                break missingId;
            }

            id = com.minovio.health.R.id.card_info_trip;
            TextView cardInfoTrip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cardInfoTrip == null) {
                break missingId;
            }

            id = com.minovio.health.R.id.card_num_tv;
            TextView cardNumTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cardNumTv == null) {
                break missingId;
            }

            id = com.minovio.health.R.id.head;
            View head = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }
            BaseTitleBinding bindingHead = BaseTitleBinding.bind(head);

            id = com.minovio.health.R.id.hospital_name_tv;
            TextView hospitalNameTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (hospitalNameTv == null) {
                break missingId;
            }

            id = com.minovio.health.R.id.id_drug_name_tv;
            TextView idDrugNameTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idDrugNameTv == null) {
                break missingId;
            }

            id = com.minovio.health.R.id.id_drug_order_list_view;
            // Each cast assumes the layout declares that exact view type under the id. A different
            // type gives ClassCastException instead of the missing-view exception.
            ListviewForScrollView idDrugOrderListView = (ListviewForScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idDrugOrderListView == null) {
                break missingId;
            }

            id = com.minovio.health.R.id.id_drug_price_tv;
            TextView idDrugPriceTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idDrugPriceTv == null) {
                break missingId;
            }

            id = com.minovio.health.R.id.order_adress;
            View receiverInfo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (receiverInfo == null) {
                break missingId;
            }
            ShippingAddressBinding bindingOrderAdress = ShippingAddressBinding.bind(receiverInfo);

            id = com.minovio.health.R.id.order_head;
            View orderHead = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (orderHead == null) {
                break missingId;
            }
            OrderHeadBinding bindingOrderHead = OrderHeadBinding.bind(orderHead);

            id = com.minovio.health.R.id.pay_lay;
            View payLay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (payLay == null) {
                break missingId;
            }
            WalletPayWaysBinding bindingPayLay = WalletPayWaysBinding.bind(payLay);

            id = com.minovio.health.R.id.pei_song;
            View peiSong = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (peiSong == null) {
                break missingId;
            }
            RadioGroupBinding bindingPeiSong = RadioGroupBinding.bind(peiSong);

            id = com.minovio.health.R.id.pei_song_hui;
            RelativeLayout peiSongHui = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (peiSongHui == null) {
                break missingId;
            }

            id = com.minovio.health.R.id.select_card;
            View selectCard = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (selectCard == null) {
                break missingId;
            }
            SelectCardBinding bindingSelectCard = SelectCardBinding.bind(selectCard);

            // The arguments are positional and must follow the constructor's parameter order.
            // Several neighbours share the type TextView, so a swap would compile but bind the
            // wrong views.
            return new DrugConfirmOrderBinding2((RelativeLayout) rootView, bindingBottom, cardInfo,
                cardInfoTrip,
                    cardNumTv, bindingHead, hospitalNameTv, idDrugNameTv, idDrugOrderListView, idDrugPriceTv,
                    bindingOrderAdress, bindingOrderHead, bindingPayLay, bindingPeiSong, peiSongHui,
                        bindingSelectCard);
        }
        // Reached only through a break, so id still holds the lookup that failed. getResourceName
        // turns it into a readable package:type/name string for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
