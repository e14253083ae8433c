// Stand-in for the DanMu library (com.anbetter.danmuku, not served): a tap on an item.
package com.anbetter.danmuku.view;

import com.anbetter.danmuku.model.DanMuModel;

public interface OnDanMuTouchCallBackListener {

    void callBack(DanMuModel danMuView);
}
