/*
 * Adds JSON conversion for RoomPointRankData on top of the stored properties in the parent class,
 * whose constructor receives the arguments unchanged. The nested GsonTypeAdapter writes point,
 * user and gift_amount as one JSON object. It reads them back in any key order, starting each
 * property from a configurable default and building an AutoValue_RoomPointRankData from the
 * result.
 */
package com.dalvebex.model.user_info.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds the Gson adapter that reads and writes RoomPointRankData.
 */
abstract class $AutoValue_RoomPointRankData extends $$AutoValue_RoomPointRankData {

    /**
     * Argument order must match both the parent constructor and the call at the end of read, since
     * point and gift_amount share the int type.
     */
    $AutoValue_RoomPointRankData(
            int point,
            BasicUser user,
            int gift_amount) {
        super(point, user, gift_amount);
    }

    /**
     * Reads and writes RoomPointRankData as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<RoomPointRankData> {
        /**
         * Delegate adapters are fetched from the Gson instance once in the constructor and reused
         * by every write and read. point and gift_amount each get their own Integer adapter field.
         */
        private final TypeAdapter<Integer> pointAdapter;
        private final TypeAdapter<BasicUser> userAdapter;
        private final TypeAdapter<Integer> gift_amountAdapter;
        /**
         * Defaults used by read when a key is absent or null. Each setter below changes one of
         * them for later reads and returns this, so setup calls can be chained.
         */
        private int defaultPoint = 0;
        private BasicUser defaultUser = null;
        private int defaultGift_amount = 0;

        public GsonTypeAdapter(Gson gson) {
            this.pointAdapter = gson.getAdapter(Integer.class);
            this.userAdapter = gson.getAdapter(BasicUser.class);
            this.gift_amountAdapter = gson.getAdapter(Integer.class);
        }

        public GsonTypeAdapter setDefaultPoint(int defaultPoint) {
            this.defaultPoint = defaultPoint;
            return this;
        }

        public GsonTypeAdapter setDefaultUser(BasicUser defaultUser) {
            this.defaultUser = defaultUser;
            return this;
        }

        public GsonTypeAdapter setDefaultGift_amount(int defaultGift_amount) {
            this.defaultGift_amount = defaultGift_amount;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, RoomPointRankData object) throws IOException {
            // A null object becomes a JSON null instead of an empty object, which read turns back
            // into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("point");
            // The int from point() is boxed to Integer to fit the delegate adapter.
            pointAdapter.write(jsonWriter, object.point());
            jsonWriter.name("user");
            userAdapter.write(jsonWriter, object.user());
            jsonWriter.name("gift_amount");
            gift_amountAdapter.write(jsonWriter, object.gift_amount());
            jsonWriter.endObject();
        }

        @Override
        public RoomPointRankData read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object reads back as null, and nextNull consumes it so
            // the caller's reader stays positioned after it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Locals start from the defaults on every call, so reading never changes the adapter's
            // own default fields.
            int point = this.defaultPoint;
            BasicUser user = this.defaultUser;
            int gift_amount = this.defaultGift_amount;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A key whose value is null is consumed and ignored, and the property keeps its
                // default. This guard is also what keeps the int cases below from unboxing a null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "point":
                        point = pointAdapter.read(jsonReader);
                        break;
                    case "user":
                        user = userAdapter.read(jsonReader);
                        break;
                    case "gift_amount":
                        gift_amount = gift_amountAdapter.read(jsonReader);
                        break;
                    default:
                        // skipValue consumes the whole value, nested or not, so the reader lands
                        // on the next key. For example, "rank":{"a":[1,2]} is skipped as one unit.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // If a key appears twice, the last value wins because each case simply reassigns. For
            // example, {"point":3,"point":9} yields point 9, with gift_amount at its default.
            return new AutoValue_RoomPointRankData(point, user, gift_amount);
        }
    }
}
