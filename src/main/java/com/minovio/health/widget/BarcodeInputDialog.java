/*
 * Shows a dialog where the user types a barcode and sends it, with the caller's hospital id and
 * the stored token, to the barcode query endpoint. The layout is inflated and the views are bound
 * in onCreate, so nothing here works before the dialog is shown. Pressing Enter, Done or Send on
 * the keyboard leads to queryBarcode, and so does tapping the look button. The reply goes straight
 * to the listener passed in, and the dialog stays open afterwards.
 */
package com.minovio.health.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.zxeditwithdel.ClearEditText;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;
import app.request.RequestParams;

public class BarcodeInputDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ClearEditText barcodeEdit;
    private TextView lookButton;
    private ImageView closeButton;
    private SimpleResponseListener resultCallback;
    /**
     * Sent unchanged as the hospitalId parameter on every query.
     */
    private String hospitalId;

    public BarcodeInputDialog(Context context, int theme, String hospitalId,
            SimpleResponseListener resultCallback) {
        super(context, theme);
        this.context = context;
        this.hospitalId = hospitalId;
        this.resultCallback = resultCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiaoma_dialog);
        initDialog();
    }

    private void initDialog() {
        bindViews();
    }

    private void bindViews() {
        barcodeEdit = (ClearEditText) findViewById(R.id.tiaomaDialogEt);
        lookButton = (TextView) findViewById(R.id.tiaomaDialogLookTv);
        closeButton = (ImageView) findViewById(R.id.tiaomaDialogCloseIv);
        
        barcodeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter arrives with a KeyEvent, while IME Done or Send can arrive with
                // a null event, so both the action id and the event are checked.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)|| actionId==EditorInfo.IME_ACTION_DONE||actionId==EditorInfo.IME_ACTION_SEND) {
                    //搜索功能在这里实现    
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        // With a real key event only the ACTION_DOWN half runs the query, so one
                        // Enter press sends one request; returning true still consumes the
                        // matching key-up.
                        queryBarcode();
                        barcodeEdit.requestFocus();
                    }
                    return true;
                }
                return false;
            }
        });

        lookButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tiaomaDialogLookTv:
                // An empty field shows a toast instead of sending a request; the keyboard path
                // above skips this check and sends whatever text is present.
                if (!TextUtils.isEmpty(barcodeEdit.getText().toString()))
                    queryBarcode();
                else
                    Toast.makeText(context, "请输入条码", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tiaomaDialogCloseIv:
                // cancel() runs any cancel listener and dismisses the dialog, so the dismiss()
                // that follows finds it already closed.
                this.cancel();
                this.dismiss();
                break;
        }

    }

    private void queryBarcode() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("barcode", barcodeEdit.getText().toString());
        params.put("hospitalId", hospitalId);
        Bundle options = new Bundle();
        // Stores false under the key named by the isShowDialog string resource; HttpUtil receives
        // this bundle together with the null argument as given.
        options.putBoolean(context.getResources().getString(R.string.isShowDialog), false);
        HttpUtil.getWithParamsSimple(ApiUrls.BARCODE_QUERY, params, null, resultCallback, options);
    }

}
