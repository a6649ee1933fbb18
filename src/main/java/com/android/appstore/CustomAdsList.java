/*
 * Holds the ad list and its sort type; Gson in CustomAdsActivity fills these public fields
 * straight from the JSON keys list and sort_type.
 */
package com.android.appstore;

import java.util.ArrayList;

public class CustomAdsList {
    public ArrayList<CustomAds> list;
    public String sort_type;

    public ArrayList<CustomAds> getCustomAdsList() {
        return list;
    }

    public String getSort_type() {
        return sort_type;
    }

    public void setCustomAdsList(ArrayList<CustomAds> list) {
        this.list = list;
    }

    public void setSort_type(String sort_type) {
        this.sort_type = sort_type;
    }
}
