package com.jalvolin.bargify.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalvolin.bargify.model.UserProfile;

/**
 * Holds the bargain and picked bitmap across configuration changes.
 */
public class RetainedDataFragment extends Fragment {
  private UserProfile bargain;

  private Bitmap bitmap;

  public Bitmap getBitmap() {
    return bitmap;
  }

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public void setBargain(UserProfile bargain) {
    this.bargain = bargain;
  }

  public UserProfile getBargain() {
    return bargain;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Retained, so the fields survive activity recreation such as rotation.
    setRetainInstance(true);
  }
}
