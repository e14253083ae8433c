/*
 * Shows one feed post in full. The post's header (author, text, voice card, images, tags,
 * promotion card, likes, gifts) is inflated into the comment list's adapter, and the comments fill
 * the list below it. initView reads the arguments, builds the views and the input bar, then asks
 * the presenter to load the detail. onFeedDetailLoaded binds everything and sets mFeedUser, which
 * most click handlers wait for. Text, voice, GIF and gift sends go through the presenter, whose
 * callbacks update the adapter and the counters held in TextViews, and post FeedChangedEvent on
 * the event bus. The comment box's tag holds the comment being replied to, or null when commenting
 * on the feed itself.
 */
package com.dalvebex.tongzhuogame.ui.feed_list;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.felix.supertoolbar.toolbar.FelixToolbar;
import com.google.android.flexbox.FlexboxLayout;
import com.melink.bqmmsdk.bean.BQMMGif;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.common.utils.image.ImageUrlUtils;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.date.BirthdayUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.ui.KeyboardUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.common.views.SimpleTextWatcher;
import com.dalvebex.model.achievement.types.AchievementInfo;
import com.dalvebex.model.feed.FeedBorderInfo;
import com.dalvebex.model.feed.FeedComment;
import com.dalvebex.model.feed.FeedDetailInfo;
import com.dalvebex.model.feed.FeedGift;
import com.dalvebex.model.feed.FeedInfo;
import com.dalvebex.model.feed.TagInfo;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.user_info.types.FeedBusinessUser;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.helper.ResourceUriBuilder;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.helper.VipUtils;
import com.dalvebex.tongzhuogame.helper.TransitionOptions;
import com.dalvebex.tongzhuogame.helper.TextTruncator;
import com.dalvebex.tongzhuogame.helper.location.DistanceUtils;
import com.dalvebex.tongzhuogame.helper.NameEffectUtils;
import com.dalvebex.tongzhuogame.helper.ConstellationUtils;
import com.dalvebex.tongzhuogame.helper.VoicePlaybackGuard;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActActivity;
import com.dalvebex.tongzhuogame.ui.feed_list.adapter.FeedCommentsAdapter;
import com.dalvebex.tongzhuogame.ui.feed_list.adapter.FeedGiftAdapter;
import com.dalvebex.tongzhuogame.ui.feed_list.adapter.StarListAdapter;
import com.dalvebex.tongzhuogame.ui.feed_list.di.FeedDetailComponent;
import com.dalvebex.tongzhuogame.ui.feed_list.dialog.FeedGiftDialog;
import com.dalvebex.tongzhuogame.ui.feed_list.dialog.FeedVoiceInputDialog;
import com.dalvebex.tongzhuogame.ui.feed_list.event.FeedChangedEvent;
import com.dalvebex.tongzhuogame.ui.feed_list.mvp.FeedDetailPresenter;
import com.dalvebex.tongzhuogame.ui.feed_list.mvp.FeedDetailView;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.gif.GifPicker;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.gif.InputBarController;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;
import com.dalvebex.tongzhuogame.ui.report_user.ReportUserActivity;
import com.dalvebex.tongzhuogame.ui.view_big_image.ViewBigImageActivity;
import com.dalvebex.tongzhuogame.ui.view_big_image.entity.FeatureData;
import com.dalvebex.tongzhuogame.utils.widget.CustomDialog;
import com.dalvebex.tongzhuogame.utils.widget.PendantView;
import com.dalvebex.tongzhuogame.utils.widget.TipsFragment;
import com.dalvebex.tongzhuogame.utils.widget.WebUrls;
import com.dalvebex.tongzhuogame.utils.widget.bottommenu.BottomMenuFragment;
import com.dalvebex.tongzhuogame.utils.widget.bottommenu.BottomMenuItems;
import com.dalvebex.tongzhuogame.utils.widget.circleoffriends.CommentVoiceView;
import com.dalvebex.tongzhuogame.utils.widget.circleoffriends.NineGridLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.threeten.bp.ZonedDateTime;

import org.greenrobot.eventbus.EventBus;

import rx.schedulers.Schedulers;

/**
 * Fragment that acts as the presenter's view, and also as the listener for comment-row actions,
 * gift picks from FeedGiftDialog and GIF picks from the input bar's picker. Voice playback is
 * shared across the voice card, the super-feed voice view and comment voices, so starting any one
 * of them first stops the animations of the others.
 */
