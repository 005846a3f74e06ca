/*
 * Shows every ISO country by its display name and, when one is tapped, stores its code on the
 * saved user and opens the bargain list. onCreate fills the list and always opens an alert saying
 * the location could not be found, asking for a country instead.
 */
package com.jalvolin.bargify.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalvolin.bargify.R;
import com.jalvolin.bargify.adapters.CountryAdapter;
import com.jalvolin.bargify.api.UserSession;
import com.jalvolin.bargify.model.Country;
import com.jalvolin.bargify.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class CountryPickerActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    ListView listView;
    CountryAdapter adapter;

    private void showCountries()
    {
        ArrayList<Country> countries = loadCountries();
        adapter.setCountries(countries);
    }

    public ArrayList<Country> loadCountries() {
        ArrayList<Country> countryList = new ArrayList<Country>();

        try {
            // Names come from the device's default locale; each Locale is built with an empty
            // language and only the region code.
            String[] isoCountryCodes = Locale.getISOCountries();

            for (String code : isoCountryCodes) {
                Locale locale = new Locale("", code);
                String countryName = locale.getDisplayCountry();

                Country country = new Country();
                country.setName(countryName);
                country.setCode(code);
                countryList.add(country);
            }

            // Sort order comes from CountryComparator.
            Collections.sort(countryList, new CountryComparator(this));

        }
        catch (Exception e) {
        }

        // Any exception while building or sorting is swallowed, so the list returned may be
        // partial or unsorted, and is empty at worst.
        return countryList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_picker);

        listView = (ListView) findViewById(R.id.countries_listview);
        adapter = new CountryAdapter(this, getLayoutInflater());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        showCountries();

        showAlert(
                "We can't get your location!",
                "We are having problems getting your location. Please choose a country instead."
        );
    }

    @Override
    public void onItemClick(AdapterView parentAdapter, View view, int position, long id)
    {
        Country item = adapter.getItem(position);

        String countryAlpha = item.getCode();

        // The user is read, changed and written back, so the country code persists through
        // UserSession.
        UserSession session = new UserSession(getApplicationContext());
        User user = session.getUser();
        user.setCountryAlpha(countryAlpha);
        session.setUser(user);

        // This screen is not finished, so Back from the list returns here.
        Intent intent = new Intent(this, AllBargainsActivity.class);
        startActivity(intent);
    }
}
