// Stand-in for the networking library com.androidnetworking, which no registry here serves: only what the older
// com.solretix.fragments.FragmentSearchParams calls.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

/**
 * Here initialize does nothing; the library's initialize sets up its shared HTTP client.
 */
public class AndroidNetworking {

    /** Nothing to set up: each request opens its own connection. */
    public static void initialize(Context context) {
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
