// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the states of the
// pull-to-refresh header.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish
}
