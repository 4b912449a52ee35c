/*
 * Lists the current games as a check list and takes the picked ones off. RemoveGamePresenter fills
 * the list from its onStart through showGames. Each tap toggles the item in GameChoiceAdapter and
 * then notifies RemoveGameSelectionListener, which holds the OK button. OK and close go to their
 * own listener objects, built with this screen.
 */
package fancy.lib.gameassistant.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import java.util.List;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.gameassistant.model.GameApp;
import fancy.lib.gameassistant.ui.presenter.RemoveGamePresenter;
import fancysecurity.clean.battery.phonemaster.R;
import mvp.PresenterBinding;
import presenter.PresenterProvider;
import ui.gameassistant.listener.RemoveGameClickListener;
import ui.gameassistant.listener.RemoveGameCloseListener;
import ui.gameassistant.listener.RemoveGameSelectionListener;

/** Picks games to take off the game assistant; OK is enabled only while a game is picked. */
@PresenterBinding(RemoveGamePresenter.class)
public class RemoveGameActivity extends AppBaseActivity<RemoveGamePresenter> {
    /** The presenter delegate under the name the remove button uses. */
    public final PresenterProvider<RemoveGamePresenter> presenterHost = presenterDelegate;
    public GameChoiceAdapter adapter;
    private ListView listView;
    /**
     * Built in onCreate, which runs before the presenter's onStart calls showGames, so it already
     * exists at the first onSelectionChanged.
     */
    private RemoveGameSelectionListener selectionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_choice);
        setTitle(R.string.title_remove_games);
        listView = findViewById(R.id.lv_apps);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            adapter.toggle(position);
            // Toggles first, so the listener sees the selection after the tap.
            selectionListener.onSelectionChanged();
        });
        findViewById(R.id.iv_close).setOnClickListener(new RemoveGameCloseListener(this));
        Button okButton = findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new RemoveGameClickListener(this));
        selectionListener = new RemoveGameSelectionListener(this, okButton);
    }

    public void showGames(List<GameApp> games) {
        adapter = new GameChoiceAdapter(this, games);
        listView.setAdapter(adapter);
        // A fresh adapter has nothing selected, so the listener is told at once to bring the OK
        // button in line with that.
        selectionListener.onSelectionChanged();
    }
}
