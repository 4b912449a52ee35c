// Cases of app.telsara.listener.DelayedActionRunnable that serve only a library internal the build lacks: Material's TextInputLayout re-laying out its own frame (field e of an obfuscated copy; the served Material 1.4.0 has no such field).
// Moved here verbatim; they go back when that code joins.
// The default, removed by an earlier pass and put back here from the first commit: the app posts only type 0.

import com.google.android.material.textfield.TextInputLayout;

            default:
                ((TextInputLayout) this.target).e.requestLayout();
                break;
