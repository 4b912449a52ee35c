/*
 * Prepares the app process when Android starts it. attachBaseContext runs first: it sets up
 * MultiDex on VMs that lack native support, pairs a long list of classes with string identifiers
 * through Logger.register, and creates the shared ApplicationDelegateManager that it stores in
 * delegateManager. onCreate then reads that manager to set up StrictMode in debug builds,
 * Bootstrap, Firebase and Crashlytics, the LogManager options, the default EventBus and the
 * logging facade. Last, it works out the current process name, and only the main process runs the
 * manager's init and sends a start event. getLocale picks the UI locale from a saved language
 * setting.
 */
package fancy.security;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import locale.LocaleUtils;
import utils.StreamUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionGuideActivity;

import fancy.lib.antivirus.ui.presenter.AntivirusAppsPresenter;
import fancy.lib.antivirus.ui.presenter.AntivirusIgnoreListMainPresenter;
import fancy.lib.antivirus.ui.presenter.AntivirusMainPresenter;
import fancy.lib.application.ApplicationDelegateManager;
import fancy.lib.applock.business.lockingscreen.FingerprintActivity;
import fancy.lib.applock.config.ConfigChangeController;
import fancy.lib.applock.service.AppLockMonitorService;
import fancy.lib.applock.service.CleanLockedAppDBJobIntentService;
import fancy.lib.applock.ui.activity.AddAppLockActivity;
import fancy.lib.applock.ui.activity.AppLockMainActivity;
import fancy.lib.applock.ui.activity.AppLockSecureBaseActivity;
import fancy.lib.applock.ui.activity.BreakInAlertListActivity;
import fancy.lib.applock.ui.activity.ChooseLockPinActivity;
import fancy.lib.applock.ui.activity.ConfirmLockActivity;
import fancy.lib.applock.ui.activity.InitAppLockActivity;
import fancy.lib.applock.ui.presenter.DisguiseLockPresenter;
import fancy.lib.applock.ui.view.PatternLockViewFixed;
import fancy.lib.appmanager.ui.presenter.AppManagerPresenter;
import fancy.lib.bigfiles.ui.presenter.ScanBigFilesPresenter;
import fancy.lib.clipboardmanager.ui.presenter.ClipboardManagerPresenter;
import fancy.lib.common.taskresult.view.AdsCardView;
import fancy.lib.common.ui.activity.BaseScanActivity;
import fancy.lib.common.ui.activity.PerformCleanActivity;
import fancy.lib.common.utils.ShortcutUtil;
import fancy.lib.duplicatefiles.ui.presenter.DuplicateFilesMainPresenter;
import fancy.lib.emptyfolder.ui.activity.sd.EFCBaseWithProfileIdActivity;
import fancy.lib.emptyfolder.ui.presenter.EmptyFolderMainPresenter;
import fancy.lib.gameassistant.ui.activity.AddGameActivity;
import fancy.lib.gameassistant.ui.activity.RemoveGameActivity;
import fancy.lib.gameassistant.ui.presenter.AddGamePresenter;
import fancy.lib.gameassistant.ui.presenter.GameAssistantMainPresenter;
import fancy.lib.gameassistant.ui.presenter.RemoveGamePresenter;
import fancy.lib.junkclean.service.CleanPackageToNameDBJobIntentService;
import fancy.lib.junkclean.ui.presenter.JunkCleanDeveloperPresenter;
import fancy.lib.junkclean.ui.presenter.PrepareScanJunkPresenter;
import fancy.lib.junkclean.ui.presenter.ScanJunkPresenter;
import fancy.lib.main.ui.presenter.AdvancedPresenter;
import fancy.lib.main.ui.presenter.EntryPresenter;
import fancy.lib.networktraffic.ui.presenter.NetworkTrafficMainPresenter;
import fancy.lib.notificationclean.ui.presenter.TelsaRaMainPresenter;
import fancy.lib.notificationclean.ui.presenter.TelsaRaSettingsPresenter;
import fancy.lib.securebrowser.ui.presenter.WebBrowserDownloadsPresenter;
import fancy.lib.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;
import fancy.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;
import fancy.lib.similarphoto.service.CleanPhotoRecycleBinJobIntentService;
import fancy.lib.similarphoto.ui.presenter.PhotoRecycleBinPresenter;
import fancy.lib.similarphoto.ui.presenter.SimilarPhotoMainPresenter;
import fancy.lib.whatsappcleaner.ui.activity.FileRecycleBinActivity;
import fancy.lib.whatsappcleaner.ui.presenter.FileRecycleBinPresenter;
import fancy.lib.whatsappcleaner.ui.presenter.WhatsAppCleanerJunkMessagePresenter;
import fancy.lib.whatsappcleaner.ui.service.CleanFileRecycleBinJobIntentService;
import fancy.security.ui.presenter.HomePresenter;
import fancy.security.ui.presenter.MainPresenter;
import fancy.security.ui.presenter.ToolsPresenter;

