/*
 * Holds the shared logger for remote-config setup messages.
 */
package app.remoteconfig;

import logging.Logger;

public final class RemoteConfigLogger
{
    public static final Logger logger = new Logger("FirebaseRemoteConfigProvider");
}
