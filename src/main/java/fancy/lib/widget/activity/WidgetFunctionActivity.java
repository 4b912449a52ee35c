/*
 * Shows previews of the app's home screen widgets and lets the user pin them. onCreate wires each
 * add button and its preview to a shared click listener and registers with EventBus.
 * updateWidgetViews fills the estimated-time, current and battery-info previews from
 * BatteryInfoManager and BatteryCurrentRecorder, drawing rings, bars and charts into bitmaps, then
 * posts a task to the main-thread handler five seconds later. requestPinWidget checks launcher
 * support and falls back to a manual guide, and pinWidget asks the system to pin a widget with
 * AddWidgetBroadcastReceiver as the callback. onDestroy drops pending handler work and unregisters
 * from EventBus.
 */
package fancy.lib.widget.activity;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import app.ui.handlers.DialogActionClickListener;
import app.ui.handlers.ItemActionClickListener;

import battery.BatteryCurrentRecorder;
import battery.BatteryInfoManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ironsource.bj_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.l_2;
import com.welvelix.common.ui.view.TitleBar;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.widget.receiver.AddWidgetBroadcastReceiver;
import fancy.lib.widget.view.BatteryCurrentWidgetView;
import fancy.lib.widget.view.BatteryInfoWidgetView;
import fancy.lib.widget.view.EstimatedBatteryWidgetView;
import fancy.lib.widget.view.StorageUsageWidgetView;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.stream.Collectors;

import recyclebin.ActionClickListener;

import org.greenrobot.eventbus.ThreadMode;


import ui.gameassistant.listener.PresentableActivityClickListener;

import presenter.BasePresenter2;

import utils.CollectionUtils;
import uikit.SpanTextBuilder;

import utils.DensityUtils;

import widgetui.MainClickListener;
import widgetui.WidgetLayoutListener;

import widgetdrawing.BatteryIconTarget;
import widgetdrawing.CurrentChartView;

import widgetevents.WidgetEvent;

import app.listeners2.AppWidgetPinHelper;

public class WidgetFunctionActivity extends AppBaseActivity<BasePresenter2> {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Bound to the main looper so delayed tasks run on the UI thread; onDestroy removes all its
     * callbacks and messages.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public EstimatedBatteryWidgetView estimatedBatteryWidget;
    public BatteryCurrentWidgetView batteryCurrentWidget;
    public BatteryInfoWidgetView batteryInfoWidget;
    public StorageUsageWidgetView storageUsageWidget;

