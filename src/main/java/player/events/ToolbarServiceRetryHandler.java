/*
 * Logs the outcome of retrying the toolbar service start, and offers a static helper that logs two
 * joined strings.
 */
package player.events;

import logging.Logger;

import common.ServiceStarter;

import toolbar.ToolbarManager;

public final class ToolbarServiceRetryHandler implements ServiceStarter.Callback {

  public static void appendAndReport(String prefix, String line, Logger log) {
    // Joins with no separator: prefix "a" and line "b" log "ab" at info level.
    log.info(new StringBuilder(prefix).append(line).toString());
  }

  public void onResult(boolean result) {
    // Logs for both outcomes, at info level even when the result is false.
    ToolbarManager.log.info("retryStartToolbarService, success: " + result);
  }
}
