package docs;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

/**
 * Opens a folder tree that the user granted through the storage access framework (such as
 * Android/data, or an SD card).
 */
public final class DocumentTree {
    private DocumentTree() {
    }

    /** The top of the tree; its uri is the document uri the system picker starts at. */
    public static DocumentNode fromUri(Context context, Uri treeUri) {
        return new DocumentNode(DocumentFile.fromTreeUri(context, treeUri));
    }
}
