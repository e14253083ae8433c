/*
 * Holds the concrete value class for a feed comment and a Gson TypeAdapter that maps its fourteen
 * properties to JSON keys of the same names. Writing emits every key in a fixed order; reading
 * starts from per-adapter defaults, overwrites each recognised key that has a non-null value, and
 * skips unknown keys. Authors, gift, GIF data, the timestamp and the replies are delegated to
 * whatever adapters the Gson instance supplies for those types. Replies in sub_comments are parsed
 * as further FeedComment values, so a comment tree is read recursively.
 */
package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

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
 * Forwards every property unchanged to the superclass constructor.
 */
final class AutoValue_FeedComment extends $AutoValue_FeedComment {

    /**
     * The constructor is package-private and positional. Three longs lead the list, and two more
     * longs and two CommentUser values follow later, so the call in read must keep exactly this
     * order or values will swap silently.
     */
    AutoValue_FeedComment(
            long feed_id,
            long id,
            long comment_id,
            @Nullable String content,
            @Nullable String voice_url,
            int voice_second,
            ZonedDateTime created_at,
            long from_uid,
            long to_uid,
            CommentUser from_user,
            CommentUser to_user,
            List<FeedComment> sub_comments,
            @Nullable FeedGift gift,
            @Nullable GifInfo gif_data) {
        super(feed_id, id, comment_id, content, voice_url, voice_second, created_at, from_uid, to_uid, from_user, to_user, sub_comments, gift, gif_data);
    }

    /**
     * One instance serves any number of reads and writes. Its defaults are shared mutable state
     * with no synchronisation, so configure them before the adapter is shared.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<FeedComment> {
        private final TypeAdapter<Long> feed_idAdapter;
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<Long> comment_idAdapter;
        private final TypeAdapter<String> contentAdapter;
        private final TypeAdapter<String> voice_urlAdapter;
        private final TypeAdapter<Integer> voice_secondAdapter;
        /**
         * Timestamps go through the Gson instance's ZonedDateTime adapter, so the accepted text
         * format is whatever that adapter parses.
         */
        private final TypeAdapter<ZonedDateTime> created_atAdapter;
        private final TypeAdapter<Long> from_uidAdapter;
        private final TypeAdapter<Long> to_uidAdapter;
        private final TypeAdapter<CommentUser> from_userAdapter;
        private final TypeAdapter<CommentUser> to_userAdapter;
        /**
         * The element adapter for replies is the one Gson provides for FeedComment, which need not
         * be this instance. Defaults set here cannot be assumed to apply to nested replies.
         */
        private final TypeAdapter<List<FeedComment>> sub_commentsAdapter;
        private final TypeAdapter<FeedGift> giftAdapter;
        private final TypeAdapter<GifInfo> gif_dataAdapter;
        /**
         * Defaults are used when a key is missing or null, and all start at zero or null. A
         * comment without created_at therefore reads with a null timestamp unless
         * setDefaultCreated_at has been called.
         */
        private long defaultFeed_id = 0L;
        private long defaultId = 0L;
        private long defaultComment_id = 0L;
        private String defaultContent = null;
        private String defaultVoice_url = null;
        private int defaultVoice_second = 0;
        private ZonedDateTime defaultCreated_at = null;
        private long defaultFrom_uid = 0L;
        private long defaultTo_uid = 0L;
        private CommentUser defaultFrom_user = null;
        private CommentUser defaultTo_user = null;
        private List<FeedComment> defaultSub_comments = null;
        private FeedGift defaultGift = null;
        private GifInfo defaultGif_data = null;

