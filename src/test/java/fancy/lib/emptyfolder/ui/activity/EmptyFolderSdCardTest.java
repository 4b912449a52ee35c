/*
 * Drives the empty folder cleaner end to end against a fake SD card kept in a temporary folder.
 * Robolectric's environment is set up so the card reads as mounted storage, and SdCardDocuments
 * answers document queries and create and delete calls over that folder under the external storage
 * authority. The test walks the main screen's request for the card's tree through the permission
 * dialog, the guide and the folder picker, then hands the OK back to the main screen. It waits for
 * the presenter's scan and checks the listed folders, then runs the clean screen's task and checks
 * the disk. Each step depends on the one before: the clean screen is built from the intent the
 * clean button started.
 */
package fancy.lib.emptyfolder.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import fancy.lib.emptyfolder.ui.activity.sd.RequireDocumentApiForSDCardActivity;
import fancy.lib.emptyfolder.ui.presenter.EmptyFolderMainPresenter;

import state.holder.LabeledItem;

import utils.FileUtil;

/** With an SD card mounted, the empty folder cleaner asks for its tree first, then scans and cleans the card too. */
@RunWith(RobolectricTestRunner.class)
public class EmptyFolderSdCardTest {
    /**
     * The picker's result URI is built on this authority, and the provider is registered under it,
     * so document calls on that URI reach SdCardDocuments.
     */
    private static final String AUTHORITY = "com.android.externalstorage.documents";

    @Rule
    public final TemporaryFolder temp = new TemporaryFolder();

    /**
     * The system's storage documents over the card's folder, as far as DocumentFile asks: a document
     * id is "1234-5678:" and the path below the card.
     */
    public static final class SdCardDocuments extends ContentProvider {
        /**
         * Card folder that every document id resolves against; it is static because Robolectric
         * builds the provider itself, so the test must set it before registering the provider.
         */
        static File root;

        private static File file(String id) {
            // Keeps everything after the first colon, so "1234-5678:" maps to root itself and
            // "1234-5678:Old/a" maps to root/Old/a.
            return new File(root, id.substring(id.indexOf(':') + 1));
        }

        private static String id(File file) {
            // Inverse of file: the path relative to root follows the fixed prefix, and for root
            // itself relativize yields an empty path, so the id is just the prefix with its colon.
            return "1234-5678:" + root.toPath().relativize(file.toPath());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            File file = file(DocumentsContract.getDocumentId(uri));
            // A URI ending in /children lists the folder's entries, as a child documents query
            // does. Otherwise the cursor holds the document itself, or no row if the file is gone.
            File[] files = uri.getPath().endsWith("/children") ? file.listFiles() : file.exists() ? new File[]{file} : new File[0];
            for (File each : files) {
                // Only id, name and MIME type are filled, and MatrixCursor leaves any other column
                // in the projection null. Folders get the directory MIME type and everything else
                // a plain text type.
                cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, id(each)).add(Document.COLUMN_DISPLAY_NAME, each.getName())
                        .add(Document.COLUMN_MIME_TYPE, each.isDirectory() ? Document.MIME_TYPE_DIR : "text/plain");
            }
            return cursor;
        }

