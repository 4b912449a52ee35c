/*
 * Shows the apps on the antivirus ignore list and lets the user take each one off. The presenter
 * builds the list off the main thread and hands it to showIgnoredApps, which replaces the
 * adapter's list and toggles the empty text. A tap on a row's remove button goes back to the
 * presenter. The presenter removes the app and then reloads the list while the screen is still
 * attached, so the screen redraws from a fresh read and never edits its rows in place.
 */
package fancy.lib.antivirus.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.applock.listener.SecurityQuestionClickListener;

import appinfo.AppItem;

import com.bumptech.glide.Glide;
import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.antivirus.ui.presenter.AntivirusIgnoreListMainPresenter;
import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;
import java.util.List;

import mvp.PresenterBinding;

/**
 * The antivirus ignore list: the apps that scans leave out, each with a button to take it off.
 */
@PresenterBinding(AntivirusIgnoreListMainPresenter.class)
public class AntivirusIgnoreListMainActivity extends AppBaseActivity<AntivirusIgnoreListMainPresenter> {
    /**
     * Created with an empty list so the RecyclerView can bind before the first load arrives.
     */
    public final IgnoredAppsAdapter adapter = new IgnoredAppsAdapter();
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus_ignore_list_main);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_ignore_list);
        configure.setBackButtonClickListener(new SecurityQuestionClickListener(this, 1));
        configure.apply();
        emptyView = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading here rather than in onCreate refreshes the list each time the screen comes back
        // into view, for example on returning from another screen.
        presenterDelegate.getPresenter().loadIgnoredApps();
    }

    public void showIgnoredApps(List<AppItem> apps) {
        // The presenter's list is assigned, not copied, so the adapter holds that list.
        // notifyDataSetChanged then rebinds every row.
        adapter.apps = apps;
        adapter.notifyDataSetChanged();
        // An empty list shows the empty text. The RecyclerView stays in place with no rows.
        emptyView.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final class IgnoredAppsAdapter extends RecyclerView.Adapter<IgnoredAppsAdapter.Holder> {
        public List<AppItem> apps = new ArrayList<>();

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ignored_app, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final AppItem app = apps.get(position);
            Glide.with(holder.iconView).load(app).into(holder.iconView);
            holder.nameView.setText(app.appName);
            // The listener captures this row's package, so a tap removes the app shown at bind
            // time. Rebinding a recycled holder replaces the listener.
            holder.removeView.setOnClickListener(v -> presenterDelegate.getPresenter().removeIgnoredApp(app.packageName));
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        public final class Holder extends RecyclerView.ViewHolder {
            final ImageView iconView;
            final TextView nameView;
            final View removeView;

            Holder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.iv_app_icon);
                nameView = itemView.findViewById(R.id.tv_app_name);
                removeView = itemView.findViewById(R.id.btn_remove);
            }
        }
    }
}
