package com.jalvolin.bargify.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvolin.bargify.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rows of the bargain list: each bargain's title and how long ago it was posted.
 */
public class BargainAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<JSONObject> bargains = new ArrayList<JSONObject>();

    public BargainAdapter(Activity activity, LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setBargains(JSONArray page) {
        bargains.clear();
        addBargains(page);
    }

    public void addBargains(JSONArray page) {
        for (int i = 0; page != null && i < page.length(); i++) {
            bargains.add(page.optJSONObject(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bargains.size();
    }

    @Override
    public JSONObject getItem(int position) {
        return bargains.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_bargain, parent, false);
        }
        JSONObject bargain = getItem(position);
        ((TextView) convertView.findViewById(R.id.row_title)).setText(bargain.optString("title"));
        ((TextView) convertView.findViewById(R.id.row_time_ago)).setText(bargain.optString("time_ago"));
        return convertView;
    }
}
