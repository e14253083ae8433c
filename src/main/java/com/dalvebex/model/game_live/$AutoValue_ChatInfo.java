/*
 * Carries a seat list, a manager number and a PkInfo, all nullable, and maps them to and from a
 * JSON object keyed seat_list, manager and gift_fight. GsonTypeAdapter takes one delegate adapter
 * per field from the Gson instance when it is built. It writes every key in that fixed order, and
 * on read it fills any gaps with the defaults set through its chained setters.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_ChatInfo extends $$AutoValue_ChatInfo {

    $AutoValue_ChatInfo(
            @Nullable List<SeatInfo> seat_list,
            @Nullable Long manager,
            @Nullable PkInfo gift_fight) {
        // Passes the three values to the superclass constructor as they are, with no checks here.
        super(seat_list, manager, gift_fight);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<ChatInfo> {
        private final TypeAdapter<List<SeatInfo>> seat_listAdapter;
        private final TypeAdapter<Long> managerAdapter;
        private final TypeAdapter<PkInfo> gift_fightAdapter;
        /**
         * The three defaults start as null, and each setter returns this so several can be chained
         * before read; every later read on this adapter sees them.
         */
        private List<SeatInfo> defaultSeat_list = null;
        private Long defaultManager = null;
        private PkInfo defaultGift_fight = null;

        public GsonTypeAdapter(Gson gson) {
            this.seat_listAdapter = gson.getAdapter(new TypeToken<List<SeatInfo>>() {});
            // manager is a boxed Long, so it can stay null when the key is missing; the Long
            // adapter fills it from a JSON number.
            this.managerAdapter = gson.getAdapter(Long.class);
            this.gift_fightAdapter = gson.getAdapter(PkInfo.class);
        }

        public GsonTypeAdapter setDefaultSeat_list(List<SeatInfo> defaultSeat_list) {
            this.defaultSeat_list = defaultSeat_list;
            return this;
        }

        public GsonTypeAdapter setDefaultManager(Long defaultManager) {
            this.defaultManager = defaultManager;
            return this;
        }

        public GsonTypeAdapter setDefaultGift_fight(PkInfo defaultGift_fight) {
            this.defaultGift_fight = defaultGift_fight;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, ChatInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("seat_list");
            seat_listAdapter.write(jsonWriter, object.seat_list());
            jsonWriter.name("manager");
            managerAdapter.write(jsonWriter, object.manager());
            jsonWriter.name("gift_fight");
            // Each null field still has its key emitted here, and the writer's serializeNulls
            // setting decides whether the pair reaches the output.
            gift_fightAdapter.write(jsonWriter, object.gift_fight());
            jsonWriter.endObject();
        }

        @Override
        public ChatInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each local starts from its default and is replaced only when its key is present with
            // a non-null value, so {"manager":7} yields manager 7, with seat_list and gift_fight
            // taken from the defaults.
            List<SeatInfo> seat_list = this.defaultSeat_list;
            Long manager = this.defaultManager;
            PkInfo gift_fight = this.defaultGift_fight;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "seat_list": {
                        seat_list = seat_listAdapter.read(jsonReader);
                        break;
                    }
                    case "manager": {
                        manager = managerAdapter.read(jsonReader);
                        break;
                    }
                    case "gift_fight": {
                        gift_fight = gift_fightAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Keys other than these three are skipped, so extra fields in the payload
                        // are ignored rather than making the read fail.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_ChatInfo(seat_list, manager, gift_fight);
        }
    }
}
