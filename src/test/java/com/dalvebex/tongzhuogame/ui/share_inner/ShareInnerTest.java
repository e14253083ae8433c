package com.dalvebex.tongzhuogame.ui.share_inner;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalvebex.model.game_live.ShareInnerInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.AppStart;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.InMemoryImServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sharing a web page and a rank picture into a friend's and a group's conversation; bob receives them. */
@RunWith(RobolectricTestRunner.class)
public class ShareInnerTest {

    static final long BOB = 10002;

    ApiServer api;
    EMClient bob;

    @BeforeClass
    public static void standIns() throws Exception {
        AppStart.standIns();
    }

    @Before
    public void setUp() throws Exception {
        api = AppStart.api;
        AppStart.signIn(api);
        AppStart.launch();
        AppStart.user(BOB, "13800000002", "bob");
        AppStart.befriend("13800000001", AppStart.UID, "13800000002", BOB);
        api.groups.addGroup(501, "im501", "Chess club", null, BOB, null, AppStart.UID);
        InMemoryImServer.get().register(String.valueOf(BOB), "secret");
        bob = InMemoryImServer.get().newClient();
        bob.login(String.valueOf(BOB), "secret", new EMCallBack() {
            public void onSuccess() {}
            public void onError(int code, String error) { throw new AssertionError(error); }
            public void onProgress(int progress, String status) {}
        });
    }

    /** Opens the share screen with intent, taps the first row of the friend (or group) list; the screen closes. */
    private static void share(Class<? extends ShareBottomActivity> screen, Intent intent, int container) throws Exception {
        Activity shown = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView list = shown.findViewById(container).findViewById(R.id.mList);
        assertTrue("timed out waiting for a row", AppStart.waitFor(() -> list.getChildCount() == 1));
        list.getChildAt(0).performClick();
        assertTrue("timed out waiting for the share done", AppStart.waitFor(shown::isFinishing));
        assertEquals(shown.getString(R.string.s10_share_inner_success), ShadowToast.getTextOfLatestToast());
    }

    private EMMessage received(String conversation) {
        return bob.chatManager().getConversation(conversation).getLastMessage();
    }

    @Test
    public void webPageReachesTheFriendAndTheGroup() throws Exception {
        ShareInnerInfo page = ShareInnerInfo.createWeb("Weekly quiz", null, "https://quiz.example/1", "alice", "1");
        Intent intent = ShareBottomActivity.getInstanse(RuntimeEnvironment.getApplication(), page, false, false);
        share(ShareBottomActivity.class, intent, R.id.mFriendContainer);
        assertEquals("web_game_share", received(String.valueOf(AppStart.UID)).getStringAttribute("tz_type", null));

        share(ShareBottomActivity.class, intent, R.id.mGroupContainer);
        EMMessage inGroup = received("im501");
        assertEquals(EMMessage.ChatType.GroupChat, inGroup.getChatType());
        assertEquals("web_game_share", inGroup.getStringAttribute("tz_type", null));
    }

    @Test
    public void rankPictureArrivesAsAPictureToTheFriendAndTheGroup() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rank.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        Intent intent = ShareRankActivity.getInstanse(RuntimeEnvironment.getApplication(),
                ShareInnerInfo.createPicture("", "", "", picture.getPath(), ""), true);
        share(ShareRankActivity.class, intent, R.id.mFriendContainer);
        assertEquals(EMMessage.Type.IMAGE, received(String.valueOf(AppStart.UID)).getType());

        share(ShareRankActivity.class, intent, R.id.mGroupContainer);
        assertEquals(EMMessage.Type.IMAGE, received("im501").getType());
    }
}
