/*
 * Binds the activity_nes form layout, whose root is a RelativeLayout, to typed references. Its
 * views are a title bar included as its own layout, a bottom text view, eleven EditTexts, four
 * radio buttons, a radio group and a closing text view. bind looks these up one by one from the
 * root, wraps the title view in TitleBarBinding6, and builds the binding only when all nineteen
 * lookups succeed. The first missing view ends the chain and is reported by its resource name.
 * inflate and inflateWithParent inflate the layout and pass its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * View binding for R.layout.activity_nes
 */
public final class NesBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout, unlike the LinearLayout roots of the other bindings here. bind
     * casts the incoming root to this type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A nested binding built from the view under R.id.base_title, not a View itself.
     */
    @NonNull
    public final TitleBarBinding6 titleBar;

    /**
     * Found under R.id.bottom_btn and held as a TextView. Because Button extends TextView, a
     * Button in the layout would also satisfy the assignment.
     */
    @NonNull
    public final TextView bottomBtn;

    /**
     * The ordinal field names do not follow the order bind checks them in. This one comes from
     * R.id.edt_xuecg and is the first EditText checked, while firstAnswerEdit is the third.
     */
    @NonNull
    public final EditText sixthAnswerEdit;

    /**
     * Found under R.id.edt_yidaos, the second EditText checked.
     */
    @NonNull
    public final EditText eighthAnswerEdit;

    /**
     * Found under R.id.edt_name, the third EditText checked.
     */
    @NonNull
    public final EditText firstAnswerEdit;

    /**
     * Found under R.id.edt_jiazxgn, the fourth EditText checked.
     */
    @NonNull
    public final EditText ninthAnswerEdit;

    /**
     * Found under R.id.edt_age, the fifth EditText checked.
     */
    @NonNull
    public final EditText secondAnswerEdit;

    /**
     * Found under R.id.edt_tangnai, the sixth EditText checked.
     */
    @NonNull
    public final EditText tenthAnswerEdit;

    /**
     * Found under R.id.edt_shengn, the seventh EditText checked.
     */
    @NonNull
    public final EditText seventhAnswerEdit;

    /**
     * Found under R.id.edt_weight_now, the eighth EditText checked.
     */
    @NonNull
    public final EditText fifthAnswerEdit;

    /**
     * Found under R.id.edt_weight_last, the ninth EditText checked.
     */
    @NonNull
    public final EditText fourthAnswerEdit;

    /**
     * Found under R.id.edt_xuez, the tenth EditText checked.
     */
    @NonNull
    public final EditText xuezEdit;

    /**
     * Found under R.id.edt_height, the last EditText checked, just before the radio buttons.
     */
    @NonNull
    public final EditText thirdAnswerEdit;

    /**
     * rbt1 to rbt4 and fetusNumGroup are separate fields found by their own ids. Bind does not check
     * that the buttons sit inside the group.
     */
    @NonNull
    public final RadioButton rbt1;

    @NonNull
    public final RadioButton rbt2;

    @NonNull
    public final RadioButton rbt3;

    @NonNull
    public final RadioButton rbt4;

    /**
     * Found under R.id.rg_taishu and checked only after all four buttons, so a layout missing only
     * the group fails with this id.
     */
    @NonNull
    public final RadioGroup fetusNumGroup;

    /**
     * Found under R.id.tv_edc. It is the final lookup, and only its success lets bind reach the
     * constructor.
     */
    @NonNull
    public final TextView dueDateText;

    /**
     * The parameter order matches the field order, not the ordinals in the names. The eleven
     * EditText parameters share a type, so passing two of them swapped would still compile and
     * would bind the wrong views.
     */
    private NesBinding(@NonNull RelativeLayout rootView, @NonNull TitleBarBinding6 titleBar,
            @NonNull TextView bottomBtn, @NonNull EditText sixthAnswerEdit,
            @NonNull EditText eighthAnswerEdit, @NonNull EditText firstAnswerEdit,
            @NonNull EditText ninthAnswerEdit, @NonNull EditText secondAnswerEdit,
            @NonNull EditText tenthAnswerEdit, @NonNull EditText seventhAnswerEdit,
            @NonNull EditText fifthAnswerEdit, @NonNull EditText fourthAnswerEdit,
            @NonNull EditText xuezEdit, @NonNull EditText thirdAnswerEdit,
                @NonNull RadioButton rbt1,
            @NonNull RadioButton rbt2, @NonNull RadioButton rbt3, @NonNull RadioButton rbt4,
            @NonNull RadioGroup fetusNumGroup, @NonNull TextView dueDateText) {
        // Each assignment stores a view bind already found and null-checked; nothing is looked up
        // here.
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.bottomBtn = bottomBtn;
        this.sixthAnswerEdit = sixthAnswerEdit;
        this.eighthAnswerEdit = eighthAnswerEdit;
        this.firstAnswerEdit = firstAnswerEdit;
        this.ninthAnswerEdit = ninthAnswerEdit;
        this.secondAnswerEdit = secondAnswerEdit;
        this.tenthAnswerEdit = tenthAnswerEdit;
        this.seventhAnswerEdit = seventhAnswerEdit;
        this.fifthAnswerEdit = fifthAnswerEdit;
        this.fourthAnswerEdit = fourthAnswerEdit;
        this.xuezEdit = xuezEdit;
        this.thirdAnswerEdit = thirdAnswerEdit;
        this.rbt1 = rbt1;
        this.rbt2 = rbt2;
        this.rbt3 = rbt3;
        this.rbt4 = rbt4;
        this.fetusNumGroup = fetusNumGroup;
        this.dueDateText = dueDateText;
    }

    /**
     * Narrows the return type to RelativeLayout, so callers get the concrete root without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater,null,false);
    }

    @NonNull
    public static NesBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the result is the layout root, not the parent.
        // addView then attaches it only when asked, and bind always receives the root.
        View root = inflater.inflate(R.layout.activity_nes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The checks are nested nineteen deep, and each sets id before its lookup. For example, if
     * every view through R.id.edt_height is present but R.id.rbt_1 is missing, id is R.id.rbt_1 at
     * the throw, and the other radio buttons, the group and tv_edc are never looked up.
     */
    @NonNull
    public static NesBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        id = R.id.base_title;
        // Fetched as a plain View because the field stores the nested binding built from it.
        View baseTitleview = ViewBindings.findChildViewById(rootView, R.id.base_title);
        if (baseTitleview != null) {
            // Built before any of the remaining lookups, so it runs even when a later view is
            // missing and this method ends by throwing.
            TitleBarBinding6 titleBar = TitleBarBinding6.bind(baseTitleview);
            id = R.id.bottom_btn;
            TextView bottomBtn = ViewBindings.findChildViewById(rootView, R.id.bottom_btn);
            if (bottomBtn != null) {
                // The EditText checks begin here, in the order xuecg, yidaos, name, jiazxgn, age,
                // tangnai, shengn, weight_now, weight_last, xuez, height.
                id = R.id.edt_xuecg;
                EditText sixthAnswerEdit = ViewBindings.findChildViewById(rootView, R.id.edt_xuecg);
                if (sixthAnswerEdit != null) {
                    id = R.id.edt_yidaos;
                    EditText eighthAnswerEdit = ViewBindings.findChildViewById(rootView, R.id.edt_yidaos);
                    if (eighthAnswerEdit != null) {
                        id = R.id.edt_name;
                        EditText firstAnswerEdit = ViewBindings.findChildViewById(rootView, R.id.edt_name);
                        if (firstAnswerEdit != null) {
                            id = R.id.edt_jiazxgn;
                            EditText ninthAnswerEdit = ViewBindings.findChildViewById(rootView, R.id.edt_jiazxgn);
                            if (ninthAnswerEdit != null) {
                                id = R.id.edt_age;
                                EditText secondAnswerEdit = ViewBindings.findChildViewById(rootView, R.id.edt_age);
                                if (secondAnswerEdit != null) {
                                    id = R.id.edt_tangnai;
                                    EditText tenthAnswerEdit = ViewBindings.findChildViewById(rootView, R.id.edt_tangnai);
                                    if (tenthAnswerEdit != null) {
                                        id = R.id.edt_shengn;
                                        EditText seventhAnswerEdit = ViewBindings.findChildViewById(rootView, R.id.edt_shengn);
                                        if (seventhAnswerEdit != null) {
                                            id = R.id.edt_weight_now;
                                            EditText fifthAnswerEdit = ViewBindings.findChildViewById(rootView, R.id.edt_weight_now);
                                            if (fifthAnswerEdit != null) {
                                                id = R.id.edt_weight_last;
                                                EditText fourthAnswerEdit = ViewBindings.findChildViewById(rootView, R.id.edt_weight_last);
                                                if (fourthAnswerEdit != null) {
                                                    id = R.id.edt_xuez;
                                                    EditText xuezEdit = ViewBindings.findChildViewById(rootView, R.id.edt_xuez);
                                                    if (xuezEdit != null) {
                                                        id = R.id.edt_height;
                                                        EditText thirdAnswerEdit = ViewBindings.findChildViewById(rootView, R.id.edt_height);
                                                        if (thirdAnswerEdit != null) {
                                                            // The radio buttons are found from the root by their
                                                            // own ids, not through fetusNumGroup, which is
                                                            // looked up after them.
                                                            id = R.id.rbt_1;
                                                            RadioButton rbt1 = ViewBindings.findChildViewById(rootView, R.id.rbt_1);
                                                            if (rbt1 != null) {
                                                                id = R.id.rbt_2;
                                                                RadioButton rbt2 = ViewBindings.findChildViewById(rootView, R.id.rbt_2);
                                                                if (rbt2 != null) {
                                                                    id = R.id.rbt_3;
                                                                    RadioButton rbt3 = ViewBindings.findChildViewById(rootView, R.id.rbt_3);
                                                                    if (rbt3 != null) {
                                                                        id = R.id.rbt_4;
                                                                        RadioButton rbt4 = ViewBindings.findChildViewById(rootView, R.id.rbt_4);
                                                                        if (rbt4 != null) {
                                                                            id = R.id.rg_taishu;
                                                                            RadioGroup fetusNumGroup = ViewBindings.findChildViewById(rootView, R.id.rg_taishu);
                                                                            if (fetusNumGroup != null) {
                                                                                id = R.id.tv_edc;
                                                                                TextView dueDateText = ViewBindings.findChildViewById(rootView, R.id.tv_edc);
                                                                                if (dueDateText != null) {
                                                                                    // Reached only when all nineteen lookups returned
                                                                                    // non-null. The cast requires the layout root to be
                                                                                    // a RelativeLayout.
                                                                                    return new NesBinding((RelativeLayout) rootView,
                                                                                        titleBar,
                                                                                        bottomBtn,
                                                                                        sixthAnswerEdit,
                                                                                        eighthAnswerEdit,
                                                                                        firstAnswerEdit,
                                                                                        ninthAnswerEdit,
                                                                                        secondAnswerEdit,
                                                                                        tenthAnswerEdit,
                                                                                        seventhAnswerEdit,
                                                                                        fifthAnswerEdit,
                                                                                        fourthAnswerEdit,
                                                                                        xuezEdit,
                                                                                        thirdAnswerEdit,
                                                                                        rbt1, rbt2,
                                                                                        rbt3, rbt4,
                                                                                        fetusNumGroup,
                                                                                        dueDateText);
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
        // id still holds the last id assigned, which is the view whose lookup returned null.
        // getResourceName turns it into its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing with NullPointerException here means a layout missing any of the nineteen views
        // fails at bind time rather than when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
