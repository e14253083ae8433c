/*
 * Holds two optional string lists, template and party_template. It compares and hashes them with
 * the lists' own equals and hashCode, so element order counts and a null list only matches another
 * null list.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_LiveTitleConfig extends LiveTitleConfig {
    private final List<String> template;
    private final List<String> party_template;

    $AutoValue_LiveTitleConfig(
            @Nullable List<String> template,
            @Nullable List<String> party_template) {
        this.template = template;
        this.party_template = party_template;
    }

    @Nullable
    @Override
    public List<String> template() {
        return template;
    }

    @Nullable
    @Override
    public List<String> party_template() {
        return party_template;
    }

    @Override
    public String toString() {
        return "LiveTitleConfig{"
                + "template=" + template + ", "
                + "party_template=" + party_template
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LiveTitleConfig) {
            LiveTitleConfig that = (LiveTitleConfig) o;
            // A null list and an empty list are not equal here: null matches only null, while an
            // empty list matches any empty list.
            return ((this.template == null) ? (that.template() == null) : this.template.equals(that.template()))
                && ((this.party_template == null) ? (that.party_template() == null) : this.party_template.equals(that.party_template()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null list adds 0 while an empty list adds 1, the List hash of no elements, so the two
        // cases also hash differently.
        h ^= (this.template == null) ? 0 : this.template.hashCode();
        h *= 1000003;
        h ^= (this.party_template == null) ? 0 : this.party_template.hashCode();
        return h;
    }
}
