/*
 * Shows the six special-access states as a list. onCreateView builds a RecyclerView with a
 * SpecialAccessAdapter whose listener is a PurchaseCallback on this fragment. onResume replaces
 * the adapter's items with a fresh readItems result. readItems asks each system API directly and
 * is static, so it needs only a context.
 */
package permissionui;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.cleanui.PurchaseCallback;
import permissionadapter.SpecialAccessAdapter;
import permission.PermissionAccessHandler;
import permissionmodel.SpecialAccessItem;

/**
 * The permission manager's special accesses: which of the six this app holds. The states are read
 * again on every resume, so they are current after the user comes back from a settings page.
 */
public final class SpecialAccessFragment extends Fragment {
    public SpecialAccessAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new SpecialAccessAdapter();
        // Set before the adapter reaches the RecyclerView, so the listener is in place when the
        // first rows bind.
        adapter.listener = new PurchaseCallback(this);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before refilling, so the list holds exactly six rows after any number of
        // resumes. notifyDataSetChanged redraws all rows because any state may have changed.
        adapter.items.clear();
        adapter.items.addAll(readItems(requireContext()));
        adapter.notifyDataSetChanged();
    }

    /**
     * Items are added in type order 0 to 5, which is also their display order. A missing
     * NotificationManager or PowerManager reads as not granted.
     */
    public static List<SpecialAccessItem> readItems(Context context) {
        String packageName = context.getPackageName();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        List<SpecialAccessItem> items = new ArrayList<>();
        items.add(new SpecialAccessItem(0, Settings.canDrawOverlays(context)));
        items.add(new SpecialAccessItem(1, notificationManager != null && notificationManager.isNotificationPolicyAccessGranted()));
        items.add(new SpecialAccessItem(2, Settings.System.canWrite(context)));
        // Notification access here means this package is among the enabled notification listeners.
        // It does not mean the app may post notifications.
        items.add(new SpecialAccessItem(3, NotificationManagerCompat.getEnabledListenerPackages(context).contains(packageName)));
        items.add(new SpecialAccessItem(4, powerManager != null && powerManager.isIgnoringBatteryOptimizations(packageName)));
        items.add(new SpecialAccessItem(5, PermissionAccessHandler.hasUsageAccess(context)));
        return items;
    }
}
