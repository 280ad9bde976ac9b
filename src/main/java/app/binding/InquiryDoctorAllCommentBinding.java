/*
 * Binds the activity_inquiry_doctor_all_comment layout, an XListView, a LinearLayout and a nested
 * title binding under a LinearLayout root, to final fields. The inflate overloads produce the root
 * and pass it to bind, which checks the three ids in order and throws with the resource name of
 * the first one that finds no view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

public final class InquiryDoctorAllCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Found under the id InquiryDoctorAllComment_XLV and cast to XListView, so the layout must
     * declare that class for this id.
     */
    @NonNull
    public final XListView inquiryDoctorAllCommentXlv;

    /**
     * Looked up by the id InquiryDoctorCommentEmpty; the field name starts lower case while the id
     * does not.
     */
    @NonNull
    public final LinearLayout inquiryDoctorCommentEmpty;

    @NonNull
    public final TitleBarBinding2 baseTitle;

    private InquiryDoctorAllCommentBinding(@NonNull LinearLayout rootView,
            @NonNull XListView inquiryDoctorAllCommentXlv,
            @NonNull LinearLayout inquiryDoctorCommentEmpty, @NonNull TitleBarBinding2 baseTitle) {
        this.root = rootView;
        this.inquiryDoctorAllCommentXlv = inquiryDoctorAllCommentXlv;
        this.inquiryDoctorCommentEmpty = inquiryDoctorCommentEmpty;
        this.baseTitle = baseTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static InquiryDoctorAllCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InquiryDoctorAllCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives this layout's root rather than parent; the manual
        // addView below needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_inquiry_doctor_all_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InquiryDoctorAllCommentBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set for the error message.
        int id;
        missingId: {
            id = R.id.InquiryDoctorAllComment_XLV;
            XListView inquiryDoctorAllCommentXlv = (XListView) ViewBindings.findChildViewById(rootView, id);
            if (inquiryDoctorAllCommentXlv == null) {
                break missingId;
            }

            // Both list-related ids are checked before base_title, so their absence is reported
            // ahead of a missing title.
            id = R.id.InquiryDoctorCommentEmpty;
            LinearLayout inquiryDoctorCommentEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (inquiryDoctorCommentEmpty == null) {
                break missingId;
            }

            id = R.id.base_title;
            View baseTitle = ViewBindings.findChildViewById(rootView, id);
            if (baseTitle == null) {
                break missingId;
            }
            // Built last, so any exception from the nested bind is thrown after both list-related
            // views have already been found.
            TitleBarBinding2 binding_baseTitle = TitleBarBinding2.bind(baseTitle);

            // The root cast throws ClassCastException if the top view is not a LinearLayout.
            return new InquiryDoctorAllCommentBinding((LinearLayout) rootView,
                    inquiryDoctorAllCommentXlv, inquiryDoctorCommentEmpty, binding_baseTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
