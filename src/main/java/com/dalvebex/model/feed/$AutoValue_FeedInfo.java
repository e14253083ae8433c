/*
 * Converts FeedInfo values to and from JSON with a Gson TypeAdapter that holds a delegate adapter
 * for each property, taken from the Gson instance passed in, plus a mutable default for each
 * property. read seeds every property with its default and walks the object's keys. Each matching
 * non-null value replaces its default, anything unrecognised is skipped, and an AutoValue_FeedInfo
 * is built from all values in constructor order. write emits every property under the same key
 * names, so both directions use one schema. Defaults are adapter state shared by every later read,
 * so configure them before the adapter is used.
 */
package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

import com.dalvebex.model.gift.RingGift;
import com.dalvebex.model.user_info.CpHomeInfo;
import com.dalvebex.model.user_info.types.BasicUser;
import com.dalvebex.model.user_info.types.FeedBusinessUser;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import org.threeten.bp.ZonedDateTime;

/**
 * Adds no state of its own. The constructor forwards every value unchanged to
 * $$AutoValue_FeedInfo, and the nested adapter is the JSON entry point.
 */
abstract class $AutoValue_FeedInfo extends $$AutoValue_FeedInfo {

    $AutoValue_FeedInfo(
            long uid,
            long id,
            int comment_count,
            String content,
            ZonedDateTime created_at,
            float pic_1_scale,
            List<String> pic_urls,
            int star_count,
            String type,
            boolean stared,
            String uniq_id,
            @Nullable FeedBusinessUser feed_user,
            @Nullable String promotion_logo,
            @Nullable String promotion_main_title,
            @Nullable String promotion_vice_title,
            @Nullable String promotion_to_url,
            @Nullable String voice_url,
            @Nullable VoiceCardInfo song_card,
            boolean is_super,
            @Nullable String content_v2,
            @Nullable String location,
            @Nullable FeedFrame feed_frame,
            boolean recommend_first,
            @Nullable RecommendRoomItem room_item,
            @Nullable List<TagInfo> feed_tags,
            int received_gift_count,
            @Nullable List<FeedGift> received_gifts,
            @Nullable Boolean feed_gold_frame_show,
            @Nullable FeedBorderInfo feed_frame_border,
            @Nullable String super_voice_url,
            int super_voice_second,
            @Nullable BasicUser cp_user,
            @Nullable RingGift ring_info,
            @Nullable CpHomeInfo cp_home_decoration) {
        // Forwards all 34 values by position. The parameter list, this call and the constructor
        // call in read must list properties in the same order, because neighbouring parameters
        // often share a type (String, int, boolean) and a swap compiles silently.
        super(uid, id, comment_count, content, created_at, pic_1_scale, pic_urls, star_count, type, stared, uniq_id, feed_user, promotion_logo, promotion_main_title, promotion_vice_title, promotion_to_url, voice_url, song_card, is_super, content_v2, location, feed_frame, recommend_first, room_item, feed_tags, received_gift_count, received_gifts, feed_gold_frame_show, feed_frame_border, super_voice_url, super_voice_second, cp_user, ring_info, cp_home_decoration);
    }

