/*
 * Comparator for Country objects. compare casts both arguments, so any non-Country argument throws
 * ClassCastException. compareByName uses String.compareTo on the two names.
 */
package com.jalvolin.bargify.activities;

import com.jalvolin.bargify.model.Country;

import java.util.Comparator;

/**
 * Orders entries by the name from getName, compared case-sensitively.
 */
class CountryComparator implements Comparator {
  final CountryPickerActivity activity;

  CountryComparator(CountryPickerActivity activity) {
    this.activity = activity;
  }

  public int compareByName(Country country1, Country country2) {
    return country1.getName().compareTo(country2.getName());
  }

  @Override
  public int compare(Object o1, Object o2) {
    return compareByName((Country) o1, (Country) o2);
  }
}