import utils.BitmapUtils;
import core.ConfigSettings;
import core.PrefsStore;

import options.InitOptions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import base.BaseApplication;
import base.FetchSettings;
import base.LogManager;
import logging.Logger;

import tool.ToolComponent;

import multidex.MultiDex;

import junkscan.ScanTask;

import adsetup.Registrar;

import ads.AdManager;
import ads.LocalizedKey;

import junkworker.Worker;

import uiutil.ContentUpdateLambda;

import app.taskresult.BaseTaskResultCardView;

import delegate.AppDelegate;
import eventindex.AppEventBusIndex;
import eventbus.EventBus;
import eventbus.EventBusBuilder;
import eventbus.EventBusException;
import subscriber.SubscriberListener;
import counter.CountRange;
import app.monitor.TemperatureUnitProvider;
import bootstrap.Bootstrap;
import logging.LogConfig;
import logging.LogFacade;
import logging.LogWriter;
import printing.LogPrinter;
import logsupport.DefaultLogPrinter;
import logsupport.PrinterGroup;
import logplatform.LogPlatform;
import modules.AdsModule;
import app.ads.AppInitTask;
import analytics.AnalyticsTracker;
import notifyclean.ComponentManager;
import applock.AppLockManager;
import app.applock.core.LockPasswordHelper;
import gameboost.GameBoostResources;
import app.clipboard.ClipboardMonitor;
import evmelin.EvmeLinDao;
import items.ListItem;
import applockmodel.ScanItem;

/**
 * Android calls attachBaseContext before onCreate, and this class depends on that order: onCreate
 * dereferences the delegateManager field with no null check.
 */
public class MainApplication extends BaseApplication {
    /**
     * Set in attachBaseContext to the process-wide ApplicationDelegateManager.instance. onCreate
     * reads the delegate, application and modules from it.
     */
    public ApplicationDelegateManager delegateManager;

    @Override
    public final Locale getLocale(Context context) {
        String language = null;
        SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // The language stays null when no preferences object is returned, so toLocale still runs
        // rather than this method failing.
        if (sharedPreferences != null) {
            language = sharedPreferences.getString("language", null);
        }
        return LocaleUtils.toLocale(language);
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.i("MultiDex", "Installing application");
        // On VMs that report built-in multidex support, the manual install is skipped entirely and
        // only a log line is written.
        if (MultiDex.IS_VM_MULTIDEX_CAPABLE) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    // getApplicationInfo can throw on a test Context. That case is caught here and
                    // treated as "no info", so patching is skipped without aborting startup.
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                } else {
                    // Passes the APK path (sourceDir) and the app's data directory (dataDir) as
                    // File objects.
                    MultiDex.b(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
                    Log.i("MultiDex", "install done");
                }
            } catch (Exception e) {
                // Any other exception from the install is logged and rethrown as a
                // RuntimeException carrying the original message. This stops application startup
                // instead of continuing with classes that may be missing.
                Log.e("MultiDex", "MultiDex installation failure", e);
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }

        // Register classes with their identifiers
        Logger.register(ToolsPresenter.class, "330000082C3704021C0A0A2B0204");
        // Each call pairs a class literal with a hex-character identifier string. The strings
        // differ in length, and the calls run in sequence on the thread that attaches the context.
        Logger.register(MainPresenter.class, "2A0E060A0F1513140A01103A15");
        Logger.register(HomePresenter.class, "22011B16263704021C0A0A2B0204");
        Logger.register(app.home.ui.HomeFragment.class, "2F00020119151700020A0A2B");

        // The AppDelegate is built around a fresh AppEventBusIndex. onCreate later adds
        // manager.delegate.eventBusIndex to the EventBus builder, so the delegate is the route by
        // which an index reaches the bus.
        AppDelegate appDelegate = new AppDelegate(new AppEventBusIndex());
        // Double-checked locking: the unsynchronized check avoids the lock once the instance
        // exists, and the second check inside the lock stops two threads from both creating one.
        // If an instance already exists, the appDelegate built above is not used, and the existing
        // manager with its own delegate is kept.
        if (ApplicationDelegateManager.instance == null) {
            synchronized (ApplicationDelegateManager.class) {
                if (ApplicationDelegateManager.instance == null) {
                    ApplicationDelegateManager.instance = new ApplicationDelegateManager(this, appDelegate);
                }
            }
        }
        // Copies the singleton into the instance field so onCreate can read it without touching
        // the static again.
        delegateManager = ApplicationDelegateManager.instance;

