package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Heartbeats kept in shared preferences: for each user agent the set of days (UTC, yyyy-MM-dd)
 * on which a heartbeat was stored. At most one heartbeat is kept per day, whatever the agent.
 */
public final class HeartBeatStorage {
    private static final String LAST_STORED_DATE = "last-used-date";

    private final SharedPreferences prefs;

    public HeartBeatStorage(Context context, String prefsName) {
        this.prefs = context.getSharedPreferences("FirebaseHeartBeat" + prefsName, Context.MODE_PRIVATE);
    }

    private static String dateOf(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    public synchronized void storeHeartBeat(long millis, String userAgent) {
        String date = dateOf(millis);
        // A second heartbeat on the same day adds nothing.
        if (date.equals(prefs.getString(LAST_STORED_DATE, ""))) {
            return;
        }
        Set<String> dates = new HashSet<>(prefs.getStringSet(userAgent, new HashSet<>()));
        dates.add(date);
        prefs.edit().putStringSet(userAgent, dates).putString(LAST_STORED_DATE, date).commit();
    }

    public synchronized ArrayList<HeartBeatResult> getAllHeartBeats() {
        ArrayList<HeartBeatResult> results = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                results.add(new HeartBeatResult(entry.getKey(), new ArrayList<>((Set<?>) entry.getValue())));
            }
        }
        return results;
    }

    // The last stored day stays, so a heartbeat already sent today is not stored again.
    public synchronized void clearHeartBeats() {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                editor.remove(entry.getKey());
            }
        }
        editor.commit();
    }
}
