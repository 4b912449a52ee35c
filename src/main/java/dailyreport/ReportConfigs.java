/*
 * Reads the "com_DailyReport" entry from RemoteConfigManager2 as a ConfigObject, with null as the
 * fallback.
 */
package dailyreport;

import app.remoteconfig.ConfigKey;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfigManager2;

public final class ReportConfigs {


    public static ConfigObject getDailyReportConfig()
    {
        ConfigKey configKey = new ConfigKey("com_DailyReport");
        return RemoteConfigManager2.getInstance().getRawJsonObject(configKey, null);
    }
}
