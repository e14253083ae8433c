/*
 * Runs the screen where a user sets up a live room: pick a mode tab (party, game or chat), edit or
 * randomize a title, choose a cover or party theme, optionally lock the room with a four-digit
 * code, then start. Lifecycle code wires the parts together: onCreate reads the star flag, which
 * decides the layout and whether saved state comes from the star or the regular preference keys.
 * onViewCreated restores that state and, for regular rooms, loads title templates and party themes
 * from the network. Start requests go to the host activity through LiveStartCallback, either at
 * once or, for party rooms whose config is still being prepared, as a deferred request. A
 * scrolling bullet display cycles template titles while the mode is not party.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.anbetter.danmuku.DanMuView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dalvebex.common.utils.prefs.AppPrefs;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.common.LiveTitleConfig;
import com.dalvebex.model.game_live.LivePartyThemeInfo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.helper.MatisseImageEngine;
import com.dalvebex.tongzhuogame.helper.DialogUtils;
import com.dalvebex.tongzhuogame.helper.MatisseImageFilter;
import com.dalvebex.tongzhuogame.helper.live.LiveConfigHelper;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActActivity;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.LivePartyThemeAcitivty;
import com.dalvebex.tongzhuogame.utils.widget.WebUrls;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.schedulers.Schedulers;

public class ScreenLiveCreateFragment extends BaseTZFragment {

    /**
     * Both request codes are handled the same way in onActivityResult; the cover picker in
     * onIconClick launches with this one.
     */
    private static final int REQUEST_CODE_PICK_COVER = 1001;
    private static final int REQUEST_CODE_PICK_COVER_ALT = 1002;

    /**
     * Mode values are persisted in preferences under the last-mode keys and read back on the next
     * visit, so changing them would misread saved choices.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_GAME = 1;
    private static final int MODE_CHAT = 2;
    private static final int MODE_PARTY = 3;

    @Inject
    ScreenLiveApi screenLiveApi;

    @Inject
    CommonApi commonApi;

    @Inject
    Gson gson;

    @Inject
    EventBus eventBus;

    /**
     * Set in onAttach by casting the host activity; every start request goes through it.
     */
    LiveStartCallback callback;

    private String lastTitle;
    private String coverPath;
    /**
     * Remote icon reused from the last regular or star room; starting a non-party room needs
     * either this or coverPath to be non-empty.
     */
    private String iconUrl;

    @BindView(R.id.mTipsTv)
    TextView mTipsTv;

    @BindView(R.id.mFLPassword)
    View mFLPassword;

    @BindView(R.id.mEtPassword)
    TextView mEtPassword;

    @BindView(R.id.mCheckedIv)
    CheckBox mCheckBox;

    @BindView(R.id.mDanMuView)
    DanMuView mDanMuView;

    @BindView(R.id.mEditText)
    EditText mEditText;

    @BindView(R.id.mVoiceIcon)
    ImageView mVoiceIcon;

    @BindView(R.id.mVoiceName)
    TextView mVoiceName;

    @BindView(R.id.mVoiceContentTv)
    View mVoiceContentTv;

    @BindView(R.id.mGameIcon)
    ImageView mGameIcon;

    @BindView(R.id.mGameName)
    TextView mGameName;

    @BindView(R.id.mGameViewContainer)
    View mGameViewContainer;

    @BindView(R.id.mChatIcon)
    ImageView mChatIcon;

    @BindView(R.id.mChatName)
    TextView mChatName;

    @BindView(R.id.mVipTips)
    TextView mVipTips;

    @BindView(R.id.mCenterIcon)
    SimpleDraweeView mThemeIcon;

    @BindView(R.id.mName)
    TextView mThemeName;

    @BindView(R.id.mInformLayout)
    View mInformLayout;

    @BindView(R.id.mIconIv)
    View mIconIv;

    @BindView(R.id.mIcon)
    SimpleDraweeView mIcon;

    @BindView(R.id.mAddBtn)
    View mAddBtn;

    @BindView(R.id.mRandom)
    View mRandomView;

    @BindView(R.id.mNewIv)
    View mNewIv;

    /**
     * Fallback titles, used whenever the matching template list from the server is null or empty.
     */
    @BindArray(R.array.screen_live_start_title)
    String[] mTitles;

    @BindView(R.id.mChatContainer)
    View mPartyContainer;

    /**
     * Both template lists stay null until the title config request succeeds.
     */
    private List<String> chatTemplates;
    private List<String> partyTemplates;
    /**
     * Shared cursor into whichever title list is active, so switching lists keeps the old value
     * and onRandomTitleClick wraps it with a modulo.
     */
    private int titleIndex;
    private boolean isStarLive;
    private Random random = new Random();
    /**
     * Read by the bullet stream on every tick, so a tab change also switches which template list
     * is shown.
     */
    int liveMode = MODE_CHAT;
    String themeId;
    String themeType;
    /**
     * 1 means a party start goes straight to the callback; loadPartyRoomConfig sets it to 0 once
     * it begins preparing the party room, after which a party start is only recorded as pending.
     */
    int partyConfigFlag = 1;
    private String password;

    @Override
    protected void injectDependencies() {
        getComponent(ScreenLiveComponent.class).inject(this);
    }

    @Override
    protected int getLayoutId() {
        // isStarLive must already be set here, which onCreate does from the arguments before the
        // view is inflated.
        return isStarLive ? R.layout.star_live_create_fragment : R.layout.screen_live_create_fragment;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);

        mEditText.clearFocus();

        if (!isStarLive) {
            // The tab itself is selected later, in applyTitleConfig, once the title config
            // arrives; until then only the field is restored.
            liveMode = PreferenceUtils.getInt("live_last_mode", MODE_PARTY);

            // Picks a random starting title, which also seeds titleIndex for later taps on the
            // random button.
            titleIndex = random.nextInt(mTitles.length);
            mEditText.setText(mTitles[titleIndex]);

            loadLiveConfigs();
            addSubscription(AppLike.getVipManager().observeVipInfo()
                    .subscribe(vipInfoResp -> {
                        if (vipInfoResp != null && vipInfoResp.is_vip()) {
                            mVipTips.setText(R.string.start_live_vip_tips);
                        }
                    }));
        } else {
            // Star rooms skip the network config and select their tab immediately from the
            // star-specific saved mode.
            liveMode = PreferenceUtils.getInt("star_live_last_mode", MODE_CHAT);
            if (liveMode == MODE_PARTY) {
                onPartyClicked();
            } else {
                onChatClicked();
            }

            iconUrl = PreferenceUtils.getString("star_live_last_icon", "");
            if (!TextUtils.isEmpty(iconUrl)) {
                mIcon.setImageURI(iconUrl);
            }

            mEditText.setText(PreferenceUtils.getString("star_live_last_title", ""));
        }
        // Checking the box reveals the room code; unchecking only hides it, so the same code
        // reappears if the box is checked again.
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mEtPassword.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(password)) {
                    // nextInt(8999) returns 0 to 8998, so adding 1000 gives 1000 to 9998, always
                    // four digits; it is generated once and then kept for the fragment's lifetime.
                    password = String.valueOf(new SecureRandom().nextInt(8999) + 1000);
                    mEtPassword.setText("口令: " + password);
                }

            } else {
                mEtPassword.setVisibility(View.INVISIBLE);
            }
        });
    }

    @OnClick(R.id.mInfo)
    public void onInfoClick() {
        // Intentionally does nothing.
    }

    @OnClick(R.id.mCancel)
    public void onCancelClick() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @OnClick(R.id.mParty)
    public void onPartyClicked() {
        // Party mode hides the cover picker and the bullet display and shows the theme add button,
        // and lifts the random button to a 45dp top margin.
        mFLPassword.setVisibility(View.VISIBLE);
        selectTab(mVoiceName, mVoiceIcon, mVoiceContentTv);
        deselectTab(mGameName, mGameIcon, mGameViewContainer);
        deselectTab(mChatName, mChatIcon, mPartyContainer);
        liveMode = MODE_PARTY;
        mIconIv.setVisibility(View.GONE);
        mAddBtn.setVisibility(View.VISIBLE);
        mDanMuView.setVisibility(View.INVISIBLE);
        mTipsTv.setText("");
        ((RelativeLayout.LayoutParams) mRandomView.getLayoutParams()).setMargins(0, DensityUtils.dp2px(45), 0, 0);
    }

    @OnClick(R.id.mGame)
    public void onGameClicked() {
        mFLPassword.setVisibility(View.VISIBLE);
        selectTab(mGameName, mGameIcon, mGameViewContainer);
        deselectTab(mVoiceName, mVoiceIcon, mVoiceContentTv);
        deselectTab(mChatName, mChatIcon, mPartyContainer);
        // Game mode hides the room-code row, so doStartLive will pass a null password for game
        // rooms.
        mFLPassword.setVisibility(View.INVISIBLE);
        // The layout only needs restoring when leaving party mode, since only onPartyClicked
        // changes these views; liveMode is updated after this check so it still holds the previous
        // mode.
        if (liveMode == MODE_PARTY) {
            mIconIv.setVisibility(View.VISIBLE);
            mAddBtn.setVisibility(View.INVISIBLE);
            mDanMuView.setVisibility(View.VISIBLE);
            mTipsTv.setText(R.string.screen_live_select_game);
            ((RelativeLayout.LayoutParams) mRandomView.getLayoutParams()).setMargins(0, DensityUtils.dp2px(60), 0, 0);
        }
        liveMode = MODE_GAME;
    }

    @OnClick(R.id.mChat)
    public void onChatClicked() {
        mFLPassword.setVisibility(View.VISIBLE);
        selectTab(mChatName, mChatIcon, mPartyContainer);
        deselectTab(mVoiceName, mVoiceIcon, mVoiceContentTv);
        deselectTab(mGameName, mGameIcon, mGameViewContainer);
        // Same restore as in the game tab: undo the party-mode layout before recording the new
        // mode.
        if (liveMode == MODE_PARTY) {
            mIconIv.setVisibility(View.VISIBLE);
            mAddBtn.setVisibility(View.INVISIBLE);
            mDanMuView.setVisibility(View.VISIBLE);
            mTipsTv.setText(R.string.screen_live_select_game);
            ((RelativeLayout.LayoutParams) mRandomView.getLayoutParams()).setMargins(0, DensityUtils.dp2px(60), 0, 0);
        }
        liveMode = MODE_CHAT;
        // Calling this more than once is harmless because startDanMu returns early once the stream
        // is running.
        startDanMu();
    }

    @OnClick(R.id.mRandom)
    public void onRandomTitleClick() {

        String title;

        // Steps one entry forward in the list for the current mode, wrapping around; e.g. with 3
        // party templates and titleIndex 4 inherited from the fallback list, (4 + 1) % 3 gives 2.
        if (liveMode == MODE_PARTY) {
            if (partyTemplates == null || partyTemplates.size() == 0) {
                titleIndex = (titleIndex + 1) % mTitles.length;
                title = mTitles[titleIndex];
            } else {
                titleIndex = (titleIndex + 1) % partyTemplates.size();
                title = partyTemplates.get(titleIndex);
            }
        } else {
            if (chatTemplates == null || chatTemplates.size() == 0) {
                titleIndex = (titleIndex + 1) % mTitles.length;
                title = mTitles[titleIndex];
            } else {
                titleIndex = (titleIndex + 1) % chatTemplates.size();
                title = chatTemplates.get(titleIndex);
            }
        }

        mEditText.setText(title);
        // Puts the cursor at the end of the new title so further typing appends.
        mEditText.setSelection(mEditText.getText().length());
    }

    @OnClick(R.id.mStart)
    public void onStartClick() {
        // Titles are trimmed, so an all-space title counts as empty.
        String title = mEditText.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(R.string.screen_live_title_tips);
            return;
        }

        // Non-party rooms need a cover (a saved icon or a newly picked file); party rooms need a
        // theme selected through onThemeSelected instead.
        if (liveMode != MODE_PARTY) {
            if (TextUtils.isEmpty(iconUrl) && TextUtils.isEmpty(coverPath)) {
                ToastUtils.show(R.string.live_cover_title);
                return;
            }
        } else if (TextUtils.isEmpty(themeId)) {
            ToastUtils.show(R.string.live_theme_tips);
            return;
        }

        doStartLive(title);
    }

    private void doStartLive(String title) {
        // Mode and title are saved before starting so the next visit restores them, under star or
        // regular keys to keep the two flows apart.
        if (isStarLive) {
            PreferenceUtils.putInt("star_live_last_mode", liveMode);
            PreferenceUtils.putString("star_live_last_title", title);
        } else {
            PreferenceUtils.putInt("live_last_mode", liveMode);
            PreferenceUtils.putString("live_last_title", title);
        }
        // A code is sent only when the code row is shown and the box is checked; in game mode the
        // row is invisible, so the result is null even if the box was checked earlier.
        String roomPassword = mFLPassword.getVisibility() == View.VISIBLE ?
                (mCheckBox.isChecked() ? password : null)
                : null;
        // A newly picked cover file wins over every other path: the callback uploads it and
        // receives the mode, so party rooms with a picked cover also take this branch.
        if (coverPath != null) {
            callback.uploadBg(title, liveMode, coverPath, isStarLive, roomPassword);
        } else {

            if (iconUrl == null) {
                PreferenceUtils.putString("live_last_icon", "");
            }

            // Party starts release the bullet display first, then either start now or, while the
            // party room is still being prepared, record the request and its code in startPending
            // and pendingPassword.
            if (liveMode == MODE_PARTY) {
                mDanMuView.release();
                if (partyConfigFlag == 1) {
                    callback.startPartyLive(title, liveMode, themeId, themeType, roomPassword);
                } else {
                    startPending = true;
                    pendingPassword = roomPassword;
                }
            } else {
                callback.startLive(title, liveMode, iconUrl, roomPassword);
            }
        }
    }

    @Override
    @NonNull
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeSelected(LivePartyThemeInfo livePartyThemeInfo) {
        mInformLayout.setVisibility(View.VISIBLE);
        mThemeIcon.setImageURI(livePartyThemeInfo.background_url());
        themeId = livePartyThemeInfo.id();
        themeType = livePartyThemeInfo.theme_type();
        mThemeName.setText(livePartyThemeInfo.name());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement LiveStartCallback.
        callback = (LiveStartCallback) activity;
    }

    @OnClick(R.id.mCancelThemeBtn)
    public void onCancelThemeClick() {
        // Clearing the id makes onStartClick reject party starts again until another theme is
        // chosen.
        themeId = null;
        themeType = null;
        mInformLayout.setVisibility(View.INVISIBLE);
    }

    boolean startPending;

    @OnClick(R.id.mAddBtn)
    public void onAddThemeClick() {
        // Hides the new-themes badge once the user opens the theme list.
        mNewIv.setVisibility(View.INVISIBLE);
        startActivity(LivePartyThemeAcitivty.newIntent());
    }

    private void loadLiveConfigs() {

        // Title config errors are ignored, leaving the fallback titles and the mode restored in
        // onViewCreated, with no tab selection or bullet display started by applyTitleConfig.
        addSubscription(commonApi.getLiveTitleConfig()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(config -> {
                    applyTitleConfig(config);
                    mEditText.setSelection(mEditText.getText().length());
                }, RxUtils.IgnoreErrorProcessor));

        loadPartyThemes();
    }

    private void loadPartyThemes() {
        // Holds a JSON list of themes seen before; an empty value means no themes are stored, so
        // party config is loaded and the badge shown at once.
        String themeList = AppPrefs.getString("PARTY_THEME_LIST", "");
        if (TextUtils.isEmpty(themeList)) {
            loadPartyRoomConfig();
            mNewIv.setVisibility(View.VISIBLE);
        } else {
            addSubscription(screenLiveApi.getThemeList()
                    .map(list -> {
                        // Keeps a copy of the full server list, since removeAll below edits the
                        // list in place.
                        ArrayList<LivePartyThemeInfo> cached = new ArrayList<>(list);
                        // Removes every server theme that matches a stored one using
                        // LivePartyThemeInfo equality; anything left is a theme not yet stored.
                        list.removeAll(gson.fromJson(themeList, new TypeToken<List<LivePartyThemeInfo>>() {
                        }.getType()));
                        return new Pair<>(list.size() > 0, cached);
                    })
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(p -> {
                        // New themes trigger a party config reload and show the badge; with none
                        // new nothing changes.
                        if (p.first) {
                            loadPartyRoomConfig();
                            mNewIv.setVisibility(View.VISIBLE);
                        }
                    }, RxUtils.NetErrorProcessor));
        }
    }

    /** The password chosen when a party start was deferred until its config is ready. */
    String pendingPassword;

    private void loadPartyRoomConfig() {
        addSubscription(commonApi.getLiveConfig()
                .compose(RxUtils.rxSchedulerHelper())
                .filter(data -> LiveConfigHelper.getInstance().saveLiveConfig(getContext(), data))
                .subscribe(data -> {
                    // From here on, party starts in doStartLive are deferred instead of sent to
                    // the callback directly.
                    partyConfigFlag = 0;
                    // The callback object is given this fragment, so room preparation can reach
                    // the pending start fields.
                    PartyLiveStartCallback partyLiveStartCallback = new PartyLiveStartCallback(this);
                    LiveConfigHelper.getInstance().preparePartyRoom(getContext(), data.party_room_config(), partyLiveStartCallback);
                }, RxUtils.NetErrorProcessor));
    }

    private void applyTitleConfig(LiveTitleConfig liveTitleConfig) {
        chatTemplates = liveTitleConfig.template();
        partyTemplates = liveTitleConfig.party_template();

        // Used only to decide whether the VIP tip is shown below; the falling back string keeps it
        // non-empty when nothing is saved.
        lastTitle = PreferenceUtils.getString("live_last_title", getString(R.string.live_mode_chat));

        // Read again from preferences rather than taken from liveMode; MODE_NONE and MODE_GAME
        // both open the game tab, and any other non-party value opens chat.
        int savedMode = PreferenceUtils.getInt("live_last_mode", MODE_PARTY);
        // Party mode hides the bullet display, so its stream is only started for the other modes.
        if (savedMode != MODE_PARTY) {
            startDanMu();
        }

        if (savedMode == MODE_GAME || savedMode == MODE_NONE) {
            onGameClicked();
        } else if (savedMode == MODE_PARTY) {
            onPartyClicked();
        } else {
            onChatClicked();
        }

        if (!TextUtils.isEmpty(lastTitle)) {

            if (AppLike.isVip()) {
                mVipTips.setText(R.string.start_live_vip_tips);
            } else {
                // Non-VIP users get a link: the span covers the first five characters of the
                // string, tints them, and tapping them logs a view event and opens the VIP page.
                SpannableStringBuilder spannable = new SpannableStringBuilder(getString(R.string.start_live_become_vip));
                spannable.setSpan(new ClickableSpan() {
                                      @Override
                                      public void onClick(View widget) {
                                          AppLike.getTrackManager().track("vip_page_view", TrackParams.of(12));
                                          startActivity(DynamicActActivity.newDecorationIntent(getContext(), WebUrls.vipPageUrl()));
                                      }

                                      @Override
                                      public void updateDrawState(TextPaint ds) {
                                          super.updateDrawState(ds);
                                          ds.setColor(Color.parseColor("#9A4CFF"));
                                      }
                                  },
                        0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without LinkMovementMethod the clickable span would not receive taps.
                mVipTips.setMovementMethod(LinkMovementMethod.getInstance());
                mVipTips.setText(spannable);
            }
        }

        // Restores the last regular-room icon; an empty value leaves the cover placeholder as it
        // is.
        iconUrl = PreferenceUtils.getString("live_last_icon", "");
        if (!TextUtils.isEmpty(iconUrl)) {
            mIcon.setImageURI(iconUrl);
        }
    }

    private void startDanMu() {
        // danMuStarted prevents a second stream from being subscribed when several tab handlers
        // call this; star rooms never show bullets.
        if (!danMuStarted && mDanMuView != null && !isStarLive) {
            danMuStarted = true;

            mDanMuView.prepare(new com.anbetter.danmuku.control.speed.SpeedController() {
                @Override
                public float getSpeed() {
                    return 3;
                }

                @Override
                public void setWidthPixels(int number) {
                }
            });

            mDanMuView.setChannelHeight(55);

            // Emits 0, 1, 2 and so on every 500 ms; each count picks a title round robin, e.g.
            // count 7 with 3 templates shows index 7 % 3 = 1.
            addSubscription(rx.Observable.interval(500L, TimeUnit.MILLISECONDS)
                    .onBackpressureDrop()
                    .take(Integer.MAX_VALUE)
                    .map(count -> {
                        List<String> titles = chatTemplates;
                        // The list is chosen per tick, so a mode change takes effect on the next
                        // emission without restarting the stream.
                        if (liveMode == MODE_PARTY) {
                            titles = partyTemplates;
                        }
                        if (titles != null && titles.size() > 0) {
                            return titles.get(count.intValue() % titles.size());
                        } else {
                            return mTitles[count.intValue() % mTitles.length];
                        }
                    })
                    .subscribeOn(Schedulers.computation())
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(title -> {
                        // The view can be nulled by onViewDestroyed while emissions are still
                        // arriving, so each item checks it first.
                        if (mDanMuView != null) {
                            mDanMuView.add(buildDanMuConfig(title));
                        }
                    }, e -> {
                        RxUtils.IgnoreErrorProcessor.call(e);
                        // Clearing the flag after an error lets a later tab change start a new
                        // stream.
                        danMuStarted = false;
                    }));
        }
    }

    private boolean danMuStarted;

    /**
     * Each bullet is a 14sp half-transparent white title on a rounded faint-white pill with 10dp
     * side and 5dp vertical padding.
     */
    private com.anbetter.danmuku.model.DanMuModel buildDanMuConfig(final String title) {
        com.anbetter.danmuku.model.DanMuModel conf = new com.anbetter.danmuku.model.DanMuModel();
        conf.setDisplayType(1);
        conf.setPriority(50);

        conf.textSize = com.anbetter.danmuku.model.utils.DimensionUtil.spToPx(getContext(), 14);
        conf.textColor = getResources().getColor(R.color.white_transparent_50);
        conf.text = title;
        conf.marginLeft = DensityUtils.dp2px(10);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dp2px(20));
        drawable.setColor(getResources().getColor(R.color.white_transparent_5));
        conf.textBackground = drawable;

        conf.textBackgroundMarginLeft = DensityUtils.dp2px(10);
        conf.textBackgroundPaddingLeft = com.anbetter.danmuku.model.utils.DimensionUtil.dpToPx(getContext(), 10);
        conf.textBackgroundPaddingTop = com.anbetter.danmuku.model.utils.DimensionUtil.dpToPx(getContext(), 5);
        conf.textBackgroundPaddingBottom = com.anbetter.danmuku.model.utils.DimensionUtil.dpToPx(getContext(), 5);
        conf.textBackgroundPaddingRight = com.anbetter.danmuku.model.utils.DimensionUtil.dpToPx(getContext(), 10);

        conf.enableTouch(true);
        // Tapping a bullet copies its title into the title field, cursor at the end.
        conf.setOnTouchCallBackListener(view -> {
            mEditText.setText(title);
            mEditText.setSelection(mEditText.getText().length());
        });
        return conf;
    }

    @Override
    protected void onViewDestroyed() {
        // Releasing first and then nulling lets the stream subscriber and startDanMu see the view
        // is gone.
        mDanMuView.release();
        mDanMuView = null;
        super.onViewDestroyed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks leave coverPath unchanged; only the first path is taken, since the
        // picker allows one image.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_COVER:
                    List<String> result = Matisse.obtainPathResult(data);
                    if (result != null && !result.isEmpty()) {
                        // Setting coverPath makes doStartLive use the upload path on the next
                        // start.
                        coverPath = result.get(0);
                        mIcon.setImageURI(Uri.fromFile(new File(coverPath)));
                    }
                    break;
                case REQUEST_CODE_PICK_COVER_ALT:
                    List<String> result2 = Matisse.obtainPathResult(data);
                    if (result2 != null && !result2.isEmpty()) {
                        coverPath = result2.get(0);
                        mIcon.setImageURI(Uri.fromFile(new File(coverPath)));
                    }
                    break;
            }
        }
    }

    /**
     * Only the content view's background changes; the text and image arguments are not touched.
     */
    private void selectTab(TextView textView, ImageView imageView, View contentView) {
        contentView.setBackgroundResource(R.drawable.shape_ff1a6e);
    }

    private void deselectTab(TextView textView, ImageView imageView, View contentView) {
        contentView.setBackgroundResource(R.drawable.shape_bg_theme_alpha_10);
    }

    @OnClick(R.id.mIcon)
    public void onIconClick() {
        // The single item is only a trigger; ensure turns it into one boolean that is true only
        // when both camera and storage permissions are granted.
        addSubscription(rx.Observable.just(Integer.valueOf(0))
                .compose(new RxPermissions(getActivity()).ensure(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(granted -> {
                    if (granted) {
                        Matisse.from(ScreenLiveCreateFragment.this)
                                .choose(MimeType.ofImage())
                                .theme(R.style.Matisse_Dalvebex)
                                .maxSelectable(1)
                                .imageEngine(new MatisseImageEngine())
                                .addFilter(new MatisseImageFilter())
                                .spanCount(3)
                                .countable(true)
                                .thumbnailScale(0.85f)
                                .autoHideToolbarOnSingleTap(true)
                                .restrictOrientation(1)
                                .capture(granted.booleanValue())
                                .captureStrategy(new CaptureStrategy(true, "com.dalvebex.player.matisse"))
                                .forResult(REQUEST_CODE_PICK_COVER);

                    } else {
                        // Refused permissions show a dialog instead of opening the picker.
                        DialogUtils.showPermissionDialog(getContext(), R.string.edit_avatar_request_permission_fail, getChildFragmentManager());
                    }
                }, error -> {
                    // If the permission request itself fails, the picker still opens, but without
                    // camera capture and without the image filter.
                    Matisse.from(ScreenLiveCreateFragment.this)
                            .choose(MimeType.ofImage())
                            .theme(R.style.Matisse_Dalvebex)
                            .maxSelectable(1)
                            .spanCount(3)
                            .imageEngine(new MatisseImageEngine())
                            .countable(true)
                            .thumbnailScale(0.85f)
                            .autoHideToolbarOnSingleTap(true)
                            .restrictOrientation(1)
                            .capture(false)
                            .captureStrategy(new CaptureStrategy(true, "com.dalvebex.player.matisse"))
                            .forResult(REQUEST_CODE_PICK_COVER);
                }));
    }

    public static ScreenLiveCreateFragment newInstance(boolean mode) {
        ScreenLiveCreateFragment fragment = new ScreenLiveCreateFragment();
        Bundle args = new Bundle();
        // The flag is read back in onCreate as isStarLive, which picks the layout and the
        // preference keys.
        args.putBoolean("star", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the view is created, so getLayoutId and onViewCreated see the right star
        // flag.
        isStarLive = getArguments().getBoolean("star");
    }

}
