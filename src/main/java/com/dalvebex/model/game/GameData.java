/*
 * Immutable AutoValue record for one game entry, implementing GameInfoModel, PlayTimes,
 * GameExtraVariable and Parcelable. Static factories build it from three sources: GameInfo rows,
 * OtherGameData for the built-in modes, and PromotionGame for promoted entries. Fixed sentinel
 * entries are built the same way, and the is* predicates later recognise them by id or type. Copy
 * methods rebuild an instance with one field changed, and the map* methods turn it back into a
 * GameInfo with different fields kept or blanked. Identity is by id alone: equals and hashCode
 * ignore every other field, so lists and sets treat entries with the same id as one.
 */
package com.dalvebex.model.game;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.dalvebex.model.game.doll.OtherGameData;

@AutoValue
public abstract class GameData implements GameInfoModel, PlayTimes, GameExtraVariable, Parcelable {

    /**
     * Placeholder entry whose name is the literal "INVALID", so isValid() returns false for it;
     * the id is also "INVALID" and no type is set on the builder.
     */
    public static GameData fake() {
        return new AutoValue_GameData.Builder()
                .id("INVALID")
                .name("INVALID")
                .position(0)
                .play_times(0)
                .send_params(false)
                .build();
    }

    /**
     * Pseudo-entry for the all-games choice: isAll() matches its id "all", and its type is also
     * "all", so isSingle() is false and isDouble() is true for it.
     */
    public static GameData all() {
        return new AutoValue_GameData.Builder()
                .id("all")
                .name("全部游戏")
                .type("all")
                .position(0)
                .play_times(0)
                .send_params(false)
                .build();
    }

    /**
     * Pseudo-entry matched by isRandom() through its id; like fake() it sets no type, so
     * isDouble() returns true for it.
     */
    public static GameData random() {
        return new AutoValue_GameData.Builder()
                .id("random")
                .name("random")
                .position(0)
                .play_times(0)
                .send_params(false)
                .build();
    }

    /**
     * Pseudo-entry matched by isDiscussionGroup(), which tests the id "DiscussionGroup", not the
     * lowercase type set here.
     */
    public static GameData discussionGroup() {
        return new AutoValue_GameData.Builder()
                .id("DiscussionGroup")
                .type("discussiongroup")
                .name("讨论组")
                .position(0)
                .play_times(0)
                .send_params(false)
                .build();
    }

    /**
     * Knockout entry: position copies the source rank, play_times starts at 0, and no html_url or
     * zip_url is set.
     */
    public static GameData createFromKnockout(@NonNull OtherGameData otherGameData) {
        return new AutoValue_GameData.Builder()
                .id("Knockout")
                .type("knockout")
                .name(otherGameData.name())
                .icon_url(otherGameData.icon_url())
                .icon_big_url(otherGameData.icon_big_url())
                .icon_title_url(otherGameData.icon_title_url())
                .icon_background_url(otherGameData.icon_background_url())
                .rank(otherGameData.rank())
                .position(otherGameData.rank())
                .send_params(false)
                .play_times(0)
                .bgm_url(otherGameData.bgm_url())
                .build();
    }

    /**
     * Challenge entry: a null source rank becomes 0 for both rank and position, and bgm_url is set
     * to an empty string rather than copied; isChallenge() matches the id "Challenge".
     */
    public static GameData createFromChallenge(@NonNull OtherGameData otherGameData) {
        return new AutoValue_GameData.Builder()
                .id("Challenge")
                .type("challenge")
                .name(otherGameData.name())
                .icon_url(otherGameData.icon_url())
                .icon_big_url(otherGameData.icon_big_url())
                .icon_title_url(otherGameData.icon_title_url())
                .icon_background_url(otherGameData.icon_background_url())
                .rank(otherGameData.rank() != null ? otherGameData.rank() : 0)
                .position(otherGameData.rank() != null ? otherGameData.rank() : 0)
                .send_params(false)
                .play_times(0)
                .bgm_url("")
                .build();
    }

    /**
     * Same as createFromChallenge except for the id "ChallengeSingle". Both share type
     * "challenge", so only isChallenge() and isChallengeSingle(), which test the id, tell them
     * apart.
     */
    public static GameData createFromChallengeSingle(@NonNull OtherGameData otherGameData) {
        return new AutoValue_GameData.Builder()
                .id("ChallengeSingle")
                .type("challenge")
                .name(otherGameData.name())
                .icon_url(otherGameData.icon_url())
                .icon_big_url(otherGameData.icon_big_url())
                .icon_title_url(otherGameData.icon_title_url())
                .icon_background_url(otherGameData.icon_background_url())
                .rank(otherGameData.rank() != null ? otherGameData.rank() : 0)
                .position(otherGameData.rank() != null ? otherGameData.rank() : 0)
                .send_params(false)
                .play_times(0)
                .bgm_url("")
                .build();
    }

