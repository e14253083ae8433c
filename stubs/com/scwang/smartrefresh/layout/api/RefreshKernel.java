// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the layout's control
// surface handed to a header when it is attached.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
