// Stand-in for android-async-http's response handler type, under the obfuscated name com.a.a.a.s the
// app calls it by: the real com.loopj.android.http.AsyncHttpResponseHandler (1.4.4), nothing added.
package com.a.a.a;

import com.loopj.android.http.AsyncHttpResponseHandler;

public class s extends AsyncHttpResponseHandler {
}
