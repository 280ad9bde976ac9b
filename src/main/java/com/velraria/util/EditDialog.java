/*
 * A dialog with a custom layout that asks for two decimal values and hands them back through
 * OnClickEditDialogListener. The setters only store the title and button texts; initView applies
 * them in onCreate, so they must be called before the dialog is first shown. The listener must be
 * set before either button is tapped. Both inputs trim themselves to two decimal places while
 * typing, and confirm reports the values only when both inputs are non-empty.
 */
package com.velraria.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.minovio.health.R;

public class EditDialog extends AlertDialog implements View.OnClickListener {

    private OnClickEditDialogListener listener;
    private TextView dialogTitle;
    private TextView dialogEditNote1;
    private TextView dialogEdit1Unit;
    private TextView dialogEditNote2;
    private TextView dialogEdit2Unit;
    private TextView dialogCancle;
    private TextView dialogEnter;
    private EditText tvDialogEdit1;
    EditText tvDialogEdit2;

    private String title;
    private boolean isShowTitle = true;
    private String cancle;
    private String comfirm;
    LinearLayout linDialog1;
    LinearLayout linDialog2;
    LinearLayout linDialog3;
    EditText tvDialogEdit3;

    /**
     * Both methods receive the dialog itself, so the caller decides whether to dismiss it; enter
     * gets the raw text of the two fields, unparsed.
     */
    public interface OnClickEditDialogListener {
        void enter(AlertDialog sweetAlertDialog, String v1, String v2);

        void cancle(AlertDialog sweetAlertDialog);
    }

    public EditDialog(Context context) {
        super(context, 5);
    }

    public EditDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public EditDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Must run after setContentView, or the lookups find nothing. It also routes both buttons to
     * onClick.
     */
    private void findViews() {
        dialogTitle = (TextView) findViewById(R.id.dialog_title);
        dialogEditNote1 = (TextView) findViewById(R.id.dialog_edit_note1);
        dialogEdit1Unit = (TextView) findViewById(R.id.dialog_edit1_unit);
        dialogEditNote2 = (TextView) findViewById(R.id.dialog_edit_note2);
        dialogEdit2Unit = (TextView) findViewById(R.id.dialog_edit2_unit);
        dialogCancle = (TextView) findViewById(R.id.dialog_cancle);
        dialogEnter = (TextView) findViewById(R.id.dialog_enter);
        tvDialogEdit1 = findViewById(R.id.tv_dialog_edit_1);
        tvDialogEdit2 = findViewById(R.id.tv_dialog_edit_2);
        linDialog1 = findViewById(R.id.lin_dialog1);
        linDialog2 = findViewById(R.id.lin_dialog2);
        tvDialogEdit3 = findViewById(R.id.tv_dialog_edit_3);
        linDialog3 = findViewById(R.id.lin_dialog3);

        dialogCancle.setOnClickListener(this);
        dialogEnter.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dialog_cancle) {
            listener.cancle(this);
        } else if (id == R.id.dialog_enter) {

            // The first field is checked before the second, so at most one prompt toast appears
            // per tap. Values are passed on exactly as typed.
            if (TextUtils.isEmpty(tvDialogEdit1.getText().toString())) {
                Toast.makeText(getContext(),
                        "请输入孕前身高",
                        Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(tvDialogEdit2.getText().toString())) {
                Toast.makeText(getContext(),
                        "请输入孕前体重",
                        Toast.LENGTH_SHORT).show();
            } else {
                listener.enter(this,
                        tvDialogEdit1.getText().toString(),
                        tvDialogEdit2.getText().toString());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must exist before findViews, and initView needs the views
        // that findViews looked up.
        setContentView(R.layout.edit_dialog_layout);
        findViews();

        initView();
    }

    private void initView() {
        dialogTitle.setText(title);
        // GONE also frees the title's space. A title that was never set shows as empty text.
        dialogTitle.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        // Empty or unset texts fall back to the default cancel and confirm labels.
        dialogCancle.setText(TextUtils.isEmpty(cancle) ? "取消" : cancle);
        dialogEnter.setText(TextUtils.isEmpty(comfirm) ? "确认" : comfirm);

        tvDialogEdit1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 最多保留两位小数
                String temp = editable.toString();
                // With no dot, or a dot at position 0, the text is left alone. Otherwise a third
                // decimal digit is removed: in "12.345" the dot is at 2, so index 5 is deleted and
                // "12.34" remains. Editing the Editable fires this watcher again, so a pasted
                // "1.2345" is trimmed one character per pass down to "1.23".
                int posDot = temp.indexOf(".");
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    editable.delete(posDot + 3, posDot + 4);
                }
            }
        });



        tvDialogEdit2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 最多保留两位小数
                String temp = editable.toString();
                // The same two-decimal rule as the first field.
                int posDot = temp.indexOf(".");
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    editable.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    public EditDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * This overload toggles the title's visibility rather than setting its text.
     */
    public EditDialog setTitle(boolean isShow) {
        this.isShowTitle = isShow;
        return this;
    }

    public EditDialog setCancleMessage(String cancle) {
        this.cancle = cancle;
        return this;
    }

    public EditDialog setComfirmMessage(String comfirm) {
        this.comfirm = comfirm;
        return this;
    }

    public void setOnClickAlertListener(OnClickEditDialogListener listener) {
        this.listener = listener;
    }
}
