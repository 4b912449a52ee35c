// Stand-in for Firebase Remote Config's config storage (firebase-config is not served here): one config
// container kept as a JSON file in the app's files folder.
package configcache;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.b_2;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes one container file.
 */
public final class ConfigStorageClient {
    public final Context context;
    public final String fileName;

    public ConfigStorageClient(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public synchronized void write(b_2 container) throws IOException {
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(container.c.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * @return the stored container, or null when there is none.
     */
    public synchronized b_2 read() throws IOException {
        byte[] bytes;
        try (FileInputStream in = context.openFileInput(fileName)) {
            bytes = new byte[in.available()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (FileNotFoundException e) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            b_2.a_2 builder = b_2.c();
            builder.a = json.getJSONObject("configs_key");
            return builder.a();
        } catch (JSONException e) {
            return null;
        }
    }
}
