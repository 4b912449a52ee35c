package cleanercontract;

import java.util.HashSet;

/**
 * What the file recycle bin screen asks of its presenter: restore or delete for good the chosen
 * recycled files.
 */
public interface FileRecycleBinContract {
    void startLoadFiles(HashSet categories);

    void startCleanFiles(HashSet selectedCheckBoxes);
}
