/*
 * Lists the launchable apps that are not games yet as a check list and adds the picked ones. The
 * list starts empty until AddGamePresenter loads the apps off the main thread and calls showApps.
 * Taps flip items in the adapter, and OK hands its selectedGames set to the presenter, which saves
 * the set and closes the screen only when it is not empty.
 */
package fancy.lib.gameassistant.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import java.util.List;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.gameassistant.model.GameApp;
import fancy.lib.gameassistant.ui.presenter.AddGamePresenter;
import fancysecurity.clean.battery.phonemaster.R;
import mvp.PresenterBinding;
import ui.gameassistant.listener.AddGameFinishListener;

/** Picks apps to add to the game assistant. */
@PresenterBinding(AddGamePresenter.class)
public class AddGameActivity extends AppBaseActivity<AddGamePresenter> {
    /**
     * Null until showApps runs; before then the list has no rows to tap, so only the OK handler
     * has to check it.
     */
    public GameChoiceAdapter adapter;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_choice);
        setTitle(R.string.title_add_games);
        listView = findViewById(R.id.lv_apps);
        listView.setOnItemClickListener((parent, view, position, id) -> adapter.toggle(position));
        findViewById(R.id.iv_close).setOnClickListener(new AddGameFinishListener(this));
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // Covers a tap on OK before the apps have loaded.
            if (adapter != null) {
                presenterDelegate.getPresenter().addGames(adapter.selectedGames);
            }
        });
    }

    /**
     * Called on the main thread through the presenter's handler; each new adapter starts with an
     * empty selection.
     */
    public void showApps(List<GameApp> apps) {
        adapter = new GameChoiceAdapter(this, apps);
        listView.setAdapter(adapter);
    }
}
