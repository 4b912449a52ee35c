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
 * Push messaging of the app: the token and the topic subscriptions. A failed unsubscription is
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
        LOG.debug("subscribeTopic: " + topic);
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnFailureListener(e -> LOG.error("Fail to subscribe topic " + topic, e));
    }

    public void unsubscribeTopic(String topic) {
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
