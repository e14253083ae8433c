/*
 * Holds one fixed set of room layout settings: root view, layout type, initial windows, update
 * listener, controller, drag rules and activity. Values come in through the nested builder, whose
 * setters record them and whose autoBuild checks the three drag-related settings before calling
 * the private constructor. Once built, every field is final and each accessor returns the stored
 * reference. Equality and hashing cover the same nine values, so two configs with equal settings
 * compare and hash alike.
 */
package com.ixnefen.pi_iroom;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixnefen.pi_iroom.utils.LayoutController;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.pi_iroom.window.UserWindowUpdateListener;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Immutable implementation of {@link PIiRoom.LayoutConfig}
 */
final class LayoutConfigImpl extends PIiRoom.LayoutConfig {

    /**
     * Null when the builder never set it; equals, hashCode and toString treat null as a value in
     * its own right.
     */
    private final Integer layoutType;
    private final ViewGroup rootLayout;
    private final List<UserWindow> initWindows;
    private final UserWindowUpdateListener userWindowUpdateListener;
    private final LayoutController layoutController;
    /**
     * These three are primitives because autoBuild refuses to build unless they were set, so an
     * instance always holds real values for them.
     */
    private final boolean draggable;
    private final int dragDistanceThreshold;
    private final long pressTimeThreshold;
    private final Activity activity;

    /**
     * Private, so instances come only from the builder's autoBuild; every argument is stored as
     * given, with no checks beyond the builder's.
     */
    private LayoutConfigImpl(@Nullable Integer layoutType, @Nullable ViewGroup rootLayout,
            @Nullable List<UserWindow> initWindows, @Nullable UserWindowUpdateListener userWindowUpdateListener,
            @Nullable LayoutController layoutController, boolean draggable, int dragDistanceThreshold,
            long pressTimeThreshold, @Nullable Activity activity) {
        this.layoutType = layoutType;
        this.rootLayout = rootLayout;
        this.initWindows = initWindows;
        this.userWindowUpdateListener = userWindowUpdateListener;
        this.layoutController = layoutController;
        this.draggable = draggable;
        this.dragDistanceThreshold = dragDistanceThreshold;
        this.pressTimeThreshold = pressTimeThreshold;
        this.activity = activity;
    }

    @Nullable
    @Override
    public Integer layoutType() {
        return layoutType;
    }

    @Nullable
    @Override
    public ViewGroup rootLayout() {
        return rootLayout;
    }

    @Nullable
    @Override
    public List<UserWindow> initWindows() {
        return initWindows;
    }

    @Nullable
    @Override
    public UserWindowUpdateListener userWindowUpdateListener() {
        return userWindowUpdateListener;
    }

    /**
     * Deprecated, but still stored, compared, hashed and printed like the other fields.
     */
    @Nullable
    @Deprecated
    @Override
    public LayoutController layoutController() {
        return layoutController;
    }

    @Override
    public boolean draggable() {
        return draggable;
    }

    @Override
    public int dragDistanceThreshold() {
        return dragDistanceThreshold;
    }

    @Override
    public long pressTimeThreshold() {
        return pressTimeThreshold;
    }

    @Nullable
    @Deprecated
    @Override
    public Activity activity() {
        return activity;
    }

    /**
     * Prints all nine fields in declaration order using each value's own toString, with "null" for
     * unset ones.
     */
    @Override
    public String toString() {
        return "LayoutConfig{layoutType=" + layoutType + ", rootLayout=" + rootLayout + ", initWindows=" + initWindows
                + ", userWindowUpdateListener=" + userWindowUpdateListener + ", layoutController=" + layoutController
                + ", draggable=" + draggable + ", dragDistanceThreshold=" + dragDistanceThreshold
                + ", pressTimeThreshold=" + pressTimeThreshold + ", activity=" + activity + "}";
    }

