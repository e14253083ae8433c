/*
 * Runs a two-player web game on top of PlayGameFragment, supplying its layout, start and exit
 * steps and the page URL. On view creation it stores the current time, formatted by BirthdayUtils,
 * under a per-game key, and asks the presenter for the opponent's profile. startGame picks the
 * presenter call by whether a game server domain was passed, with the URL from getGameCategory,
 * which prefers an unpacked local copy when one is ready. On exit it posts a GameResultEvent with
 * the fight, opponent and live details.
 */
package com.dalvebex.tongzhuogame.ui.play_game;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.common.utils.date.BirthdayUtils;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.helper.game.GameResourceManager;
import com.dalvebex.tongzhuogame.ui.live.message_cache.ChatMessageCache;
import com.dalvebex.tongzhuogame.ui.live.message_cache.GiftAnimationController;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameResultEvent;
import com.dalvebex.tongzhuogame.utils.widget.UserInfoCarFragment;

import java.io.File;

import org.threeten.bp.ZonedDateTime;

public class DoubleGameFragment extends PlayGameFragment {

    @Override
    protected void onGameExit(String reason) {
        // The live flag is true for both a live host and a viewer.
        eventBus.post(GameResultEvent.create(reason, gameInfo.type(), gameModel,
                gameInfo.id(), fightId, userType, matchUser.uid(), matchUser.avatar_url(), isLive || isViewer, buildGameCloseData()));
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        PreferenceUtils.put(gameInfo.id() + "_has_playd", BirthdayUtils.format(ZonedDateTime.now()));
        loadMatchUser();
    }

    @Override
    protected void startGame() {
        if (!TextUtils.isEmpty(gameServerDomain)) {
            presenter.loadGameWithServer(gameInfo, roomId, gameServerDomain, getGameCategory());
        } else {
            presenter.loadGame(gameInfo, roomId, getGameCategory());
        }
    }

    @Override
    protected void onGameStarted() {
        super.onGameStarted();
        messageCache = new ChatMessageCache();
        messageQueue = new GiftAnimationController(mGiftAniContainer);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_double_game;
    }

    @Override
    protected String getGameCategory() {
        if (!TextUtils.isEmpty(gameInfo.zip_url())) {
            if (GameResourceManager.getInstance().isResourceReady(gameInfo, gameInfo.id(), false)) {
                String filePath;
                Uri uri = Uri.parse(gameInfo.html_url());
                // Example: a zip_url ending in /pack.v2.zip gives fileName pack.v2.zip and
                // pathName pack, since the cut is at the first dot; the unpacked folder is the
                // game dir plus pathName.
                String fileName = gameInfo.zip_url().substring(gameInfo.zip_url().lastIndexOf('/') + 1);
                String pathName = fileName.substring(0, fileName.indexOf('.'));
                filePath = GameResourceManager.getInstance().getGameDir(gameInfo.id()) + File.separator + pathName;
                gameView.mapLocalResource(uri.getAuthority(), filePath, uri.getPath().substring(0, uri.getPath().lastIndexOf('/')));
                return ("file://" + filePath + "/index.html");
            }
        }
        return gameInfo.html_url();
    }

    @JavascriptInterface
    public void userCard(String uid) {
        UserInfoCarFragment.newInstance(Long.parseLong(uid), -1L, true, null, false, false)
                .show(getChildFragmentManager(), "UserInfoCarFragment");
    }

    protected void loadMatchUser() {
        if (matchUser != null)
            presenter.loadMatchUser(matchUser.uid());
    }
}