        // Registration continues for settings, preferences and logging classes. Like the calls
        // above, each one binds a class to its identifier before onCreate starts any of these
        // subsystems.
        Logger.register(ConfigSettings.class, "37060103");
        Logger.register(PrefsStore.class, "341B1D0D31002313060317");
        Logger.register(FetchSettings.class, "33071D013E0326080003303E141D142A17013C1202081D");
        Logger.register(LogManager.class, "3307060A342404061C070826131F041C");
        Logger.register(RuntimePermissionGuideActivity.class, "351A0110360A13370A1D093614050E0001232A0E12022E0C1036111F1316");
        Logger.register(permission.PermissionGuideHelper.class, "351A0110360A13370A1D093614050E00012C3A0B06021D");

        Logger.register(ContentUpdateLambda.class, "2A061A0D0F02040A061C17360818321B0608");
        Logger.register(uiutil.ViewHelper.class, "3106190B0F02040A061C17360818321B0608");

        Logger.register(LocalizedKey.class, "370A0100360911260B1C");
        Logger.register(AdManager.class, "260B1C");
        Logger.register(adcallback.AdCallbackHelper.class, "2A0E17253B2A1303060E10360818");
        Logger.register(Registrar.class, "260B020B3D26122A0A0B0D3E131F0801");

        Logger.register(ToolComponent.class, "2D1A010F1C0B130601210B2B0E100E0C0E10360818350A020D31033F130A02");
        Logger.register(toolscan.ScanComponent.class, "29001B0D390E15061B060B3135130A0601003A153508011B16300B1A021D");
        Logger.register(toolclean.CleanComponent.class, "370A1D093614050E0001293E0917000A1D27300902150003083A15");

        // Empty Folder
        Logger.register(EmptyFolderMainPresenter.class, "22021F102621190B0B0A1612061F093F1D012C0218130A1D");
        // Same pattern for the empty-folder screens and the shared task-result card view. Only
        // class literals and strings are passed, so no instances are created here.
        Logger.register(EFCBaseWithProfileIdActivity.class, "22292C263E141330061B0C0F151901060301160337041B061236130F");
        Logger.register(BaseTaskResultCardView.class, "22021F102621190B0B0A160C041709010A16");

        // Junk Clean
        Logger.register(junksettings.SettingsHelper.class, "210601001A0A061316290B330313152E1C1D310422061C04");
        // The junk-clean group registers presenters, a JobIntentService, rule and scanner classes,
        // and storage helpers. All of them are bound before onCreate runs.
        Logger.register(junk.util.JunkCleanUtil.class, "2D1A010F1C0B1306013A10360B");
        Logger.register(CleanPackageToNameDBJobIntentService.class, "24030A0531371704040E033A3319290E02011B253C080D260A2B0218133C0A16290E1502");
        Logger.register(ScanJunkPresenter.class, "340C0E0A1512180C3F1D012C0218130A1D");
        Logger.register(PrepareScanJunkPresenter.class, "371D0A143E1513340C0E0A1512180C3F1D012C0218130A1D");
        Logger.register(JunkCleanDeveloperPresenter.class, "2D1A010F1C0B1306012B0129021A081F0A160F1513140A01103A15");
        Logger.register(Worker.class, "2D1A010F2C2612061F1B012D");
        Logger.register(junkrules.CacheCleaner.class, "260B2511310C25040E010A3A15");
        Logger.register(junkrules.JunkRule.class, "370E0C0F3E0013240E0C0C3A341506012205310611021D");
        Logger.register(junkrules.JunkScanner.class, "240E0C0C3A2D0309043C073E0918021D");
        Logger.register(junkrules.JunkRecord.class, "2A001D011512180C3C0C0531091315");
        Logger.register(junkrules.JunkFolder.class, "261F042E2A091D340C0E0A310204");
        Logger.register(junkscan.TaskFeature.class, "2D1A010F1C0B1306010A16");
        Logger.register(junkscan.ApkTask.class, "2D1A010F190E18030A1D");
        Logger.register(junkscan.ResourceCleaner.class, "2D1A010F0F0602130A1D0A1C0818131D0008330204");
        Logger.register(ScanTask.class, "2D1A010F190E18030A1D3336131E081A1B343E1302021D01");
        Logger.register(junkscan.ScanHelper.class, "2D1A010F190E18030A1D3336131E370E1B103A1518");
        Logger.register(storage.StorageItem.class, "24030A0531331714042E17260915330E1C0F");
        Logger.register(storage.StorageScanner.class, "24030A0531221B171B1622300B12021D1C252C1E18043B0E1734");
        Logger.register(storage.StorageUtils.class, "340C0E0A1E1706290E02010B06050C");
        Logger.register(junkscan.JunkHelper.class, "2D1A010F190E18032D16343E1302021D01303E141D");
        Logger.register(junkscan.JunkTask.class, "370E0C0F3E00133300210532023508011B16300B1A021D");
        Logger.register(junkscan.JunkScanCallback.class, "2D1A010F1C0B1306013F053C0C17000A2A123A09022B061C103A091315");

        // Main
        Logger.register(AdvancedPresenter.class, "260B1905310413033F1D012C0218130A1D");
        Logger.register(EntryPresenter.class, "22011B16263704021C0A0A2B0204");

