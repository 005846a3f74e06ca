package com.jalvolin.bargify.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvolin.bargify.R;
import com.jalvolin.bargify.model.Place;

import java.util.ArrayList;

/**
 * Lists places found by a search: name and address.
 */
public class LocationAdapter extends RowAdapter<Place> {

    public LocationAdapter(Activity activity, LayoutInflater inflater) {
        super(inflater, R.layout.row_location);
    }

    public void setPlaces(ArrayList<Place> places) {
        setRows(places);
    }

    @Override
    void bindRow(View row, Place place) {
        setText(row, R.id.row_place_name, place.getName());
        setText(row, R.id.row_place_address, place.getAddress());
    }
}
