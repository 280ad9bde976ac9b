package network;

import android.text.TextUtils;

import com.minovio.health.utils.ToastUtil;

/**
 * Subclasses supply onResponse. Errors become a toast only when a ToastUtil was given and the
 * message is non-empty; otherwise they are dropped.
 */
public abstract class SimpleResponseListener implements HttpUtil.ResultCallback{

    private ToastUtil listener;

    public SimpleResponseListener(){
    }
    public SimpleResponseListener(ToastUtil listener){
        this.listener=listener;
    }
    @Override
    public void onErrorResponse(String url, RequestError error) {
        if (listener != null) {
            boolean isShow = (error != null && !TextUtils.isEmpty(error.getMessage()));
            if (isShow) {
                listener.showFromString(error.getMessage());
            }
        }
    }
}
