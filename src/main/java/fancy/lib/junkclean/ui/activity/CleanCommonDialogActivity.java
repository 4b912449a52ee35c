/*
 * Hosts a single fragment in the window's content area. Its clean button opens
 * PrepareScanJunkActivity and finishes this activity, and its close button goes to
 * RecycleBinClickListener kind 1.
 */
package fancy.lib.junkclean.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welvelix.common.activity.ThinkActivity;

import app.ui.listener.RecycleBinClickListener;
import fancysecurity.clean.battery.phonemaster.R;

/**
 * A small window that offers the junk clean (Clean opens it) and closes with its close button.
 */
public class CleanCommonDialogActivity extends ThinkActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the tagged fragment by itself; adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new DialogContentFragment(), "DialogContentFragment").commit();
        }
    }

    public static class DialogContentFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_clean_common, container, false);
            view.findViewById(R.id.btn_close).setOnClickListener(new RecycleBinClickListener(this, 1));
            view.findViewById(R.id.btn_clean).setOnClickListener(v -> {
                startActivity(new Intent(getContext(), PrepareScanJunkActivity.class));
                // Finishes the host after starting the scan entry, so backing out of the scan does
                // not return to this window.
                requireActivity().finish();
            });
            return view;
        }
    }
}
