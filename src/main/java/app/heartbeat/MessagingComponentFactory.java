/*
 * Builds one of two components for a dependency container, resolving each dependency from the
 * container on every create() call. The stored Qualified key is either used to fetch the
 * controller's executor or is handed on to FirebaseMessagingRegistrar along with the container.
 */
package app.heartbeat;

import android.content.Context;

import app.callback3.UserAgentProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.concurrent.Executor;


/**
 * One class serves two components, and the int chosen at construction picks which one create() builds.
 */
public final class MessagingComponentFactory implements ComponentFactory {
    /**
     * Selector read by create(): 0 picks the heartbeat controller branch, and every other value
     * picks the registrar branch.
     */
    public final int registered;

    /**
     * In the controller branch this key names the Executor fetched from the container.
     */
    public final Qualified registrar;

    public MessagingComponentFactory(Qualified registrar, int registered) {
        this.registered = registered;
        this.registrar = registrar;
    }

    // 0 builds the heartbeat controller; any other value delegates to FirebaseMessagingRegistrar
    @Override
    public final Object create(ComponentContainer container) {
        switch (this.registered) {
            case 0:
                // The app's persistence key becomes the preference name for heartbeat storage, and
                // setOf gathers every registered HeartBeatService; the controller stores
                // heartbeats only when that set is non-empty.
                return new HeartBeatController((Context) container.get(Context.class), ((FirebaseApp) container.get(FirebaseApp.class)).getPersistenceKey(), container.setOf(Qualified.unqualified(HeartBeatService.class)), container.getProvider(UserAgentProvider.class), (Executor) container.get(this.registrar));
            default:
                return FirebaseMessagingRegistrar.a(this.registrar, container);
        }
    }
}
