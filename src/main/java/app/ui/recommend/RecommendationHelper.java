/*
 * Holds the context and numeric source of a task-result screen that the card click listeners read,
 * and offers two static helpers: one draws a random subset of a list, and the other maps a source
 * number to the name sent in analytics events.
 */
package app.ui.recommend;

import android.content.Context;

import logging.Logger;

import java.util.ArrayList;
import java.util.Random;

public final class RecommendationHelper {
    public static final Logger LOG = Logger.create(RecommendationHelper.class);
    public final Context context;
    public final int source;

    public RecommendationHelper(Context context, int source, String resultTitle) {
        this.context = context;
        this.source = source;
    }

    // Removes up to count random entries from source and returns them.
    public static ArrayList pickRandomItems(int count, ArrayList source) {
        ArrayList result = new ArrayList();
        // When the list is larger than count, each pick is removed, so no entry is chosen twice
        // and source shrinks: 5 entries with count 2 give 2 picks and leave 3. Otherwise
        // everything is copied and source is left as it was. A count of zero or less returns an
        // empty list.
        if (source.size() > count) {
            Random random = new Random();
            for (int i = 0; i < count; i++) {
                int index = random.nextInt(source.size());
                result.add(source.get(index));
                source.remove(index);
            }
        } else {
            result.addAll(source);
        }
        return result;
    }

    /**
     * Sources 9 and 11 share "antivirus", and any number not listed, such as 3, becomes
     * "undefined_source".
     */
    public static String getSourceName(int type) {
        String value;
        switch (type) {
            case 4:
                value = "notification_cleaner";
                break;
            case 7:
                value = "similar_photos";
                break;
            case 1:
                value = "junk_clean";
                break;
            case 9:
            case 11:
                value = "antivirus";
                break;
            case 100:
                value = "main_ui";
                break;
            case 10:
                value = "empty_folder_cleaner";
                break;
            default:
                value = "undefined_source";
        }
        return value;
    }
}
