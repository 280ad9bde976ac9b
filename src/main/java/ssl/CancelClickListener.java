/*
 * Handles the deny button of the SSL error dialog: it cancels the held SSL handler, records the
 * choice as not accepted, reports the denial, resets through SslHelper and finishes the host
 * activity.
 */
package ssl;

import android.content.DialogInterface;

import report.EventReporter;

class CancelClickListener implements DialogInterface.OnClickListener {
    final SslDialogHolder host;

    CancelClickListener(SslDialogHolder sslDialogHolder) {
        host = sslDialogHolder;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        host.handler.cancel();
        host.state.accepted = false;

        EventReporter.report("net", "SSLDenied", "1");
        SslHelper.reset(SslHelper.current());
        this.host.activity.finish();
    }
}
