/*
 * Carries two int settings, game_voice and share_location, as one immutable value. The value is
 * compared, hashed and printed by both ints.
 */
package com.dalvebex.model.user_info.types;

/**
 * Immutable properties of PatchSetting, with equals, hashCode and toString over all of them.
 */
abstract class $AutoValue_PatchSetting extends PatchSetting {
    private final int game_voice;
    private final int share_location;

    $AutoValue_PatchSetting(
            int game_voice,
            int share_location) {
        // Neither int is checked, so zero, negative or any other value is stored exactly as given.
        this.game_voice = game_voice;
        this.share_location = share_location;
    }

    @Override
    public int game_voice() {
        return game_voice;
    }

    @Override
    public int share_location() {
        return share_location;
    }

    @Override
    public String toString() {
        return "PatchSetting{"
                + "game_voice=" + game_voice + ", "
                + "share_location=" + share_location
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PatchSetting) {
            PatchSetting that = (PatchSetting) o;
            // Both ints must match. For example, (1, 0) and (0, 1) are unequal even though they
            // hold the same numbers.
            return (this.game_voice == that.game_voice())
                    && (this.share_location == that.share_location());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For (0, 0): h becomes 1, then 1000003, XOR 0 leaves it, then multiplying by 1000003
        // wraps around int range, and the final XOR 0 leaves that wrapped product.
        int h = 1;
        h *= 1000003;
        h ^= game_voice;
        h *= 1000003;
        h ^= share_location;
        return h;
    }
}
