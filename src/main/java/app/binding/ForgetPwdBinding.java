/*
 * Binds the activity_forgetpwd screen: phone, verification-code and new-password inputs, a control
 * for requesting the code, a submit button, logo views, a status bar spacer and two text links.
 * inflate loads the layout and passes its root to bind. bind looks up eleven ids in order, from
 * bt_forgetpwd_submit to userPrivacy, and builds the binding only when every one is found. The
 * ConstraintLayout root and the views are handed out as they are; reading input and handling
 * clicks is left to callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.minovio.health.R;
import com.minovio.health.utils.systemscreen.StatusBarHeightView;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

public final class ForgetPwdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button submitButton;

    /**
     * Typed as TextView although the id and field name both say button, so only TextView methods
     * are available without a cast.
     */
    @NonNull
    public final TextView getVerifyCodeButton;

    @NonNull
    public final CardView cardvLineOne;

    @NonNull
    public final EditText newPasswordInput;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final EditText verifyCodeInput;

    @NonNull
    public final ImageView logImg;

    @NonNull
    public final TextView logTv;

    @NonNull
    public final StatusBarHeightView statusbar;

    @NonNull
    public final TextView toLoginText;

    @NonNull
    public final TextView userPrivacyText;

    /**
     * Eleven views are passed positionally, including three EditTexts and four TextViews. Swapping
     * newPasswordInput and phoneInput compiles and silently reads the wrong field.
     */
    private ForgetPwdBinding(@NonNull ConstraintLayout rootView, @NonNull Button submitButton,
                             @NonNull TextView getVerifyCodeButton, @NonNull CardView cardvLineOne,
                             @NonNull EditText newPasswordInput, @NonNull EditText phoneInput,
                             @NonNull EditText verifyCodeInput, @NonNull ImageView logImg,
                                 @NonNull TextView logTv,
                             @NonNull StatusBarHeightView statusbar, @NonNull TextView toLoginText,
                             @NonNull TextView userPrivacyText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.getVerifyCodeButton = getVerifyCodeButton;
        this.cardvLineOne = cardvLineOne;
        this.newPasswordInput = newPasswordInput;
        this.phoneInput = phoneInput;
        this.verifyCodeInput = verifyCodeInput;
        this.logImg = logImg;
        this.logTv = logTv;
        this.statusbar = statusbar;
        this.toLoginText = toLoginText;
        this.userPrivacyText = userPrivacyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflating with the parent but attachToRoot false gives the root that parent's layout
        // params without attaching it.
        View root = inflater.inflate(R.layout.activity_forgetpwd, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent then throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForgetPwdBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.bt_forgetpwd_submit;
            Button submitButton = ViewFinder.findChildById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // Many fields here are renamed from their ids: bt_get_verify_number becomes
            // getVerifyCodeButton, et_newpwd becomes newPasswordInput, and toLogin becomes
            // toLoginText.
            id = R.id.bt_get_verify_number;
            TextView getVerifyCodeButton = ViewFinder.findChildById(rootView, id);
            if (getVerifyCodeButton == null) {
                break missingId;
            }

            id = R.id.cardvLineOne;
            CardView cardvLineOne = ViewFinder.findChildById(rootView, id);
            if (cardvLineOne == null) {
                break missingId;
            }

            // The three EditTexts are looked up in the order new password, phone number,
            // verification code, which is also their order in the constructor.
            id = R.id.et_newpwd;
            EditText newPasswordInput = ViewFinder.findChildById(rootView, id);
            if (newPasswordInput == null) {
                break missingId;
            }

            id = R.id.et_phone_number;
            EditText phoneInput = ViewFinder.findChildById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.et_verify_number;
            EditText verifyCodeInput = ViewFinder.findChildById(rootView, id);
            if (verifyCodeInput == null) {
                break missingId;
            }

            id = R.id.logImg;
            ImageView logImg = ViewFinder.findChildById(rootView, id);
            if (logImg == null) {
                break missingId;
            }

            id = R.id.logTv;
            TextView logTv = ViewFinder.findChildById(rootView, id);
            if (logTv == null) {
                break missingId;
            }

            id = R.id.statusbar;
            StatusBarHeightView statusbar = ViewFinder.findChildById(rootView, id);
            if (statusbar == null) {
                break missingId;
            }

            id = R.id.toLogin;
            TextView toLoginText = ViewFinder.findChildById(rootView, id);
            if (toLoginText == null) {
                break missingId;
            }

            id = R.id.userPrivacy;
            TextView userPrivacyText = ViewFinder.findChildById(rootView, id);
            if (userPrivacyText == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. Argument order must follow the
            // constructor, because the three EditTexts and four TextViews can be swapped without a
            // compile error.
            return new ForgetPwdBinding((ConstraintLayout) rootView, submitButton,
                getVerifyCodeButton,
                    cardvLineOne, newPasswordInput, phoneInput, verifyCodeInput, logImg, logTv, statusbar, toLoginText,
                    userPrivacyText);
        }
        // If et_verify_number is absent, for example, the five earlier lookups succeed, id keeps
        // that value, and the message names it; logImg and the later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
