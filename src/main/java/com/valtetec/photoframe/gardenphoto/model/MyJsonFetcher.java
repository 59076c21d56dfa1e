package com.valtetec.photoframe.gardenphoto.model;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valtetec.photoframe.gardenphoto.utilities.MyApplication;

import org.json.JSONObject;

/**
 * GETs a URL that answers with a JSON object, through the app's shared Volley queue. Volley
 * delivers both outcomes on the main thread.
 */
public class MyJsonFetcher {
    private final Context context;

    public interface JsonCallback {
        void onSuccess(JSONObject response);

        void onError(VolleyError error);
    }

    public MyJsonFetcher(Context context) {
        this.context = context;
    }

    public void fetchJsonData(String url, JsonCallback callback) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                callback::onSuccess, callback::onError);
        ((MyApplication) context.getApplicationContext()).addToRequestQueue(request);
    }
}
