/*
 * Carries the int id of a synchronous event to cancel. create wraps the id, and typeAdapter
 * supplies the Gson converter for the JSON form.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class CancelSynchronousEventData {

    public abstract int id();

    public static CancelSynchronousEventData create(int id) {
        return new AutoValue_CancelSynchronousEventData(id);
    }

    public static TypeAdapter<CancelSynchronousEventData> typeAdapter(Gson gson) {
        return new AutoValue_CancelSynchronousEventData.GsonTypeAdapter(gson);
    }
}
