/*
 * Endless-scroll pager for the all-bargains list. For each requested page it finds or creates the
 * headless BargainsFragment and hands it the page number through the activity's shared dataLoader
 * field.
 */
package com.jalvolin.bargify.activities;

import com.jalvolin.bargify.widget.EndlessScrollListener;

class AllBargainsPageListener extends EndlessScrollListener {
  final AllBargainsActivity activity;

  AllBargainsPageListener(AllBargainsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMore(final int page, int totalItemsCount) {
    // The loader is looked up by tag on every call, so a fragment that survived a configuration
    // change is reused rather than duplicated.
    activity.dataLoader =
        (BargainsFragment) activity.fragmentManager.findFragmentByTag("TAG.AllBargainsFragment");

    // The new-fragment branch only sets the page and commits the add. The reuse branch also calls
    // startLoading explicitly.
    if (activity.dataLoader == null) {
      activity.dataLoader = new BargainsFragment();
      activity.dataLoader.setPage(page);
      activity.fragmentManager.beginTransaction()
          .add(activity.dataLoader, "TAG.AllBargainsFragment")
          .commit();
    } else {
      activity.dataLoader.setPage(page);
      activity.dataLoader.startLoading();
    }
  }
}
