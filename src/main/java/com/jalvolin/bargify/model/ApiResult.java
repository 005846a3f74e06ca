package com.jalvolin.bargify.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Simple model to represent a typical outcome from the Bargify API.
 * Responses include a success boolean and a message if success is false.
 */
public class ApiResult {
    /**
     * Set only by the JSON constructor; a result built with the no-argument constructor stays not
     * failed with a null message.
     */
    private boolean failed;
    private String errorMessage;

    public ApiResult(){}

    /**
     * Constructor builds a result or errors out base on server response.
     *
     * @param response the server's json response
     * @throws JSONException if anything goes wrong during parsing.
     */
    public ApiResult(JSONObject response) throws JSONException {
        // A null response means no reply reached the caller, so it is reported as a connection
        // failure rather than parsed.
        if (response == null){
            failed = true;
            errorMessage = "Connection failure";
        } else if (!response.getBoolean("success")) {
            failed = true;
            // Read only when success is false, so successful responses need no message key.
            errorMessage = response.getString("message");
        } else {
            failed = false;
        }
    }

    public boolean isFailed() {
        return failed;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
