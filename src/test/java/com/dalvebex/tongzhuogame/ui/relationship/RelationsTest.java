/*
 * Seeds friendships and follows over http with each user's token, walks the hub into the friends,
 * following and followers lists, and drives AddFriendActivity's search. The names helper measures
 * and lays out the list at a fixed 1080 by 1920 size so the RecyclerView creates its rows. It then
 * reads the first non-empty text of each row, in order, which the assertions treat as that row's
 * name.
 */
package com.dalvebex.tongzhuogame.ui.relationship;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.add_friend.AddFriendActivity;
import com.dalvebex.tongzhuogame.ui.add_friend.AddFriendActivityAutoBundle;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.dalvebex.tongzhuogame.AppStart.UID;
import static com.dalvebex.tongzhuogame.AppStart.http;
import static com.dalvebex.tongzhuogame.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hub's friends, following and followers lists, and adding a friend by phone or id. */
@RunWith(RobolectricTestRunner.class)
public class RelationsTest {

    @BeforeClass
    public static void standIns() throws Exception {
        // Runs once before the first test of the class, so all tests share what AppStart.standIns
        // prepares.
        AppStart.standIns();
    }

    @Test
    public void friendsFollowingAndFollowersListedAndAFollowerRemoved() throws Exception {
        AppStart.signIn(AppStart.api);
        String me = AppStart.token(AppStart.PHONE);
        // Creates bob as 10002 and carol as 10003, each with a phone built from the uid; for 10002
        // that is 1380000000 plus 2, giving 13800000002. Each sends a friend request that me
        // accepts by PATCH, and the two follow each other, so every list below should hold both.
        for (long uid : new long[]{10002, 10003}) {
            String other = AppStart.user(uid, "1380000000" + (uid - 10000), uid == 10002 ? "bob" : "carol");
            long request = http(other, "POST", "/friendship/requests", "friend_uid=" + UID)
                    .getAsJsonObject().get("id").getAsLong();
            http(me, "PATCH", "/friendship/requests/" + request, null);
            http(other, "POST", "/followings", "following_uid=" + UID);
            http(me, "POST", "/followings", "following_uid=" + uid);
        }
        Activity home = AppStart.launch();
        home.findViewById(R.id.mAvatar).performClick();
        Activity hub = AppStart.next(home);

        hub.findViewById(R.id.mFriendLayout).performClick();
        Activity friends = AppStart.next(hub);
        assertTrue(waitFor(() -> names(friends).size() == 2));
        assertTrue(names(friends).toString(), names(friends).contains("bob") && names(friends).contains("carol"));
        RecyclerView list = friends.findViewById(R.id.mRecyclerView);
        // indexOf on names gives the child position only while every laid-out row has a non-empty
        // text, because rows without text are left out of names.
        list.getChildAt(names(friends).indexOf("bob")).performClick();
        Intent profile = shadowOf(friends).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The friend row opens that user's profile with the uid as a long extra.
        assertEquals(10002, profile.getLongExtra("uid", 0));

        hub.findViewById(R.id.mFollowingLayout).performClick();
        Activity following = AppStart.next(hub);
        assertTrue(waitFor(() -> names(following).size() == 2));

        // The followers entry is looked up by a literal id value rather than an R field.
        hub.findViewById(2131362491).performClick();
        Activity followers = AppStart.next(hub);
        assertTrue(waitFor(() -> names(followers).size() == 2));
        RecyclerView followerList = followers.findViewById(R.id.mRecyclerView);
        // A long click on carol's row brings up a confirm dialog; its positive button removes that
        // follower.
        followerList.getChildAt(names(followers).indexOf("carol")).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Comparing with List.of checks both the count and the order, so only bob may remain.
        assertTrue(names(followers).toString(), waitFor(() -> names(followers).equals(List.of("bob"))));
        // The server's follower count must drop from 2 to 1, not just the list on screen.
        assertEquals(1, http(me, "GET", "/users/" + UID + "/follow_count", null).getAsJsonObject()
                .get("follower_count").getAsInt());
    }

    @Test
    public void addFriendFindsUsersByPhoneOrIdAndSaysWhenNoneIs() throws Exception {
        AppStart.signIn(AppStart.api);
        AppStart.user(10002, "13800000002", "bob");
        AppStart.user(10003, "13800000003", "carol");
        AppStart.launch();
        Activity search = Robolectric.buildActivity(AddFriendActivity.class, AddFriendActivityAutoBundle.builder()
                .setSearchUser(true).createIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        EditText input = search.findViewById(R.id.mSearchEt);
        View empty = search.findViewById(R.id.mEmptyTv);

        // The search is tried first with a phone number, then with a uid, 10003; each must show
        // exactly the one matching user.
        input.setText("13800000002");
        search.findViewById(R.id.mSearchBtn).performClick();
        assertTrue(waitFor(() -> names(search).equals(List.of("bob"))));
        input.setText("10003");
        search.findViewById(R.id.mSearchBtn).performClick();
        assertTrue(waitFor(() -> names(search).equals(List.of("carol"))));
        ((RecyclerView) search.findViewById(R.id.mList)).getChildAt(0).performClick();
        // Tapping the single result opens carol's profile with uid 10003.
        assertEquals(10003, shadowOf(search).getNextStartedActivity().getLongExtra("uid", 0));

        // A phone that matches no user must show the empty view and leave the list empty.
        input.setText("19900000000");
        search.findViewById(R.id.mSearchBtn).performClick();
        assertTrue(waitFor(() -> empty.isShown() && names(search).isEmpty()));
    }

    /** The names the screen's list shows, in order. */
    private static List<String> names(Activity activity) {
        // The lists use different view ids on different screens, mRecyclerView on the hub lists
        // and mList on the search screen.
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        if (list == null) {
            list = activity.findViewById(R.id.mList);
        }
        // Without a measure and layout pass the RecyclerView has no rows attached, so its child
        // count would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = findText(list.getChildAt(i));
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /**
     * Empty TextViews are skipped, so a blank label placed before the name does not hide it; the
     * search is depth-first in child order.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
