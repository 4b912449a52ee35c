// Stand-in for Firebase's legacy instance-id hook that FirebaseMessaging asks for a token first
// (firebase-messaging is not served here). FirebaseMessaging's stand-in has none (its field b is null).
package messagingtoken;

import com.google.android.gms.tasks.Task;

/**
 * A source of messaging registration tokens.
 */
public interface TokenSource {
    Task<String> getToken();
}
