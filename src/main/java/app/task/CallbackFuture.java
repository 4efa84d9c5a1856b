/*
 * Future that can also register a ResultListener together with a B_2 handler.
 */
package app.task;

import com.google.android.gms.common.api.internal.B_2;

import java.util.concurrent.Future;

public interface CallbackFuture extends Future {
    void addCallback(ResultListener resultListener, B_2 handler);
}
