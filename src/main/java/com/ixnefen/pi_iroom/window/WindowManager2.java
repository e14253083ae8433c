/*
 * Hands out and tracks the windows of the streams and mirrors them into the MediaLayout. A
 * stream's window is created by allocWindow and shown by attachWindow, then dropped by
 * releaseWindow and cleared from view by recycleWindow; updateWindows, switchMainWindow and
 * swapWindows move existing windows between places. The app's places and the used windows are
 * shared state guarded by this object's lock, while view updates and listener calls run on the UI
 * thread outside it.
 */
package com.ixnefen.pi_iroom.window;

import android.os.Handler;
import android.os.Looper;

import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.RoomManagerApi;
import com.ixnefen.pi_iroom.utils.ErrorReporter;
import com.ixnefen.pi_iroom.utils.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Window manager of the SDK layout. The places of the layout are the windows the app gives
 * (updateWindows / resetWindows): a place with a uid is for that user's stream, the others are free
 * for the next streams, lowest index first. Without places every stream gets a full-size window.
 * The main window is the full-size one with the lowest index. Listener calls and view updates run
 * on the UI thread.
 */
public class WindowManager2 implements WindowInfoSetter {
    private static final String TAG = "WindowManager";
    private static final Comparator<UserWindow> BY_INDEX = (a, b) -> Integer.compare(a.getIndex(), b.getIndex());

    private final Logger logger;
    private final UserWindowUpdateListener listener;
    private final RoomManagerApi roomManager;
    private final int layoutType;
    private final ErrorReporter errorReporter;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The app's places sorted by index; they are only read here, and a used window copies a
     * place's values instead of holding it.
     */
    private final List<UserWindow> places = new ArrayList<>();
    /**
     * Used windows keyed by uid and ve name; the insertion order is the allocation order that
     * getWindow and updateWindows rely on.
     */
    private final Map<String, UserWindow> usedWindows = new LinkedHashMap<>();
    private volatile MediaLayout mediaLayout;
    /**
     * Index for full-size windows made when no places exist; it never goes back, so three such
     * streams get 0, 1 and 2.
     */
    private int nextIndex;

    public WindowManager2(Logger logger, UserWindowUpdateListener listener, RoomManagerApi roomManager, int layoutType,
                          ErrorReporter errorReporter) {
        this.logger = logger;
        this.listener = listener;
        this.roomManager = roomManager;
        this.layoutType = layoutType;
        this.errorReporter = errorReporter;
    }

    private static String key(String uid, String veName) {
        // Null and empty parts give the same key: (null, "cam") and ("", "cam") both map to
        // "/cam".
        return (uid == null ? "" : uid) + "/" + (veName == null ? "" : veName);
    }

    @Override
    public synchronized UserWindow allocWindow(String rid, String uid, String veName, boolean asMain) {
        // Asking again for a stream that has a window returns the same one and uses no new place.
        UserWindow window = usedWindows.get(key(uid, veName));
        if (window != null) {
            return window;
        }
        if (places.isEmpty()) {
            window = new UserWindow(0, 0, -1, -1, nextIndex++);
        } else {
            UserWindow place = findFreePlace(uid, asMain);
            if (place == null) {
                logger.e(TAG, "allocWindow no free window for " + uid + " " + veName);
                return null;
            }
            window = new UserWindow(0, 0, 0, 0, 0);
            // A place counts as taken while a used window carries its index, so the app's place
            // object stays unchanged.
            window.place(place);
        }
        window.assign(rid, uid, veName);
        usedWindows.put(key(uid, veName), window);
        logger.s(TAG, "allocWindow " + window);
        return window;
    }

