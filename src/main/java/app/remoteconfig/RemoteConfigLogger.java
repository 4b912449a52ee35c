package app.remoteconfig;

import app.core.Logger;

public final class RemoteConfigLogger
{
    public static final Logger logger = new Logger("FirebaseRemoteConfigProvider");
}
