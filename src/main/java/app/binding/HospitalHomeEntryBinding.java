/*
 * Binds a hospital home entry view made of three LinearLayout sections and two ImageViews. It
 * offers only bind, so the caller supplies an already inflated root. bind finds five ids in order,
 * from at_line_create_doc_ll to network_inquiry_ll, passes them to the constructor in that same
 * order, and throws naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.minovio.health.R;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class HospitalHomeEntryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout atLineCreateDocLl;

    @NonNull
    public final LinearLayout checkReportLl;

    @NonNull
    public final ImageView hospitalHomeGridviewIv;

    /**
     * The red-point image is a separate view from hospitalHomeGridviewIv, so its visibility can be
     * set on its own.
     */
    @NonNull
    public final ImageView hospitalHomeGvItemRedPoint;

    @NonNull
    public final LinearLayout networkInquiryLl;

    private HospitalHomeEntryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout atLineCreateDocLl,
                                     @NonNull LinearLayout checkReportLl, @NonNull ImageView hospitalHomeGridviewIv,
                                     @NonNull ImageView hospitalHomeGvItemRedPoint,
                                     @NonNull LinearLayout networkInquiryLl) {
        this.rootView = rootView;
        this.atLineCreateDocLl = atLineCreateDocLl;
        this.checkReportLl = checkReportLl;
        this.hospitalHomeGridviewIv = hospitalHomeGridviewIv;
        this.hospitalHomeGvItemRedPoint = hospitalHomeGvItemRedPoint;
        this.networkInquiryLl = networkInquiryLl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HospitalHomeEntryBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Snake-case ids map to camel-case fields, for example at_line_create_doc_ll to
            // atLineCreateDocLl; the two image ids already match their field names.
            id = R.id.at_line_create_doc_ll;
            LinearLayout atLineCreateDocLl = ViewFinder.findChildById(rootView, id);
            if (atLineCreateDocLl == null) {
                break missingId;
            }

            id = R.id.check_report_ll;
            LinearLayout checkReportLl = ViewFinder.findChildById(rootView, id);
            if (checkReportLl == null) {
                break missingId;
            }

            id = R.id.hospitalHomeGridviewIv;
            ImageView hospitalHomeGridviewIv = ViewFinder.findChildById(rootView, id);
            if (hospitalHomeGridviewIv == null) {
                break missingId;
            }

            id = R.id.hospitalHomeGvItemRedPoint;
            ImageView hospitalHomeGvItemRedPoint = ViewFinder.findChildById(rootView, id);
            if (hospitalHomeGvItemRedPoint == null) {
                break missingId;
            }

            id = R.id.network_inquiry_ll;
            LinearLayout networkInquiryLl = ViewFinder.findChildById(rootView, id);
            if (networkInquiryLl == null) {
                break missingId;
            }

            // Two LinearLayouts come first and a third comes last, with the two ImageViews between
            // them. Swapping same-typed arguments still compiles, so the order must follow the
            // parameter list. The cast requires a LinearLayout root.
            return new HospitalHomeEntryBinding((LinearLayout) rootView, atLineCreateDocLl, checkReportLl,
                    hospitalHomeGridviewIv, hospitalHomeGvItemRedPoint, networkInquiryLl);
        }
        // Because the lookups stop at the first null, a missing check_report_ll is reported even
        // when network_inquiry_ll is also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
