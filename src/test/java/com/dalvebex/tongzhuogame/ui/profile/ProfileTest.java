/*
 * Exercises ProfileActivity for the signed-in user and for other users. Each test seeds data in
 * one of two ways: with AppStart.api helpers, or with http calls made under a user's token. It
 * then opens the profile either by clicking through home and the hub, or by building
 * ProfileActivity directly with getInstanse(context, uid, "search"). Checks read the whole screen
 * as text through describe and look for quoted strings, so each expected text must equal a shown
 * text exactly. Activity starts are taken from the Robolectric shadow's queue through
 * waitForStart, which consumes one started intent per call.
 */
package com.dalvebex.tongzhuogame.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.IMConversationMessagesActivity;
import com.dalvebex.tongzhuogame.ui.report_user.ReportUserActivity;
import com.google.gson.JsonArray;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dalvebex.tongzhuogame.AppStart.UID;
import static com.dalvebex.tongzhuogame.AppStart.describe;
import static com.dalvebex.tongzhuogame.AppStart.http;
import static com.dalvebex.tongzhuogame.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile and another user's, reached as the app reaches them, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void standIns() throws Exception {
        // Runs once before the first test of the class, so all tests share what AppStart.standIns
        // prepares.
        AppStart.standIns();
    }

    /** The "me" hub's edit-info row opens my profile: name, ID, signature, tags, relations, gift rank and CP. */
    @Test
    public void myProfileShowsNameIdSignatureAndSections() throws Exception {
        AppStart.signIn(AppStart.api);
        String me = AppStart.token(AppStart.PHONE);
        String bob = AppStart.user(10002, "13800000002", "bob");
        // The signature is set as me through the API, so the screen must read it back in the form
        // Signature: hello from alice.
        http(me, "PATCH", "/users/" + UID, "{\"signature\":\"hello from alice\"}");
        http(me, "POST", "/users/" + UID + "/tags", "{\"tags\":[\"music\",\"chess\"]}");
        AppStart.api.profiles.addRelationLetter("L1", "best friends letter", 30, "");
        // bob applies for a relation with the signed-in user, using letter L1 and tag buddy. The
        // id in the reply is the application that me agrees to next.
        String applyId = http(bob, "POST", "/users/relationship/letter/apply", "target_uid=" + UID + "&letter_id=L1&tag=buddy")
                .getAsJsonObject().get("id").getAsString();
        http(me, "POST", "/users/relationship/letter/" + applyId + "/agree", null);
        AppStart.user(10003, "13800000003", "carol");
        // Two gifts are recorded as received by the signed-in user, one from 10002 and one from
        // 10003; the test later expects carol's name on the screen.
        AppStart.api.gifts.addGiftReceived(UID, 10002, 100, 1);
        AppStart.api.gifts.addGiftReceived(UID, 10003, 520, 2);
        // The last argument, 12, is what the screen must show as Together 12 days.
        AppStart.api.profiles.setCp(UID, 10002, "r1", "ring", "", 3, 12);

        Activity home = AppStart.launch();
        home.findViewById(R.id.mAvatar).performClick();
        Activity hub = AppStart.next(home);
        // The view is looked up by a literal id value rather than an R field; clicking it must
        // start the profile activity.
        hub.findViewById(2131362585).performClick();
        Activity profile = AppStart.next(hub);

        // The test waits for the relation tag and the CP days together. On failure the message is
        // the full screen description.
        assertTrue(describe(profile), waitFor(() -> describe(profile).contains("\"buddy\"")
                && describe(profile).contains("\"Together 12 days\"")));
        String screen = describe(profile);
        // the relation (bob, buddy), the top gift giver (carol) and the CP's days
        for (String text : new String[]{"alice", "ID：10001", "Signature: hello from alice", "music", "chess", "bob",
                "carol"}) {
            // Each text is matched with its quotes, so it must be a whole shown text. For example,
            // "bob" matches only a text that is exactly bob.
            assertTrue(text + " in " + screen, screen.contains("\"" + text + "\""));
        }
    }

    /**
     * Another user's profile from a search: name, ID, signature; not a friend, so greet opens the
     * chat and add friend sends the request; once friends, chat; the menu reports the user.
     */
    @Test
    public void otherProfileGreetsAddsFriendChatsAndReports() throws Exception {
        AppStart.signIn(AppStart.api);
        String bob = AppStart.user(10002, "13800000002", "bob");
        http(bob, "PATCH", "/users/10002", "{\"signature\":\"bob here\"}");
        Activity home = AppStart.launch();
        // Robolectric's setup takes the activity through create, start and resume, with the same
        // intent the app builds for a profile opened from search.
        Activity profile = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.getInstanse(home, 10002, "search")).setup().get();

        // This view serves as the add-friend control and is shown only while the two users are not
        // friends.
        View addFriend = profile.findViewById(R.id.mNoFriendStateTv);
        assertTrue(describe(profile), waitFor(() -> describe(profile).contains("\"Signature: bob here\"")
                && addFriend.isShown()));
        String screen = describe(profile);
        assertTrue(screen, screen.contains("\"bob\"") && screen.contains("\"ID：10002\""));

        profile.findViewById(R.id.mNoFriendGreetTv).performClick();
        Intent greet = waitForStart(profile);
        assertEquals(IMConversationMessagesActivity.class.getName(), greet.getComponent().getClassName());
        // The chat is keyed by the other user's uid as a string.
        assertEquals("10002", greet.getStringExtra("mConversationId"));

        addFriend.performClick();
        // Once the request is sent, the add-friend control hides.
        assertTrue(waitFor(() -> !addFriend.isShown()));
        JsonArray requests = http(bob, "GET", "/friendship/new_friends", null).getAsJsonObject().getAsJsonArray("data");
        // bob's first new-friend request must come from the signed-in user.
        assertEquals(UID, requests.get(0).getAsJsonObject().get("uid").getAsLong());

        // bob PATCHes the request by its id, the same call RelationsTest uses to accept a request;
        // after that the profile's button must open the chat.
        http(bob, "PATCH", "/friendship/requests/" + requests.get(0).getAsJsonObject().get("id").getAsLong(), null);
        profile.findViewById(R.id.mChallengeBtn).performClick();
        assertEquals("10002", waitForStart(profile).getStringExtra("mConversationId"));

        profile.findViewById(R.id.mEditIV).performClick();
        Intent report = waitForStart(profile);
        assertEquals(ReportUserActivity.class.getName(), report.getComponent().getClassName());
        // A shadowed start only records the intent, so the report activity is built from that
        // intent to go on with it.
        Activity reporting = Robolectric.buildActivity(ReportUserActivity.class, report).setup().get();
        android.widget.ListView list = findList(reporting.getWindow().getDecorView());
        // Clicks the first row of the report list, passing the adapter's view for position 0 as
        // the clicked view.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(waitFor(reporting::isFinishing));
        // The report is checked through the chat conversation with this fixed id; its messages
        // must mention 10002.
        EMConversation notice = EMClient.getInstance().chatManager().getConversation("7750016114");
        assertTrue(notice.getAllMessages().toString(), notice.getAllMessages().toString().contains("10002"));
    }

    /** Another user's profile shows their two achievements' icons, and after them their marriage. */
    @Test
    public void otherProfileShowsAchievementsAndMarriage() throws Exception {
        AppStart.signIn(AppStart.api);
        String bob = AppStart.user(10002, "13800000002", "bob");
        // Marriage id 2 is given the label In love, and bob's profile is then set to marriage 2,
        // so the screen must show that label.
        AppStart.api.profiles.addMarriage(2, "In love");
        http(bob, "PATCH", "/users/10002", "{\"marriage\":2}");
        AppStart.api.addAchievement(10002, "a1", "First win", 1, null, "http://127.0.0.1/a1.png");
        AppStart.api.addAchievement(10002, "a2", "Ten wins", 2, null, "http://127.0.0.1/a2.png");
        Activity profile = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.getInstanse(AppStart.launch(), 10002, "search")).setup().get();

        assertTrue(describe(profile), waitFor(() -> describe(profile).contains("\"In love\"")));
        // Exactly two achievement views must be present, one for each achievement added above.
        assertEquals(2, ((android.view.ViewGroup) profile.findViewById(R.id.mAchievementsView)).getChildCount());
    }

    /** A banned user's profile reloads on every resume: its ban tips then show that the account was closed. */
    @Test
    public void bannedProfileReloadsOnResume() throws Exception {
        AppStart.signIn(AppStart.api);
        String dave = AppStart.user(10004, "13800000004", "dave");
        // bob's account is flagged as banned through the API before the profile opens.
        http(dave, "PATCH", "/users/10004", "{\"is_ban\":true}");
        Activity profile = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.getInstanse(AppStart.launch(), 10004, "search")).setup().get();
        // The test waits until the ban tips view exists, which shows the banned layout has loaded.
        assertTrue(describe(profile), waitFor(() -> profile.findViewById(R.id.mTvContent) != null));

        // The account is cancelled while the profile is already shown, so only a reload can bring
        // the new state onto the screen.
        http(dave, "POST", "/users/cancel", "reason=leaving");
        // A pause and then a resume on the same activity triggers the reload; the logout warning
        // text must then appear.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(profile);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(profile);
        assertTrue(describe(profile), waitFor(() -> describe(profile).contains(
                "\"" + profile.getString(R.string.logout_account_warning_text) + "\"")));
    }

    private static Intent waitForStart(Activity from) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it pops, since
        // getNextStartedActivity removes the intent from the shadow's queue.
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null));
        return started[0];
    }

    /**
     * Depth-first search for the first ListView under view, in child order; it returns null if
     * there is none.
     */
    private static android.widget.ListView findList(View view) {
        if (view instanceof android.widget.ListView) {
            return (android.widget.ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
