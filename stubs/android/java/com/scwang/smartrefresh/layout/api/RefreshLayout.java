// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout; not served by any registry):
// the refresh layout as its listeners see it, with the calls that end a refresh or a load-more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the refresh state after the given delay in milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the load-more state after the given delay in milliseconds. */
    RefreshLayout finishLoadMore(int delayed);
}
