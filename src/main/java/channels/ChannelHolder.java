package channels;

import java.util.LinkedHashMap;
import java.util.Map;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * The notification channels the app creates at start: channel id to the string id of its name.
 */
public final class ChannelHolder {
    public static final Map<String, Integer> channels = new LinkedHashMap<>();

    static {
        channels.put("toolbar", R.string.channel_name_toolbar);
        channels.put("optimization_reminder_important", R.string.channel_name_reminder);
    }

    private ChannelHolder() {
    }
}