public class FeedDetailFragment extends BaseFragment<FeedDetailView, FeedDetailPresenter>
        implements FeedDetailView, FeedCommentsAdapter.CommentActionListener, FeedGiftDialog.GiftSendListener, GifPicker.GifSelectListener  {

    SimpleDraweeView mBgTop, mBgImage;
    View mBgBottom;
    PendantView mPendantView;
    SimpleDraweeView mAvatar, mLiveLable, mAchievementTv;
    TextView mNameTv;
    TextView mAdminAccountLable;
    ImageView mVipIv;
    ImageView mGenderIv;
    TextView mTvLiveLable;
    LinearLayout mLlLocation;
    TextView mDistanceTv;
    View mDividerView;
    TextView mTimeTv;
    ImageView mSuperFeedLable;

    FrameLayout mVoiceView;
    SimpleDraweeView mBg;
    LinearLayout mBtPlay;
    ImageView mPlayVoice;
    TextView mVoiceContentTv, mAuthorTv;
    TextView mContentTv;
    NineGridLayout mNineGridView;
    CommentVoiceView mSuperFeedVoice;
    FlexboxLayout mFlTags;
    ViewStub mAdVs;

    // 位置
    View mLocationRv;
    TextView mLocationTv;

    // 点赞
    ImageView mStarIv;
    TextView mStarCountTv, mCommentCountTv;

    // 收到的礼物、活动置顶
    View mViewBorder;
    SimpleDraweeView mIvTop;
    ImageView mGiftIv;
    TextView mGiftCountTv;

    // 点赞列表
    LinearLayout mStarListLl;
    RecyclerView mStarAvatarRv;
    TextView mStarListLable;

    RecyclerView mRvGift;
    // 联合创作
    PendantView mPendantAvatar2;
    SimpleDraweeView mIvAvatar2, mCollaborationImage;
    ShimmerFrameLayout mShimmer;
    SimpleDraweeView mCpHomeIcon;

    /**
     * Horizontal gift strip in the header, created in initHeaderView. It is filled by
     * showGiftList, both on first load and after the presenter reloads the feed's gifts.
     */
    private FeedGiftAdapter mGiftAdapter;
    View mGiftDivider;

    /**
     * Identifies the feed for loading, deleting, reporting and the FeedChangedEvent posts. It is
     * read from the "feed_id" argument.
     */
    private String mFeedId;
    /**
     * Id of a comment to scroll to once comments load. The default of 0 means no comment is
     * targeted.
     */
    private long mCommentId;
    /**
     * When true, initViews opens the soft keyboard shortly after the view is built.
     */
    private boolean mNeedShowKeyboard;
    /**
     * When true, the gift dialog opens once after the feed user is known. setFeedUser clears the
     * flag, so later calls do not reopen it.
     */
    private boolean mNeedShowGift;
    /**
     * Passed through to profile, comment, star and gift calls. It is null when the argument is
     * absent.
     */
    private String mChannel;
    private int mTarget;

    /**
     * Views from the fragment's own layout, bound by annotation rather than looked up in the
     * header.
     */
    @BindView(R.id.mTitleBar)
    FelixToolbar mTitleBar;
    @BindView(R.id.mCommentsRv)
    RecyclerView mCommentsRv;
    @BindView(R.id.mCommentEt)
    EditText mCommentEt;
    @BindView(R.id.mVoiceInputIv)
    ImageView mVoiceInputIv;
    @BindView(R.id.mSendTv)
    TextView mSendTv;
    @BindView(R.id.mBottomMenu)
    View mBottomMenu;
    @BindView(R.id.mCommentAvatar)
    SimpleDraweeView mCommentAvatar;
    @BindView(R.id.mSendGiftIv)
    ImageView mSendGiftIv;

    /**
     * Host activity, cast in onAttach. The star-list row uses it to show the list of users who
     * liked the post.
     */
    FeedListController mFeedListController;
    @Inject
    EventBus eventBus;
    @Inject
    Resources resources;
    @Inject
    DeepLinkRouter urlRouter;
    /**
     * Created in initViews before initHeaderView, because the header is attached to this adapter.
     * Its data holds top-level comments only, at adapter positions shifted by one because the
     * header takes position 0.
     */
    private FeedCommentsAdapter mCommentsAdapter;
    /**
     * Null until the detail loads. The menu, voice and gift handlers return early while it is
     * null.
     */
    private FeedBusinessUser mFeedUser;
    /**
     * Assigned at the start of bindFeedInfo. The send, delete, menu-title and user-binding code
     * read it directly.
     */
    private FeedInfo mFeedInfo;
    /**
     * Built in initView after initViews has run. The keyboard listener registered in initViews
     * only touches it later, inside its callback.
     */
    private InputBarController mInputBarController;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_detail;
    }

    @Override
    protected void injectDependencies() {
        // The component both injects the @Inject fields and supplies the presenter that the base
        // class works with.
        FeedDetailComponent component = getComponent(FeedDetailComponent.class);
        component.inject(this);
        presenter = component.presenter();
    }

    @Override
    protected void initView(View view) {
        // The order matters: arguments are parsed before initViews, which reads mNeedShowKeyboard.
        // Views exist before the input bar controller wraps mBottomMenu and mCommentEt. Loading
        // starts last, so the callbacks find every view ready.
        super.initView(view);
        parseArguments();
        initViews();
        mInputBarController = new InputBarController(view, mBottomMenu, mCommentEt, this);
        // Registered with the same addSubscription call used for the Rx timers below.
        addSubscription(mInputBarController);
        loadFeedDetail();
    }

    private void parseArguments() {
        mFeedId = getArguments().getString("feed_id");
        mCommentId = getArguments().getLong("comment_id", 0);
        mNeedShowKeyboard = getArguments().getBoolean("need_show_keyboard");
        mNeedShowGift = getArguments().getBoolean("need_show_gift");
        mChannel = getArguments().getString("channel");
        // When the "target" argument is missing, the value falls back to 1.
        mTarget = getArguments().getInt("target", 1);   // super feed:2, feed_square:0, others:1
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    private void initHeaderView() {

        // Inflated with no parent, since the adapter becomes its owner at the end of this method.
        View headerView = View.inflate(getContext(), R.layout.fragment_feed_detail_header, null);

        mBgTop = headerView.findViewById(R.id.mBgTop);
        mBgImage = headerView.findViewById(R.id.mBgImage);
        mBgBottom = headerView.findViewById(R.id.mBgBottom);
        mPendantView = headerView.findViewById(R.id.mPendantView);
        mAvatar = headerView.findViewById(R.id.mAvatar);
        mLiveLable = headerView.findViewById(R.id.mLiveLable);
        mAchievementTv = headerView.findViewById(R.id.mAchievementTv);
        mNameTv = headerView.findViewById(R.id.mNameTv);
        mAdminAccountLable = headerView.findViewById(R.id.mAdminAccountLable);
        mVipIv = headerView.findViewById(R.id.mVipIv);
        mGenderIv = headerView.findViewById(R.id.mGenderIv);
        mTvLiveLable = headerView.findViewById(R.id.mTvLiveLable);
        mLlLocation = headerView.findViewById(R.id.mLlLocation);
        mDistanceTv = headerView.findViewById(R.id.mDistanceTv);
        mDividerView = headerView.findViewById(R.id.mDividerView);
        mTimeTv = headerView.findViewById(R.id.mTimeTv);
        mSuperFeedLable = headerView.findViewById(R.id.mSuperFeedLable);

        mVoiceView = headerView.findViewById(R.id.mVoiceView);
        mBg = headerView.findViewById(R.id.mBg);
        mBtPlay = headerView.findViewById(R.id.mBtPlay);
        mPlayVoice = headerView.findViewById(R.id.mPlayVoice);
        mVoiceContentTv = headerView.findViewById(R.id.mVoiceContentTv);
        mAuthorTv = headerView.findViewById(R.id.mAuthorTv);
        mContentTv = headerView.findViewById(R.id.mContentTv);
        mNineGridView = headerView.findViewById(R.id.mNineGridView);
        mSuperFeedVoice = headerView.findViewById(R.id.mSuperFeedVoice);
        mFlTags = headerView.findViewById(R.id.mFlTags);
        mAdVs = headerView.findViewById(R.id.mAdVs);

        mLocationRv = headerView.findViewById(R.id.mLocationRv);
        mLocationTv = headerView.findViewById(R.id.mLocationTv);

        mStarListLl = headerView.findViewById(R.id.mStarListLl);
        mStarAvatarRv = headerView.findViewById(R.id.mStarAvatarRv);
        mStarListLable = headerView.findViewById(R.id.mStarListLable);

        mCommentCountTv = headerView.findViewById(R.id.mCommentCountTv);

        mViewBorder = headerView.findViewById(R.id.mViewBorder);
        mIvTop = headerView.findViewById(R.id.mIvTop);
        mGiftIv = headerView.findViewById(R.id.mGiftIv);
        // The header gift icon runs the same path as the bottom bar's gift button, including its
        // checks that the user is loaded and is not the author.
        mGiftIv.setOnClickListener(v -> onSendGiftClick());
        mGiftCountTv = headerView.findViewById(R.id.mGiftCountTv);

        mStarIv = headerView.findViewById(R.id.mStarIv);
        mStarCountTv = headerView.findViewById(R.id.mStarCountTv);
        headerView.findViewById(R.id.mMoreIv).setOnClickListener(v -> onMoreClick());

        mGiftDivider = headerView.findViewById(R.id.mGiftDivider);
        mRvGift = headerView.findViewById(R.id.mRvGift);
        // Gifts scroll sideways in one row.
        mRvGift.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mPendantAvatar2 = headerView.findViewById(R.id.mPendantAvatar2);
        mIvAvatar2 = headerView.findViewById(R.id.mIvAvatar2);
        mCollaborationImage = headerView.findViewById(R.id.mCollaborationImage);
        mCpHomeIcon = headerView.findViewById(R.id.mCpHomeIcon);
        mShimmer = headerView.findViewById(R.id.mShimmer);

        mGiftAdapter = new FeedGiftAdapter();
        mGiftAdapter.bindToRecyclerView(mRvGift);

        // From here on the header is adapter position 0. Comment data index i therefore sits at
        // adapter position i + 1, which addComments and onCommentDeleted both rely on.
        mCommentsAdapter.addHeaderView(headerView);
    }

    private void initViews() {
        mTitleBar.setLeftButtonClickListener(v -> getActivity().finish());

        // Toggles the bottom bar between the voice and gift buttons and the send button, using
        // trimmed text. Whitespace-only input such as "   " keeps voice and gift visible, so blank
        // comments cannot be sent from the button.
        mCommentEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!TextUtils.isEmpty(charSequence.toString().trim())) {
                    mVoiceInputIv.setVisibility(View.GONE);
                    mSendGiftIv.setVisibility(View.GONE);
                    mSendTv.setVisibility(View.VISIBLE);
                } else {
                    mVoiceInputIv.setVisibility(View.VISIBLE);
                    mSendGiftIv.setVisibility(View.VISIBLE);
                    mSendTv.setVisibility(View.GONE);
                }
            }
        });

        // Set when the screen was opened to write a comment straight away.
        if (mNeedShowKeyboard) {
            showKeyboardDelayed();
        }

        // 软键盘收起时同时收起输入面板
        net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent.setEventListener(getActivity(), isOpen -> {
            if (!isOpen) {
                mInputBarController.hidePanel();
            }
        });

        mCommentsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mCommentsAdapter = new FeedCommentsAdapter(R.layout.item_feed_comment, new ArrayList<>());
        // Keeps the header visible even when the adapter shows its empty view for a feed with no
        // comments.
        mCommentsAdapter.setHeaderAndEmpty(true);
        mCommentsAdapter.setCommentActionListener(this);
        mCommentsAdapter.bindToRecyclerView(mCommentsRv);
        // Tapping a comment row opens the menu that matches who wrote the comment and who owns the
        // feed.
        mCommentsAdapter.setOnItemClickListener((adapter, view, position) -> {
            showCommentMenu((FeedComment) mCommentsAdapter.getData().get(position));
        });
        // Must come after the adapter is created above, since the header is added to it.
        initHeaderView();
    }

    /**
     * Chooses the menu from two facts. The user's own comment always gets reply and delete. On the
     * user's own feed, someone else's comment adds delete-and-block and report. On another user's
     * feed, someone else's comment gets reply and report only. Nothing happens until the feed user
     * has loaded.
     */
    private void showCommentMenu(FeedComment comment) {
        if (mFeedUser == null) {
            return;
        }

        if (AppLike.isMyself(mFeedUser.uid())) {
            if (AppLike.isMyself(comment.from_uid())) {
                showOwnCommentMenu(comment);
            } else {
                showFeedOwnerCommentMenu(comment);
            }
        } else {
            if (AppLike.isMyself(comment.from_uid())) {
                showOwnCommentMenu(comment);
            } else {
                showOtherCommentMenu(comment);
            }
        }
    }

    /**
     * The result arrives asynchronously in onFeedDetailLoaded, or in onFeedNotFound.
     */
    private void loadFeedDetail() {
        presenter.loadFeedDetail(mFeedId);
    }

    /**
     * The header's "more" button: the author gets a delete menu, everyone else gets reply and
     * report. It does nothing before the feed user is loaded.
     */
    private void onMoreClick() {
        if (mFeedUser == null) {
            return;
        }

        if (AppLike.isMyself(mFeedUser.uid())) {
            showMyFeedMenu();
        } else {
            showOtherFeedMenu();
        }
    }

    /**
     * A tap on the anchor part of a comment replies at once. Any other tap opens the comment's
     * action menu.
     */
    @Override
    public void onCommentClicked(boolean anchor, FeedComment comment) {
        if (!anchor) {
            showCommentMenu(comment);
        } else {
            replyComment(comment);
        }
    }

    /**
     * Switches the input into reply mode. The hint names the target (username cut by TextTruncator
     * at 8), and the comment is stored as the EditText tag. The send handlers read that tag to
     * address the reply, and onCommentSuccess or setFeedUser clear it.
     */
    private void replyComment(FeedComment comment) {
        mCommentEt.setHint(getString(R.string.feed_comment_to_reply_feed, TextTruncator.truncate(comment.from_user().username(), 8)));
        mCommentEt.setTag(comment);
        showKeyboardDelayed();
        mInputBarController.setCommentToFeed(false);
    }

    /**
     * After confirmation, the comment is deleted and its author is blocked, as two separate
     * presenter calls. The result of the deletion comes back through onCommentDeleted.
     */
    private void showDeleteAndBlockTips(FeedComment comment) {
        new TipsFragment.Builder(getContext())
                .setContent(getString(R.string.feed_delete_comment_and_block_tips_content))
                .setNegativeText(getString(R.string.text_cancel))
                .setPositiveText(getString(R.string.text_sure))
                .setPositiveListener(v -> {
                    presenter.deleteComment(mFeedInfo.uniq_id(), comment);
                    presenter.blockUser(comment.from_uid());
                }).show(getChildFragmentManager());
    }

    /**
     * Opens the commenter's profile, tagged with the channel and the source "feed".
     */
    @Override
    public void onUserAvatarClick(long uid) {
        startActivity(ProfileActivity.getInstanse(getContext(), uid, mChannel, "feed"));
    }

    /**
     * Reports the feed author against this feed id. It does nothing until the author has loaded.
     */
    private void reportFeed() {
        if (mFeedUser == null) {
            return;
        }
        startActivity(ReportUserActivity.getInstanse(getContext(), mFeedUser.uid(), mFeedId));
    }

    /**
     * Deletion runs only on the positive button. The list and counter update later, in
     * onCommentDeleted.
     */
    private void showDeleteCommentTips(FeedComment comment) {
        new TipsFragment.Builder(getContext())
                .setContent(getString(R.string.feed_delete_comment_tips_content))
                .setNegativeText(getString(R.string.text_cancel))
                .setPositiveText(getString(R.string.text_sure))
                .setPositiveListener(v -> presenter.deleteComment(mFeedInfo.uniq_id(), comment)).show(getChildFragmentManager());
    }

    /**
     * Reports the comment's author, passing both the feed id and the comment id.
     */
    private void reportComment(FeedComment comment) {
        startActivity(ReportUserActivity.getInstanse(getContext(), comment.from_uid(), mFeedId, comment.id()));
    }

    /**
     * The item indices follow the addItem order: 0 reply, 1 delete, 2 delete and block, 3 report.
     * The cancel item, at index 4, falls through all branches. Adding or reordering items means
     * updating these indices.
     */
    private void showFeedOwnerCommentMenu(FeedComment comment) {
        new BottomMenuFragment.BottomMenuBuilder(getFragmentManager())
                .setTitle(getString(R.string.feed_comment_bottom_menu_title, TextTruncator.truncate(comment.from_user().username(), 8), comment.content()))
                .addItem(BottomMenuItems.normal(R.string.feed_comment_text_reply))
                .addItem(BottomMenuItems.normal(R.string.text_delete_comment))
                .addItem(BottomMenuItems.normal(R.string.text_delete_comment_and_block))
                .addItem(BottomMenuItems.normal(R.string.text_report))
                .addItem(BottomMenuItems.cancel(R.string.text_cancel))
                .setOnItemClickListener(index -> {
                    if (index == 0) {
                        replyComment(comment);
                    } else if (index == 1) {
                        showDeleteCommentTips(comment);
                    } else if (index == 2) {
                        showDeleteAndBlockTips(comment);
                    } else if (index == 3) {
                        reportComment(comment);
                    }
                }).show();
    }

    /**
     * Menu for the user's own comment: 0 reply, 1 delete, and cancel at 2 does nothing.
     */
    private void showOwnCommentMenu(FeedComment comment) {
        new BottomMenuFragment.BottomMenuBuilder(getFragmentManager())
                .setTitle(getString(R.string.feed_comment_bottom_menu_title, TextTruncator.truncate(comment.from_user().username(), 8), comment.content()))
                .addItem(BottomMenuItems.normal(R.string.feed_comment_text_reply))
                .addItem(BottomMenuItems.normal(R.string.text_delete_comment))
                .addItem(BottomMenuItems.cancel(R.string.text_cancel))
                .setOnItemClickListener(index -> {
                    if (index == 0) {
                        replyComment(comment);
                    } else if (index == 1) {
                        showDeleteCommentTips(comment);
                    }
                }).show();
    }

    /**
     * Menu for someone else's comment on someone else's feed: 0 reply, 1 report, and cancel at 2
     * does nothing.
     */
    private void showOtherCommentMenu(FeedComment comment) {
        new BottomMenuFragment.BottomMenuBuilder(getFragmentManager())
                .setTitle(getString(R.string.feed_comment_bottom_menu_title, TextTruncator.truncate(comment.from_user().username(), 8), comment.content()))
                .addItem(BottomMenuItems.normal(R.string.feed_comment_text_reply))
                .addItem(BottomMenuItems.normal(R.string.text_report))
                .addItem(BottomMenuItems.cancel(R.string.text_cancel))
                .setOnItemClickListener(index -> {
                    if (index == 0) {
                        replyComment(comment);
                    } else if (index == 1) {
                        reportComment(comment);
                    }
                }).show();
    }

    /**
     * The author's own feed menu has only delete at index 0. Deletion asks for confirmation before
     * calling the presenter.
     */
    private void showMyFeedMenu() {
        new BottomMenuFragment.BottomMenuBuilder(getFragmentManager())
                .setTitle(getFeedMenuTitle())
                .addItem(BottomMenuItems.warning(R.string.text_delete))
                .addItem(BottomMenuItems.cancel(R.string.text_cancel))
                .setOnItemClickListener(index -> {
                    if (index == 0) {
                        showDeleteFeedTips();
                    }
                }).show();
    }

    /**
     * For index 0, setFeedUser is reused to reset the input to a plain feed comment, which clears
     * any pending reply tag and restores the hint. The keyboard is then raised.
     */
    private void showOtherFeedMenu() {
        new BottomMenuFragment.BottomMenuBuilder(getFragmentManager())
                .setTitle(getFeedMenuTitle())
                .addItem(BottomMenuItems.normal(R.string.feed_comment_text_reply))
                .addItem(BottomMenuItems.normal(R.string.text_report))
                .addItem(BottomMenuItems.cancel(R.string.text_cancel))
                .setOnItemClickListener(index -> {
                    if (index == 0) {
                        setFeedUser(mFeedUser);
                        showKeyboardDelayed();
                    } else if (index == 1) {
                        reportFeed();
                    }
                }).show();
    }

    /**
     * Picks a title without content when the post has no text. Otherwise the title shows the
     * truncated author name together with the content.
     */
    private String getFeedMenuTitle() {
        if (TextUtils.isEmpty(mFeedInfo.content())) {
            return getString(R.string.feed_comment_bottom_menu_feed_no_content_title, TextTruncator.truncate(mFeedUser.username(), 8));
        } else {
            return getString(R.string.feed_comment_bottom_menu_feed_title, TextTruncator.truncate(mFeedUser.username(), 8), mFeedInfo.content());
        }
    }

    /**
     * Success comes back through onDeleteFeedSuccess, which posts a change event and closes the
     * screen.
     */
    private void showDeleteFeedTips() {
        new TipsFragment.Builder(getContext())
                .setContent(getString(R.string.feed_delete_feed_tips_content))
                .setNegativeText(getString(R.string.text_cancel))
                .setPositiveText(getString(R.string.text_sure))
                .setPositiveListener(v -> presenter.deleteFeed(mFeedId)).show(getChildFragmentManager());
    }

    /**
     * The reply tag and text are cleared before the new comment is merged, so the next send goes
     * to the feed again. The progress shown by the voice path is stopped here too.
     */
    @Override
    public void onCommentSuccess(FeedComment comment) {
        mCommentEt.setTag(null);
        mCommentEt.setText("");
        stopProgress(true);
        addComment(comment);
        ToastUtils.showSuccess(R.string.feed_comment_success);
        mInputBarController.setCommentToFeed(true);
    }

    /**
     * GIFs are always sent with only the feed, the GIF and the channel; a reply target in the tag
     * is not passed along. The hint is reset afterwards, but the tag itself stays until a later
     * success or setFeedUser clears it.
     */
    @Override
    public void onGifSelected(BQMMGif gif) {
        presenter.sendGifComment(mFeedInfo, gif, mChannel);
        KeyboardUtils.hideSoftInput(mCommentEt);
        mCommentEt.setText("");
        if (mFeedUser != null) {
            mCommentEt.setHint(getString(R.string.feed_comment_to_feed, TextTruncator.truncate(mFeedUser.username(), 8)));
        }
    }

    /**
     * Stops the progress indicator and shows an error toast. The typed text and reply target are
     * kept for another try.
     */
    @Override
    public void onCommentFailed() {
        stopProgress(false);
        ToastUtils.showError(R.string.feed_comment_failed);
    }

    /**
     * Recording is refused when the user has not loaded or when the user holds a live voice seat.
     * Before the dialog opens, current playback stops and the keyboard and panel close. The dialog
     * prompt names either the reply target or the feed author.
     */
    @OnClick(R.id.mVoiceInputIv)
    public void onVoiceIvClick() {
        if (mFeedUser == null) {
            return;
        }

        if (VoiceChatFragment.getVoiceSeat() != null) {
            ToastUtils.show(R.string.live_voice_room_tips);
            return;
        }

        presenter.stopVoice();
        KeyboardUtils.hideSoftInput(mCommentEt);
        mInputBarController.hidePanel();
        FeedVoiceInputDialog dialog = FeedVoiceInputDialog.newInstance(mCommentEt.getTag() != null
                ? getString(R.string.feed_comment_to_reply_feed_with_voice, TextTruncator.truncate(((FeedComment) mCommentEt.getTag()).from_user().username(), 8))
                : getString(R.string.feed_comment_to_feed_with_voice, TextTruncator.truncate(mFeedUser.username(), 8)));
        dialog.show(getChildFragmentManager(), "FeedVoiceInputDialog");

        // The reply target is read from the tag when the recording is sent, not when the dialog
        // opened. Progress is shown here and stopped by onCommentSuccess or onCommentFailed.
        dialog.setOnVoiceSendListener(voice_url -> {
            showProgress();
            if (mCommentEt.getTag() != null) {
                FeedComment feedComment = (FeedComment) mCommentEt.getTag();
                presenter.sendVoiceComment(mFeedInfo, feedComment, voice_url, mChannel);
            } else {
                presenter.sendVoiceComment(mFeedInfo, null, voice_url, mChannel);
            }
        });
    }

    /**
     * Called when the text to send is empty; only a hint toast is shown.
     */
    @Override
    public void onDanmuContentEmpty() {
        ToastUtils.show(R.string.danmu_content_hint);
    }

    /**
     * The voice card icon and the super-feed animation go back to idle. The presenter is then
     * asked to play the same URL again.
     */
    @Override
    public void onVoicePlayError(String url) {
        Drawable drawable = mPlayVoice.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
            mPlayVoice.setImageResource(R.drawable.voice_play_red_anim_2);
        }
        mSuperFeedVoice.stopAnim();
        presenter.playVoice(url);
    }

    /**
     * Clears every playing indicator: the voice card icon goes back to its static frame, and the
     * comment and super-feed animations stop.
     */
    @Override
    public void onVoicePlayReset() {
        Drawable drawable = mPlayVoice.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
            mPlayVoice.setImageResource(R.drawable.voice_play_red_anim_2);
        }
        mCommentsAdapter.stopVoiceAnim();
        mSuperFeedVoice.stopAnim();
    }

    /**
     * Lets a comment row stop whatever the presenter is playing.
     */
    @Override
    public void onVoiceStopRequested() {
        presenter.stopVoice();
    }

    /**
     * Raises the keyboard on mCommentEt 200 ms later, on the main thread. The timer is registered
     * with addSubscription, and any error goes to RxUtils.NetErrorProcessor.
     */
    private void showKeyboardDelayed() {
        addSubscription(rx.Observable.timer(200L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aLong -> KeyboardUtils.showSoftInput(mCommentEt), RxUtils.NetErrorProcessor));
    }

    /**
     * Sends the typed text. When a reply target is set, its comment_id and from_uid go along with
     * it; otherwise both are null. The hint is reset right away, but the tag stays until
     * onCommentSuccess clears it, so a failed send still knows its target.
     */
    @OnClick(R.id.mSendTv)
    public void onSendTvClick() {
        if (mCommentEt.getTag() != null) {
            FeedComment feedComment = (FeedComment) mCommentEt.getTag();
            presenter.sendComment(mFeedInfo, mCommentEt.getText().toString(), feedComment.comment_id(), feedComment.from_uid(), mChannel);
        } else {
            presenter.sendComment(mFeedInfo, mCommentEt.getText().toString(), null, null, mChannel);
        }

        KeyboardUtils.hideSoftInput(mCommentEt);
        mInputBarController.hidePanel();

        if (mFeedUser != null) {
            mCommentEt.setHint(getString(R.string.feed_comment_to_feed, TextTruncator.truncate(mFeedUser.username(), 8)));
        }
    }

    /**
     * Merges a new comment into the list. A top-level comment whose id equals entry.comment_id()
     * is treated as the parent; without a break, the last match wins. A found parent is replaced
     * by FeedComment.addFeedComment's merge. Otherwise the entry is appended and the list scrolls
     * to adapter position list.size(), which with the header at 0 is the new last row. For
     * example, 3 comments plus 1 gives size 4, at positions 1 to 4.
     */
    private void addComment(FeedComment entry) {

        int index = -1;
        List<FeedComment> list = mCommentsAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id() == entry.comment_id()) {
                index = i;
            }
        }

        if (index > -1) {
            FeedComment feedComment = list.get(index);
            feedComment = FeedComment.addFeedComment(feedComment, entry);
            list.set(index, feedComment);
        } else {
            list.add(entry);
            // 添加新评论时，延时滑动到底部
            mCommentsRv.postDelayed(() -> {
                mCommentsRv.smoothScrollToPosition(list.size());
            }, 150);
        }

        mCommentsAdapter.notifyDataSetChanged();
        // The counter lives only in the TextView, so it is parsed, increased and written back. For
        // example, "12" becomes 13, which is also posted so other screens can update.
        int commentCount = Integer.parseInt(mCommentCountTv.getText().toString()) + 1;
        mCommentCountTv.setText(String.valueOf(commentCount));
        eventBus.post(new FeedChangedEvent(mFeedId, commentCount));
    }

    /**
     * The order matters: bindFeedInfo sets mFeedInfo before bindUserInfo reads its type.
     * setFeedUser runs last because it may open the gift dialog and reads the author's name for
     * the hint. The send-gift button appears only once data exists.
     */
    @Override
    public void onFeedDetailLoaded(FeedDetailInfo feedDetailInfo) {
        if (feedDetailInfo.feed().received_gifts() != null && !feedDetailInfo.feed().received_gifts().isEmpty()) {
            showGiftList(feedDetailInfo.feed().received_gifts());
        }
        mSendGiftIv.setVisibility(View.VISIBLE);
        bindFeedInfo(feedDetailInfo.feed());
        bindUserInfo(feedDetailInfo.feed().feed_user(), feedDetailInfo.feed());
        bindStarUsers(feedDetailInfo);
        addComments(feedDetailInfo.feed_comments());
        setFeedUser(feedDetailInfo.feed().feed_user());
    }

    /**
     * Fills every part of the header from the loaded post and wires its click handlers. The
     * lambdas capture feedInfo, so they keep working with this bound post even if the field
     * changes later.
     */
    private void bindFeedInfo(FeedInfo feedInfo) {
        mFeedInfo = feedInfo;
        // A decorative frame sets the banner, an animated icon, and a bottom colour from a colour
        // string. Color.parseColor throws IllegalArgumentException on a malformed string. Header
        // text switches to white, since -1 is 0xFFFFFFFF.
        if (feedInfo.feed_frame() != null) {
            mBgTop.setImageURI(Uri.parse(feedInfo.feed_frame().banner()));
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(feedInfo.feed_frame().icon()).setOldController(mBgImage.getController()).setAutoPlayAnimations(true).build();
            mBgImage.setController(controller);
            mBgBottom.setBackgroundColor(Color.parseColor(feedInfo.feed_frame().color()));
            mNameTv.setTextColor(Color.WHITE);
            mTvLiveLable.setTextColor(-1);
            mDistanceTv.setTextColor(-1);
            mDividerView.setBackgroundColor(-1);
            mTimeTv.setTextColor(-1);
        }

        // 广场动态展示距离
        if (feedInfo.feed_user().latest_location() != null && mTarget == 0) {
            if (!AppLike.isMyself(feedInfo.feed_user().uid()) && PreferenceUtils.getBoolean("SETTING_LOCATION", false)
                    && AppLike.selfInfo().latest_location() != null) {
                mDistanceTv.setVisibility(View.VISIBLE);
                mDividerView.setVisibility(View.VISIBLE);
                mDistanceTv.setText(DistanceUtils.formatDistance(AppLike.selfInfo().latest_location().lon(),
                        AppLike.selfInfo().latest_location().lat(),
                        feedInfo.feed_user().latest_location().lon(),
                        feedInfo.feed_user().latest_location().lat()));
            } else {
                mDistanceTv.setVisibility(View.GONE);
                mDividerView.setVisibility(View.GONE);
            }
        } else {
            mDistanceTv.setVisibility(View.GONE);
            mDividerView.setVisibility(View.GONE);
        }

        // Formats the creation time relative to the current moment.
        mTimeTv.setText(BirthdayUtils.formatTime(ZonedDateTime.now(), feedInfo.created_at()));

        // The super-feed badge opens the feed list with 1 and records a "super_feed_sign_click"
        // event from the detail page.
        if (feedInfo.is_super()) {
            mSuperFeedLable.setVisibility(View.VISIBLE);
            mSuperFeedLable.setOnClickListener(view -> {
                startActivity(FeedListActivity.getInstanse(getContext(), 1));
                AppLike.getTrackManager().track("super_feed_sign_click", TrackParams.of("detail"));
            });
        }

        // The voice card needs both a voice URL and song card data; otherwise it is hidden.
        if (!TextUtils.isEmpty(feedInfo.voice_url()) && feedInfo.song_card() != null) {
            mVoiceView.setVisibility(View.VISIBLE);
            // 按动态 id 选择语音卡片背景
            mBg.setImageURI(ResourceUriBuilder.build(
                    ConstellationUtils.getDrawableId(getContext(), "bg_voice_card_item_"
                            + feedInfo.id() / 1000 % 6 % 6),
                    getContext().getPackageName()));

            mVoiceContentTv.setText(feedInfo.song_card().content());
            // A present song name is wrapped in 《》 brackets and followed by a space. For example,
            // name "A" and singer "B" give "《A》 B"; a null name gives just "B".
            String songName = feedInfo.song_card().name() == null ? "" : "《" + feedInfo.song_card().name() + "》 ";
            mAuthorTv.setText(songName + feedInfo.song_card().singer());

            // Whether the play icon currently holds an AnimationDrawable serves as the "playing"
            // state. A tap while playing stops playback. Otherwise the other indicators are
            // stopped first, then the card's voice plays and the animation starts.
            // onVoicePlayReset returns the icon to its static image.
            mBtPlay.setOnClickListener(v -> {
                if (mPlayVoice.getDrawable() instanceof AnimationDrawable) {
                    presenter.stopVoice();
                } else {
                    mCommentsAdapter.stopVoiceAnim();
                    mSuperFeedVoice.stopAnim();
                    presenter.playVoice(feedInfo.voice_url());
                    mPlayVoice.setImageResource(R.drawable.feed_voice_play_anim);
                    ((AnimationDrawable) mPlayVoice.getDrawable()).start();
                }
            });
        } else {
            mVoiceView.setVisibility(View.GONE);
        }

        // The text view stays hidden only when both content fields are empty. Only content_v2 is
        // rendered here: as HTML with newlines turned into <br>, custom tags passed to
        // HtmlTagHandler, and links made tappable.
        if (TextUtils.isEmpty(feedInfo.content()) && TextUtils.isEmpty(feedInfo.content_v2())) {
            mContentTv.setVisibility(View.GONE);
        } else {
            mContentTv.setVisibility(View.VISIBLE);
            // 是否是文本
            if (!TextUtils.isEmpty(feedInfo.content_v2())) {
                // API 24 and above uses the fromHtml overload that takes a mode flag. Older
                // versions use the overload without it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mContentTv.setText(Html.fromHtml(feedInfo.content_v2().replace("\n", "<br>"),
                            Html.FROM_HTML_MODE_COMPACT, null,
                            new HtmlTagHandler(getContext())));
                } else {
                    mContentTv.setText(Html.fromHtml(feedInfo.content_v2().replace("\n", "<br>"), null,
                            new HtmlTagHandler(getContext())));
                }
                mContentTv.setClickable(true);
                mContentTv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        // With no images the grid is hidden. One image is shown with its own scale, and any other
        // count goes to setImages.
        mNineGridView.setVisibility(feedInfo.pic_urls().isEmpty() ? View.GONE : View.VISIBLE);
        if (feedInfo.pic_urls().size() == 1) {
            mNineGridView.setSingleImage(feedInfo.pic_urls(), feedInfo.pic_1_scale());
        } else {
            mNineGridView.setImages(feedInfo.pic_urls());
        }

        // VoicePlaybackGuard.keepPlaying is set before opening the large image view. onPause then
        // leaves the current voice running, and onResume clears the flag.
        mNineGridView.setOnImageClickListener((imageView, list, index) -> {
            VoicePlaybackGuard.keepPlaying();
            startActivity(ViewBigImageActivity.getInstanse(getContext(), null,
                    FeatureData.builder().images(list).position(index).build(), false), TransitionOptions.fromView(imageView));
        });

        // The super-feed voice shows only for super feeds that have a voice URL. A tap toggles it
        // on isPlaying; starting it first resets the voice card icon and the comment animations.
        if (feedInfo.is_super() && !TextUtils.isEmpty(feedInfo.super_voice_url())) {
            mSuperFeedVoice.setVisibility(View.VISIBLE);
            mSuperFeedVoice.setDuration(feedInfo.super_voice_second());
            mSuperFeedVoice.setOnClickListener(v -> {
                if (mSuperFeedVoice.isPlaying()) {
                    mSuperFeedVoice.stopAnim();
                    presenter.stopVoice();
                } else {
                    Drawable drawable = mPlayVoice.getDrawable();
                    if (drawable instanceof AnimationDrawable) {
                        ((AnimationDrawable) drawable).stop();
                        mPlayVoice.setImageResource(R.drawable.voice_play_red_anim_2);
                    }
                    mCommentsAdapter.stopVoiceAnim();
                    mSuperFeedVoice.startAnim();
                    presenter.playVoice(feedInfo.super_voice_url());
                }
            });
        }

        // Tags are rebuilt from scratch, and removeAllViews keeps a second bind from duplicating
        // them. Each tag opens the feed list for its id and records a "topic_feed_click" event.
        // The loop index is copied into index so the lambda can capture it.
        List<TagInfo> tagsInfo = feedInfo.feed_tags();
        if (tagsInfo != null && !tagsInfo.isEmpty()) {
            mFlTags.removeAllViews();
            for (int i = 0; i < tagsInfo.size(); i++) {
                TextView textView = new TextView(getContext());
                textView.setTextColor(0xFF292433);
                textView.setBackgroundResource(R.drawable.im_text_input_bg);
                textView.setPadding(DensityUtils.dp2px(8), DensityUtils.dp2px(4), DensityUtils.dp2px(8), DensityUtils.dp2px(4));
                textView.setTextSize(13);
                textView.setText(getResources().getString(R.string.feed_tag_format, tagsInfo.get(i).tag()));
                int index = i;
                textView.setOnClickListener(v -> {
                    startActivity(FeedListActivity.getInstanse(getContext(), tagsInfo.get(index).id()));
                    AppLike.getTrackManager().track("topic_feed_click", TrackParams.of(tagsInfo.get(index).tag()));
                });
                mFlTags.addView(textView);
            }
        } else {
            mFlTags.setVisibility(View.GONE);
        }

        // The promotion card shows only for "official" or "post" feeds that carry a promotion URL.
        // Inflating the stub creates the card's views, and a tap hands the URL to the deep link
        // router. The subtitle view is hidden when it has no text.
        if ((TextUtils.equals(mFeedInfo.type(), "official") || TextUtils.equals(mFeedInfo.type(), "post")) && !TextUtils.isEmpty(mFeedInfo.promotion_to_url())) {
            View adView = mAdVs.inflate();
            SimpleDraweeView adImageIv = adView.findViewById(R.id.mAdImage);
            TextView adNameTv = adView.findViewById(R.id.mAdNameTv);
            TextView adDescTv = adView.findViewById(R.id.mAdDescTv);

            adImageIv.setImageURI(feedInfo.promotion_logo());
            adNameTv.setText(feedInfo.promotion_main_title());
            adDescTv.setText(feedInfo.promotion_vice_title());

            adView.setOnClickListener(v -> {
                urlRouter.handleDeepLink(getActivity(), feedInfo.promotion_to_url());
            });

            if (TextUtils.isEmpty(feedInfo.promotion_vice_title())) {
                adDescTv.setVisibility(View.GONE);
            }
        }

        // The location row is hidden when the post has no location text.
        if (TextUtils.isEmpty(feedInfo.location())) {
            mLocationRv.setVisibility(View.GONE);
        } else {
            mLocationTv.setText(feedInfo.location());
            mLocationRv.setVisibility(View.VISIBLE);
        }

        // 点赞，一秒内只响应一次点击
        mStarIv.setSelected(feedInfo.stared());
        // The star is toggled optimistically, before the server answers. The change event is
        // posted, the count in the TextView is adjusted (for example, "7" becomes 8 when
        // selecting), and the star-list label is refreshed if it is showing. Only then is the
        // presenter told. Errors go to IgnoreErrorProcessor.
        com.jakewharton.rxbinding.view.RxView.clicks(mStarIv)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    mStarIv.setSelected(!mStarIv.isSelected());
                    eventBus.post(new FeedChangedEvent(feedInfo.uniq_id(), mStarIv.isSelected()));
                    int star_count = Integer.parseInt(mStarCountTv.getText().toString());
                    if (mStarIv.isSelected()) star_count++;
                    else star_count--;
                    mStarCountTv.setText(String.valueOf(star_count));
                    if (mStarListLl.getVisibility() == View.VISIBLE) {
                        mStarListLable.setText(getString(R.string.feed_star_list_lable, star_count));
                    }
                    presenter.starFeed(feedInfo, mStarIv.isSelected(), mChannel);
                }, RxUtils.IgnoreErrorProcessor);
        // 赞数量
        mStarCountTv.setText(String.valueOf(feedInfo.star_count()));
        // 评论数量
        mCommentCountTv.setText(String.valueOf(feedInfo.comment_count()));

        // The gift icon is always shown. Its count appears only when at least one gift has been
        // received.
        mGiftIv.setVisibility(View.VISIBLE);
        if (feedInfo.received_gift_count() > 0) {
            mGiftCountTv.setVisibility(View.VISIBLE);
            mGiftCountTv.setText(String.valueOf(feedInfo.received_gift_count()));
        }

        // Activity border
        if (mTarget == 2 && feedInfo.feed_frame_border() != null) {
            FeedBorderInfo frame = feedInfo.feed_frame_border();
            GradientDrawable drawable = new GradientDrawable();
            drawable.setStroke(DensityUtils.dp2px(3), Color.parseColor(frame.color()));
            ViewCompat.setBackground(mViewBorder, drawable);
            mIvTop.setImageURI(Uri.parse(frame.icon()));
            mViewBorder.setVisibility(View.VISIBLE);
            mIvTop.setVisibility(View.VISIBLE);
        }

        // The name's maximum width is 120dp by default. With a partner user and ring, it shrinks
        // to 90dp for VIP level 9 and up, or 100dp for levels 1 to 8, to leave room for the second
        // avatar and badges.
        int maxWidth = DensityUtils.dp2px(120);
        if (feedInfo.cp_user() != null && feedInfo.ring_info() != null) {
            mPendantAvatar2.setVisibility(View.VISIBLE);
            mCollaborationImage.setVisibility(View.VISIBLE);
            mPendantAvatar2.setPendantURI(feedInfo.cp_user().pendant_decoration_url());
            mIvAvatar2.setImageURI(ImageUrlUtils.thumbnail(feedInfo.cp_user().avatar_url()));
            mIvAvatar2.setOnClickListener(view -> startActivity(ProfileActivity.getInstanse(getContext(), feedInfo.cp_user().uid(), mChannel, "feed")));
            mCollaborationImage.setImageURI(Uri.parse(feedInfo.ring_info().webp_url()));

            if (feedInfo.feed_user().vip_level() >= 9) {
                maxWidth = DensityUtils.dp2px(90);
            } else if (feedInfo.feed_user().vip_level() > 0) {
                maxWidth = DensityUtils.dp2px(100);
            }

            // The partner home badge is shown only when a level icon URL exists. Both it and the
            // ring image open the partner-relationship web page for this feed's uid.
            if (feedInfo.cp_home_decoration() != null && !TextUtils.isEmpty(feedInfo.cp_home_decoration().level_icon_url())) {
                mCpHomeIcon.setVisibility(View.VISIBLE);
                mCpHomeIcon.setImageURI(feedInfo.cp_home_decoration().level_icon_url());
                mCpHomeIcon.setOnClickListener(v ->
                        mCpHomeIcon.getContext().startActivity(DynamicActActivity.newOtherCpIntent(getContext(), WebUrls.cpRelationShowUrl(), feedInfo.uid())));
            }
            mCollaborationImage.setOnClickListener(v -> mCollaborationImage.getContext().startActivity(DynamicActActivity.newOtherCpIntent(getContext(), WebUrls.cpRelationShowUrl(), feedInfo.uid())));
        }

        mNameTv.setMaxWidth(maxWidth);
    }

    /**
     * The row of users who liked the post shows only to the feed's author, and only when the
     * latest-likers list is non-empty. Tapping it asks the host activity to show the full list.
     * The label uses the feed's star count, which the star click handler later keeps in step.
     */
    private void bindStarUsers(FeedDetailInfo feedDetailInfo) {
        List<FeedDetailInfo.StarUser> starUsers = feedDetailInfo.feed_star_latest_user_list();
        if (starUsers != null && !starUsers.isEmpty() && AppLike.isMyself(feedDetailInfo.feed().uid())) {
            mStarListLl.setVisibility(View.VISIBLE);
            mStarListLl.setOnClickListener(v -> {
                mFeedListController.showStarUsersList();
            });
            mStarAvatarRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            StarListAdapter starListAdapter = new StarListAdapter(R.layout.item_feed_star_user, starUsers);
            starListAdapter.bindToRecyclerView(mStarAvatarRv);
            mStarListLable.setText(getString(R.string.feed_star_list_lable, feedDetailInfo.feed().star_count()));
        }
    }

    /**
     * Binds the author row, with two avatar modes. An author who is live (room_live_id above 0)
     * gets a pink ring, an animated live label and a tap into the live room. That tap is refused
     * while the user holds a voice seat, and its channel comes from mTarget. Any other author
     * shows a pendant, and a tap opens the profile only for "normal", "voice" or "post" feeds.
     */
    private void bindUserInfo(FeedBusinessUser feedUser, FeedInfo feedInfo) {

        if (feedUser.room_live_id() > 0) {
            RoundingParams params = RoundingParams.asCircle();
            params.setBorderWidth((float) DensityUtils.dp2px(2));
            params.setBorderColor(0xFFFF1A6E);
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setRoundingParams(params)
                    .build();
            mAvatar.setHierarchy(hierarchy);

            // Builds a Fresco "res" URI whose path is the drawable's resource id, so the animated
            // label loads from app resources.
            Uri uri = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.ic_live_lable))
                    .build();
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build();
            mLiveLable.setController(draweeController);

            mPendantView.setOnClickListener(v -> {
                final String channel;
                // Maps mTarget to a channel: 2 gives "super_feed", 0 gives "feed_square", and
                // anything else gives "feed_following".
                if(mTarget == 2) {
                    channel = "super_feed";
                } else if(mTarget == 0) {
                    channel = "feed_square";
                } else {
                    channel = "feed_following";
                }
                if (VoiceChatFragment.getVoiceSeat() != null) {
                    ToastUtils.show(R.string.live_voice_room_tips);
                } else {
                    startActivity(LiveViewerActivity.newInstance(getContext(), feedUser.room_live_id(), channel));
                }
                AppLike.getTrackManager().track("avatar_live",
                        TrackParams.of(feedUser.room_live_id(), "feed_detail", feedUser.uid()));
            });

            mTvLiveLable.setVisibility(View.VISIBLE);
            mLlLocation.setVisibility(View.GONE);

        // 动态详情页面上装扮展示
        } else {
            // The small pendant image is preferred when present; otherwise the full-size pendant
            // URL is used.
            if (!TextUtils.isEmpty(feedUser.pendant_decoration_small_url())) {
                mPendantView.setPendantURI(feedUser.pendant_decoration_small_url());
            } else {
                mPendantView.setPendantURI(feedUser.pendant_decoration_url());
            }
            mPendantView.setOnClickListener(v -> {
                if (TextUtils.equals(mFeedInfo.type(), "normal") || TextUtils.equals(mFeedInfo.type(), "voice") || TextUtils.equals(mFeedInfo.type(), "post")) {
                    startActivity(ProfileActivity.getInstanse(getContext(), feedUser.uid(), null));
                }
            });
        }

        // Requests a thumbnail sized to the 35dp avatar.
        mAvatar.setImageURI(ImageUrlUtils.thumbnail(feedUser.avatar_url(), DensityUtils.dp2px(35)));

        // Each achievement marked in use sets the badge, and if several are marked, the last one
        // wins. The width is 14dp divided by icon_scale. For example, 42px at 3x density with
        // scale 0.5 gives 84px.
        List<AchievementInfo> achievements = feedUser.achievements();
        if (achievements != null && !achievements.isEmpty()) {
            for (AchievementInfo info : achievements) {
                if (info.using()) {
                    int size = (int) (DensityUtils.dp2px(14) / info.icon_scale());
                    mAchievementTv.getLayoutParams().width = size;
                    mAchievementTv.setImageURI(Uri.parse(info.icon_url()));
                    mAchievementTv.setVisibility(View.VISIBLE);
                }
            }
        }

        mNameTv.setText(feedUser.username());

        // Official feeds show the admin label, a fixed dark name colour, and no gender or VIP
        // icon. For other feeds, the label depends on the user's own official flag.
        if (TextUtils.equals(mFeedInfo.type(), "official")) {
            mNameTv.setTextColor(0xFF3D3947);
            mAdminAccountLable.setVisibility(View.VISIBLE);
            mGenderIv.setVisibility(View.GONE);
            mVipIv.setVisibility(View.GONE);
        } else {
            mAdminAccountLable.setVisibility(View.GONE);
            if (feedUser.is_official()) {
                mAdminAccountLable.setVisibility(View.VISIBLE);
            }
            mGenderIv.setVisibility(View.VISIBLE);

            // Gender 1 shows the male icon; any other value shows the female icon.
            int drawableId = feedUser.gender() == 1 ? R.drawable.ic_group_male : R.drawable.ic_group_female;
            mGenderIv.setImageResource(drawableId);

            // 霓虹状态
            if (feedUser.username_gold()) {
                NameEffectUtils.apply(mNameTv, VipUtils.goldNameEffect());
            } else if (feedUser.username_effect() != null) {
                NameEffectUtils.apply(mNameTv, feedUser.username_effect());
            } else if (feedUser.vip_level() > 0) {
                mNameTv.setTextColor(VipUtils.vipNameColor());
            }

            VipUtils.applyCoolName(mShimmer, feedUser.username_cool());


            // VIP levels 9 and up get a wider 48dp badge; levels 1 to 8 use 34dp.
            if (feedUser.vip_level() > 0) {
                mVipIv.setVisibility(View.VISIBLE);
                mVipIv.setImageResource(VipUtils.vipLevelIcon(feedUser.vip_level()));
                if (feedUser.vip_level() >= 9) {
                    mVipIv.getLayoutParams().width = DensityUtils.dp2px(48);
                } else {
                    mVipIv.getLayoutParams().width = DensityUtils.dp2px(34);
                }
            } else {
                mVipIv.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Appends the loaded comments. If a target comment id was given, the list scrolls to each
     * matching top-level comment at i + 1, to skip the header row.
     */
    private void addComments(List<FeedComment> feedComments) {
        mCommentsAdapter.addData(feedComments);
        if (mCommentId != 0) {
            for (int i = 0; i < feedComments.size(); i++) {
                if (mCommentId == feedComments.get(i).id()) {
                    mCommentsRv.smoothScrollToPosition(i + 1);
                }
            }
        }
    }

    /**
     * The event carries only the feed id, and the screen closes right after it is posted.
     */
    @Override
    public void onDeleteFeedSuccess() {
        eventBus.post(new FeedChangedEvent(mFeedId));
        getActivity().finish();
    }

    /**
     * Looks for the deleted id among the top-level comments and also inside each comment's
     * sub_comments. A reply found there is removed from its parent, and the parent row is
     * refreshed. A top-level match is removed with its row. Adapter positions add 1 for the
     * header.
     */
    @Override
    public void onCommentDeleted(FeedComment entry) {
        List<FeedComment> list = mCommentsAdapter.getData();
        int parentIndex = -1;
        int childIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id() == entry.id()) {
                parentIndex = i;
            } else if (list.get(i).sub_comments() != null && !list.get(i).sub_comments().isEmpty()) {
                // if child deleted
                for (int j = 0; j < list.get(i).sub_comments().size(); j++) {
                    if (((FeedComment) list.get(i).sub_comments().get(j)).id() == entry.id()) {
                        parentIndex = i;
                        childIndex = j;
                    }
                }
            }
        }

        if (parentIndex > -1 && childIndex > -1) {
            list.get(parentIndex).sub_comments().remove(childIndex);
            mCommentsAdapter.notifyItemChanged(parentIndex + 1);
        } else if (parentIndex > -1) {
            list.remove(parentIndex);
            mCommentsAdapter.notifyItemRemoved(parentIndex + 1);
        }

        // The counter drops by the deleted comment plus its replies. For example, 10 shown, minus
        // a comment with 3 replies, gives 6; that value is also posted as an event.
        int subCount = entry.sub_comments() == null ? 0 : entry.sub_comments().size();
        int commentCount = Integer.parseInt(mCommentCountTv.getText().toString()) - subCount - 1;
        mCommentCountTv.setText(String.valueOf(commentCount));
        eventBus.post(new FeedChangedEvent(mFeedId, commentCount));
    }

    /**
     * A missing feed shows a notice and closes the screen.
     */
    @Override
    public void onFeedNotFound() {
        ToastUtils.show(R.string.feed_null_notice);
        getActivity().finish();
    }

    /**
     * Opens the gift dialog for the feed author. It does nothing before the author loads, and it
     * shows a toast instead when the feed is the user's own.
     */
    @OnClick(R.id.mSendGiftIv)
    public void onSendGiftClick() {

        if (mFeedUser == null) return;

        if (!AppLike.isMyself(mFeedUser.uid())) {
            FeedGiftDialog.newInstance(mFeedUser).show(getChildFragmentManager(), "FeedGiftDialog");
        } else {
            ToastUtils.show(R.string.feed_gift_can_not_send_to_myself);
        }
    }

    /**
     * The chosen gift is sent to the feed author for this feed. The outcome comes back through
     * onGiftCommentSent, or through one of the tip dialogs below.
     */
    @Override
    public void onGiftSelected(Gift gift) {
        presenter.sendGift(mFeedInfo, mFeedUser.uid(), gift, mFeedId);
    }

    /**
     * After a gift goes through, the gift strip is reloaded and the gift's comment is merged into
     * the list. A type 3 change event is posted, and the gift counter is bumped. For example, "2"
     * becomes 3, and the counter is made visible if it was hidden.
     */
    @Override
    public void onGiftCommentSent(FeedComment entry) {
        presenter.loadFeedGifts(mFeedId);
        addComment(entry);

        ToastUtils.showSuccess(R.string.feed_gift_comment_success);

        FeedChangedEvent event = new FeedChangedEvent(mFeedId);
        event.setType(3);
        eventBus.post(event);

        int giftCount = Integer.parseInt(mGiftCountTv.getText().toString()) + 1;
        mGiftCountTv.setText(String.valueOf(giftCount));
        mGiftCountTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVipRequiredDialog(int level) {

        // Tells the user which VIP level the gift needs. The positive button records a
        // "vip_page_view" event and opens the VIP web page.
        TipsFragment.Builder builder = new CustomDialog.Builder(getContext())
                .setContent("VIP" + level + "以上可赠送该礼物")
                .setPositiveText(R.string.vip_page_view)
                .setNegativeText(R.string.text_i_know)
                .setPositiveListener(v -> {
                    AppLike.getTrackManager().track("vip_page_view", TrackParams.of(10));
                    startActivity(DynamicActActivity.newDecorationIntent(getContext(), WebUrls.vipPageUrl()));
                });

        builder.show(getChildFragmentManager());
    }

    /**
     * Offers to open the gold top-up web page when the balance is too low for the gift.
     */
    @Override
    public void showGoldNotEnoughTips() {
        new TipsFragment.Builder(getContext())
                .setTitle(R.string.im_tips_gold_not_enough)
                .setNegativeText(R.string.text_cancel)
                .setPositiveText(R.string.text_charge_gold)
                .setPositiveListener(v -> startActivity(DynamicActActivity.newDecorationIntent(getContext(), WebUrls.chargeUrl())))
                .show(getChildFragmentManager());
    }

    /**
     * Shows the gift strip and its divider, replacing any earlier list.
     */
    @Override
    public void showGiftList(List<FeedGift> gifts) {
        mRvGift.setVisibility(View.VISIBLE);
        mGiftAdapter.replaceData(gifts);
        mGiftDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Records the author and resets the input to a plain feed comment: clears the reply tag, sets
     * the hint and tells the input bar. A pending gift request opens the dialog once, and never on
     * the user's own feed.
     */
    private void setFeedUser(FeedBusinessUser feedUser) {
        mFeedUser = feedUser;
        if (mNeedShowGift && !AppLike.isMyself(mFeedUser.uid())) {
            mNeedShowGift = false;
            onSendGiftClick();
        }
        mCommentAvatar.setImageURI(AppLike.selfAvatar());
        mCommentEt.setHint(getString(R.string.feed_comment_to_feed, TextTruncator.truncate(feedUser.username(), 8)));
        mCommentEt.setTag(null);
        mInputBarController.setCommentToFeed(true);
    }

    /**
     * The host activity must implement FeedListController; any other host fails at once with
     * IllegalStateException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FeedListController) {
            mFeedListController = (FeedListController) activity;
        } else {
            throw new IllegalStateException("Parent activity must implement FeedListController.");
        }
    }

    /**
     * Clears the keep-playing flag each time the screen returns, so it lasts for one trip away at
     * most.
     */
    @Override
    public void onResume() {
        super.onResume();
        VoicePlaybackGuard.reset();
    }

    /**
     * Stops playback when leaving the screen, unless keepPlaying was set, as it is before opening
     * the large image viewer.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!VoicePlaybackGuard.isKeepPlaying()) {
            presenter.stopVoice();
        }
    }
}
