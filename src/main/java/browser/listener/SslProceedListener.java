/*
 * Dialog button handler that answers a WebView SSL error by calling proceed() on the stored
 * SslErrorHandler, so loading continues despite the certificate error; the button index is
 * ignored.
 */
package browser.listener;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public SslProceedListener(SslErrorHandler sslErrorHandler) {
        this.handler = sslErrorHandler;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.handler.proceed();
    }
}
