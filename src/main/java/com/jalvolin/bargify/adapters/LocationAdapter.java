package com.jalvolin.bargify.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvolin.bargify.R;
import com.jalvolin.bargify.model.UserProfile;

import java.util.ArrayList;

/**
 * Lists places found by a search: name and address.
 */
public class LocationAdapter extends RowAdapter<UserProfile> {

    public LocationAdapter(Activity activity, LayoutInflater inflater) {
        super(inflater, R.layout.row_location);
    }

    public void setPlaces(ArrayList<UserProfile> places) {
        setRows(places);
    }

    /**
     * Places keep their name in email and their address in token.
     */
    @Override
    void bindRow(View row, UserProfile place) {
        setText(row, R.id.row_place_name, place.getEmail());
        setText(row, R.id.row_place_address, place.getToken());
    }
}
