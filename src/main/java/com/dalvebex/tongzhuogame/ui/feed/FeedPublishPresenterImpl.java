/*
 * Publishes a feed in two stages: each local picture is uploaded in order to get its URL, then one
 * create call posts the text, URLs, optional voice file, frame, share data, topic ids and the
 * user's last location. The create call is chosen by kind, super feed first, then voice card, else
 * a plain feed. The created feed goes to the view's publishWithMentions, and publishMentions sends
 * a notice to each mentioned user before reporting success. It also fetches super-feed chances,
 * frames and free count, and plays recordings through one MediaPlayer that is released on stop,
 * completion or error.
 */
package com.dalvebex.tongzhuogame.ui.feed;

import android.content.Context;
import android.media.MediaPlayer;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.model.feed.FeedFrame;
import com.dalvebex.model.feed.FeedInfo;
import com.dalvebex.model.feed.TagInfo;
import com.dalvebex.model.feed.VoiceCardInfo;
import com.dalvebex.model.feed_notice.FeedNoticeInfo;
import com.dalvebex.model.game_live.ShareInnerInfo;
import com.dalvebex.model.multimedia.MultiMediaApi;
import com.dalvebex.model.multimedia.MultiMediaUtil;
import com.dalvebex.model.multimedia.UploadPicResult;
import com.dalvebex.model.user_info.types.DbLocation;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.feed.dialog.SuperFeedVoiceInputDialog;
import com.dalvebex.tongzhuogame.ui.feed.mvp.FeedPublishPresenter;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.feed.mvp.FeedPublishView;

import im.ChatMessageRepo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * Uploads the feed's pictures (MultiMediaApi), then posts the feed with its text, recorded voice,
 * frame and topics and tells the mentioned users; also plays the recorded voices back.
 */
public class FeedPublishPresenterImpl extends BasePresenter<FeedPublishView> implements FeedPublishPresenter {

    private static final MediaType TEXT = MediaType.parse("text/plain");
    private static final MediaType AUDIO = MediaType.parse("audio/mp4");

    private final EventBus eventBus;
    private final FeedApi feedApi;
    private final MultiMediaApi multiMediaApi;
    private final ChatMessageRepo chatMessageRepo;
    private final Context context;
    /**
     * At most one player exists at a time; it is null when nothing is loaded.
     */
    private MediaPlayer player;

