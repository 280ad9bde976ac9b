/*
 * Wraps the layout_record_blood_sugar_by_dev layout, whose root is a ConstraintLayout, in an
 * object exposing seventy required child views as typed final fields. inflate builds the tree
 * without attaching it, attaches it to the parent only on request, and passes the new root to
 * bind. bind looks each child up by id in a fixed order. The first 28 lookups use nested null
 * checks that fall through to one shared throw at the end; the remaining 42 use checks that throw
 * on the spot. Only when every lookup succeeds does bind call the private constructor, which
 * stores each view in its field by position.
 */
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
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the constructor, so an instance stays tied to the single
 * view tree that was passed to bind.
 */
public final class LayoutRecordBloodSugarByDevBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Private and exposed through getRoot, which narrows the return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the FrameLayout with id backgroundFL. The field name does not follow the id, so
     * search the layout for backgroundFL when tracing this field.
     */
    @NonNull
    public final FrameLayout backgroundFrame;

    /**
     * Filled from the LinearLayout with id bottomLin, the second lookup in bind and the third
     * constructor argument, counting the root as the first.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Filled from the ImageView with id bs_state. The constructor parameter keeps the id's name as
     * bsState, and the field appends Image.
     */
    @NonNull
    public final ImageView bsStateImage;

    /**
     * Filled from the TextView with id bs_value, the fourth lookup. A layout without it fails
     * before btn_connect is even tried.
     */
    @NonNull
    public final TextView bsValueText;

    /**
     * Filled from btn_connect and typed TextView, so a Button or any other TextView subclass under
     * that id passes the cast in bind.
     */
    @NonNull
    public final TextView btnConnect;

    @NonNull
    public final TextView btnLeaseGleDev;

    @NonNull
    public final TextView btnSave;

    /**
     * Filled from the TextView with the short id data. It reaches the constructor as the parameter
     * data and is stored here under a longer name.
     */
    @NonNull
    public final TextView dataText;

    /**
     * Filled from dataTime, the ninth lookup. It lies inside a run of TextView constructor
     * arguments where an order slip would still compile.
     */
    @NonNull
    public final TextView dataTimeText;

    /**
     * Filled from devUnits, the last of seven consecutive TextView lookups that begin at bs_value.
     */
    @NonNull
    public final TextView devUnitsText;

    /**
     * Filled from the ImageView with id deviceConnectImgState. Its neighbour deviceConnectState is
     * a TextView and keeps its id as its field name.
     */
    @NonNull
    public final ImageView deviceConnectImage;

    @NonNull
    public final TextView deviceConnectState;

    /**
     * An EditText, so the cast in bind rejects a plain TextView under food_detail; EditText
     * extends TextView, but not the other way round.
     */
    @NonNull
    public final EditText foodDetail;

    @NonNull
    public final TextView foodTitle;

    /**
     * An ExpandableListView under gatt_services_list. bind only fetches it and sets no adapter on
     * it.
     */
    @NonNull
    public final ExpandableListView gattServicesList;

    /**
     * Filled from gestationTV; the TV suffix of the id becomes Text in the field name.
     */
    @NonNull
    public final TextView gestationText;

    /**
     * Typed TextView despite its name. bind looks it up under img_add and casts it to TextView, so
     * an ImageView there would throw ClassCastException.
     */
    @NonNull
    public final TextView addImage;

    @NonNull
    public final LinearLayout linBsValue;

    @NonNull
    public final LinearLayout linSelectValue;

    /**
     * Filled from note_tips, while noticeTips below comes from the camelCase id noticeTips; both
     * spelling styles appear in this layout.
     */
    @NonNull
    public final TextView noteTips;

    @NonNull
    public final TextView noticeTips;

    @NonNull
    public final RelativeLayout relFood;

    @NonNull
    public final RelativeLayout relValue;

    /**
     * A NestedScrollView from androidx.core. The view under single_record_view must be that class,
     * because a framework ScrollView is not a subtype and fails the cast.
     */
    @NonNull
    public final NestedScrollView singleRecordView;

    /**
     * One of two EditText fields, with foodDetail, filled from sport_time. The binding holds it
     * without reading or checking its text.
     */
    @NonNull
    public final EditText sportTime;

    /**
     * Filled from the TableRow with id sportTr. Together with tabState, it requires the layout to
     * hold a TableRow and a TableLayout under those ids.
     */
    @NonNull
    public final TableRow sportRow;

    /**
     * Filled from the TextView with id state, which reaches the constructor as the parameter
     * state.
     */
    @NonNull
    public final TextView stateText;

    /**
     * The last view found through the nested checks in bind. Every field declared after it is
     * found by the checks that throw immediately.
     */
    @NonNull
    public final TableLayout tabState;

    /**
     * Filled from appbartv_right, the first id handled by the throw-at-once checks. It is looked
     * up only after all 28 nested lookups succeeded.
     */
    @NonNull
    public final TextView appbartvRight;

    /**
     * back_button is cast to ImageView, so a Button, which is a TextView subclass, would fail
     * under this id.
     */
    @NonNull
    public final ImageView backButton;

    /**
     * bind_button is a TextView, unlike back_button above, so any TextView subclass under
     * bind_button passes the cast.
     */
    @NonNull
    public final TextView bindButton;

    @NonNull
    public final TextView bindTipText;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout emptyView;

    /**
     * Filled from glu_current_data_feedback. This and the next two fields are LinearLayouts side
     * by side in the constructor, so swapping any two of them would still compile.
     */
    @NonNull
    public final LinearLayout gluCurrentDataFeedback;

    @NonNull
    public final LinearLayout gluCurrentItemTestLl;

    @NonNull
    public final LinearLayout gluDataFeedbackHjDrop;

    @NonNull
    public final TextView guideText;

    /**
     * The four item_misc_blood_sugar fields that start here mix TextView and ImageView in the
     * order date, detail, meal name, time. They match constructor arguments 41 to 44, counting the
     * root as the first.
     */
    @NonNull
    public final TextView itemMiscBloodSugarDateTv;

    @NonNull
    public final ImageView itemMiscBloodSugarDetailIv;

    @NonNull
    public final TextView itemMiscBloodSugarMealNameTv;

    @NonNull
    public final TextView itemMiscBloodSugarTimeTv;

    /**
     * Filled from menu_button, an ImageView like backButton, nextButton and previousButton.
     */
    @NonNull
    public final ImageView menuButton;

    @NonNull
    public final LinearLayout miscActivityBleGlucoseSingleBg;

    /**
     * The id misc_activity_ble_glucose_single_blood_sugar_detail_tv maps to this field with the
     * underscores removed and each later word capitalised.
     */
    @NonNull
    public final TextView miscActivityBleGlucoseSingleBloodSugarDetailTv;

    @NonNull
    public final LinearLayout miscActivityBleGlucoseSingleInfo;

    @NonNull
    public final LinearLayout miscActivityBleGlucoseSingleNewOp;

    @NonNull
    public final LinearLayout miscActivityBleGlucoseSingleState;

    @NonNull
    public final LinearLayout miscActivityBleLl;

    @NonNull
    public final ImageView nextButton;

    /**
     * Filled from no_dev, a LinearLayout that sits between the ImageViews nextButton and
     * previousButton in the constructor.
     */
    @NonNull
    public final LinearLayout noDev;

    @NonNull
    public final ImageView previousButton;

    @NonNull
    public final LinearLayout recordLayout;

    @NonNull
    public final LinearLayout reinitBondInfo;

    @NonNull
    public final LinearLayout resultBackground;

    @NonNull
    public final TextView syncButton;

    @NonNull
    public final ImageView syncTipImage;

    @NonNull
    public final TextView syncTipText;

    @NonNull
    public final ImageView trendArrow;

    @NonNull
    public final TextView unitTv;

    @NonNull
    public final LinearLayout valueView;

    /**
     * tvNoResultTip, tvTitleTip and tvTip are three TextViews that are adjacent both as fields and
     * as constructor arguments.
     */
    @NonNull
    public final TextView tvNoResultTip;

    @NonNull
    public final TextView tvTitleTip;

    @NonNull
    public final TextView tvTip;

    /**
     * The only ProgressBar field. bind requires the view under progressbar to be an
     * android.widget.ProgressBar or a subclass.
     */
    @NonNull
    public final ProgressBar progressbar;

    @NonNull
    public final LinearLayout operateJumpMode;

    @NonNull
    public final LinearLayout llReciveNoResult;

    @NonNull
    public final TextView tvOperate;

    /**
     * The last field and the last constructor argument. bind looks it up last, so a missing
     * iv_arrow_setting_model is reported only when all 69 other views exist.
     */
    @NonNull
    public final ImageView ivArrowSettingModel;

    /**
     * Private, so bind is the only caller. It takes the root plus seventy views strictly by
     * position. Parameter names follow the layout ids, such as backgroundFL or sportTr, while some
     * fields use longer names, such as backgroundFrame or sportRow. Many neighbours share a type,
     * for example seven TextViews in a row from bsValue to devUnits, so swapping two of them
     * compiles and silently wires a view to the wrong field. Mirror any change here in the call at
     * the end of bind.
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
                                               @NonNull TableLayout tabState,
                                                   @NonNull TextView appbartvRight,
                                                   @NonNull ImageView backButton,
                                                   @NonNull TextView bindButton,
                                                   @NonNull TextView bindTipText,
                                                   @NonNull ImageView emptyImage,
                                                   @NonNull TextView emptyText,
                                                   @NonNull LinearLayout emptyView,
                                                   @NonNull LinearLayout gluCurrentDataFeedback,
                                                   @NonNull LinearLayout gluCurrentItemTestLl,
                                                   @NonNull LinearLayout gluDataFeedbackHjDrop,
                                                   @NonNull TextView guideText,
                                                   @NonNull TextView itemMiscBloodSugarDateTv,
                                                   @NonNull ImageView itemMiscBloodSugarDetailIv,
                                                   @NonNull TextView itemMiscBloodSugarMealNameTv,
                                                   @NonNull TextView itemMiscBloodSugarTimeTv,
                                                   @NonNull ImageView menuButton,
                                                   @NonNull LinearLayout miscActivityBleGlucoseSingleBg,
                                                   @NonNull TextView miscActivityBleGlucoseSingleBloodSugarDetailTv,
                                                   @NonNull LinearLayout miscActivityBleGlucoseSingleInfo,
                                                   @NonNull LinearLayout miscActivityBleGlucoseSingleNewOp,
                                                   @NonNull LinearLayout miscActivityBleGlucoseSingleState,
                                                   @NonNull LinearLayout miscActivityBleLl,
                                                   @NonNull ImageView nextButton,
                                                   @NonNull LinearLayout noDev,
                                                   @NonNull ImageView previousButton,
                                                   @NonNull LinearLayout recordLayout,
                                                   @NonNull LinearLayout reinitBondInfo,
                                                   @NonNull LinearLayout resultBackground,
                                                   @NonNull TextView syncButton,
                                                   @NonNull ImageView syncTipImage,
                                                   @NonNull TextView syncTipText,
                                                   @NonNull ImageView trendArrow,
                                                   @NonNull TextView unitTv,
                                                   @NonNull LinearLayout valueView,
                                                   @NonNull TextView tvNoResultTip,
                                                   @NonNull TextView tvTitleTip,
                                                   @NonNull TextView tvTip,
                                                   @NonNull ProgressBar progressbar,
                                                   @NonNull LinearLayout operateJumpMode,
                                                   @NonNull LinearLayout llReciveNoResult,
                                                       @NonNull TextView tvOperate,
                                                       @NonNull ImageView ivArrowSettingModel) {
        // Assignments only copy references. bind has already confirmed that each view is non-null
        // and of the declared type, so nothing is checked here.
        this.rootView = rootView;
        // Twelve parameters are renamed on their way into fields, starting with backgroundFL to
        // backgroundFrame and bottomLin to bottomLayout. To trace a field back to its id, read the
        // parameter name on the right.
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
        // The TextView found under img_add is stored as addImage; the word order flips and the
        // type stays TextView.
        this.addImage = imgAdd;
        this.linBsValue = linBsValue;
        this.linSelectValue = linSelectValue;
        this.noteTips = noteTips;
        this.noticeTips = noticeTips;
        this.relFood = relFood;
        this.relValue = relValue;
        this.singleRecordView = singleRecordView;
        this.sportTime = sportTime;
        // sportTr becomes sportRow and, on the next line, state becomes stateText; these are the
        // last renamed parameters.
        this.sportRow = sportTr;
        this.stateText = state;
        this.tabState = tabState;
      // From here on, each parameter has the same name as its field, so the pairing can be checked
      // by reading down both lists.
      this.appbartvRight = appbartvRight;
      this.backButton = backButton;
      this.bindButton = bindButton;
      this.bindTipText = bindTipText;
      this.emptyImage = emptyImage;
      this.emptyText = emptyText;
      this.emptyView = emptyView;
      this.gluCurrentDataFeedback = gluCurrentDataFeedback;
      this.gluCurrentItemTestLl = gluCurrentItemTestLl;
      this.gluDataFeedbackHjDrop = gluDataFeedbackHjDrop;
      this.guideText = guideText;
      this.itemMiscBloodSugarDateTv = itemMiscBloodSugarDateTv;
      this.itemMiscBloodSugarDetailIv = itemMiscBloodSugarDetailIv;
      this.itemMiscBloodSugarMealNameTv = itemMiscBloodSugarMealNameTv;
      this.itemMiscBloodSugarTimeTv = itemMiscBloodSugarTimeTv;
      this.menuButton = menuButton;
      this.miscActivityBleGlucoseSingleBg = miscActivityBleGlucoseSingleBg;
      this.miscActivityBleGlucoseSingleBloodSugarDetailTv = miscActivityBleGlucoseSingleBloodSugarDetailTv;
      this.miscActivityBleGlucoseSingleInfo = miscActivityBleGlucoseSingleInfo;
      this.miscActivityBleGlucoseSingleNewOp = miscActivityBleGlucoseSingleNewOp;
      this.miscActivityBleGlucoseSingleState = miscActivityBleGlucoseSingleState;
      this.miscActivityBleLl = miscActivityBleLl;
      this.nextButton = nextButton;
      this.noDev = noDev;
      this.previousButton = previousButton;
      this.recordLayout = recordLayout;
      this.reinitBondInfo = reinitBondInfo;
      this.resultBackground = resultBackground;
      this.syncButton = syncButton;
      this.syncTipImage = syncTipImage;
      this.syncTipText = syncTipText;
      this.trendArrow = trendArrow;
      this.unitTv = unitTv;
      this.valueView = valueView;
      this.tvNoResultTip = tvNoResultTip;
      this.tvTitleTip = tvTitleTip;
      this.tvTip = tvTip;
      // progressbar is assigned after the three tip TextViews, in the same relative order as
      // bind's lookups.
      this.progressbar = progressbar;
      this.operateJumpMode = operateJumpMode;
      this.llReciveNoResult = llReciveNoResult;
      this.tvOperate = tvOperate;
      this.ivArrowSettingModel = ivArrowSettingModel;
    }

    /**
     * Returns the same ConstraintLayout object that bind received, narrowing the View return type
     * of ViewBinding so callers need no cast.
     */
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
        // Delegates with a null parent and false, so the caller gets a detached tree and decides
        // where to place it.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the view from layout_record_blood_sugar_by_dev.xml
     */
    @NonNull
    public static LayoutRecordBloodSugarByDevBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // Inflating with attach set to false returns the layout's ConstraintLayout. With true it
        // would return the parent, and bind would then search the parent and cast it to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.layout_record_blood_sugar_by_dev, parent, false);
        // The parent matters here only when attachToParent is true, and then it must be non-null
        // because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // If any view is absent, bind throws after the tree was built, and, when attachToParent is
        // true, after the tree was already added to the parent.
        return bind(root);
    }

    /**
     * Looks up every required child view; the id of the first missing one is reported.
     */
    @NonNull
    public static LayoutRecordBloodSugarByDevBinding bind(@NonNull View rootView) {
        // i is set right before every lookup and read only when a lookup fails, so the failure
        // message always names the id being searched at that moment. findChildViewById returns
        // null rather than throwing when no descendant carries the id, and it does not match the
        // root itself.
        int i = R.id.backgroundFL;
        // The explicit casts in this nested section are checked at run time. A view of the wrong
        // class under backgroundFL throws ClassCastException here, not the missing-view message.
        FrameLayout backgroundFL = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (backgroundFL != null) {
            // Each nested if guards everything below it, so one null skips every later lookup. The
            // 28 nested checks run from backgroundFL down to tab_state.
            i = R.id.bottomLin;
            // bottomLin is reached only when backgroundFL was found. Its LinearLayout becomes the
            // third constructor argument, counting the root as the first, and is stored as
            // bottomLayout.
            LinearLayout bottomLin = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (bottomLin != null) {
                i = R.id.bs_state;
                // Example: if bs_state is absent, this returns null and the if fails. Control
                // leaves all enclosing blocks and reaches the shared throw at the end with i equal
                // to R.id.bs_state, producing a message ending in id/bs_state.
                ImageView bsState = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (bsState != null) {
                    i = R.id.bs_value;
                    // bs_value starts seven consecutive TextView lookups that end at devUnits. A
                    // missing one leaves i at its id; for instance, R.id.btn_save gives a final
                    // message ending in id/btn_save.
                    TextView bsValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                    if (bsValue != null) {
                        i = R.id.btn_connect;
                        // btn_connect, btn_lease_gle_dev and btn_save are cast to TextView, so the
                        // layout may use a Button or any other TextView subclass for them.
                        TextView btnConnect = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                        if (btnConnect != null) {
                            i = R.id.btn_lease_gle_dev;
                            // btn_lease_gle_dev sits between btn_connect and btn_save, both in
                            // lookup order and as constructor arguments 6 to 8, counting the root
                            // as the first.
                            TextView btnLeaseGleDev = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                            if (btnLeaseGleDev != null) {
                                i = R.id.btn_save;
                                TextView btnSave = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                if (btnSave != null) {
                                    // The short id data feeds the dataText field. It is the eighth
                                    // lookup, so it is reached only when the seven before it were
                                    // found.
                                    i = R.id.data;
                                    TextView data = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                    if (data != null) {
                                        i = R.id.dataTime;
                                        // dataTime and devUnits use camelCase ids while their
                                        // neighbours use underscores. Each R.id constant must be
                                        // written exactly as the layout spells it, or the code
                                        // does not compile.
                                        TextView dataTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                        if (dataTime != null) {
                                            i = R.id.devUnits;
                                            TextView devUnits = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                            if (devUnits != null) {
                                                // deviceConnectImgState and deviceConnectState are
                                                // consecutive lookups of different types, ImageView
                                                // then TextView. Swapping their ids in the layout
                                                // would throw ClassCastException at the first cast.
                                                i = R.id.deviceConnectImgState;
                                                ImageView deviceConnectImgState = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                if (deviceConnectImgState != null) {
                                                    i = R.id.deviceConnectState;
                                                    // deviceConnectState keeps its id as its field name,
                                                    // unlike deviceConnectImgState just before it, which
                                                    // is stored as deviceConnectImage.
                                                    TextView deviceConnectState = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                    if (deviceConnectState != null) {
                                                        // food_detail must be an EditText. EditText extends
                                                        // TextView but not the reverse, so a plain TextView
                                                        // here fails the cast.
                                                        i = R.id.food_detail;
                                                        EditText foodDetail = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                        if (foodDetail != null) {
                                                            i = R.id.food_title;
                                                            // food_title is a TextView read right after the
                                                            // food_detail EditText; both ids must exist for bind
                                                            // to continue.
                                                            TextView foodTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                            if (foodTitle != null) {
                                                                // gatt_services_list must be an ExpandableListView;
                                                                // bind only fetches it and installs no adapter.
                                                                i = R.id.gatt_services_list;
                                                                ExpandableListView gattServicesList = (ExpandableListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                if (gattServicesList != null) {
                                                                    i = R.id.gestationTV;
                                                                    // gestationTV is the sixteenth lookup and is stored
                                                                    // in gestationText. If it is absent, the message
                                                                    // reports id/gestationTV, because i was set to that
                                                                    // id first.
                                                                    TextView gestationTV = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                    if (gestationTV != null) {
                                                                        // The seventeenth lookup. The result is passed as
                                                                        // imgAdd and reaches the field addImage, the one
                                                                        // place where the id's word order is reversed.
                                                                        i = R.id.img_add;
                                                                        TextView imgAdd = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                        if (imgAdd != null) {
                                                                            i = R.id.lin_bs_value;
                                                                            // lin_bs_value and lin_select_value are both
                                                                            // LinearLayouts passed as arguments 19 and 20,
                                                                            // counting the root as the first, so their order in
                                                                            // the final constructor call must not be swapped.
                                                                            LinearLayout linBsValue = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                            if (linBsValue != null) {
                                                                                i = R.id.lin_select_value;
                                                                                LinearLayout linSelectValue = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                                if (linSelectValue != null) {
                                                                                    // note_tips and noticeTips are separate ids with
                                                                                    // different spelling styles; both must exist as
                                                                                    // TextViews.
                                                                                    i = R.id.note_tips;
                                                                                    TextView noteTips = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                                    if (noteTips != null) {
                                                                                        i = R.id.noticeTips;
                                                                                        // noticeTips, the 21st lookup, is skipped entirely
                                                                                        // when note_tips is absent, because the failing if
                                                                                        // above wraps it. Only the first absent id is ever
                                                                                        // reported.
                                                                                        TextView noticeTips = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                                        if (noticeTips != null) {
                                                                                            // rel_food and rel_value must be RelativeLayouts. A
                                                                                            // LinearLayout under either id throws
                                                                                            // ClassCastException rather than the missing-view
                                                                                            // exception.
                                                                                            i = R.id.rel_food;
                                                                                            RelativeLayout relFood = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                                            if (relFood != null) {
                                                                                                i = R.id.rel_value;
                                                                                                // rel_value is the second RelativeLayout. With
                                                                                                // rel_food it forms arguments 23 and 24, another
                                                                                                // same-type pair where a swap would still compile.
                                                                                                RelativeLayout relValue = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                                                if (relValue != null) {
                                                                                                    // single_record_view is cast to NestedScrollView
                                                                                                    // from androidx.core.widget, which a framework
                                                                                                    // ScrollView does not satisfy.
                                                                                                    i = R.id.single_record_view;
                                                                                                    NestedScrollView singleRecordView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (singleRecordView != null) {
                                                                                                        // sport_time is an EditText like food_detail; bind
                                                                                                        // exposes both without reading or checking their
                                                                                                        // text.
                                                                                                        i = R.id.sport_time;
                                                                                                        EditText sportTime = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (sportTime != null) {
                                                                                                            // sportTr must be a TableRow, and tab_state, checked
                                                                                                            // next, a TableLayout; both are framework widgets
                                                                                                            // from android.widget.
                                                                                                            i = R.id.sportTr;
                                                                                                            TableRow sportTr = (TableRow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                                                            if (sportTr != null) {
                                                                                                                // The id is just state, and the result goes into
                                                                                                                // stateText. If it is absent, the message ends in
                                                                                                                // id/state.
                                                                                                                i = R.id.state;
                                                                                                                TextView state = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                                                                if (state != null) {
                                                                                                                    // tab_state is the 28th and last lookup of the
                                                                                                                    // nested section. Once it succeeds, the code
                                                                                                                    // switches to checks that throw on the spot, which
                                                                                                                    // is why the closing braces of this section wrap the
                                                                                                                    // rest of the method.
                                                                                                                    i = R.id.tab_state;
                                                                                                                    TableLayout tabState = (TableLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if (tabState != null) {
                                                                                                                        // From here, each lookup tests for null and throws
                                                                                                                        // at once instead of nesting. The message is built
                                                                                                                        // the same way, so callers cannot tell the two
                                                                                                                        // sections apart, and i is still set first to keep
                                                                                                                        // it in step.
                                                                                                                        i = R.id.appbartv_right;
                                                                                                                        // No cast is written because findChildViewById is
                                                                                                                        // generic: the result type is inferred from the
                                                                                                                        // variable and checked at run time on assignment. A
                                                                                                                        // view of another class under appbartv_right still
                                                                                                                        // throws ClassCastException.
                                                                                                                        TextView appbartvRight = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (appbartvRight == null) {
                                                                                                                          // Example: a layout without appbartv_right ends here
                                                                                                                          // with a message like 'Missing required view with
                                                                                                                          // ID: <package>:id/appbartv_right', where the prefix
                                                                                                                          // is the app's package name.
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // back_button, menu_button, next_button and
                                                                                                                        // previous_button must all be ImageViews; a Button
                                                                                                                        // does not qualify, since Button is a TextView.
                                                                                                                        i = R.id.back_button;
                                                                                                                        ImageView backButton = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (backButton == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // bind_button, like sync_button further down, is a
                                                                                                                        // TextView, so a Button or any other TextView
                                                                                                                        // subclass works for it.
                                                                                                                        i = R.id.bind_button;
                                                                                                                        TextView bindButton = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (bindButton == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // bind_tip_text is a TextView checked after
                                                                                                                        // bind_button; the two become arguments 32 and 33,
                                                                                                                        // counting the root as the first.
                                                                                                                        i = R.id.bind_tip_text;
                                                                                                                        TextView bindTipText = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (bindTipText == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // empty_image, empty_text and empty_view are looked
                                                                                                                        // up independently by id, so each must exist under
                                                                                                                        // the root as its own view with the stated type.
                                                                                                                        i = R.id.empty_image;
                                                                                                                        ImageView emptyImage = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (emptyImage == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // empty_text, argument 35, lies between an ImageView
                                                                                                                        // and a LinearLayout, so swapping it with either
                                                                                                                        // neighbour in the constructor call fails to compile
                                                                                                                        // rather than misbinding.
                                                                                                                        i = R.id.empty_text;
                                                                                                                        TextView emptyText = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (emptyText == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // empty_view must be a LinearLayout. The inferred
                                                                                                                        // cast runs at assignment, before the null check, so
                                                                                                                        // a FrameLayout under this id throws
                                                                                                                        // ClassCastException right here.
                                                                                                                        i = R.id.empty_view;
                                                                                                                        LinearLayout emptyView = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (emptyView == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // glu_current_data_feedback,
                                                                                                                        // glu_current_item_test_ll and
                                                                                                                        // glu_data_feedback_hj_drop are all LinearLayouts
                                                                                                                        // and become constructor arguments 37 to 39,
                                                                                                                        // counting the root as the first.
                                                                                                                        i = R.id.glu_current_data_feedback;
                                                                                                                        LinearLayout gluCurrentDataFeedback = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (gluCurrentDataFeedback == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        i = R.id.glu_current_item_test_ll;
                                                                                                                        LinearLayout gluCurrentItemTestLl = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (gluCurrentItemTestLl == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        i = R.id.glu_data_feedback_hj_drop;
                                                                                                                        LinearLayout gluDataFeedbackHjDrop = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (gluDataFeedbackHjDrop == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        i = R.id.guide_text;
                                                                                                                        // guide_text is a TextView and argument 40. It is
                                                                                                                        // looked up only after all three glu LinearLayouts
                                                                                                                        // were found.
                                                                                                                        TextView guideText = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (guideText == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // The four item_misc_blood_sugar ids alternate
                                                                                                                        // types: the date is a TextView, the detail an
                                                                                                                        // ImageView, and the meal name and time are
                                                                                                                        // TextViews.
                                                                                                                        i = R.id.item_misc_blood_sugar_date_tv;
                                                                                                                        TextView itemMiscBloodSugarDateTv = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (itemMiscBloodSugarDateTv == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // item_misc_blood_sugar_detail_iv is the only
                                                                                                                        // ImageView in its group, so a TextView under that
                                                                                                                        // id fails with ClassCastException, not the
                                                                                                                        // missing-view message.
                                                                                                                        i = R.id.item_misc_blood_sugar_detail_iv;
                                                                                                                        ImageView itemMiscBloodSugarDetailIv = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (itemMiscBloodSugarDetailIv == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        i = R.id.item_misc_blood_sugar_meal_name_tv;
                                                                                                                        TextView itemMiscBloodSugarMealNameTv = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (itemMiscBloodSugarMealNameTv == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        i = R.id.item_misc_blood_sugar_time_tv;
                                                                                                                        TextView itemMiscBloodSugarTimeTv = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (itemMiscBloodSugarTimeTv == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // menu_button is argument 45. If it is absent, bind
                                                                                                                        // ends with a message naming id/menu_button even
                                                                                                                        // though every earlier view was found.
                                                                                                                        i = R.id.menu_button;
                                                                                                                        ImageView menuButton = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (menuButton == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // The misc_activity_ble_glucose_single ids are all
                                                                                                                        // LinearLayouts except blood_sugar_detail_tv, which
                                                                                                                        // is a TextView. A type mix-up among them shows up
                                                                                                                        // as ClassCastException at the assignment.
                                                                                                                        i = R.id.misc_activity_ble_glucose_single_bg;
                                                                                                                        LinearLayout miscActivityBleGlucoseSingleBg = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (miscActivityBleGlucoseSingleBg == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // The TextView found under this long id goes into
                                                                                                                        // the camelCase field of the same name, as argument
                                                                                                                        // 47.
                                                                                                                        i = R.id.misc_activity_ble_glucose_single_blood_sugar_detail_tv;
                                                                                                                        TextView miscActivityBleGlucoseSingleBloodSugarDetailTv = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (miscActivityBleGlucoseSingleBloodSugarDetailTv == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        i = R.id.misc_activity_ble_glucose_single_info;
                                                                                                                        LinearLayout miscActivityBleGlucoseSingleInfo = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (miscActivityBleGlucoseSingleInfo == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // misc_activity_ble_glucose_single_new_op and
                                                                                                                        // misc_activity_ble_glucose_single_state are
                                                                                                                        // consecutive LinearLayouts, arguments 49 and 50.
                                                                                                                        i = R.id.misc_activity_ble_glucose_single_new_op;
                                                                                                                        LinearLayout miscActivityBleGlucoseSingleNewOp = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (miscActivityBleGlucoseSingleNewOp == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        i = R.id.misc_activity_ble_glucose_single_state;
                                                                                                                        LinearLayout miscActivityBleGlucoseSingleState = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (miscActivityBleGlucoseSingleState == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // misc_activity_ble_ll is the last of the
                                                                                                                        // misc_activity ids. bind does not treat them as a
                                                                                                                        // group, so each one is required on its own.
                                                                                                                        i = R.id.misc_activity_ble_ll;
                                                                                                                        LinearLayout miscActivityBleLl = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (miscActivityBleLl == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // next_button and previous_button are ImageViews
                                                                                                                        // separated by the no_dev LinearLayout, at arguments
                                                                                                                        // 52 and 54, so swapping the two buttons in the
                                                                                                                        // constructor call would still compile.
                                                                                                                        i = R.id.next_button;
                                                                                                                        ImageView nextButton = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (nextButton == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // no_dev is required like every other id. Visibility
                                                                                                                        // plays no part, since the lookup also finds gone or
                                                                                                                        // invisible views.
                                                                                                                        i = R.id.no_dev;
                                                                                                                        LinearLayout noDev = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (noDev == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        i = R.id.previous_button;
                                                                                                                        ImageView previousButton = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (previousButton == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // record_layout, reinit_bond_info and
                                                                                                                        // result_background are LinearLayouts that become
                                                                                                                        // constructor arguments 55 to 57, right after the
                                                                                                                        // previous_button ImageView.
                                                                                                                        i = R.id.record_layout;
                                                                                                                        LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (recordLayout == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // bind tolerates no absent view, so every
                                                                                                                        // configuration variant of this layout must carry
                                                                                                                        // reinit_bond_info as well.
                                                                                                                        i = R.id.reinit_bond_info;
                                                                                                                        LinearLayout reinitBondInfo = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (reinitBondInfo == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        i = R.id.result_background;
                                                                                                                        LinearLayout resultBackground = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (resultBackground == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // sync_button, sync_tip_image and sync_tip_text are
                                                                                                                        // a TextView, an ImageView and a TextView in that
                                                                                                                        // order, matching arguments 58 to 60.
                                                                                                                        i = R.id.sync_button;
                                                                                                                        TextView syncButton = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (syncButton == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // sync_tip_image must be an ImageView. As argument
                                                                                                                        // 59 it sits between two TextViews, so a swap with
                                                                                                                        // either of them would not compile.
                                                                                                                        i = R.id.sync_tip_image;
                                                                                                                        ImageView syncTipImage = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (syncTipImage == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        i = R.id.sync_tip_text;
                                                                                                                        TextView syncTipText = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (syncTipText == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // trend_arrow must be an ImageView; unit_tv and
                                                                                                                        // value_view follow as a TextView and a
                                                                                                                        // LinearLayout.
                                                                                                                        i = R.id.trend_arrow;
                                                                                                                        ImageView trendArrow = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (trendArrow == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // unit_tv is a TextView separate from the devUnits
                                                                                                                        // view found earlier; both ids must exist.
                                                                                                                        i = R.id.unit_tv;
                                                                                                                        TextView unitTv = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (unitTv == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // value_view is a LinearLayout and argument 63. If
                                                                                                                        // it is absent, the message reports id/value_view.
                                                                                                                        i = R.id.value_view;
                                                                                                                        LinearLayout valueView = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (valueView == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // tv_no_result_tip, tv_title_tip and tv_tip are
                                                                                                                        // three TextViews in a row, the last same-type run
                                                                                                                        // before progressbar, so their order in the
                                                                                                                        // constructor call must match exactly.
                                                                                                                        i = R.id.tv_no_result_tip;
                                                                                                                        TextView tvNoResultTip = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (tvNoResultTip == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        i = R.id.tv_title_tip;
                                                                                                                        TextView tvTitleTip = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (tvTitleTip == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        i = R.id.tv_tip;
                                                                                                                        TextView tvTip = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (tvTip == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // progressbar needs an android.widget.ProgressBar or
                                                                                                                        // a subclass; its import sits apart from the other
                                                                                                                        // widget imports but names the same framework
                                                                                                                        // package.
                                                                                                                        i = R.id.progressbar;
                                                                                                                        ProgressBar progressbar = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (progressbar == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // operate_jump_mode and ll_recive_no_result are
                                                                                                                        // LinearLayouts, followed by tv_operate as a
                                                                                                                        // TextView.
                                                                                                                        i = R.id.operate_jump_mode;
                                                                                                                        LinearLayout operateJumpMode = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (operateJumpMode == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // ll_recive_no_result is a LinearLayout and argument
                                                                                                                        // 69. Its R.id name must match the layout exactly; a
                                                                                                                        // different spelling does not compile.
                                                                                                                        i = R.id.ll_recive_no_result;
                                                                                                                        LinearLayout llReciveNoResult = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (llReciveNoResult == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // tv_operate is the last TextView looked up and
                                                                                                                        // argument 70, just before the final ImageView.
                                                                                                                        i = R.id.tv_operate;
                                                                                                                        TextView tvOperate = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (tvOperate == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // iv_arrow_setting_model is the 70th and final
                                                                                                                        // lookup. If it alone is absent, every other view
                                                                                                                        // has been found and the message ends in
                                                                                                                        // id/iv_arrow_setting_model.
                                                                                                                        i = R.id.iv_arrow_setting_model;
                                                                                                                        ImageView ivArrowSettingModel = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (ivArrowSettingModel == null) {
                                                                                                                          String missingId = rootView.getResources().getResourceName(i);
                                                                                                                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                                                                                        }

                                                                                                                        // Reached only after all seventy lookups succeed.
                                                                                                                        // The root cast to ConstraintLayout comes last, so a
                                                                                                                        // root of another class throws ClassCastException
                                                                                                                        // even though every child is present. The seventy
                                                                                                                        // views are passed in the same order as the
                                                                                                                        // constructor's parameters.
                                                                                                                        return new LayoutRecordBloodSugarByDevBinding((ConstraintLayout) rootView,
                                                                                                                            backgroundFL,
                                                                                                                                bottomLin,bsState, bsValue, btnConnect, btnLeaseGleDev, btnSave, data, dataTime,
                                                                                                                                devUnits, deviceConnectImgState, deviceConnectState, foodDetail,foodTitle,gattServicesList,
                                                                                                                                gestationTV, imgAdd, linBsValue, linSelectValue, noteTips, noticeTips, relFood,
                                                                                                                                relValue,
                                                                                                                                    singleRecordView,
                                                                                                                                    sportTime,
                                                                                                                                    sportTr,
                                                                                                                                    state,
                                                                                                                                    tabState,
                                                                                                                                    appbartvRight,
                                                                                                                                    backButton,
                                                                                                                                    bindButton,
                                                                                                                                    bindTipText,
                                                                                                                                    emptyImage,
                                                                                                                                    emptyText,
                                                                                                                                    emptyView,
                                                                                                                                    gluCurrentDataFeedback,
                                                                                                                                    gluCurrentItemTestLl,
                                                                                                                                    gluDataFeedbackHjDrop,
                                                                                                                                    guideText,
                                                                                                                                    itemMiscBloodSugarDateTv,
                                                                                                                                    itemMiscBloodSugarDetailIv,
                                                                                                                                    itemMiscBloodSugarMealNameTv,
                                                                                                                                    itemMiscBloodSugarTimeTv,
                                                                                                                                    menuButton,
                                                                                                                                    miscActivityBleGlucoseSingleBg,
                                                                                                                                    miscActivityBleGlucoseSingleBloodSugarDetailTv,
                                                                                                                                    miscActivityBleGlucoseSingleInfo,
                                                                                                                                    miscActivityBleGlucoseSingleNewOp,
                                                                                                                                    miscActivityBleGlucoseSingleState,
                                                                                                                                    miscActivityBleLl,
                                                                                                                                    nextButton,
                                                                                                                                    noDev,
                                                                                                                                    previousButton,
                                                                                                                                    recordLayout,
                                                                                                                                    reinitBondInfo,
                                                                                                                                    resultBackground,
                                                                                                                                    syncButton,
                                                                                                                                    syncTipImage,
                                                                                                                                    syncTipText,
                                                                                                                                    trendArrow,
                                                                                                                                    unitTv,
                                                                                                                                    valueView,
                                                                                                                                    tvNoResultTip,
                                                                                                                                    tvTitleTip,
                                                                                                                                    tvTip,
                                                                                                                                    progressbar,
                                                                                                                                    operateJumpMode,
                                                                                                                                    llReciveNoResult,
                                                                                                                                        tvOperate,
                                                                                                                                        ivArrowSettingModel);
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
        // Reached only from the nested section, because the later checks throw in place and the
        // innermost block returns. i then names the first of the 28 nested ids that returned null,
        // and getResourceName turns it into package:type/name.
        String missingId = rootView.getResources().getResourceName(i);
        // The exception is unchecked, so inflate passes it on to its caller without catching it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
