/*
 * Searches places for the saved user and returns the tapped place to the calling screen. onCreate
 * runs a search with an empty query at once, opening a progress dialog. LocationResultsCallback
 * gets this activity, and showLocationsError closes the dialog before alerting.
 */
package com.jalvolin.bargify.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.jalvolin.bargify.R;
import com.jalvolin.bargify.adapters.LocationAdapter;
import com.jalvolin.bargify.api.UserSession;
import com.jalvolin.bargify.model.Place;
import com.jalvolin.bargify.model.User;
import com.jalvolin.bargify.places.PlaceSearcher;

public class LocationActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    ListView listView;
    LocationAdapter adapter;
    EditText searchField;

    final void searchLocations(String query)
    {
        PlaceSearcher ps = new PlaceSearcher();
        User user = new UserSession(getApplicationContext()).getUser();
        showProgress("Loading", "Getting locations");
        // The user is loaded from UserSession on every search and passed with the query and the
        // app context to the searcher.
        ps.search(user, query, getApplicationContext(), new LocationResultsCallback(this));
    }

    final void showLocationsError()
    {
        hideProgress();
        showAlert("Whoops!", "There was a problem getting locations");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);

        searchField = (EditText) findViewById(R.id.searchField);

        Button goButton = (Button) findViewById(R.id.goButton);
        goButton.setOnClickListener(new LocationSearchListener(this));

        listView = (ListView) findViewById(R.id.locations_listview);
        adapter = new LocationAdapter(this, getLayoutInflater());

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        searchLocations("");
    }

    @Override
    public void onItemClick(AdapterView parentAdapter, View view, int position, long id)
    {
        Place place = adapter.getItem(position);

        Intent data = new Intent();
        // The chosen Place goes back under the place extra with RESULT_OK, and the screen closes.
        data.putExtra("place", place);

        setResult(RESULT_OK, data);
        finish();
    }
}
