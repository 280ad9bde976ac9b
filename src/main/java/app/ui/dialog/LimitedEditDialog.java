/*
 * Shows an AlertDialog with a title, one text field and cancel/confirm buttons, optionally with a
 * character counter. The chained setters only store options in fields. onCreate inflates the
 * layout, then initView copies those fields into the views once, so options must be set before the
 * dialog is first shown. Clicks go to onClick, which passes the typed text or the cancel action to
 * a LimitedDialogActionListener. The dialog never dismisses itself; the listener receives it to do
 * so.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.utils.MaxLengthWatcher;

public class LimitedEditDialog extends AlertDialog implements View.OnClickListener {
    /**
     * The counter and the MaxLengthWatcher are used only when this is above zero; zero or a
     * negative value hides the counter.
     */
    private int limit = 0;
    TextView titleView;
    EditText editText;
    TextView cancelButton;
    TextView enterButton;
    TextView limitView;
    private String title;
    /**
     * Default hint, also reused as the toast text when confirm is pressed with an empty field.
     */
    private String hint = "请填写拒绝理由";
    private String cancelText;
    private String confirmText;
    private boolean singleButton = false;
    private boolean titleVisible = true;
    private LimitedDialogActionListener listener;

    public LimitedEditDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initView() {
        titleView = (TextView) findViewById(R.id.dialog_title);
        editText = (EditText) findViewById(R.id.tv_dialog_edit_3);
        cancelButton = (TextView) findViewById(R.id.dialog_cancel);
        enterButton = (TextView) findViewById(R.id.dialog_enter);
        limitView = findViewById(R.id.limitStr);
        titleView.setText(title);
        titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        editText.setHint(hint);
        cancelButton.setText(TextUtils.isEmpty(cancelText) ? "取消" : cancelText);
        enterButton.setText(TextUtils.isEmpty(confirmText) ? "确认" : confirmText);
        cancelButton.setOnClickListener(this);
        enterButton.setOnClickListener(this);

        // Example: with limit 50 the counter starts at "0/50", and onCountChanged(12) changes it
        // to "38/50", because 50 - 12 = 38.
        if (limit > 0) {
            limitView.setVisibility(View.VISIBLE);
            limitView.setText("0/" + limit);
            editText.addTextChangedListener(new MaxLengthWatcher(editText, limit, new MaxLengthWatcher.LengthListener() {
                @Override
                public void onCountChanged(int lenght) {
                    limitView.setText((limit - lenght) + "/" + limit);
                }
            }));
        } else {
            limitView.setVisibility(View.GONE);
        }
        // One-button mode hides cancel and gives confirm a different background drawable.
        if (singleButton) {
            cancelButton.setVisibility(View.GONE);
            enterButton.setBackground(ContextCompat.getDrawable
                    (getContext(), R.drawable.dialog_bg_btn2_theme3));
        }
    }

    public LimitedEditDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /**
     * Sets both the confirm label and single-button mode; a null or empty label falls back to the
     * default text in initView.
     */
    public LimitedEditDialog setConfirmText(String confirmText, boolean single) {
        this.confirmText = confirmText;
        this.singleButton = single;
        return this;
    }

    public LimitedEditDialog setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public LimitedEditDialog setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    /**
     * Must be set before any button is clicked, because onClick calls the listener without a null
     * check.
     */
    public void setListener(LimitedDialogActionListener listener) {
        this.listener = listener;
    }

    public LimitedEditDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public LimitedEditDialog setTitleVisible(boolean visible) {
        this.titleVisible = visible;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancel:
                listener.cancle(this);
                break;
            case R.id.dialog_enter:
                // Only a zero-length field is rejected, so whitespace-only text passes. The toast
                // uses the application context and falls back to a generic message when the hint
                // is empty.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    Toast.makeText(MinoVioApplication.getInstance(), TextUtils.isEmpty(hint) ? "请填写理由" : hint, Toast.LENGTH_SHORT).show();
                } else {
                    listener.enter(this, editText.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_edit3_dialog_layout);
        initView();
    }

    public interface LimitedDialogActionListener {
        void cancle(AlertDialog dialog);

        void enter(AlertDialog dialog, String reason);
    }
}
