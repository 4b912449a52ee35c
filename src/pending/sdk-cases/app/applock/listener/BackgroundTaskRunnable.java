// Cases of app.applock.listener.BackgroundTaskRunnable that serve only ad-SDK and library internals (BidMachine, InMobi, ironSource, AppLovin, Moloco, media3, Firebase and the like), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// An earlier pass removed these cases and methods (no app file calls them); put back here verbatim from the first commit.

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;

import perfproto.ProcessState;
import perfproto.TraceRecord;
import java.util.ArrayList;
 * value empties the scan results.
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
