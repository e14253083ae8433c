/*
 * Arranges the peer's used user windows in a two-column grid and passes the new list to
 * resetUserWindows, or, in focusUser, gives one user a window at the origin with -1 width and
 * height and shrinks the rest to zero size. Cell size comes from the surface's measured size,
 * falling back to the screen size while that is 0. Both methods pad the list with empty windows,
 * to 9 windows for layout and 16 for focus.
 */
package com.dalvebex.tongzhuogame.ui.live;

import android.view.ViewGroup;

import com.ixnefen.pi_iroom.PIiRoomPeer;
import com.ixnefen.pi_iroom.utils.TextUtils;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.transcoder.PSLog;

import java.util.ArrayList;
import java.util.List;

public final class UserWindowLayoutUtil {

  public static final String TAG = "WindowSetUtil";

  private UserWindowLayoutUtil() {
  }

  public static void layoutWindows(ViewGroup iRoomSurface, PIiRoomPeer peer) {
    List<UserWindow> userWindows = peer.getUsedUserWindows();
    int size = userWindows.size();
    // Two columns need one row per pair, but two users are stacked in two rows; 5 users give 3
    // rows, 4 give 2, and 0 give 0, which leaves itemHeight at 0.
    long rowCount = size == 2 ? 2 : (size % 2 == 0 ? size / 2 : size / 2 + 1);
    List<UserWindow> newList = new ArrayList<>();
    int itemWidth = (int) (iRoomSurface.getMeasuredWidth() / 2.0);
    if (itemWidth == 0) {
      itemWidth = (int) (iRoomSurface.getResources().getDisplayMetrics().widthPixels / 2.0);
    }
    int itemHeight = 0;
    if (rowCount != 0) {
      itemHeight = (int) (iRoomSurface.getMeasuredHeight() / rowCount);
      if (itemHeight == 0) {
        itemHeight = (int) (iRoomSurface.getResources().getDisplayMetrics().heightPixels / rowCount);
      }
    }
    if (size == 2) {

      newList.add(new UserWindow(0, 0, -1, itemHeight, 0, userWindows.get(0).getUid()));
      newList.add(new UserWindow(itemHeight, 0, -1, itemHeight, 1, userWindows.get(1).getUid()));
    } else if (size == 1) {

      newList.add(new UserWindow(0, 0, -1, -1, 0, userWindows.get(0).getUid()));
    } else if (size % 2 != 0) {
      for (int i = 0; i < size - 1; i++) {
        int rowIndex = i / 2;
        int colIndex = i % 2;
        newList.add(new UserWindow(rowIndex * itemHeight, colIndex * itemWidth, itemWidth, itemHeight, i, userWindows.get(i).getUid()));
      }

      newList.add(new UserWindow((int) (rowCount - 1) * itemHeight, 0, -1, itemHeight, size - 1, userWindows.get(size - 1).getUid()));
    } else {

      for (int i = 0; i < size; i++) {

        int rowIndex = i / 2;
        int colIndex = i % 2;
        newList.add(new UserWindow(rowIndex * itemHeight, colIndex * itemWidth, itemWidth, itemHeight, i, userWindows.get(i).getUid()));
      }
    }

    // Pads up to index 8 with zero-size windows; with 9 or more users nothing is added.
    for (int i = newList.size(); i < 9; i++) {
      UserWindow popWindow = new UserWindow(0, 0, 0, 0, i);
      newList.add(popWindow);
    }
    PSLog.s(TAG, "resetWindows" + newList);
    peer.resetUserWindows(newList);
  }

  public static void focusUser(PIiRoomPeer peer, String uid) {
    List<UserWindow> userWindows = peer.getUsedUserWindows();
    List<UserWindow> newList = new ArrayList<>();
    // Other windows are numbered from 1, which leaves index 0 for the focused user; if no window
    // has uid, no index-0 window is created.
    int offset = 1;
    for (UserWindow window : userWindows) {
      if (TextUtils.equals(window.getUid(), uid)) {
        newList.add(new UserWindow(0, 0, -1, -1, 0, uid));
      } else {
        newList.add(new UserWindow(0, 0, 0, 0, offset++, window.getUid()));
      }
    }

    for (int i = offset; i < 16; i++) {
      newList.add(new UserWindow(0, 0, 0, 0, i));
    }
    peer.resetUserWindows(newList);
  }
}
