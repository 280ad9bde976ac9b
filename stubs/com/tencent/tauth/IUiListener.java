/* Stand-in for the Tencent QQ SDK (com.tencent.tauth): no QQ app or login service is reachable, so a QQ request ends in cancel. */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
