/*
 * Sends one JSON request through the application's shared Volley queue and passes the response
 * body, as a string, to an OnGetAllAppDataResponse. The background step only builds and queues the
 * request, so it returns at once and the answer arrives later through Volley's listeners. A
 * success passes the JSON text, and any error passes an empty string, so callers must treat an
 * empty result as a failure.
 */
package com.valtetec.photoframe.gardenphoto.adss;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valtetec.photoframe.gardenphoto.utilities.MyApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetAppData extends AsyncTask<Void, Void, Void> {

    /**
     * The last body delivered to the callback, or empty after an error.
     */
    String respo = "";

    JSONObject params;

    private PrefFile.OnGetAllAppDataResponse onGetCategoryResonse;
    String strUrl;
    Activity activity;
    /**
     * Volley request method constant, passed straight to JsonObjectRequest.
     */
    int method;

    public GetAppData(Activity activity, String strUrl, JSONObject params, PrefFile.OnGetAllAppDataResponse onGetCategoryResonse, int method) {
        this.activity = activity;
        this.strUrl = strUrl;
        this.onGetCategoryResonse = onGetCategoryResonse;
        this.params = params;
        this.method = method;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {

        com.android.volley.Response.Listener<JSONObject> cb = response -> {

            respo = response.toString();

            // Called once per request, from the success listener here or from the error listener
            // below.
            onGetCategoryResonse.onGetAllAppdata(respo);
        };

        com.android.volley.Response.ErrorListener err = error -> {
            error.printStackTrace();
            respo = "";
            onGetCategoryResonse.onGetAllAppdata(respo);
        };

        // Both the body content type and the explicit header declare JSON in UTF-8.
        JsonObjectRequest jsonreq = new JsonObjectRequest(method, strUrl, this.params, cb, err) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> header = new HashMap<>();
                header.put("Content-Type", "application/json; charset=utf-8");
                return header;
            }
        };

        int socketTimeout = 30000;
        // One retry with multiplier 1.0. Before retrying, DefaultRetryPolicy adds the current
        // timeout times the multiplier, so the first attempt waits 30 s and the retry waits 60 s.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonreq.setRetryPolicy(policy);
        MyApplication.getInstance().addToRequestQueue(jsonreq, "json_array_req");
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs right after the request is queued, before any response arrives, so no result can be
        // read here.
        super.onPostExecute(aVoid);

    }
}
