/*
 * Default failure callback for composition loads. Network-type exceptions end in a warning log
 * entry and a normal return, while every other throwable is rethrown from the callback inside an
 * IllegalStateException.
 */
package app.loader;

import android.graphics.Matrix;

import com.airbnb.lottie.LottieAnimationView;

import utils.Logger;
import utils.Utils;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

public final class CompositionErrorHandler implements LottieListener {

    @Override // app.loader.LottieListener
    public final void onResult(Object obj) {
        onResult((Throwable) obj);
    }

    public final void onResult(Throwable th2) {
        CompositionErrorHandler failureListener = LottieAnimationView.DEFAULT_FAILURE_LISTENER;
        Matrix matrix = Utils.a;
        // network failures are only logged, anything else is a parse error
        if (!(th2 instanceof SocketException) && !(th2 instanceof ClosedChannelException) && !(th2 instanceof InterruptedIOException) && !(th2 instanceof ProtocolException) && !(th2 instanceof SSLException) && !(th2 instanceof UnknownHostException) && !(th2 instanceof UnknownServiceException)) {
            // The original throwable becomes the cause, so its stack trace survives. A
            // FileNotFoundException or a JSON syntax error is not in the list above and lands
            // here.
            throw new IllegalStateException("Unable to parse composition", th2);
        }
        // An UnknownHostException, for example on a device without connectivity, reaches this line
        // and the callback returns normally.
        Logger.warning("Unable to load composition.", th2);
    }
}