    /**
     * A place named for the uid first, then (for asMain) a full-size place, then the lowest free
     * index.
     */
    private UserWindow findFreePlace(String uid, boolean asMain) {
        Set<Integer> usedIndexes = new HashSet<>();
        for (UserWindow window : usedWindows.values()) {
            usedIndexes.add(window.getIndex());
        }
        UserWindow free = null;
        UserWindow main = null;
        for (UserWindow place : places) {
            if (usedIndexes.contains(place.getIndex())) {
                continue;
            }
            // A place named for this uid wins as soon as it is reached, even over a free full-size
            // place seen earlier; places named for other users are never given away.
            if (!TextUtils.isEmpty(uid) && TextUtils.equals(place.getUid(), uid)) {
                return place;
            }
            if (asMain && main == null && TextUtils.isEmpty(place.getUid()) && isFullSize(place)) {
                main = place;
            }
            if (free == null && TextUtils.isEmpty(place.getUid())) {
                free = place;
            }
        }
        return main != null ? main : free;
    }

    @Override
    public void attachWindow(UserWindow window) {
        if (window == null) {
            return;
        }
        // The window is already in the used map from allocWindow; this only refreshes the views
        // and tells the listener.
        applyLayout();
        notifyListener(() -> listener.onWindowAdded(window));
    }

    @Override
    public synchronized UserWindow releaseWindow(String uid, String veName) {
        // Only the map entry goes here, so the index is free for findFreePlace at once; the views
        // change only when recycleWindow follows.
        UserWindow window = usedWindows.remove(key(uid, veName));
        logger.s(TAG, "releaseWindow " + window);
        return window;
    }

    @Override
    public void recycleWindow(UserWindow window) {
        if (window == null) {
            return;
        }
        applyLayout();
        notifyListener(() -> listener.onWindowRemoved(window));
    }

    /**
     * With a null ve name, the first window of the uid.
     */
    @Override
    public synchronized UserWindow getWindow(String uid, String veName) {
        UserWindow window = usedWindows.get(key(uid, veName));
        // A given ve name must match exactly; only a null one falls back to scanning in allocation
        // order.
        if (window != null || veName != null) {
            return window;
        }
        for (UserWindow used : usedWindows.values()) {
            if (TextUtils.equals(used.getUid(), uid)) {
                return used;
            }
        }
        return null;
    }

    private boolean isFullSize(UserWindow window) {
        if (roomManager != null) {
            // Without a room manager only -1 by -1 counts, not a window whose pixel size equals
            // the layout.
            return roomManager.isFullscreenWidth(window.getWidth(), window.getHeight());
        }
        return window.getWidth() == -1 && window.getHeight() == -1;
    }

    private synchronized UserWindow getMainWindow() {
        UserWindow main = null;
        for (UserWindow window : usedWindows.values()) {
            // Of full-size windows at indexes 2 and 0, the one at 0 is main.
            if (isFullSize(window) && (main == null || window.getIndex() < main.getIndex())) {
                main = window;
            }
        }
        return main;
    }

    @Override
    public boolean isMainWindow(String uid, String veName) {
        UserWindow window = getWindow(uid, veName);
        return window != null && window == getMainWindow();
    }

    @Override
    public String getMainUid() {
        UserWindow main = getMainWindow();
        return main == null ? "" : main.getUid();
    }

    @Override
    public void setMediaLayout(MediaLayout mediaLayout) {
        this.mediaLayout = mediaLayout;
    }

    /**
     * Places named for a uid go to that user's window; the other used windows take the free places
     * in index order, and keep their own place when none is left.
     */
    @Override
    public void updateWindows(List<UserWindow> windows) {
        synchronized (this) {
            places.clear();
            if (windows != null) {
                for (UserWindow window : windows) {
                    if (window != null) {
                        places.add(window);
                    }
                }
            }
            Collections.sort(places, BY_INDEX);
            logger.s(TAG, "updateWindows " + places);
            // An empty list leaves every used window where it is; new streams then get full-size
            // windows.
            if (!places.isEmpty()) {
                List<UserWindow> unplaced = new ArrayList<>(usedWindows.values());
                List<UserWindow> freePlaces = new ArrayList<>();
                for (UserWindow place : places) {
                    UserWindow owner = null;
                    if (!TextUtils.isEmpty(place.getUid())) {
                        // The first unplaced window of that uid takes the place whatever its ve
                        // name, so a second window of the same user goes to a free place.
                        for (UserWindow window : unplaced) {
                            if (TextUtils.equals(window.getUid(), place.getUid())) {
                                owner = window;
                                break;
                            }
                        }
                    }
                    if (owner != null) {
                        owner.place(place);
                        unplaced.remove(owner);
                    } else if (TextUtils.isEmpty(place.getUid())) {
                        freePlaces.add(place);
                    }
                }
                // Leftover windows in allocation order meet free places in index order; with three
                // left and two free places the third keeps its old geometry.
                for (int i = 0; i < unplaced.size() && i < freePlaces.size(); i++) {
                    unplaced.get(i).place(freePlaces.get(i));
                }
            }
        }
        applyLayout();
    }

