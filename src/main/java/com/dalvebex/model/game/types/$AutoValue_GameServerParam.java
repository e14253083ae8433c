/*
 * Holds the fifteen nullable String properties of GameServerParam in final fields and gives them
 * value semantics. equals, hashCode and toString all walk the same fields in the same order.
 * Values are built by the nested Builder or by the JSON adapter of the concrete subclass
 * AutoValue_GameServerParam. A Builder can start empty or copy an existing GameServerParam, so a
 * changed copy is made by copying, setting the fields to change and building again.
 */
package com.dalvebex.model.game.types;

import android.support.annotation.Nullable;

/**
 * Package-private and abstract, so code outside this package works with GameServerParam, and
 * instances belong to the subclass.
 */
abstract class $AutoValue_GameServerParam extends GameServerParam {
    private final String iconUrl;
    private final String nickname;
    private final String userId;
    private final String tzId;
    private final String gameId;
    private final String isVip;
    private final String cacert;
    private final String serverUrl;
    private final String liveMode;
    private final String sex;
    private final String openMusic;
    private final String nameLength;
    private final String appVersion;
    private final String version;
    private final String token;

    /**
     * Parameters follow the declaration order of the fields. Since all are Strings, swapping two
     * arguments still compiles and silently mixes properties, so callers must keep this order.
     */
    $AutoValue_GameServerParam(
            @Nullable String iconUrl,
            @Nullable String nickname,
            @Nullable String userId,
            @Nullable String tzId,
            @Nullable String gameId,
            @Nullable String isVip,
            @Nullable String cacert,
            @Nullable String serverUrl,
            @Nullable String liveMode,
            @Nullable String sex,
            @Nullable String openMusic,
            @Nullable String nameLength,
            @Nullable String appVersion,
            @Nullable String version,
            @Nullable String token) {
        this.iconUrl = iconUrl;
        this.nickname = nickname;
        this.userId = userId;
        this.tzId = tzId;
        this.gameId = gameId;
        this.isVip = isVip;
        this.cacert = cacert;
        this.serverUrl = serverUrl;
        this.liveMode = liveMode;
        this.sex = sex;
        this.openMusic = openMusic;
        this.nameLength = nameLength;
        this.appVersion = appVersion;
        this.version = version;
        this.token = token;
    }

    /**
     * Each accessor returns the stored reference unchanged, null included.
     */
    @Nullable
    @Override
    public String iconUrl() {
        return iconUrl;
    }

    @Nullable
    @Override
    public String nickname() {
        return nickname;
    }

    @Nullable
    @Override
    public String userId() {
        return userId;
    }

    @Nullable
    @Override
    public String tzId() {
        return tzId;
    }

    @Nullable
    @Override
    public String gameId() {
        return gameId;
    }

    @Nullable
    @Override
    public String isVip() {
        return isVip;
    }

    @Nullable
    @Override
    public String cacert() {
        return cacert;
    }

    @Nullable
    @Override
    public String serverUrl() {
        return serverUrl;
    }

    @Nullable
    @Override
    public String liveMode() {
        return liveMode;
    }

    @Nullable
    @Override
    public String sex() {
        return sex;
    }

    @Nullable
    @Override
    public String openMusic() {
        return openMusic;
    }

    @Nullable
    @Override
    public String nameLength() {
        return nameLength;
    }

    @Nullable
    @Override
    public String appVersion() {
        return appVersion;
    }

    @Nullable
    @Override
    public String version() {
        return version;
    }

    @Nullable
    @Override
    public String token() {
        return token;
    }