        /**
         * All delegates are resolved once, here. The list type needs a TypeToken subclass so its
         * FeedComment element type is kept at runtime.
         */
        public GsonTypeAdapter(Gson gson) {
            this.feed_idAdapter = gson.getAdapter(Long.class);
            this.idAdapter = gson.getAdapter(Long.class);
            this.comment_idAdapter = gson.getAdapter(Long.class);
            this.contentAdapter = gson.getAdapter(String.class);
            this.voice_urlAdapter = gson.getAdapter(String.class);
            this.voice_secondAdapter = gson.getAdapter(Integer.class);
            this.created_atAdapter = gson.getAdapter(ZonedDateTime.class);
            this.from_uidAdapter = gson.getAdapter(Long.class);
            this.to_uidAdapter = gson.getAdapter(Long.class);
            this.from_userAdapter = gson.getAdapter(CommentUser.class);
            this.to_userAdapter = gson.getAdapter(CommentUser.class);
            this.sub_commentsAdapter = gson.getAdapter(new TypeToken<List<FeedComment>>() {});
            this.giftAdapter = gson.getAdapter(FeedGift.class);
            this.gif_dataAdapter = gson.getAdapter(GifInfo.class);
        }

        /**
         * Each setter replaces one default and returns this for chaining. Read copies the defaults
         * into locals at its start, so a change affects only later reads.
         */
        public GsonTypeAdapter setDefaultFeed_id(long defaultFeed_id) {
            this.defaultFeed_id = defaultFeed_id;
            return this;
        }

