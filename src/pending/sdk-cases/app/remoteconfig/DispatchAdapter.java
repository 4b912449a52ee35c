// Cases of app.remoteconfig.DispatchAdapter that serve only ad-SDK and library internals (BidMachine media3 and
// rendering, ExoPlayer analytics, remote-config placeholder matching), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (the first-commit class header; in the build the holder implements RxJava's Function for apply(), whose app
// case 5 stays there; the default case of apply() follows case 5; no app file uses these.)

import g20.ActionCallback;
import hg.EventOptions;
import hg.EventParams;
import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParamsKt;
import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.media3.common.FlagSet;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.utils.lazy.LazyValue;
import java.io.IOException;
import player.events.PlayerEventCallbacks;
import w5.EntryMapper;
import w5.MappedEntry;
import pi.Transformer;
import wg.ListenerNotifier;

public final class DispatchAdapter implements ConditionEvaluator.ConditionCallback, LazyValue, ListenerSet.IterationFinishedEvent, ListenerNotifier.Callback, ActionCallback, Transformer {
            default:
                EntryMapper mapper = (EntryMapper)this.target;
                MappedEntry entry = (MappedEntry)object;
                mapper.getClass();
                return entry;

    @Override
    public void invoke(Object object0, FlagSet flagSet) {
        SimpleBasePlayer.L((SimpleBasePlayer)this.target, (Player.Listener)object0, flagSet);
    }

    public DispatchAdapter(PlayerEventCallbacks.EventInfo eventInfo, EventParams params, EventOptions options, IOException error, boolean canceled) {
        this.type = 3;
        this.target = options;
    }

    @Override
    public void invoke(Object object) {
        EventOptions eventParams2 = (EventOptions)this.target;
        ((PlayerEventCallbacks) object).handleLoadData(eventParams2);
    }

    @Override
    public boolean matches(String key) {
        return ((PlaceholderResolver)this.target).matcher.matches(key);
    }

    @Override
    public Object get() {
        switch (this.type) {
            case 1:
                return InternalGAMAd.g((InternalGAMAd)this.target);
            default:
                return AdaptiveRenderingParamsKt.d((Rendering.Phase.ViewComponent.ViewComponentType)this.target);
        }
    }
