/*
 * Opens the group screens through links and clicks and checks what they show and what joining
 * changes on the API. setUp signs in, launches, creates bob and carol and adds three groups; the
 * fifth argument of addGroup and the arguments after it become members in that order, as the
 * member lists checked at the end show. Screens are opened with AppStart.open or by a click
 * followed with AppStart.follow. Their texts are read through AppStart.describe and matched with
 * quotes around them, since every check searches for a quoted name. Lists fill after the screen
 * opens, so counts and names are polled with waitFor.
 */
package com.dalvebex.tongzhuogame.ui.group_setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.ui.family.FamilyListActivity;
import com.dalvebex.tongzhuogame.ui.group_introduction.GroupIntroductionActivity;
import com.dalvebex.tongzhuogame.ui.group_list.GroupListActivity;
import com.dalvebex.tongzhuogame.ui.group_manager.GroupManagerActivity;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.IMConversationMessagesActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.InMemoryImServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group screens, opened from the links and clicks of the app, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {

    /**
     * The ids are used both to create the two users and in the member lists the tests expect.
     */
    static final long BOB = 10002, CAROL = 10003;

    ApiServer api;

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
        AppStart.user(CAROL, "13800000003", "carol");
        // 501 is Chess club with UID then bob, 502 is Night owls with bob then UID, and 503 is the
        // "family" group with carol then bob.
        api.groups.addGroup(501, "im501", "Chess club", null, AppStart.UID, null, BOB);
        api.groups.addGroup(502, "im502", "Night owls", null, BOB, null, AppStart.UID);
        api.groups.addGroup(503, "im503", "Carol's family", null, CAROL, "family", BOB);
    }

    /**
     * findViewById returns whatever type is asked for, so the id passed must belong to a
     * RecyclerView or the cast fails.
     */
    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void groupListShowsBothGroupsAndOpensTheSettingOfOne() throws Exception {
        GroupListActivity groups = AppStart.open("dalvebex://group_list", GroupListActivity.class);
        // Only groups that include UID are listed, 501 and 502, giving two rows; 503 has no UID.
        assertTrue("timed out waiting for two groups", AppStart.waitFor(() -> list(groups, R.id.mList).getAdapter().getItemCount() == 2));
        String screen = AppStart.describe(groups);
        assertTrue(screen, screen.contains("\"Chess club\"") && screen.contains("\"Night owls\""));

        // The second row opens its chat, and the setting screen that follows must be for Night
        // owls, so that row is group 502.
        list(groups, R.id.mList).getChildAt(1).performClick();
        IMConversationMessagesActivity chat = AppStart.follow(groups, IMConversationMessagesActivity.class);
        chat.findViewById(R.id.mSettingBtn).performClick();
        GroupSettingActivity setting = AppStart.follow(chat, GroupSettingActivity.class);
        // 502 has two members, bob and UID.
        assertTrue("timed out waiting for members", AppStart.waitFor(() -> list(setting, R.id.mMemberList).getAdapter().getItemCount() == 2));
        assertTrue("timed out waiting for their names", AppStart.waitFor(() -> AppStart.describe(setting).contains("\"bob\"")));
        assertTrue("timed out waiting for the group's name", AppStart.waitFor(() -> AppStart.describe(setting).contains("\"Night owls\"")));
    }

    @Test
    public void groupChatBubblesNameTheirSenders() throws Exception {
        // 504 has bob, UID and carol; bob and carol each log in their own client and send one
        // text.
        api.groups.addGroup(504, "im504", "Tea room", null, BOB, null, AppStart.UID, CAROL);
        for (long uid : new long[]{BOB, CAROL}) {
            InMemoryImServer.get().register(String.valueOf(uid), "pw");
            EMClient member = InMemoryImServer.get().newClient();
            member.login(String.valueOf(uid), "pw", null);
            EMMessage text = EMMessage.createTxtSendMessage("hello from " + uid, "im504");
            // Marks the text for the group conversation im504 rather than a single chat with that
            // id.
            text.setChatType(EMMessage.ChatType.GroupChat);
            member.chatManager().sendMessage(text);
        }
        Activity chat = AppStart.start(IMConversationMessagesActivity.getInstanse(RuntimeEnvironment.getApplication(),
                "im504", "Tea room", null, true));
        // The failure message is the screen's description, so a failing run shows what was
        // rendered.
        assertTrue(AppStart.describe(chat), AppStart.waitFor(() -> AppStart.describe(chat).contains("\"bob\"")
                && AppStart.describe(chat).contains("\"carol\"")));
    }

    @Test
    public void introductionShowsTheGroupAndJoiningAddsTheUser() throws Exception {
        GroupIntroductionActivity intro = AppStart.open("dalvebex://group_introduction/503", GroupIntroductionActivity.class);
        // 503 starts with carol and bob, two members; joining should make three.
        assertTrue("timed out waiting for members", AppStart.waitFor(() -> list(intro, R.id.mMemberList).getAdapter().getItemCount() == 2));
        assertTrue("timed out waiting for the group's name", AppStart.waitFor(() -> AppStart.describe(intro).contains("\"Carol's family\"")));

        intro.findViewById(R.id.mActionBtn).performClick();
        assertTrue("timed out waiting for joined", AppStart.waitFor(() -> list(intro, R.id.mMemberList).getAdapter().getItemCount() == 3));
        // Joining adds UID at the end of the member order.
        assertEquals(Arrays.asList(CAROL, BOB, AppStart.UID), api.groups.groupMembers(503));
    }

    @Test
    public void familyListShowsTheFamilyAndOpensItsMembers() throws Exception {
        // Adds 503 again with UID among its members, so the family list has exactly one entry.
        api.groups.addGroup(503, "im503", "Carol's family", null, CAROL, "family", BOB, AppStart.UID);
        FamilyListActivity families = AppStart.open("dalvebex://family_list", FamilyListActivity.class);
        // The family list is the first child of the content view, not found by id.
        ListView list = (ListView) ((ViewGroup) families.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue("timed out waiting for the family", AppStart.waitFor(() -> list.getCount() == 1));
        assertTrue("timed out waiting for the group's name", AppStart.waitFor(() -> AppStart.describe(families).contains("\"Carol's family\"")));

        list.performItemClick(list.getChildAt(0), 0, 0);
        GroupIntroductionActivity family = AppStart.follow(families, GroupIntroductionActivity.class);
        // The family now has three members: carol, bob and UID.
        assertTrue("timed out waiting for its members", AppStart.waitFor(() -> list(family, R.id.mMemberList).getAdapter().getItemCount() == 3));
    }

    @Test
    public void managerAndMembersScreensShowTheGroupAndItsMembers() throws Exception {
        // Both screens extend GroupHostActivity and take the group id and IM group id from extras,
        // so they are built directly with Robolectric instead of through a link.
        for (Class<? extends GroupHostActivity> screen : Arrays.asList(GroupManagerActivity.class, FamilyMemberActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra(GroupHostActivity.EXTRA_GROUP_ID, 503L).putExtra(GroupHostActivity.EXTRA_IM_GROUP_ID, "im503");
            Activity shown = Robolectric.buildActivity(screen, intent).setup().get();
            assertTrue("timed out waiting for members", AppStart.waitFor(() -> list(shown, R.id.mMemberList).getAdapter().getItemCount() == 2));
            assertTrue("timed out waiting for their names", AppStart.waitFor(() -> AppStart.describe(shown).contains("\"carol\"")));
            assertTrue("timed out waiting for the group's name", AppStart.waitFor(() -> AppStart.describe(shown).contains("\"Carol's family\"")));
        }
    }

    @Test
    public void withoutGroupsTheListSaysSoAndJoiningAMissingGroupChangesNothing() throws Exception {
        // UID is taken out of the two chat groups only; the API's member list for 501 stays as it
        // was, as the last check shows.
        InMemoryImServer.get().removeGroupMember("im501", String.valueOf(AppStart.UID));
        InMemoryImServer.get().removeGroupMember("im502", String.valueOf(AppStart.UID));
        GroupListActivity groups = AppStart.open("dalvebex://group_list", GroupListActivity.class);
        // With no groups left for UID, the empty view is shown and the list has no rows.
        assertTrue("timed out waiting for the empty list", AppStart.waitFor(() -> groups.findViewById(R.id.mEmptyTv).isShown()));
        assertEquals(0, list(groups, R.id.mList).getAdapter().getItemCount());

        // Group 999 is never added, so the intro screen loads no members.
        GroupIntroductionActivity missing = AppStart.open("dalvebex://group_introduction/999", GroupIntroductionActivity.class);
        missing.findViewById(R.id.mActionBtn).performClick();
        // Pending work runs before the checks, so a join that went through late would still show.
        AppStart.settle();
        assertEquals(0, list(missing, R.id.mMemberList).getAdapter().getItemCount());
        // 501 keeps its starting members, UID then bob.
        assertEquals(Arrays.asList(AppStart.UID, BOB), api.groups.groupMembers(501));
    }
}
