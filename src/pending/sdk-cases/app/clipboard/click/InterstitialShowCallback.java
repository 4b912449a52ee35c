// Cases of app.clipboard.click.InterstitialShowCallback that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (ListenerRegistry.Event: a media3 analytics listener event of the bidmachine player copy.)

import analytics.AnalyticsEventListener;

import events.ListenerRegistry;

public final class InterstitialShowCallback implements InterstitialHelper.ShowCallback, ListenerRegistry.Event {

        /**
         * getClass() only casts and null-checks the listener; it is not called.
         */
        @Override
        public void invoke(Object listener) {
                ((AnalyticsEventListener) listener).getClass();
        }
