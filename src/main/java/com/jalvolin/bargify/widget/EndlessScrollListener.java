package com.jalvolin.bargify.widget;

import android.widget.AbsListView;

public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {
	// The minimum amount of items to have below your current scroll position
	// before loading more.
	private int visibleThreshold = 5;
	// The current offset index of data you have loaded
	private int currentPage = 1;
	// The total number of items in the dataset after the last load
	private int previousTotal = 0;
	// True if we are still waiting for the last set of data to load.
	private boolean loading = true;
	// Sets the starting page index
	private int startingPageIndex = 1;
	
	// True until the first load has been requested
	private boolean firstLoad = true;

	public EndlessScrollListener() {
	}

	// This happens many times a second during a scroll, so be wary of the code
	// you place here.
	// We are given a few useful parameters to help us work out if we need to
	// load some more data,
	// but first we check if we are waiting for the previous load to finish.
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {	
		// The first scroll event, which the list can send on layout, triggers the initial load
		// before any threshold check.
		if (firstLoad) {
			onLoadMore(currentPage, totalItemCount);
			firstLoad = false;
			return;
		}
		// If the total item count dropped below the previous one, assume the
		// list is invalidated and should be reset back to initial state
		if (totalItemCount < previousTotal) {
			this.currentPage = this.startingPageIndex;
			this.previousTotal = totalItemCount;
			// An emptied list sets loading so that the next rise in the count is taken as a
			// finished load.
			if (totalItemCount == 0) {
				this.loading = true;
			}
		}
		// If it's still loading, we check to see if the dataset count has
		// changed, if so we conclude it has finished loading and update the
		// current page
		// number and total item count.
		if (loading && (totalItemCount > previousTotal)) {
			loading = false;
			previousTotal = totalItemCount;
			currentPage++;
		}
		// If it isn't currently loading, we check to see if we have breached
		// the visibleThreshold and need to reload more data.
		// If we do need to reload some more data, we execute onLoadMore to
		// fetch the data.
		if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
			onLoadMore(currentPage, totalItemCount);
			// Stays true until totalItemCount grows, so a load that adds no items blocks all later
			// loads.
			loading = true;
		}
	}

	// Defines the process for actually loading more data based on page
	public abstract void onLoadMore(int page, int totalItemsCount);

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
		// Don't take any action on changed
	}

}
