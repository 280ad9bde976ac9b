/*
 * Handles the proceed button of the SSL error dialog: it records the choice as accepted, reports
 * it, lets the held SSL handler proceed and dismisses the dialog.
 */
package ssl;

import android.content.DialogInterface;

import report.EventReporter;

class ProceedClickListener implements DialogInterface.OnClickListener {
    final SslDialogHolder host;

    ProceedClickListener(SslDialogHolder sslDialogHolder) {
        host = sslDialogHolder;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        host.state.accepted = true;
        EventReporter.report("net", "SSLProceed", "1");
        host.handler.proceed();
        paramDialogInterface.dismiss();
    }
}
