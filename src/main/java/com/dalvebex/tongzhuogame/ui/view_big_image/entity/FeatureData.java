package com.dalvebex.tongzhuogame.ui.view_big_image.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The pictures a viewer pages through, and the one shown first. */
public final class FeatureData implements Serializable {

    private final ArrayList<String> images;
    private final int position;

    private FeatureData(ArrayList<String> images, int position) {
        this.images = images;
        this.position = position;
    }

    public static Builder builder() {
        return new Builder();
    }

    public ArrayList<String> images() {
        return images;
    }

    public int position() {
        return position;
    }

    public static final class Builder {
        private final ArrayList<String> images = new ArrayList<>();
        private int position;

        public Builder images(List<String> images) {
            this.images.addAll(images);
            return this;
        }

        public Builder position(int position) {
            this.position = position;
            return this;
        }

        public FeatureData build() {
            return new FeatureData(images, Math.max(0, position));
        }
    }
}
