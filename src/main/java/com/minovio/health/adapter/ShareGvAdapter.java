/*
 * Fills a grid of share targets inside a dialog and starts a share when a cell is tapped. The tap
 * maps the cell's icon to a platform name, writes it into the shared ShareContent, and hands it to
 * ViewHelper with the listener and handler callback. It then dismisses the dialog and sends a
 * token request to the earn-gold endpoint, whose reply is only logged. Share results come back as
 * Messages through handlerCallback, and onPlatformResult forwards the platform name and arg1 to
 * the selection callback.
 */
package com.minovio.health.adapter;

import android.app.DialogFragment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tencent.tauth.IUiListener;
import com.minovio.health.R;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.protocol.model.ShareGvItem;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.ImageLoaderHelper;
import com.minovio.health.widget.basetools.OnValueSelectedListener;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.WeightInitListener;

import network.ApiUrls;
import network.HttpUtil;
import network.RequestError;
import app.request.RequestParams;

import java.util.List;

public class ShareGvAdapter extends FinalBaseAdapter<ShareGvItem,ShareGvAdapter.ShareItemViewHolder> {
    /**
     * Null until setIUiListener is called, and passed as is to ViewHelper on each tap.
     */
    private IUiListener shareListener;
    private FragmentActivity fragmentManager;
    /**需要分享的内容*/
    private ShareContent shareContent;
    /**调用对话框对象*/
    private DialogFragment dialog;
    private OnValueSelectedListener resultCallback;
    /**
     * Built once in the constructor, so every share call gets the same callback routing results to
     * onPlatformResult.
     */
    private Handler.Callback handlerCallback;

    public void setIUiListener(IUiListener shareListener){
        this.shareListener = shareListener;
    }

    public ShareGvAdapter(DialogFragment dialog, FragmentActivity context, List<ShareGvItem> data, ShareContent shareContent, OnValueSelectedListener onValueSelectedListener) {
        super(context, data, R.layout.share_platform_item);
        this.dialog = dialog;
        this.fragmentManager = context;
        this.shareContent = shareContent;
        this.resultCallback = onValueSelectedListener;
        handlerCallback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return onPlatformResult(msg);
            }
        };
    }

    @Override
    protected void beforSetTag(int position, View convertView, ViewGroup parent, ShareItemViewHolder viewHolder) {
        // The listener is attached to the whole cell and captures this position, so a tap shares
        // the entry bound here.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToPlatform(position, v);
            }
        });
    }

    @Override
    public ShareItemViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return new ShareItemViewHolder(convertView);
    }

    private void shareToPlatform(int position, View view) {
        ShareGvItem shareGvItem = getItem(position);
        // Dispatches on the icon resource id, the only field that tells platforms apart. An icon
        // not listed leaves platformName as the caller or the previous share set it.
        switch (shareGvItem.shareGvIcon) {
            case R.drawable.logo_qq:
                shareContent.platformName = QQ.NAME;
                break;
            case R.drawable.logo_qzone:
                shareContent.platformName = QZone.NAME;
                break;
            case R.drawable.logo_sinaweibo:
                shareContent.platformName = "微博";
                break;
            case R.drawable.logo_wechat:
                shareContent.platformName = Wechat.NAME;
                break;
            case R.drawable.logo_wechatfavorite:
                shareContent.platformName = "兴趣";
                break;
            case R.drawable.logo_wechatmoments:
                shareContent.platformName = WechatMoments.NAME;
                break;
        }
        // Called for every tap, whether or not the icon matched a case, after platformName has
        // been written.
        ViewHelper.getInstance().shareToQqOrQzone(fragmentManager, shareListener, shareContent, handlerCallback);
        // A failing dismiss is printed and ignored, so the earn-gold request below is still sent.
        try {
            dialog.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent right after the share is started, without waiting for its result; errors are
        // dropped and a reply is only logged.
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        HttpUtil.getWithParams(ApiUrls.SHARE_EARN_GOLD, params, getContext(), new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String result, String tag) {
                Log.d("SHARE_EARN_GOLD", "onResponse: " + result + tag);
            }

            @Override
            public void onErrorResponse(String error, RequestError errMsg) {
            }
        });

    }

    private boolean onPlatformResult(Message msg) {
        // Assumes the message's obj is a Platform; arg1 is passed on unchanged.
        Platform platform = (Platform) msg.obj;
        String text = platform.getName();
        resultCallback.onValueSelected(text, msg.arg1);
        // Returning false lets the Handler's own handleMessage also run after this callback, as
        // Handler.Callback defines.
        return false;
    }

    public class ShareItemViewHolder implements WeightInitListener {
        ImageView logoView;
        TextView nameView;

        ShareItemViewHolder(View view) {
            logoView = (ImageView) view.findViewById(R.id.logoImageView);
            nameView = (TextView) view.findViewById(R.id.nameTextView);
        }

        @Override
        public void initWeight(int position) {
            // Icon and label both come from the ShareGvItem at this position, and the same icon id
            // later selects the platform on tap.
            ImageLoaderHelper.getInstance().displayDrawable(getItem(position).shareGvIcon, logoView);
            nameView.setText(getItem(position).shareGvLable);
        }
    }
}