    /**
     * Maps one JSON object to one FeedInfo and back. It is created with a Gson instance whose
     * adapters it reuses for every property, then optionally tuned with setDefault calls before it
     * reads anything.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<FeedInfo> {
        /**
         * One delegate per property, in constructor order. Primitive properties use boxed adapters
         * (Long, Integer, Float, Boolean), and their values are unboxed into locals on read.
         */
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<Integer> comment_countAdapter;
        private final TypeAdapter<String> contentAdapter;
        /**
         * Parsing and formatting of created_at happen entirely in the adapter gson supplies for
         * ZonedDateTime; this class adds no date format of its own.
         */
        private final TypeAdapter<ZonedDateTime> created_atAdapter;
        private final TypeAdapter<Float> pic_1_scaleAdapter;
        /**
         * Collection properties need their full generic type, which is why the constructor builds
         * their adapters from TypeTokens instead of a Class.
         */
        private final TypeAdapter<List<String>> pic_urlsAdapter;
        private final TypeAdapter<Integer> star_countAdapter;
        private final TypeAdapter<String> typeAdapter;
        private final TypeAdapter<Boolean> staredAdapter;
        private final TypeAdapter<String> uniq_idAdapter;
        /**
         * Nested objects such as feed_user, song_card, feed_frame, room_item and cp_user are read
         * and written by whatever adapter gson returns for their type, so their JSON shape is
         * defined there, not here.
         */
        private final TypeAdapter<FeedBusinessUser> feed_userAdapter;
        private final TypeAdapter<String> promotion_logoAdapter;
        private final TypeAdapter<String> promotion_main_titleAdapter;
        private final TypeAdapter<String> promotion_vice_titleAdapter;
        private final TypeAdapter<String> promotion_to_urlAdapter;
        private final TypeAdapter<String> voice_urlAdapter;
        private final TypeAdapter<VoiceCardInfo> song_cardAdapter;
        private final TypeAdapter<Boolean> is_superAdapter;
        private final TypeAdapter<String> content_v2Adapter;
        private final TypeAdapter<String> locationAdapter;
        private final TypeAdapter<FeedFrame> feed_frameAdapter;
        private final TypeAdapter<Boolean> recommend_firstAdapter;
        private final TypeAdapter<RecommendRoomItem> room_itemAdapter;
        private final TypeAdapter<List<TagInfo>> feed_tagsAdapter;
        private final TypeAdapter<Integer> received_gift_countAdapter;
        private final TypeAdapter<List<FeedGift>> received_giftsAdapter;
        private final TypeAdapter<Boolean> feed_gold_frame_showAdapter;
        private final TypeAdapter<FeedBorderInfo> feed_frame_borderAdapter;
        private final TypeAdapter<String> super_voice_urlAdapter;
        private final TypeAdapter<Integer> super_voice_secondAdapter;
        private final TypeAdapter<BasicUser> cp_userAdapter;
        private final TypeAdapter<RingGift> ring_infoAdapter;
        private final TypeAdapter<CpHomeInfo> cp_home_decorationAdapter;
        /**
         * Starting values for read. Primitives start at zero or false and references at null until
         * a setter changes them.
         */
        private long defaultUid = 0L;
        private long defaultId = 0L;
        private int defaultComment_count = 0;
        private String defaultContent = null;
        private ZonedDateTime defaultCreated_at = null;
        private float defaultPic_1_scale = 0.0f;
        /**
         * List defaults are held by reference, so a non-null default list is the same instance
         * passed to the constructor for every read that lacks that key.
         */
        private List<String> defaultPic_urls = null;
        private int defaultStar_count = 0;
        private String defaultType = null;
        private boolean defaultStared = false;
        private String defaultUniq_id = null;
        private FeedBusinessUser defaultFeed_user = null;
        /**
         * The four promotion strings default independently. Nothing here requires them to be
         * present together, so a read can fill any subset.
         */
        private String defaultPromotion_logo = null;
        private String defaultPromotion_main_title = null;
        private String defaultPromotion_vice_title = null;
        private String defaultPromotion_to_url = null;
        private String defaultVoice_url = null;
        private VoiceCardInfo defaultSong_card = null;
        private boolean defaultIs_super = false;
        private String defaultContent_v2 = null;
        private String defaultLocation = null;
        private FeedFrame defaultFeed_frame = null;
        private boolean defaultRecommend_first = false;
        private RecommendRoomItem defaultRoom_item = null;
        private List<TagInfo> defaultFeed_tags = null;
        private int defaultReceived_gift_count = 0;
        private List<FeedGift> defaultReceived_gifts = null;
        /**
         * A boxed Boolean with a null default, so an absent or null feed_gold_frame_show stays
         * distinct from false, unlike stared, is_super and recommend_first.
         */
        private Boolean defaultFeed_gold_frame_show = null;
        private FeedBorderInfo defaultFeed_frame_border = null;
        private String defaultSuper_voice_url = null;
        private int defaultSuper_voice_second = 0;
        private BasicUser defaultCp_user = null;
        private RingGift defaultRing_info = null;
        private CpHomeInfo defaultCp_home_decoration = null;

