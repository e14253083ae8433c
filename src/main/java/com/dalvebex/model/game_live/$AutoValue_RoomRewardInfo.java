/*
 * Converts a reward-bag description between JSON and objects with Gson, covering three kinds of
 * field: nullable strings, booleans and long counters. Writing emits all ten keys in one fixed
 * order, with each value handed to the Gson adapter resolved for its type. Reading starts every
 * field at a per-adapter default, overwrites only the keys that are present and non-null, and
 * skips any other key. It then builds an AutoValue_RoomRewardInfo. The chained setters change
 * those defaults, and the change holds for every later read on the same instance.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Abstract layer whose constructor passes all ten values straight to its superclass in declaration
 * order; the argument order must match the superclass constructor exactly.
 */
abstract class $AutoValue_RoomRewardInfo extends $$AutoValue_RoomRewardInfo {

    $AutoValue_RoomRewardInfo(
            @Nullable String bag_id,
            @Nullable String bag_name,
            @Nullable String bag_icon_url,
            boolean can_pick,
            long remain_seconds,
            long online_duration,
            boolean pick_need_upgrade_card,
            boolean is_buy_upgrade_card,
            @Nullable String desc,
            @Nullable String desc_icon_url) {
        super(bag_id, bag_name, bag_icon_url, can_pick, remain_seconds, online_duration, pick_need_upgrade_card, is_buy_upgrade_card, desc, desc_icon_url);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<RoomRewardInfo> {
        private final TypeAdapter<String> bag_idAdapter;
        private final TypeAdapter<String> bag_nameAdapter;
        private final TypeAdapter<String> bag_icon_urlAdapter;
        private final TypeAdapter<Boolean> can_pickAdapter;
        private final TypeAdapter<Long> remain_secondsAdapter;
        private final TypeAdapter<Long> online_durationAdapter;
        private final TypeAdapter<Boolean> pick_need_upgrade_cardAdapter;
        private final TypeAdapter<Boolean> is_buy_upgrade_cardAdapter;
        private final TypeAdapter<String> descAdapter;
        private final TypeAdapter<String> desc_icon_urlAdapter;
        /**
         * Per-instance fallbacks for read. Strings start as null, booleans as false and longs as
         * 0, so a reply of {} yields a bag with null texts, can_pick false and both counters 0.
         */
        private String defaultBag_id = null;
        private String defaultBag_name = null;
        private String defaultBag_icon_url = null;
        private boolean defaultCan_pick = false;
        private long defaultRemain_seconds = 0L;
        private long defaultOnline_duration = 0L;
        private boolean defaultPick_need_upgrade_card = false;
        private boolean defaultIs_buy_upgrade_card = false;
        private String defaultDesc = null;
        private String defaultDesc_icon_url = null;

        /**
         * Resolves each field's adapter once, so a single lookup is reused across every later read
         * and write.
         */
        public GsonTypeAdapter(Gson gson) {
            this.bag_idAdapter = gson.getAdapter(String.class);
            this.bag_nameAdapter = gson.getAdapter(String.class);
            this.bag_icon_urlAdapter = gson.getAdapter(String.class);
            // Boolean and Long are the boxed types, because Gson adapters work on objects; the
            // primitive fields are boxed on write and unboxed on read.
            this.can_pickAdapter = gson.getAdapter(Boolean.class);
            this.remain_secondsAdapter = gson.getAdapter(Long.class);
            this.online_durationAdapter = gson.getAdapter(Long.class);
            this.pick_need_upgrade_cardAdapter = gson.getAdapter(Boolean.class);
            this.is_buy_upgrade_cardAdapter = gson.getAdapter(Boolean.class);
            this.descAdapter = gson.getAdapter(String.class);
            this.desc_icon_urlAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultBag_id(String defaultBag_id) {
            this.defaultBag_id = defaultBag_id;
            return this;
        }

        public GsonTypeAdapter setDefaultBag_name(String defaultBag_name) {
            this.defaultBag_name = defaultBag_name;
            return this;
        }

        public GsonTypeAdapter setDefaultBag_icon_url(String defaultBag_icon_url) {
            this.defaultBag_icon_url = defaultBag_icon_url;
            return this;
        }

        /**
         * Each setter returns this for chaining and only affects reads that start after it is
         * called.
         */
        public GsonTypeAdapter setDefaultCan_pick(boolean defaultCan_pick) {
            this.defaultCan_pick = defaultCan_pick;
            return this;
        }

        public GsonTypeAdapter setDefaultRemain_seconds(long defaultRemain_seconds) {
            this.defaultRemain_seconds = defaultRemain_seconds;
            return this;
        }

        public GsonTypeAdapter setDefaultOnline_duration(long defaultOnline_duration) {
            this.defaultOnline_duration = defaultOnline_duration;
            return this;
        }

        public GsonTypeAdapter setDefaultPick_need_upgrade_card(boolean defaultPick_need_upgrade_card) {
            this.defaultPick_need_upgrade_card = defaultPick_need_upgrade_card;
            return this;
        }

        public GsonTypeAdapter setDefaultIs_buy_upgrade_card(boolean defaultIs_buy_upgrade_card) {
            this.defaultIs_buy_upgrade_card = defaultIs_buy_upgrade_card;
            return this;
        }

        public GsonTypeAdapter setDefaultDesc(String defaultDesc) {
            this.defaultDesc = defaultDesc;
            return this;
        }

        public GsonTypeAdapter setDefaultDesc_icon_url(String defaultDesc_icon_url) {
            this.defaultDesc_icon_url = defaultDesc_icon_url;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, RoomRewardInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Keys come out in the same fixed order on every call, whatever order they arrived in
            // when read.
            jsonWriter.beginObject();
            jsonWriter.name("bag_id");
            bag_idAdapter.write(jsonWriter, object.bag_id());
            jsonWriter.name("bag_name");
            bag_nameAdapter.write(jsonWriter, object.bag_name());
            jsonWriter.name("bag_icon_url");
            bag_icon_urlAdapter.write(jsonWriter, object.bag_icon_url());
            jsonWriter.name("can_pick");
            // can_pick() returns a primitive that is boxed here, so these boolean and long fields
            // never pass null to their adapters.
            can_pickAdapter.write(jsonWriter, object.can_pick());
            jsonWriter.name("remain_seconds");
            remain_secondsAdapter.write(jsonWriter, object.remain_seconds());
            jsonWriter.name("online_duration");
            online_durationAdapter.write(jsonWriter, object.online_duration());
            jsonWriter.name("pick_need_upgrade_card");
            pick_need_upgrade_cardAdapter.write(jsonWriter, object.pick_need_upgrade_card());
            jsonWriter.name("is_buy_upgrade_card");
            is_buy_upgrade_cardAdapter.write(jsonWriter, object.is_buy_upgrade_card());
            jsonWriter.name("desc");
            descAdapter.write(jsonWriter, object.desc());
            jsonWriter.name("desc_icon_url");
            desc_icon_urlAdapter.write(jsonWriter, object.desc_icon_url());
            jsonWriter.endObject();
        }

        @Override
        public RoomRewardInfo read(JsonReader jsonReader) throws IOException {
            // Consumes a top-level null and returns null instead of an object, so a null-valued
            // reward field elsewhere maps cleanly.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String bag_id = this.defaultBag_id;
            String bag_name = this.defaultBag_name;
            String bag_icon_url = this.defaultBag_icon_url;
            // Each local begins at its default and changes only if its key appears with a non-null
            // value. For example, {"can_pick":true,"remain_seconds":30} gives can_pick true and
            // remain_seconds 30, and every other field keeps its default.
            boolean can_pick = this.defaultCan_pick;
            long remain_seconds = this.defaultRemain_seconds;
            long online_duration = this.defaultOnline_duration;
            boolean pick_need_upgrade_card = this.defaultPick_need_upgrade_card;
            boolean is_buy_upgrade_card = this.defaultIs_buy_upgrade_card;
            String desc = this.defaultDesc;
            String desc_icon_url = this.defaultDesc_icon_url;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // JSON nulls are consumed and ignored before the switch. This means the Boolean
                // and Long adapters below are never handed a null token, and an explicit null
                // cannot clear a default that was set.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Key matching is exact and case-sensitive. If a key repeats, its last non-null
                // value wins.
                switch (_name) {
                    case "bag_id": {
                        bag_id = bag_idAdapter.read(jsonReader);
                        break;
                    }
                    case "bag_name": {
                        bag_name = bag_nameAdapter.read(jsonReader);
                        break;
                    }
                    case "bag_icon_url": {
                        bag_icon_url = bag_icon_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "can_pick": {
                        // The boxed Boolean that is read is unboxed into the primitive local; the
                        // null check above keeps this from meeting a JSON null.
                        can_pick = can_pickAdapter.read(jsonReader);
                        break;
                    }
                    case "remain_seconds": {
                        // Reads the number through the Long adapter and unboxes it, so
                        // {"remain_seconds":90} stores 90L.
                        remain_seconds = remain_secondsAdapter.read(jsonReader);
                        break;
                    }
                    case "online_duration": {
                        online_duration = online_durationAdapter.read(jsonReader);
                        break;
                    }
                    case "pick_need_upgrade_card": {
                        pick_need_upgrade_card = pick_need_upgrade_cardAdapter.read(jsonReader);
                        break;
                    }
                    case "is_buy_upgrade_card": {
                        is_buy_upgrade_card = is_buy_upgrade_cardAdapter.read(jsonReader);
                        break;
                    }
                    case "desc": {
                        desc = descAdapter.read(jsonReader);
                        break;
                    }
                    case "desc_icon_url": {
                        desc_icon_url = desc_icon_urlAdapter.read(jsonReader);
                        break;
                    }
                    // Skips the full value of any unknown key, including nested structures, so the
                    // reader stays aligned on the next name.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Argument order mirrors the constructor's parameter list; swapping two booleans or
            // two longs here would compile but mix up the values.
            return new AutoValue_RoomRewardInfo(bag_id, bag_name, bag_icon_url, can_pick, remain_seconds, online_duration, pick_need_upgrade_card, is_buy_upgrade_card, desc, desc_icon_url);
        }
    }
}
