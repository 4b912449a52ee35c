/*
 * Implements AdProcessCallback with no behaviour: every method ignores its arguments and returns,
 * so an instance can be passed wherever a callback is required but no ad events need handling.
 */
package io.bidmachine;

import io.bidmachine.core.VisibilitySource;
import io.bidmachine.utils.BMError;

import java.util.Map;

public class EmptyAdProcessCallback implements AdProcessCallback {

    @Override
    public void setVisibilitySource(VisibilitySource visibilitySource) {
    }

    @Override
    public void processFillAd() {
    }

    @Override
    public void processShown() {
    }

    @Override
    public void processClicked() {
    }

    @Override
    public void processExpired() {
    }

    @Override
    public void processFinished() {
    }

    @Override
    public void processClosed() {
    }

    @Override
    public void processLoadSuccess() {
    }

    /**
     * The error is never read, so any value, null included, is accepted.
     */
    @Override
    public void processLoadFail(BMError error) {
    }

    @Override
    public void processShowFail(BMError error) {
    }

    @Override
    public void processStartVisibilityTracker() {
    }

    /**
     * This is the only method with a result, and it always reports that the visibility tracker was
     * not shown.
     */
    @Override
    public boolean processVisibilityTrackerShown() {
        return false;
    }

    @Override
    public void processVisibilityTrackerImpression() {
    }

    @Override
    public void processDestroy() {
    }

    @Override
    public void onBrokenCreativeEvent(Map<String, Object> logsData) {
    }
}
