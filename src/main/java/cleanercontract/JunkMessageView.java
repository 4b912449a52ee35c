package cleanercontract;

import java.util.List;

import cleanerresults.MessageGroup;
import mvpview.BaseView;

/**
 * The messenger media screen, as its presenter sees it.
 */
public interface JunkMessageView extends BaseView {
    void showMessageGroups(List<MessageGroup> groups);

    void showDeleteResult(int movedCount, int failedCount);
}
