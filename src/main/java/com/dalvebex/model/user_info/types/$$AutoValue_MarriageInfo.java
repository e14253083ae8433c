package com.dalvebex.model.user_info.types;

/**
 * Immutable properties of MarriageInfo and their toString; equals and hashCode are MarriageInfo's
 * own.
 * The constructor rejects a null desc.
 */
abstract class $$AutoValue_MarriageInfo extends MarriageInfo {
    private final int id;
    private final String desc;

    $$AutoValue_MarriageInfo(
            int id,
            String desc) {
        this.id = id;
        if (desc == null) {
            throw new NullPointerException("Null desc");
        }
        this.desc = desc;
    }

    @Override
    public int id() {
        return id;
    }

    @Override
    public String desc() {
        return desc;
    }

    @Override
    public String toString() {
        return "MarriageInfo{"
                + "id=" + id + ", "
                + "desc=" + desc
                + "}";
    }
}
