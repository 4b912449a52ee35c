package browsermodel;

import android.content.Context;
import android.text.TextUtils;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * One browser tab as stored in the tab table: its page, title, and the tab that opened it.
 */
public final class TabEntry {
    public final long id;
    public String url;
    public String title;
    /** Id of the tab that opened this one as a new window, or 0 when the user opened it. */
    public final long openCount;
    public final long createTime;

    public TabEntry(long id, String url, String title, long openerTabId, long createTime) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.openCount = openerTabId;
        this.createTime = createTime;
    }

    /** The page title, else the url, else "New tab" for a tab that shows the home page. */
    public String getTitle(Context context) {
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return context.getString(R.string.new_tab);
    }
}
