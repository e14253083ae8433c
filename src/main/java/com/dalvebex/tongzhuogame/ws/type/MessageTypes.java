/*
 * Maps each websocket message type name to the Java type its data is parsed as, for WsMessage's
 * reader. The static block fills the map once, when the class initializes, and registers one type
 * under every name that shares it; after that, dataType only reads the map. Any unregistered name,
 * and a null name, falls back to Object.
 */
package com.dalvebex.tongzhuogame.ws.type;

import com.dalvebex.model.game.MatchGameDanmuData;
import com.dalvebex.model.game_live.DanmuStyleInfo;
import com.dalvebex.model.game_live.EmoticonsGame;
import com.dalvebex.model.game_live.FestivalData;
import com.dalvebex.model.game_live.PartySongSnatchResult;
import com.dalvebex.model.game_live.RoomActivityInfo;
import com.dalvebex.model.game_live.SeatInfo;
import com.dalvebex.model.game_live.WebPkPreData;
import com.dalvebex.model.game_live.WebPkStartData;
import com.dalvebex.model.prop.PropInfo;
import com.dalvebex.model.user_info.types.BasicUser;
import com.dalvebex.tongzhuogame.ws.messages.ChatHistory;
import com.dalvebex.tongzhuogame.ws.messages.CollaborationData;
import com.dalvebex.tongzhuogame.ws.messages.FightData;
import com.dalvebex.tongzhuogame.ws.messages.FirstNotice;
import com.dalvebex.tongzhuogame.ws.messages.GiftData;
import com.dalvebex.tongzhuogame.ws.messages.IRoomForward;
import com.dalvebex.tongzhuogame.ws.messages.LeaveData;
import com.dalvebex.tongzhuogame.ws.messages.OnlineData;
import com.dalvebex.tongzhuogame.ws.messages.PkUpdateData;
import com.dalvebex.tongzhuogame.ws.messages.ReceiveOpponentData;
import com.dalvebex.tongzhuogame.ws.messages.RedEnvelopesData;
import com.dalvebex.tongzhuogame.ws.messages.RedenvelopeRainInfo;
import com.dalvebex.tongzhuogame.ws.messages.RedenvelopeRainResult;
import com.dalvebex.tongzhuogame.ws.messages.RedenvelopeRainUser;
import com.dalvebex.tongzhuogame.ws.messages.RoomBasicInfo;
import com.dalvebex.tongzhuogame.ws.messages.RoomPasswordData;
import com.dalvebex.tongzhuogame.ws.messages.RoomRewardData;
import com.dalvebex.tongzhuogame.ws.messages.SeatData;
import com.dalvebex.tongzhuogame.ws.messages.StarData;
import com.dalvebex.tongzhuogame.ws.messages.StreetGameData;
import com.dalvebex.tongzhuogame.ws.messages.SyncData;
import com.dalvebex.tongzhuogame.ws.messages.Text;
import com.dalvebex.tongzhuogame.ws.messages.UserListData;
import com.dalvebex.tongzhuogame.ws.messages.VoiceListData;
import com.dalvebex.tongzhuogame.ws.messages.WsError;
import com.dalvebex.tongzhuogame.ws.messages.WsGameData;
import com.dalvebex.tongzhuogame.ws.messages.party_song.PartySingleSongResult;
import com.dalvebex.tongzhuogame.ws.messages.party_song.PartySongNextData;
import com.dalvebex.tongzhuogame.ws.messages.party_song.PartySongRoundResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class of a websocket message's data, by the message's type. A type not listed here (or
 * without data) is read as plain JSON values.
 */
public final class MessageTypes {

    /**
     * Keyed by message type name; each value is either a Class or, for list payloads, a
     * parameterized Type.
     */
    private static final Map<String, Type> TYPES = new HashMap<>();