    /**
     * Lists all fifteen properties in field order, and a null prints as the word null. For
     * example, a value with only gameId set shows gameId followed by its text, and null for each
     * other property.
     */
    @Override
    public String toString() {
        return "GameServerParam{"
                + "iconUrl=" + iconUrl + ", "
                + "nickname=" + nickname + ", "
                + "userId=" + userId + ", "
                + "tzId=" + tzId + ", "
                + "gameId=" + gameId + ", "
                + "isVip=" + isVip + ", "
                + "cacert=" + cacert + ", "
                + "serverUrl=" + serverUrl + ", "
                + "liveMode=" + liveMode + ", "
                + "sex=" + sex + ", "
                + "openMusic=" + openMusic + ", "
                + "nameLength=" + nameLength + ", "
                + "appVersion=" + appVersion + ", "
                + "version=" + version + ", "
                + "token=" + token
                + "}";
    }

    /**
     * Equality covers all fifteen properties and must list the same ones as hashCode, or two equal
     * values could hash differently.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any GameServerParam qualifies, not only this class, and its values are read through its
        // accessors. A null o fails instanceof and falls through to false.
        if (o instanceof GameServerParam) {
            GameServerParam that = (GameServerParam) o;
            // Each term counts two nulls as equal and a null against a value as unequal, otherwise
            // it uses String.equals. && stops at the first mismatch.
            return ((this.iconUrl == null) ? (that.iconUrl() == null) : this.iconUrl.equals(that.iconUrl()))
                && ((this.nickname == null) ? (that.nickname() == null) : this.nickname.equals(that.nickname()))
                && ((this.userId == null) ? (that.userId() == null) : this.userId.equals(that.userId()))
                && ((this.tzId == null) ? (that.tzId() == null) : this.tzId.equals(that.tzId()))
                && ((this.gameId == null) ? (that.gameId() == null) : this.gameId.equals(that.gameId()))
                && ((this.isVip == null) ? (that.isVip() == null) : this.isVip.equals(that.isVip()))
                && ((this.cacert == null) ? (that.cacert() == null) : this.cacert.equals(that.cacert()))
                && ((this.serverUrl == null) ? (that.serverUrl() == null) : this.serverUrl.equals(that.serverUrl()))
                && ((this.liveMode == null) ? (that.liveMode() == null) : this.liveMode.equals(that.liveMode()))
                && ((this.sex == null) ? (that.sex() == null) : this.sex.equals(that.sex()))
                && ((this.openMusic == null) ? (that.openMusic() == null) : this.openMusic.equals(that.openMusic()))
                && ((this.nameLength == null) ? (that.nameLength() == null) : this.nameLength.equals(that.nameLength()))
                && ((this.appVersion == null) ? (that.appVersion() == null) : this.appVersion.equals(that.appVersion()))
                && ((this.version == null) ? (that.version() == null) : this.version.equals(that.version()))
                && ((this.token == null) ? (that.token() == null) : this.token.equals(that.token()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order as equals: multiply by 1000003, then XOR in the
        // field's hash, with null counting as 0 and int overflow wrapping. With iconUrl "a" (hash
        // 97), the first step gives 1 * 1000003 = 1000003, then 1000003 ^ 97 = 999970.
        int h = 1;
        h *= 1000003;
        h ^= (this.iconUrl == null) ? 0 : this.iconUrl.hashCode();
        h *= 1000003;
        h ^= (this.nickname == null) ? 0 : this.nickname.hashCode();
        h *= 1000003;
        h ^= (this.userId == null) ? 0 : this.userId.hashCode();
        h *= 1000003;
        h ^= (this.tzId == null) ? 0 : this.tzId.hashCode();
        h *= 1000003;
        h ^= (this.gameId == null) ? 0 : this.gameId.hashCode();
        h *= 1000003;
        h ^= (this.isVip == null) ? 0 : this.isVip.hashCode();
        h *= 1000003;
        h ^= (this.cacert == null) ? 0 : this.cacert.hashCode();
        h *= 1000003;
        h ^= (this.serverUrl == null) ? 0 : this.serverUrl.hashCode();
        h *= 1000003;
        h ^= (this.liveMode == null) ? 0 : this.liveMode.hashCode();
        h *= 1000003;
        h ^= (this.sex == null) ? 0 : this.sex.hashCode();
        h *= 1000003;
        h ^= (this.openMusic == null) ? 0 : this.openMusic.hashCode();
        h *= 1000003;
        h ^= (this.nameLength == null) ? 0 : this.nameLength.hashCode();
        h *= 1000003;
        h ^= (this.appVersion == null) ? 0 : this.appVersion.hashCode();
        h *= 1000003;
        h ^= (this.version == null) ? 0 : this.version.hashCode();
        h *= 1000003;
        h ^= (this.token == null) ? 0 : this.token.hashCode();
        return h;
    }

    /**
     * Mutable, unsynchronized holder of the same fifteen values. build() may be called more than
     * once, and each call returns a new value with the current settings.
     */
    static final class Builder extends GameServerParam.Builder {
        private String iconUrl;
        private String nickname;
        private String userId;
        private String tzId;
        private String gameId;
        private String isVip;
        private String cacert;
        private String serverUrl;
        private String liveMode;
        private String sex;
        private String openMusic;
        private String nameLength;
        private String appVersion;
        private String version;
        private String token;

