// Stand-in for the SmartRefreshLayout library's RefreshLayout: the pull-to-refresh / load-more container as the app uses it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends the running refresh. */
    void finishRefresh();

    /** Ends the running load-more after delayed ms. */
    void finishLoadMore(int delayed);

    /** Whether the content moves down with the refresh header while pulling. */
    void setEnableHeaderTranslationContent(boolean enabled);

    /** Starts a refresh as if the user had pulled down, unless a refresh or load-more is running. */
    void autoRefresh();
}
