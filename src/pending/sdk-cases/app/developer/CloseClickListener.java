// Cases of app.developer.CloseClickListener that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (The default case: an obfuscated ExoPlayer UI view of an ad SDK; no app file creates this holder with another kind than 0.)

public final class CloseClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                com.google.android.exoplayer2.ui.d_2.a((com.google.android.exoplayer2.ui.d_2) this.target);
                return;
        }
    }
}
