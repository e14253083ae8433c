/*
 * Describes one gift event for display. Gson fills it from the gift messages, and the three
 * factories build local instances from a GiftInfo, a drawn LuckyGift or an opened reward box. Each
 * factory sets only the fields it has, leaves the rest null or zero, and always sets combo to 1.
 */
package com.dalvebex.tongzhuogame.ws.messages;

import com.dalvebex.model.gift.GiftInfo;
import com.dalvebex.model.gift.LuckyGift;
import com.dalvebex.model.user_info.types.BasicUser;

import java.util.List;

/**
 * Data of the gift messages: the gift sent, its combo and chat line, the user it went to, and
 * the lucky-gift draws it won.
 */
public final class GiftData {

    private String gift_id;
    private String gift_name;
    private int count;
    private String webp_url;
    private String gift_gif_url;
    private String zip_url;
    private Boolean is_vip;
    private String type;
    private int combo;
    private String chat_message;
    private String description;
    private BasicUser to_user;
    private LuckyGift lucky_gift;
    private List<LuckyGift> all_seat_lucky_gift;
    private List<LuckyGift> multi_lucky_gift;

    /**
     * Copies the id, name, count, both image urls and the VIP flag from the gift info; the type,
     * chat text, target user and lucky draws stay unset.
     */
    public static GiftData create(GiftInfo info) {
        GiftData data = new GiftData();
        data.gift_id = info.gift_id();
        data.gift_name = info.name();
        data.count = info.count();
        data.webp_url = info.webp_url();
        data.gift_gif_url = info.gift_gif_url();
        data.is_vip = info.is_vip();
        // A combo of 1 marks a single send, and no code here sets a higher value.
        data.combo = 1;
        return data;
    }

    /** The animation of a prize a lucky gift drew. */
    public static GiftData fakeFromLuckyGift(LuckyGift gift) {
        // Uses the prize's amount as the gift count and keeps the user it went to, so the
        // animation can name the receiver; gift_id stays null.
        GiftData data = new GiftData();
        data.gift_name = gift.gift_name();
        data.count = gift.amount();
        data.webp_url = gift.webp_url();
        data.to_user = gift.to_user();
        data.combo = 1;
        return data;
    }

    /** The animation of an opened reward box. */
    public static GiftData fakeReward(RoomRewardData reward) {
        GiftData data = new GiftData();
        data.gift_id = reward.bag_id();
        data.gift_name = reward.bag_name();
        data.zip_url = reward.zip_url();
        // The count is fixed at 1 for the box, and its zip url stands in for the webp and gif
        // urls, which stay null.
        data.count = 1;
        data.combo = 1;
        return data;
    }

    public String gift_id() {
        return gift_id;
    }

    public String gift_name() {
        return gift_name;
    }

    public int count() {
        return count;
    }

    public String webp_url() {
        return webp_url;
    }

    public String gift_gif_url() {
        return gift_gif_url;
    }

    public String zip_url() {
        return zip_url;
    }

    public Boolean is_vip() {
        return is_vip;
    }

    public String type() {
        return type;
    }

    public int combo() {
        return combo;
    }

    public String chat_message() {
        return chat_message;
    }

    public String description() {
        return description;
    }

    public BasicUser to_user() {
        return to_user;
    }

    public LuckyGift lucky_gift() {
        return lucky_gift;
    }

    public List<LuckyGift> all_seat_lucky_gift() {
        return all_seat_lucky_gift;
    }

    public List<LuckyGift> multi_lucky_gift() {
        return multi_lucky_gift;
    }
}
