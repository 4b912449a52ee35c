package fancy.lib.gameassistant.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import java.util.HashSet;
import java.util.List;

import fancy.lib.gameassistant.model.GameApp;

/** Check list of apps for the add and remove screens; selectedGames holds the checked ones. */
public final class GameChoiceAdapter extends ArrayAdapter<GameApp> {
    public final HashSet<GameApp> selectedGames = new HashSet<>();

    public GameChoiceAdapter(Context context, List<GameApp> apps) {
        super(context, android.R.layout.simple_list_item_multiple_choice, apps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
        GameApp app = getItem(position);
        view.setText(app.label);
        view.setChecked(selectedGames.contains(app));
        return view;
    }

    /** Flips the app at position in or out of the selection. */
    public void toggle(int position) {
        GameApp app = getItem(position);
        if (!selectedGames.remove(app)) {
            selectedGames.add(app);
        }
        notifyDataSetChanged();
    }
}
