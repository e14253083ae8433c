/*
 * Holds an optional title and an optional list of rooms, both fixed at construction, with value
 * equality over the two.
 */
package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

import com.dalvebex.model.game_live.types.RoomItem;

import java.util.List;

abstract class $$AutoValue_RecommendRoomItem extends RecommendRoomItem {
    private final String title;
    private final List<RoomItem> data;

    /**
     * Neither argument is checked, so an item with no title and no data is valid. The list is
     * stored by reference.
     */
    $$AutoValue_RecommendRoomItem(
            @Nullable String title,
            @Nullable List<RoomItem> data) {
        this.title = title;
        this.data = data;
    }

    @Nullable
    @Override
    public String title() {
        return title;
    }

    @Nullable
    @Override
    public List<RoomItem> data() {
        return data;
    }

    @Override
    public String toString() {
        return "RecommendRoomItem{"
                + "title=" + title + ", "
                + "data=" + data
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RecommendRoomItem) {
            RecommendRoomItem that = (RecommendRoomItem) o;
            // Two nulls match, so two items with nothing set are equal. A null list and an empty
            // list do not match.
            return ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
                && ((this.data == null) ? (that.data() == null) : this.data.equals(that.data()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // When both fields are null nothing is XORed in, so every such item gets the same hash,
        // consistent with equals.
        int h = 1;
        h *= 1000003;
        h ^= (this.title == null) ? 0 : this.title.hashCode();
        h *= 1000003;
        h ^= (this.data == null) ? 0 : this.data.hashCode();
        return h;
    }
}
