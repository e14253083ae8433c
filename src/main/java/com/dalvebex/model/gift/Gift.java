package com.dalvebex.model.gift;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A gift of a catalogue (shop, live room, backpack). type tells the red-envelope and backpack
 * gifts from the others.
 */
@AutoValue
public abstract class Gift {

    public abstract String id();

    @Nullable
    public abstract String name();

    @Nullable
    public abstract String icon_url();

    @Nullable
    public abstract String webp_url();

    @Nullable
    public abstract String gift_gif_url();

    @Nullable
    public abstract String type();

    /** What one costs in coins. */
    public abstract long price();

    /** How many the user has, for a backpack gift. */
    public abstract int amount();

    public boolean isRedEnvelopes() {
        return TYPE_RED_ENVELOPES.equals(type());
    }

    public boolean isRedEnvelopeRain() {
        return TYPE_RED_ENVELOPE_RAIN.equals(type());
    }

    /** A gift of the user's backpack (getBackpackGifts): given with giveBackpackGift, no coins spent. */
    public boolean isBackpack() {
        return TYPE_BACKPACK.equals(type());
    }

    public static final String TYPE_BACKPACK = "backpack";

    public static final String TYPE_RED_ENVELOPES = "red_envelopes";

    public static final String TYPE_RED_ENVELOPE_RAIN = "red_envelope_rain";

    public static TypeAdapter<Gift> typeAdapter(Gson gson) {
        return new AutoValue_Gift.GsonTypeAdapter(gson);
    }
}
