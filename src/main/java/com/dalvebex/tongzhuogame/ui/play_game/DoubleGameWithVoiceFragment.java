/*
 * Adds a one-to-one voice call to the two-player game, with a mic button and speaker routing.
 * Voice is prepared by initGameView, from initView or, if the opponent arrives later, from
 * matchSuccess; the page's startLoading then lets the player with the smaller uid request audio
 * permission and start the call. onGameReady marks the game started, which enables the mic button,
 * and the mute state sent to the presenter is recomputed from the local toggle and the opponent's
 * mic flag whenever either changes. onDetach tears the voice chat down and restores normal audio
 * mode.
 */
package com.dalvebex.tongzhuogame.ui.play_game;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.helper.DialogUtils;
import com.dalvebex.tongzhuogame.ui.play_game.mvp.PlayGamePresenter;

import com.nineoldandroids.animation.ValueAnimator;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class DoubleGameWithVoiceFragment extends DoubleGameFragment {

    @BindView(R.id.mTvMic)
    TextView mTvMic;
    @BindView(R.id.mIvMic)
    ImageView mIvMic;
    @BindView(R.id.mGameMicParent)
    View mGameMicParent;

    /**
     * Local mic toggle; seeded in initGameView from the game's auto-on flag, then from the saved
     * GAME_VOICE_SOUND preference.
     */
    private boolean voiceEnabled;
    /**
     * Created once in layoutAdContainer and reused; cancelled but kept when the mic turns off,
     * cleared only when its listener finds the fragment removed.
     */
    private ValueAnimator micAnimator;

    /**
     * Opponent's mic state from onGameStateChanged; assumed on until told otherwise.
     */
    private boolean remoteMicOn = true;
    private boolean started;
    private boolean permissionGranted;
    /**
     * True until initGameView prepares voice, then set true again by the first startLoading, so
     * startLoading starts at most one call per preparation and never before it.
     */
    private boolean voicePending = true;
    private AudioManager audioManager;
    private String[] loadingDots = new String[]{".", "..", "..."};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_double_game_with_voice;
    }

    private void initShareUrl() {
        // Only the player whose uid is smaller starts the call, so the two sides never both dial:
        // with uids 12 and 40, only 12 requests permission and calls 40.
        if (!isDetached() && getActivity() != null && AppLike.selfUid() < matchUser.uid()) {
            addSubscription(new RxPermissions(getActivity()).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Boolean granted) -> {
                        // A denial shows the permission dialog and leaves permissionGranted false;
                        // stream errors are ignored.
                        if (granted) {
                            permissionGranted = true;
                            ((PlayGamePresenter) presenter).startVoiceCall(String.valueOf(matchUser.uid()));
                        } else {
                            DialogUtils.showPermissionDialog(getActivity(), R.string.voice_call_request_permission_fail, getChildFragmentManager());
                        }
                    }, RxUtils.IgnoreErrorProcessor));
        }
    }

    private void showShareQrCode() {
        // Muted when either side's mic is off: on and on unmutes, any off mutes.
        boolean show = !voiceEnabled ||
                (!remoteMicOn);
        presenter.setVoiceMuted(show);
    }

    /**
     * Routes audio to the speakerphone in communication mode; audio service failures are printed
     * and dropped.
     */
    private void refreshVipStatus() {
        try {
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
            }
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the mic button for voiceEnabled, then moves speaker routing to an IO thread.
     */
    private void layoutAdContainer() {

        if (voiceEnabled) {
            mIvMic.setImageResource(R.drawable.game_mic);
            mTvMic.setTextColor(Color.parseColor("#FF34CB14"));
            if (micAnimator == null) {
                micAnimator = ValueAnimator.ofInt(0, 3).setDuration(1000L);
                micAnimator.setRepeatCount(-1);
                micAnimator.addUpdateListener(animation -> {
                    // Stops and drops the animator once the fragment is removed, since getString
                    // needs an attached fragment.
                    if (!isAdded()) {
                        micAnimator.cancel();
                        micAnimator = null;
                        return;
                    }
                    // The animator yields 0 to 3, so 3 wraps to index 0 and the text cycles one,
                    // two, three dots each second.
                    int dotsIndex = ((Integer) animation.getAnimatedValue()) % loadingDots.length;
                    mTvMic.setText(getString(R.string.game_mic_connecting) + loadingDots[dotsIndex]);
                });
            }
            micAnimator.start();
        } else {
            if (micAnimator != null) {
                micAnimator.cancel();
            }

            mIvMic.setImageResource(R.drawable.game_mic_close);
            mTvMic.setTextColor(Color.parseColor("#CCFFFFFF"));
            mTvMic.setText(R.string.game_mic_open);
        }

        addSubscription(Observable.just(voiceEnabled).subscribeOn(Schedulers.io()).subscribe(this::applySpeakerMode, RxUtils.IgnoreErrorProcessor));
    }

    private void applySpeakerMode(boolean isVip) {
        // No routing change while a wired headset is plugged in or after onDetach has cleared
        // audioManager.
        if (audioManager == null || audioManager.isWiredHeadsetOn()) {
        } else {
            if (isVip) {
                refreshVipStatus();
            } else {
                initVoiceRecording();
            }
        }
    }

    /**
     * Turns the speakerphone off when the local mic is off; failures are printed and ignored.
     */
    private void initVoiceRecording() {

        try {
            if (audioManager == null) {
                return;
            }

            if (audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initGameView() {
        audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // 打开声音
        if (gameInfo.voice_chat_auto_on() != null && gameInfo.voice_chat_auto_on()) {
            voiceEnabled = true;
        }

        // The saved preference wins over the auto-on flag once the user has toggled the mic; with
        // no saved value the flag decides.
        voiceEnabled = PreferenceUtils.getBoolean("GAME_VOICE_SOUND", voiceEnabled);
        presenter.initVoiceChat(matchUser.uid());
        presenter.prepareVoiceChat();
        voicePending = false;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Voice is prepared only when no other call is active and the opponent is known (a game
        // opened to match prepares it on matchSuccess). Otherwise voicePending stays true and
        // startLoading never starts a call.
        if (matchUser != null
                && EMClient.getInstance().callManager().getCallState() == EMCallStateChangeListener.CallState.IDLE) {
            initGameView();
        }
    }

    @JavascriptInterface
    @Override
    public void matchSuccess(String userData) {
        super.matchSuccess(userData);
        // Called from page script off the UI thread, so preparation is posted to it; voicePending
        // blocks a second preparation when initView already did it.
        if (matchUser != null && getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (voicePending && isAdded() && EMClient.getInstance().callManager().getCallState()
                        == EMCallStateChangeListener.CallState.IDLE) {
                    initGameView();
                }
            });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases voice if it was prepared, got as far as game ready or granted permission, and
        // puts the audio mode back to normal.
        if (started || permissionGranted || audioManager != null) {
            if (micAnimator != null) {
                micAnimator.cancel();
            }
            presenter.releaseVoiceChat();
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                // Cleared so a later applySpeakerMode on the IO thread finds no manager and does
                // nothing.
                audioManager = null;
            }
        }
    }

    @OnClick(R.id.mGameMicParent)
    public void onMicClicked() {

        // Toggles only after onGameReady; the new state is saved, sent to the presenter, drawn and
        // folded into the mute state.
        if (started) {
            voiceEnabled = !voiceEnabled;
            PreferenceUtils.put("GAME_VOICE_SOUND", voiceEnabled);
            presenter.setMicEnabled(voiceEnabled, matchUser.uid());
            layoutAdContainer();
            showShareQrCode();
        }
    }

    @Override
    public void onGameStateChanged(boolean mic) {
        remoteMicOn = mic;
        showShareQrCode();
    }

    @JavascriptInterface
    public void startLoading() {
        // Called from page script; the work is posted to the game view's thread before it touches
        // fragment state.
        gameView.post(() -> {
            if (!voicePending) {
                voicePending = true;
                initShareUrl();
            }
        });
    }

    @Override
    public void onGameReady() {
        started = true;
        mGameMicParent.setBackgroundResource(R.drawable.game_mic_bg);
        layoutAdContainer();
        // Only an off state is sent to the presenter at game ready; an on state is not sent here.
        if (!voiceEnabled) {
            presenter.setMicEnabled(voiceEnabled, matchUser.uid());
        }
        showShareQrCode();
    }
}
