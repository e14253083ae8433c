/*
 * Composes and publishes a feed post built from pictures, a voice card, a shared post, or a
 * "super" post with its own recording, plus text with @mentions, tags and a frame. Static
 * factories store a "type" in the arguments; onCreate turns it into pics, voiceCard, shareInfo or
 * superFeed, and initView builds a three-column image grid whose adapter also hosts an inflated
 * header (editor, voice card) and footer (tags, voice, mention, frame and share controls).
 * Mentions live in the shared `mentions` list, kept in text order, which the text watcher,
 * selection listener, highlighting and content builder all read and adjust. onPublish hands text,
 * images and options to the presenter, which reports back through the FeedPublishView methods,
 * while EventBus delivers picked friends, picked tags, the nearby choice and top-up results.
 */
package com.dalvebex.tongzhuogame.ui.feed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.ui.KeyboardUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.common.views.SpaceItemDecoration;
import com.dalvebex.model.feed.FeedFrame;
import com.dalvebex.model.feed.FeedInfo;
import com.dalvebex.model.feed.TagInfo;
import com.dalvebex.model.feed.VoiceCardInfo;
import com.dalvebex.model.game_live.ShareInnerInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.helper.ClickUtils;
import com.dalvebex.tongzhuogame.helper.ConstellationUtils;
import com.dalvebex.tongzhuogame.helper.DialogUtils;
import com.dalvebex.tongzhuogame.helper.ResourceUriBuilder;
import com.dalvebex.tongzhuogame.helper.VoicePlaybackGuard;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.feed.di.FeedPublishComponent;
import com.dalvebex.tongzhuogame.ui.feed.dialog.SuperFeedVoiceInputDialog;
import com.dalvebex.tongzhuogame.ui.feed.event.ChooseTagEvent;
import com.dalvebex.tongzhuogame.ui.feed.mention.AtEvent;
import com.dalvebex.tongzhuogame.ui.feed.mention.MentionEditText;
import com.dalvebex.tongzhuogame.ui.feed.mention.SelectFriendBottomActivity;
import com.dalvebex.tongzhuogame.ui.feed.mvp.FeedPublishPresenter;
import com.dalvebex.tongzhuogame.ui.feed.mvp.FeedPublishView;
import com.dalvebex.tongzhuogame.ui.feed.touch.ItemMoveListener;
import com.dalvebex.tongzhuogame.ui.feed.touch.ItemTouchCallback;
import com.dalvebex.tongzhuogame.ui.home.CurrentTabChangedEvent;
import com.dalvebex.tongzhuogame.ui.home.FeedNoticeUpdateEvent;
import com.dalvebex.tongzhuogame.ui.home.event.SuperFeedEvent;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpActivity;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpSucEvent;
import com.dalvebex.tongzhuogame.ui.view_big_image.ViewBigImageActivity;
import com.dalvebex.tongzhuogame.ui.view_big_image.entity.FeatureData;
import com.dalvebex.tongzhuogame.utils.widget.TipsFragment;
import com.dalvebex.tongzhuogame.utils.widget.circleoffriends.CommentVoiceView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, as the image adapter's action listener and as the drag target
 * for ItemTouchCallback.
 */
