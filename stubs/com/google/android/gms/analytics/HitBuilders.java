// Stand-in for Google Analytics: no network; the tracker keeps the hits it is sent.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {

        private final Map<String, String> hit = new HashMap<>();

        public EventBuilder setCategory(String category) {
            this.hit.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            this.hit.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            this.hit.put("&el", label);
            return this;
        }

        /**
         * Hands out the builder's own map, so later setters also change a hit already built, where
         * the SDK returns a fresh map.
         */
        public Map<String, String> build() {
            this.hit.put("&t", "event");
            return this.hit;
        }
    }
}
