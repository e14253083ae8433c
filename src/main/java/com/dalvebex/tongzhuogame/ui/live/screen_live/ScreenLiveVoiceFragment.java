/*
 * Shows a voice room's title and background, and lets the host pick a new background picture. It
 * also shows the current red envelope's coin amount, a network-failure loading state and a fading
 * tip. A picked picture is saved under the preference key live_select_picture, and each time the
 * view is created it replaces the room's own background. Picking goes through SelectPictureDialog,
 * or through the system gallery, whose result reaches this fragment only when the activity calls
 * onImageResult. The red envelope and network state come in through setters and EventBus
 * subscribers, and they reach the views only once those exist.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.common.utils.prefs.AppPrefs;
import com.dalvebex.common.views.refresh_header.RefreshLoadView;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.multimedia.MultiMediaApi;
import com.dalvebex.model.red_envelopes.RedEnvelopesApi;
import com.dalvebex.model.red_envelopes.RedEnvelopesDetailInfo;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.live.LiveMessageType;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.SelectPictureDialog;
import com.dalvebex.tongzhuogame.utils.widget.RippleView;
import com.facebook.drawee.view.SimpleDraweeView;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The host's page of a voice (mode 0) live: the background picture, the notice, the red
 * envelope, the network state and the tip to start a game.
 */
public class ScreenLiveVoiceFragment extends BaseTZFragment implements RedEnvelopeDetailView {

    /**
     * Request code for the gallery pick, which is started from the activity; the activity must
     * match this code to route the result to onImageResult.
     */
    static final int PICK_IMAGE = 111;

    @Inject
    EventBus eventBus;
    @Inject
    MultiMediaApi multiMediaApi;
    @Inject
    CommonApi commonApi;
    @Inject
    Resources resources;
    @Inject
    UserRepo userRepo;
    @Inject
    ScreenLiveApi screenLiveApi;
    @Inject
    StatisticRepo statisticRepo;
    @Inject
    RedEnvelopesApi redEnvelopesApi;
    @Inject
    OkHttpClient dataLoader;

    /**
     * These views must be set before onViewCreated runs, because it uses mTvText, mBackGround and
     * the loading views without null checks.
     */
    SimpleDraweeView mBackGround;
    EditText mNoticeEdt;
    ImageView mEdtIV;
    TextView mTvText;
    View mMoveLayout;
    View mSelectGame;
    View mSelectPicture;
    View mSelectShare;
    RippleView mRippleView;
    RefreshLoadView mRefreshLoadView;
    TextView mLoadingTxt;
    View mLoadingView;
    View mToGameTip;
    View mRedEnvelopView;
    TextView mRedenvelopTime;
    TextView mRedevnelopContent;

    /** The host activity's video, paused while a picture is taken. */
    LiveStartCallback player;

    /**
     * Only stored; setting it after onViewCreated does not refresh the title or background.
     */
    private RoomInfo roomInfo;
    private RedEnvelopesDetailInfo redEnvelope;

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void restoreRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * Shows the envelope at once if the view exists; otherwise showRedEnvelope returns early and
     * onViewCreated shows it later.
     */
    public void setRedEnvelope(RedEnvelopesDetailInfo redEnvelope) {
        this.redEnvelope = redEnvelope;
        showRedEnvelope();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.screen_live_voice_fragment;
    }

    @Override
    protected void injectDependencies() {
        getComponent(ScreenLiveComponent.class).inject(this);
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void onViewCreated(View view) {
        // The cast requires the host activity to implement LiveStartCallback.
        player = (LiveStartCallback) getActivity();
        if (roomInfo != null) {
            mTvText.setText(roomInfo.title());
            if (roomInfo.room_background_url() != null) {
                mBackGround.setImageURI(roomInfo.room_background_url());
            }
        }
        // Runs after the room background is set, so a saved pick wins: a room url plus a saved uri
        // shows the saved uri. The empty default means nothing was saved.
        String picture = AppPrefs.getString("live_select_picture", "");
        if (!picture.isEmpty()) {
            mBackGround.setImageURI(Uri.parse(picture));
        }
        mSelectPicture.setOnClickListener(v -> {
            SelectPictureDialog dialog = SelectPictureDialog.newInstance(true);
            dialog.setCallback(new VoicePictureDialogCallback(this));
            // Shown as a child of this fragment, so its lifecycle follows this fragment.
            dialog.show(getChildFragmentManager(), "SelectPictureDialog");
        });
        mSelectShare.setOnClickListener(v -> ((LiveStartCallback) getActivity()).stopLive());
        showRedEnvelope();
        // Starts with the loading view hidden and its animation stopped.
        hideLoading();
    }

    private void showRedEnvelope() {
        if (mRedEnvelopView == null) {
            return;
        }
        // A null envelope hides the view; otherwise the view shows the envelope's coin_amount as
        // text.
        mRedEnvelopView.setVisibility(redEnvelope != null ? View.VISIBLE : View.GONE);
        if (redEnvelope != null) {
            mRedevnelopContent.setText(String.valueOf(redEnvelope.coin_amount()));
        }
    }

    public void onRedEnvelopesClick() {
        showRedEnvelope();
    }

    /** Opens the gallery; the host activity hands the result back to onImageResult. */
    public void showPictureChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        getActivity().startActivityForResult(intent, PICK_IMAGE);
    }

    public void onImageResult(Intent data) {
        // A cancelled pick or a result without a uri is ignored.
        if (data != null && data.getData() != null) {
            onPictureSelected(data.getData());
        }
    }

    public void onPictureSelected(Uri uri) {
        // Saved before the view is updated, so the pick persists even when the view is gone and is
        // applied on the next onViewCreated.
        AppPrefs.putString("live_select_picture", uri.toString());
        if (mBackGround != null) {
            mBackGround.setImageURI(uri);
        }
    }

    @Override
    public void showRedEnvelopeDetail(RedEnvelopesDetailInfo info) {
        setRedEnvelope(info);
    }

    /**
     * Unlike the start page, these methods require the loading views to be set already.
     */
    @Override
    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
        mRefreshLoadView.startAnimation();
    }

    @Override
    public void hideLoading() {
        mRefreshLoadView.stopAnimation();
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onRedEnvelopeLoadFailed() {
        hideLoading();
    }

    /** 5 the network failed, 6 it came back. */
    @Subscribe
    public void screenLiveEvent(LiveMessageType type) {
        // Events arriving before the view exists are dropped. The subscriber runs on the posting
        // thread, so view changes are posted to the main thread.
        if (mLoadingView == null) {
            return;
        }
        if (type.isType5()) {
            mLoadingView.post(() -> {
                mLoadingTxt.setText(R.string.live_net_failed);
                showLoading();
            });
        } else if (type.isType6()) {
            mLoadingView.post(this::hideLoading);
        }
    }

    /** A tip (as text) pointing at the game entry; it fades out. */
    @Subscribe
    public void onShowToGameTipEvent(String tip) {
        // Any other String posted on the bus is ignored here.
        if (mToGameTip == null || !"to_game_tip".equals(tip)) {
            return;
        }
        mToGameTip.post(() -> {
            mToGameTip.setVisibility(View.VISIBLE);
            // Fades the tip from fully opaque to transparent over 3000 ms, with a listener that
            // holds this fragment.
            ObjectAnimator fade = ObjectAnimator.ofFloat(mToGameTip, "alpha", 1f, 0f).setDuration(3000);
            fade.addListener(new ToGameTipHideListener(this));
            fade.start();
        });
    }
}
