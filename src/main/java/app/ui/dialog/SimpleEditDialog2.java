/*
 * Shows an AlertDialog with a title, one text field and cancel/confirm buttons, built from
 * simple_edit1_dialog_layout, and never shows a counter. The chained setters only store options.
 * onCreate inflates the layout and initView applies the options once, so they must be set before
 * the first show. onClick hands the typed text or the cancel action to a DialogActionListener and
 * never dismisses the dialog itself.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.utils.MaxLengthWatcher;

public class SimpleEditDialog2 extends AlertDialog implements View.OnClickListener {
    TextView titleView;
    EditText editText;
    TextView cancelButton;
    TextView enterButton;
    TextView limitView;
    private String title;
    private String hint = "请填写拒绝理由";
    /**
     * Passed straight to MaxLengthWatcher, even at its default of zero; the counter view stays
     * hidden regardless of this value.
     */
    private int limit = 0;
    private String cancelText;
    private String confirmText;
    private boolean singleButton = false;
    private boolean titleVisible = true;
    private DialogActionListener listener;

    public SimpleEditDialog2(Context context, int themeResId) {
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

        // The length callback only logs the value, and nothing on screen reflects it.
        editText.addTextChangedListener(new MaxLengthWatcher(editText, limit, new MaxLengthWatcher.LengthListener() {
            @Override
            public void onCountChanged(int lenght) {
                Log.d("dialog", "callback: left=======" + lenght);
            }
        }));
        // Plain text class with the visible-password variation, so the typed text is not masked.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        limitView.setVisibility(View.GONE);

        // One-button mode hides cancel and gives confirm its own background drawable.
        if (singleButton) {
            cancelButton.setVisibility(View.GONE);
            enterButton.setBackground(ContextCompat.getDrawable
                    (getContext(), R.drawable.dialog_bg_btn2_theme3));
        }
    }

    public SimpleEditDialog2 setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /**
     * Sets the confirm label and single-button mode together; a null or empty label shows the
     * default text.
     */
    public SimpleEditDialog2 setConfirmText(String confirmText, boolean single) {
        this.confirmText = confirmText;
        this.singleButton = single;
        return this;
    }

    public SimpleEditDialog2 setHint(String hint) {
        this.hint = hint;
        return this;
    }

    /**
     * Stored for initView, so it only takes effect if it is set before the dialog is created.
     */
    public SimpleEditDialog2 setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    /**
     * Required before any click, since onClick calls the listener without a null check.
     */
    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    public SimpleEditDialog2 setTitle(String title) {
        this.title = title;
        return this;
    }

    public SimpleEditDialog2 setTitleVisible(boolean visible) {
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
                // Only empty text is rejected, so whitespace-only input reaches enter. The toast
                // shows the hint, or a generic message when the hint is empty.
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
        setContentView(R.layout.simple_edit1_dialog_layout);
        initView();
    }

    public interface DialogActionListener {
        void cancle(AlertDialog dialog);

        void enter(AlertDialog dialog, String reason);
    }
}
