package fancy.lib.gameassistant.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import java.util.List;

import ads.AdManager;
import app.config.fetch.ConfigActivator;
import app.home.ui.HomeCardClickListener;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.gameassistant.model.GameApp;
import fancy.lib.gameassistant.ui.presenter.GameAssistantMainPresenter;
import fancysecurity.clean.battery.phonemaster.R;
import gamelist.GameAppListModel;
import logging.Logger;
import mvp.PresenterBinding;
import ui.gameassistant.listener.GameGridSpanSizeLookup;
import ui.gameassistant.listener.MultiActionClickListener;
import ui.gameassistant.listener.PresentableActivityClickListener;

/**
 * Game assistant: the grid of games; a tap boosts and launches one. Games can be added or removed,
 * and on the first open a home-screen shortcut to the assistant is offered. A native ad shows when
 * one loads.
 */
@PresenterBinding(GameAssistantMainPresenter.class)
public class GameAssistantMainActivity extends AppBaseActivity<GameAssistantMainPresenter> {
    public static final Logger LOG = new Logger("GameAssistantMainActivity");

    public GameAppListModel gameListAdapter;
    /** The native ad of the screen, when one is loaded. */
    public AdManager.NativeAdLoader adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_assistant_main);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_game_assistant);
        configure.setBackClickListener(new PresentableActivityClickListener(this, 0));
        configure.apply();
        gameListAdapter = new GameAppListModel();
        gameListAdapter.header = getString(R.string.text_tap_game_to_boost);
        gameListAdapter.listener = game -> startActivity(new Intent(this, GameAssistantAnimActivity.class)
                .putExtra(GameAssistantAnimActivity.EXTRA_PACKAGE, game.packageName)
                .putExtra(GameAssistantAnimActivity.EXTRA_CLASS, game.className)
                .putExtra(GameAssistantAnimActivity.EXTRA_LABEL, game.label));
        RecyclerView recyclerView = findViewById(R.id.rv_games);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new GameGridSpanSizeLookup(this, manager));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(gameListAdapter);
        findViewById(R.id.btn_add_game).setOnClickListener(v -> startActivity(new Intent(this, AddGameActivity.class)));
        findViewById(R.id.btn_remove_game).setOnClickListener(v -> startActivity(new Intent(this, RemoveGameActivity.class)));
        if (savedInstanceState == null) {
            GameAssistantFragment cancelFragment = new GameAssistantFragment();
            cancelFragment.finishOnCancel = true;
            getSupportFragmentManager().beginTransaction().add(R.id.fl_cancel, cancelFragment).commit();
        } else if (getSupportFragmentManager().findFragmentById(R.id.fl_cancel) instanceof GameAssistantFragment) {
            ((GameAssistantFragment) getSupportFragmentManager().findFragmentById(R.id.fl_cancel)).finishOnCancel = true;
        }
        adRequest = AdManager.getInstance().createNativeAdLoader(new ConfigActivator(this));
    }

    public void showGames(List<GameApp> games) {
        gameListAdapter.games = games;
        gameListAdapter.notifyDataSetChanged();
        SharedPreferences prefs = getSharedPreferences("game_booster", Context.MODE_PRIVATE);
        if (!games.isEmpty() && prefs.getBoolean("should_create_game_shortcut", true)
                && ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
            new ShortcutConfirmListener().showSafely(this, "ShortcutConfirmDialogFragment");
        }
    }

    /** Back leaves the screen; the ad, if any, goes with it. */
    public boolean shouldFinishOrNot() {
        if (adRequest != null) {
            adRequest.destroy();
            adRequest = null;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        if (adRequest != null) {
            adRequest.destroy();
            adRequest = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (shouldFinishOrNot()) {
            super.onBackPressed();
        }
    }

    /**
     * A page of the game assistant with a cancel button (HomeCardClickListener kind 1): cancel leaves
     * the assistant, and closes the hosting screen too when finishOnCancel is set.
     */
    public static class GameAssistantFragment extends Fragment {
        public boolean finishOnCancel;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Button cancel = new Button(inflater.getContext());
            cancel.setText(android.R.string.cancel);
            cancel.setOnClickListener(new HomeCardClickListener(this, 1));
            return cancel;
        }

        /** Leaves the assistant as back does: the hosting screen drops its ad. */
        public void stopAssistant(Activity activity) {
            if (activity instanceof GameAssistantMainActivity) {
                ((GameAssistantMainActivity) activity).shouldFinishOrNot();
            }
        }
    }

    /**
     * Offers a home-screen shortcut that opens the game assistant through the launcher; its icon
     * shows up to four of the games.
     */
    public static class ShortcutConfirmListener extends ThinkDialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog dialog = new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.text_create_game_shortcut)
                    .setPositiveButton(android.R.string.ok, null)
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            // The create button keeps the dialog until the shortcut is requested; the listener dismisses it.
            dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener(new MultiActionClickListener(this, 0)));
            return dialog;
        }
    }
}
