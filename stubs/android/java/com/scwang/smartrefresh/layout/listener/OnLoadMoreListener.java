// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout; not served by any registry):
// called when the user pulls the list up past the trigger distance while it is at its end.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