    /**
     * Doll entry whose html_url is the game URL followed by the talent rank path.
     */
    public static GameData createFromDollToRank(@NonNull OtherGameData otherGameData) {
        return createFromDollArg(otherGameData, "/talent_rank/current");
    }

    public static GameData createFromDoll(@NonNull OtherGameData otherGameData) {
        return createFromDollArg(otherGameData, "");
    }

    public static GameData createFromDollToMyDoll(@NonNull OtherGameData otherGameData) {
        return createFromDollArg(otherGameData, "/my_dolls/dolls");
    }

    /**
     * roomDsl is appended verbatim after "/room/": game_url "G" with roomDsl "42" gives html_url
     * "G/room/42".
     */
    public static GameData createFromDollToRoom(@NonNull OtherGameData otherGameData, @NonNull String roomDsl) {
        return createFromDollArg(otherGameData, "/room/" + roomDsl);
    }

    /**
     * Shared builder for the doll variants: html_url is game_url followed by arg, and the empty
     * arg from createFromDoll leaves the bare game URL. Every variant gets the id "Doll", so under
     * equals() all of them count as the same entry whatever their path. icon_title_url and
     * icon_background_url are not set.
     */
    private static GameData createFromDollArg(@NonNull OtherGameData otherGameData, @NonNull String arg) {
        return new AutoValue_GameData.Builder()
                .id("Doll")
                .type("doll")
                .name(otherGameData.name())
                .html_url(otherGameData.game_url() + arg)
                .icon_url(otherGameData.icon_url())
                .icon_big_url(otherGameData.icon_big_url())
                .play_type("normal")
                .screen_orientation("portrait")
                .rank(otherGameData.rank())
                .position(otherGameData.rank())
                .send_params(false)
                .update_timestamp(otherGameData.update_timestamp())
                .play_times(0)
                .bgm_url(otherGameData.bgm_url())
                .build();
    }

    /**
     * Landscape doudizhu entry that also carries the game's zip package URL; play_times starts at
     * 0.
     */
    public static GameData createFromDouDiZhu(@NonNull OtherGameData otherGameData) {
        return new AutoValue_GameData.Builder()
                .id("Doudizhu")
                .type("doudizhu")
                .name(otherGameData.name())
                .html_url(otherGameData.game_url())
                .icon_url(otherGameData.icon_url())
                .icon_big_url(otherGameData.icon_big_url())
                .icon_title_url(otherGameData.icon_title_url())
                .icon_background_url(otherGameData.icon_background_url())
                .play_type("normal")
                .screen_orientation("landscape")
                .zip_url(otherGameData.game_zip_url())
                .rank(otherGameData.rank())
                .position(otherGameData.rank())
                .send_params(false)
                .play_times(0)
                .update_timestamp(otherGameData.update_timestamp())
                .bgm_url(otherGameData.bgm_url())
                .build();
    }

    /**
     * Identical to the one-argument overload except that play_times takes the given count.
     */
    public static GameData createFromDouDiZhu(@NonNull OtherGameData otherGameData, int playTimes) {
        return new AutoValue_GameData.Builder()
                .id("Doudizhu")
                .type("doudizhu")
                .name(otherGameData.name())
                .html_url(otherGameData.game_url())
                .icon_url(otherGameData.icon_url())
                .icon_big_url(otherGameData.icon_big_url())
                .icon_title_url(otherGameData.icon_title_url())
                .icon_background_url(otherGameData.icon_background_url())
                .play_type("normal")
                .screen_orientation("landscape")
                .zip_url(otherGameData.game_zip_url())
                .rank(otherGameData.rank())
                .position(otherGameData.rank())
                .send_params(false)
                .play_times(playTimes)
                .update_timestamp(otherGameData.update_timestamp())
                .bgm_url(otherGameData.bgm_url())
                .build();
    }

    /**
     * Hydzz entry: html_url comes from to_url(), not game_url(), and bgm_url is set to an empty
     * string.
     */
    public static GameData createFromHydzz(@NonNull OtherGameData otherGameData) {
        return new AutoValue_GameData.Builder()
                .id("Hydzz")
                .type("hydzz")
                .name(otherGameData.name())
                .html_url(otherGameData.to_url())
                .icon_url(otherGameData.icon_url())
                .icon_big_url(otherGameData.icon_big_url())
                .play_type("normal")
                .screen_orientation("portrait")
                .rank(otherGameData.rank())
                .position(otherGameData.rank())
                .send_params(false)
                .play_times(0)
                .update_timestamp(otherGameData.update_timestamp())
                .bgm_url("")
                .build();
    }

