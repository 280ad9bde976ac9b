package ssl;

import android.app.Activity;
import android.webkit.SslErrorHandler;

/** What the certificate warning's buttons act on: the pending load, the answer state and the page's activity. */
final class SslDialogHolder {

    final SslErrorHandler handler;

    final SslHelper state;

    final Activity activity;

    SslDialogHolder(SslErrorHandler handler, SslHelper state, Activity activity) {
        this.handler = handler;
        this.state = state;
        this.activity = activity;
    }
}
