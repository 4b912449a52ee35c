// Cases of networkspeed.SpeedTestFinishTask that serve only a library internal (AndroidX ProfileInstaller's write task, an obfuscated copy), left out of the build (README, Left out).
// Moved here verbatim; they go back when that code joins.
// The default, removed by an earlier pass and put back here from the first commit: the app posts only type 0.

import android.content.Context;

import executors.DirectExecutor;

            default:
                // Writes the profile for the given context on the calling thread.
                androidx.profileinstaller.c_2.b((Context) this.target, new DirectExecutor(), androidx.profileinstaller.c_2.a, false);
                return;
