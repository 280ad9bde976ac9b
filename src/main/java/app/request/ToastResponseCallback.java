package app.request;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.net.ProtocolException;

import net.zendezo.j_2;

import q4.g_2;
import q4.i_2;

import r4.d_2;
import r4.h_2;
import r4.k_2;

/**
 * Shows a toast for HTTP error codes and network failures, then passes every result on to the
 * wrapped listener, which may be null.
 */
public class ToastResponseCallback<T> implements d_2<T> {
    private FragmentActivity fragment;
    private h_2<?> request;
    private ResponseListener<T> callback;

    public ToastResponseCallback(FragmentActivity fragment, h_2<?> request, ResponseListener<T> callback, boolean isLoading, boolean showErr){
        this.fragment=fragment;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onStart(int what) {
    }

    @Override
    public void onSucceed(int what, k_2<T> response) {
        int responseCode = response.getHeaders().getResponseCode();
        // Codes above 400 still arrive as successes. They are only toasted here, so the listener
        // gets onSucceed and must check the code itself.
        if(responseCode>400 && fragment !=null){
            if(responseCode==405){
                Toast.makeText(fragment,"服务器不支持", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(fragment,responseCode+"", Toast.LENGTH_SHORT).show();
            }
        }
        if(callback!=null){callback.onSucceed(what, response);}
    }

    @Override
    public void onFailed(int what, k_2<T> response) {
        Exception error = response.getException();
        if(fragment !=null){
            // The first matching exception type wins, and any type not listed gets the last,
            // generic message.
            if(error instanceof q4.a_2){
                Toast.makeText(fragment,"断网了亲", Toast.LENGTH_SHORT).show();
            }else if( error instanceof g_2){
                Toast.makeText(fragment,"请求超时", Toast.LENGTH_SHORT).show();
            }else if( error instanceof i_2){
                Toast.makeText(fragment,"找不到服务器", Toast.LENGTH_SHORT).show();
            }else if( error instanceof q4.h_2 ){
                Toast.makeText(fragment,"找不到服务器", Toast.LENGTH_SHORT).show();
            }else if(error instanceof q4.b_2){
                Toast.makeText(fragment,"请求超时", Toast.LENGTH_SHORT).show();
            } else if(error instanceof ProtocolException){
                Toast.makeText(fragment,"请求不支持", Toast.LENGTH_SHORT).show();
            }else if(error instanceof q4.c_2){
                Toast.makeText(fragment,"数据错误", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(fragment,"位置异常", Toast.LENGTH_SHORT).show();
            }
        }
        // Logged even when no activity is set. Assumes a failed response always carries an
        // exception.
        j_2.b("错误："+ error.getMessage());
        if(callback!=null){callback.onFailed(what, response);}
    }

    @Override
    public void onFinish(int what) {

    }
}
