/*
 * Binds an item layout with a RelativeLayout root holding four text views and an image view,
 * exposing each as a final field. Only bind is offered, so the caller supplies a view that is
 * already inflated, and bind throws NullPointerException naming the first of the five ids it
 * cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovio.health.R;
import androidx.viewbinding.ViewBindings;

public final class DoctorItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView hospitalText;

    @NonNull
    public final TextView doctorNameText;

    @NonNull
    public final TextView officeText;

    /**
     * Unlike the three renamed text fields above, this one keeps the id's capitalized stem:
     * DoctorService_TV becomes DoctorServiceTV.
     */
    @NonNull
    public final TextView DoctorServiceTV;

    @NonNull
    public final ImageView InquiryDoctorPhotoENIV;

    private DoctorItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView hospitalText, @NonNull TextView doctorNameText,
            @NonNull TextView officeText, @NonNull TextView DoctorServiceTV,
            @NonNull ImageView InquiryDoctorPhotoENIV) {
        this.root = rootView;
        this.hospitalText = hospitalText;
        this.doctorNameText = doctorNameText;
        this.officeText = officeText;
        this.DoctorServiceTV = DoctorServiceTV;
        this.InquiryDoctorPhotoENIV = InquiryDoctorPhotoENIV;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Ids keep their underscore suffix (DoctorName_TV) while fields drop it (doctorNameText). All
     * five views are required, and the first null lookup ends the block.
     */
    @NonNull
    public static DoctorItemBinding bind(@NonNull View rootView) {
        // After a break, id still holds the lookup that came back null, for example
        // R.id.DoctorOffice_TV when the first two views were found.
        int id;
        missingId: {
            id = R.id.DoctorHospital_TV;
            TextView hospitalText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (hospitalText == null) {
                break missingId;
            }

            id = R.id.DoctorName_TV;
            TextView doctorNameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (doctorNameText == null) {
                break missingId;
            }

            id = R.id.DoctorOffice_TV;
            TextView officeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (officeText == null) {
                break missingId;
            }

            id = R.id.DoctorService_TV;
            TextView DoctorServiceTV = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (DoctorServiceTV == null) {
                break missingId;
            }

            id = R.id.InquiryDoctorPhoto_ENIV;
            ImageView InquiryDoctorPhotoENIV = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (InquiryDoctorPhotoENIV == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all five lookups succeed, so a root of
            // another type fails with ClassCastException rather than the missing-id message.
            return new DoctorItemBinding((RelativeLayout) rootView, hospitalText, doctorNameText,
                    officeText, DoctorServiceTV, InquiryDoctorPhotoENIV);
        }
        // getResourceName expands the int id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
