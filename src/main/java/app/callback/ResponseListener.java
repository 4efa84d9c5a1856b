/*
 * Receives a request outcome: a RequestError via onError, a JSONObject via onResponse.
 */
package app.callback;

import app.core.RequestError;
import org.json.JSONObject;

public interface ResponseListener {

    void onError(RequestError error);

    void onResponse(JSONObject response);
}
