/*
 * Sends one Volley GET for a JSON object and hands the reply body, as a string, to an
 * OnGetAllDataResonse callback. The AsyncTask only puts the request on the shared queue from
 * MyApplication. The network work and the callback happen later through Volley, so doInBackground
 * returns long before any reply arrives.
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

public class GetAllData extends AsyncTask<Void, Void, Void> {
    Activity activity;
    String respo = "";
    String strUrl;
    private Interfaces.OnGetAllDataResonse onGetCategoryResonse;

    public GetAllData(Activity activity, String strUrl, Interfaces.OnGetAllDataResonse onGetCategoryResonse) {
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
        // A parsed object always prints as at least "{}". The empty string passed on error
        // therefore can't be mistaken for a real reply, and callers can test for it to detect
        // failure.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                strUrl, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("RRR Cat Respons-->  ", response.toString());
                        respo = response.toString();
                        onGetCategoryResonse.onGetAlldata(respo);

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("RRR", "Error: " + error.getMessage());
                respo = "";
                onGetCategoryResonse.onGetAlldata(respo);
            }
        });
        // This needs MyApplication.onCreate to have run, because getInstance is used here. The
        // "json_array_req" tag lets cancelPendingRequests with that same string drop this request
        // while it is still pending.
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, "json_array_req");


        return null;
    }


    @Override
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);


    }
}
