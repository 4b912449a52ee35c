/*
 * Writes long messages to Android's Log in bounded chunks. Also builds per-tab File paths under
 * the app's external files directory in a secure_browser folder, one for thumbnails and one for
 * back/forward records.
 */
package app.components;

import android.content.Context;
import android.util.Log;

import delegate.DelegateConfig;
import com.applovin.impl.u9_2;

import fancy.lib.application.ApplicationDelegateManager;
import printing.LogPrinter;

import java.io.File;

public final class SessionLoggerProvider implements LogPrinter {

    /**
     * Prints the message in chunks of at most 4000 characters, splitting at line breaks where possible.
     */
    @Override
    public final void println(int priority, String tag, String message) {
        int length = message.length();
        int start = 0;
        while (start < length) {
            // Each newline at the start of a chunk is consumed here, so no printed chunk begins
            // with a newline and blank lines are never printed.
            if (message.charAt(start) == '\n') {
                start++;
            } else {
                // The cut is at most 4000 characters past start. If it lands mid-line, the loop
                // moves it back to the last newline after start; with no such newline the chunk is
                // cut hard. Example: 9000 chars without newlines print as 0–4000, 4000–8000,
                // 8000–9000. A newline at 3500 makes the first chunk 0–3500, and the next starts
                // at 3501.
                int min = Math.min(4000 + start, length);
                if (min != message.length() && message.charAt(min) != '\n') {
                    // pos never goes down to start, so min stays above start and every chunk holds
                    // at least one character.
                    for (int pos = min - 1; start < pos; pos--) {
                        if (message.charAt(pos) == '\n') {
                            min = pos;
                            break;
                        }
                    }
                }
                Log.println(priority, tag, message.substring(start, min));
                start = min;
            }
        }
    }

    /**
     * getExternalFilesDir can return null when external storage is unavailable, in which case the
     * File parent is null and the path becomes relative. No directory is created here.
     */
    public static File getTabThumbnailFile(Context context, long id) {

        File directory = new File(new File(context.getExternalFilesDir(null), "secure_browser"), "tab_thumbnail");
        directory = new File(directory, com.applovin.impl.sdk.nativeAd.d_2.c(id, "tab_"));

        return directory;
    }

    public static String getFancySecurityPath(String name) {
        StringBuilder builder = new StringBuilder("FancySecurity");
        DelegateConfig appConfig = ApplicationDelegateManager.instance.delegate;
        String separator = File.separator;
        return u9_2.c(builder, separator, "FancyBrowser", separator, name);
    }

    /**
     * Same layout as the thumbnail file but under tab_webview_back_forward_record, so both files
     * for one id share the same per-tab name.
     */
    public static File getTabBackForwardRecordFile(Context context, long id) {

        File directory = new File(new File(context.getExternalFilesDir(null), "secure_browser"), "tab_webview_back_forward_record");
        directory = new File(directory, com.applovin.impl.sdk.nativeAd.d_2.c(id, "tab_"));

        return directory;
    }
}
