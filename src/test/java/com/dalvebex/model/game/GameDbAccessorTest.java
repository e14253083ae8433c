/*
 * Tests GameDbAccessor directly on the in-memory database, with GameInfo values built from JSON by
 * the app's Gson. No sign-in or server call is involved; only env.database is used.
 */
package com.dalvebex.model.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvebex.model.ModelTestEnv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameDbAccessorTest {

    private ModelTestEnv env;
    private GameDbAccessor accessor;

    @Before
    public void setUp() throws Exception {
        env = new ModelTestEnv();
        // Built over env.database, the same database that tearDown closes.
        accessor = GameDbAccessor_Factory.create(env.database).get();
    }

    @After
    public void tearDown() {
        env.close();
    }

    @Test
    public void catalogueStoredAndReadBack() {
        GameInfo chess = game("{\"id\":\"chess\",\"name\":\"Chess\",\"type\":\"fight\",\"icon_url\":\"http://127.0.0.1/c.png\","
                + "\"html_url\":\"http://127.0.0.1/chess/\",\"screen_orientation\":\"portrait\",\"support_voice_chat\":true,"
                + "\"update_timestamp\":1700000000,\"jsb_url\":\"http://127.0.0.1/chess.jsb\"}");
        accessor.putAll(Arrays.asList(chess, game("{\"id\":\"snake\",\"name\":\"Snake\",\"type\":\"single\"}")));

        // ids sorts, so the check does not depend on the order rows come back in.
        assertEquals(Arrays.asList("chess", "snake"), ids(accessor.getAll()));
        // Comparing the whole object shows every field given in the JSON survives the round trip.
        assertEquals(chess, accessor.getGameInfoById("chess"));
        assertNull(accessor.getGameInfoById("none"));
    }

    @Test
    public void doubleAndSingleGamesReplacedApart() {
        // Two games of type fight and collaboration, and one single.
        accessor.putAll(Arrays.asList(game("{\"id\":\"chess\",\"type\":\"fight\"}"),
                game("{\"id\":\"puzzle\",\"type\":\"collaboration\"}"), game("{\"id\":\"snake\",\"type\":\"single\"}")));

        // Only party remains in the double list, so chess and puzzle were replaced, while snake in
        // the single list is untouched.
        accessor.putAllDoubleGame(Collections.singletonList(game("{\"id\":\"party\",\"type\":\"multi\"}")));
        assertEquals(Arrays.asList("party"), ids(accessor.getAllDoubleGame()));
        assertEquals(Arrays.asList("snake"), ids(accessor.getAllSingleGame()));

        // An empty single list clears snake, and getAll then holds only party. This shows getAll
        // covers both sets and that chess and puzzle are gone.
        accessor.putAllSingleGame(Collections.<GameInfo>emptyList());
        assertTrue(accessor.getAllSingleGame().isEmpty());
        assertEquals(Arrays.asList("party"), ids(accessor.getAll()));

        // putAll with an empty list leaves no games at all.
        accessor.putAll(Collections.<GameInfo>emptyList());
        assertTrue(accessor.getAll().isEmpty());
    }

    private GameInfo game(String json) {
        return env.gson.fromJson(json, GameInfo.class);
    }

    /**
     * Sorted copy of the ids, so comparisons ignore database order.
     */
    private static List<String> ids(List<GameInfo> games) {
        List<String> ids = new ArrayList<>();
        for (GameInfo game : games) {
            ids.add(game.id());
        }
        Collections.sort(ids);
        return ids;
    }
}
