/*
 * Page for one third-party game kind, chosen by the kind argument. onViewCreated builds a
 * ThirdPartyGameRepo and starts load for that kind; show then fills the title and rank line and
 * reveals the play button once valid data arrives, while a failure shows an offline message
 * instead. play turns the kept game into a GameData tile of the same kind, counts the play with
 * the repo and starts GameLauncher with the game's HTML url. The load subscription lives until
 * onDestroyView.
 */
package com.dalvebex.tongzhuogame.ui.game;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game.GameData;
import com.dalvebex.model.game.doll.OtherGameData;
import com.dalvebex.model.game.third_party.ThirdPartyGameApi;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.play_game.util.GameLauncher;

import rx.Observable;
import rx.Subscription;

/**
 * The page of a game run by a third party ("challenge", "challenge_single", "knockout"): loads
 * its entry through ThirdPartyGameRepo, shows its name and rank, and its button opens the game's
 * page as other H5 games open, counting the play.
 */
public class ThirdPartyGameFragment extends SimpleGameFragment {
    protected static final String ARG_KIND = "kind";

    /**
     * Null until show accepts valid data; play does nothing while it is null.
     */
    protected OtherGameData game;
    private ThirdPartyGameRepo repo;
    private Subscription loading;

    public static <F extends ThirdPartyGameFragment> F withKind(F fragment, String title, String kind) {
        // withText stores a new Bundle with a null text line; the kind is then added to that same
        // Bundle, so both must be set before the fragment is added.
        withText(fragment, title, null).getArguments().putString(ARG_KIND, kind);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ApplicationComponent app = AppLike.getInstance().appComponent();
        repo = new ThirdPartyGameRepo(app.retrofit().create(ThirdPartyGameApi.class), app.gson());
        view.findViewById(R.id.mPlay).setOnClickListener(v -> play());
        // The kind argument picks the request; the subscription is kept so onDestroyView can
        // cancel it.
        loading = load(getArguments().getString(ARG_KIND))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(this::show, e -> {
                    RxUtils.IgnoreErrorProcessor.call(e);
                    // isAdded guards against the error arriving after the fragment has left its
                    // activity, when getString would fail.
                    if (isAdded()) textView.setText(R.string.third_party_game_offline);
                });
    }

    @Override
    public void onDestroyView() {
        if (loading != null) loading.unsubscribe();
        super.onDestroyView();
    }

    private Observable<OtherGameData> load(String kind) {
        // Any kind other than challenge_single or knockout, including challenge, loads the
        // challenge info.
        switch (kind) {
            case "challenge_single":
                return repo.getChallengeInfoSingle(false);
            case "knockout":
                return repo.getKnockoutInfo(false);
            default:
                return repo.getChallengeInfo(false);
        }
    }

    private void show(OtherGameData data) {
        // Data that fails isValid leaves the page as it was and game null, so the play button
        // keeps its layout visibility.
        if (!isAdded() || !data.isValid()) {
            return;
        }
        game = data;
        ((android.widget.TextView) getView().findViewById(R.id.mTitle)).setText(data.name());
        textView.setText(describe(data));
        getView().findViewById(R.id.mPlay).setVisibility(View.VISIBLE);
    }

    /** The line under the name: the game's rank. */
    protected CharSequence describe(OtherGameData data) {
        // A null rank is shown as 0; subclasses may override this to show other details.
        return getString(R.string.third_party_game_rank, data.rank() == null ? 0 : data.rank());
    }

    private GameData tile(OtherGameData data) {
        // Must keep the same branches as load, so the tile built is of the same kind as the data
        // that was loaded.
        switch (getArguments().getString(ARG_KIND)) {
            case "challenge_single":
                return GameData.createFromChallengeSingle(data);
            case "knockout":
                return GameData.createFromKnockout(data);
            default:
                return GameData.createFromChallenge(data);
        }
    }

    private void play() {
        if (game == null) {
            return;
        }
        GameData tile = tile(game);
        // The play is counted with the tile's id before the game starts.
        repo.statisticThirdGame(tile.id());
        // The tile's map info gets the loaded game's URL, and setFrom passes the kind along to the
        // launcher.
        GameLauncher.with(this).setGameInfo(tile.mapInfo().withHtmlUrl(game.game_url()), "single", 0L)
                .setFrom(getArguments().getString(ARG_KIND)).start();
    }
}
