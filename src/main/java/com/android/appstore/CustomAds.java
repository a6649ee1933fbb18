/*
 * Plain data holder for one promoted app as Gson reads it; the getters return the fields as
 * parsed, so a JSON key that is absent leaves its getter returning null.
 */
package com.android.appstore;

/**
 * One promoted app of the exit screen's list. Gson fills it by field name, so the fields match the
 * JSON keys it reads: name, pkg, logo_url, trend ("New" or "Hot").
 */
public class CustomAds {
    public String name;
    public String pkg;
    public String logo_url;
    public String trend;

    public String getName() {
        return name;
    }

    public String getPkg() {
        return pkg;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getTrend() {
        return trend;
    }
}