        /**
         * Looks up all delegates once at construction. The adapters captured are those this gson
         * returns at that moment, and every later read and write reuses them.
         */
        public GsonTypeAdapter(Gson gson) {
            this.uidAdapter = gson.getAdapter(Long.class);
            this.idAdapter = gson.getAdapter(Long.class);
            this.comment_countAdapter = gson.getAdapter(Integer.class);
            this.contentAdapter = gson.getAdapter(String.class);
            this.created_atAdapter = gson.getAdapter(ZonedDateTime.class);
            this.pic_1_scaleAdapter = gson.getAdapter(Float.class);
            // The anonymous TypeToken subclass keeps List<String> from being erased, so gson
            // returns a list adapter whose elements go through its String adapter.
            this.pic_urlsAdapter = gson.getAdapter(new TypeToken<List<String>>() {});
            this.star_countAdapter = gson.getAdapter(Integer.class);
            this.typeAdapter = gson.getAdapter(String.class);
            this.staredAdapter = gson.getAdapter(Boolean.class);
            this.uniq_idAdapter = gson.getAdapter(String.class);
            this.feed_userAdapter = gson.getAdapter(FeedBusinessUser.class);
            this.promotion_logoAdapter = gson.getAdapter(String.class);
            this.promotion_main_titleAdapter = gson.getAdapter(String.class);
            this.promotion_vice_titleAdapter = gson.getAdapter(String.class);
            this.promotion_to_urlAdapter = gson.getAdapter(String.class);
            this.voice_urlAdapter = gson.getAdapter(String.class);
            // song_card, feed_frame_border, ring_info and cp_home_decoration are single nested
            // objects, each handled by gson's adapter for its class.
            this.song_cardAdapter = gson.getAdapter(VoiceCardInfo.class);
            this.is_superAdapter = gson.getAdapter(Boolean.class);
            this.content_v2Adapter = gson.getAdapter(String.class);
            this.locationAdapter = gson.getAdapter(String.class);
            this.feed_frameAdapter = gson.getAdapter(FeedFrame.class);
            this.recommend_firstAdapter = gson.getAdapter(Boolean.class);
            this.room_itemAdapter = gson.getAdapter(RecommendRoomItem.class);
            this.feed_tagsAdapter = gson.getAdapter(new TypeToken<List<TagInfo>>() {});
            this.received_gift_countAdapter = gson.getAdapter(Integer.class);
            this.received_giftsAdapter = gson.getAdapter(new TypeToken<List<FeedGift>>() {});
            this.feed_gold_frame_showAdapter = gson.getAdapter(Boolean.class);
            this.feed_frame_borderAdapter = gson.getAdapter(FeedBorderInfo.class);
            this.super_voice_urlAdapter = gson.getAdapter(String.class);
            this.super_voice_secondAdapter = gson.getAdapter(Integer.class);
            this.cp_userAdapter = gson.getAdapter(BasicUser.class);
            this.ring_infoAdapter = gson.getAdapter(RingGift.class);
            this.cp_home_decorationAdapter = gson.getAdapter(CpHomeInfo.class);
        }