    /**
     * Runs the given action only on API 26 or later when the launcher supports pin requests;
     * otherwise opens WidgetManualGuideActivity so the user can add the widget by hand.
     */
    public final void requestPinWidget(Runnable runnable) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        if (Build.VERSION.SDK_INT >= 26 && appWidgetManager.isRequestPinAppWidgetSupported()) {
            runnable.run();
            return;
        }
        startActivity(new Intent(this, WidgetManualGuideActivity.class));
    }

    /**
     * NewApi is suppressed because pin requests need API 26, and this method does no version check
     * itself; requestPinWidget is where support is checked.
     */
    @SuppressLint("NewApi")
    public final void pinWidget(Class cls, String type) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        Intent intent = new Intent(this, AddWidgetBroadcastReceiver.class);
        intent.putExtra("type", type);
        // The random request code gives each call its own PendingIntent; the flags are
        // FLAG_IMMUTABLE (67108864) and FLAG_UPDATE_CURRENT (134217728). The type string travels
        // as an extra to the receiver.
        AppWidgetPinHelper.requestPinWidget(appWidgetManager, new ComponentName(this, cls), PendingIntent.getBroadcast(this, new Random().nextInt(), intent, 67108864 | 134217728));
    }

    /**
     * Fills three previews and leaves the storage usage preview untouched. The fields set in
     * onCreate are used without null checks, so this must run after onCreate.
     */
    public final void updateWidgetViews() {
        EstimatedBatteryWidgetView estimatedView = this.estimatedBatteryWidget;
        BatteryInfoManager batteryInfo = BatteryInfoManager.getInstance(estimatedView.getContext());
        boolean charging = batteryInfo.isCharging();
        estimatedView.tipText.setText(estimatedView.getContext().getString(charging ? R.string.keep_text_tip_charging : R.string.keep_text_tip_not_charging));
        // While charging, the time left comes from getChargingTimeLeft, otherwise from the
        // usageTimeLeft field; the arithmetic below treats both as milliseconds.
        long timeLeft;
        if (charging) {
            timeLeft = batteryInfo.getChargingTimeLeft();
        } else {
            timeLeft = batteryInfo.usageTimeLeft;
        }
        Locale locale = Locale.US;
        // Worked example: 5,400,000 ms gives 5,400,000 / 3,600,000 = 1 hour and (5,400,000 %
        // 3,600,000) / 60,000 = 30 minutes, shown as 01 and 30. Locale.US keeps the digits ASCII
        // in every locale.
        String hours = String.format(locale, "%02d", Long.valueOf(timeLeft / 3600000L));
        String minutes = String.format(locale, "%02d", Long.valueOf(timeLeft % 3600000L / 60000L));
        // The text is built as number, unit, number, unit, with a size or bold setting after each
        // piece and apply called last.
        SpanTextBuilder timeBuilder = SpanTextBuilder.with(estimatedView.timeText);
        timeBuilder.append(hours);
        timeBuilder.setTextSize(18);
        timeBuilder.bold = true;
        timeBuilder.append(" h  ");
        timeBuilder.setTextSize(12);
        timeBuilder.append(minutes);
        timeBuilder.setTextSize(18);
        timeBuilder.bold = true;
        timeBuilder.append(" m");
        timeBuilder.setTextSize(12);
        timeBuilder.apply();
        float level = batteryInfo.getBatteryLevel();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the ring's edge.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dpToPx(3.0F));
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The ring is drawn into a 36 dp square bitmap; ARGB_4444 uses two bytes per pixel.
        int ringWidth = DensityUtils.dpToPx(36.0F);
        int ringHeight = DensityUtils.dpToPx(36.0F);
        Bitmap.Config config = Bitmap.Config.ARGB_4444;
        Bitmap ringBitmap = Bitmap.createBitmap(ringWidth, ringHeight, config);
        Canvas ringCanvas = new Canvas(ringBitmap);
        // Color bands are red at 25 or below, the battery color at 75 or above, and orange in
        // between.
        if (level <= 25F) {
            paint.setColor(ContextCompat.getColor(estimatedView.getContext(), R.color.widget_percent_red));
        } else if (level >= 75F) {
            paint.setColor(ContextCompat.getColor(estimatedView.getContext(), R.color.widget_battery_percent));
        } else {
            paint.setColor(ContextCompat.getColor(estimatedView.getContext(), R.color.widget_percent_orange));
        }
        // The arc bounds are inset by half the stroke width so the 3 dp stroke stays inside the
        // bitmap. The arc starts at -90 degrees, the top, and sweeps level * 3.6 degrees
        // clockwise, so a level of 50 draws a half ring and a level of 100 draws a full circle.
        ringCanvas.drawArc(paint.getStrokeWidth() / 2.0F, paint.getStrokeWidth() / 2.0F,
                ringBitmap.getWidth() - paint.getStrokeWidth() / 2.0F, ringBitmap.getHeight() - paint.getStrokeWidth() / 2.0F,
                -90.0F, level * 360.0F / 100.0F, false, paint);
        estimatedView.progressImage.setImageBitmap(ringBitmap);

        BatteryCurrentWidgetView currentView = this.batteryCurrentWidget;
        // The chart is given the full record list, while the shown value is read from the end of a
        // list cut to the last 15 records; an empty list shows 0.
        List currentRecords = Arrays.stream(BatteryCurrentRecorder.getInstance().getRecords(0)).collect(Collectors.toList());
        List recentCurrentRecords;
        if (currentRecords.size() > 15) {
            recentCurrentRecords = currentRecords.subList(currentRecords.size() - 15, currentRecords.size());
        } else {
            recentCurrentRecords = currentRecords;
        }
        float current = CollectionUtils.isEmpty(recentCurrentRecords) ? 0.0F : ((Float) CollectionUtils.getFromEnd(1, recentCurrentRecords)).floatValue();
        SpanTextBuilder currentBuilder = SpanTextBuilder.with(currentView.currentText);
        // The cast truncates toward zero, so 123.7 mA shows as 123.
        currentBuilder.append(String.valueOf((int) current));
        currentBuilder.bold = true;
        currentBuilder.setTextSize(18);
        currentBuilder.append(" mA");
        currentBuilder.setTextSize(12);
        currentBuilder.apply();
        // The chart is drawn off screen: a CurrentChartView sized 40 by 31 dp paints straight into
        // a bitmap, and the preview then shows that bitmap.
        int chartWidth = DensityUtils.dpToPx(40.0F);
        int chartHeight = DensityUtils.dpToPx(31.0F);
        Bitmap chartBitmap = Bitmap.createBitmap(chartWidth, chartHeight, config);
        Canvas chartCanvas = new Canvas(chartBitmap);
        CurrentChartView chartView = new CurrentChartView(currentView.getContext());
        chartView.setChartSize(chartWidth, chartHeight);
        chartView.setData(currentRecords);
        chartView.draw(chartCanvas);
        currentView.chartImage.setImageBitmap(chartBitmap);

        // The battery info preview repeats the time-left and current steps above for its own text
        // views, then adds a level bar and a wider chart.
        BatteryInfoWidgetView infoView = this.batteryInfoWidget;
        BatteryInfoManager infoBatteryInfo = BatteryInfoManager.getInstance(infoView.getContext());
        boolean infoCharging = infoBatteryInfo.isCharging();
        infoView.tipText.setText(infoView.getContext().getString(infoCharging ? R.string.keep_text_tip_charging : R.string.keep_text_tip_not_charging));
        long infoTimeLeft;
        if (infoCharging) {
            infoTimeLeft = infoBatteryInfo.getChargingTimeLeft();
        } else {
            infoTimeLeft = infoBatteryInfo.usageTimeLeft;
        }
        String infoHours = String.format(locale, "%02d", Long.valueOf(infoTimeLeft / 3600000L));
        String infoMinutes = String.format(locale, "%02d", Long.valueOf(infoTimeLeft % 3600000L / 60000L));
        SpanTextBuilder infoTimeBuilder = SpanTextBuilder.with(infoView.timeText);
        infoTimeBuilder.append(infoHours);
        infoTimeBuilder.setTextSize(18);
        infoTimeBuilder.bold = true;
        infoTimeBuilder.append(" h  ");
        infoTimeBuilder.setTextSize(12);
        infoTimeBuilder.append(infoMinutes);
        infoTimeBuilder.setTextSize(18);
        infoTimeBuilder.bold = true;
        infoTimeBuilder.append(" m");
        infoTimeBuilder.setTextSize(12);
        infoTimeBuilder.apply();
        List infoRecords = Arrays.stream(BatteryCurrentRecorder.getInstance().getRecords(0)).collect(Collectors.toList());
        List recentInfoRecords;
        if (infoRecords.size() > 15) {
            recentInfoRecords = infoRecords.subList(infoRecords.size() - 15, infoRecords.size());
        } else {
            recentInfoRecords = infoRecords;
        }
        float infoCurrent = CollectionUtils.isEmpty(recentInfoRecords) ? 0.0F : ((Float) CollectionUtils.getFromEnd(1, recentInfoRecords)).floatValue();
        SpanTextBuilder infoCurrentBuilder = SpanTextBuilder.with(infoView.currentText);
        infoCurrentBuilder.append(String.valueOf((int) infoCurrent));
        infoCurrentBuilder.bold = true;
        infoCurrentBuilder.setTextSize(18);
        infoCurrentBuilder.append(" mA");
        infoCurrentBuilder.setTextSize(12);
        infoCurrentBuilder.apply();
        Paint barPaint = new Paint();
        int barWidth = DensityUtils.dpToPx(97.0F);
        int barHeight = DensityUtils.dpToPx(40.0F);
        Bitmap levelBitmap = Bitmap.createBitmap(barWidth, barHeight, config);
        float infoLevel = infoBatteryInfo.getBatteryLevel();
        if (infoLevel <= 25F) {
            barPaint.setColor(ContextCompat.getColor(infoView.getContext(), R.color.widget_percent_red));
        } else if (infoLevel >= 75F) {
            barPaint.setColor(ContextCompat.getColor(infoView.getContext(), R.color.widget_battery_percent));
        } else {
            barPaint.setColor(ContextCompat.getColor(infoView.getContext(), R.color.widget_percent_orange));
        }
        // The bar is a rectangle filled from the left edge: at level 40 it covers 40% of the 97 dp
        // width and gets the orange colour.
        new Canvas(levelBitmap).drawRect(0.0F, 0.0F, levelBitmap.getWidth() * infoLevel / 100.0F, levelBitmap.getHeight(), barPaint);
        // The filled bar is copied onto a fresh bitmap of the same size, which BatteryIconTarget
        // completes later; barPaint is reset first so the copy is drawn with default settings.
        Bitmap composedBitmap = Bitmap.createBitmap(levelBitmap.getWidth(), levelBitmap.getHeight(), levelBitmap.getConfig());
        Canvas composedCanvas = new Canvas(composedBitmap);
        barPaint.reset();
        composedCanvas.drawBitmap(levelBitmap, 0.0F, 0.0F, barPaint);
        // The battery icon is drawn over the level bar once it has been loaded
        barPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        // The paint handed on carries DST_ATOP: where a source is drawn with it, the bar pixels
        // already there are kept inside the source's shape, the source shows where the bar is
        // transparent, and pixels outside the source are cleared.
        RequestBuilder<Bitmap> iconRequest = Glide.with(infoView.getContext()).asBitmap().load(R.drawable.ic_vector_battery_widget);
        // The icon arrives later on the main thread. BatteryIconTarget receives the
        // canvas, paint and bitmap, so the composed picture is completed after this method
        // returns.
        iconRequest.into(new BatteryIconTarget(infoView, barWidth, barHeight, composedCanvas, barPaint, composedBitmap));
        int infoChartWidth;
        // Before layout the measured width is 0, so a 114 dp fallback is used; once measured, 178
        // dp is subtracted, so if 178 dp is 534 px, a 1000 px width leaves 466 px.
        if (infoView.getMeasuredWidth() > 0) {
            infoChartWidth = infoView.getMeasuredWidth() - DensityUtils.dpToPx(178.0F);
        } else {
            infoChartWidth = DensityUtils.dpToPx(114.0F);
        }
        int infoChartHeight = DensityUtils.dpToPx(61.0F);
        Bitmap infoChartBitmap = Bitmap.createBitmap(infoChartWidth, infoChartHeight, config);
        Canvas infoChartCanvas = new Canvas(infoChartBitmap);
        CurrentChartView infoChartView = new CurrentChartView(infoView.getContext());
        infoChartView.setChartSize(infoChartWidth, infoChartHeight);
        infoChartView.setData(infoRecords);
        infoChartView.draw(infoChartCanvas);
        infoView.chartImage.setImageBitmap(infoChartBitmap);

        // The follow-up task runs five seconds later on the main-thread handler; onDestroy removes
        // it if the screen closes first.
        final bj_2 refreshTask = new bj_2(this, 3);
        handler.postDelayed(refreshTask, 5 * 1000);

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        getDelegate().applyDayNight();
        setContentView(R.layout.activity_widget_function);
        // Registering here is paired with unregistering in onDestroy; onWidgetEvent receives
        // events only between the two.
        EventBus.getDefault().register(this);
        TitleBar titleBar = (TitleBar) findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_widget);
        configure.setOnBackClickListener(new l_2(this, 2));
        configure.apply();
        findViewById(R.id.btn_more).setOnClickListener(new ActionClickListener(this, 1));
        this.estimatedBatteryWidget = (EstimatedBatteryWidgetView) findViewById(R.id.v_estimated_battery_widget);
        this.batteryCurrentWidget = (BatteryCurrentWidgetView) findViewById(R.id.v_battery_current_widget);

        this.batteryInfoWidget = (BatteryInfoWidgetView) findViewById(R.id.v_battery_info_widget);
        this.storageUsageWidget = (StorageUsageWidgetView) findViewById(R.id.v_storage_usage_widget_preview);
        View cleanWidgetButton = findViewById(R.id.btn_add_clean_widget);
        View batteryInfoWidgetButton = findViewById(R.id.btn_add_battery_info_widget);
        View batteryCurrentWidgetButton = findViewById(R.id.btn_add_battery_current_widget);
        View estimatedBatteryWidgetButton = findViewById(R.id.btn_add_estimated_battery_widget);
        // Each add button and its preview share one listener, so tapping either does the same
        // thing.
        MainClickListener cleanWidgetListener = new MainClickListener(this, 0);
        cleanWidgetButton.setOnClickListener(cleanWidgetListener);
        storageUsageWidget.setOnClickListener(cleanWidgetListener);
        PresentableActivityClickListener estimatedBatteryListener = new PresentableActivityClickListener(WidgetFunctionActivity.this, 1);
        estimatedBatteryWidgetButton.setOnClickListener(estimatedBatteryListener);
        estimatedBatteryWidget.setOnClickListener(estimatedBatteryListener);
        // This listener runs on every global layout pass of the estimated battery preview's view
        // tree, not just the first.
        estimatedBatteryWidget.getViewTreeObserver().addOnGlobalLayoutListener(new WidgetLayoutListener(this));
        DialogActionClickListener batteryCurrentListener = new DialogActionClickListener(WidgetFunctionActivity.this, 1);
        batteryCurrentWidgetButton.setOnClickListener(batteryCurrentListener);
        batteryCurrentWidget.setOnClickListener(batteryCurrentListener);
        ItemActionClickListener batteryInfoListener = new ItemActionClickListener(WidgetFunctionActivity.this, 1);
        batteryInfoWidgetButton.setOnClickListener(batteryInfoListener);
        batteryInfoWidget.setOnClickListener(batteryInfoListener);
    }

    @Override
    public final void onDestroy() {
        // Pending handler work is dropped first so nothing queued runs against a destroyed
        // activity.
        this.handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, which the Toast needs; only the enabled action shows a
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWidgetEvent(WidgetEvent event) {
        if ("android.appwidget.action.APPWIDGET_ENABLED".equals(event.action)) {
            Toast.makeText(this, getString(R.string.toast_added_successfully), Toast.LENGTH_SHORT).show();
        } else if ("android.appwidget.action.APPWIDGET_DELETED".equals(event.action)) {
            // Nothing to do when a widget is removed
        }
    }
}