        /** DocumentsContract's create and delete calls, which hand the document under "uri". */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Uri uri = extras.getParcelable("uri");
            File file = file(DocumentsContract.getDocumentId(uri));
            Bundle out = new Bundle();
            // For create, the new file goes inside the parent document under the given display
            // name, and the returned URI is built on the caller's tree URI.
            if (method.equals("android:createDocument")) {
                File created = new File(file, extras.getString(Document.COLUMN_DISPLAY_NAME));
                try {
                    // Fails the test if a file of that name already exists, because createNewFile
                    // then returns false.
                    assertTrue(created.createNewFile());
                } catch (IOException e) {
                    // call cannot throw a checked exception, so the I/O failure is rethrown
                    // unchecked.
                    throw new IllegalStateException(e);
                }
                out.putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(uri, id(created)));
            } else if (method.equals("android:deleteDocument")) {
                // Delete removes the document recursively through the app's own helper; any other
                // method name falls through and gets the empty bundle.
                FileUtil.deleteDirectory(file);
            }
            return out;
        }

        /**
         * The remaining provider methods answer with null or zero; only query and call carry the
         * fake's behavior.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static void idle() {
        // Advances the main looper by one second, running posted and delayed work due in that
        // span, so dialogs, fragment commits and results settle before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void asksForTheCardsTreeThenScansAndCleansTheCard() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        // All-files access is granted up front, so the one request the main screen is expected to
        // start is the one for the card's tree.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The card's folder carries the same name as the volume part of the document ids and sits
        // under the storage directory set below.
        File storage = temp.newFolder("storage");
        File sd = new File(storage, "1234-5678");
        // Old/a is a nested pair of empty folders, Later is empty, Android/data/app is empty under
        // a path the scan is expected to skip, and Music holds a file.
        assertTrue(new File(sd, "Old/a").mkdirs());
        assertTrue(new File(sd, "Later").mkdirs());
        assertTrue(new File(sd, "Android/data/app").mkdirs());
        assertTrue(new File(sd, "Music").mkdirs());
        assertTrue(new File(sd, "Music/song.mp3").createNewFile());
        ShadowEnvironment.setStorageDirectory(storage.toPath());
        // Marks the card folder itself as mounted storage, in addition to the primary external dir
        // added at the start.
        ShadowEnvironment.setExternalStorageState(sd, Environment.MEDIA_MOUNTED);
        // The root must be set before the provider is created and queried.
        SdCardDocuments.root = sd;
        Robolectric.buildContentProvider(SdCardDocuments.class).create(AUTHORITY);

        // setup runs the main screen through resume, and the first activity it starts for a result
        // is expected to be the SD card request screen.
        EmptyFolderMainActivity main = Robolectric.buildActivity(EmptyFolderMainActivity.class).setup().get();
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RequireDocumentApiForSDCardActivity.class.getName(), ask.intent.getComponent().getClassName());

        // OK on the request, through the guide to the system's folder picker, where the user picks the card
        RequireDocumentApiForSDCardActivity require = Robolectric.buildActivity(RequireDocumentApiForSDCardActivity.class, ask.intent).setup().get();
        idle();
        // The request dialog is found by its fragment tag, which works only after idling has let
        // the fragment transaction commit.
        DialogFragment dialog = (DialogFragment) require.getSupportFragmentManager().findFragmentByTag("dialog_tag_request_sdcard_permission");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The guide is answered with OK, after which the request screen is expected to open the
        // system tree picker.
        ShadowActivity.IntentForResult guide = shadowOf(require).getNextStartedActivityForResult();
        shadowOf(require).receiveResult(guide.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult picker = shadowOf(require).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // The picker's result carries the tree URI of document id "1234-5678:", which
        // SdCardDocuments maps to the card folder itself.
        shadowOf(require).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildTreeDocumentUri(AUTHORITY, "1234-5678:")));
        assertTrue(require.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(require).getResultCode());

        // Passing the OK back starts the scan. get blocks until the background task ends, and
        // idling delivers its results to the adapter on the main thread.
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, null);
        ((EmptyFolderMainPresenter) main.presenterDelegate.getPresenter()).scanTask.get();
        idle();
        List<String> found = new ArrayList<>();
        for (LabeledItem item : main.adapter.items) {
            found.add(item.label);
        }
        // Labels are full paths, and only the topmost empty folder is expected, so Old is listed
        // rather than Old/a.
        assertTrue(found.toString(), found.contains(sd.getPath() + "/Old"));
        assertTrue(found.toString(), found.contains(sd.getPath() + "/Later"));
        // A file written after the scan keeps its folder.
        assertTrue(new File(sd, "Later/new.txt").createNewFile());
        // Folders under Android/data are expected to be left out of the results even when they are
        // empty.
        assertFalse(found.toString(), found.contains(sd.getPath() + "/Android/data/app"));

        // The clean screen is built from the exact intent the clean button started, so it gets
        // whatever the main screen put into that intent.
        main.cleanButton.performClick();
        CleanEmptyFolderActivity clean = Robolectric.buildActivity(CleanEmptyFolderActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // After the clean task ends, Old is gone, the file in Music stays, and Later stays because
        // it gained a file after the scan.
        clean.cleanTask.get();
        assertFalse(new File(sd, "Old").exists());
        assertTrue(new File(sd, "Music/song.mp3").exists());
        assertTrue(new File(sd, "Later/new.txt").exists());
    }
}
