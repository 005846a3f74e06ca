// Stand-in for android-async-http's client, under the obfuscated name com.a.a.a.a_2 the app calls it
// by: the real com.loopj.android.http.AsyncHttpClient (1.4.4) with a(url, handler) for a GET and
// a(context, url, entity, contentType, handler) for a POST.
package com.a.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;

import org.apache.http.HttpEntity;

public class a_2 extends AsyncHttpClient {

    public void a(String url, s handler) {
        get(url, handler);
    }

    public void a(Context context, String url, HttpEntity entity, String contentType, s handler) {
        post(context, url, entity, contentType, handler);
    }
}
