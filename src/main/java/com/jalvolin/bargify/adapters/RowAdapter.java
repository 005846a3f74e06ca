package com.jalvolin.bargify.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rows of one layout, each filled from its item by bindRow.
 */
abstract class RowAdapter<T> extends BaseAdapter {

    private LayoutInflater inflater;
    private int rowLayout;
    private ArrayList<T> rows = new ArrayList<T>();

    RowAdapter(LayoutInflater inflater, int rowLayout) {
        this.inflater = inflater;
        this.rowLayout = rowLayout;
    }

    abstract void bindRow(View row, T item);

    final void setRows(List<T> items) {
        rows.clear();
        addRows(items);
    }

    final void addRows(List<T> items) {
        rows.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * A null array (nothing under the key in the reply) gives no rows.
     */
    static ArrayList<JSONObject> objects(JSONArray array) {
        ArrayList<JSONObject> objects = new ArrayList<JSONObject>();
        for (int i = 0; array != null && i < array.length(); i++) {
            objects.add(array.optJSONObject(i));
        }
        return objects;
    }

    static void setText(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public T getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(rowLayout, parent, false);
        }
        bindRow(convertView, getItem(position));
        return convertView;
    }
}