    /**
     * Promotion link entry typed "promotion_page_more". The id is taken from the promotion as is,
     * html_url from the Android URL, and icon_big_url is filled from description().
     */
    public static GameData createFromPromotionPageMore(@NonNull PromotionGame promotionGame) {
        return new AutoValue_GameData.Builder()
                .id(promotionGame.id())
                .type("promotion_page_more")
                .name(promotionGame.name())
                .html_url(promotionGame.to_url_android())
                .icon_url(promotionGame.icon_url())
                .icon_big_url(promotionGame.description())
                .send_params(promotionGame.send_params())
                .icon_background_url(promotionGame.background_url())
                .play_times(0)
                .position(promotionGame.position())
                .build();
    }

    /**
     * Promoted game typed "promotion": a null or empty id falls back to "PromotionPageGame", and a
     * null position falls back to 7 for both rank and position. It is the only factory here that
     * copies exp and clc, and icon_url takes the square icon.
     */
    public static GameData createFromPromotionPageGame(@NonNull PromotionGame promotionGame) {
        return new AutoValue_GameData.Builder()
                .id(TextUtils.isEmpty(promotionGame.id()) ? "PromotionPageGame" : promotionGame.id())
                .type("promotion")
                .name(promotionGame.name())
                .html_url(promotionGame.to_url_android())
                .icon_big_url(promotionGame.description())
                .icon_url(promotionGame.icon_square_url())
                .play_times(0)
                .send_params(promotionGame.send_params())
                .is_new(promotionGame.is_new())
                .rank(promotionGame.position() != null ? promotionGame.position() : 7)
                .position(promotionGame.position() != null ? promotionGame.position() : 7)
                .is_recommend(promotionGame.is_recommend())
                .exp(promotionGame.exp())
                .clc(promotionGame.clc())
                .build();
    }

    /**
     * rank and play_times are always 0. frequently, exp and clc are not set.
     */
    public static GameData createFrom(@NonNull GameInfo gameInfo) {
        // position and send_params come from the GameInfo as is; for rows read back through
        // GameDbAccessor these are 0 and false.
        return new AutoValue_GameData.Builder()
                .id(gameInfo.id())
                .name(gameInfo.name())
                .icon_url(gameInfo.icon_url())
                .icon_big_url(gameInfo.icon_big_url())
                .icon_title_url(gameInfo.icon_title_url())
                .icon_background_url(gameInfo.icon_background_url())
                .screen_orientation(gameInfo.screen_orientation())
                .html_url(gameInfo.html_url())
                .play_type(gameInfo.play_type())
                .type(gameInfo.type())
                .support_voice_chat(gameInfo.support_voice_chat())
                .voice_chat_auto_on(gameInfo.voice_chat_auto_on())
                .zip_url(gameInfo.zip_url())
                .jsb_url(gameInfo.jsb_url())
                .jsb_res_url(gameInfo.jsb_res_url())
                .open_directly(gameInfo.open_directly())
                .is_recommend(gameInfo.is_recommend())
                .update_timestamp(gameInfo.update_timestamp())
                .is_new(gameInfo.is_new())
                .play_times(0)
                .rank(0)
                .position(gameInfo.position())
                .send_params(gameInfo.send_params())
                .bgm_url(gameInfo.bgm_url())
                .build();
    }

    /**
     * Same mapping as createFrom(GameInfo) except that play_times takes the given count; rank is
     * still 0, and frequently, exp and clc stay unset.
     */
    public static GameData createFrom(@NonNull GameInfo gameInfo, int playTimes) {
        return new AutoValue_GameData.Builder()
                .id(gameInfo.id())
                .name(gameInfo.name())
                .icon_url(gameInfo.icon_url())
                .icon_big_url(gameInfo.icon_big_url())
                .icon_title_url(gameInfo.icon_title_url())
                .icon_background_url(gameInfo.icon_background_url())
                .screen_orientation(gameInfo.screen_orientation())
                .html_url(gameInfo.html_url())
                .play_type(gameInfo.play_type())
                .type(gameInfo.type())
                .support_voice_chat(gameInfo.support_voice_chat())
                .voice_chat_auto_on(gameInfo.voice_chat_auto_on())
                .zip_url(gameInfo.zip_url())
                .jsb_url(gameInfo.jsb_url())
                .jsb_res_url(gameInfo.jsb_res_url())
                .update_timestamp(gameInfo.update_timestamp())
                .play_times(playTimes)
                .open_directly(gameInfo.open_directly())
                .is_recommend(gameInfo.is_recommend())
                .bgm_url(gameInfo.bgm_url())
                .is_new(gameInfo.is_new())
                .rank(0)
                .position(gameInfo.position())
                .send_params(gameInfo.send_params())
                .build();
    }

