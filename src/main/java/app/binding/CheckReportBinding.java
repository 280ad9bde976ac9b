/*
 * Gives typed access to nine required child views under a LinearLayout root. There is no inflate
 * here, so the caller obtains the root view first and passes it to bind. bind looks the ids up in
 * a fixed order, stops at the first one it cannot find and throws with that id's resource name;
 * otherwise it builds the instance through the private constructor. getRoot returns the view that
 * was passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;

/**
 * 体检报告
 */
public final class CheckReportBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from the id check_report_list_view; the field name drops the _view part.
     */
    @NonNull
    public final RecyclerView checkReportList;

    @NonNull
    public final ImageView iconHealthCheckReport;

    /**
     * Filled from id_check_report_bind_card_code, while haveDataBindCardCode below comes from
     * id_have_data_check_report_bind_card_code. The two ids differ only by the have_data part, so
     * keep them straight when editing the layout.
     */
    @NonNull
    public final TextView bindCardCode;

    @NonNull
    public final LinearLayout haveCheckReportData;

    @NonNull
    public final TextView haveDataBindCardCode;

    @NonNull
    public final TextView haveUploadCheckReport;

    @NonNull
    public final TextView lookMoreCheckReport;

    @NonNull
    public final LinearLayout noCheckReportData;

    @NonNull
    public final TextView noUploadCheckReport;

    /**
     * Reached only from bind, once all nine lookups have returned non-null views.
     */
    private CheckReportBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView checkReportList,
            @NonNull ImageView iconHealthCheckReport, @NonNull TextView bindCardCode,
            @NonNull LinearLayout haveCheckReportData, @NonNull TextView haveDataBindCardCode,
            @NonNull TextView haveUploadCheckReport, @NonNull TextView lookMoreCheckReport,
            @NonNull LinearLayout noCheckReportData, @NonNull TextView noUploadCheckReport) {
        this.rootView = rootView;
        this.checkReportList = checkReportList;
        this.iconHealthCheckReport = iconHealthCheckReport;
        this.bindCardCode = bindCardCode;
        this.haveCheckReportData = haveCheckReportData;
        this.haveDataBindCardCode = haveDataBindCardCode;
        this.haveUploadCheckReport = haveUploadCheckReport;
        this.lookMoreCheckReport = lookMoreCheckReport;
        this.noCheckReportData = noCheckReportData;
        this.noUploadCheckReport = noUploadCheckReport;
    }

    /**
     * Expects a root whose layout declares every id below. The lookup order decides which name is
     * reported: if both id_have_check_report_data and id_no_check_report_data are absent, the
     * message names id_have_check_report_data because it is checked first.
     */
    @NonNull
    public static CheckReportBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.check_report_list_view;
            RecyclerView checkReportList = ViewFinder.findChildById(rootView, id);
            if (checkReportList == null) {
                break missingId;
            }

            id = R.id.icon_health_check_report;
            ImageView iconHealthCheckReport = ViewFinder.findChildById(rootView, id);
            if (iconHealthCheckReport == null) {
                break missingId;
            }

            id = R.id.id_check_report_bind_card_code;
            TextView bindCardCode = ViewFinder.findChildById(rootView, id);
            if (bindCardCode == null) {
                break missingId;
            }

            id = R.id.id_have_check_report_data;
            LinearLayout haveCheckReportData = ViewFinder.findChildById(rootView, id);
            if (haveCheckReportData == null) {
                break missingId;
            }

            id = R.id.id_have_data_check_report_bind_card_code;
            TextView haveDataBindCardCode = ViewFinder.findChildById(rootView, id);
            if (haveDataBindCardCode == null) {
                break missingId;
            }

            id = R.id.id_have_upload_check_report;
            TextView haveUploadCheckReport = ViewFinder.findChildById(rootView, id);
            if (haveUploadCheckReport == null) {
                break missingId;
            }

            id = R.id.id_look_more_check_report;
            TextView lookMoreCheckReport = ViewFinder.findChildById(rootView, id);
            if (lookMoreCheckReport == null) {
                break missingId;
            }

            id = R.id.id_no_check_report_data;
            LinearLayout noCheckReportData = ViewFinder.findChildById(rootView, id);
            if (noCheckReportData == null) {
                break missingId;
            }

            id = R.id.id_no_upload_check_report;
            TextView noUploadCheckReport = ViewFinder.findChildById(rootView, id);
            if (noUploadCheckReport == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout. It runs only
            // after all child lookups succeed, so an absent id is reported before a wrong root
            // type.
            return new CheckReportBinding((LinearLayout) rootView, checkReportList, iconHealthCheckReport,
                    bindCardCode, haveCheckReportData, haveDataBindCardCode, haveUploadCheckReport,
                    lookMoreCheckReport, noCheckReportData, noUploadCheckReport);
        }
        // Reached only through a break, with id still holding the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
