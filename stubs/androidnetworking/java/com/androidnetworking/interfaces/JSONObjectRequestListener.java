// Stand-in for the networking library com.androidnetworking, which no registry here serves: only what the older
// com.solretix.fragments.FragmentSearchParams calls.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

public interface JSONObjectRequestListener {

    void onResponse(JSONObject response);

    void onError(ANError anError);
}
