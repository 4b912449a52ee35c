package push;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Locale;

import appdelegate.ConfigCallback;
import appdelegate.ConfigListener;

import logging.Logger;

/**
 * Push messaging of the app: the token and the topic subscriptions. Topic changes asked for before
 * the first token result are queued and sent then (subscribeReady). A failed unsubscription is
 * kept in PushProfile and retried with the next token result.
 */
public final class PushManager {
    public static final Logger LOG = new Logger("PushManager");
    @SuppressLint("StaticFieldLeak")
    private static volatile PushManager instance;

    /** The app's push configuration, set at start. */
    public static volatile ConfigCallback callback;
    public static volatile ConfigListener listener;

    public final Context context;

    /** Set once the token request has completed; until then topic changes wait in the lists below. */
    public volatile boolean subscribeReady;
    public final ArrayList<String> pendingSubscribeTopics = new ArrayList<>();
    public final ArrayList<String> pendingUnsubscribeTopics = new ArrayList<>();

    private PushManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager(context);
                }
            }
        }
        return instance;
    }

    public void saveToken(String token) {
        PushProfile.CONFIG_STORE.putString(context, "push_token", token);
    }

    public void subscribeTopic(String topic) {
        if (!subscribeReady) {
            LOG.debug("Subscribe later: " + topic);
            pendingSubscribeTopics.add(topic);
            return;
        }
        doSubscribe(topic);
    }

    public static void doSubscribe(String topic) {
        LOG.debug("subscribeTopic: " + topic);
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnFailureListener(e -> LOG.error("Fail to subscribe topic " + topic, e));
    }

    public void unsubscribeTopic(String topic) {
        if (!subscribeReady) {
            LOG.debug("Unsubscribe later: " + topic);
            pendingUnsubscribeTopics.add(topic);
            return;
        }
        doUnsubscribe(topic);
    }

    public void doUnsubscribe(String topic) {
        LOG.debug("unsubscribeTopic: " + topic);
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnSuccessListener(unused -> {
                    ArrayList<String> failed = PushProfile.getFailedTopics(context);
                    if (failed.remove(topic)) {
                        PushProfile.saveFailedTopics(context, failed);
                    }
                })
                .addOnFailureListener(e -> {
                    ArrayList<String> failed = PushProfile.getFailedTopics(context);
                    if (!failed.contains(topic)) {
                        failed.add(topic);
                        PushProfile.saveFailedTopics(context, failed);
                    }
                });
    }

    /** Pro users get the "license" topic, others lose it. */
    public void setProUser(boolean pro) {
        if (pro) {
            subscribeTopic("license");
        } else {
            unsubscribeTopic("license");
        }
    }

    /** The device locale as language_COUNTRY, e.g. en_US. */
    public String getLocaleId() {
        Locale locale = Locale.getDefault();
        return locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "_" + locale.getCountry();
    }
}
