/*
 * Watches a RecyclerView with a LinearLayoutManager and calls loadMoreItems when the items past
 * the last visible one number no more than one screenful. It then blocks further calls until the
 * item count has grown by at least two. currentPage counts pages and is incremented just before
 * each load.
 */
package app.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public int visibleItemCount, totalItemCount, lastVisibleItem;
    public boolean loading = true;
    public int previousTotal = 0;
    public int currentPage = 1;
    public LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // An empty list resets the counts so loading can start over, but currentPage is kept.
        if (visibleItemCount == 0) {
            previousTotal = 0;
            loading = true;
        }


        // The lock is released only once at least two new items have arrived: with previousTotal
        // 20, a total of 21 keeps loading true.
        if (loading && totalItemCount > previousTotal + 1) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // This is total minus the last visible index plus one, compared with the visible count:
        // with 20 items, 5 visible and the last visible at 14, 20-5=15 is at most 15, so it loads.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (lastVisibleItem + 1)) {
                currentPage++;

            loadMoreItems();
            loading = true;

        }
    }

    // Called when the list is scrolled close to its end
    public abstract void loadMoreItems();
}