        /**
         * Each setter replaces one default and returns this for chaining, for example new
         * GsonTypeAdapter(gson).setDefaultUid(-1L).setDefaultStar_count(0). Only reads that start
         * afterwards see the change.
         */
        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        public GsonTypeAdapter setDefaultId(long defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultComment_count(int defaultComment_count) {
            this.defaultComment_count = defaultComment_count;
            return this;
        }

        public GsonTypeAdapter setDefaultContent(String defaultContent) {
            this.defaultContent = defaultContent;
            return this;
        }

        /**
         * The default ZonedDateTime is passed by reference to every read that lacks created_at.
         * ZonedDateTime is immutable, so that sharing cannot leak changes between objects.
         */
        public GsonTypeAdapter setDefaultCreated_at(ZonedDateTime defaultCreated_at) {
            this.defaultCreated_at = defaultCreated_at;
            return this;
        }

        public GsonTypeAdapter setDefaultPic_1_scale(float defaultPic_1_scale) {
            this.defaultPic_1_scale = defaultPic_1_scale;
            return this;
        }

        /**
         * The adapter stores the given list itself rather than a copy.
         */
        public GsonTypeAdapter setDefaultPic_urls(List<String> defaultPic_urls) {
            this.defaultPic_urls = defaultPic_urls;
            return this;
        }

        public GsonTypeAdapter setDefaultStar_count(int defaultStar_count) {
            this.defaultStar_count = defaultStar_count;
            return this;
        }

        public GsonTypeAdapter setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        public GsonTypeAdapter setDefaultStared(boolean defaultStared) {
            this.defaultStared = defaultStared;
            return this;
        }

        public GsonTypeAdapter setDefaultUniq_id(String defaultUniq_id) {
            this.defaultUniq_id = defaultUniq_id;
            return this;
        }

        public GsonTypeAdapter setDefaultFeed_user(FeedBusinessUser defaultFeed_user) {
            this.defaultFeed_user = defaultFeed_user;
            return this;
        }

        public GsonTypeAdapter setDefaultPromotion_logo(String defaultPromotion_logo) {
            this.defaultPromotion_logo = defaultPromotion_logo;
            return this;
        }

        public GsonTypeAdapter setDefaultPromotion_main_title(String defaultPromotion_main_title) {
            this.defaultPromotion_main_title = defaultPromotion_main_title;
            return this;
        }

        public GsonTypeAdapter setDefaultPromotion_vice_title(String defaultPromotion_vice_title) {
            this.defaultPromotion_vice_title = defaultPromotion_vice_title;
            return this;
        }

        public GsonTypeAdapter setDefaultPromotion_to_url(String defaultPromotion_to_url) {
            this.defaultPromotion_to_url = defaultPromotion_to_url;
            return this;
        }

        public GsonTypeAdapter setDefaultVoice_url(String defaultVoice_url) {
            this.defaultVoice_url = defaultVoice_url;
            return this;
        }

        public GsonTypeAdapter setDefaultSong_card(VoiceCardInfo defaultSong_card) {
            this.defaultSong_card = defaultSong_card;
            return this;
        }

        public GsonTypeAdapter setDefaultIs_super(boolean defaultIs_super) {
            this.defaultIs_super = defaultIs_super;
            return this;
        }

        public GsonTypeAdapter setDefaultContent_v2(String defaultContent_v2) {
            this.defaultContent_v2 = defaultContent_v2;
            return this;
        }

        public GsonTypeAdapter setDefaultLocation(String defaultLocation) {
            this.defaultLocation = defaultLocation;
            return this;
        }

        public GsonTypeAdapter setDefaultFeed_frame(FeedFrame defaultFeed_frame) {
            this.defaultFeed_frame = defaultFeed_frame;
            return this;
        }

        public GsonTypeAdapter setDefaultRecommend_first(boolean defaultRecommend_first) {
            this.defaultRecommend_first = defaultRecommend_first;
            return this;
        }

        public GsonTypeAdapter setDefaultRoom_item(RecommendRoomItem defaultRoom_item) {
            this.defaultRoom_item = defaultRoom_item;
            return this;
        }

        public GsonTypeAdapter setDefaultFeed_tags(List<TagInfo> defaultFeed_tags) {
            this.defaultFeed_tags = defaultFeed_tags;
            return this;
        }

        public GsonTypeAdapter setDefaultReceived_gift_count(int defaultReceived_gift_count) {
            this.defaultReceived_gift_count = defaultReceived_gift_count;
            return this;
        }

        public GsonTypeAdapter setDefaultReceived_gifts(List<FeedGift> defaultReceived_gifts) {
            this.defaultReceived_gifts = defaultReceived_gifts;
            return this;
        }

        /**
         * Passing null restores the initial behaviour of leaving feed_gold_frame_show unset, which
         * the primitive boolean setters cannot express.
         */
        public GsonTypeAdapter setDefaultFeed_gold_frame_show(Boolean defaultFeed_gold_frame_show) {
            this.defaultFeed_gold_frame_show = defaultFeed_gold_frame_show;
            return this;
        }

        public GsonTypeAdapter setDefaultFeed_frame_border(FeedBorderInfo defaultFeed_frame_border) {
            this.defaultFeed_frame_border = defaultFeed_frame_border;
            return this;
        }

        public GsonTypeAdapter setDefaultSuper_voice_url(String defaultSuper_voice_url) {
            this.defaultSuper_voice_url = defaultSuper_voice_url;
            return this;
        }

        /**
         * Used when super_voice_second is absent or null; any int is accepted here, negatives
         * included.
         */
        public GsonTypeAdapter setDefaultSuper_voice_second(int defaultSuper_voice_second) {
            this.defaultSuper_voice_second = defaultSuper_voice_second;
            return this;
        }

        public GsonTypeAdapter setDefaultCp_user(BasicUser defaultCp_user) {
            this.defaultCp_user = defaultCp_user;
            return this;
        }

        public GsonTypeAdapter setDefaultRing_info(RingGift defaultRing_info) {
            this.defaultRing_info = defaultRing_info;
            return this;
        }

        public GsonTypeAdapter setDefaultCp_home_decoration(CpHomeInfo defaultCp_home_decoration) {
            this.defaultCp_home_decoration = defaultCp_home_decoration;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, FeedInfo object) throws IOException {
            // A null FeedInfo becomes a JSON null, the same token that read turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Writes every property in constructor order under the names read matches. The key set
            // never depends on content, apart from null entries dropped when the writer does not
            // serialize nulls.
            jsonWriter.beginObject();
            jsonWriter.name("uid");
            // uid() returns a long that is boxed for the delegate. Primitives always produce a
            // value, so a zero count is written as 0 rather than left out.
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("comment_count");
            comment_countAdapter.write(jsonWriter, object.comment_count());
            jsonWriter.name("content");
            contentAdapter.write(jsonWriter, object.content());
            jsonWriter.name("created_at");
            // created_at is passed as it is. Its text form is whatever the ZonedDateTime adapter
            // writes, and read relies on the same adapter to parse it back.
            created_atAdapter.write(jsonWriter, object.created_at());
            jsonWriter.name("pic_1_scale");
            pic_1_scaleAdapter.write(jsonWriter, object.pic_1_scale());
            jsonWriter.name("pic_urls");
            pic_urlsAdapter.write(jsonWriter, object.pic_urls());
            jsonWriter.name("star_count");
            star_countAdapter.write(jsonWriter, object.star_count());
            jsonWriter.name("type");
            typeAdapter.write(jsonWriter, object.type());
            jsonWriter.name("stared");
            staredAdapter.write(jsonWriter, object.stared());
            jsonWriter.name("uniq_id");
            uniq_idAdapter.write(jsonWriter, object.uniq_id());
            jsonWriter.name("feed_user");
            feed_userAdapter.write(jsonWriter, object.feed_user());
            jsonWriter.name("promotion_logo");
            promotion_logoAdapter.write(jsonWriter, object.promotion_logo());
            jsonWriter.name("promotion_main_title");
            promotion_main_titleAdapter.write(jsonWriter, object.promotion_main_title());
            jsonWriter.name("promotion_vice_title");
            promotion_vice_titleAdapter.write(jsonWriter, object.promotion_vice_title());
            jsonWriter.name("promotion_to_url");
            promotion_to_urlAdapter.write(jsonWriter, object.promotion_to_url());
            jsonWriter.name("voice_url");
            voice_urlAdapter.write(jsonWriter, object.voice_url());
            jsonWriter.name("song_card");
            song_cardAdapter.write(jsonWriter, object.song_card());
            jsonWriter.name("is_super");
            // Primitive flags always produce true or false in the output, even when they only hold
            // their default.
            is_superAdapter.write(jsonWriter, object.is_super());
            jsonWriter.name("content_v2");
            content_v2Adapter.write(jsonWriter, object.content_v2());
            jsonWriter.name("location");
            locationAdapter.write(jsonWriter, object.location());
            jsonWriter.name("feed_frame");
            feed_frameAdapter.write(jsonWriter, object.feed_frame());
            jsonWriter.name("recommend_first");
            recommend_firstAdapter.write(jsonWriter, object.recommend_first());
            jsonWriter.name("room_item");
            room_itemAdapter.write(jsonWriter, object.room_item());
            jsonWriter.name("feed_tags");
            feed_tagsAdapter.write(jsonWriter, object.feed_tags());
            jsonWriter.name("received_gift_count");
            received_gift_countAdapter.write(jsonWriter, object.received_gift_count());
            jsonWriter.name("received_gifts");
            received_giftsAdapter.write(jsonWriter, object.received_gifts());
            jsonWriter.name("feed_gold_frame_show");
            // A null here goes out as a JSON null, which read later skips, leaving the property at
            // its default.
            feed_gold_frame_showAdapter.write(jsonWriter, object.feed_gold_frame_show());
            jsonWriter.name("feed_frame_border");
            feed_frame_borderAdapter.write(jsonWriter, object.feed_frame_border());
            jsonWriter.name("super_voice_url");
            super_voice_urlAdapter.write(jsonWriter, object.super_voice_url());
            jsonWriter.name("super_voice_second");
            super_voice_secondAdapter.write(jsonWriter, object.super_voice_second());
            jsonWriter.name("cp_user");
            cp_userAdapter.write(jsonWriter, object.cp_user());
            jsonWriter.name("ring_info");
            ring_infoAdapter.write(jsonWriter, object.ring_info());
            jsonWriter.name("cp_home_decoration");
            cp_home_decorationAdapter.write(jsonWriter, object.cp_home_decoration());
            // Closes the object. Each name written above is followed by exactly one value from its
            // delegate, nulls included.
            jsonWriter.endObject();
        }

        @Override
        public FeedInfo read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the whole object gives back null rather than an object built
            // from defaults.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Every local starts from its default, so any key the JSON omits still has a value
            // when the constructor is called.
            long uid = this.defaultUid;
            long id = this.defaultId;
            int comment_count = this.defaultComment_count;
            String content = this.defaultContent;
            ZonedDateTime created_at = this.defaultCreated_at;
            float pic_1_scale = this.defaultPic_1_scale;
            List<String> pic_urls = this.defaultPic_urls;
            int star_count = this.defaultStar_count;
            String type = this.defaultType;
            boolean stared = this.defaultStared;
            String uniq_id = this.defaultUniq_id;
            FeedBusinessUser feed_user = this.defaultFeed_user;
            String promotion_logo = this.defaultPromotion_logo;
            String promotion_main_title = this.defaultPromotion_main_title;
            String promotion_vice_title = this.defaultPromotion_vice_title;
            String promotion_to_url = this.defaultPromotion_to_url;
            String voice_url = this.defaultVoice_url;
            VoiceCardInfo song_card = this.defaultSong_card;
            boolean is_super = this.defaultIs_super;
            String content_v2 = this.defaultContent_v2;
            String location = this.defaultLocation;
            FeedFrame feed_frame = this.defaultFeed_frame;
            boolean recommend_first = this.defaultRecommend_first;
            RecommendRoomItem room_item = this.defaultRoom_item;
            List<TagInfo> feed_tags = this.defaultFeed_tags;
            int received_gift_count = this.defaultReceived_gift_count;
            List<FeedGift> received_gifts = this.defaultReceived_gifts;
            Boolean feed_gold_frame_show = this.defaultFeed_gold_frame_show;
            FeedBorderInfo feed_frame_border = this.defaultFeed_frame_border;
            String super_voice_url = this.defaultSuper_voice_url;
            int super_voice_second = this.defaultSuper_voice_second;
            BasicUser cp_user = this.defaultCp_user;
            RingGift ring_info = this.defaultRing_info;
            CpHomeInfo cp_home_decoration = this.defaultCp_home_decoration;
            // Consumes name and value pairs until the object ends, so the key order in the input
            // does not matter.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null never overwrites; for example, {"uid":7,"content":null} sets uid to
                // 7 and leaves content at defaultContent. It also stops null from reaching the
                // unboxing of primitive locals like uid.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Keys match exactly and case-sensitively. A key repeated in the input is read
                // twice, and the later value wins.
                switch (_name) {
                    case "uid": {
                        // The Long is unboxed into the primitive. A value the Long delegate cannot
                        // read as a number makes it throw, which ends the whole read.
                        uid = uidAdapter.read(jsonReader);
                        break;
                    }
                    case "id": {
                        id = idAdapter.read(jsonReader);
                        break;
                    }
                    case "comment_count": {
                        comment_count = comment_countAdapter.read(jsonReader);
                        break;
                    }
                    case "content": {
                        content = contentAdapter.read(jsonReader);
                        break;
                    }
                    case "created_at": {
                        // Which token shapes created_at may take is decided by the ZonedDateTime
                        // adapter gson supplied.
                        created_at = created_atAdapter.read(jsonReader);
                        break;
                    }
                    case "pic_1_scale": {
                        // The Float is unboxed; for example, {"pic_1_scale":1.5} gives 1.5f, while
                        // an absent key keeps defaultPic_1_scale, 0.0f unless changed.
                        pic_1_scale = pic_1_scaleAdapter.read(jsonReader);
                        break;
                    }
                    case "pic_urls": {
                        // Replaces the default list with a newly read one. An empty JSON array
                        // gives an empty list, not the default.
                        pic_urls = pic_urlsAdapter.read(jsonReader);
                        break;
                    }
                    case "star_count": {
                        star_count = star_countAdapter.read(jsonReader);
                        break;
                    }
                    case "type": {
                        type = typeAdapter.read(jsonReader);
                        break;
                    }
                    case "stared": {
                        // Read as a Boolean and unboxed. JSON true or false sets stared, while a
                        // missing or null value keeps defaultStared.
                        stared = staredAdapter.read(jsonReader);
                        break;
                    }
                    case "uniq_id": {
                        uniq_id = uniq_idAdapter.read(jsonReader);
                        break;
                    }
                    case "feed_user": {
                        // A nested user object is decoded whole by gson's FeedBusinessUser adapter
                        // before the loop moves to the next key.
                        feed_user = feed_userAdapter.read(jsonReader);
                        break;
                    }
                    case "promotion_logo": {
                        promotion_logo = promotion_logoAdapter.read(jsonReader);
                        break;
                    }
                    case "promotion_main_title": {
                        promotion_main_title = promotion_main_titleAdapter.read(jsonReader);
                        break;
                    }
                    case "promotion_vice_title": {
                        promotion_vice_title = promotion_vice_titleAdapter.read(jsonReader);
                        break;
                    }
                    case "promotion_to_url": {
                        promotion_to_url = promotion_to_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "voice_url": {
                        voice_url = voice_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "song_card": {
                        song_card = song_cardAdapter.read(jsonReader);
                        break;
                    }
                    case "is_super": {
                        is_super = is_superAdapter.read(jsonReader);
                        break;
                    }
                    case "content_v2": {
                        content_v2 = content_v2Adapter.read(jsonReader);
                        break;
                    }
                    case "location": {
                        location = locationAdapter.read(jsonReader);
                        break;
                    }
                    case "feed_frame": {
                        // The nested frame object goes to gson's FeedFrame adapter; a JSON null
                        // here was caught above and leaves defaultFeed_frame.
                        feed_frame = feed_frameAdapter.read(jsonReader);
                        break;
                    }
                    case "recommend_first": {
                        recommend_first = recommend_firstAdapter.read(jsonReader);
                        break;
                    }
                    case "room_item": {
                        room_item = room_itemAdapter.read(jsonReader);
                        break;
                    }
                    case "feed_tags": {
                        // Each array element is decoded as a TagInfo; a non-array value makes the
                        // list adapter throw and ends the read.
                        feed_tags = feed_tagsAdapter.read(jsonReader);
                        break;
                    }
                    case "received_gift_count": {
                        // Taken as sent. It is not derived from received_gifts, and nothing here
                        // checks that it equals that list's size.
                        received_gift_count = received_gift_countAdapter.read(jsonReader);
                        break;
                    }
                    case "received_gifts": {
                        received_gifts = received_giftsAdapter.read(jsonReader);
                        break;
                    }
                    case "feed_gold_frame_show": {
                        // The only read value that keeps its box: JSON true or false becomes a
                        // Boolean, while absence leaves the default, null unless set.
                        feed_gold_frame_show = feed_gold_frame_showAdapter.read(jsonReader);
                        break;
                    }
                    case "feed_frame_border": {
                        feed_frame_border = feed_frame_borderAdapter.read(jsonReader);
                        break;
                    }
                    case "super_voice_url": {
                        super_voice_url = super_voice_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "super_voice_second": {
                        // The Integer is unboxed; for example, {"super_voice_second":12} gives 12,
                        // and a missing key falls back to defaultSuper_voice_second.
                        super_voice_second = super_voice_secondAdapter.read(jsonReader);
                        break;
                    }
                    case "cp_user": {
                        // cp_user is decoded by gson's BasicUser adapter, independently of
                        // feed_user, which uses a different type.
                        cp_user = cp_userAdapter.read(jsonReader);
                        break;
                    }
                    case "ring_info": {
                        ring_info = ring_infoAdapter.read(jsonReader);
                        break;
                    }
                    case "cp_home_decoration": {
                        cp_home_decoration = cp_home_decorationAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Skips the whole value of an unrecognised key, nested content included,
                        // so extra keys in the input do not break reading.
                        jsonReader.skipValue();
                    }
                }
            }
            // Pairs with the beginObject above; it is reached only after the loop has consumed
            // every pair.
            jsonReader.endObject();
            // Arguments must follow the constructor's order. Adding a property means adding its
            // delegate, default, setter, write pair, read case and an argument here in that same
            // position.
            return new AutoValue_FeedInfo(uid, id, comment_count, content, created_at, pic_1_scale, pic_urls, star_count, type, stared, uniq_id, feed_user, promotion_logo, promotion_main_title, promotion_vice_title, promotion_to_url, voice_url, song_card, is_super, content_v2, location, feed_frame, recommend_first, room_item, feed_tags, received_gift_count, received_gifts, feed_gold_frame_show, feed_frame_border, super_voice_url, super_voice_second, cp_user, ring_info, cp_home_decoration);
        }
    }
}
