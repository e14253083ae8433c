package com.dalvebex.model.game;

import com.dalvebex.model.game.doll.OtherGameData;
import com.dalvebex.model.home_meet.MeetInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * The game catalogue: lists come from the server for the page that asks (source) and are written
 * to the GameInfo table, which then answers the cache reads. Single games and the "double" games
 * (every other type) are kept apart in the table, so refreshing one kind leaves the other.
 * Lists handed out are fresh ArrayLists that the caller may change.
 */
public class GameInfoRepo {

    private final GameDbAccessor gameDbAccessor;

    private final GameApi gameApi;

    private final Random random = new Random();

    @Inject
    public GameInfoRepo(GameDbAccessor gameDbAccessor, GameApi gameApi) {
        this.gameDbAccessor = gameDbAccessor;
        this.gameApi = gameApi;
    }

    /**
     * needLogin picks the signed-in request; without it the visitor (Basic) request is made.
     */
    private Observable<List<GameInfo>> fetchGames(String source, boolean needLogin) {
        return needLogin ? gameApi.getGames(source) : gameApi.getGamesBasic(source);
    }

    /**
     * Every game of the source, written over the whole table.
     */
    public Observable<List<GameInfo>> getAllGame(String source, boolean needLogin) {
        return fetchGames(source, needLogin)
                .doOnNext(gameDbAccessor::putAll)
                .map(ArrayList::new);
    }

    /**
     * The signed-in user's catalogue of the home page, with the user's play counts.
     */
    public Observable<List<GameData>> getAllGames(long uid) {
        return getAllGame("homepage", true).map(games -> toGameData(uid, games));
    }

    /**
     * The single-player games of the source, with the user's play counts.
     */
    public Observable<List<GameData>> getSingleGameData(String source, long uid, boolean needLogin) {
        return fetchGames(source, needLogin)
                .map(games -> filter(games, true))
                .doOnNext(gameDbAccessor::putAllSingleGame)
                .map(games -> toGameData(uid, games));
    }

    /**
     * The games played together (every type but single) of the source; includeSingle adds the
     * single games to the list handed out.
     */
    public Observable<List<GameData>> getDoubleGameData(String source, long uid, boolean needLogin,
                                                        boolean includeSingle) {
        return fetchGames(source, needLogin)
                .doOnNext(games -> gameDbAccessor.putAllDoubleGame(filter(games, false)))
                .map(games -> includeSingle ? games : filter(games, false))
                .map(games -> toGameData(uid, games));
    }

    /**
     * getDoubleGameData from the table alone, without a request.
     */
    public Observable<List<GameData>> getCacheDoubleGameData(long uid, boolean includeSingle) {
        return Observable.fromCallable(() -> includeSingle ? gameDbAccessor.getAll() : gameDbAccessor.getAllDoubleGame())
                .map(games -> toGameData(uid, games));
    }

    public Observable<List<GameInfo>> getDoubleGameInfo(String source, boolean needLogin) {
        return fetchGames(source, needLogin)
                .map(games -> filter(games, false))
                .doOnNext(gameDbAccessor::putAllDoubleGame)
                .map(ArrayList::new);
    }

    public Observable<GameInfo> getGameInfoById(String source, String id) {
        return gameApi.getGameInfo(id, source);
    }

    /**
     * The game as the table has it; emits null when the table does not hold it.
     */
    public Observable<GameInfo> getGameInfoCacheById(String id) {
        return Observable.fromCallable(() -> gameDbAccessor.getGameInfoById(id));
    }

    public Observable<GameUpdateTimestamp> getGameUpdateTimeStamp(String id) {
        return gameApi.getGameUpdateTimestamp(id);
    }

    public Observable<MeetInfo> getMeetInfo() {
        return gameApi.getMeetInfo();
    }

    /**
     * Picks one game of the list at random, other than the game with gameId; null when there is
     * none.
     */
    public Func1<List<GameData>, GameData> getRandomGame(String gameId) {
        return games -> {
            List<GameData> others = new ArrayList<>();
            for (GameData game : games) {
                if (!game.id().equals(gameId)) {
                    others.add(game);
                }
            }
            return others.isEmpty() ? null : others.get(random.nextInt(others.size()));
        };
    }

    /**
     * Orders the list by position, the most played first where positions tie.
     */
    public Func1<List<GameData>, List<GameData>> sortAllGames() {
        return GameInfoRepo::sort;
    }

    /**
     * The single games only, without the tiles of third-party games, ordered as sortAllGames.
     */
    public Func1<List<GameData>, List<GameData>> sortSingleGameWithoutThirdPartyGame() {
        return games -> {
            List<GameData> result = new ArrayList<>();
            for (GameData game : games) {
                if (game.isSingle() && !isThirdParty(game)) {
                    result.add(game);
                }
            }
            return sort(result);
        };
    }

    /**
     * Adds the Dou Di Zhu tile, when the server offers it, to the double games of uid and orders
     * them as sortAllGames.
     */
    public Func2<OtherGameData, List<GameData>, List<GameData>> sortDoubleGame(long uid) {
        return (doudizhu, games) -> {
            List<GameData> result = new ArrayList<>(games);
            if (doudizhu != null && doudizhu.isValid()) {
                result.add(GameData.createFromDouDiZhu(doudizhu,
                        GameModelUtils.getGamePlayTimes(uid, "Doudizhu")));
            }
            return sort(result);
        };
    }

    /**
     * Adds the challenge tile, when the server offers it, to the double games and orders them as
     * sortAllGames; the tile's rank is its position.
     */
    public Func2<List<GameData>, OtherGameData, List<GameData>> sortLiveDoubleGame() {
        return (games, challenge) -> {
            List<GameData> result = new ArrayList<>(games);
            if (challenge != null && challenge.isValid()) {
                result.add(GameData.createFromChallenge(challenge));
            }
            return sort(result);
        };
    }

    private static List<GameData> sort(List<GameData> games) {
        List<GameData> result = new ArrayList<>(games);
        Collections.sort(result, new Comparator<GameData>() {
            @Override
            public int compare(GameData a, GameData b) {
                if (a.position() != b.position()) {
                    return a.position() < b.position() ? -1 : 1;
                }
                return b.play_times() - a.play_times();
            }
        });
        return result;
    }

    private static boolean isThirdParty(GameData game) {
        return game.isDoll() || game.isHydzz() || game.isChallenge() || game.isChallengeSingle()
                || game.isDouDizhu() || game.isPromotionPageGame() || game.isPromotionPageMore()
                || "knockout".equals(game.type());
    }

    /**
     * single true keeps the single games, false every other type.
     */
    private static List<GameInfo> filter(List<GameInfo> games, boolean single) {
        List<GameInfo> result = new ArrayList<>();
        for (GameInfo game : games) {
            if (game.isSingle() == single) {
                result.add(game);
            }
        }
        return result;
    }

    private static List<GameData> toGameData(long uid, List<GameInfo> games) {
        List<GameData> result = new ArrayList<>(games.size());
        for (GameInfo game : games) {
            result.add(GameData.createFrom(game, GameModelUtils.getGamePlayTimes(uid, game.id())));
        }
        return result;
    }
}
