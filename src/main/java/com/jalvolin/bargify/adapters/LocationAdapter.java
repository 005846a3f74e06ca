package com.jalvolin.bargify.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvolin.bargify.R;
import com.jalvolin.bargify.model.UserProfile;

import java.util.ArrayList;

/**
 * Lists places found by a search: name and address.
 */
public class LocationAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<UserProfile> places = new ArrayList<UserProfile>();

    public LocationAdapter(Activity activity, LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setPlaces(ArrayList<UserProfile> places) {
        this.places = places;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return places.size();
    }

    @Override
    public UserProfile getItem(int position) {
        return places.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_location, parent, false);
        }

        // Places keep their name in email and their address in token.
        UserProfile place = getItem(position);
        ((TextView) convertView.findViewById(R.id.row_place_name)).setText(place.getEmail());
        ((TextView) convertView.findViewById(R.id.row_place_address)).setText(place.getToken());

        return convertView;
    }
}
