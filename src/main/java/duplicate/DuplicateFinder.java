/*
 * Finds groups of files with identical content in two passes: collect walks the tree and buckets
 * non-empty files by byte length, then findDuplicates hashes only the lengths shared by several
 * files and regroups those files by MD5 hex digest. The CancelSignal is polled on entering each
 * folder and before each hash, and a cancelled search returns the groups built so far. Groups are
 * ordered by the bytes that all but one copy take, so a 500-byte pair (500) comes before three
 * 100-byte copies (200).
 */
package duplicate;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import duplicatemodel.FileGroupItem;
import fancy.lib.bigfiles.model.FileInfo;

/**
 * Finds files with the same content under a folder: same size first, then the same MD5 digest.
 * Empty files and hidden folders are left out.
 */
public final class DuplicateFinder {
    public interface CancelSignal {
        boolean isCancelled();
    }

    private DuplicateFinder() {
    }

    public static List<FileGroupItem> findDuplicates(File root, CancelSignal cancel) {
        Map<Long, List<File>> bySize = new HashMap<>();
        collect(root, bySize, cancel);
        List<FileGroupItem> groups = new ArrayList<>();
        for (List<File> sameSize : bySize.values()) {
            // A length held by only one file cannot have a duplicate, so that file is never read;
            // for lengths 5, 5 and 7, only the two 5-byte files are hashed.
            if (sameSize.size() < 2) {
                continue;
            }
            Map<String, List<FileInfo>> byDigest = new HashMap<>();
            for (File file : sameSize) {
                if (cancel.isCancelled()) {
                    return groups;
                }
                String digest = md5(file);
                // A file that could not be read yields null and is left out of every group.
                if (digest != null) {
                    List<FileInfo> list = byDigest.get(digest);
                    if (list == null) {
                        list = new ArrayList<>();
                        byDigest.put(digest, list);
                    }
                    list.add(new FileInfo(file));
                }
            }
            for (List<FileInfo> same : byDigest.values()) {
                if (same.size() > 1) {
                    // Sorted oldest first, so index 0 is the copy that DuplicateFilesAdapter's
                    // default selection keeps.
                    Collections.sort(same, (a, b) -> Long.compare(a.lastModified, b.lastModified));
                    groups.add(new FileGroupItem(same));
                }
            }
        }
        // Groups that free the most space first.
        Collections.sort(groups, (a, b) -> Long.compare(b.files.get(0).size * (b.files.size() - 1),
                a.files.get(0).size * (a.files.size() - 1)));
        return groups;
    }

    private static void collect(File dir, Map<Long, List<File>> bySize, CancelSignal cancel) {
        File[] children = dir.listFiles();
        // A folder that cannot be listed returns null and is skipped; the cancel check here stops
        // the walk at the next folder it enters.
        if (children == null || cancel.isCancelled()) {
            return;
        }
        for (File child : children) {
            // Names starting with a dot are skipped, and for a hidden folder that means everything
            // inside it too.
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, bySize, cancel);
            } else if (child.length() > 0) {
                List<File> list = bySize.get(child.length());
                if (list == null) {
                    list = new ArrayList<>();
                    bySize.put(child.length(), list);
                }
                list.add(child);
            }
        }
    }

    public static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two lowercase hex digits, so the 16-byte digest gives a
                // 32-character string.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