        Logger.register(timer.TimerUtil.class, "341B00163E0013321B0608");
        Logger.register(notifyutil.NotificationUtil.class, "241F1A27300902150003083A15");
        Logger.register(theme.ThemeManager.class, "330E0D203E08");
        Logger.register(WebBrowserDownloadsPresenter.class, "300A0D262D0801140A1D203010180B000E002C3704021C0A0A2B0204");
        Logger.register(WebBrowserEditUrlPresenter.class, "300A0D262D0801140A1D213B0E02321D03342D020502011B012D");
        Logger.register(WebBrowserTabPresenter.class, "300A0D262D0801140A1D303E0526150A1C0131131315");
        Logger.register(bookmark.BookmarkStore.class, "210E192D3C0818240001102D081A0B0A1D");
        Logger.register(bookmark.DownloadManager2.class, "2300180A330817032C000A2B15190B030A16");
        Logger.register(bookmark.BookmarkManager.class, "2500000F3206040C2C000A2B15190B030A16");

        // The registrations continue group by group, for photo, network traffic, notification,
        // monitoring, clean-result, recycle-bin, toolbar, app lock, game, clipboard, big-file,
        // duplicate, antivirus and app-manager classes. Every call still takes one class and one
        // string.
        Logger.register(CleanPhotoRecycleBinJobIntentService.class, "24030A0531371E081B00363A040F04030A2636093C080D260A2B0218133C0A16290E1502");
        Logger.register(PhotoRecycleBinPresenter.class, "3707001030351304160C083A251F093F1D012C0218130A1D");
        Logger.register(SimilarPhotoMainPresenter.class, "3406020D33060437070010302A170E013F163A1413091B0A16");
        Logger.register(photo.PhotoHelper.class, "3406020D330604370700103014300E010B012D");
        Logger.register(photo.PhotoDeleter.class, "3707001030351304160C083A251F092C000A2B15190B030A16");
        Logger.register(deepscan.DeepScanner.class, "250E1B103A150F2A00010D2B0804240001102D081A0B0A1D");
        Logger.register(image.ImageTask.class, "261F1F302D061001060C372A0A1B061D16");

        Logger.register(NetworkTrafficMainPresenter.class, "290A1B1330151D331D0E02390E152A0E060A0F1513140A01103A15");
        Logger.register(trafficstore.TrafficStore.class, "290A1B1330151D331D0E02390E15260B0E142B0204");
        Logger.register(traffic.TrafficHelper.class, "290A1B1330151D331D0E02390E152A0E0105380204");
        Logger.register(traffic.TrafficCleaner.class, "290A1B1330151D331D0E02390E15240001102D081A0B0A1D");

        Logger.register(notifysettings.NotificationSettings.class, "2D1A010F1108020E0906073E131F0801260A3908320600");
        Logger.register(notifyhelper.NotificationHelper.class, "29001B0D390E15061B060B31241A020E012836140202010A16");
        Logger.register(TelsaRaMainPresenter.class, "29001B0D390E15061B060B31241A020E01293E0E18371D0A173A0902021D");
        Logger.register(TelsaRaSettingsPresenter.class, "29001B0D390E15061B060B31241A020E01373A13020E0108170F1513140A01103A15");
        Logger.register(notifyview.TelsaRaView.class, "350A0C1D3C0B1315390601282E0202023B0B2A041E2F0A03143A15");
        Logger.register(notifyclean.NotificationCleaner.class, "29001B0D390E15061B060B31241A020E01283006122A0E0105380204");
        Logger.register(notifyclean.NotificationStore.class, "29001B0D390E15061B060B312615040A1C1717021A170A1D");
        Logger.register(ComponentManager.class, "29001B0D390E15061B060B31241A020E0127300902150003083A15");

        Logger.register(monitor.ForegroundWatcher.class, "2A0A0B0D3E3402081D0A2C3A0B06021D");
        Logger.register(history.BrowserHistory.class, "370E0C0F3E001333002105320222060D03011B0619");
        Logger.register(monitor.UsageWatcher.class, "290E1B0D29023A0E0D270133171315");
        Logger.register(counter.TimeCounter.class, "25061B093E17220800030F3613");
        Logger.register(CountRange.class, "261F1F312B0E1A14");
        Logger.register(ShortcutUtil.class, "340700162B0403133A1B0D33");
        Logger.register(counter.RangeHelper.class, "250E1B103A150F321B06082C");
        Logger.register(app.holder.CacheHolder.class, "3307060A342620240001102D081A0B0A1D");
        Logger.register(cache.CacheManager.class, "3307060A342620261F06");
        Logger.register(thumbnail.ThumbnailCache.class, "3323390D2D1205340C0E0A310204");
        Logger.register(color.ColorUtils.class, "31061D112C341506012C0B311304080303012D");
        Logger.register(monitor.TimeWatcher.class, "370E1B0C17021A170A1D");