    /**
     * Checks the id, not the type, so an entry typed "all" with another id does not count.
     */
    public boolean isAll() {
        return TextUtils.equals("all", id());
    }

    public boolean isRandom() {
        return TextUtils.equals("random", id());
    }

    /**
     * Matches on type "collaboration", one of the three types GameDbAccessor stores and reads as
     * double games.
     */
    public boolean isCollaboration() {
        return TextUtils.equals("collaboration", type());
    }

    public boolean isDiscussionGroup() {
        return "DiscussionGroup".equals(id());
    }

    public boolean isChallenge() {
        return "Challenge".equals(id());
    }

    public boolean isChallengeSingle() {
        return "ChallengeSingle".equals(id());
    }

    public boolean isDoll() {
        return TextUtils.equals("doll", type());
    }

    public boolean isHydzz() {
        return TextUtils.equals("hydzz", type());
    }

    /**
     * Not the complement of isMulti(): true for every type other than "single", including null. So
     * sentinels built without a type, and "fight" or "collaboration" entries, all count as double.
     * It is always the negation of isSingle().
     */
    public boolean isDouble() {
        return !TextUtils.equals("single", type());
    }

    public boolean isSingle() {
        return TextUtils.equals("single", type());
    }

    public boolean isMulti() {
        return TextUtils.equals("multi", type());
    }

    public boolean isUndercover() {
        return TextUtils.equals("undercover", type());
    }

    public boolean isDouDizhu() {
        return TextUtils.equals("doudizhu", type());
    }

    /**
     * Only the exact string "portrait" counts; a null orientation or "landscape" gives false.
     */
    public boolean isPortrait() {
        return TextUtils.equals("portrait", screen_orientation());
    }

    /**
     * False for a null or empty name and for the "INVALID" name given by fake(); the all, random
     * and discussion group sentinels pass.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(name()) && !TextUtils.equals("INVALID", name());
    }

    public boolean isPromotionPageGame() {
        return TextUtils.equals("promotion", type());
    }

    public boolean isPromotionPageMore() {
        return TextUtils.equals("promotion_page_more", type());
    }

    /**
     * Tests play_type, not type. createFrom copies play_type from GameInfo, while the doll,
     * doudizhu and hydzz factories set "normal", so those never count as voice games.
     */
    public boolean isVoiceGame() {
        return TextUtils.equals("voice", play_type());
    }

    /**
     * Copy with frequently replaced by is. Every other field carries over except is_recommend, exp
     * and clc, which are not set on the builder. Since equals() compares only id, the copy still
     * equals the original.
     */
    public GameData makeFrequently(boolean is) {
        return new AutoValue_GameData.Builder()
                .id(id())
                .name(name())
                .icon_url(icon_url())
                .icon_big_url(icon_big_url())
                .icon_title_url(icon_title_url())
                .icon_background_url(icon_background_url())
                .screen_orientation(screen_orientation())
                .html_url(html_url())
                .play_type(play_type())
                .type(type())
                .support_voice_chat(support_voice_chat())
                .voice_chat_auto_on(voice_chat_auto_on())
                .zip_url(zip_url())
                .jsb_url(jsb_url())
                .jsb_res_url(jsb_res_url())
                .update_timestamp(update_timestamp())
                .play_times(play_times())
                .rank(rank())
                .position(position())
                .send_params(send_params())
                .is_new(is_new())
                .frequently(is)
                .open_directly(open_directly())
                .bgm_url(bgm_url())
                .build();
    }

    /**
     * Copy with zip_url cleared to null and the other fields carried over as in makeFrequently,
     * keeping the current frequently value; is_recommend, exp and clc are likewise not copied.
     */
    public GameData makeDownloading() {
        return new AutoValue_GameData.Builder()
                .id(id())
                .name(name())
                .icon_url(icon_url())
                .icon_big_url(icon_big_url())
                .icon_title_url(icon_title_url())
                .icon_background_url(icon_background_url())
                .screen_orientation(screen_orientation())
                .html_url(html_url())
                .play_type(play_type())
                .type(type())
                .support_voice_chat(support_voice_chat())
                .voice_chat_auto_on(voice_chat_auto_on())
                .zip_url(null)
                .jsb_url(jsb_url())
                .open_directly(open_directly())
                .jsb_res_url(jsb_res_url())
                .update_timestamp(update_timestamp())
                .play_times(play_times())
                .rank(rank())
                .position(position())
                .send_params(send_params())
                .is_new(is_new())
                .frequently(frequently())
                .bgm_url(bgm_url())
                .build();
    }

