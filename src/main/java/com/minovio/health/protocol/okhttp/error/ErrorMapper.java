/*
 * Turns a throwable from a request into an ErrorInfo with a numeric code and a user-facing
 * message. The instanceof checks run in order and the first match wins: HttpException gives 1003,
 * ApiException keeps its own code and message, JSON or text parse errors give 1001,
 * ConnectException gives 1002, SSLHandshakeException gives 1005, and anything else gives 1000.
 */
package com.minovio.health.protocol.okhttp.error;

import android.text.TextUtils;

import error.ErrorInfo;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ErrorMapper {

    public static ErrorInfo convert(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            ErrorInfo errorInfo = new ErrorInfo(throwable,1003);
            exception.code();
            // The fallback text, meaning network error, is used only when ErrorInfo reports an
            // empty message for the wrapped exception.
            if (TextUtils.isEmpty(errorInfo.getMessage()))errorInfo.msg = "网络错误";
            return errorInfo;
        } else if (throwable instanceof ApiException) {
            ApiException exception = (ApiException) throwable;
            ErrorInfo errorInfo = new ErrorInfo(exception,exception.code);
            errorInfo.msg = exception.message;
            return errorInfo;
        } else if (throwable instanceof JsonParseException || throwable instanceof JSONException || throwable instanceof ParseException) {
            ErrorInfo errorInfo = new ErrorInfo(throwable,1001);
            errorInfo.msg = "解析错误";
            return errorInfo;
        } else if (throwable instanceof ConnectException) {
            ErrorInfo errorInfo = new ErrorInfo(throwable,1002);
            errorInfo.msg = "连接失败";
            return errorInfo;
        } else if(throwable instanceof SSLHandshakeException){
            ErrorInfo errorInfo = new ErrorInfo(throwable,1005);
            errorInfo.msg = "证书验证失败";
            return errorInfo;
        }else{
            ErrorInfo errorInfo = new ErrorInfo(throwable,1000);
            errorInfo.msg = "未知错误";
            return errorInfo;
        }
    }

    /**
     * As a non-static inner class, an ApiException can only be created through an ErrorMapper
     * instance.
     */
    public class ApiException extends RuntimeException { //网络请求异常
         public int code;
         public String message;
    }
}
