// Stand-in for Firebase Performance Monitoring's SessionManager (firebase-perf is not served here):
// the perf session of this process, one random id per process, which each Trace records when it starts.
package com.google.firebase.perf.session;

import java.util.UUID;

/**
 * Holds the perf session id of this process.
 */
public final class SessionManager {
    private static final SessionManager instance = new SessionManager();

    private final String sessionId = UUID.randomUUID().toString().replace("-", "");

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }

    public String sessionId() {
        return sessionId;
    }
}
