// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config), which is not
// served. A small working replacement with no server behind it: defaults come from setDefaultsAsync
// (an XML resource <defaultsMap><entry><key/><value/></entry>... or a Map), values are read by key
// (active value, else default, else the type's default), and a fetch succeeds without changing any
// value. Its tasks are play-services-tasks' real Task.
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Offers only getString and getBoolean for reading values; the library's getLong, getDouble,
 * getValue and getAll are absent.
 */
public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static final String TAG = "FirebaseRemoteConfig";
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    /** What the (absent) server holds: no parameters. */
    private final Map<String, String> serverValues = Collections.emptyMap();
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> activeValues = new HashMap<>();
    private Map<String, String> fetchedValues;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        // Created on first use with no Firebase setup, whereas the library's getInstance throws
        // IllegalStateException when the default FirebaseApp is not initialized.
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Replaces the defaults with those of an XML resource of the app (res/xml). */
    public Task<Void> setDefaultsAsync(int resourceId) {
        // Parsed and stored on the calling thread, so the returned task is already complete; the
        // library applies defaults in the background.
        Map<String, String> parsed = parseDefaults(resourceId);
        synchronized (this) {
            defaults.clear();
            defaults.putAll(parsed);
        }
        return Tasks.forResult(null);
    }

    /** Replaces the defaults with these; byte[] values are read as UTF-8, others by toString(). */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        Map<String, String> converted = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                converted.put(entry.getKey(), new String((byte[]) value, StandardCharsets.UTF_8));
            } else if (value != null) {
                converted.put(entry.getKey(), value.toString());
            }
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(converted);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> fetch() {
        return fetch(settings.getMinimumFetchIntervalInSeconds());
    }

    /** The fetch always succeeds; what it brings is what the server holds (nothing). */
    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        // No request is made and the interval is ignored: every fetch succeeds at once with no
        // parameters, whereas the library contacts the server and can fail, for example when
        // throttled by the minimum fetch interval.
        fetchedValues = new HashMap<>(serverValues);
        return Tasks.forResult(null);
    }

    /** Makes the last fetched values active; true if there were fetched values not yet activated. */
    public synchronized Task<Boolean> activate() {
        // Since every fetch brings no parameters, activating after one leaves getString and
        // getBoolean reading only the defaults.
        if (fetchedValues == null) {
            return Tasks.forResult(false);
        }
        activeValues = fetchedValues;
        fetchedValues = null;
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        fetch();
        return activate();
    }

    public synchronized String getString(String key) {
        String value = activeValues.get(key);
        if (value != null) {
            return value;
        }
        value = defaults.get(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public synchronized boolean getBoolean(String key) {
        Boolean value = asBoolean(activeValues.get(key));
        if (value == null) {
            value = asBoolean(defaults.get(key));
        }
        return value != null ? value : DEFAULT_VALUE_FOR_BOOLEAN;
    }

    private static Boolean asBoolean(String value) {
        if (value == null) {
            return null;
        }
        if (TRUE_REGEX.matcher(value).matches()) {
            return true;
        }
        if (FALSE_REGEX.matcher(value).matches()) {
            return false;
        }
        return null;
    }

    /**
     * Reads {@code <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>}, as the
     * library's DefaultsXmlParser does. A missing or unreadable resource gives no defaults (logged).
     */
    private static Map<String, String> parseDefaults(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        Context context = applicationContext();
        if (context == null) {
            Log.e(TAG, "No application context: the XML defaults could not be read.");
            return parsed;
        }
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getXml(resourceId);
            String tag = null;
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            parsed.put(key, value);
                        } else {
                            Log.w(TAG, "An entry in the defaults XML has an invalid key and/or value tag.");
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    } else {
                        Log.w(TAG, "Encountered an unexpected tag while parsing the defaults XML.");
                    }
                }
                event = parser.next();
            }
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "The defaults XML resource was not found.", e);
        } catch (Exception e) {
            Log.e(TAG, "Encountered an error while parsing the defaults XML file.", e);
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
        return parsed;
    }

    /**
     * The application, which the library gets from its init ContentProvider; the stand-in asks the
     * framework for the current application, since the app's calls carry no Context.
     */
    private static Context applicationContext() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return application instanceof Application ? (Application) application : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
