/*
 * Shows a list of services fetched for one hospital and reports the picked one back through a
 * Handler. onCreate binds the views and starts the request. A successful response replaces the
 * services list and installs an adapter and an item listener. A tap sends a message carrying that
 * row's categoryId to the caller's handler and then dismisses the dialog. The close icon only
 * notifies cancelListener.
 */
package com.minovio.health.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ServicesDialogAdapter;
import com.minovio.health.protocol.model.ChooseServicesDialogResult;

import app.request.RequestParams;

import network.ApiUrls;
import network.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

import network.RequestError;

public class ServicesDialog extends Dialog implements View.OnClickListener{

    private TextView indexText;
    private ImageView closeImage;
    private ListView serviceList;

    /**
     * Replaced wholesale by the response data. The item click reads from this same list, so
     * positions match the adapter's rows.
     */
    private List<ChooseServicesDialogResult.ChooseServicesDialogData> services = new ArrayList<>();

    private Context context;
    public CancelListener cancelListener;
    /**
     * Supplied by the caller, who receives the picked category through it.
     */
    private Handler handler;
    private String hospitalId;

    public ServicesDialog(Context context, int themeResId,CancelListener cancelListener, Handler handler,
                          String hospitalId) {
        super(context, themeResId);
        this.context = context;
        this.cancelListener = cancelListener;
        this.handler = handler;
        this.hospitalId = hospitalId;
    }

    /**
     * The response is parsed as ChooseServicesDialogResult. Nothing is shown unless it reports ok
     * and carries data, and on an error the list stays empty.
     */
    HttpUtil.ResultCallback responseCallback = new HttpUtil.ResultCallback() {

        @Override
        public void onResponse(String url, String response) {
            Log.v("link", response);
            ChooseServicesDialogResult result = new JsonParser(response).parse(ChooseServicesDialogResult.class);
            if (result.isResponseOk()) {
                if(result.getData()!=null){
                    populateServices(result);
                }
            }

        }

        @Override
        public void onErrorResponse(String url, RequestError error) {

        }
    };

    private void populateServices(ChooseServicesDialogResult result){
        services = result.getData();
        ServicesDialogAdapter adapter = new ServicesDialogAdapter(services);
        // serviceList is bound in onCreate before the request starts, so it is set by the time a
        // response arrives.
        serviceList.setAdapter(adapter);
        serviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChooseServicesDialogResult.ChooseServicesDialogData data = services.get(position);
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", data.getCategoryId());
                msg.setData(bundle);
                // Callers tell this message apart by what = 100, and the categoryId travels in the
                // bundle. The dialog closes itself after a pick.
                msg.what = 100;
                handler.sendMessage(msg);
                dismiss();
            }
        });
    }

    private void requestServices(){
        // hospitalId is sent as the hospitalId parameter of a GET to the services URL.
        RequestParams params = new RequestParams().put("hospitalId", hospitalId);
        HttpUtil.getWithParams(ApiUrls.getServicesUrl(), params, null, responseCallback);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            // Only the listener is told and this method does not dismiss the dialog.
            // cancelListener must be non-null.
            cancelListener.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.services_dialog);

        indexText = (TextView) findViewById(R.id.tv_index);
        indexText.setText("选择科室");

        closeImage = (ImageView) findViewById(R.id.iv_close);
        closeImage.setOnClickListener(this);

        serviceList = (ListView) findViewById(R.id.lv);

        // Started last so serviceList is already bound when populateServices needs it.
        requestServices();
    }

    public interface CancelListener{
        void cancel();
    }
}
