package com.minovio.health.widget.basetools.zxing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.minovio.health.R;
import com.minovio.health.activity.CheckReportDetailsActivity;
import com.minovio.health.protocol.model.CheckReportDetails;
import com.minovio.health.utils.CommonUtil;

import app.request.RequestParams;
import network.ApiUrls;
import network.HttpUtil;
import network.RequestError;
import network.SimpleResponseListener;

/**
 * Scans the barcode of a check report (CheckTheReportActivity, PreFilingBindCardNumActivity
 * start it with the hospitalId extra). The scanned code is looked up like a typed one
 * (BarcodeInputDialog: BARCODE_QUERY with token, barcode and hospitalId); a report found opens
 * CheckReportDetailsActivity with barcode, hospitalId and title, and this screen closes.
 */
public class MipcaActivityCapture extends AppCompatActivity {

    private static final int REQUEST_CAMERA = 301;

    private DecoratedBarcodeView barcodeView;
    private String hospitalId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hospitalId = getIntent().getStringExtra("hospitalId");
        barcodeView = new DecoratedBarcodeView(this);
        barcodeView.setStatusText("将条码放入框内，即可自动扫描");
        setContentView(barcodeView);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
        startDecode();
    }

    private void startDecode() {
        barcodeView.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                if (result == null || TextUtils.isEmpty(result.getText())) {
                    startDecode();
                    return;
                }
                queryBarcode(result.getText());
            }
        });
    }

    private void queryBarcode(String barcode) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("barcode", barcode);
        params.put("hospitalId", hospitalId);
        HttpUtil.getWithParamsSimple(ApiUrls.BARCODE_QUERY, params, this, new SimpleResponseListener() {
            @Override
            public void onResponse(String url, String response) {
                CheckReportDetails info = null;
                try {
                    info = new Gson().fromJson(response, CheckReportDetails.class);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                if (info != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("barcode", info.barCode);
                    bundle.putString(getString(R.string.hospitalId), info.hospitalId);
                    bundle.putString("title", info.orderName);
                    Intent intent = new Intent(MipcaActivityCapture.this, CheckReportDetailsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(MipcaActivityCapture.this, "未查到该条码的报告", Toast.LENGTH_SHORT).show();
                    startDecode();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                Toast.makeText(MipcaActivityCapture.this, error != null && !TextUtils.isEmpty(error.getMessage())
                        ? error.getMessage() : "查询失败，请重试", Toast.LENGTH_SHORT).show();
                startDecode();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                barcodeView.resume();
            } else {
                Toast.makeText(this, "摄像头权限被禁止，无法扫码", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    protected void onDestroy() {
        barcodeView.pause();
        super.onDestroy();
    }
}
