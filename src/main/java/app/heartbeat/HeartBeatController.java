/*
 * Records heartbeats by handing a storing task to an executor, and acts as the shared lock that
 * HeartBeatPayloadTask holds while reading, clearing or writing storage. The constructor wires a
 * preferences provider for the given name, the registered heartbeat components, a user-agent
 * provider and the executor.
 */
package app.heartbeat;

import compat.DirectBootUtils;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartBeatController implements HeartBeatInfo, HeartBeatPublisher {
    public final Set components;
    public final Executor executor;
    public final Context context;
    public final Provider userAgentProvider;
    public final PreferencesProvider storage;

    public HeartBeatController(Context context, String prefsName, Set components, Provider userAgentProvider, Executor executor) {
        // Kind 0 makes the provider build a new HeartBeatStorage for prefsName on every get().
        PreferencesProvider preferencesProvider = new PreferencesProvider(0, context, prefsName);
        this.storage = preferencesProvider;
        this.components = components;
        this.executor = executor;
        this.userAgentProvider = userAgentProvider;
        this.context = context;
    }

    // Stores a heartbeat on the executor when components are registered and the user is unlocked
    public final void sendHeartBeats() {
        if (this.components.size() <= 0) {
            // Nothing is stored when the set of registered components is empty; an already
            // completed task is created instead.
            Tasks.forResult(null);
        } else if (!DirectBootUtils.isUserUnlocked(this.context)) {
            // Before the user unlocks a direct-boot device nothing is stored either.
            Tasks.forResult(null);
        } else {
            // Kind 1 selects the store branch of HeartBeatPayloadTask, which then runs on the
            // executor.
            HeartBeatPayloadTask user_agent_heartbeat_controller = new HeartBeatPayloadTask(this, 1);
            Tasks.call(this.executor, user_agent_heartbeat_controller);
        }
    }
}
