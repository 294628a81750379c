package com.bravilio.mibitacora.view.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A subclass of {@link androidx.recyclerview.widget.RecyclerView.OnScrollListener} that
 * provides a mechanism to load data in batches when you scroll to the end of a RecyclerView.
 */

public abstract class AbstractEndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

  /**
   * Used to find whether the user has reached the end of the RecyclerView and is not already loading data.
   */
  private int previousTotal = 0, visibleThreshold = 5;
  /**
   * This is the same layout manager the RecyclerView uses, so item counts and positions come from
   * its adapter.
   */
  private LinearLayoutManager mLinearLayoutManager;

  // True if we are still waiting for the last set of data to load.
  private boolean loading = true;

  // The current page of data we have loaded.
  private int currentPage = 1;

  public AbstractEndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
    this.mLinearLayoutManager = linearLayoutManager;
  }

  @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);

    // Only downward scrolls can trigger a new page; scrolling up or horizontally is ignored.
    if(dy>0)    //check for scroll down
    {
      int visibleItemCount = recyclerView.getChildCount();
      int totalItemCount = mLinearLayoutManager.getItemCount();
      int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();

      // The loading state ends only when the count exceeds previousTotal by at least two. For
      // example, after 20 items it clears at 22, not at 21.
      if (loading && (totalItemCount-1) > previousTotal) {
        loading = false;
        previousTotal = totalItemCount;
      }


      // The next page is requested once the last item is within visibleThreshold of the screen.
      // For example, with 30 items, 6 visible and the first visible at 20: 30 - 6 = 24 and 20 + 5
      // = 25, so 24 <= 25 loads.
      if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItemPosition + visibleThreshold)) {
        // End has been reached

        currentPage++;

        onLoadMore(currentPage);

        // This blocks further requests until the item count grows, so one scroll does not fire
        // onLoadMore repeatedly.
        loading = true;
      }
    }
  }


  /**
   * Defines the process for actually loading more data based on page.
   */
  public abstract void onLoadMore(int currentPage);
}
