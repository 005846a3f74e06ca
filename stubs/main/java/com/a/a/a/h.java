// Stand-in for android-async-http's JSON response handler, under the obfuscated name com.a.a.a.h the
// app calls it by, over the real library (1.4.4): a reply whose body is a JSON object reaches
// a(JSONObject); every failure reaches a(int, Throwable, JSONObject), with the body when it is a JSON
// object and null otherwise (no reply at all, or a body that is not a JSON object).
package com.a.a.a;

import android.os.Message;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class h extends s {

    public abstract void a(JSONObject response);

    public abstract void a(int status, Throwable error, JSONObject response);

    @Override
    public void onSuccess(int status, Header[] headers, byte[] body) {
        JSONObject response = parse(body);
        if (response != null) {
            a(response);
        } else {
            a(status, new JSONException("Response is not a JSON object"), null);
        }
    }

    @Override
    public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
        a(status, error, parse(body));
    }

    /**
     * The library's looper handler reaches this object only through a weak reference, so a garbage
     * collection before a reply is handled loses it: each message goes to the looper in a Runnable,
     * which holds this object until then.
     */
    @Override
    protected void sendMessage(final Message message) {
        postRunnable(new Runnable() {
            @Override
            public void run() {
                handleMessage(message);
            }
        });
    }

    private JSONObject parse(byte[] body) {
        if (body == null) {
            return null;
        }
        try {
            return new JSONObject(new String(body, getCharset()));
        } catch (JSONException | UnsupportedEncodingException notJson) {
            return null;
        }
    }
}
