package emptyfoldercontract;

/**
 * What the empty folder screen asks of its presenter.
 */
public interface EmptyFolderMainContract {
    void startScan();
}