    @Inject
    FeedPublishPresenterImpl(EventBus eventBus, FeedApi feedApi, MultiMediaApi multiMediaApi,
                             ChatMessageRepo chatMessageRepo, Context context) {
        this.eventBus = eventBus;
        this.feedApi = feedApi;
        this.multiMediaApi = multiMediaApi;
        this.chatMessageRepo = chatMessageRepo;
        this.context = context;
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public void publish(String content, List<String> images, int visibility, VoiceCardInfo voiceCard, String channel,
                        boolean superFeed, String contentV2, String source, ShareInnerInfo shareInfo, FeedFrame frame,
                        List<TagInfo> tags, int voiceLength) {
        if (isViewAttached()) {
            getView().onPublishStart();
        }
        Map<String, RequestBody> body = new HashMap<>();
        // Each text field goes through put, so a null value is left out of the request rather than
        // sent empty.
        put(body, "content", content);
        put(body, "content_v2", contentV2);
        put(body, "channel", channel);
        put(body, "source", source);
        if (frame != null) {
            put(body, "frame_id", frame.id());
        }
        if (shareInfo != null) {
            put(body, "share_type", shareInfo.type());
            put(body, "share_id", shareInfo.id());
            put(body, "share_title", shareInfo.title());
            put(body, "share_icon_url", shareInfo.icon_url());
            put(body, "share_url", shareInfo.url());
        }
        File voice = SuperFeedVoiceInputDialog.voiceFile(context, superFeed);
        // Reads as (superFeed and a positive length) or a voice card, and either way the file must
        // exist; a super feed with voiceLength 0 sends no voice even if the file is there.
        if ((superFeed && voiceLength > 0 || voiceCard != null) && voice.exists()) {
            // The quote in the key ends the part name and adds a filename attribute, so when keys
            // become multipart part names the voice goes as a file part called voice.
            body.put("voice\"; filename=\"" + voice.getName(), RequestBody.create(AUDIO, voice));
            put(body, "voice_second", String.valueOf(voiceLength));
        }
        ArrayList<Long> tagIds = new ArrayList<>();
        if (tags != null) {
            for (TagInfo tag : tags) {
                // Negative ids are skipped; tags with ids 5, -1 and 9 send [5, 9].
                if (tag.id() >= 0) {
                    tagIds.add(tag.id());
                }
            }
        }
        // Latitude and longitude are null when there is no self info or no stored location.
        DbLocation location = AppLike.selfInfo() == null ? null : AppLike.selfInfo().latest_location();
        Float lat = location == null ? null : location.lat();
        Float lon = location == null ? null : location.lon();
        // concatMap uploads one picture at a time and keeps input order; strings starting with
        // http pass through unchanged. An empty list still yields an empty URL list, and the feed
        // is posted without pictures.
        addSubscription(Observable.from(images)
                .concatMap(path -> path.startsWith("http") ? Observable.just(path)
                        : MultiMediaUtil.uploadFeatureImg(multiMediaApi, context).call(path).map(UploadPicResult::getPic_url))
                .toList()
                .flatMap(urls -> {
                    for (int i = 0; i < urls.size(); i++) {
                        // Keys follow list position, so two pictures become pic_urls[0] and
                        // pic_urls[1] in input order.
                        put(body, "pic_urls[" + i + "]", urls.get(i));
                    }
                    // A super feed takes precedence even when a voice card is also given.
                    if (superFeed) {
                        return feedApi.createSuperFeed(body, visibility, lat, lon, 1, tagIds);
                    } else if (voiceCard != null) {
                        return feedApi.createVoiceFeed(body, visibility, voiceCard.id(), voiceCard.content(), lat, lon, tagIds);
                    }
                    return feedApi.createFeed(body, 1f, lat, lon, visibility, 0, tagIds);
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(feed -> {
                    if (isViewAttached()) {
                        getView().publishWithMentions(feed);
                    }
                }, error -> {
                    // A failure of any upload or of the create call ends the chain once; the
                    // shared error processor runs before the view hears of it.
                    RxUtils.NetErrorProcessor.call(error);
                    if (isViewAttached()) {
                        getView().onPublishFailed();
                    }
                }));
    }

    private static void put(Map<String, RequestBody> body, String key, String value) {
        if (value != null) {
            body.put(key, RequestBody.create(TEXT, value));
        }
    }

    /** The mentions travel in the feed's content_v2; each mentioned user gets a feed notice. */
    @Override
    public void publishMentions(Set<Long> userIds, FeedInfo feedInfo) {
        // Every mentioned user gets the same notice, built from the signed-in user's name and
        // linked to the feed by its uniq_id.
        String notice = context.getString(R.string.feed_notice_mention, AppLike.selfName());
        for (long uid : userIds) {
            chatMessageRepo.sendFeedNotice(String.valueOf(uid),
                    FeedNoticeInfo.create(FeedNoticeInfo.TYPE_MENTION, notice, feedInfo.uniq_id()));
        }
        // Success is reported only after each notice has been handed to chatMessageRepo; an empty
        // set reports success at once.
        if (isViewAttached()) {
            getView().onPublishSuccess(feedInfo);
        }
    }

    @Override
    public void refreshSuperChance() {
        addSubscription(feedApi.getSuperFeedLeftCount().compose(RxUtils.rxSchedulerHelper()).subscribe(count -> {
            if (isViewAttached()) {
                getView().setSuperChance(count.left_count());
            }
        }, RxUtils.NetErrorProcessor));
    }

    @Override
    public void loadSuperFeedInfo() {
        addSubscription(feedApi.getSuperFeedFrames().compose(RxUtils.rxSchedulerHelper()).subscribe(frames -> {
            if (isViewAttached()) {
                // The two requests here are independent, so the frame list and the current frame
                // may arrive in either order.
                getView().setFrames(false, new ArrayList<>(frames));
            }
        }, RxUtils.NetErrorProcessor));
        addSubscription(feedApi.getMyFrames().compose(RxUtils.rxSchedulerHelper()).subscribe(frames -> {
            if (isViewAttached()) {
                getView().setFrame(frames.isEmpty() ? null : frames.get(0));
            }
        }, RxUtils.NetErrorProcessor));
    }

    @Override
    public void getFreeCount() {
        addSubscription(feedApi.getFreeCount().compose(RxUtils.rxSchedulerHelper()).subscribe(count -> {
            if (isViewAttached()) {
                getView().setFreeCount(count.count());
            }
        }, RxUtils.NetErrorProcessor));
    }

    /** No frame is in use, so there is none to take off. */
    @Override
    public void resetFrame() {
    }

    @Override
    public void playVoice() {
        play(SuperFeedVoiceInputDialog.voiceFile(context, false));
    }

    @Override
    public void playSuperVoice() {
        play(SuperFeedVoiceInputDialog.voiceFile(context, true));
    }

    private void play(File file) {
        // Releases any earlier player first so two recordings never play over each other.
        stopVoice();
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> {
            stopVoice();
            if (isViewAttached()) {
                getView().stopVoicePlayback();
            }
        });
        try {
            player.setDataSource(file.getPath());
            player.prepare();
            player.start();
        } catch (Exception e) {
            stopVoice();
            if (isViewAttached()) {
                getView().onPlayVoiceError();
                getView().stopVoicePlayback();
            }
        }
    }

    @Override
    public void stopVoice() {
        // The null check lets this run any number of times, including when nothing is playing.
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
