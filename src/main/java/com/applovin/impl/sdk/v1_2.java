/*
 * Runs kind 5 only: arg1 is the image URL and arg2 the destination file. The body is fetched over
 * HttpURLConnection into a sibling .tmp file, which is renamed onto the destination only after a
 * complete copy; any IOException deletes the .tmp file and is logged, and an opened connection is
 * disconnected in finally.
 */
package com.applovin.impl.sdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.appupdate.UpdateController;

/** Background tasks; kind 5 downloads the app-update title image from url into file. */
public final class v1_2 implements Runnable {
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public v1_2(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void run() {
        if (kind != 5)
            throw new IllegalArgumentException("Unknown kind " + kind);
        String url = (String) arg1;
        File file = (File) arg2;
        // Written to a temporary file first, so a broken download never leaves a partial image.
        File temp = new File(file.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Waits up to 15 s to connect and 30 s between reads; a timeout surfaces as an
            // IOException.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any final status other than 200, for example 404, becomes an IOException and takes
            // the cleanup path.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException("HTTP " + connection.getResponseCode());
            // Both streams close at the end of this block, before the rename.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1)
                    out.write(buffer, 0, n);
            }
            if (!temp.renameTo(file))
                throw new IOException("Cannot rename " + temp);
            UpdateController.logger.info("Image downloaded: " + file);
        } catch (IOException e) {
            temp.delete();
            UpdateController.logger.error("Failed to download image " + url, e);
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }
}
