/*
 * Carries a tag string; VoiceCardListFragment reloads its cards for it.
 */
package com.dalvebex.tongzhuogame.ui.feed.event;

public class TagClickEvent {
    private final String tag;

    public TagClickEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
