/*
 * Plain holder for one Place and one Bitmap with getters and setters. It does no validation, and
 * both fields start as null.
 */
package com.jalvolin.bargify.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalvolin.bargify.model.Place;

/**
 * Holds the picked place and bitmap across configuration changes.
 */
public class RetainedDataFragment extends Fragment {
  private Place place;

  private Bitmap bitmap;

  public Bitmap getBitmap() {
    return bitmap;
  }

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public void setPlace(Place place) {
    this.place = place;
  }

  public Place getPlace() {
    return place;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Retaining the instance keeps this fragment object, and so its place and bitmap, when the
    // hosting activity is recreated.
    setRetainInstance(true);
  }
}
