// Cases of app.developer.DelayedAction that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (cases 1, 2 and the default case follow case 0 of run(); writePendingValue() follows run(). Case 1 is the
// crash reporter's key store, case 2 ExoPlayer's obfuscated UI internals, the default InMobi's; no app file uses them.)

import com.inmobi.media.v6_2;

import metadata.MarkableRequest;

            case 1:
                writePendingValue();
                return;
            case 2:
                ((com.google.android.exoplayer2.ui.b_2) target).e(false);
                return;
            default:
                v6_2.b((v6_2) target);
                return;

    // Takes the marked value and clears the mark, so that it is written only once.
    private void writePendingValue() {
        MarkableRequest request = (MarkableRequest) target;
        String value = null;
        boolean changed = false;
        // The check and the clear happen under one lock. The write happens outside it, so a value
        // marked meanwhile is written on a later run.
        synchronized (request.pendingValue) {
            if (request.pendingValue.isMarked()) {
                value = request.pendingValue.getReference();
                request.pendingValue.set(value, false);
                changed = true;
            }
        }
        if (changed) {
            request.store.write(request.key, value);
        }
    }
