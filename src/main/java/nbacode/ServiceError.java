package nbacode;

import org.json.JSONObject;

/**
 * The "error" object every stats answer carries: whether the service failed, and its message.
 */
public final class ServiceError {

    public final boolean isError;
    public final String message;

    public ServiceError(JSONObject errorJson) {
        // The flag comes as a boolean or as the string "true"/"false".
        this.isError = errorJson.optBoolean("isError", false);
        this.message = errorJson.optString("message");
    }

    public boolean hasError() {
        return isError;
    }

    public String getMessage() {
        return message;
    }
}
