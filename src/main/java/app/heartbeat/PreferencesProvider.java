/*
 * Provider that, on each get(), creates either heartbeat storage or a private SharedPreferences
 * for one name, chosen by a kind fixed at construction.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.inject.Provider;

public final class PreferencesProvider implements Provider {
    public final int kind;
    public final Context context;
    public final String prefsName;

    public PreferencesProvider(int kind, Context context, String prefsName) {
        this.kind = kind;
        this.context = context;
        this.prefsName = prefsName;
    }

    // 0 provides the heartbeat storage, anything else the named SharedPreferences
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // A new HeartBeatStorage is returned on every call, so callers such as
                // HeartBeatPayloadTask synchronize on their own.
                return new HeartBeatStorage(this.context, this.prefsName);
            default:
                return this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        }
    }
}