    /**
     * GameInfo with both voice chat flags forced to false and zip_url, jsb_url and extra set to
     * null. Unlike mapInfo(), position and send_params pass through from this instance.
     */
    public GameInfo mapDownloadingInfo() {
        return new AutoValue_GameInfo(id(), name(), icon_url(), icon_big_url(), icon_title_url(),
                icon_background_url(), screen_orientation(), html_url(), play_type(), type(), false,
                false, is_new(), null, null, jsb_res_url(), bgm_url(), update_timestamp(),
                open_directly(), is_recommend(), null, position(), send_params());
    }

    /**
     * Same as mapDownloadingInfo but keeps zip_url and jsb_url; the voice chat flags are still
     * false.
     */
    public GameInfo mapLiveInfo() {
        return new AutoValue_GameInfo(id(), name(), icon_url(), icon_big_url(), icon_title_url(),
                icon_background_url(), screen_orientation(), html_url(), play_type(), type(), false,
                false, is_new(), zip_url(), jsb_url(), jsb_res_url(), bgm_url(), update_timestamp(),
                open_directly(), is_recommend(), null, position(), send_params());
    }

    /**
     * Passes the voice chat flags through. play_times, rank, frequently, exp and clc are not
     * passed; extra, position and send_params are null, 0 and false, as the GameInfo table gives
     * them back, so this copy equals the cached one.
     */
    public GameInfo mapInfo() {
        return new AutoValue_GameInfo(id(), name(), icon_url(), icon_big_url(), icon_title_url(),
                icon_background_url(), screen_orientation(), html_url(), play_type(), type(), support_voice_chat(),
                voice_chat_auto_on(), is_new(), zip_url(), jsb_url(), jsb_res_url(), bgm_url(), update_timestamp(),
                open_directly(), is_recommend(), null, 0, false);
    }

    @Override
    public boolean equals(Object obj) {
        // Identity by id only: createFromDoll and createFromDollToRank results are equal although
        // their html_url differs, and a makeFrequently copy equals its source.
        return (obj instanceof GameData) && TextUtils.equals(((GameData) obj).id(), id());
    }

    @Override
    public int hashCode() {
        // Matches equals(): equal ids give equal hashes, whatever the other fields hold.
        return id().hashCode();
    }

    /**
     * Gson adapter from the AutoValue Gson extension; register it so Gson can read and write this
     * abstract type, which it cannot instantiate on its own.
     */
    public static TypeAdapter<GameData> typeAdapter(Gson gson) {
        return new AutoValue_GameData.GsonTypeAdapter(gson);
    }

    /**
     * play_times and position take primitive ints, so build() throws IllegalStateException unless
     * both are set; every builder chain in this class sets them. Each setter returns the builder
     * for chaining.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder id(String id);

        public abstract Builder name(String name);

        public abstract Builder icon_url(String icon_url);

        public abstract Builder icon_big_url(String icon_big_url);

        public abstract Builder icon_title_url(String icon_title_url);

        public abstract Builder icon_background_url(String icon_background_url);

        public abstract Builder screen_orientation(String screen_orientation);

        public abstract Builder html_url(String html_url);

        public abstract Builder play_type(String play_type);

        public abstract Builder type(String type);

        public abstract Builder support_voice_chat(Boolean support_voice_chat);

        public abstract Builder voice_chat_auto_on(Boolean voice_chat_auto_on);

        public abstract Builder zip_url(String zip_url);

        public abstract Builder jsb_url(String jsb_url);

        public abstract Builder jsb_res_url(String jsb_res_url);

        public abstract Builder update_timestamp(Long update_timestamp);

        public abstract Builder play_times(int play_times);

        public abstract Builder rank(Integer rank);

        public abstract Builder is_new(Boolean is_new);

        public abstract Builder is_recommend(Boolean is_recommend);

        public abstract Builder frequently(Boolean frequently);

        public abstract Builder open_directly(Boolean open_directly);

        public abstract Builder bgm_url(String bgm_url);

        public abstract Builder position(int position);

        public abstract Builder send_params(Boolean send_params);

        public abstract Builder exp(String exp);

        public abstract Builder clc(String clc);

        public abstract GameData build();
    }
}
