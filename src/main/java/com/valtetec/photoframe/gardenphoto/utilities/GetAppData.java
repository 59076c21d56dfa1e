/*
 * Fetches one JSON object by Volley GET and passes its text to an OnGetAllTemplates callback. As
 * in GetAllData, the background step only queues the request on MyApplication's shared queue. The
 * callback is called later by Volley's response or error listener, never by onPostExecute.
 */
package com.valtetec.photoframe.gardenphoto.utilities;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class GetAppData extends AsyncTask<Void, Void, Void> {
    Activity activity;
    String respo = "";
    String strUrl;
    private Interfaces.OnGetAllTemplates onGetCategoryResonse;

    public GetAppData(Activity activity, String strUrl, Interfaces.OnGetAllTemplates onGetCategoryResonse) {
        this.activity = activity;
        this.strUrl = strUrl;
        this.onGetCategoryResonse = onGetCategoryResonse;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {

        Log.d("RRR Cat Respons-->  ", strUrl);
        // On success the callback gets response.toString(), which is at least "{}". On any Volley
        // error it gets an empty string, so the two outcomes can always be told apart.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                strUrl, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("RRR Cat Respons-->  ", response.toString());
                        respo = response.toString();
                        onGetCategoryResonse.onGetAllTenplate(respo);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("RRR", "Error: " + error.getMessage());
                respo = "";
                onGetCategoryResonse.onGetAllTenplate(respo);
            }
        });
        // The request is queued under the tag "json_array_req", so
        // cancelPendingRequests("json_array_req") also cancels any GetAllData requests still
        // pending.
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, "json_array_req");


        return null;
    }


    @Override
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);


    }
}
