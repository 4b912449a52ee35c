package themecolor;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.core.content.ContextCompat;

import fancysecurity.clean.battery.phonemaster.R;

import indexevent.IndexColorChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The main screen's theme colour, which follows the home page shown: the antivirus page's or the
 * junk clean page's colour. A page change posts IndexColorChangedEvent.
 */
public final class ThemeColorManager {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    @SuppressLint("StaticFieldLeak")
    private static volatile ThemeColorManager instance;

    public final Context context;
    public volatile int currentColor;
    public volatile IndexColorChangedEvent.Page currentPage = IndexColorChangedEvent.Page.Antivirus;

    private ThemeColorManager(Context context) {
        this.context = context.getApplicationContext();
        this.currentColor = getAntivirusColor();
    }

    public static ThemeColorManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ThemeColorManager.class) {
                if (instance == null) {
                    instance = new ThemeColorManager(context);
                }
            }
        }
        return instance;
    }

    public int getColor() {
        return currentColor;
    }

    /** Red until antivirus has been entered once, blue after. */
    public int getAntivirusColor() {
        boolean entered = context.getSharedPreferences("antivirus", Context.MODE_PRIVATE)
                .getBoolean("has_entered_antivirus", false);
        return ContextCompat.getColor(context, entered ? R.color.main_blue : R.color.main_red);
    }

    /** Blue while junk was cleaned within a day, orange after. */
    public int getJunkCleanColor(Context context) {
        long last = context.getSharedPreferences("junk_clean", Context.MODE_PRIVATE).getLong("last_clean_junk_time", 0L);
        long elapsed = System.currentTimeMillis() - last;
        return ContextCompat.getColor(context, elapsed >= 0 && elapsed < DAY ? R.color.main_blue : R.color.main_orange);
    }

    public void setCurrentPage(IndexColorChangedEvent.Page page) {
        currentPage = page;
        EventBus.getDefault().post(new IndexColorChangedEvent(page));
    }
}
