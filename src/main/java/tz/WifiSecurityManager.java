package tz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.net.ssl.SSLException;

import logging.Logger;

import model.WhiteListItem;

/**
 * The Wi-Fi security checks and the whitelist of trusted networks. The checks block (they run on
 * a worker thread). The probe targets are settings: the system properties
 * wifisecurity.netaccess.url, wifisecurity.sslstrip.url and wifisecurity.sslsplit.url, read into
 * the fields of the same names, point them at other servers (runs and tests use ones on this
 * machine).
 */
public final class WifiSecurityManager {
    public static final Logger LOG = new Logger("WifiSecurityManager");
    public static final int TIMEOUT_MS = 5000;
    @SuppressLint("StaticFieldLeak")
    public static volatile WifiSecurityManager instance;

    /** Answers 204 when the network reaches the internet. */
    public static volatile String netAccessUrl =
            System.getProperty("wifisecurity.netaccess.url", "http://connectivitycheck.gstatic.com/generate_204");
    /** A plain-HTTP address whose server redirects to HTTPS. */
    public static volatile String sslStripUrl =
            System.getProperty("wifisecurity.sslstrip.url", "http://github.com/");
    /** An HTTPS address with a certificate that the device trusts. */
    public static volatile String sslSplitUrl =
            System.getProperty("wifisecurity.sslsplit.url", "https://www.gstatic.com/generate_204");

    public final Context context;
    public final WifiManager wifiManager;
    public final SharedPreferences prefs;

    private WifiSecurityManager(Context context) {
        this.context = context.getApplicationContext();
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        this.prefs = this.context.getSharedPreferences("wifi_security", Context.MODE_PRIVATE);
    }

    public static WifiSecurityManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WifiSecurityManager.class) {
                if (instance == null) {
                    instance = new WifiSecurityManager(context);
                }
            }
        }
        return instance;
    }

    public boolean isWifiEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    public boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The connected network's name, or null when the system does not tell it. */
    public String getConnectedSsid() {
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return null;
        }
        String ssid = info.getSSID().replace("\"", "");
        return ssid.isEmpty() ? null : ssid;
    }

    // The whitelist

    public synchronized ArrayList<WhiteListItem> getWhiteList() {
        ArrayList<WhiteListItem> items = new ArrayList<>();
        for (String name : new TreeSet<>(prefs.getStringSet("white_list", Collections.<String>emptySet()))) {
            items.add(new WhiteListItem(name));
        }
        return items;
    }

    public synchronized boolean isWhiteListed(String ssid) {
        return ssid != null && prefs.getStringSet("white_list", Collections.<String>emptySet()).contains(ssid);
    }

    public synchronized boolean addToWhiteList(WhiteListItem item) {
        Set<String> names = new HashSet<>(prefs.getStringSet("white_list", Collections.<String>emptySet()));
        boolean added = names.add(item.name);
        prefs.edit().putStringSet("white_list", names).apply();
        return added;
    }

    public synchronized boolean removeFromWhiteList(WhiteListItem item) {
        Set<String> names = new HashSet<>(prefs.getStringSet("white_list", Collections.<String>emptySet()));
        boolean removed = names.remove(item.name);
        prefs.edit().putStringSet("white_list", names).apply();
        return removed;
    }

    public synchronized void clearWhiteList() {
        prefs.edit().remove("white_list").apply();
    }

    /** Networks that could be trusted: the connected one and those in range, not yet trusted. */
    public ArrayList<WhiteListItem> getAlternativeList() {
        TreeSet<String> names = new TreeSet<>();
        String connected = getConnectedSsid();
        if (connected != null) {
            names.add(connected);
        }
        for (ScanResult result : getScanResults()) {
            if (!TextUtils.isEmpty(result.SSID)) {
                names.add(result.SSID);
            }
        }
        ArrayList<WhiteListItem> items = new ArrayList<>();
        for (String name : names) {
            if (!isWhiteListed(name)) {
                items.add(new WhiteListItem(name));
            }
        }
        return items;
    }

    private List<ScanResult> getScanResults() {
        try {
            List<ScanResult> results = wifiManager == null ? null : wifiManager.getScanResults();
            return results == null ? Collections.<ScanResult>emptyList() : results;
        } catch (SecurityException e) {
            LOG.warn("No permission for scan results: " + e);
            return Collections.emptyList();
        }
    }

    // The checks

    /** An open or WEP network; a network that is not in the scan results counts as safe. */
    public boolean isWeakAuthentication(String ssid) {
        if (ssid == null) {
            return false;
        }
        for (ScanResult result : getScanResults()) {
            if (ssid.equals(result.SSID)) {
                return isWeakCapabilities(result.capabilities);
            }
        }
        return false;
    }

    public static boolean isWeakCapabilities(String capabilities) {
        String caps = capabilities == null ? "" : capabilities;
        if (caps.contains("WEP")) {
            return true;
        }
        return !(caps.contains("WPA") || caps.contains("RSN") || caps.contains("SAE") || caps.contains("EAP"));
    }

    /** Whether the network reaches the internet: the probe must answer 204. */
    public boolean hasNetAccess() {
        HttpURLConnection connection = null;
        try {
            connection = open(netAccessUrl);
            return connection.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT;
        } catch (IOException e) {
            LOG.info("Net access probe failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Whether something on the network keeps a plain-HTTP page from redirecting to HTTPS. A probe
     * that gets no answer tells nothing, so it counts as no strip.
     */
    public boolean isSslStripped() {
        HttpURLConnection connection = null;
        try {
            connection = open(sslStripUrl);
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            return !(code >= 300 && code < 400 && location != null && location.startsWith("https://"));
        } catch (IOException e) {
            LOG.info("SSL strip probe failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Whether the HTTPS probe meets a certificate or TLS answer that the device does not trust. */
    public boolean isSslSplit() {
        HttpURLConnection connection = null;
        try {
            connection = open(sslSplitUrl);
            connection.getResponseCode();
            return false;
        } catch (SSLException e) {
            LOG.warn("SSL split suspected: " + e);
            return true;
        } catch (IOException e) {
            LOG.info("SSL split probe failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setUseCaches(false);
        return connection;
    }
}
