// Cases of player.events.ToolbarServiceRetryHandler that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim (from the first commit; trimmed from the holder earlier); they go back when that SDK code joins.
// Not compiled.
import util.FlagSet;
import util.ListenerSet;

public final class ToolbarServiceRetryHandler
    implements ListenerSet.FlaggedEvent, ResultHandler.Callback {

  public void invoke(Object listener, FlagSet flagSet) {
    PlayerEventCallbacks callbacks = (PlayerEventCallbacks) listener;
  }
