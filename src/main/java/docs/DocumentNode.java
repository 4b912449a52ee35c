/*
 * Wraps a DocumentFile so callers can walk a granted document tree through its name, type, size,
 * children and delete, each forwarded to the wrapped file.
 */
package docs;

import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.util.ArrayList;
import java.util.List;

/**
 * A file or folder of a granted document tree.
 */
public final class DocumentNode {
    public final DocumentFile file;
    /**
     * Read once from the file when the node is built.
     */
    public final Uri uri;

    public DocumentNode(DocumentFile file) {
        this.file = file;
        this.uri = file.getUri();
    }

    public String getName() {
        return file.getName();
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    public long length() {
        return file.length();
    }

    /**
     * Builds a fresh list from the file's current listing on every call and wraps each child in a
     * new node; nothing is cached between calls.
     */
    public List<DocumentNode> listChildren() {
        List<DocumentNode> children = new ArrayList<>();
        for (DocumentFile child : file.listFiles()) {
            children.add(new DocumentNode(child));
        }
        return children;
    }

    public boolean delete() {
        return file.delete();
    }
}
