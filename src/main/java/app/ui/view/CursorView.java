/*
 * View contract for screens driven by a database Cursor: show one, show one at a position, update
 * it, or clear it.
 */
package app.ui.view;

import android.content.Context;
import android.database.Cursor;

import mvpview.BaseView;

public interface CursorView extends BaseView {

    void showCursor(Cursor cursor);

    void clearCursor();

    void showCursorAt(Cursor cursor, int position);

    Context getContext();

    void updateCursor(Cursor cursor);

}
