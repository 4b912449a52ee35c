package zzstart2;

import static org.junit.Assert.assertNotNull;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseStartProbeTest {
    @Test
    public void probe() throws Exception {
        FirebaseApp app = FirebaseApp.getInstance();
        assertNotNull(app);
        FirebaseInstallationsApi api = app.get(FirebaseInstallationsApi.class);
        System.out.println("PROBE api=" + api + " " + (api instanceof FirebaseInstallations));
    }
}
