package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.minovio.health.R;

/**
 * Binds the views of layout_record_blood_sugar_by_dev to typed fields. Each field is set once from
 * the view tree passed to bind() and never reassigned, so a binding stays tied to that one tree.
 */
public final class LayoutRecordBloodSugarByDevBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Private; callers reach it through getRoot(). It is typed as ConstraintLayout because bind()
     * casts the root to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field names do not always match the view ids or the constructor parameter names. For
     * example, id backgroundFL goes into backgroundFrame, and id img_add, a TextView, goes into
     * addImage. The constructor is the only place this mapping is kept.
     */
    @NonNull
    public final FrameLayout backgroundFrame;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView bsStateImage;

    @NonNull
    public final TextView bsValueText;

    @NonNull
    public final TextView btnConnect;

    @NonNull
    public final TextView btnLeaseGleDev;

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final TextView dataText;

    @NonNull
    public final TextView dataTimeText;

    @NonNull
    public final TextView devUnitsText;

    @NonNull
    public final ImageView deviceConnectImage;

    @NonNull
    public final TextView deviceConnectState;

    @NonNull
    public final EditText foodDetail;

    @NonNull
    public final TextView foodTitle;

    @NonNull
    public final ExpandableListView gattServicesList;

    @NonNull
    public final TextView gestationText;

    @NonNull
    public final TextView addImage;

    @NonNull
    public final LinearLayout linBsValue;

    @NonNull
    public final LinearLayout linSelectValue;

    @NonNull
    public final TextView noteTips;

    @NonNull
    public final TextView noticeTips;

    @NonNull
    public final RelativeLayout relFood;

    @NonNull
    public final RelativeLayout relValue;

    @NonNull
    public final NestedScrollView singleRecordView;

    @NonNull
    public final EditText sportTime;

    @NonNull
    public final TableRow sportRow;

    @NonNull
    public final TextView stateText;

    @NonNull
    public final TableLayout tabState;

    /**
     * Arguments are matched by position only. Many neighbouring parameters share the type
     * TextView, so swapping two of them in the call from bind() still compiles but puts views in
     * the wrong fields. Keep the parameter order and the call order in step.
     */
    private LayoutRecordBloodSugarByDevBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull FrameLayout backgroundFL,
                                               @NonNull LinearLayout bottomLin,
                                               @NonNull ImageView bsState,
                                               @NonNull TextView bsValue,
                                               @NonNull TextView btnConnect,
                                               @NonNull TextView btnLeaseGleDev,
                                               @NonNull TextView btnSave,
                                               @NonNull TextView data,
                                               @NonNull TextView dataTime,
                                               @NonNull TextView devUnits,
                                               @NonNull ImageView deviceConnectImgState,
                                               @NonNull TextView deviceConnectState,
                                               @NonNull EditText foodDetail,
                                               @NonNull TextView foodTitle,
                                               @NonNull ExpandableListView gattServicesList,
                                               @NonNull TextView gestationTV,
                                               @NonNull TextView imgAdd,
                                               @NonNull LinearLayout linBsValue,
                                               @NonNull LinearLayout linSelectValue,
                                               @NonNull TextView noteTips,
                                               @NonNull TextView noticeTips,
                                               @NonNull RelativeLayout relFood,
                                               @NonNull RelativeLayout relValue,
                                               @NonNull NestedScrollView singleRecordView,
                                               @NonNull EditText sportTime,
                                               @NonNull TableRow sportTr,
                                               @NonNull TextView state,
                                               @NonNull TableLayout tabState) {
        this.rootView = rootView;
        this.backgroundFrame = backgroundFL;
        this.bottomLayout = bottomLin;
        this.bsStateImage = bsState;
        this.bsValueText = bsValue;
        this.btnConnect = btnConnect;
        this.btnLeaseGleDev = btnLeaseGleDev;
        this.btnSave = btnSave;
        this.dataText = data;
        this.dataTimeText = dataTime;
        this.devUnitsText = devUnits;
        this.deviceConnectImage = deviceConnectImgState;
        this.deviceConnectState = deviceConnectState;
        this.foodDetail = foodDetail;
        this.foodTitle = foodTitle;
        this.gattServicesList = gattServicesList;
        this.gestationText = gestationTV;
        this.addImage = imgAdd;
        this.linBsValue = linBsValue;
        this.linSelectValue = linSelectValue;
        this.noteTips = noteTips;
        this.noticeTips = noticeTips;
        this.relFood = relFood;
        this.relValue = relValue;
        this.singleRecordView = singleRecordView;
        this.sportTime = sportTime;
        this.sportRow = sportTr;
        this.stateText = state;
        this.tabState = tabState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the view from layout_record_blood_sugar_by_dev.xml
     */
    @NonNull
    public static LayoutRecordBloodSugarByDevBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the view from layout_record_blood_sugar_by_dev.xml
     */
    @NonNull
    public static LayoutRecordBloodSugarByDevBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root. Attach is
        // always false so that inflate returns the layout root rather than the parent; attaching
        // is done by hand below.
        View root = inflater.inflate(R.layout.layout_record_blood_sugar_by_dev, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been added to parent, so a missing view is reported only
        // once the root is already attached.
        return bind(root);
    }

    /**
     * Looks up every required child view; the id of the first missing one is reported.
     */
    @NonNull
    public static LayoutRecordBloodSugarByDevBinding bind(@NonNull View rootView) {
        // i always holds the id of the lookup in progress. When a lookup returns null, the nested
        // checks fall through with i unchanged, so the code after the nesting reports exactly that
        // id. Lookups run in this fixed order, and only the first missing id is reported even if
        // several are absent.
        int i = R.id.backgroundFL;
        // A view with the right id but a different class fails here with ClassCastException, not
        // with the missing-view message.
        FrameLayout backgroundFL = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (backgroundFL != null) {
            i = R.id.bottomLin;
            LinearLayout bottomLin = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (bottomLin != null) {
                i = R.id.bs_state;
                ImageView bsState = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (bsState != null) {
                    i = R.id.bs_value;
                    TextView bsValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                    if (bsValue != null) {
                        i = R.id.btn_connect;
                        TextView btnConnect = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                        if (btnConnect != null) {
                            i = R.id.btn_lease_gle_dev;
                            TextView btnLeaseGleDev = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                            if (btnLeaseGleDev != null) {
                                i = R.id.btn_save;
                                TextView btnSave = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                if (btnSave != null) {
                                    i = R.id.data;
                                    TextView data = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                    if (data != null) {
                                        i = R.id.dataTime;
                                        TextView dataTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                        if (dataTime != null) {
                                            i = R.id.devUnits;
                                            TextView devUnits = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                            if (devUnits != null) {
                                                i = R.id.deviceConnectImgState;
                                                ImageView deviceConnectImgState = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                if (deviceConnectImgState != null) {
                                                    i = R.id.deviceConnectState;
                                                    TextView deviceConnectState = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                    if (deviceConnectState != null) {
                                                        i = R.id.food_detail;
                                                        EditText foodDetail = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                        if (foodDetail != null) {
                                                            i = R.id.food_title;
                                                            TextView foodTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                            if (foodTitle != null) {
                                                                i = R.id.gatt_services_list;
                                                                ExpandableListView gattServicesList = (ExpandableListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                if (gattServicesList != null) {
                                                                    i = R.id.gestationTV;
                                                                    TextView gestationTV = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                    if (gestationTV != null) {
                                                                        i = R.id.img_add;
                                                                        TextView imgAdd = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                        if (imgAdd != null) {
                                                                            i = R.id.lin_bs_value;
                                                                            LinearLayout linBsValue = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                            if (linBsValue != null) {
                                                                                i = R.id.lin_select_value;
                                                                                LinearLayout linSelectValue = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                                if (linSelectValue != null) {
                                                                                    i = R.id.note_tips;
                                                                                    TextView noteTips = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                                    if (noteTips != null) {
                                                                                        i = R.id.noticeTips;
                                                                                        TextView noticeTips = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                                        if (noticeTips != null) {
                                                                                            i = R.id.rel_food;
                                                                                            RelativeLayout relFood = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                                            if (relFood != null) {
                                                                                                i = R.id.rel_value;
                                                                                                RelativeLayout relValue = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                                                if (relValue != null) {
                                                                                                    i = R.id.single_record_view;
                                                                                                    NestedScrollView singleRecordView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (singleRecordView != null) {
                                                                                                        i = R.id.sport_time;
                                                                                                        EditText sportTime = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (sportTime != null) {
                                                                                                            i = R.id.sportTr;
                                                                                                            TableRow sportTr = (TableRow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                                                            if (sportTr != null) {
                                                                                                                i = R.id.state;
                                                                                                                TextView state = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                                                                if (state != null) {
                                                                                                                    i = R.id.tab_state;
                                                                                                                    TableLayout tabState = (TableLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if (tabState != null) {
                                                                                                                        // Reached only when all 28 lookups returned
                                                                                                                        // non-null. The cast of rootView throws
                                                                                                                        // ClassCastException if the layout root is not a
                                                                                                                        // ConstraintLayout.
                                                                                                                        return new LayoutRecordBloodSugarByDevBinding((ConstraintLayout) rootView, backgroundFL,
                                                                                                                                bottomLin,bsState, bsValue, btnConnect, btnLeaseGleDev, btnSave, data, dataTime,
                                                                                                                                devUnits, deviceConnectImgState, deviceConnectState, foodDetail,foodTitle,gattServicesList,
                                                                                                                                gestationTV, imgAdd, linBsValue, linSelectValue, noteTips, noticeTips, relFood,
                                                                                                                                relValue, singleRecordView, sportTime, sportTr, state, tabState);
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
        // getResourceName throws Resources.NotFoundException if i is not a known resource id, and
        // that exception replaces the message below.
        String missingId = rootView.getResources().getResourceName(i);
        // A missing view is reported as NullPointerException, with the full resource name of the
        // id in the form package:id/entry appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