        Logger.register(progress.ProgressHelper.class, "32263A10360B05");

        Logger.register(BaseScanActivity.class, "250E1C010C0417092E0C1036111F1316");
        Logger.register(PerformCleanActivity.class, "370A1D0230151B24030A053126151306190D2B1E");
        Logger.register(report.ReportHelper.class, "350E0227300902150003083A15");
        Logger.register(app.ui.recommend.RecommendationHelper.class, "330E1C0F0D020512031B273E15122A0A1C173E0013230E1B051C0818131D0008330204");
        Logger.register(app.ui.recommend.TaskResultFragment.class, "330E1C0F0D020512031B222D06110A0A0110");
        Logger.register(AdsCardView.class, "260B1C273E15122A0A1C173E001331060A13");
        Logger.register(ads.config.AdConfigs.class, "260B1C363A0A19130A2C0B31011F00270A082F0204");
        Logger.register(monitor.MonitorService.class, "210A0E102A1513143D00112B0204");
        Logger.register(legacy.LegacyHelper.class, "290A1B1330151D240001102D081A0B0A1D");

        Logger.register(configloader.ConfigLoader.class, "261F1F203606041E2C000A2B15190B030A16");

        Logger.register(fileutil.FileHelper.class, "210603010D02151E0C03011D0E18230E00");

        Logger.register(CleanFileRecycleBinJobIntentService.class, "24030A0531351304160C083A251F092906083A2D19052601103A0902340A1D12360413");
        Logger.register(FileRecycleBinPresenter.class, "210603010D02151E0C03011D0E18371D0A173A0902021D");
        Logger.register(WhatsAppCleanerJunkMessagePresenter.class, "30070E102C2606172C03013E091315251A0A342A13141C0E033A3704021C0A0A2B0204");
        Logger.register(message.MessageTask.class, "30070E102C2606172602053802200E0B0A0B1E0317171B0A16");
        Logger.register(message.MessageHelper.class, "30070E102C260617220A172C0611022E0B052F131315");
        Logger.register(FileRecycleBinActivity.class, "210603010D02151E0C03011D0E18260C1B0D290E021E");
        Logger.register(cleanerdata.RecycleBinData.class, "210603010D02151E0C03011D0E18240001102D081A0B0A1D");
        Logger.register(recyclebin.RecycleBinTask.class, "30070E102C2606172C03013E0913152C000A2B15190B030A16");
        Logger.register(recyclebinutil.RecycleBinUtil.class, "24030A0531211F0B0A2E17260915330E1C0F");

        Logger.register(toolbar.ToolbarManager.class, "330000083D06042A0E0105380204");
        Logger.register(toolbaritem.ToolbarItem.class, "21030E17370B1F00071B2D321726150A22");
        Logger.register(toolbaritem.ToolbarConfig.class, "21030E17370B1F00071B");
        Logger.register(toolbaritem.ToolbarHelper.class, "21030E17370B1F00071B2D321722061D08012B2A");
        Logger.register(toolbartask.ToolbarTask.class, "330000083D0604240001102D081A0B0A1D");

        Logger.register(ScanItem.class, "261F1F");
        Logger.register(ListItem.class, "2B000C0F3A0337171F");
        Logger.register(listhelper.ListHelper.class, "2B000C0F3A0337171F1C203E08");

        Logger.register(ConfigChangeController.class, "240001023600350F0E01033A2419091B1D0B330B1315");
        // App lock classes, including the monitor service and a cleanup JobIntentService, are
        // registered here. They are bound during attachBaseContext, before any service or activity
        // of the app can be created.
        Logger.register(AppLockMonitorService.class, "261F1F2830041D2A00010D2B0804340A1D12360413");
        Logger.register(CleanLockedAppDBJobIntentService.class, "24030A05312B1904040A001E1706232D250B3D2E18130A01100C020411060C01");
        Logger.register(fancy.lib.applock.ui.view.LockingView.class, "2B000C0F36091131060A13");
        Logger.register(PatternLockViewFixed.class, "370E1B103A15182B000C0F090E131029061C3A03");
        Logger.register(DisguiseLockPresenter.class, "23061C032A0E0502230007343704021C0A0A2B0204");
        Logger.register(lockhelper.LockHelper.class, "261F1F2830041D261F1F28361402211D0E0332021813");
        Logger.register(locksettings.LockSettings.class, "261F1F2830041D261F1F2D2B021B142E0B052F131315");
        Logger.register(locksettings.LockCache.class, "261F1F2830041D2E1B0A092C2612061F1B012D");
        Logger.register(locksettings.LockNotifier.class, "251D0A05342E1826030A162B22120E1B230D2C1337030E1F103A15");

