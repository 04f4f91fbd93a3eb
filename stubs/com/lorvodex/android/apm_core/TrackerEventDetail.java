package com.lorvodex.android.apm_core;

import java.util.LinkedHashMap;
import java.util.Map;

/* Stand-in for the vendor APM SDK (apm_core), which no registry serves. */
public final class TrackerEventDetail {
    public static final class Builder {
        String eventName;
        double sampleRate = 1.0;
        final Map<String, String> attributes = new LinkedHashMap<>();

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder eventName(String name) {
            eventName = name;
            return this;
        }

        public Builder sampleRate(double rate) {
            sampleRate = rate;
            return this;
        }

        public Builder addAttribute(String key, String value) {
            attributes.put(key, value);
            return this;
        }
    }
}
