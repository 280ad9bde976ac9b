/*
 * Adapts NoHttp's OnResponseListener to the app's ResponseListener. It shows a short toast for
 * HTTP error codes and for each kind of request failure, then forwards the same what and response.
 * Toasts are skipped when no activity was given. Forwarding happens in either case whenever a
 * callback is set.
 */
package app.request;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.net.ProtocolException;

import com.yolanda.nohttp.Logger;

import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.NotFoundCacheError;
import com.yolanda.nohttp.error.ParseError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;

import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

public class ToastResponseCallback<T> implements OnResponseListener<T> {
    private FragmentActivity fragment;
    private Request<?> request;
    private ResponseListener<T> callback;

    public ToastResponseCallback(FragmentActivity fragment, Request<?> request, ResponseListener<T> callback, boolean isLoading, boolean showErr){
        this.fragment=fragment;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onStart(int what) {
    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        int responseCode = response.getHeaders().getResponseCode();
        // Codes of 400 and above still arrive as successes. They are only toasted here, so the listener
        // gets onSucceed and must check the code itself.
        if(responseCode>=400 && fragment !=null){
            // 405 gets its own text; any other code of 400 or more is shown as the bare number, so
            // a 404 toasts "404".
            if(responseCode==405){
                Toast.makeText(fragment,"服务器不支持", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(fragment,responseCode+"", Toast.LENGTH_SHORT).show();
            }
        }
        // Forwarded after any toast, so the listener runs for every code.
        if(callback!=null){callback.onSucceed(what, response);}
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        // The instanceof chain takes the first match, so its order decides the text.
        // NotFoundCacheError reuses the timeout text, URLError reuses the unknown-host text, and
        // any other exception gets the final text.
        Exception error = response.getException();
        if(fragment !=null){
            if(error instanceof NetworkError){
                Toast.makeText(fragment,"断网了亲", Toast.LENGTH_SHORT).show();
            }else if( error instanceof TimeoutError){
                Toast.makeText(fragment,"请求超时", Toast.LENGTH_SHORT).show();
            }else if( error instanceof UnKnownHostError){
                Toast.makeText(fragment,"找不到服务器", Toast.LENGTH_SHORT).show();
            }else if( error instanceof URLError ){
                Toast.makeText(fragment,"找不到服务器", Toast.LENGTH_SHORT).show();
            }else if(error instanceof NotFoundCacheError){
                Toast.makeText(fragment,"请求超时", Toast.LENGTH_SHORT).show();
            } else if(error instanceof ProtocolException){
                Toast.makeText(fragment,"请求不支持", Toast.LENGTH_SHORT).show();
            }else if(error instanceof ParseError){
                Toast.makeText(fragment,"数据错误", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(fragment,"位置异常", Toast.LENGTH_SHORT).show();
            }
        }
        // Logged after the toast and before forwarding, whether or not a toast was shown.
        Logger.e("错误："+ error.getMessage());
        if(callback!=null){callback.onFailed(what, response);}
    }

    @Override
    public void onFinish(int what) {

    }
}
