// Stand-in for Google Analytics: no network; the tracker keeps the hits it is sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    public final List<Map<String, String>> hits = new ArrayList<>();

    private final Map<String, String> params = new HashMap<>();

    public void setScreenName(String screenName) {
        this.params.put("&cd", screenName);
    }

    public String get(String key) {
        return this.params.get(key);
    }

    /**
     * Keeps the hit in hits instead of sending it; hit keys override tracker params.
     */
    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(this.params);
        sent.putAll(hit);
        this.hits.add(sent);
    }
}
