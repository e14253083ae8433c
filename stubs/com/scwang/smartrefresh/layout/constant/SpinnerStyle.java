// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): how a header moves
// with the content; this stand-in always translates it above the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
