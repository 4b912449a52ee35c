// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging is not served here).
// No push service can be reached from this host, so no token is ever issued: the token task fails as the
// SDK's does when the messaging service is unavailable. Topic subscriptions are recorded locally in m.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import messagingtoken.TokenSource;

/**
 * The process-wide messaging client: token requests and topic subscriptions.
 */
public final class FirebaseMessaging {

    /** The topics this install subscribed to. */
    public static a_2 m;

    private static FirebaseMessaging instance;

    /** The legacy instance-id token source; there is none here, so tokens are fetched through {@link #g}. */
    public final TokenSource b;

    /** Runs the token requests off the caller's thread. */
    public final Executor g;

    private FirebaseMessaging() {
        this.b = null;
        this.g = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Firebase-Messaging-Task");
            thread.setDaemon(true);
            return thread;
        });
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            m = new a_2();
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * Blocks until the messaging service issues a token. No such service exists here, so it always throws.
     */
    public String a() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    /** The registration token; the task fails with the IOException of {@link #a()}. */
    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        g.execute(() -> {
            try {
                source.setResult(a());
            } catch (IOException e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /** Records the subscription; a "/topics/" prefix is dropped as the SDK does. */
    public Task<Void> subscribeToTopic(String topic) {
        if (topic != null && topic.startsWith("/topics/")) {
            topic = topic.substring("/topics/".length());
        }
        m.add(topic);
        return Tasks.forResult(null);
    }

    /** Drops the subscription; a "/topics/" prefix is dropped as in {@link #subscribeToTopic}. */
    public Task<Void> unsubscribeFromTopic(String topic) {
        if (topic != null && topic.startsWith("/topics/")) {
            topic = topic.substring("/topics/".length());
        }
        m.remove(topic);
        return Tasks.forResult(null);
    }
}