public class FeedPublishFragment extends BaseFragment<FeedPublishView, FeedPublishPresenter>
        implements FeedPublishView, FeedImagesAdapter.ImageActionListener, ItemMoveListener {

    /**
     * Sentinel entry for the "add picture" cell; it is appended only when there is room below
     * maxImages and is stripped whenever the real image list is needed.
     */
    public static final String ADD_PLACEHOLDER = "add";

    /**
     * Request code for the Matisse picker; its paths are merged into the current images in
     * onActivityResult.
     */
    private static final int REQUEST_MATISSE = 1001;
    /**
     * Request code for the big-image preview, whose result replaces the whole image list.
     */
    private static final int REQUEST_VIEW_IMAGE = 1002;

    @Inject
    EventBus eventBus;

    @BindView(R.id.mCancel)
    TextView mCancel;
    @BindView(R.id.mDone)
    TextView mDone;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mBottomBar)
    View mBottomBar;
    @BindView(R.id.mDelete)
    ImageView mDelete;
    @BindView(R.id.mTvDelete)
    TextView mTvDelete;

    FeedImagesAdapter imagesAdapter;
    View cardView;
    SimpleDraweeView voiceBgView;
    LinearLayout playButton;
    ImageView playVoiceIcon;
    TextView contentText;
    TextView authorText;
    MentionEditText editText;
    View postContainer;
    SimpleDraweeView postIcon;
    TextView postText;

    View shareLayout;
    ImageView picIcon;
    FrameLayout voiceFrame;
    LinearLayout voiceLayout;
    CommentVoiceView voiceView;
    ImageView voiceDeleteIcon;
    TextView addVoiceText;

    RelativeLayout atLayout;
    TextView mentionText;

    View frameLayout;
    TextView frameNameText;
    TextView frameNewText;
    TextView publisherStateText;

    /**
     * Host activity cast in onAttach; an activity that does not implement FeedPublishCallback
     * fails there with a ClassCastException.
     */
    private FeedPublishCallback callback;
    /**
     * Read from the arguments; when true the share row is hidden, the visibility flag sent on
     * publish is always 1 and the source label is "nearby".
     */
    private boolean nearBy;
    /**
     * Changed by NearPublishEvent; combined with nearBy to choose the visibility flag in
     * onPublish.
     */
    private boolean publishNearby = true;
    /**
     * Limit on pictures; initView lowers it to 3 when a voice card is attached.
     */
    private int maxImages = 9;
    /**
     * Starting picture paths: replaced by the argument list for "pic" and appended to for a shared
     * picture.
     */
    List<String> pics = new ArrayList<>();
    private VoiceCardInfo voiceCard;
    private boolean superFeed;
    /**
     * Remaining super-post chances reported by the presenter; a value of 0 blocks publishing in
     * super mode.
     */
    private int superChanceCount;
    /**
     * Stays -1 until the presenter reports a count; passed unchanged to callback.buyFrame.
     */
    private int freeCount = -1;
    /**
     * Length of the super-mode recording; 0 means nothing recorded and the publish button treats
     * it as absent.
     */
    private int voiceLength;
    private ItemTouchHelper itemTouchHelper;
    private TagInfo initialTag;

    /**
     * Chosen tags followed by the entry from TagInfo.createAddInfo(), which stays last because new
     * tags are inserted at size - 1.
     */
    private List<TagInfo> tagList;
    private FlexboxLayout tagsContainer;
    /**
     * True when the last edit was a typed '@', so onAtEvent deletes that character before
     * inserting the mention.
     */
    private boolean atTriggered;
    /**
     * Kept sorted by start offset; highlighting and content building search the text in list
     * order, so this order must match the text.
     */
    private List<MentionSpan> mentions = new ArrayList<>();
    private ArrayList<FeedFrame> frames;
    private FeedFrame frame;
    private String source;
    /**
     * Set in beforeTextChanged when a backspace removes a mention's trailing space, then consumed
     * in onTextChanged to erase the rest of that mention.
     */
    private MentionSpan pendingMention;
    private ShareInnerInfo shareInfo;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAtEvent(AtEvent event) {
        if (mentions.size() >= 10) {
            return;
        }
        int curPos = editText.getSelectionStart();
        Editable text = editText.getText();
        if (atTriggered) { // delete '@'
            text.delete(curPos - 1, curPos);
            curPos = curPos - 1;
        }
        MentionSpan mention = new MentionSpan(event, curPos);
        // Added at the front and then sorted, so the list is back in offset order; offsets of
        // mentions after the caret are corrected by the next highlightMentions pass, which
        // re-finds each one in the text.
        mentions.add(0, mention);
        sortMentions();
        if (text != null) {
            // The five-character insert does not count as a single typed '@', so the text watcher
            // only re-highlights here.
            text.insert(curPos, mention.mentionText); // contains blank space
        }

    }

    /**
     * Ascending by start offset, matching the order the mentions appear in the text.
     */
    private void sortMentions() {
        Collections.sort(mentions, (o1, o2) -> {
            return Integer.compare(o1.start, o2.start);
        });
    }

    private void highlightMentions() {
        Editable editable = editText.getEditableText();
        if (editable == null || TextUtils.isEmpty(editable.toString()) || mentions.size() == 0) {
            return;
        }
        int editLength = editable.length();
        ForegroundColorSpan[] colorSpans = editable.getSpans(0, editLength, ForegroundColorSpan.class);
        for (ForegroundColorSpan span : colorSpans) {
            editable.removeSpan(span);
        }

        String editableString = editable.toString();
        int skip = -1;
        List<MentionSpan> tempList = new ArrayList<>(mentions);
        for (int i = 0; i < tempList.size(); i++) {
            MentionSpan span = mentions.get(i);
            String mentionText = span.mentionText;
            // String.indexOf treats the initial -1 as 0, so the first search starts at the
            // beginning.
            int start = editableString.indexOf(mentionText, skip);
            if (start >= 0) {
                skip = start + mentionText.length();
                editable.setSpan(new ForegroundColorSpan(Color.parseColor("#9A4CFF")),
                        start, skip,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setStart(start);
            } else {
                mentions.remove(i);
                return;
            }
        }
    }

    private String buildContentWithMentions() {
        String text = editText.getText().toString();
        if (mentions.size() > 0) {
            StringBuilder builder = new StringBuilder(text);
            int skip = -1;
            for (int i = 0; i < mentions.size(); i++) {
                String pattern = mentions.get(i).mentionText;
                int start = builder.indexOf(pattern, skip);
                if (start >= 0) {
                    int end = start + pattern.length();
                    String replace = mentions.get(i).toMentionTag();
                    builder.replace(start, end, replace);
                    skip = start + replace.length();
                    // A mention at offset 0 wraps the whole body in html tags.
                    if (start == 0) {
                        builder.insert(0, "<html>");
                        builder.append("</html>");
                    }
                }

            }
            text = builder.toString();
        }
        timber.log.Timber.d("contentV2:" + text);
        return text;
    }

    /**
     * One mention in the editor: the user it names, its visible text with a trailing space, and
     * the offset of its '@', refreshed by highlightMentions.
     */
    private class MentionSpan {
        private long userId;
        private String userName;
        private String mentionText;
        private int start;

        public MentionSpan(AtEvent event, int startOffset) {
            userId = event.getUserId();
            userName = event.getUserName();
            mentionText = "@" + userName + " ";
            start = startOffset;
        }

        /**
         * Wraps the visible text in an open and close tag that both carry the user id.
         */
        private String toMentionTag() {
            return "<at" + userId + ">" + mentionText + "</at" + userId + ">";
        }

        boolean containsOffset(int offset) {
            return offset > start && offset < (start + mentionText.length());
        }

        /**
         * One past the trailing space.
         */
        public int getEnd() {
            return start + mentionText.length();
        }

        public void setStart(int startPos) {
            this.start = startPos;
        }
    }

    /**
     * Inflates the footer without a parent for the adapter to attach, and sets every footer view
     * field, which stays null until initView calls this. Its clicks open the friend picker, the
     * nearby or top-up action, and the frame purchase.
     */
    private View createFooterView() {
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.layout_fotter_feed_publish, null);
        postContainer = footer.findViewById(R.id.mPostContainer);
        postIcon = (SimpleDraweeView) footer.findViewById(R.id.mPostIcon);
        postText = (TextView) footer.findViewById(R.id.mPostText);
        voiceFrame = (FrameLayout) footer.findViewById(R.id.mVoiceFl);
        voiceLayout = (LinearLayout) footer.findViewById(R.id.mLlVoice);
        voiceView = (CommentVoiceView) footer.findViewById(R.id.mVoiceView);
        voiceDeleteIcon = (ImageView) footer.findViewById(R.id.mIvDelete);
        addVoiceText = (TextView) footer.findViewById(R.id.mTvAddVoice);
        tagsContainer = (FlexboxLayout) footer.findViewById(R.id.mTagsView);
        atLayout = (RelativeLayout) footer.findViewById(R.id.mAtLayout);
        shareLayout = footer.findViewById(R.id.mShareLayout);
        picIcon = (ImageView) footer.findViewById(R.id.mIvPic);
        mentionText = (TextView) footer.findViewById(R.id.mMention);
        publisherStateText = (TextView) footer.findViewById(R.id.mPublisherState);
        frameLayout = footer.findViewById(R.id.mFrameLayout);
        frameNameText = (TextView) footer.findViewById(R.id.mFrameName);
        frameNewText = (TextView) footer.findViewById(R.id.mFrameNew);

        atLayout.setOnClickListener(view -> openFriendSelect());
        shareLayout.setOnClickListener(view -> onPublishNearClick());
        frameLayout.setOnClickListener(view -> onFrameClick());
        return footer;
    }

    /**
     * Inflates the header and sets editText and the voice-card views; initView calls it before any
     * code that touches editText.
     */
    private View createHeaderView() {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_header_feed_publish, null);
        cardView = header.findViewById(R.id.mCardIV);
        voiceBgView = (SimpleDraweeView) header.findViewById(R.id.mVoiceBg);
        playButton = (LinearLayout) header.findViewById(R.id.mBtPlay);
        playVoiceIcon = (ImageView) header.findViewById(R.id.mPlayVoice);
        contentText = (TextView) header.findViewById(R.id.mContentTv);
        authorText = (TextView) header.findViewById(R.id.mAuthorTv);
        editText = (MentionEditText) header.findViewById(R.id.mEditText);

        playButton.setOnClickListener(view -> onVoiceClick());
        return header;
    }

    /**
     * Whether the play icon holds a running AnimationDrawable is the only playing state kept here:
     * playing stops the presenter and resets the icon, otherwise playback starts and the animation
     * is shown.
     */
    private void onVoiceClick() {
        if (playVoiceIcon.getDrawable() instanceof AnimationDrawable) {
            presenter.stopVoice();
            stopVoicePlayback();
        } else {
            presenter.playVoice();
            playVoiceIcon.setImageResource(R.drawable.feed_voice_play_anim);
            ((AnimationDrawable) playVoiceIcon.getDrawable()).start();
        }
    }

    /**
     * Marks the playback guard so onPause leaves voice playing while the preview is open; the
     * position is the index in the list without the placeholder, and edits come back on
     * REQUEST_VIEW_IMAGE.
     */
    @Override
    public void openImagePreview(String current) {
        VoicePlaybackGuard.keepPlaying();
        startActivityForResult(ViewBigImageActivity.getInstanse(getContext(),
                null,
                FeatureData.builder().images(getSelectedImages())
                        .position(getSelectedImages().indexOf(current)).build(),
                !hasShareInnerPath()),
                REQUEST_VIEW_IMAGE);
    }

    @Override
    public void onPlayVoiceError() {
        ToastUtils.showError(R.string.play_voice_error);
    }

    /**
     * Copy of the adapter data with the placeholder removed; remove(Object) drops only its first
     * occurrence.
     */
    private List<String> getSelectedImages() {
        List<String> images = new ArrayList<>(imagesAdapter.getData());
        images.remove(ADD_PLACEHOLDER);
        return images;
    }

    /**
     * Resets the header icon only when it is animating, and always stops the footer voice
     * animation.
     */
    @Override
    public void stopVoicePlayback() {
        Drawable drawable = playVoiceIcon.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
            playVoiceIcon.setImageResource(R.drawable.voice_play_red_anim_2);
        }
        voiceView.stopAnim();
    }

    /**
     * Each factory stores a "type" key that onCreate switches on, plus the payload it needs.
     */
    public static FeedPublishFragment newPicsInstance(ArrayList<String> pics, boolean nearBy) {
        FeedPublishFragment fragment = new FeedPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("pics", pics);
        bundle.putString("type", "pic");
        bundle.putBoolean("nearBy", nearBy);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static FeedPublishFragment newSuperInstance() {
        FeedPublishFragment fragment = new FeedPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "super");
        fragment.setArguments(bundle);
        return fragment;
    }

    public static FeedPublishFragment newVoiceInstance(VoiceCardInfo voice, boolean nearBy) {
        FeedPublishFragment fragment = new FeedPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("voice", voice);
        bundle.putString("type", "voice");
        bundle.putBoolean("nearBy", nearBy);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A shared post is always marked nearby, so publishing it uses the "nearby" source.
     */
    public static FeedPublishFragment newShareInstance(ShareInnerInfo shareInnerInfo) {
        FeedPublishFragment fragment = new FeedPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "post");
        bundle.putParcelable("post", shareInnerInfo);
        bundle.putBoolean("nearBy", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The tag variants set no "nearBy" key, so onCreate reads false for them.
     */
    public static FeedPublishFragment newPicsTagInstance(ArrayList<String> pics, TagInfo tagInfo) {
        FeedPublishFragment fragment = new FeedPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("pics", pics);
        bundle.putString("type", "pic");
        bundle.putParcelable("tagInfo", tagInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static FeedPublishFragment newVoiceTagInstance(VoiceCardInfo voice, TagInfo tagInfo) {
        FeedPublishFragment fragment = new FeedPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("voice", voice);
        bundle.putString("type", "voice");
        bundle.putParcelable("tagInfo", tagInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Unpacks the factory arguments: "type" defaults to "pic", and any value other than pic, voice
     * or post turns on super mode. For a shared picture with an inner path, that path becomes the
     * single starting image.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String type = arguments.getString("type", "pic");
            if ("pic".equals(type)) {
                pics = arguments.getStringArrayList("pics");
            } else if ("voice".equals(type)) {
                voiceCard = arguments.getParcelable("voice");
            } else if ("post".equals(type)) {
                shareInfo = arguments.getParcelable("post");
                if (shareInfo.isPicture() && !TextUtils.isEmpty(shareInfo.innerPath())) {
                    pics.add(shareInfo.innerPath());
                }
            } else {
                superFeed = true;
            }
            nearBy = arguments.getBoolean("nearBy", false);
            initialTag = arguments.getParcelable("tagInfo");
        }
    }

    /**
     * Turns the footer into super-post mode: repurposes the mention row and icon, asks the
     * presenter for remaining chances and super info, and shows the frame and voice entries.
     * Recording is refused while VoiceChatFragment.getVoiceSeat() is non-null; otherwise a record
     * dialog reports a duration of -1 (still working), 0 (failed) or a positive length.
     */
    private void setupSuperFeedMode() {
        mentionText.setText(R.string.get_super_feed_count);
        picIcon.setImageResource(R.drawable.super_feed_change_icon);
        mTitle.setText(R.string.super_feeds_title);
        presenter.refreshSuperChance();
        presenter.loadSuperFeedInfo();
        frameLayout.setVisibility(View.VISIBLE);
        updatePublishButton();
        voiceFrame.setVisibility(View.VISIBLE);
        addVoiceText.setOnClickListener(view -> {
                    if (VoiceChatFragment.getVoiceSeat() != null) {
                        ToastUtils.showInfo(R.string.live_voice_room_tips);
                    } else {
                        SuperFeedVoiceInputDialog superFeedVoiceInputDialog = new SuperFeedVoiceInputDialog();
                        superFeedVoiceInputDialog.show(getChildFragmentManager(), "SuperFeedVoiceInputDialog");
                        superFeedVoiceInputDialog.setOnRecordFinishListener(time -> {
                            showProgress();
                            switch (time) {

                                case -1:
                                    showProgress();
                                    break;
                                case 0:
                                    stopProgress(false);
                                    break;
                                // A positive length is stored in voiceLength, the player is shown
                                // in place of the add button, and its tap toggles playback; delete
                                // sets voiceLength back to 0 so the publish button greys out
                                // again.
                                default:
                                    stopProgress(true);
                                    voiceLength = time;
                                    updatePublishButton();
                                    voiceLayout.setVisibility(View.VISIBLE);
                                    addVoiceText.setVisibility(View.GONE);
                                    voiceView.setDuration(time);
                                    voiceView.setOnClickListener(view1 -> {
                                        if (voiceView.isPlaying()) {
                                            voiceView.stopAnim();
                                            presenter.stopVoice();
                                        } else {
                                            voiceView.startAnim();
                                            presenter.playSuperVoice();
                                        }
                                    });
                                    voiceDeleteIcon.setOnClickListener(view12 -> {
                                        voiceLength = 0;
                                        updatePublishButton();
                                        presenter.stopVoice();
                                        voiceView.stopAnim();
                                        voiceLayout.setVisibility(View.GONE);
                                        addVoiceText.setVisibility(View.VISIBLE);
                                    });
                                    break;
                            }

                        });
                    }
                }
        );
    }


    // display tags
    private void refreshTags() {
        // Rebuilds every chip from tagList; the close listener captures its index, so a removal
        // must trigger a full rebuild to rebind the indices of the chips after it.
        tagsContainer.removeAllViews();
        for (int i = 0; i < tagList.size(); i++) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_feed_tag, null);
            TextView textView = (TextView) v.findViewById(R.id.mTvContent);
            ImageView imageView = (ImageView) v.findViewById(R.id.mIvClose);

            textView.setText(getString(R.string.feed_tag_format, tagList.get(i).tag()));
            // A negative id marks the add entry: it hides the close icon and asks the host for a
            // tag only while fewer than 4 entries exist, so at most three real tags are kept.
            if (tagList.get(i).id() < 0) {
                // add tag
                imageView.setVisibility(View.GONE);
                v.setOnClickListener(v1 -> {
                    if (tagList.size() < 4) {
                        callback.addTag();
                    } else {
                        ToastUtils.showInfo(R.string.feed_tag_most_threee);
                    }

                });
            } else {
                int finalI = i;
                imageView.setOnClickListener(v1 -> {
                    tagList.remove(finalI);
                    refreshTags();
                });
            }
            tagsContainer.addView(v);
        }
    }

    /**
     * True when the shared post carries an inner path; such a post disables the add cell and
     * dragging.
     */
    private boolean hasShareInnerPath() {
        return shareInfo != null && !TextUtils.isEmpty(shareInfo.innerPath());
    }

    /**
     * True when the shared post has only an icon, which is shown as a post card without pictures.
     */
    private boolean hasShareIconOnly() {
        return shareInfo != null && !TextUtils.isEmpty(shareInfo.icon_url()) && TextUtils.isEmpty(shareInfo.innerPath());
    }

    /**
     * Confirm dialog whose negative button closes the activity without publishing; no positive
     * listener is set here.
     */
    @OnClick(R.id.mCancel)
    public void onCancelClick() {
        new TipsFragment.Builder(getContext())
                .setTitle(R.string.feed_publish_cancel_title)
                .setContent(R.string.feed_publish_cancel_title)
                .setNegativeText(R.string.feed_publish_cancel)
                .setPositiveText(R.string.feed_publish_edit)
                .setNegativeListener(view -> getActivity().finish())
                .build()
                .show(getChildFragmentManager(), "");
    }

    /**
     * Clears atTriggered; when an '@' is typed, onTextChanged sets it back to true right after
     * this call. Request code 1000 has no case in onActivityResult, and mentions are added through
     * onAtEvent.
     */
    private void openFriendSelect() {
        atTriggered = false;
        Intent intent = new Intent(getContext(), SelectFriendBottomActivity.class);
        startActivityForResult(intent, 1000);
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Order matters: throttle repeated taps, block super mode without chances, stop playback, show
     * progress and lock editing before handing data to the presenter.
     */
    @OnClick(R.id.mDone)
    public void onPublish() {
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (superFeed && superChanceCount == 0) {
            ToastUtils.showInfo(R.string.got_super_chance_first);
            return;
        }

        presenter.stopVoice();

        showProgressMessage(R.string.feed_publish_progress);
        editText.setEnabled(false);

        List<String> images = new ArrayList<>(imagesAdapter.getData());
        // Drops the placeholder only when it is the final cell, leaving the real picture paths.
        if (images.size() > 0 && images.get(images.size() - 1).equals(ADD_PLACEHOLDER)) {
            images.remove(ADD_PLACEHOLDER);
        }

        // Without pictures, a voice card or a shared post, a normal post is abandoned; a super
        // post may still go out with text or a recording alone.
        if (images.size() == 0 && voiceCard == null && shareInfo == null) {
            if (superFeed) {
                if (TextUtils.isEmpty(editText.getText().toString()) && voiceLength <= 0) {
                    stopProgress(false);
                    return;
                }
            } else {
                stopProgress(false);
                return;
            }
        }
        // The visibility flag is 1 when either nearby flag is set; for example nearBy false and
        // publishNearby true sends 1 with source "follow". Both the plain text and the mention
        // markup are sent.
        presenter.publish(editText.getText().toString(), images, (nearBy || publishNearby) ? 1 : 0,
                voiceCard, nearBy ? "nearby" : "follow", superFeed,
                buildContentWithMentions(), source, shareInfo, frame, tagList, voiceLength);

        AppLike.getTrackManager().track("feed_post_click", TrackParams.of(nearBy ? "nearby" : "follow"));
    }

    /**
     * Forwards drag moves from ItemTouchCallback to the adapter, whose return value is passed
     * back.
     */
    @Override
    public boolean onItemMove(int fromPos, int toPos) {
        return imagesAdapter.moveImage(fromPos, toPos);
    }

    /**
     * Bottom bar look while a dragged picture is over the delete area.
     */
    @Override
    public void onDeleteOpen() {
        mDelete.setImageResource(R.drawable.feed_publish_delete_open);
        mTvDelete.setText(R.string.feed_publish_delete_open);
        mBottomBar.setBackgroundColor(Color.parseColor("#CC2838"));
    }

    /**
     * Bottom bar look restored when the drag leaves the delete area.
     */
    @Override
    public void onDeleteNormal() {
        mDelete.setImageResource(R.drawable.feed_publish_delete_normal);
        mTvDelete.setText(R.string.feed_publish_delete_normal);
        mBottomBar.setBackgroundColor(Color.parseColor("#FF3347"));
    }

    /**
     * Locks done and cancel, hides the keyboard and slides the bottom bar in from the bottom.
     */
    @Override
    public void onPublishStart() {
        mDone.setClickable(false);
        mCancel.setClickable(false);
        KeyboardUtils.hideSoftInput(editText);
        mBottomBar.setVisibility(View.VISIBLE);
        mBottomBar.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom));
    }

    /**
     * Nearby posts send a CurrentTabChangedEvent carrying the feed filled with the user's own
     * profile and VIP data, others a FeedNoticeUpdateEvent of 1; super posts also send a
     * SuperFeedEvent before the activity closes.
     */
    @Override
    public void onPublishSuccess(FeedInfo feedInfo) {
        stopProgress(true);
        if (nearBy) {
            eventBus.post(new CurrentTabChangedEvent(feedInfo.mySelf(AppLike.selfInfo(), AppLike.isVip(),
                    AppLike.vipIconUrl(), AppLike.vipLevel())));
        } else {
            eventBus.post(new FeedNoticeUpdateEvent(1));
        }
        if (superFeed) {
            eventBus.post(new SuperFeedEvent());
        }

        ToastUtils.showSuccess(R.string.feed_publish_success);
        getActivity().finish();
    }

    /**
     * Unlocks the editor that onPublish disabled, so the user can retry.
     */
    @Override
    public void onPublishFailed() {
        stopProgress(false);
        editText.setEnabled(true);
        ToastUtils.showError(R.string.feed_publish_failed);
    }

    /**
     * Reverses onPublishStart: slides the bar out, resets the delete look, recomputes the done
     * button's state and re-enables cancel.
     */
    @Override
    public void clearView() {
        mBottomBar.setVisibility(View.INVISIBLE);
        mBottomBar.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_bottom));
        onDeleteNormal();

        updatePublishButton();
        mCancel.setClickable(true);
    }

    /**
     * Only a positive count replaces the frame label with the free-use text; otherwise the current
     * label stays.
     */
    @Override
    public void setFreeCount(int count) {
        freeCount = count;
        if (freeCount > 0) {
            frameNameText.setText(getContext().getResources().getString(R.string.free_use_text, count));
        }
    }

    /**
     * A non-null frame is shown by name and makes onFrameClick report it as owned; null asks the
     * presenter to reset.
     */
    @Override
    public void setFrame(FeedFrame frameName) {
        this.frame = frameName;
        frameLayout.setClickable(true);
        if (frameName != null) {
            frameNameText.setText(frameName.name());
        } else {
            presenter.resetFrame();
        }
    }

    /**
     * Keeps the list for buyFrame; the free count is requested only when the frames are not new,
     * otherwise the "new" badge is shown.
     */
    @Override
    public void setFrames(boolean isNew, ArrayList<FeedFrame> frames) {
        this.frames = frames;

        if (isNew) {
            frameNewText.setVisibility(View.VISIBLE);
        } else {
            presenter.getFreeCount();
        }

    }

    /**
     * Stores the count that onPublish checks and shows it in the footer status text.
     */
    @Override
    public void setSuperChance(int count) {
        superChanceCount = count;
        publisherStateText.setText(getContext().getString(R.string.super_feed_count_left, count));
        updatePublishButton();
    }

    /**
     * Collects the mentioned user ids into a HashSet, so a user mentioned twice is sent once.
     */
    @Override
    public void publishWithMentions(FeedInfo feedInfo) {
        HashSet<Long> userIds = new HashSet<>();
        for (MentionSpan mentionSpan : mentions) {
            userIds.add(mentionSpan.userId);
        }
        presenter.publishMentions(userIds, feedInfo);
    }

    /**
     * Stores the nearby choice made in the host and shows the matching status text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNearPublishEvent(NearPublishEvent event) {
        publishNearby = event.isPublishNearby();
        publisherStateText.setText(publishNearby ?
                R.string.text_publish : R.string.feed_follow_choise);
    }


    /**
     * Asks for camera and storage permissions; when granted, Matisse opens with capture on and
     * room for the remaining slots, for example 5 when 4 of 9 are chosen. A denial shows the
     * permission dialog, and an error opens the picker without capture.
     */
    @Override
    public void requestPickImages() {
        addSubscription(rx.Observable.just(0)
                .compose(new RxPermissions(getActivity())
                        .ensure("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"))
                .subscribe(granted -> {
                            if (granted) {
                                Matisse.from(this)
                                        .choose(MimeType.ofImage())
                                        .theme(R.style.Matisse_Dalvebex)
                                        .maxSelectable(maxImages - getSelectedImages().size())
                                        .spanCount(3)
                                        .countable(true)
                                        .thumbnailScale(0.85F)
                                        .showSingleMediaType(true)
                                        .restrictOrientation(1)
                                        .capture(granted)
                                        .captureStrategy(new CaptureStrategy(true, "com.dalvebex.tongzhuogame.fileProvider"))
                                        .imageEngine(new GlideEngine())
                                        .forResult(REQUEST_MATISSE);
                            } else {
                                DialogUtils.showPermissionDialog(getContext(),
                                        R.string.edit_avatar_request_permission_fail, getChildFragmentManager());
                            }
                        }, throwable -> Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .theme(R.style.Matisse_Dalvebex)
                        .maxSelectable(maxImages - getSelectedImages().size())
                        .spanCount(3)
                        .countable(true)
                        .thumbnailScale(0.85F)
                        .showSingleMediaType(true)
                        .restrictOrientation(1)
                        .capture(false)
                        .captureStrategy(new CaptureStrategy(true, "com.dalvebex.tongzhuogame.fileProvider"))
                        .imageEngine(new GlideEngine())
                        .forResult(REQUEST_MATISSE)));
    }

    /**
     * Ignores a tag whose id is already listed, otherwise inserts it just before the add entry.
     * Example: [A, add] plus B gives [A, B, add]; reaching 4 entries shows the "no more" toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseTagEvent(ChooseTagEvent event) {
        TagInfo tagInfo = event.getTag();
        for (int i = 0; i < tagList.size(); i++) {
            if (tagInfo.id() == tagList.get(i).id()) {
                return;
            }
        }
        tagList.add(tagList.size() - 1, event.getTag());
        refreshTags();
        if (tagList.size() == 4) {
            ToastUtils.showInfo(R.string.feed_tag_can_not_add_more);
        }
    }

    /**
     * Only RESULT_OK results are handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_MATISSE:
                    List<String> paths = Matisse.obtainPathResult(data);
                    if (paths != null && !paths.isEmpty()) {
                        // Picked paths are appended to the current pictures, and the placeholder
                        // comes back only while below the limit. Example: 7 plus 2 gives 9 and no
                        // add cell.
                        List<String> images = getSelectedImages();
                        images.addAll(paths);
                        if (images.size() < maxImages) {
                            images.add(ADD_PLACEHOLDER);
                        }
                        imagesAdapter.setImages(images);
                        updatePublishButton();
                    }
                    break;
                case REQUEST_VIEW_IMAGE:
                    // The preview returns the full edited list, which replaces the current
                    // pictures.
                    List<String> results = Matisse.obtainPathResult(data);
                    if (results.size() < maxImages) {
                        results.add(ADD_PLACEHOLDER);
                    }
                    imagesAdapter.setImages(results);
                    updatePublishButton();
                    break;

            }
        }
    }

    /**
     * Recomputes the done button because the picture count changed.
     */
    @Override
    public void removeImageAt(int position) {
        imagesAdapter.removeImage(position);
        updatePublishButton();
    }

    /**
     * With a frame already set only a toast appears; otherwise the "new" badge is hidden and the
     * host is asked to sell one, given the free count and the frame list.
     */
    private void onFrameClick() {
        if (frame != null) {
            ToastUtils.showInfo(R.string.feed_frame_owen);
        } else {
            frameNewText.setVisibility(View.INVISIBLE);
            callback.buyFrame(freeCount, frames);
        }
    }

    /**
     * In super mode this row opens top-up; otherwise the host receives the current nearby choice.
     */
    private void onPublishNearClick() {
        if (superFeed) {

            AppLike.getTrackManager().track("recharge_page_view", TrackParams.of(8));
            getContext().startActivity(TopUpActivity.newIntent(getContext()));
        } else {
            callback.publishNear(publishNearby);

        }
    }

    /**
     * Adapter size counts the placeholder cell, so more than one entry is read as at least one
     * picture. Super mode also accepts text or a recording, and the normal mode a voice card or
     * shared post; the same test sets both the color and clickability.
     */
    private void updatePublishButton() {
        if (superFeed) {
            mDone.setTextColor(imagesAdapter.getData().size() <= 1
                    && TextUtils.isEmpty(editText.getText().toString())
                    && voiceLength <= 0 ?
                    Color.parseColor("#EFE3FF") :
                    getContext().getResources().getColor(R.color.tz_theme));
            mDone.setClickable(imagesAdapter.getData().size() > 1 || !TextUtils.isEmpty(editText.getText().toString()) || voiceLength > 0);
        } else {
            mDone.setTextColor(imagesAdapter.getData().size() <= 1 && voiceCard == null && shareInfo == null ?
                    Color.parseColor("#EFE3FF") :
                    getContext().getResources().getColor(R.color.tz_theme));
            mDone.setClickable(imagesAdapter.getData().size() > 1 || voiceCard != null || shareInfo != null);
        }
    }

    /**
     * Binds the host callback; every callback use depends on this cast.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callback = (FeedPublishCallback) activity;
    }

    /**
     * Clears any keep-playing mark left by the image preview on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        VoicePlaybackGuard.reset();
    }

    /**
     * Stops playback on leaving unless the preview asked to keep it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!VoicePlaybackGuard.isKeepPlaying()) {
            presenter.stopVoice();
        }
    }

    /**
     * Stops playback before the base teardown of the view.
     */
    @Override
    protected void onViewDestroyed() {
        presenter.stopVoice();
        super.onViewDestroyed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_publish;
    }

    /**
     * Order matters: maxImages is lowered before the adapter is built, the header and footer are
     * created before any code that uses their fields, and super-mode setup runs only after the
     * footer exists.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        if (voiceCard != null) {
            maxImages = 3;
        }

        ArrayList<String> images = new ArrayList<>(pics);
        // Adds the add cell only with room left and when the post is not a shared one.
        if (pics.size() < maxImages && !hasShareInnerPath() && !hasShareIconOnly()) {
            images.add(ADD_PLACEHOLDER);
        }
        imagesAdapter = new FeedImagesAdapter(images, this, maxImages);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(6),
                DensityUtils.dp2px(5)));
        mRecyclerView.setAdapter(imagesAdapter);
        // Dragging is skipped for a shared post with an inner path; the helper is built in post()
        // so mRecyclerView.getTop() is read after layout.
        if (!hasShareInnerPath()) {
            mRecyclerView.post(() -> {
                ItemTouchCallback touchCallback = new ItemTouchCallback(this, mRecyclerView.getTop());
                itemTouchHelper = new ItemTouchHelper(touchCallback);
                itemTouchHelper.attachToRecyclerView(mRecyclerView);
                imagesAdapter.setItemTouchHelper(itemTouchHelper);
            });
        }
        imagesAdapter.addHeaderView(createHeaderView());
        imagesAdapter.addFooterView(createFooterView());
        if (voiceCard != null) {
            maxImages = 3;
            cardView.setVisibility(View.VISIBLE);
            contentText.setText(voiceCard.content());
            authorText.setText("《" + voiceCard.name() + "》 " + voiceCard.singer());
            // The background is picked by id % 6 among six resources; for example id 14 selects
            // "bg_voice_card_item_2".
            voiceBgView.setImageURI(ResourceUriBuilder.build(ConstellationUtils.getDrawableId(getContext(),
                    "bg_voice_card_item_" + voiceCard.id() % 6), getContext().getPackageName()));
            editText.setHint(R.string.voice_hint);
        } else if (shareInfo != null && !TextUtils.isEmpty(shareInfo.icon_url())) {
            postContainer.setVisibility(View.VISIBLE);
            postIcon.setImageURI(shareInfo.icon_url());
            postText.setText(shareInfo.title());
        }
        if (nearBy) {
            shareLayout.setVisibility(View.GONE);
        }
        editText.addTextChangedListener(new TextWatcher() {
            // A single-character deletion that ends exactly at a mention's end means its trailing
            // space was removed, so that mention is taken out of the list and marked pending.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (count == 1 && after == 0) {
                    for (MentionSpan span : mentions) {
                        if (span.getEnd() == start + 1) {
                            pendingMention = span;
                        }
                    }
                    if (pendingMention != null) {
                        mentions.remove(pendingMention);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s != null && '@' == s.toString().charAt(start)) {
                    openFriendSelect();
                    atTriggered = true;
                } else {
                    atTriggered = false;
                }

                highlightMentions();

                // Erases the pending mention's remaining "@name" and puts the caret at its start.
                // Example: "@Bob " at 0 with the space removed becomes "". The field is cleared
                // before setText so the re-entered watcher does not repeat this.
                if (pendingMention != null) {
                    MentionSpan span = pendingMention;
                    pendingMention = null;
                    timber.log.Timber.d("onTextChanged" + s);
                    editText.setText(editText.getEditableText().replace(span.start, span.getEnd() - 1, ""));
                    editText.setSelection(span.start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePublishButton();
            }
        });

        // Keeps the caret out of mentions: a caret inside one jumps to its end, and a selection
        // edge inside one grows to cover it. Example: mention at 3 of length 5, caret 5 moves to
        // 8.
        editText.setSelectionChangeListener((selBegin, selEnd) -> {
            if (mentions.size() == 0) {
                return;
            }

            if (selBegin == selEnd) {
                for (MentionSpan span : mentions) {
                    if (span.containsOffset(selBegin)) {
                        editText.setSelection(span.getEnd());
                        return;
                    }
                }
            } else {
                int newBegin = selBegin;
                int newEnd = selEnd;
                for (MentionSpan span : mentions) {
                    if (span.containsOffset(selBegin)) {
                        newBegin = span.start;
                    }
                    if (span.containsOffset(selEnd)) {
                        newEnd = span.getEnd();
                    }
                }

                if (newBegin != selBegin || newEnd != selEnd) {
                    editText.setSelection(newBegin, newEnd);
                }
            }
        });

        // Super mode reuses the footer differently; otherwise the status shows the normal publish
        // text.
        if (superFeed) {
            setupSuperFeedMode();
        } else {
            publisherStateText.setText(R.string.text_publish);
        }

        // Starts with the optional tag from the arguments, then the add entry kept last.
        tagList = new ArrayList<>();
        if (initialTag != null) {
            tagList.add(initialTag);
        }

        tagList.add(TagInfo.createAddInfo());
        refreshTags();
    }

    /**
     * Unlocks editing and restores the add cell if there is room and it is missing.
     */
    @Override
    public void onVerifyError() {
        stopProgress(false);
        editText.setEnabled(true);
        ToastUtils.showError(R.string.feed_publish_verify_error);
        if (imagesAdapter.getData().size() < maxImages && !imagesAdapter.getData().contains(ADD_PLACEHOLDER)) {
            imagesAdapter.addData(ADD_PLACEHOLDER);
        }
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    /**
     * Injects the EventBus and takes the presenter from the same component.
     */
    @Override
    protected void injectDependencies() {
        FeedPublishComponent feedPublishComponent = getComponent(FeedPublishComponent.class);
        feedPublishComponent.inject(this);
        presenter = feedPublishComponent.presenter();
    }

    /**
     * Has no thread mode, so it runs on the posting thread; it refreshes the free frame count
     * after a top-up.
     */
    @Subscribe
    public void onTopEvent(TopUpSucEvent topUpSucEvent) {
        presenter.getFreeCount();

    }

    /**
     * Runs on the main thread and refreshes the super-post chances after the same top-up event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopUpSucEvent(TopUpSucEvent topUpSucEvent) {
        presenter.refreshSuperChance();
    }
}
