/*
 * Tests the edit-profile screen reached from the signed-in user's own ProfileActivity, then checks
 * the profile shows the edits once the edit screen returns. openEditProfile launches home, builds
 * the profile, waits for its ID text, taps edit and builds EditProfileActivity from the recorded
 * intent. It keeps that intent in editIntent so a result can later be delivered back to the
 * profile. Dialogs are read through ShadowDialog, and child screens are built from the intents
 * Robolectric records. Each change is checked both on screen and on the server through
 * AppStart.http.
 */
package com.dalvebex.tongzhuogame.ui.edit_profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.edit_profile.marriage.EditMarriageActivity;
import com.dalvebex.tongzhuogame.ui.edit_tags.EditTagsActivity;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.dalvebex.tongzhuogame.AppStart.UID;
import static com.dalvebex.tongzhuogame.AppStart.describe;
import static com.dalvebex.tongzhuogame.AppStart.http;
import static com.dalvebex.tongzhuogame.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit profile, opened from my profile's edit button, and its marriage and tags pages; my profile after it. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppStart.standIns();
    }

    /**
     * Set by openEditProfile and used by the tests with receiveResult, so the result matches the
     * request that started the edit screen.
     */
    private static Intent editIntent;

    /** My profile (as the hub opens it) and its edit button's page. */
    private static Activity[] openEditProfile() throws Exception {
        // The home activity returned by launch is the context that newInstance builds the profile
        // intent from.
        Activity home = AppStart.launch();
        Activity profile = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.newInstance(home, UID, null, null)).setup().get();
        // Waits until the profile has loaded; describe renders the screen's texts as quoted
        // strings, hence the escaped quotes.
        assertTrue(waitFor(() -> describe(profile).contains("\"ID：10001\"")));
        profile.findViewById(R.id.mEditIV).performClick();
        // Robolectric records started activities without running them, so the edit button's intent
        // is taken here and the screen is built by hand.
        editIntent = shadowOf(profile).getNextStartedActivityForResult().intent;
        Activity editing = Robolectric.buildActivity(EditProfileActivity.class, editIntent).setup().get();
        return new Activity[]{profile, editing};
    }

    /** Types text into the host's text dialog and presses OK. */
    private static void answerTextDialog(String text) throws InterruptedException {
        // The latest dialog has to be an AlertDialog here, or the cast fails; its first EditText
        // is found by a depth-first search of the window.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) findView(dialog.getWindow().getDecorView(), EditText.class)).setText(text);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Lets the save that OK triggers finish before callers check the result.
        AppStart.settle();
    }

    @Test
    public void nicknameAndBirthdayChangeAndShowAnEmptyNicknameIsRefused() throws Exception {
        AppStart.signIn(AppStart.api);
        Activity[] screens = openEditProfile();
        Activity editing = screens[1];
        TextView nickname = editing.findViewById(R.id.mNickNameTV);
        // The nickname shown first comes from the server, so the screen has loaded once it reads
        // "alice".
        assertTrue(waitFor(() -> "alice".contentEquals(nickname.getText())));

        editing.findViewById(R.id.mNickNameCover).performClick();
        answerTextDialog("Alice Liddell");
        assertTrue(waitFor(() -> "Alice Liddell".contentEquals(nickname.getText())));

        editing.findViewById(R.id.mNickNameCover).performClick();
        // A nickname of only spaces is refused: both the label and the server keep the previous
        // name.
        answerTextDialog("   ");
        assertEquals("Alice Liddell", nickname.getText().toString());
        JsonObject me = http(null, "GET", "/users/" + UID, null).getAsJsonObject();
        assertEquals("Alice Liddell", me.get("username").getAsString());

        editing.findViewById(R.id.mAgeLayout).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 5 is June; only the year 2000 and day 15 are
        // asserted.
        picker.updateDate(2000, 5, 15);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> AppLike.selfInfo().birthday() != null));
        assertEquals(2000, AppLike.selfInfo().birthday().getYear());
        assertEquals(15, AppLike.selfInfo().birthday().getDayOfMonth());
        String age = ((TextView) editing.findViewById(R.id.mAgeTV)).getText().toString();
        // The shown age depends on today's date, so it is only expected to be a two-digit number
        // starting with 2, and is kept for the profile check below.
        assertTrue(age, age.matches("2\\d"));

        editing.finish();
        // Even a RESULT_CANCELED result has to leave the profile showing the new name and age.
        shadowOf(screens[0]).receiveResult(editIntent, Activity.RESULT_CANCELED, null);
        assertTrue(describe(screens[0]), waitFor(() -> describe(screens[0]).contains("\"Alice Liddell\"")
                && describe(screens[0]).contains("\"" + age + "\"")));
    }

    @Test
    public void marriageAndTagsAreSavedAndShown() throws Exception {
        AppStart.signIn(AppStart.api);
        AppStart.api.profiles.addMarriage(1, "Single");
        // Marriage option 2, "In love", ends up at list position 1 and is the one picked below.
        AppStart.api.profiles.addMarriage(2, "In love");
        Activity[] screens = openEditProfile();
        Activity editing = screens[1];
        TextView marriage = editing.findViewById(R.id.mMarriageTv);

        editing.findViewById(R.id.mMarriageLayout).performClick();
        // The marriage page is started without a result request, unlike the tags page, so
        // getNextStartedActivity is used here.
        Activity marriages = Robolectric.buildActivity(EditMarriageActivity.class,
                shadowOf(editing).getNextStartedActivity()).setup().get();
        ListView list = (ListView) findView(marriages.getWindow().getDecorView(), ListView.class);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 2));
        // Clicks position 1 (id 1) using the adapter's own row view.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(waitFor(() -> "In love".contentEquals(marriage.getText())));
        // Picking an option finishes the marriage page; the label and the server's "marriage"
        // field both carry the choice.
        assertTrue(marriages.isFinishing());
        assertEquals("In love", http(null, "GET", "/users/" + UID, null).getAsJsonObject().get("marriage").getAsString());

        ViewGroup tagsView = editing.findViewById(R.id.mTagsView);
        // Before any tags are set the tags row holds one child, and tapping it opens the tags
        // editor.
        assertTrue(waitFor(() -> tagsView.getChildCount() == 1));
        tagsView.getChildAt(0).performClick();
        Intent tagsIntent = shadowOf(editing).getNextStartedActivityForResult().intent;
        Activity tags = Robolectric.buildActivity(EditTagsActivity.class, tagsIntent).setup().get();
        // a tag given twice is kept once; a tapped tag is removed
        for (String tag : new String[]{"hiking", "chess", "jazz", "jazz"}) {
            ((EditText) tags.findViewById(R.id.mEditText)).setText(tag);
            // Each press adds whatever mEditText holds at that moment.
            tags.findViewById(R.id.mAdd).performClick();
        }
        ViewGroup newTags = tags.findViewById(R.id.mTagsView);
        // hiking, chess and jazz: the second "jazz" did not add a tag.
        assertEquals(3, newTags.getChildCount());
        // Index 1 is "chess" in the order typed; tapping removes it, leaving hiking and jazz.
        newTags.getChildAt(1).performClick();
        tags.findViewById(R.id.mDone).performClick();
        assertTrue(waitFor(tags::isFinishing));
        // The result has to be delivered by hand; RESULT_OK makes the edit screen reload its tags.
        shadowOf(editing).receiveResult(tagsIntent, Activity.RESULT_OK, null);
        // Three children for the two tags now set, with "jazz" at index 1.
        assertTrue(waitFor(() -> tagsView.getChildCount() == 3));
        assertEquals("jazz", ((TextView) tagsView.getChildAt(1)).getText().toString());
        // The server keeps the tags in the order they were added.
        assertEquals("[\"hiking\",\"jazz\"]", http(null, "GET", "/users/" + UID + "/tags", null)
                .getAsJsonObject().get("tags").toString());

        // back on my profile, the tags as they are now
        editing.finish();
        // RESULT_OK this time; the profile has to show both remaining tags.
        shadowOf(screens[0]).receiveResult(editIntent, Activity.RESULT_OK, null);
        assertTrue(describe(screens[0]), waitFor(() -> describe(screens[0]).contains("\"hiking\"")
                && describe(screens[0]).contains("\"jazz\"")));
    }

    /**
     * Depth-first, pre-order search that returns the root itself when it matches, the first match
     * among its descendants otherwise, and null when none matches.
     */
    private static View findView(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