        /**
         * Starts with every property null.
         */
        Builder() {
        }

        /**
         * Copies every property from source, which may be any GameServerParam, so an immediate
         * build() yields a value equal to source.
         */
        Builder(GameServerParam source) {
            this.iconUrl = source.iconUrl();
            this.nickname = source.nickname();
            this.userId = source.userId();
            this.tzId = source.tzId();
            this.gameId = source.gameId();
            this.isVip = source.isVip();
            this.cacert = source.cacert();
            this.serverUrl = source.serverUrl();
            this.liveMode = source.liveMode();
            this.sex = source.sex();
            this.openMusic = source.openMusic();
            this.nameLength = source.nameLength();
            this.appVersion = source.appVersion();
            this.version = source.version();
            this.token = source.token();
        }

        /**
         * Each setter stores its argument unchecked, null included, and returns this builder for
         * chaining. A later call for the same property replaces the earlier one.
         */
        @Override
        public GameServerParam.Builder iconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        @Override
        public GameServerParam.Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        @Override
        public GameServerParam.Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        @Override
        public GameServerParam.Builder tzId(String tzId) {
            this.tzId = tzId;
            return this;
        }

        @Override
        public GameServerParam.Builder gameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        @Override
        public GameServerParam.Builder isVip(String isVip) {
            this.isVip = isVip;
            return this;
        }

        @Override
        public GameServerParam.Builder cacert(String cacert) {
            this.cacert = cacert;
            return this;
        }

        @Override
        public GameServerParam.Builder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        @Override
        public GameServerParam.Builder liveMode(String liveMode) {
            this.liveMode = liveMode;
            return this;
        }

        @Override
        public GameServerParam.Builder sex(String sex) {
            this.sex = sex;
            return this;
        }

        @Override
        public GameServerParam.Builder openMusic(String openMusic) {
            this.openMusic = openMusic;
            return this;
        }

        @Override
        public GameServerParam.Builder nameLength(String nameLength) {
            this.nameLength = nameLength;
            return this;
        }

        @Override
        public GameServerParam.Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        @Override
        public GameServerParam.Builder version(String version) {
            this.version = version;
            return this;
        }

        @Override
        public GameServerParam.Builder token(String token) {
            this.token = token;
            return this;
        }

        @Override
        public GameServerParam build() {
            String missing = "";
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Arguments follow the constructor's field order. The built value keeps its own
            // references, so later setter calls on this builder leave it unchanged.
            return new AutoValue_GameServerParam(
                    this.iconUrl,
                    this.nickname,
                    this.userId,
                    this.tzId,
                    this.gameId,
                    this.isVip,
                    this.cacert,
                    this.serverUrl,
                    this.liveMode,
                    this.sex,
                    this.openMusic,
                    this.nameLength,
                    this.appVersion,
                    this.version,
                    this.token);
        }
    }
}