    static {
        // The chat texts all parse as Text, and because Text is abstract its Gson adapter is
        // needed.
        put(Text.class, "chat", "chat_txt", "announcement");
        put(OnlineData.class, "online", "game_online");
        // Every listed gift type, the lucky and all-seat ones included, parses as GiftData, which
        // has fields for each variant.
        put(GiftData.class, "gift", "directional_gift", "all_seat_gift", "directional_gift_text",
                "directional_all_seat_gift_text", "lucky_gift", "all_seat_lucky_gift", "multi_lucky_gift",
                "send_multi_lucky_gift", "gift_whole", "all_seat_gift_whole", "lucky_gift_whole");
        put(RedEnvelopesData.class, "red_envelope_new", "red_envelope_start", "red_envelope_end",
                "red_envelope_overtime", "red_envelope_snatch");
        put(ChatHistory.class, "chat_history");
        put(StarData.class, "star");
        put(SyncData.class, "sync");
        put(UserListData.class, "user_list");
        put(VoiceListData.class, "voice_user_list");
        put(LeaveData.class, "leave");
        put(IRoomForward.class, "stream_change");
        put(WsGameData.class, "game", "challenge_game_start");
        put(ReceiveOpponentData.class, "opponent_change");
        put(RoomRewardData.class, "room_online_rewards");
        put(PkUpdateData.class, "room_gift_fight_update", "room_gift_fight_end");
        put(SeatData.class, "room_voice_seat_update");
        // A TypeToken keeps the element type. With a plain List.class, Gson would read each seat
        // as a map instead of a SeatInfo.
        put(new TypeToken<List<SeatInfo>>() {}.getType(), "room_voice_seat_up_down");
        put(RoomBasicInfo.class, "room_description_update", "room_background_update");
        put(BasicUser.class, "room_manager_update");
        put(RoomPasswordData.class, "room_password_update");
        put(PropInfo.class, "room_emoticons");
        put(EmoticonsGame.class, "room_emoticons_game");
        put(DanmuStyleInfo.class, "party_room_danmu", "party_room_danmu_whole");
        put(RedenvelopeRainInfo.class, "redenvelope_rain_start");
        put(RedenvelopeRainResult.class, "redenvelope_rain_res");
        // Uses the same TypeToken pattern: the rain announcement is a JSON array of users, each
        // read as a RedenvelopeRainUser.
        put(new TypeToken<List<RedenvelopeRainUser>>() {}.getType(), "redenvelope_rain_announcement");
        // The four room activity start and update messages share RoomActivityInfo.
        put(RoomActivityInfo.class, "room_dice_start", "room_lucky_card_start", "room_crazy_countdown_start",
                "room_crazy_countdown_update");
        put(WebPkPreData.class, "pk_rank_notice_whole");
        put(WebPkStartData.class, "pk_rank_start_whole");
        put(FestivalData.class, "holiday_whole");
        put(PartySongNextData.class, "party_room_new_sing");
        put(PartySingleSongResult.class, "party_room_next_sing");
        put(PartySongSnatchResult.class, "party_room_snatch_sing_result");
        // The end-of-song-game payload is a list with one PartySongRoundResult per singer.
        put(new TypeToken<List<PartySongRoundResult>>() {}.getType(), "party_room_end_sing");
        put(FirstNotice.class, "first");
        put(StreetGameData.class, "start_game_fight");
        // collaboration and fight share this map with the room messages, so their names must not
        // clash with any room message name.
        put(CollaborationData.class, "collaboration");
        put(FightData.class, "fight");
        put(MatchGameDanmuData.class, "game_danmu");
        // Error frames carry only errmsg and are read as WsError.
        put(WsError.class, "error");
    }

    /**
     * The constructor is private, so the class is used only through its static methods.
     */
    private MessageTypes() {
    }

    private static void put(Type type, String... names) {
        for (String name : names) {
            // A later put for the same name replaces the earlier type, so each name must be
            // registered only once, and each new message type needs a line in the static block.
            TYPES.put(name, type);
        }
    }

    public static Type dataType(String type) {
        // For example, "sync" gives SyncData, while null or an unregistered name gives Object, so
        // Gson reads the data as untyped maps and lists instead of failing.
        Type t = type != null ? TYPES.get(type) : null;
        return t != null ? t : Object.class;
    }
}
