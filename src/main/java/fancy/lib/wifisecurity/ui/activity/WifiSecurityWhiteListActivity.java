/*
 * Shows the Wi-Fi white list and lets the user add or remove networks through the presenter. The
 * activity's list and the add bottom sheet's list both use ListAdapter diffing and always receive
 * fresh copies. The bottom sheet asks the presenter for candidate networks each time it starts.
 * The activity later finds it by the tag AddWhiteListBottomSheetDialog to fill in results or drop
 * an entry, and it ignores results when no such sheet is present or its views are not created yet.
 * Removals from the main list update the copy in place, while removals made from the sheet reload
 * the whole white list.
 */
package fancy.lib.wifisecurity.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.config.fetch.CallbackAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import fancysecurity.clean.battery.phonemaster.R;

import utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import recyclebin.ActionClickListener;

import bottomsheet.BottomSheetBase;

import model.WhiteListItem;

import listeners.AddWhiteListClickListener;
import listeners.RemoveWhiteListClickListener;

import mvp.PresenterBinding;

import contract.WhitelistListener;
import contract.WifiSecurityWhiteListView;

@PresenterBinding(WifiSecurityWhiteListPresenter.class)
public class WifiSecurityWhiteListActivity extends AppBaseActivity<WifiSecurityWhiteListView>
        implements WhitelistListener {

    public RecyclerView rvWhiteList;
    public View vHeader;
    public View vEmptyView;
    public TextView tvCount;
    public TitleBar titleBar;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Diffs with WhiteListItem.DiffCallback; submitted lists must be new instances for the diff to
     * see changes.
     */
    public final ListAdapter<WhiteListItem, WhiteListViewHolder> whiteListAdapter =
            new ListAdapter<WhiteListItem, WhiteListViewHolder>(new WhiteListItem.DiffCallback()) {

                @NonNull
                @Override
                public WhiteListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return new WhiteListViewHolder(parent);
                }

                @Override
                public void onBindViewHolder(@NonNull WhiteListViewHolder holder, int position) {
                    WhiteListItem item = getItem(position);
                    holder.label.setText(item.name);
                    // A new remove listener is made on every bind because a recycled holder may
                    // now show a different item.
                    holder.removeButton.setOnClickListener(new RemoveWhiteListClickListener(
                            holder, item));
                }
    };

    /**
     * Bottom sheet that lists candidate networks; its views stay null until onCreateDialog runs,
     * which the activity callbacks check before use.
     */
    public static class AddWhiteListDialogFragment extends BottomSheetBase.BottomSheetFragment<WifiSecurityWhiteListActivity> {

        public View loadingView;
        public View emptyView;
        public RecyclerView alternativeList;
        public final ListAdapter<WhiteListItem, AlternativeWifiViewHolder> alternativeAdapter =
                new ListAdapter<WhiteListItem, AlternativeWifiViewHolder>(new WhiteListItem.DiffCallback()) {

                    @Override
                    public AlternativeWifiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        return new AlternativeWifiViewHolder(parent);
                    }

                    @Override
                    public void onBindViewHolder(
                            AlternativeWifiViewHolder holder, int position) {
                        WhiteListItem item = getItem(position);
                        holder.label.setText(item.name);
                        holder.addButton.setOnClickListener(new AddWhiteListClickListener(holder, item));
                    }
        };

        /**
         * Caps the sheet below the title bar. Example: a 2000 px screen and a 200 px title bar
         * give 1800 px, so peek is 1200 px and the content root is 1800 px tall. The title bar
         * must already be measured; before layout its height reads 0.
         */
        public static void setupBottomSheet(WifiSecurityWhiteListActivity activity, BottomSheetDialog dialog) {
            BottomSheetBehavior<?> behavior = dialog.getBehavior();
            behavior.setSkipCollapsed(true);
            behavior.setHideable(true);
            int height = activity.titleBar.getMeasuredHeight();

            // The sheet's own height is capped through its content root below.
            int mostHigherBottomSheetHeight = BitmapUtils.getScreenSize(activity).y - height;
            // Multiplying before dividing keeps integer precision; 1800 / 3 * 2 would give the
            // same result here, but 2 / 3 alone would be 0.
            behavior.setPeekHeight(mostHigherBottomSheetHeight * 2 / 3);
            // 2 / 3f is float division (about 0.667), matching the peek fraction.
            behavior.setHalfExpandedRatio(2 / 3f);

            // The v_root view of dialog_wifi_add_white_list must exist, or the layout params
            // lookup fails.
            View content = dialog.findViewById(R.id.v_root);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            params.height = mostHigherBottomSheetHeight;
            content.setLayoutParams(params);
        }

        @Override
        public final void onConfigurationChanged(@NonNull Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            if (getActivity() instanceof WifiSecurityWhiteListActivity &&
                getDialog() instanceof BottomSheetDialog) {
                setupBottomSheet((WifiSecurityWhiteListActivity) getActivity(),
                        (BottomSheetDialog) getDialog());
            }
        }

        @NonNull
        @Override
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Context context = requireContext();
            WifiSecurityWhiteListActivity activity = (WifiSecurityWhiteListActivity) requireActivity();
            BottomSheetDialog dialog = new BottomSheetDialog(context, getTheme());
            dialog.setContentView(R.layout.dialog_wifi_add_white_list);

            // Kept in fields so the activity's onAlternativeListLoaded and onRemoveFromDialog can
            // update the sheet.
            loadingView = dialog.findViewById(R.id.pb_loading);
            emptyView = dialog.findViewById(R.id.v_empty_view);
            alternativeList = dialog.findViewById(R.id.rv_wifi_alternative_list);
            alternativeList.setLayoutManager(new LinearLayoutManager(context));
            alternativeList.setAdapter(alternativeAdapter);
            // Runs after setContentView because it looks up v_root inside the dialog.
            setupBottomSheet(activity, dialog);
            return dialog;
        }

        @Override
        public final void onStart() {
            // Requests candidates on every start; the answer comes back through the activity's
            // onAlternativeListLoaded.
            super.onStart();
            FragmentActivity activity = getActivity();
            if (activity instanceof WifiSecurityWhiteListActivity) {
                ((WifiSecurityWhiteListActivity) activity).presenterDelegate.getPresenter().loadAlternativeWifiList();
            }
        }

        public final class AlternativeWifiViewHolder extends RecyclerView.ViewHolder {
            public final TextView label;
            public final View addButton;

            public AlternativeWifiViewHolder(ViewGroup parent) {
                super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_alternative_wifi,
                        parent, false));

                label = itemView.findViewById(R.id.tv_label);
                addButton = itemView.findViewById(R.id.btn_add);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_security_white_list_main);
        titleBar = findViewById(io.bidmachine.R.id.title_bar);
        ArrayList<TitleBar.ButtonItem> items = new ArrayList<>();
        // The add button runs a CallbackAdapter built with this activity.
        items.add(new TitleBar.ButtonItem(new TitleBar.ButtonIcon(R.drawable.ic_vector_add), new TitleBar.ButtonText(R.string.add),
                new CallbackAdapter(this)));
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_white_list);
        configure.titleBar.buttonItems = items;
        configure.setOnBackClickListener(new ActionClickListener(this, 4));
        configure.apply();
        vHeader = findViewById(R.id.v_header);
        vEmptyView = findViewById(R.id.v_empty_view);
        tvCount = findViewById(R.id.tv_count);
        rvWhiteList = findViewById(R.id.rv_wifi_white_list);
        // Row changes never resize the RecyclerView itself, which lets it skip full relayouts.
        rvWhiteList.setHasFixedSize(true);
        rvWhiteList.setLayoutManager(new LinearLayoutManager(this));
        rvWhiteList.setAdapter(whiteListAdapter);
        // Requests the saved list; results arrive in onWhiteListLoaded.
        presenterDelegate.getPresenter().loadWhiteList();
    }

    @Override
    public final void onAlternativeListLoaded(ArrayList<WhiteListItem> items) {
        // Results are dropped if the sheet was closed before they arrived.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("AddWhiteListBottomSheetDialog");
        if (fragment instanceof AddWhiteListDialogFragment) {
            AddWhiteListDialogFragment dialog = (AddWhiteListDialogFragment) fragment;
            // A null loadingView means onCreateDialog has not run yet, so there are no views to
            // update.
            if (dialog.loadingView == null) {
                return;
            }
            dialog.loadingView.setVisibility(View.GONE);
            if (items.isEmpty()) {
                dialog.emptyView.setVisibility(View.VISIBLE);
                dialog.alternativeList.setVisibility(View.GONE);
            } else {
                dialog.emptyView.setVisibility(View.GONE);
                dialog.alternativeList.setVisibility(View.VISIBLE);
                // A copy is submitted so later changes to the presenter's list cannot alter the
                // adapter's list under it.
                dialog.alternativeAdapter.submitList(new ArrayList<>(items));
            }
        }
    }

    @Override
    public final void onRemoveFromDialog(WhiteListItem item) {
        // Reloads the main list, since an entry added from the sheet changes the saved white list.
        presenterDelegate.getPresenter().loadWhiteList();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("AddWhiteListBottomSheetDialog");
        if (fragment instanceof AddWhiteListDialogFragment) {
            AddWhiteListDialogFragment dialog = (AddWhiteListDialogFragment) fragment;
            ListAdapter<WhiteListItem, ?> adapter = dialog.alternativeAdapter;
            if (dialog.alternativeList == null) {
                return;
            }
            List<WhiteListItem> list = new ArrayList<>(adapter.getCurrentList());
            // Removal uses WhiteListItem.equals; if no entry matches, the list is submitted again
            // unchanged.
            list.remove(item);
            adapter.submitList(list);
        }
    }

    @Override
    public final void showLoading() {
        findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onWhiteListLoaded(ArrayList<WhiteListItem> items) {
        // In the empty case nothing is submitted, so the adapter keeps its earlier rows while the
        // list is hidden.
        findViewById(R.id.pb_loading).setVisibility(View.GONE);
        if (items.isEmpty()) {
            vHeader.setVisibility(View.GONE);
            vEmptyView.setVisibility(View.VISIBLE);
            rvWhiteList.setVisibility(View.GONE);
            tvCount.setText("0");
        } else {
            vHeader.setVisibility(View.VISIBLE);
            vEmptyView.setVisibility(View.GONE);
            rvWhiteList.setVisibility(View.VISIBLE);
            tvCount.setText(String.valueOf(items.size()));
            whiteListAdapter.submitList(new ArrayList<>(items));
        }
    }

    @Override
    public final void onWhiteListItemRemoved(WhiteListItem item) {
        // Updates only the displayed copy without reloading. The count comes from the copy, so
        // removing 1 of 3 entries shows 2, and the last removal switches to the empty view.
        List<WhiteListItem> items = new ArrayList<>(whiteListAdapter.getCurrentList());
        items.remove(item);
        whiteListAdapter.submitList(items);
        tvCount.setText(String.valueOf(items.size()));
        if (items.isEmpty()) {
            vHeader.setVisibility(View.GONE);
            vEmptyView.setVisibility(View.VISIBLE);
            rvWhiteList.setVisibility(View.GONE);
        } else {
            vHeader.setVisibility(View.VISIBLE);
            vEmptyView.setVisibility(View.GONE);
            rvWhiteList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inner row holder holding the name label and remove button of one white-listed network.
     */
    public final class WhiteListViewHolder extends RecyclerView.ViewHolder {

        public final TextView label;
        public final View removeButton;

        public WhiteListViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_white_list_wifi, parent, false));
            label = itemView.findViewById(R.id.tv_label);
            removeButton = itemView.findViewById(R.id.btn_remove);
        }
    }
}
