// Cases of app.listeners2.AdTaskHolder that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (the holder also implements LazyValue and Executable, the bidmachine interfaces these two methods serve)

import io.bidmachine.AdRequest;
import io.bidmachine.util.Executable;
import io.bidmachine.utils.lazy.LazyValue;

    @Override
    public final void execute(Object obj) {
        io.bidmachine.rendering.internal.controller.b_2.p((io.bidmachine.rendering.internal.controller.b_2) target, (io.bidmachine.rendering.internal.controller.e_2) obj);
    }

    @Override
    public final Object get() {
        // Only kind 1 is special; every other value takes the default branch, so target must match
        // the chosen branch.
        switch (kind) {
            case 1:
                return AdRequest.f((io.bidmachine.h_2) target);
            default:
                return io.bidmachine.ads.networks.gam_dynamic.i0_2.g((io.bidmachine.ads.networks.gam_dynamic.i0_2) target);
        }
    }
