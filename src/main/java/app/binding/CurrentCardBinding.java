package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovio.health.R;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles for the card layout, with a LinearLayout root. There is no inflate here; bind only
 * wraps an already inflated view.
 */
public final class CurrentCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrowRight;

    @NonNull
    public final ImageView cardLogoIv;

    @NonNull
    public final TextView cardNoTv;

    @NonNull
    public final RelativeLayout cardLayout;

    @NonNull
    public final TextView hospitalNameTv;

    @NonNull
    public final TextView patientNameTv;

    @NonNull
    public final TextView patientNameText;

    @NonNull
    public final TextView cardNoText;

    @NonNull
    public final TextView hospitalNameText;

    @NonNull
    public final LinearLayout cardInfoLayout;

    @NonNull
    public final View operateView;

    @NonNull
    public final View cardStatusView;

    @NonNull
    public final TextView cardExtraText;

    @NonNull
    public final LinearLayout cardContainer;

    @NonNull
    public final TextView cardPatientNameTv;

    @NonNull
    public final TextView cardExtTv;

    @NonNull
    public final View cardExtraView;

    @NonNull
    public final LinearLayout detailCardLayout;

    @NonNull
    public final View detailExtra;

    @NonNull
    public final TextView detailName;

    @NonNull
    public final TextView detailCardNo;

    @NonNull
    public final TextView detailExt2;

    /**
     * Parameters are positional, with two ImageViews and three TextViews among them. Swapping
     * cardNoTv, hospitalNameTv and patientNameTv compiles but shows text in the wrong places.
     */
    private CurrentCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowRight,
                               @NonNull ImageView cardLogoIv, @NonNull TextView cardNoTv,
                               @NonNull RelativeLayout cardLayout, @NonNull TextView hospitalNameTv,
                               @NonNull TextView patientNameTv, @NonNull TextView patientNameText,
                                   @NonNull TextView cardNoText, @NonNull TextView hospitalNameText,
                                   @NonNull LinearLayout cardInfoLayout, @NonNull View operateView,
                                   @NonNull View cardStatusView, @NonNull TextView cardExtraText,
                                       @NonNull LinearLayout cardContainer,
                                       @NonNull TextView cardPatientNameTv,
                                       @NonNull TextView cardExtTv, @NonNull View cardExtraView,
                                       @NonNull LinearLayout detailCardLayout,
                                       @NonNull View detailExtra, @NonNull TextView detailName,
                                       @NonNull TextView detailCardNo,
                                       @NonNull TextView detailExt2) {
        this.rootView = rootView;
        this.arrowRight = arrowRight;
        this.cardLogoIv = cardLogoIv;
        this.cardNoTv = cardNoTv;
        this.cardLayout = cardLayout;
        this.hospitalNameTv = hospitalNameTv;
        this.patientNameTv = patientNameTv;
      this.patientNameText = patientNameText;
      this.cardNoText = cardNoText;
      this.hospitalNameText = hospitalNameText;
      this.cardInfoLayout = cardInfoLayout;
      this.operateView = operateView;
      this.cardStatusView = cardStatusView;
      this.cardExtraText = cardExtraText;
      this.cardContainer = cardContainer;
      this.cardPatientNameTv = cardPatientNameTv;
      this.cardExtTv = cardExtTv;
      this.cardExtraView = cardExtraView;
      this.detailCardLayout = detailCardLayout;
      this.detailExtra = detailExtra;
      this.detailName = detailName;
      this.detailCardNo = detailCardNo;
      this.detailExt2 = detailExt2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CurrentCardBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The resource id is ArrowRight with a capital A, while the field is arrowRight.
            // Searches in the layout must use the resource spelling.
            id = R.id.ArrowRight;
            ImageView arrowRight = ViewFinder.findChildById(rootView, id);
            if (arrowRight == null) {
                break missingId;
            }

            id = R.id.cardLogoIv;
            ImageView cardLogoIv = ViewFinder.findChildById(rootView, id);
            if (cardLogoIv == null) {
                break missingId;
            }

            id = R.id.cardNumberTv;
            TextView cardNoTv = ViewFinder.findChildById(rootView, id);
            if (cardNoTv == null) {
                break missingId;
            }

            id = R.id.currentCardLayout;
            RelativeLayout cardLayout = ViewFinder.findChildById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = R.id.hospitalNameTv;
            TextView hospitalNameTv = ViewFinder.findChildById(rootView, id);
            if (hospitalNameTv == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView patientNameTv = ViewFinder.findChildById(rootView, id);
            if (patientNameTv == null) {
                break missingId;
            }

        id = R.id.patient_name_text;
        TextView patientNameText = ViewBindings.findChildViewById(rootView, id);
        if (patientNameText == null) {
          break missingId;
        }

        id = R.id.card_no_text;
        TextView cardNoText = ViewBindings.findChildViewById(rootView, id);
        if (cardNoText == null) {
          break missingId;
        }

        id = R.id.hospital_name_text;
        TextView hospitalNameText = ViewBindings.findChildViewById(rootView, id);
        if (hospitalNameText == null) {
          break missingId;
        }

        id = R.id.card_info_layout;
        LinearLayout cardInfoLayout = ViewBindings.findChildViewById(rootView, id);
        if (cardInfoLayout == null) {
          break missingId;
        }

        id = R.id.operate_view;
        View operateView = ViewBindings.findChildViewById(rootView, id);
        if (operateView == null) {
          break missingId;
        }

        id = R.id.card_status_view;
        View cardStatusView = ViewBindings.findChildViewById(rootView, id);
        if (cardStatusView == null) {
          break missingId;
        }

        id = R.id.card_extra_text;
        TextView cardExtraText = ViewBindings.findChildViewById(rootView, id);
        if (cardExtraText == null) {
          break missingId;
        }

            id = R.id.card_container;
            LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
              break missingId;
            }

            id = R.id.card_patient_name_tv;
            TextView cardPatientNameTv = ViewBindings.findChildViewById(rootView, id);
            if (cardPatientNameTv == null) {
              break missingId;
            }

            id = R.id.card_ext_tv;
            TextView cardExtTv = ViewBindings.findChildViewById(rootView, id);
            if (cardExtTv == null) {
              break missingId;
            }

            id = R.id.card_extra_view;
            View cardExtraView = ViewBindings.findChildViewById(rootView, id);
            if (cardExtraView == null) {
              break missingId;
            }

            id = R.id.detail_card_layout;
            LinearLayout detailCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailCardLayout == null) {
              break missingId;
            }

            id = R.id.detail_extra;
            View detailExtra = ViewBindings.findChildViewById(rootView, id);
            if (detailExtra == null) {
              break missingId;
            }

            id = R.id.detail_name;
            TextView detailName = ViewBindings.findChildViewById(rootView, id);
            if (detailName == null) {
              break missingId;
            }

            id = R.id.detail_card_no;
            TextView detailCardNo = ViewBindings.findChildViewById(rootView, id);
            if (detailCardNo == null) {
              break missingId;
            }

            id = R.id.detail_ext2;
            TextView detailExt2 = ViewBindings.findChildViewById(rootView, id);
            if (detailExt2 == null) {
              break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new CurrentCardBinding((LinearLayout) rootView, arrowRight, cardLogoIv, cardNoTv,
                    cardLayout, hospitalNameTv, patientNameTv, patientNameText, cardNoText,
                        hospitalNameText, cardInfoLayout, operateView, cardStatusView,
                        cardExtraText, cardContainer, cardPatientNameTv, cardExtTv, cardExtraView,
                            detailCardLayout, detailExtra, detailName, detailCardNo, detailExt2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
