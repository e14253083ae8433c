/*
 * Immutable, Gson-serializable friend request record whose embedded Person copies the requesting
 * user's profile together with a phone number. transform builds a record from an
 * ApiNewFriendRecord. updateStatus keeps the Person and channel but takes ids and status from a
 * FriendRequest. Records compare and hash by id only.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class NewFriendRecord {

    public abstract long id();

    public abstract long uid();

    public abstract long friend_uid();

    public abstract int status();

    @Nullable
    public abstract Person user();

    @Nullable
    public abstract String channel();

    /**
     * Equal only for the same concrete class and the same id. Status, user and channel are
     * ignored, so an updated record still matches the old one.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equals = true;
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        equals = getClass() == obj.getClass() && (id() == ((NewFriendRecord) obj).id());
        return equals;
    }

    @Override
    public int hashCode() {
        // Derived from id alone, consistent with equals.
        return 31 + Long.valueOf(id()).hashCode();
    }

    /**
     * Converts the user into a Person through Person.from before storing it, so the record never
     * holds the caller's UserInfoModel directly.
     */
    private static NewFriendRecord create(long id, long uid, long friend_uid, int status, UserInfoModel user, String phone, String channel) {
        return new AutoValue_NewFriendRecord(id, uid, friend_uid, status, Person.from(user, phone), channel);
    }

    /**
     * ids, friend_uid and status all come from the request, while the person and channel are
     * carried over. user() must be non-null here because its phone is read.
     */
    public NewFriendRecord updateStatus(FriendRequest request) {
        return create(request.id(), request.uid(), request.friend_uid(), request.status(), user(), user().phone(), channel());
    }

    @AutoValue
    public abstract static class Person implements UserInfoModel, VipCheck {

        @Nullable
        public abstract String phone();

        public static TypeAdapter<Person> typeAdapter(Gson gson) {
            return new AutoValue_NewFriendRecord_Person.GsonTypeAdapter(gson);
        }

        /**
         * A null is_follower becomes false and a null level becomes 0. The user must also
         * implement VipCheck, or the cast throws ClassCastException.
         */
        static Person from(UserInfoModel user, String phone) {
            return new AutoValue_NewFriendRecord_Person(user.uid(), user.id(), user.username(), user.gender(), user.country(),
                    user.province(), user.city(), user.avatar_url(), user.signature(), user.birthday(), user.latest_location(), user.voice_url(),
                    user.achievement_level(), user.is_follower() == null ? false : user.is_follower(), user.level() == null ? 0 : user.level(),
                    user.pendant_decoration_url(), user.background_decoration_url(), user.pendant_static_decoration_url(),
                    user.pendant_decoration_small_url(), ((VipCheck) user).is_vip(), ((VipCheck) user).vip_icon_url(), ((VipCheck) user).vip_level(), phone);
        }
    }

    /**
     * record.user() must be non-null, since its phone is read for the Person.
     */
    public static NewFriendRecord transform(ApiNewFriendRecord record) {
        return create(record.id(), record.uid(), record.friend_uid(), record.status(), record.user(), record.user().phone(), record.channel());
    }

    public static TypeAdapter<NewFriendRecord> typeAdapter(Gson gson) {
        return new AutoValue_NewFriendRecord.GsonTypeAdapter(gson);
    }
}
