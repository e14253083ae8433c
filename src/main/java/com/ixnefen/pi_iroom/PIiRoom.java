package com.ixnefen.pi_iroom;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ixnefen.pi_iroom.core.PeerOptions;
import com.ixnefen.pi_iroom.data.ChangeRefreshRequestSpec;
import com.ixnefen.pi_iroom.data.ChangeRefreshResultSpec;
import com.ixnefen.pi_iroom.impl.AndroidPSLogger;
import com.ixnefen.pi_iroom.utils.JsonConverter;
import com.ixnefen.pi_iroom.utils.LayoutController;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.pi_iroom.window.UserWindowUpdateListener;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Entry of the room SDK: process-wide initialisation, the group in use, preloading, and the layout
 * configuration of a peer.
 */
public final class PIiRoom {
    private static final String TAG = "PIiRoom";

    private PIiRoom() {
    }

    /**
     * Sets the group, node selection and request timeout (ms) every peer of the process uses. The
     * room server is reached at the PIiRoomShared room server URL.
     */
    public static void initialize(Context context, String groupId, int ndSelect, int rsPort, int pisPort, String domain,
                                  int timeoutMs, String appName) {
        PIiRoomShared.init(groupId, ndSelect, timeoutMs);
        AndroidPSLogger.logSevere(TAG, "initialize groupId " + groupId + ", ndSelect " + ndSelect + ", rsPort " + rsPort
                + ", pisPort " + pisPort + ", domain " + domain + ", timeout " + timeoutMs + ", appName " + appName);
    }

    public static void setGroupId(String groupId) {
        AndroidPSLogger.logSevere(TAG, "setGroupId " + groupId);
        PIiRoomShared.setGroupId(groupId);
    }

    /**
     * Keeps the result a change request is expected to get, so the join that sends it can start
     * at once. refresh replaces a result kept for the same rooms.
     */
    public static void preload(int ndSelect, String groupId, ChangeRefreshRequestSpec request,
                               ChangeRefreshResultSpec result, boolean refresh) {
        AndroidPSLogger.logSevere(TAG, "preload ndSelect " + ndSelect + ", groupId " + groupId + ", refresh " + refresh);
        PeerOptions.preload(JsonConverter.getInstance(AndroidPSLogger.getInstance()), request, result, refresh);
    }

    /**
     * How a peer shows its windows: layout type 1 puts them in the SDK's own layout inside
     * rootLayout, type 2 in containers the app gives for each window.
     */
    public abstract static class LayoutConfig {

        @Nullable
        public abstract Integer layoutType();

        @Nullable
        public abstract ViewGroup rootLayout();

        @Nullable
        public abstract List<UserWindow> initWindows();

        @Nullable
        public abstract UserWindowUpdateListener userWindowUpdateListener();

        @Nullable
        @Deprecated
        public abstract LayoutController layoutController();

        public abstract boolean draggable();

        public abstract int dragDistanceThreshold();

        public abstract long pressTimeThreshold();

        @Nullable
        @Deprecated
        public abstract Activity activity();

        /**
         * No dragging, a 15 px drag distance and a 500 ms long press unless set.
         */
        public static Builder builder() {
            return new LayoutConfigImpl.LayoutConfigBuilder()
                    .draggable(false)
                    .dragDistanceThreshold(15)
                    .pressTimeThreshold(500L);
        }

        public abstract static class Builder {
            public abstract Builder layoutType(@Nullable Integer layoutType);

            public abstract Builder rootLayout(@Nullable ViewGroup rootLayout);

            public abstract Builder initWindows(@Nullable List<UserWindow> initWindows);

            public abstract Builder userWindowUpdateListener(@Nullable UserWindowUpdateListener listener);

            @Deprecated
            public abstract Builder layoutController(@Nullable LayoutController layoutController);

            public abstract Builder draggable(boolean draggable);

            public abstract Builder dragDistanceThreshold(int dragDistanceThreshold);

            public abstract Builder pressTimeThreshold(long pressTimeThreshold);

            @Deprecated
            public abstract Builder activity(@Nullable Activity activity);

            @Nullable
            abstract LayoutController layoutController();

            @Nullable
            abstract Integer layoutType();

            @Nullable
            abstract ViewGroup rootLayout();

            public abstract LayoutConfig autoBuild();

            /**
             * Without a layout type, a root layout means the SDK layout (1), otherwise the app's
             * containers (2).
             */
            public LayoutConfig build() {
                if (layoutType() == null) {
                    layoutType(rootLayout() != null ? 1 : 2);
                }
                return autoBuild();
            }
        }
    }
}
