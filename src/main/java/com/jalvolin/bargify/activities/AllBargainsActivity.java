package com.jalvolin.bargify.activities;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalvolin.bargify.R;
import com.jalvolin.bargify.adapters.BargainAdapter;
import com.jalvolin.bargify.api.UserSession;
import com.jalvolin.bargify.model.ApiResult;
import com.jalvolin.bargify.model.User;
import com.jalvolin.bargify.util.LocationCallback;
import com.jalvolin.bargify.util.LocationFetcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * List of bargains near the user, or in the country they picked, loaded page by page as it
 * scrolls.
 */
public class AllBargainsActivity extends BaseActivity implements BargainsCallback, LocationCallback, AdapterView.OnItemClickListener {

    BargainsFragment dataLoader;
    FragmentManager fragmentManager;
    SwipeRefreshLayout swipeContainer;
    ListView listView;
    BargainAdapter adapter;
    /**
     * Set while the next page that arrives replaces the list instead of being added below it.
     */
    boolean firstLoad = true;

    final void setupViews() {
        adapter = new BargainAdapter(this, getLayoutInflater());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setupScrollListener();
    }

    /**
     * A new listener starts again from page 1; its first scroll event loads it.
     */
    final void setupScrollListener() {
        listView.setOnScrollListener(new AllBargainsPageListener(this));
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (firstLoad) {
            adapter.setBargains(data.optJSONArray("bargains"));
            firstLoad = false;
        } else {
            adapter.addBargains(data.optJSONArray("bargains"));
        }
    }

    @Override
    public void onFailure(int statusCode, Throwable e, JSONObject errorResponse) {
        try {
            showAlert("Whoops!", new ApiResult(errorResponse).getErrorMessage());
        } catch (JSONException ex) {
            showAlert("Whoops!", "There was a problem getting bargains");
        }
    }

    @Override
    public void onLocationResult(Location location) {
        UserSession session = new UserSession(getApplicationContext());
        User user = session.getUser();

        if (location != null) {
            user.setLatitude(String.valueOf(location.getLatitude()));
            user.setLongitude(String.valueOf(location.getLongitude()));
            session.setUser(user);
            // The geocoder blocks until Google answers, so it runs on its own thread.
            new Thread(new CountryLookup(this, location)).start();
            loadAds(location);
        } else if (user.getCountryAlpha() != null) {
            runOnUiThread(new BargainsReloader(this));
        } else {
            startActivity(new Intent(this, CountryPickerActivity.class));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, BargainDetailActivity.class);
        intent.putExtra("bargainID", adapter.getItem(position).optString("id"));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_bargains);

        fragmentManager = getSupportFragmentManager();
        listView = (ListView) findViewById(R.id.bargains_listview);
        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(new BargainsRefreshListener(this));

        new LocationFetcher(this, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.all_bargains, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_add) {
            startActivity(new Intent(this, AddBargainActivity.class));
        } else if (id == R.id.action_more) {
            startActivity(new Intent(this, MoreActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }
}
