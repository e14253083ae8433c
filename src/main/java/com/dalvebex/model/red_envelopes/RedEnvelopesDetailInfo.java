package com.dalvebex.model.red_envelopes;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import org.threeten.bp.ZonedDateTime;

/**
 * A red envelope of a room. It can be snatched from snatch_at on.
 */
@AutoValue
public abstract class RedEnvelopesDetailInfo {

    public abstract long id();

    public abstract int coin_amount();

    public abstract int count();

    public abstract boolean can_be_snatched();

    @Nullable
    public abstract ZonedDateTime snatch_at();

    /**
     * The same red envelope once snatch_at has come.
     */
    public RedEnvelopesDetailInfo snatchStart() {
        return new AutoValue_RedEnvelopesDetailInfo(id(), coin_amount(), count(), true, snatch_at());
    }

    public static TypeAdapter<RedEnvelopesDetailInfo> typeAdapter(Gson gson) {
        return new AutoValue_RedEnvelopesDetailInfo.GsonTypeAdapter(gson);
    }
}
