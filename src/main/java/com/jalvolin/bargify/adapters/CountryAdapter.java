package com.jalvolin.bargify.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvolin.bargify.R;
import com.jalvolin.bargify.model.Credentials;

import java.util.ArrayList;

/**
 * Lists countries by name; a country keeps its name in email and its two-letter code in password.
 */
public class CountryAdapter extends RowAdapter<Credentials> {

    public CountryAdapter(Activity activity, LayoutInflater inflater) {
        super(inflater, R.layout.row_country);
    }

    public void setCountries(ArrayList<Credentials> countries) {
        setRows(countries);
    }

    @Override
    void bindRow(View row, Credentials country) {
        setText(row, R.id.row_country_name, country.getEmail());
    }
}
