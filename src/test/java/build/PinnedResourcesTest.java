package build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import fancysecurity.clean.battery.phonemaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ids that the code writes as numbers resolve to the resources the build makes with aapt. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedResourcesTest {

    @Test
    public void numericIdsFromTheCodeResolve() {
        Context context = RuntimeEnvironment.getApplication();
        // PrepareNetworkSpeedTestPresenter and TitleBar use these numbers directly.
        assertEquals(context.getString(R.string.speed_test_failed), context.getString(2131953508));
        assertEquals(R.color.th_title_bar_bg, 2131100655);
        FrameLayout parent = new FrameLayout(context);
        View bar = LayoutInflater.from(context).inflate(2131558938, parent);
        assertNotNull(bar.findViewById(R.id.titlebar_section_search));
    }
}
