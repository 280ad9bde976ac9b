/*
 * Binds an already inflated current-card view and offers only bind, so the caller inflates the
 * layout itself and passes its root. bind looks up six distinct ids (ArrowRight, cardLogoIv,
 * cardNumberTv, currentCardLayout, hospitalNameTv and nameTv) and spreads them over 22 public view
 * fields. Several of those fields are filled by lookups of the same id. The first six lookups use
 * ViewFinder.findChildById and the remaining sixteen use ViewBindings.findChildViewById from
 * androidx. Any lookup that returns null stops binding and throws with the resource name of that
 * id.
 */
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

    /**
     * Filled from the nameTv id, which is also looked up for patientNameTv, cardPatientNameTv and
     * detailName.
     */
    @NonNull
    public final TextView patientNameText;

    @NonNull
    public final TextView cardNoText;

    @NonNull
    public final TextView hospitalNameText;

    /**
     * Filled from the currentCardLayout id, which is also looked up for cardLayout, cardContainer
     * and detailCardLayout.
     */
    @NonNull
    public final RelativeLayout cardInfoLayout;

    /**
     * Declared as a plain View and filled from the ArrowRight id, the same id used for arrowRight;
     * only View methods are reachable without a cast.
     */
    @NonNull
    public final View operateView;

    @NonNull
    public final View cardStatusView;

    @NonNull
    public final TextView cardExtraText;

    @NonNull
    public final RelativeLayout cardContainer;

    @NonNull
    public final TextView cardPatientNameTv;

    @NonNull
    public final TextView cardExtTv;

    @NonNull
    public final View cardExtraView;

    @NonNull
    public final RelativeLayout detailCardLayout;

    @NonNull
    public final View detailExtra;

    @NonNull
    public final TextView detailName;

    @NonNull
    public final TextView detailCardNo;

    /**
     * Filled from the hospitalNameTv id, which is looked up five times in total, also for
     * hospitalNameTv, hospitalNameText, cardExtraText and cardExtTv.
     */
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
                                   @NonNull RelativeLayout cardInfoLayout, @NonNull View operateView,
                                   @NonNull View cardStatusView, @NonNull TextView cardExtraText,
                                       @NonNull RelativeLayout cardContainer,
                                       @NonNull TextView cardPatientNameTv,
                                       @NonNull TextView cardExtTv, @NonNull View cardExtraView,
                                       @NonNull RelativeLayout detailCardLayout,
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
            // ArrowRight is the only id here that starts with a capital letter; R.id names are
            // case-sensitive, so it must match the layout's id exactly.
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

            // The id is cardNumberTv while the field is cardNoTv, and the same id is looked up
            // again later for cardNoText and detailCardNo.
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

        // From here on the lookups switch to ViewBindings.findChildViewById and repeat ids already
        // found above. Each repeat has its own null check, so a failure here is reported under the
        // same resource name as an earlier lookup that succeeded.
        id = R.id.nameTv;
        TextView patientNameText = ViewBindings.findChildViewById(rootView, id);
        if (patientNameText == null) {
          break missingId;
        }

        id = R.id.cardNumberTv;
        TextView cardNoText = ViewBindings.findChildViewById(rootView, id);
        if (cardNoText == null) {
          break missingId;
        }

        id = R.id.hospitalNameTv;
        TextView hospitalNameText = ViewBindings.findChildViewById(rootView, id);
        if (hospitalNameText == null) {
          break missingId;
        }

        id = R.id.currentCardLayout;
        RelativeLayout cardInfoLayout = ViewBindings.findChildViewById(rootView, id);
        if (cardInfoLayout == null) {
          break missingId;
        }

        // operateView is declared as View, so this lookup asks for nothing narrower than View even
        // though the same id filled the ImageView arrowRight.
        id = R.id.ArrowRight;
        View operateView = ViewBindings.findChildViewById(rootView, id);
        if (operateView == null) {
          break missingId;
        }

        id = R.id.ArrowRight;
        View cardStatusView = ViewBindings.findChildViewById(rootView, id);
        if (cardStatusView == null) {
          break missingId;
        }

        id = R.id.hospitalNameTv;
        TextView cardExtraText = ViewBindings.findChildViewById(rootView, id);
        if (cardExtraText == null) {
          break missingId;
        }

            id = R.id.currentCardLayout;
            RelativeLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
              break missingId;
            }

            id = R.id.nameTv;
            TextView cardPatientNameTv = ViewBindings.findChildViewById(rootView, id);
            if (cardPatientNameTv == null) {
              break missingId;
            }

            id = R.id.hospitalNameTv;
            TextView cardExtTv = ViewBindings.findChildViewById(rootView, id);
            if (cardExtTv == null) {
              break missingId;
            }

            id = R.id.ArrowRight;
            View cardExtraView = ViewBindings.findChildViewById(rootView, id);
            if (cardExtraView == null) {
              break missingId;
            }

            id = R.id.currentCardLayout;
            RelativeLayout detailCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailCardLayout == null) {
              break missingId;
            }

            id = R.id.ArrowRight;
            View detailExtra = ViewBindings.findChildViewById(rootView, id);
            if (detailExtra == null) {
              break missingId;
            }

            id = R.id.nameTv;
            TextView detailName = ViewBindings.findChildViewById(rootView, id);
            if (detailName == null) {
              break missingId;
            }

            id = R.id.cardNumberTv;
            TextView detailCardNo = ViewBindings.findChildViewById(rootView, id);
            if (detailCardNo == null) {
              break missingId;
            }

            id = R.id.hospitalNameTv;
            TextView detailExt2 = ViewBindings.findChildViewById(rootView, id);
            if (detailExt2 == null) {
              break missingId;
            }

            // The 22 views go in constructor order. Many share a type, so a reordering still
            // compiles. The cast requires the root to be a LinearLayout.
            return new CurrentCardBinding((LinearLayout) rootView, arrowRight, cardLogoIv, cardNoTv,
                    cardLayout, hospitalNameTv, patientNameTv, patientNameText, cardNoText,
                        hospitalNameText, cardInfoLayout, operateView, cardStatusView,
                        cardExtraText, cardContainer, cardPatientNameTv, cardExtTv, cardExtraView,
                            detailCardLayout, detailExtra, detailName, detailCardNo, detailExt2);
        }
        // If the first nameTv lookup at patientNameTv fails, the message names nameTv and none of
        // the sixteen later lookups run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
