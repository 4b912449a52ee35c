// Cases of app.dispatch.BrowserSettingsHolder that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (implements com.facebook.internal.l_2.a_2 (e) and io.bidmachine.utils.lazy.LazyValue (get); no app file creates the holder with their targets.)
import io.bidmachine.utils.lazy.LazyValue;

import reportdata.ReportData;
import reportio.ReportFiles;

    @Override
    public void e(boolean enabled) {
        // Here the target must be a String.
        String str = (String) this.target;
        if (enabled) {
            try {
                ReportData data = new ReportData(str);
                // The report is written only when both content and timestamp are present. Parse
                // and write failures are dropped silently.
                if (data.content != null && data.timestamp != null) {
                    ReportFiles.write(data.fileName, data.toString());
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public Object get() {
        return io.bidmachine.displays.c_2.a_2.b((io.bidmachine.displays.c_2.a_2) this.target);
    }
