/*
 * Toggles select-all on the break-in alert list, using the select-all view's check state. State 1
 * clears the adapter's selection, and state 2 fills it with every row of the adapter's cursor.
 * Each path redraws the list, tells the selection listener if one is set, and flips the view to
 * the other state. Any other state is written back unchanged.
 */
package app.applock.listener;

import android.view.View;

import fancy.lib.applock.ui.activity.BreakInAlertListActivity;
import fancy.lib.applock.ui.activity.SelectionChangeListener;

import alertdata.BreakInAlertCursorHolder;

import alertlist.BreakInAlertAdapter;

import java.util.HashMap;

public final class BreakInSelectAllListener implements View.OnClickListener {
   public final BreakInAlertListActivity activity;

   public BreakInSelectAllListener(BreakInAlertListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      BreakInAlertListActivity activity = this.activity;
      int checkState = activity.selectAllView.getCheckState();
      if(checkState == 1) {
         // Deselect everything
         BreakInAlertAdapter adapter = activity.alertAdapter;
         HashMap selectedItems = adapter.selectedItems;
         selectedItems.clear();
         adapter.notifyDataSetChanged();
         SelectionChangeListener listener = adapter.selectionChangeListener;
         if(listener != null) {
            listener.onSelectionChanged(selectedItems);
         }
         // After clearing, the view goes to state 2, so the next click selects all.
         checkState = 2;
      } else if(checkState == 2) {
         // Select every row of the cursor
         BreakInAlertAdapter adapter = activity.alertAdapter;
         HashMap selectedItems = adapter.selectedItems;
         // An empty cursor fails moveToFirst and adds nothing, yet the state still becomes 1
         // below.
         if(adapter.cursorHolder.moveToFirst()) {
            do {
               Long id = adapter.cursorHolder.getId();
               BreakInAlertCursorHolder holder = adapter.cursorHolder;
               // Entries are keyed by row id with the string in valueColumnIndex as value. Rows
               // already selected are overwritten, not duplicated.
               selectedItems.put(id, holder.cursor.getString(holder.valueColumnIndex));
            } while(adapter.cursorHolder.moveToNext());
         }
         adapter.notifyDataSetChanged();
         SelectionChangeListener listener = adapter.selectionChangeListener;
         if(listener != null) {
            listener.onSelectionChanged(selectedItems);
         }
         checkState = 1;
      }

      // This runs for every state. For a state other than 1 or 2, the same value is set again.
      activity.selectAllView.setCheckState(checkState);
   }
}
