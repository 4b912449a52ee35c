// Stand-in for UMP's ConsentDebugSettings (UMP 2.x is not served here): the debug geography and test
// devices a consent update is asked with. The stand-in's answer (consent not required) does not change with them.
package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Debug settings of a consent update.
 */
public final class ConsentDebugSettings {
    /** Debug geography values. */
    public static final class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_DISABLED = 0;
        public static final int DEBUG_GEOGRAPHY_EEA = 1;
        public static final int DEBUG_GEOGRAPHY_NOT_EEA = 2;

        private DebugGeography() {
        }
    }

    private final int debugGeography;
    private final List<String> testDeviceHashedIds;

    private ConsentDebugSettings(Builder builder) {
        this.debugGeography = builder.debugGeography;
        this.testDeviceHashedIds = new ArrayList<>(builder.testDeviceHashedIds);
    }

    public int getDebugGeography() {
        return debugGeography;
    }

    public List<String> getTestDeviceHashedIds() {
        return new ArrayList<>(testDeviceHashedIds);
    }

    public static final class Builder {
        private int debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;
        private final List<String> testDeviceHashedIds = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            this.debugGeography = debugGeography;
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            testDeviceHashedIds.add(hashedId);
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(this);
        }
    }
}
