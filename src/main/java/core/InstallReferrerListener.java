package core;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

/**
 * Reads the Play install referrer once the client is connected and records the install source.
 * Any other outcome leaves the source unknown, so the next start asks again.
 */
public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final Context context;
    public final InstallReferrerClient client;

    public InstallReferrerListener(Context context, InstallReferrerClient client) {
        this.context = context;
        this.client = client;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        InstallSourceTracker.log.debug("onInstallReferrerSetupFinished, responseCode: " + responseCode);
        try {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                InstallSourceTracker.record(context, client.getInstallReferrer().getInstallReferrer());
            }
        } catch (RemoteException | RuntimeException e) {
            InstallSourceTracker.log.error("Fail to read install referrer", e);
        } finally {
            client.endConnection();
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        InstallSourceTracker.log.debug("Install referrer service disconnected");
    }
}