    /**
     * Accepts any PIiRoom.LayoutConfig and reads the other side through its accessors, so another
     * implementation holding the same values compares equal; reference fields are compared
     * null-safely with equals, primitives with ==.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PIiRoom.LayoutConfig) {
            PIiRoom.LayoutConfig that = (PIiRoom.LayoutConfig) o;
            return (layoutType == null ? that.layoutType() == null : layoutType.equals(that.layoutType()))
                    && (rootLayout == null ? that.rootLayout() == null : rootLayout.equals(that.rootLayout()))
                    && (initWindows == null ? that.initWindows() == null : initWindows.equals(that.initWindows()))
                    && (userWindowUpdateListener == null ? that.userWindowUpdateListener() == null
                            : userWindowUpdateListener.equals(that.userWindowUpdateListener()))
                    && (layoutController == null ? that.layoutController() == null
                            : layoutController.equals(that.layoutController()))
                    && draggable == that.draggable()
                    && dragDistanceThreshold == that.dragDistanceThreshold()
                    && pressTimeThreshold == that.pressTimeThreshold()
                    && (activity == null ? that.activity() == null : activity.equals(that.activity()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 before XOR-ing in each field, so field order changes the result
        // and a null field adds 0; for example a null layoutType leaves hash at 1000003 after the
        // first step.
        int hash = 1;
        hash *= 1000003;
        hash ^= (layoutType == null) ? 0 : layoutType.hashCode();
        hash *= 1000003;
        hash ^= (rootLayout == null) ? 0 : rootLayout.hashCode();
        hash *= 1000003;
        hash ^= (initWindows == null) ? 0 : initWindows.hashCode();
        hash *= 1000003;
        hash ^= (userWindowUpdateListener == null) ? 0 : userWindowUpdateListener.hashCode();
        hash *= 1000003;
        hash ^= (layoutController == null) ? 0 : layoutController.hashCode();
        hash *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        hash ^= draggable ? 1231 : 1237;
        hash *= 1000003;
        hash ^= dragDistanceThreshold;
        hash *= 1000003;
        // Folds the 64-bit value into 32 bits by XOR-ing its high and low halves, as Long.hashCode
        // does; for 500 the high half is zero, so 500 is mixed in.
        hash ^= (int) (pressTimeThreshold ^ (pressTimeThreshold >>> 32));
        hash *= 1000003;
        hash ^= (activity == null) ? 0 : activity.hashCode();
        return hash;
    }

    /**
     * Mutable builder whose fields start as null; each setter overwrites the last value and
     * returns this for chaining, so setting a property twice keeps only the second value.
     */
    static final class LayoutConfigBuilder extends PIiRoom.LayoutConfig.Builder {

        private Integer layoutType;
        private ViewGroup rootLayout;
        private List<UserWindow> initWindows;
        private UserWindowUpdateListener userWindowUpdateListener;
        private LayoutController layoutController;
        /**
         * Boxed so autoBuild can tell a property that was never set (null) from one set to false
         * or 0.
         */
        private Boolean draggable;
        private Integer dragDistanceThreshold;
        private Long pressTimeThreshold;
        private Activity activity;

        @Override
        public PIiRoom.LayoutConfig.Builder layoutType(@Nullable Integer layoutType) {
            this.layoutType = layoutType;
            return this;
        }

        @Override
        public PIiRoom.LayoutConfig.Builder rootLayout(@Nullable ViewGroup rootLayout) {
            this.rootLayout = rootLayout;
            return this;
        }

        @Override
        public PIiRoom.LayoutConfig.Builder initWindows(@Nullable List<UserWindow> initWindows) {
            this.initWindows = initWindows;
            return this;
        }

        @Override
        public PIiRoom.LayoutConfig.Builder userWindowUpdateListener(
                @Nullable UserWindowUpdateListener userWindowUpdateListener) {
            this.userWindowUpdateListener = userWindowUpdateListener;
            return this;
        }

        @Override
        public PIiRoom.LayoutConfig.Builder layoutController(@Nullable LayoutController layoutController) {
            this.layoutController = layoutController;
            return this;
        }

        @Override
        public PIiRoom.LayoutConfig.Builder draggable(boolean draggable) {
            this.draggable = draggable;
            return this;
        }

        @Override
        public PIiRoom.LayoutConfig.Builder dragDistanceThreshold(int dragDistanceThreshold) {
            this.dragDistanceThreshold = dragDistanceThreshold;
            return this;
        }

        @Override
        public PIiRoom.LayoutConfig.Builder pressTimeThreshold(long pressTimeThreshold) {
            this.pressTimeThreshold = pressTimeThreshold;
            return this;
        }

        @Override
        public PIiRoom.LayoutConfig.Builder activity(@Nullable Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * Package-private getters expose the partly built state and return null for anything not
         * yet set.
         */
        @Nullable
        @Override
        LayoutController layoutController() {
            return layoutController;
        }

        @Nullable
        @Override
        Integer layoutType() {
            return layoutType;
        }

        @Nullable
        @Override
        ViewGroup rootLayout() {
            return rootLayout;
        }

        /**
         * Checks all three required properties before throwing, so one exception names every
         * missing one; with only draggable set the message is "Missing required properties:
         * dragDistanceThreshold pressTimeThreshold". The other six properties may stay null.
         */
        @Override
        public PIiRoom.LayoutConfig autoBuild() {
            // draggable, dragDistanceThreshold and pressTimeThreshold must be set
            String missing = "";
            if (draggable == null) {
                // Each name carries a leading space so the list reads cleanly after the colon in
                // the message.
                missing += " draggable";
            }
            if (dragDistanceThreshold == null) {
                missing += " dragDistanceThreshold";
            }
            if (pressTimeThreshold == null) {
                missing += " pressTimeThreshold";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The three wrappers are unboxed here, which cannot meet null because the check above
            // has already thrown for any unset one.
            return new LayoutConfigImpl(layoutType, rootLayout, initWindows, userWindowUpdateListener,
                    layoutController, draggable, dragDistanceThreshold, pressTimeThreshold, activity);
        }
    }

}
