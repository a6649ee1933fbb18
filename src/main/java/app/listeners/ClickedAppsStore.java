package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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
     * null from gson.fromJson becomes a new empty list, so callers never get null.
     */
    public ArrayList<String> getClickedApps() {
        Gson gson = new Gson();
        String json = prefs.getString("clickedAppsFromStore", "");
        ArrayList<String> clickedApps = new ArrayList<>();
        clickedApps = gson.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
        if (clickedApps == null) {
            return new ArrayList<>();
        } else {
            return clickedApps;
        }

    }
}