        Logger.register(InitAppLockActivity.class, "2E0106101E17062B000C0F1E04020E19061026");
        Logger.register(AppLockMainActivity.class, "261F1F2830041D2A0E060A1E04020E19061026");
        Logger.register(ConfirmLockActivity.class, "2400010236151B2B000C0F1E04020E19061026");
        Logger.register(AddAppLockActivity.class, "260B0B252F173A080C04253C131F11061B1D");
        Logger.register(ChooseLockPinActivity.class, "2407000B2C023A080C0434360937041B061236130F");
        Logger.register(BreakInAlertListActivity.class, "251D0A05342E1826030A162B2B1F141B2E072B0E000E1B16");
        Logger.register(AppLockSecureBaseActivity.class, "261F1F2830041D340A0C112D0234061C0A253C131F11061B1D");
        Logger.register(lockscreen.LockScreenHelper.class, "261F1F2930091F13001D2F3A15180203");
        Logger.register(lockbackground.LockBackground.class, "261F1F2830041D3707000A3A24170B033D013C021F110A1D");
        Logger.register(lockbackground.LockTimer.class, "261F1F2830041D2201080D3102");
        Logger.register(AppLockManager.class, "261F1F2830041D240001102D081A0B0A1D");

        Logger.register(fancy.lib.applock.business.lockingscreen.LockingScreenStore.class, "210300052B301F090B00131308150C0601030C0404020A01");
        Logger.register(fancy.lib.applock.business.lockingscreen.LockingScreenController.class, "260C1B0D290E021E230007340E18003C0C163A0218");
        Logger.register(fancy.lib.applock.business.lockingscreen.LockingScreenView.class, "2B0E1A0A3C0F3A080C040D31003508011B16300B1A021D");

        Logger.register(FingerprintActivity.class, "210601033A1506150601101E04020E19061026");
        Logger.register(fingerprint.FingerprintHelper.class, "370700103033170C0A1D273E0A13150E5D");
        Logger.register(fingerprint.FingerprintStore.class, "37070010302F130B1F");
        Logger.register(fingerprint.FingerprintCallback.class, "370700103033170C0A1D273E0A13150E5E");

        Logger.register(LockPasswordHelper.class, "37A59C0CCC1FFB6CC20A1FCB01");
        Logger.register(lockmanager.LockHistory.class, "251D0A05342E1826030A162B143508011B16300B1A021D");
        Logger.register(lockmanager.LockDetector.class, "341A08033A14023300230B3C0C3508011B16300B1A021D");

        Logger.register(gamelock.GameLockHelper.class, "261F1F2830041D2A0E0105380204");

        Logger.register(AddGamePresenter.class, "260B0B233E0A13371D0A173A0902021D");
        Logger.register(GameAssistantMainPresenter.class, "200E02011E14050E1C1B0531133B060601342D020502011B012D");
        Logger.register(RemoveGamePresenter.class, "350A020B29023106020A342D020502011B012D");
        Logger.register(gamelist.GameListFragment.class, "350A020B29023106020A363A040F04030A16090E1310261B01323319120C072C3A0B06021D");

        Logger.register(AddGameActivity.class, "260B0B233E0A13260C1B0D290E021E");
        Logger.register(RemoveGameActivity.class, "350A020B29023106020A253C131F11061B1D");

        Logger.register(gameboost.GameBoostHelper.class, "200E02011E14050E1C1B05311326060C0405380233110A0110130E05130A01012D");
        Logger.register(GameBoostResources.class, "200E02011E14050E1C1B0531133508011B16300B1A021D");

        Logger.register(ClipboardManagerPresenter.class, "240306143D0817150B2205310611021D3F163A1413091B0A16");
        Logger.register(ClipboardMonitor.class, "240306143D0817150B2205310611021D2C0B311304080303012D");

        Logger.register(ScanBigFilesPresenter.class, "340C0E0A1D0E11210603012C3704021C0A0A2B0204");
        Logger.register(bigfile.BigFileHelper.class, "25060822360B13142C000A2B15190B030A16");

        Logger.register(duplicate.DuplicateHelper.class, "350A020B2902340E08290D330205261C160A3C33171404");
        Logger.register(duplicate.DuplicateFinder.class, "210601001D0E11210603012C26051E010C303E141D");

        Logger.register(AntivirusIgnoreListMainPresenter.class, "26011B0D290E04121C2603310804022306172B2A170E013F163A1413091B0A16");
        Logger.register(AntivirusMainPresenter.class, "26011B0D290E04121C2205360926150A1C0131131315");
        Logger.register(AntivirusAppsPresenter.class, "26011B0D290E04121C3C0D31001A022E1F140F1513140A01103A15");
        Logger.register(antivirus.AntivirusHelper.class, "33071D013E1305350A1C1133133F130A02253B0606130A1D");
        Logger.register(virus.VirusScanner.class, "26011B0D290E04121C3F053C0C17000A2A123A09022B061C103A091315");
        Logger.register(virus.VirusLog.class, "26011B0D290E04121C2C0B311304080303012D");
        Logger.register(virus.VirusHelper.class, "33071D013E1325040E010A3A15");
        Logger.register(virusdb.VirusDatabase.class, "26011B0D290E04121C3C073E0937171F2E17260915330E1C0F");

