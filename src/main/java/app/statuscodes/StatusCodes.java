/*
 * Holds a shared set of the status codes 7 and 20.
 */
package app.statuscodes;

import app.util.collections.CollectionUtils3;

import java.util.Set;

public abstract class StatusCodes {
    public static final Set retryCodes = CollectionUtils3.setOf(new Integer[]{7, 20});
}