        public GsonTypeAdapter setDefaultId(long defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultComment_id(long defaultComment_id) {
            this.defaultComment_id = defaultComment_id;
            return this;
        }

        public GsonTypeAdapter setDefaultContent(String defaultContent) {
            this.defaultContent = defaultContent;
            return this;
        }

        public GsonTypeAdapter setDefaultVoice_url(String defaultVoice_url) {
            this.defaultVoice_url = defaultVoice_url;
            return this;
        }

        public GsonTypeAdapter setDefaultVoice_second(int defaultVoice_second) {
            this.defaultVoice_second = defaultVoice_second;
            return this;
        }

        public GsonTypeAdapter setDefaultCreated_at(ZonedDateTime defaultCreated_at) {
            this.defaultCreated_at = defaultCreated_at;
            return this;
        }

        public GsonTypeAdapter setDefaultFrom_uid(long defaultFrom_uid) {
            this.defaultFrom_uid = defaultFrom_uid;
            return this;
        }

        public GsonTypeAdapter setDefaultTo_uid(long defaultTo_uid) {
            this.defaultTo_uid = defaultTo_uid;
            return this;
        }

        public GsonTypeAdapter setDefaultFrom_user(CommentUser defaultFrom_user) {
            this.defaultFrom_user = defaultFrom_user;
            return this;
        }

        public GsonTypeAdapter setDefaultTo_user(CommentUser defaultTo_user) {
            this.defaultTo_user = defaultTo_user;
            return this;
        }

        public GsonTypeAdapter setDefaultSub_comments(List<FeedComment> defaultSub_comments) {
            this.defaultSub_comments = defaultSub_comments;
            return this;
        }

        public GsonTypeAdapter setDefaultGift(FeedGift defaultGift) {
            this.defaultGift = defaultGift;
            return this;
        }

        public GsonTypeAdapter setDefaultGif_data(GifInfo defaultGif_data) {
            this.defaultGif_data = defaultGif_data;
            return this;
        }

        /**
         * A null comment is written as a JSON null. Otherwise all fourteen keys are written in a
         * fixed order. The nested values go through their delegates, so a reply list recurses into
         * the FeedComment adapter once for each element.
         */
        @Override
        public void write(JsonWriter jsonWriter, FeedComment object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("feed_id");
            feed_idAdapter.write(jsonWriter, object.feed_id());
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("comment_id");
            comment_idAdapter.write(jsonWriter, object.comment_id());
            jsonWriter.name("content");
            contentAdapter.write(jsonWriter, object.content());
            jsonWriter.name("voice_url");
            voice_urlAdapter.write(jsonWriter, object.voice_url());
            jsonWriter.name("voice_second");
            voice_secondAdapter.write(jsonWriter, object.voice_second());
            jsonWriter.name("created_at");
            created_atAdapter.write(jsonWriter, object.created_at());
            jsonWriter.name("from_uid");
            from_uidAdapter.write(jsonWriter, object.from_uid());
            jsonWriter.name("to_uid");
            to_uidAdapter.write(jsonWriter, object.to_uid());
            jsonWriter.name("from_user");
            from_userAdapter.write(jsonWriter, object.from_user());
            jsonWriter.name("to_user");
            to_userAdapter.write(jsonWriter, object.to_user());
            jsonWriter.name("sub_comments");
            sub_commentsAdapter.write(jsonWriter, object.sub_comments());
            jsonWriter.name("gift");
            giftAdapter.write(jsonWriter, object.gift());
            jsonWriter.name("gif_data");
            gif_dataAdapter.write(jsonWriter, object.gif_data());
            jsonWriter.endObject();
        }

        /**
         * Returns null for a JSON null and otherwise requires an object. Keys may appear in any
         * order; if a key repeats, its last non-null value wins.
         */
        @Override
        public FeedComment read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // Example with no setters: {"id":7,"content":null,"sub_comments":[],"x":true} yields
            // id 7, content null from the default, an empty reply list, "x" skipped, and every
            // other long and voice_second at 0.
            jsonReader.beginObject();
            long feed_id = this.defaultFeed_id;
            long id = this.defaultId;
            long comment_id = this.defaultComment_id;
            String content = this.defaultContent;
            String voice_url = this.defaultVoice_url;
            int voice_second = this.defaultVoice_second;
            ZonedDateTime created_at = this.defaultCreated_at;
            long from_uid = this.defaultFrom_uid;
            long to_uid = this.defaultTo_uid;
            CommentUser from_user = this.defaultFrom_user;
            CommentUser to_user = this.defaultTo_user;
            List<FeedComment> sub_comments = this.defaultSub_comments;
            FeedGift gift = this.defaultGift;
            GifInfo gif_data = this.defaultGif_data;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Nulls are consumed before the switch, so delegates never see them. The default
                // stays in place, and the primitive long and int locals are never unboxed from
                // null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "feed_id": {
                        feed_id = feed_idAdapter.read(jsonReader);
                        break;
                    }
                    case "id": {
                        id = idAdapter.read(jsonReader);
                        break;
                    }
                    case "comment_id": {
                        comment_id = comment_idAdapter.read(jsonReader);
                        break;
                    }
                    case "content": {
                        content = contentAdapter.read(jsonReader);
                        break;
                    }
                    case "voice_url": {
                        voice_url = voice_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "voice_second": {
                        voice_second = voice_secondAdapter.read(jsonReader);
                        break;
                    }
                    case "created_at": {
                        created_at = created_atAdapter.read(jsonReader);
                        break;
                    }
                    case "from_uid": {
                        from_uid = from_uidAdapter.read(jsonReader);
                        break;
                    }
                    case "to_uid": {
                        to_uid = to_uidAdapter.read(jsonReader);
                        break;
                    }
                    case "from_user": {
                        from_user = from_userAdapter.read(jsonReader);
                        break;
                    }
                    case "to_user": {
                        to_user = to_userAdapter.read(jsonReader);
                        break;
                    }
                    case "sub_comments": {
                        sub_comments = sub_commentsAdapter.read(jsonReader);
                        break;
                    }
                    case "gift": {
                        gift = giftAdapter.read(jsonReader);
                        break;
                    }
                    case "gif_data": {
                        gif_data = gif_dataAdapter.read(jsonReader);
                        break;
                    }
                    // An unrecognised key is skipped together with any nested structure its value
                    // holds.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // Consuming the closing brace leaves the reader just after this object, so an
            // enclosing list can continue with the next reply.
            jsonReader.endObject();
            // Arguments are positional and must match the constructor's parameter order.
            return new AutoValue_FeedComment(feed_id, id, comment_id, content, voice_url, voice_second, created_at, from_uid, to_uid, from_user, to_user, sub_comments, gift, gif_data);
        }
    }
}
