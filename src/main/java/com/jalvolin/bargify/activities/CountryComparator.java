package com.jalvolin.bargify.activities;

import com.jalvolin.bargify.model.Credentials;

import java.util.Comparator;

/**
 * Orders entries by the string from getEmail, compared case-sensitively.
 */
class CountryComparator implements Comparator {
  final CountryPickerActivity activity;

  CountryComparator(CountryPickerActivity activity) {
    this.activity = activity;
  }

  public int compareByName(Credentials cred1, Credentials cred2) {
    return cred1.getEmail().compareTo(cred2.getEmail());
  }

  @Override
  public int compare(Object o1, Object o2) {
    return compareByName((Credentials) o1, (Credentials) o2);
  }
}
