package push;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

import prefs.ConfigStore;

/**
 * Push state kept in the "push_profile" preferences: the token and the topics whose
 * unsubscription failed and must be retried.
 */
public final class PushProfile {
    public static final ConfigStore CONFIG_STORE = new ConfigStore("push_profile");

    private PushProfile() {
    }

    public static ArrayList<String> getFailedTopics(Context context) {
        String joined = CONFIG_STORE.getString(context, "failed_unsubscribe_topics", "");
        ArrayList<String> topics = new ArrayList<>();
        if (!TextUtils.isEmpty(joined)) {
            topics.addAll(Arrays.asList(joined.split(",", -1)));
        }
        return topics;
    }

    public static void saveFailedTopics(Context context, ArrayList<String> topics) {
        CONFIG_STORE.putString(context, "failed_unsubscribe_topics", TextUtils.join(",", topics));
    }
}
