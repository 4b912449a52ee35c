package app.navigation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;

import fancy.lib.main.ui.activity.AppLicenseUpgradeActivity;
import fancy.lib.main.ui.activity.SettingsActivity;
import fancy.security.ui.activity.MainActivity;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * The main screen's drawer: "I like the app" opens the app's store page, the premium item the
 * upgrade screen, Settings the settings screen. Items carrying their own intent (Developer) are
 * left to the menu, which starts that intent.
 */
public final class NavigationTarget implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Held untyped; the listener casts it to the MainActivity it serves.
     */
    public final Object target;

    public NavigationTarget(Object target) {
        this.target = target;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        MainActivity activity = (MainActivity) this.target;
        activity.drawerLayout.closeDrawer(activity.navigationView, true);
        int id = item.getItemId();
        if (id == R.id.item_like) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
            return true;
        }
        if (id == R.id.item_remove_ads) {
            AppLicenseUpgradeActivity.start(activity, "Drawer");
            return true;
        }
        if (id == R.id.item_settings) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
            return true;
        }
        return false;
    }
}