        Logger.register(EvmeLinDao.class, "340C1D013A09050F001B363A040F04030A263609320600");
        Logger.register(screenshothelper.ScreenshotHelper.class, "340C1D013A09050F001B27330217092C000A2B15190B030A16");

        Logger.register(network.NetworkHelper.class, "290A1B1330151D341F0A013B3313141B2C0B311304080303012D");

        Logger.register(AdsModule.class, "260B1C252F173202030A033E1313");

        Logger.register(DuplicateFilesMainPresenter.class, "231A1F08360417130A290D3302052A0E060A0F1513140A01103A15");
        Logger.register(duplicatetask.DuplicateTask.class, "231A1F08360417130A290D330205340C0E0A310204");

        Logger.register(media.MediaHelper.class, "24030A05312303170306073E1313210603012C26051E010C303E141D");

        Logger.register(AppManagerPresenter.class, "261F1F293E0917000A1D342D020502011B012D");
        Logger.register(appmanager.AppManagerHelper.class, "261F1F293E0917000A1D252F173A0E1C1B222D06110A0A0110");
        Logger.register(apptask.AppTaskHelper.class, "261F04263E041D121F2C0B311304080303012D");
        Logger.register(apptask.AppTaskRunner.class, "261F1F17160910082C000A2B15190B030A16");
        // This is the last registration. Once it returns, attachBaseContext is done and Android
        // goes on to onCreate.
        Logger.register(appfilter.AppFilter.class, "250E0C0F2A1737171F2E143426051E010C303E141D");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Reads the field set in attachBaseContext. Because it is not null-checked, this line
        // depends on attachBaseContext having run.
        ApplicationDelegateManager manager = delegateManager;
        if (CountRange.isDebugMode()) {
            // Only in debug mode: starts from the current thread policy and adds detection of disk
            // reads, disk writes and network access on this thread, which is the main thread
            // during onCreate. Violations are logged, not turned into crashes.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(StrictMode.getThreadPolicy())
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()   // or .detectAll() for all detectable problems
                    .penaltyLog()
                    .build());
        }

        // Bootstrap receives the application object held by the manager, not this, so it sees
        // whatever the singleton was built with.
        Bootstrap.init(manager.application);

        // FirebaseInitProvider has started the default FirebaseApp by now; this returns it, or starts
        // it on a host that creates content providers only when they are first used.
        FirebaseApp.initializeApp(this);

        // Init crash tool
        if (!CountRange.isDebugMode()) {
            // Crash collection is switched on only in non-debug builds. In debug builds this call
            // is skipped and the collection setting is left as it is.
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        }

        LogManager logManager = LogManager.getInstance();
        InitOptions initOptions = new InitOptions();

        // LogManager options can be set only once. A second call logs an error and keeps the first
        // options, and the InitOptions built above are then discarded.
        if (logManager.options == null) {
            logManager.options = initOptions;
        } else {
            LogManager.log.error("Avoid to call init() method multi times", null);
        }

        // Init EventBus
        try {
            // The EventBus setup sits inside a try block so that an already-created default bus
            // produces only a log line, not a crash.
            EventBusBuilder builder = new EventBusBuilder();
            builder.a = false;
            // Two subscriber indexes are added in order: first a new SubscriberListener, then the
            // index from the delegate. The list is created on first use, so whichever add comes
            // first allocates it.
            SubscriberListener subscriberListener = new SubscriberListener();
            if (builder.subscriberInfoIndexes == null) {
                builder.subscriberInfoIndexes = new ArrayList<>();
            }
            builder.subscriberInfoIndexes.add(subscriberListener);
            // The index comes from the manager's delegate. If attachBaseContext found an existing
            // manager, this is that manager's index and not the one built there.
            AppEventBusIndex eventBusIndex = manager.delegate.eventBusIndex;
            if (builder.subscriberInfoIndexes == null) {
                builder.subscriberInfoIndexes = new ArrayList<>();
            }
            builder.subscriberInfoIndexes.add(eventBusIndex);
            // The check and the assignment share one lock on EventBus.class, so two threads cannot
            // both install a default bus.
            synchronized (EventBus.class) {
                if (EventBus.defaultInstance != null) {
                    // Thrown if any code has already set the default instance. The catch below
                    // swallows it, so the existing bus stays in place and this builder is dropped.
                    throw new EventBusException("Default instance already exists. It may be only set once before it's used the first time to ensure consistent behavior.");
                }
                EventBus.defaultInstance = new EventBus(builder);
            }
        } catch (EventBusException e) {
            // A failure is only logged, and startup goes on without the new bus.
            Log.e("ApplicationDelegateManager", "Fail to initWhiteList EventBus", e);
        }

        // Init Logger
        if (CountRange.isDebugMode()) {
            // After the assignments below, verbose ends up equal to debug mode, tag is "Fancy",
            // logMode is 0 and printerEnabled is true.
            Logger.verbose = true;
        }
        Logger.tag = "Fancy";
        Logger.printerEnabled = false;
        Logger.verbose = CountRange.isDebugMode();
        Logger.logMode = 0;
        Logger.printerEnabled = true;
        // printerEnabled was set to true just above, so this block runs on every start.
        if (Logger.printerEnabled) {
            LogConfig.Builder configBuilder = new LogConfig.Builder();
            // Integer.MIN_VALUE is the lowest int, so no level value can be below this threshold.
            configBuilder.logLevel = Integer.MIN_VALUE;
            configBuilder.tag = "Fancy";
            LogConfig logConfig = configBuilder.build();
            // One DefaultLogPrinter is the only printer. The PrinterGroup below wraps this same
            // array.
            LogPrinter[] printers = {new DefaultLogPrinter()};
            // Running the setup a second time produces only a warning. The assignments that follow
            // still replace the configuration, printer and logger.
            if (LogFacade.initialized) {
                LogPlatform.instance.warnAlreadyInitialized();
            }
            LogFacade.initialized = true;
            LogFacade.configuration = logConfig;
            PrinterGroup printerGroup = new PrinterGroup();
            printerGroup.printers = printers;
            LogFacade.printer = printerGroup;
            // The LogWriter gets the same config and printer group as the facade, so logs written
            // through LogFacade.logger and settings read from LogFacade.configuration agree.
            LogWriter logWriter = new LogWriter();
            logWriter.config = logConfig;
            logWriter.printer = printerGroup;
            LogFacade.logger = logWriter;
        }

        boolean enabled = TemperatureUnitProvider.isEnabled(manager.application);
        // The level is 1 when TemperatureUnitProvider.isEnabled returns true for the application,
        // and 4 otherwise.
        Logger.setLogLevel(enabled ? 1 : 4);
        // The manager's static logger is created only after the level and the facade are set, so
        // its first messages follow those settings.
        ApplicationDelegateManager.log = new Logger("ApplicationDelegateManager");

        // Resolve the name of the current process
        Context context = manager.application;
        String packageName = context.getPackageName();

        // The process name is cached in the static BitmapUtils.processName, so it is resolved at
        // most once while a non-null value is stored. A null result leaves the cache empty, and
        // the lookup would run again if this code were reached again.
        if (BitmapUtils.processName == null) {
            String processName = null;
            BufferedReader reader = null;
            try {
                // ISO-8859-1 maps every byte to exactly one char, so reading byte by byte cannot
                // fail on malformed input.
                reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/"
                        + android.os.Process.myPid() + "/cmdline"), StandardCharsets.ISO_8859_1));
                StringBuilder builder = new StringBuilder();
                int read;
                // The loop stops at the first NUL byte, which ends the first command-line
                // argument, or at end of stream (-1). For example, cmdline bytes
                // "fancy.security:remote" followed by NUL give processName
                // "fancy.security:remote".
                while ((read = reader.read()) > 0) {
                    builder.append((char) read);
                }
                processName = builder.toString();
            } catch (IOException e) {
                // On a read error the exception is logged and processName stays null, which sends
                // control to the fallback below.
                BitmapUtils.log.error(null, e);
            } finally {
                // Closing in finally releases the stream on both the success path and the error
                // path. If the FileInputStream constructor threw, reader is still null here.
                StreamUtils.closeQuietly(reader);
            }

            // The fallback runs when the /proc read failed or gave an empty string, for example
            // when the first byte was NUL.
            if (TextUtils.isEmpty(processName)) {
                BitmapUtils.log.warn("Fail to get process name by /proc/{pid}/cmdline, fallback to list all process mode!",
                        null);
                int myPid = android.os.Process.myPid();
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    // Scans the running processes for the entry whose pid equals this process's
                    // pid. If the service, the list or a matching entry is missing, processName
                    // stays null.
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                    if (runningAppProcesses != null) {
                        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                            if (info.pid == myPid) {
                                processName = info.processName;
                                break;
                            }
                        }
                    }
                }
            }
            // Stores the result even when it is null, as described above.
            BitmapUtils.processName = processName;
        }

        // The name must equal the package name exactly. A process named "fancy.security:remote"
        // fails this test, and so does a null name, because equals returns false for null. Those
        // processes skip manager init and the start event.
        if (packageName.equals(BitmapUtils.processName)) {
            // manager.init runs only in the main process and only after the EventBus, the logger
            // and the process-name cache are set up above.
            manager.init();

            List<AppInitTask> list = manager.modules;
            for (int i = 0, size = list.size(); i < size; i++) {
                list.get(i).getClass();
            }

            // Sends the "th_process_start" event with no extra parameters, once per main-process
            // start.
            AnalyticsTracker.getInstance().sendEvent("th_process_start", null);
        }
    }
}
