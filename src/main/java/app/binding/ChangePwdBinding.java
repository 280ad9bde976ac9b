/*
 * Binds R.layout.activity_change_pwd, exposing its three EditText views and its save Button, plus
 * a nested TitleBarBinding4 for the base_title sub-layout. inflate builds the view tree detached,
 * adds it to the parent only on request, and hands the root to bind. bind resolves each child by
 * id and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * View binding for {@code R.layout.activity_change_pwd}.
 */
public final class ChangePwdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field names differ from their ids: this one comes from R.id.base_title, and btChangePwdSave,
     * etConfirmPwd, etNewPwd and etOldPwd come from bt_changepwd_save, et_confirmpwd, et_newpwd
     * and et_oldpwd.
     */
    @NonNull
    public final TitleBarBinding4 baseTitle;

    @NonNull
    public final Button btChangePwdSave;

    @NonNull
    public final EditText etConfirmPwd;

    @NonNull
    public final EditText etNewPwd;

    @NonNull
    public final EditText etOldPwd;

    private ChangePwdBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding4 baseTitle,
            @NonNull Button btChangePwdSave, @NonNull EditText etConfirmPwd,
            @NonNull EditText etNewPwd, @NonNull EditText etOldPwd) {
        this.rootView = rootView;
        this.baseTitle = baseTitle;
        this.btChangePwdSave = btChangePwdSave;
        this.etConfirmPwd = etConfirmPwd;
        this.etNewPwd = etNewPwd;
        this.etOldPwd = etOldPwd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangePwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so that the layout root, not the parent, comes back
        // for bind; the parent, if any, only supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_change_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangePwdBinding bind(@NonNull View rootView) {
        // Any missing child breaks out of the block to report its resource name.
        int id;
        missingId: {
            id = R.id.base_title;
            View baseTitle = ViewBindings.findChildViewById(rootView, id);
            if (baseTitle == null) {
                break missingId;
            }
            // The title sub-layout is bound right after it is found, so a problem inside it
            // surfaces from TitleBarBinding4.bind before any of the later fields are checked.
            TitleBarBinding4 baseTitle_1 = TitleBarBinding4.bind(baseTitle);

            id = R.id.bt_changepwd_save;
            Button btChangePwdSave = ViewBindings.findChildViewById(rootView, id);
            if (btChangePwdSave == null) {
                break missingId;
            }

            id = R.id.et_confirmpwd;
            EditText etConfirmPwd = ViewBindings.findChildViewById(rootView, id);
            if (etConfirmPwd == null) {
                break missingId;
            }

            id = R.id.et_newpwd;
            EditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
            if (etNewPwd == null) {
                break missingId;
            }

            id = R.id.et_oldpwd;
            EditText etOldPwd = ViewBindings.findChildViewById(rootView, id);
            if (etOldPwd == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root must be a LinearLayout or this
            // cast throws a ClassCastException.
            return new ChangePwdBinding((LinearLayout) rootView, baseTitle_1, btChangePwdSave,
                    etConfirmPwd, etNewPwd, etOldPwd);
        }
        // id holds the lookup that failed, for example R.id.et_newpwd if only that field is absent
        // from the layout.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