    @Override
    public synchronized List<UserWindow> getUsedWindows() {
        List<UserWindow> windows = new ArrayList<>(usedWindows.values());
        Collections.sort(windows, BY_INDEX);
        return windows;
    }

    @Override
    public void resetWindows(List<UserWindow> windows) {
        // Same as updateWindows: used windows are moved, not dropped.
        updateWindows(windows);
    }

    /**
     * Handles a toggle of the window that is main already; any other goes to the room manager.
     */
    @Override
    public boolean toggleFullscreen(String uid, String veName) {
        // Changes nothing itself: true exactly when the stream's window is the current main one.
        UserWindow window = getWindow(uid, veName);
        return window != null && window == getMainWindow();
    }

    /**
     * Swaps the places of the stream's window and the main window, so the stream becomes main.
     * Without a main window the stream's window takes the full size.
     */
    public void switchMainWindow(String uid, String veName) {
        UserWindow target;
        UserWindow main;
        synchronized (this) {
            // Both lookups take this same lock again, which Java allows, so target and main are
            // read together.
            target = getWindow(uid, veName);
            main = getMainWindow();
            if (target == null || target == main) {
                logger.s(TAG, "switchMainWindow nothing to switch " + uid + " " + veName);
                return;
            }
            // Without a main, the window keeps its index and takes -1 by -1, and the listener is
            // told with null as the old main.
            if (main == null) {
                // the main window has gone: the stream takes the full size
                target.update(0, 0, -1, -1);
            } else {
                swapPlaces(target, main);
            }
        }
        logger.s(TAG, "switchMainWindow " + target + " from " + main);
        applyLayout();
        notifyListener(() -> listener.onWindowMoved(target, main));
    }

    /**
     * Swaps two windows (a drag of one onto the other).
     */
    public void swapWindows(UserWindow first, UserWindow second) {
        UserWindow oldMain;
        UserWindow newMain;
        synchronized (this) {
            if (first == null || second == null || first == second) {
                return;
            }
            // Main is read before and after under the same lock, so the listener hears only swaps
            // that changed it, such as dropping a small window onto the full-size one.
            oldMain = getMainWindow();
            swapPlaces(first, second);
            newMain = getMainWindow();
        }
        applyLayout();
        if (newMain != oldMain) {
            notifyListener(() -> listener.onWindowMoved(newMain, oldMain));
        }
    }

    private static void swapPlaces(UserWindow a, UserWindow b) {
        // The copy keeps a's old place, since a.place(b) overwrites it before b takes it; rid, uid
        // and ve name stay, so the streams trade places.
        UserWindow saved = new UserWindow(a.getTop(), a.getLeft(), a.getWidth(), a.getHeight(), a.getIndex());
        a.place(b);
        b.place(saved);
    }

    /**
     * Called from MediaLayout's touch handling on the UI thread.
     */
    void onWindowClick(android.view.View view, String uid) {
        notifyListener(() -> listener.onWindowClick(view, uid));
    }

    void onWindowLongPress(android.view.View view, String uid) {
        notifyListener(() -> listener.onWindowLongPress(view, uid));
    }

    private void applyLayout() {
        MediaLayout layout = mediaLayout;
        // Only layout type 1 drives the views; other types still get listener calls.
        if (layout == null || layoutType != 1) {
            return;
        }
        runOnMain(layout::applyWindows);
    }

    private void notifyListener(Runnable call) {
        if (listener != null) {
            runOnMain(call);
        }
    }

    private void runOnMain(Runnable task) {
        // On the UI thread the task runs at once, before the caller goes on; from other threads it
        // is posted, and tasks run in posting order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
