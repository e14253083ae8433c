/*
 * Tests the intimate-relation flow under Robolectric. Two other users send relation letters to the
 * signed-in user through the HTTP API, and IntimacyActivity is then opened once for each letter,
 * so answering its dialog refuses one letter and agrees to the other. The agreed relation must
 * appear in the relations list. A letter the signed-in user sent opens the list without any new
 * dialog. The agreeing user's profile shows the relation in a dialog fragment, and that fragment's
 * enter button starts IntimacyActivity again. The helpers answer, relationDialog and rows read the
 * dialog, fragment and list state that the single test checks.
 */
package com.dalvebex.tongzhuogame.ui.intimacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.R;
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

/** Intimate relations: a letter agreed to or refused, the relations page and the profile's relation entry. */
@RunWith(RobolectricTestRunner.class)
public class IntimacyTest {

    @BeforeClass
    public static void standIns() throws Exception {
        // Runs once for the class, before the test, so the shared setup exists when the test signs
        // in.
        AppStart.standIns();
    }

    @Test
    public void lettersAgreedOrRefusedAndTheRelationShown() throws Exception {
        AppStart.signIn(AppStart.api);
        // Registers letter id "L1". Every apply request below names it through letter_id=L1.
        AppStart.api.profiles.addRelationLetter("L1", "sworn siblings", 7, "");
        String bob = AppStart.user(10002, "13800000002", "bob");
        String carol = AppStart.user(10003, "13800000003", "carol");
        // The "id" in the apply response identifies the sent letter, and it is what
        // IntimacyActivity.getInstance takes to open that letter.
        String fromBob = http(bob, "POST", "/users/relationship/letter/apply", "target_uid=" + UID
                + "&letter_id=L1&tag=brother").getAsJsonObject().get("id").getAsString();
        String fromCarol = http(carol, "POST", "/users/relationship/letter/apply", "target_uid=" + UID
                + "&letter_id=L1&tag=sister").getAsJsonObject().get("id").getAsString();
        Activity home = AppStart.launch();

        Activity refusing = Robolectric.buildActivity(IntimacyActivity.class,
                IntimacyActivity.getInstance(home, fromCarol)).setup().get();
        // The negative button refuses the letter; the sender then reads it back, and its status
        // must be 2.
        answer(refusing, Dialog.BUTTON_NEGATIVE);
        assertEquals(2, http(carol, "GET", "/users/relationship/letter/" + fromCarol, null)
                .getAsJsonObject().get("status").getAsInt());

        Activity agreeing = Robolectric.buildActivity(IntimacyActivity.class,
                IntimacyActivity.getInstance(home, fromBob)).setup().get();
        answer(agreeing, Dialog.BUTTON_POSITIVE);
        // After agreeing, the list holds exactly one row, because the refused letter adds none.
        // Each row is String.valueOf of an adapter item, here the tag, two spaces and the sender's
        // username.
        assertTrue(waitFor(() -> rows(agreeing).equals(List.of("brother  bob"))));

        // my own letter opens the relations page without asking me to answer it
        String mine = http(AppStart.token(AppStart.PHONE), "POST",
                "/users/relationship/letter/apply", "target_uid=10003&letter_id=L1&tag=sister")
                .getAsJsonObject().get("id").getAsString();
        // Remembers the newest dialog so the identity check further on can prove that opening the
        // user's own letter showed no answer dialog.
        Dialog last = ShadowDialog.getLatestDialog();
        Activity sent = Robolectric.buildActivity(IntimacyActivity.class, IntimacyActivity.getInstance(home, mine))
                .setup().get();
        assertTrue(waitFor(() -> rows(sent).size() == 1));
        // Lets pending work run first, so a dialog that would appear late is still caught by the
        // same-instance check.
        AppStart.settle();
        assertTrue(ShadowDialog.getLatestDialog() == last);

        // Opens the profile of uid 10002, whose letter was agreed, with "search" as the second
        // argument.
        Activity profile = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.getInstanse(home, 10002, "search")).setup().get();
        // the bottom bar's relation button (the header has a title of the same id)
        android.view.View relation = ((android.view.View) profile.findViewById(R.id.mChallengeBtn).getParent())
                .findViewById(R.id.mQinmiRelation);
        // Waits for the button to be shown and the quoted username to be in the description, so
        // the profile has loaded before the click.
        assertTrue(waitFor(() -> relation.isShown() && AppStart.describe(profile).contains("\"bob\"")));
        relation.performClick();
        assertTrue(waitFor(() -> relationDialog(profile) != null));
        DialogFragment dialog = relationDialog(profile);
        // The dialog must show the tag from the agreed letter. The profile's description is the
        // failure message.
        assertTrue(AppStart.describe(profile), ((android.widget.TextView) dialog.getDialog()
                .findViewById(R.id.mContentTv)).getText().toString().equals("brother"));
        dialog.getDialog().findViewById(R.id.mEnter).performClick();
        // Tapping enter must start IntimacyActivity, checked by the started intent's component
        // class name.
        Intent relations = shadowOf(profile).getNextStartedActivity();
        assertEquals(IntimacyActivity.class.getName(), relations.getComponent().getClassName());
    }

    /**
     * Relies on the letter's AlertDialog being the most recent dialog shown. The settle after the
     * click lets the answer's result be handled before the caller asserts on it.
     */
    private static void answer(Activity intimacy, int button) throws InterruptedException {
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppStart.settle();
    }

    /**
     * The dialog is tagged in a child fragment manager, so each top-level fragment's children are
     * searched. A match counts only once its Dialog exists; otherwise the method returns null and
     * the caller keeps polling.
     */
    private static DialogFragment relationDialog(Activity profile) {
        for (Fragment fragment : ((AppCompatActivity) profile).getSupportFragmentManager().getFragments()) {
            Fragment found = fragment.getChildFragmentManager().findFragmentByTag("UserRelationDialog");
            if (found != null && ((DialogFragment) found).getDialog() != null) {
                return (DialogFragment) found;
            }
        }
        return null;
    }

    private static List<String> rows(Activity intimacy) {
        // Takes the first child of the content view as the ListView. An empty adapter yields an
        // empty list.
        ListView list = (ListView) ((android.view.ViewGroup) intimacy.findViewById(android.R.id.content)).getChildAt(0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return rows;
    }
}
