/*
 * Declares the screen callbacks a presenter drives: clearing history, adding tab entries, passing
 * a batch with an id and Message, hiding progress, and showing messages or files.
 */
package app.browser.view;

import android.content.Context;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;

import browsermodel.TabEntry;

import mvpview.BaseView;

public interface FileTransferView extends BaseView {
    void clearHistory();

    void addItem(TabEntry entry);

    Context getContext();

    void sendBatch(ArrayList arrayList, long id, Message message);

    void hideProgress();

    void showMessage(String message);

    void showFile(File file);
}
