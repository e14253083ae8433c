/*
 * Carries the TagInfo the user chose, fixed at construction.
 */
package com.dalvebex.tongzhuogame.ui.feed.event;

import com.dalvebex.model.feed.TagInfo;

public class ChooseTagEvent {
    private final TagInfo tag;

    public ChooseTagEvent(TagInfo tag) {
        this.tag = tag;
    }

    public TagInfo getTag() {
        return tag;
    }
}
