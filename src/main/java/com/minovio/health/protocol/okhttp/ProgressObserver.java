/*
 * Adapts an RxJava Observer to the app's listener while driving an optional loading dialog.
 * onSubscribe keeps the Disposable and posts a show message. hideLoading, called from onNext,
 * onError and onComplete, posts the hide message once and then drops the handler, so later calls
 * send nothing more. Cancelling the dialog disposes the kept subscription through onCancel. Errors
 * reach the listener as ErrorInfo, through its onSubscribe method.
 */
package com.minovio.health.protocol.okhttp;

import android.content.Context;
import android.util.Log;

import error.ErrorInfo;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.BaseResultList;
import com.minovio.health.protocol.okhttp.error.ErrorMapper;
import com.minovio.health.utils.ToastUtils2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ProgressObserver<T> implements Observer<T>, CommonDialogCallback {
    private reactive.observer.Observer<T> listener;
    private Context context;
    private Disposable disposable;
    private LoadingHandler loadingHandler;

    public ProgressObserver(Context context, reactive.observer.Observer<T> requestResult, boolean isShowLoadingDialog, boolean cancelable) {
        this.listener = requestResult;
        this.context = context;
        // Without the dialog flag no handler exists, so showLoading and hideLoading do nothing.
        if (isShowLoadingDialog) {
            loadingHandler = new LoadingHandler(context, this, cancelable);
        }
    }

    private void hideLoading() {
        if (loadingHandler != null) {
            loadingHandler.obtainMessage(2).sendToTarget();
            loadingHandler = null;
        }
    }

    private void showLoading() {
        if (loadingHandler != null) {
            loadingHandler.obtainMessage(1).sendToTarget();
        }
    }

    @Override
    public void onCancel() {
        if (disposable !=null && !disposable.isDisposed())
            disposable.dispose();
    }

    @Override
    public void onComplete() {
        hideLoading();
        Log.d("ProgressObserver","onComplete: ");
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        Log.e("ProgressObserver","onError: ",e);
        // An ErrorInfo is passed on unchanged and without a toast; any other throwable is mapped
        // by ErrorMapper, and its message is also shown to the user.
        if (e instanceof ErrorInfo){
            listener.onSubscribe((ErrorInfo) e);
        }else{
            ErrorInfo info = ErrorMapper.convert(e);
            listener.onSubscribe(info);
            ToastUtils2.showBottomShort(info.msg);
        }
    }

    @Override
    public void onNext(T t) {
        // With no listener nothing happens here, not even hiding the dialog.
        if (listener != null) {
            hideLoading();
            listener.onNext(t);
            // Only single BaseResult values, not BaseResultList ones, are logged as JSON through
            // the application's Gson.
            if (!(t instanceof BaseResultList) && t instanceof BaseResult){
                Log.d("ProgressObserver","onNext BaseResult msg = "+ MinoVioApplication.instance.getGson().toJson((BaseResult)t));
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        showLoading();
    }
}
