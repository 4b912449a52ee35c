package crypto;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * One running fingerprint identification: the crypto object it authenticates and the signal that
 * cancels it.
 */
public final class CryptoState {
    public final FingerprintManager.CryptoObject cryptoObject;
    public final CancellationSignal cancellationSignal = new CancellationSignal();

    public CryptoState(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    public void cancel() {
        if (!cancellationSignal.isCanceled()) {
            cancellationSignal.cancel();
        }
    }
}
