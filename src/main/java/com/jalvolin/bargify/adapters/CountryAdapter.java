package com.jalvolin.bargify.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvolin.bargify.R;
import com.jalvolin.bargify.model.Country;

import java.util.ArrayList;

/**
 * Lists countries by name.
 */
public class CountryAdapter extends RowAdapter<Country> {

    public CountryAdapter(Activity activity, LayoutInflater inflater) {
        super(inflater, R.layout.row_country);
    }

    public void setCountries(ArrayList<Country> countries) {
        setRows(countries);
    }

    @Override
    void bindRow(View row, Country country) {
        setText(row, R.id.row_country_name, country.getName());
    }
}
