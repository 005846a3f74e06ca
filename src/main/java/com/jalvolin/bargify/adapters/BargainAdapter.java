package com.jalvolin.bargify.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvolin.bargify.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rows of the bargain list: each bargain's title and how long ago it was posted.
 */
public class BargainAdapter extends RowAdapter<JSONObject> {

    public BargainAdapter(Activity activity, LayoutInflater inflater) {
        super(inflater, R.layout.row_bargain);
    }

    public void setBargains(JSONArray page) {
        setRows(objects(page));
    }

    public void addBargains(JSONArray page) {
        addRows(objects(page));
    }

    @Override
    void bindRow(View row, JSONObject bargain) {
        setText(row, R.id.row_title, bargain.optString("title"));
        setText(row, R.id.row_time_ago, bargain.optString("time_ago"));
    }
}
