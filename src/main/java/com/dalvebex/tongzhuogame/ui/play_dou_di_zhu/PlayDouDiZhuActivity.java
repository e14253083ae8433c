/*
 * Runs the dou-di-zhu table as a Cocos game and links its script to the presenter, the EventBus
 * and the statistics broadcast. initComponent injects eventBus and gson and takes the presenter.
 * onCreate then parses the game info, records the start, attaches the presenter and loads the
 * game's info. jsCallNative turns script calls for friendships, invites and requests into
 * presenter calls, and a gameOver call into a single GameResultEvent. A script exit and the back
 * key both end in leave, which broadcasts the play's detail and finishes; a FinishEvent also
 * finishes the activity.
 */
package com.dalvebex.tongzhuogame.ui.play_dou_di_zhu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.game.doll.OtherGameData;
import com.dalvebex.model.game.doudizhu.FriendShip;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseCocosGameActivity;
import com.dalvebex.tongzhuogame.ui.play_dou_di_zhu.contract.DouDiZhuPresenter;
import com.dalvebex.tongzhuogame.ui.play_dou_di_zhu.contract.DouDiZhuView;
import com.dalvebex.tongzhuogame.ui.play_game.di.DaggerPlayGameComponent;
import com.dalvebex.tongzhuogame.ui.play_game.di.PlayGameComponent;
import com.dalvebex.tongzhuogame.ui.play_game.event.FinishEvent;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameResultEvent;
import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The dou-di-zhu card table, a Cocos game. Its script calls jsCallNative; when it ends, the result
 * goes to the game-detail page and the statistics broadcast reports how it was left.
 */
public class PlayDouDiZhuActivity extends BaseCocosGameActivity implements HasComponent<PlayGameComponent>, DouDiZhuView {
    /**
     * Action of the statistics broadcast; leave restricts it to this app's package.
     */
    public static final String ACTION_STATISTIC = "com.dalvebex.tongzhuogame.cocos";

    @Inject
    EventBus eventBus;
    @Inject
    Gson gson;
    private PlayGameComponent component;
    private DouDiZhuPresenter presenter;
    private GameInfo gameInfo;
    private String gameModel;
    /**
     * Starts from the intent and can be replaced by the fightId of a gameOver call.
     */
    private long fightId;
    /**
     * Wall-clock start, from which closeDetail computes the play's duration.
     */
    private long startTime;
    /**
     * Set by the first reportResult, so later gameOver calls post no second result.
     */
    private boolean reported;

    /**
     * Uses the application context, so FLAG_ACTIVITY_NEW_TASK is needed to start an activity from
     * outside an activity.
     */
    public static Intent newIntent(String gameInfoString, String gameModel, long fightId) {
        return new Intent(AppLike.getContext(), PlayDouDiZhuActivity.class)
                .putExtra("gameInfoString", gameInfoString)
                .putExtra("gameModel", gameModel)
                .putExtra("fightId", fightId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    protected void initComponent() {
        // gson and presenter must already be set when onCreate reads them right after
        // super.onCreate.
        component = DaggerPlayGameComponent.builder().applicationComponent(getApplicationComponent()).build();
        component.inject(this);
        presenter = component.douDiZhuPresenter();
    }

    @Override
    protected void setImmersiveStatusBar() {
    }

    @Override
    protected void notifyLiveRoom() {
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public PlayGameComponent getComponent() {
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fightId defaults to 0 when the extra is missing.
        gameInfo = gson.fromJson(getIntent().getStringExtra("gameInfoString"), GameInfo.class);
        gameModel = getIntent().getStringExtra("gameModel");
        fightId = getIntent().getLongExtra("fightId", 0L);
        startTime = System.currentTimeMillis();
        // the game's record starts with the table; the statistics broadcast ends it
        getApplicationComponent().statisticRepo().gameRecords(gameInfo.id(), gameModel, null, "game",
                AppLike.selfUid(), this);
        // Attached before getDouDiZhuInfo so that its loading and start callbacks reach this view.
        presenter.attachView(this);
        presenter.getDouDiZhuInfo();
    }

    @Override
    protected void onDestroy() {
        // Passing false makes the presenter clear its pending requests.
        presenter.detachView(false);
        super.onDestroy();
    }

    /** Calls from the game's script: function names with a JSON argument. */
    @Override
    public String jsCallNative(String function, String params) {
        try {
            // Null or empty params become an empty object, so every opt call below falls back to
            // its default.
            JSONObject json = params == null || params.isEmpty() ? new JSONObject() : new JSONObject(params);
            switch (function) {
                case "loadFriendShips": {
                    JSONArray uids = json.optJSONArray("uids");
                    // Missing uids give an empty array, and non-numeric entries become 0 through
                    // optLong.
                    long[] ids = new long[uids == null ? 0 : uids.length()];
                    for (int i = 0; i < ids.length; i++) ids[i] = uids.optLong(i);
                    presenter.loadFriendShips(ids);
                    break;
                }
                case "sendInvite":
                    presenter.sendInvite(json.optLong("roomId"), json.optString("text"), json.optString("uid"));
                    break;
                case "sendRequest":
                    presenter.sendRequest(json.optLong("uid"), json.optString("text"));
                    break;
                case "gameOver":
                    // Keeps the current fightId when the call carries none.
                    fightId = json.optLong("fightId", fightId);
                    // The result report and the game-over callback run on the UI thread.
                    runOnUiThread(() -> {
                        reportResult(json.optString("result"));
                        presenter.getDouDiZhuResult(fightId);
                    });
                    break;
                case "exit":
                    // An exit without an exitType is reported as "auto".
                    runOnUiThread(() -> leave(json.optString("exitType", "auto"), json.optString("result")));
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // Malformed params and unknown function names get the same "{}" reply as handled
            // calls.
            return "{}";
        }
        return "{}";
    }

    @Override
    public void onBackPressed() {
        // The back key leaves through the same broadcast as a script exit, with exit type
        // "left_corner" and no result.
        leave("left_corner", null);
    }

    private void leave(String exitType, String result) {
        Intent intent = new Intent(ACTION_STATISTIC).setPackage(getPackageName())
                .putExtra("detail", closeDetail())
                .putExtra("exitType", exitType)
                .putExtra("type", gameInfo.type())
                .putExtra("result", result);
        sendBroadcast(intent);
        finish();
    }

    /**
     * Builds JSON with the game id, the fight id and the whole seconds played: a start 95,400 ms
     * ago gives a duration of 95 by integer division. A JSONException yields an empty string.
     */
    private String closeDetail() {
        try {
            return new JSONObject().put("game_id", gameInfo.id()).put("fight_id", fightId)
                    .put("duration", (System.currentTimeMillis() - startTime) / 1000).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    private void reportResult(String result) {
        // Only the first result is posted, even if the script reports game over more than once.
        if (reported) return;
        reported = true;
        eventBus.post(GameResultEvent.create(result, gameInfo.type(), gameModel, gameInfo.id(), fightId,
                null, 0L, null, false, closeDetail()));
    }

    /**
     * A FinishEvent received from the bus closes the table.
     */
    @Subscribe
    public void onFinishEvent(FinishEvent event) {
        finish();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Presenter failures show a short toast; the other view callbacks leave the table unchanged.
     */
    @Override
    public void showError() {
        Toast.makeText(this, R.string.run_game_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showGameStart() {
    }

    @Override
    public void showGameOver() {
    }

    @Override
    public void showFriendShips(List<FriendShip> friendShipList) {
    }

    @Override
    public void showOtherGameData(OtherGameData otherGameData) {
    }
}
