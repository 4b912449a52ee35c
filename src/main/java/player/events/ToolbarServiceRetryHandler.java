package player.events;

import logging.Logger;

import common.ServiceStarter;

import toolbar.ToolbarManager;

import util.FlagSet;
import util.ListenerSet;

public final class ToolbarServiceRetryHandler
    implements ListenerSet.FlaggedEvent, ServiceStarter.Callback {

  /**
   * Joins prefix and line with no separator, so "a" and "b" log "ab".
   */
  public static void appendAndReport(String prefix, String line, Logger log) {
    log.info(new StringBuilder(prefix).append(line).toString());
  }

  public void invoke(Object listener, FlagSet flagSet) {
    PlayerEventCallbacks callbacks = (PlayerEventCallbacks) listener;
  }

  /**
   * Logs the retry outcome whether or not it succeeded.
   */
  public void onResult(boolean result) {
    ToolbarManager.log.info("retryStartToolbarService, success: " + result);
  }
}
