// Cases of app.cleanui.PermissionGuideClickListener that serve only library internals (a click of the media3 player control view, androidx.media3.ui.c_2), left out of the build (README, Left out).
// Moved here verbatim; they go back when that code joins.
// Case 1, removed by an earlier pass and put back here from the first commit: no app file creates the listener for it.

import androidx.media3.ui.c_2;

            case 1:
                c_2.a((c_2)target);
                return;
