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
     * Unlike the other screens, this root is a RelativeLayout. Bind casts to it, and getRoot
     * returns it with that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This holds a binding for the included title layout, not a view.
     */
    @NonNull
    public final TitleBarBinding6 titleBar;

    @NonNull
    public final TextView bottomButton;

    @NonNull
    public final EditText ageEdit;

    @NonNull
    public final EditText heightEdit;

    @NonNull
    public final EditText jiazxgnEdit;

    @NonNull
    public final EditText nameEdit;

    @NonNull
    public final EditText shengnEdit;

    @NonNull
    public final EditText tangnaiEdit;

    @NonNull
    public final EditText weightLastEdit;

    @NonNull
    public final EditText weightNowEdit;

    @NonNull
    public final EditText xuecgEdit;

    @NonNull
    public final EditText xuezEdit;

    @NonNull
    public final EditText yidaosEdit;

    /**
     * rbt1 to rbt4 and taishuGroup are separate fields found by their own ids. Bind does not check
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

    @NonNull
    public final RadioGroup taishuGroup;

    @NonNull
    public final TextView edcText;

    /**
     * Bind calls this only after all nineteen lookups succeeded, so every field is non-null.
     */
    private NesBinding(@NonNull RelativeLayout rootView, @NonNull TitleBarBinding6 titleBar,
            @NonNull TextView bottomButton, @NonNull EditText ageEdit,
            @NonNull EditText heightEdit, @NonNull EditText jiazxgnEdit,
            @NonNull EditText nameEdit, @NonNull EditText shengnEdit,
            @NonNull EditText tangnaiEdit, @NonNull EditText weightLastEdit,
            @NonNull EditText weightNowEdit, @NonNull EditText xuecgEdit,
            @NonNull EditText xuezEdit, @NonNull EditText yidaosEdit, @NonNull RadioButton rbt1,
            @NonNull RadioButton rbt2, @NonNull RadioButton rbt3, @NonNull RadioButton rbt4,
            @NonNull RadioGroup taishuGroup, @NonNull TextView edcText) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.bottomButton = bottomButton;
        this.ageEdit = ageEdit;
        this.heightEdit = heightEdit;
        this.jiazxgnEdit = jiazxgnEdit;
        this.nameEdit = nameEdit;
        this.shengnEdit = shengnEdit;
        this.tangnaiEdit = tangnaiEdit;
        this.weightLastEdit = weightLastEdit;
        this.weightNowEdit = weightNowEdit;
        this.xuecgEdit = xuecgEdit;
        this.xuezEdit = xuezEdit;
        this.yidaosEdit = yidaosEdit;
        this.rbt1 = rbt1;
        this.rbt2 = rbt2;
        this.rbt3 = rbt3;
        this.rbt4 = rbt4;
        this.taishuGroup = taishuGroup;
        this.edcText = edcText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater,null,false);
    }

    /**
     * The parent only supplies layout params. addView attaches the root at most once, and
     * attachToParent true with a null parent throws NullPointerException.
     */
    @NonNull
    public static NesBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_nes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nineteen lookups run in field order: the title include, the bottom button, the edit fields,
     * the radio buttons, the group, then tv_edc. The first null ends the chain, and later views
     * are never looked up.
     */
    @NonNull
    public static NesBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        id = R.id.base_title;
        View baseTitleview = ViewBindings.findChildViewById(rootView, R.id.base_title);
        if (baseTitleview != null) {
            // The nested bind runs as soon as the include root is found, before any edit field is
            // checked. An exception from it surfaces in place of this method's message.
            TitleBarBinding6 titleBar = TitleBarBinding6.bind(baseTitleview);
            id = R.id.bottom_btn;
            TextView bottomButton = ViewBindings.findChildViewById(rootView, R.id.bottom_btn);
            if (bottomButton != null) {
                id = R.id.edt_age;
                EditText ageEdit = ViewBindings.findChildViewById(rootView, R.id.edt_age);
                if (ageEdit != null) {
                    id = R.id.edt_height;
                    EditText heightEdit = ViewBindings.findChildViewById(rootView, R.id.edt_height);
                    if (heightEdit != null) {
                        id = R.id.edt_jiazxgn;
                        EditText jiazxgnEdit = ViewBindings.findChildViewById(rootView, R.id.edt_jiazxgn);
                        if (jiazxgnEdit != null) {
                            id = R.id.edt_name;
                            EditText nameEdit = ViewBindings.findChildViewById(rootView, R.id.edt_name);
                            if (nameEdit != null) {
                                id = R.id.edt_shengn;
                                EditText shengnEdit = ViewBindings.findChildViewById(rootView, R.id.edt_shengn);
                                if (shengnEdit != null) {
                                    id = R.id.edt_tangnai;
                                    EditText tangnaiEdit = ViewBindings.findChildViewById(rootView, R.id.edt_tangnai);
                                    if (tangnaiEdit != null) {
                                        id = R.id.edt_weight_last;
                                        EditText weightLastEdit = ViewBindings.findChildViewById(rootView, R.id.edt_weight_last);
                                        if (weightLastEdit != null) {
                                            id = R.id.edt_weight_now;
                                            EditText weightNowEdit = ViewBindings.findChildViewById(rootView, R.id.edt_weight_now);
                                            if (weightNowEdit != null) {
                                                id = R.id.edt_xuecg;
                                                EditText xuecgEdit = ViewBindings.findChildViewById(rootView, R.id.edt_xuecg);
                                                if (xuecgEdit != null) {
                                                    id = R.id.edt_xuez;
                                                    EditText xuezEdit = ViewBindings.findChildViewById(rootView, R.id.edt_xuez);
                                                    if (xuezEdit != null) {
                                                        id = R.id.edt_yidaos;
                                                        EditText yidaosEdit = ViewBindings.findChildViewById(rootView, R.id.edt_yidaos);
                                                        if (yidaosEdit != null) {
                                                            // Each radio button is searched from rootView by its
                                                            // own id, so it is found anywhere under the root,
                                                            // not only inside rg_taishu.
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
                                                                            RadioGroup taishuGroup = ViewBindings.findChildViewById(rootView, R.id.rg_taishu);
                                                                            if (taishuGroup != null) {
                                                                                id = R.id.tv_edc;
                                                                                TextView edcText = ViewBindings.findChildViewById(rootView, R.id.tv_edc);
                                                                                if (edcText != null) {
                                                                                    // Throws ClassCastException if the layout's root is
                                                                                    // not a RelativeLayout. Using a LinearLayout root
                                                                                    // here would fail, unlike in the other screens.
                                                                                    return new NesBinding((RelativeLayout) rootView, titleBar, bottomButton, ageEdit, heightEdit, jiazxgnEdit, nameEdit, shengnEdit, tangnaiEdit, weightLastEdit, weightNowEdit, xuecgEdit, xuezEdit, yidaosEdit, rbt1, rbt2, rbt3, rbt4, taishuGroup, edcText);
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
        // id holds the id of the lookup that returned null. For example, if only rbt_3 is missing,
        // the message names rbt_3, because every view before it was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
