package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import d.f.e.d0.a_2;
import d.f.e.j;

import java.util.ArrayList;

public class ClickedAppsStore {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;


    public ClickedAppsStore(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
        editor = prefs.edit();
    }

    /**
     * Reads the list stored under "clickedAppsFromStore", with an empty string as the default. A
     * null from gson.c becomes a new empty list, so callers never get null.
     */
    public ArrayList<String> getClickedApps() {
        j gson = new j();
        String json = prefs.getString("clickedAppsFromStore", "");
        ArrayList<String> clickedApps = new ArrayList<>();
        clickedApps = gson.c(json, new a_2<ArrayList<String>>() {
        }.getType());
        if (clickedApps == null) {
            return new ArrayList<>();
        } else {
            return clickedApps;
        }

    }
}
