package cleanercontract;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * What the messenger media screen asks of its presenter: load the media of some packages, move the
 * chosen categories to the recycle bin.
 */
public interface JunkMessageContract {
    void startLoading(ArrayList packageNames);

    void startDeleting(List groups, HashSet categories);
}
