// Stand-in for EasyFloat (com.lzf.easyfloat, not served): sets up the inflated window.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {

    void invoke(View view);
}
