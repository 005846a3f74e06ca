package com.jalvolin.bargify.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvolin.bargify.R;
import com.jalvolin.bargify.model.Credentials;

import java.util.ArrayList;

/**
 * Lists countries by name; a country keeps its name in email and its two-letter code in password.
 */
public class CountryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<Credentials> countries = new ArrayList<Credentials>();

    public CountryAdapter(Activity activity, LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setCountries(ArrayList<Credentials> countries) {
        this.countries = countries;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Credentials getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_country, parent, false);
        }

        ((TextView) convertView.findViewById(R.id.row_country_name)).setText(getItem(position).getEmail());

        return convertView;
    }
}
