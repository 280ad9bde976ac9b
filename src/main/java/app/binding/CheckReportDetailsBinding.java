/*
 * Binds the check report details layout to typed references for its title bar, a detail table, ten
 * text fields, a result list, an icon and two text actions. inflate hands off to
 * inflateWithParent, which inflates the layout, adds it to a parent if asked, and passes the root
 * to bind. bind looks up all fifteen child views one after another and builds the binding only
 * when every lookup succeeds, so each public field is non-null once an instance exists. When a
 * view is missing, bind throws instead, naming the first view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

/**
 * View binding for R.layout.activity_check_report_details
 */
public final class CheckReportDetailsBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the view it receives to LinearLayout, so a root of
     * any other type fails with ClassCastException before a binding is built.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under R.id.baseTitle and typed as the custom BaseTitle, so the view under that id must
     * be that class for the assignment in bind to succeed.
     */
    @NonNull
    public final BaseTitle baseTitle;

    /**
     * Table found under checkReportDetailsTlayUserDetails. The text fields below are looked up
     * from the root on their own, not through this table.
     */
    @NonNull
    public final TableLayout userDetailsLayout;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final TextView cardNoText;

    @NonNull
    public final TextView departmentText;

    @NonNull
    public final TextView diagnosesText;

    @NonNull
    public final TextView doctorText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView patientIdText;

    @NonNull
    public final TextView sexText;

    @NonNull
    public final TextView specimenText;

    /**
     * Found under the id checkRepotDetailsListView, spelled as it stands in the resources. The
     * lookup in bind must match that exact name.
     */
    @NonNull
    public final ListView resultListView;

    /**
     * Found under R.id.isShowUser.
     */
    @NonNull
    public final ImageView showUserIcon;

    /**
     * Found under R.id.item_print. It is held as a TextView, so any TextView subclass in the
     * layout also satisfies the assignment.
     */
    @NonNull
    public final TextView printText;

    /**
     * Found under R.id.item_read and checked last in bind.
     */
    @NonNull
    public final TextView readText;

    /**
     * Private, so instances come only from bind, which passes views it has already checked for
     * null, in the same order as the fields.
     */
    private CheckReportDetailsBinding(@NonNull LinearLayout rootView, @NonNull BaseTitle baseTitle,
            @NonNull TableLayout userDetailsLayout, @NonNull TextView ageText,
            @NonNull TextView cardNoText, @NonNull TextView departmentText,
            @NonNull TextView diagnosesText, @NonNull TextView doctorText,
            @NonNull TextView nameText, @NonNull TextView patientIdText, @NonNull TextView sexText,
            @NonNull TextView specimenText, @NonNull ListView resultListView,
            @NonNull ImageView showUserIcon, @NonNull TextView printText,
            @NonNull TextView readText) {
        this.rootView = rootView;
        this.baseTitle = baseTitle;
        this.userDetailsLayout = userDetailsLayout;
        this.ageText = ageText;
        this.cardNoText = cardNoText;
        this.departmentText = departmentText;
        this.diagnosesText = diagnosesText;
        this.doctorText = doctorText;
        this.nameText = nameText;
        this.patientIdText = patientIdText;
        this.sexText = sexText;
        this.specimenText = specimenText;
        this.resultListView = resultListView;
        this.showUserIcon = showUserIcon;
        this.printText = printText;
        this.readText = readText;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root
     * without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout attributes have no container to build LayoutParams from,
     * and the view is left unattached.
     */
    @NonNull
    public static CheckReportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater,null,false);
    }

    @NonNull
    public static CheckReportDetailsBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here, so inflate returns the inflated root rather than
        // the parent; a given parent still supplies LayoutParams. Attaching is done afterwards by
        // addView, so bind always sees the layout's own root.
        View root = inflater.inflate(R.layout.activity_check_report_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The null checks are nested in a fixed order, from baseTitle to readText. Each step sets id
     * before its lookup, so a null result drops out of every enclosing if to the throw, with id
     * naming that view. For example, if every view up to ageText is found but cardNoText is not,
     * id is R.id.checkReportDetailsTvCardNo at the throw, and the later views are never looked up.
     */
    @NonNull
    public static CheckReportDetailsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        id = R.id.baseTitle;
        BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, R.id.baseTitle);
        if (baseTitle != null) {
            id = R.id.checkReportDetailsTlayUserDetails;
            TableLayout userDetailsLayout = ViewBindings.findChildViewById(rootView, R.id.checkReportDetailsTlayUserDetails);
            if (userDetailsLayout != null) {
                id = R.id.checkReportDetailsTvAge;
                TextView ageText = ViewBindings.findChildViewById(rootView, R.id.checkReportDetailsTvAge);
                if (ageText != null) {
                    id = R.id.checkReportDetailsTvCardNo;
                    TextView cardNoText = ViewBindings.findChildViewById(rootView, R.id.checkReportDetailsTvCardNo);
                    if (cardNoText != null) {
                        id = R.id.checkReportDetailsTvDepartment;
                        TextView departmentText = ViewBindings.findChildViewById(rootView, R.id.checkReportDetailsTvDepartment);
                        if (departmentText != null) {
                            id = R.id.checkReportDetailsTvDiagnoses;
                            TextView diagnosesText = ViewBindings.findChildViewById(rootView, R.id.checkReportDetailsTvDiagnoses);
                            if (diagnosesText != null) {
                                id = R.id.checkReportDetailsTvDoctor;
                                TextView doctorText = ViewBindings.findChildViewById(rootView, R.id.checkReportDetailsTvDoctor);
                                if (doctorText != null) {
                                    id = R.id.checkReportDetailsTvName;
                                    TextView nameText = ViewBindings.findChildViewById(rootView, R.id.checkReportDetailsTvName);
                                    if (nameText != null) {
                                        id = R.id.checkReportDetailsTvPatientId;
                                        TextView patientIdText = ViewBindings.findChildViewById(rootView, R.id.checkReportDetailsTvPatientId);
                                        if (patientIdText != null) {
                                            id = R.id.checkReportDetailsTvSex;
                                            TextView sexText = ViewBindings.findChildViewById(rootView, R.id.checkReportDetailsTvSex);
                                            if (sexText != null) {
                                                id = R.id.checkReportDetailsTvSpecimen;
                                                TextView specimenText = ViewBindings.findChildViewById(rootView, R.id.checkReportDetailsTvSpecimen);
                                                if (specimenText != null) {
                                                    id = R.id.checkRepotDetailsListView;
                                                    ListView resultListView = ViewBindings.findChildViewById(rootView, R.id.checkRepotDetailsListView);
                                                    if (resultListView != null) {
                                                        id = R.id.isShowUser;
                                                        ImageView showUserIcon = ViewBindings.findChildViewById(rootView, R.id.isShowUser);
                                                        if (showUserIcon != null) {
                                                            id = R.id.item_print;
                                                            TextView printText = ViewBindings.findChildViewById(rootView, R.id.item_print);
                                                            if (printText != null) {
                                                                id = R.id.item_read;
                                                                TextView readText = ViewBindings.findChildViewById(rootView, R.id.item_read);
                                                                if (readText != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null.
                                                                    return new CheckReportDetailsBinding((LinearLayout) rootView, baseTitle, userDetailsLayout, ageText, cardNoText, departmentText, diagnosesText, doctorText, nameText, patientIdText, sexText, specimenText, resultListView, showUserIcon, printText, readText);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here with NullPointerException means a layout missing any required view fails at
        // bind time, not later when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
