package app.heartbeat;

import android.content.Context;

import app.callback3.UserAgentProvider;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.concurrent.Executor;

import m6.p_2;

/**
 * One class serves two components, and the int chosen at construction picks which one a() builds.
 */
public final class MessagingComponentFactory implements m6.d_2 {
    public final int registered;

    public final p_2 registrar;

    public MessagingComponentFactory(p_2 registrar, int registered) {
        this.registered = registered;
        this.registrar = registrar;
    }

    // 0 builds the heartbeat controller; any other value delegates to FirebaseMessagingRegistrar
    @Override
    public final Object a(com.google.firebase.storage.e_2 container) {
        switch (this.registered) {
            case 0:
                // The registrar key must resolve to an Executor binding here, or the cast throws
                // ClassCastException.
                return new HeartBeatController((Context) container.a(Context.class), ((b6.i_2) container.a(b6.i_2.class)).g(), container.b(p_2.a(HeartBeatService.class)), container.f(UserAgentProvider.class), (Executor) container.e(this.registrar));
            default:
                return FirebaseMessagingRegistrar.a(this.registrar, container);
        }
    }
}
