package app.applock.listener;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;

import fancy.lib.antivirus.ui.activity.AntivirusDeveloperActivity;
import fancy.lib.applock.ui.activity.ConfirmLockActivity;

import fingerprint.FingerprintHelper;
import perfproto.ProcessState;
import perfproto.TraceRecord;
import scandb.AntivirusDbHelper;
import virusscan.AntivirusManager;
import virusscan.ScanResultRepository;

import java.util.ArrayList;

/**
 * A type of 0 starts fingerprint identification, 1 records the app-start trace, and any other
 * value empties the scan results.
 */
public final class BackgroundTaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public BackgroundTaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ConfirmLockActivity activity = (ConfirmLockActivity) target;
                ConfirmLockActivity.logger.debug("Fingerprint startIdentify");
                // Each run registers a new FingerprintCallback.
                FingerprintHelper.getInstance(activity).startIdentify(new ConfirmLockActivity.FingerprintCallback(activity));
                break;
            }
            case 1: {
                AppStartTrace startTrace = (AppStartTrace) target;
                Timer unused = AppStartTrace.w;
                // "_as" runs from a() to l. Its subtraces split that span in order: "_astui" to i,
                // then, when k is set, "_astfd" from i to k and "_asti" from k to l.
                TraceRecord.Builder traceBuilderVar = TraceRecord.newBuilder();
                traceBuilderVar.setName("_as");
                traceBuilderVar.setStartTime(startTrace.a().a);
                traceBuilderVar.setDuration(startTrace.a().b(startTrace.l));
                // Capacity 3 matches the most subtraces ever added. Without k the list holds only
                // "_astui".
                ArrayList subtraces = new ArrayList(3);
                TraceRecord.Builder subBuilder = TraceRecord.newBuilder();
                subBuilder.setName("_astui");
                subBuilder.setStartTime(startTrace.a().a);
                subBuilder.setDuration(startTrace.a().b(startTrace.i));
                subtraces.add((TraceRecord) subBuilder.build());
                Timer strtCmlatnghTmr = startTrace.k;
                if (strtCmlatnghTmr != null) {
                    TraceRecord.Builder firstDrawBuilder = TraceRecord.newBuilder();
                    firstDrawBuilder.setName("_astfd");
                    firstDrawBuilder.setStartTime(startTrace.i.a);
                    firstDrawBuilder.setDuration(startTrace.i.b(startTrace.k));
                    subtraces.add((TraceRecord) firstDrawBuilder.build());
                    TraceRecord.Builder strtCmlatnghSubBuilder = TraceRecord.newBuilder();
                    strtCmlatnghSubBuilder.setName("_asti");
                    strtCmlatnghSubBuilder.setStartTime(startTrace.k.a);
                    strtCmlatnghSubBuilder.setDuration(startTrace.k.b(startTrace.l));
                    subtraces.add((TraceRecord) strtCmlatnghSubBuilder.build());
                }
                traceBuilderVar.addAllSubtraces(subtraces);
                traceBuilderVar.addSession(startTrace.r.a());
                startTrace.b.c(traceBuilderVar.build(), ProcessState.FOREGROUND_BACKGROUND);
                break;
            }
            default: {
                AntivirusDeveloperActivity activity = (AntivirusDeveloperActivity) target;
                int newValue = AntivirusDeveloperActivity.initState;
                ((AntivirusDbHelper) ((ScanResultRepository) AntivirusManager.getInstance(activity).repository).dataSource.openHelper)
                        .getWritableDatabase().delete("scan_result", null, null);
                break;
            }
        }
    }
}
