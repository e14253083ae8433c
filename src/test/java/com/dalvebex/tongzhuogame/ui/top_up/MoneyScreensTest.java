package com.dalvebex.tongzhuogame.ui.top_up;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.ui.balance_detail.BalanceDetailActivity;
import com.dalvebex.tongzhuogame.ui.withdrawal.WithdrawalActivity;
import com.google.gson.JsonObject;
import com.pingplusplus.android.Pingpp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coins and points: the records, a top-up that Ping++ leaves unpaid, a withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class MoneyScreensTest {

    ApiServer api;

    @BeforeClass
    public static void standIns() throws Exception {
        // Runs once for the whole class, ahead of every setUp.
        AppStart.standIns();
    }

    @Before
    public void setUp() throws Exception {
        api = AppStart.api;
        // The order is sign-in on this server, then launch, before any screen is opened by link.
        AppStart.signIn(api);
        AppStart.launch();
    }

    @Test
    public void balanceDetailListsTheCoinRecordsNewestFirst() throws Exception {
        // Two coin records: a credit of 30, then a debit of 12. The list is expected to show the
        // later one first, each as its label, two spaces, then the signed amount.
        api.addCoins(AppStart.UID, 30, "签到");
        api.addCoins(AppStart.UID, -12, "送礼");
        BalanceDetailActivity detail = AppStart.open("dalvebex://coins_detail", BalanceDetailActivity.class);
        // The list has no id to look up, so it is taken as the first child of the activity's
        // content view.
        ListView list = (ListView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        // Records load asynchronously, so the test waits until both are in the list before it
        // reads positions 0 and 1. waitFor returns false on timeout, and the message says what
        // never arrived.
        assertTrue("timed out waiting for records", AppStart.waitFor(() -> list.getCount() >= 2));
        assertEquals("送礼  -12", list.getItemAtPosition(0));
        assertEquals("签到  30", list.getItemAtPosition(1));
    }

    @Test
    public void topUpMakesAnOrderThatStaysUnpaidAndLeavesTheBalance() throws Exception {
        // Seeds the product that TopUpFragment buys, with the numbers 60 and 600. The paid-order
        // test below expects one paid order to add exactly 60 coins.
        api.money.addCoinProduct(TopUpFragment.PRODUCT_ID, 60, 600);
        TopUpActivity topUp = AppStart.open("dalvebex://coins", TopUpActivity.class);
        TextView balance = topUp.findViewById(R.id.mBalanceTv);
        // An empty balance text means the balance has not loaded yet.
        assertTrue("timed out waiting for the balance", AppStart.waitFor(() -> balance.getText().length() > 0));
        String before = balance.getText().toString();
        // Orders the user already has. The new order is expected at this index afterwards.
        int orders = api.money.orders(AppStart.UID).size();

        topUp.findViewById(R.id.mTopUpBtn).performClick();
        // The fragment is found by the tag "TopUpFragment". The channel dialog is a child of it,
        // so it has to be looked up in the child fragment manager.
        TopUpFragment fragment = (TopUpFragment) topUp.getSupportFragmentManager().findFragmentByTag("TopUpFragment");
        assertTrue("timed out waiting for the channels", AppStart.waitFor(() -> fragment.getChildFragmentManager()
                .findFragmentByTag("SelectChannelDialogFragment") != null));
        DialogFragment channels = (DialogFragment) fragment.getChildFragmentManager()
                .findFragmentByTag("SelectChannelDialogFragment");
        // Choosing this channel starts a Ping++ payment. Here Ping++ does not pay, so the test
        // waits for the top_up_canceled toast as the sign that the answer reached the app.
        channels.getDialog().findViewById(R.id.mAlipayBtn).performClick();
        assertTrue("timed out waiting for Ping++'s answer", AppStart.waitFor(() -> topUp.getString(R.string.top_up_canceled)
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));

        List<JsonObject> made = api.money.orders(AppStart.UID);
        // Exactly one order is added and left unpaid, and the balance text is the same string as
        // before.
        assertEquals(orders + 1, made.size());
        assertEquals("unpaid", made.get(orders).get("status").getAsString());
        assertEquals(before, balance.getText().toString());
    }

    @Test
    public void withdrawalRefusesABlankAmountThenTakesAndListsTheirPoints() throws Exception {
        // 150 points give the record list one entry and cover the 100 withdrawn below.
        api.addPoints(AppStart.UID, 150, "任务奖励");
        WithdrawalActivity withdrawal = AppStart.open("dalvebex://points_detail", WithdrawalActivity.class);
        TextView points = withdrawal.findViewById(R.id.mPointsTv);
        ListView records = withdrawal.findViewById(R.id.mRecordList);
        // Waits for both the points text and at least one record, so the later check of position 0
        // reads a list that has loaded.
        assertTrue("timed out waiting for the points", AppStart.waitFor(() -> points.getText().length() > 0 && records.getCount() > 0));
        String before = points.getText().toString();
        int withdrawals = api.money.withdrawals().size();

        // Done is pressed with the amount field empty. It must show the blank-amount toast and
        // send nothing, so the withdrawal count and the points text stay as they were.
        withdrawal.findViewById(R.id.mDone).performClick();
        // The latest toast is read only after settle has run the work the click left pending.
        AppStart.settle();
        assertEquals(withdrawal.getString(R.string.withdrawal_amount_blank), ShadowToast.getTextOfLatestToast());
        assertEquals(withdrawals, api.money.withdrawals().size());
        assertEquals(before, points.getText().toString());

        ((EditText) withdrawal.findViewById(R.id.mEditText)).setText("100");
        withdrawal.findViewById(R.id.mDone).performClick();
        // A withdrawal is expected at the top of the list, in the same label, two spaces, signed
        // amount form as the coin records.
        assertTrue("timed out waiting for the withdrawal listed", AppStart.waitFor(() -> "提现  -100".equals(records.getItemAtPosition(0))));
        assertTrue("timed out waiting for the points taken", AppStart.waitFor(() -> !before.equals(points.getText().toString())));
        assertEquals(withdrawals + 1, api.money.withdrawals().size());
        // The server keeps the amount under point_amount, at the index that the count gave before
        // the click.
        assertEquals(100, api.money.withdrawals().get(withdrawals).get("point_amount").getAsInt());
    }

    @Test
    public void aPaidOrderGivesItsCoinsOnceAndAWithdrawalBelowTheMinimumOrTheBalanceTakesNothing() throws Exception {
        // Same product as in the unpaid test: a paid order is expected to add its 60 coins.
        api.money.addCoinProduct(TopUpFragment.PRODUCT_ID, 60, 600);
        TopUpActivity topUp = AppStart.open("dalvebex://coins", TopUpActivity.class);
        TextView balance = topUp.findViewById(R.id.mBalanceTv);
        assertTrue("timed out waiting for the balance", AppStart.waitFor(() -> balance.getText().length() > 0));
        String before = balance.getText().toString();
        TopUpFragment fragment = (TopUpFragment) topUp.getSupportFragmentManager().findFragmentByTag("TopUpFragment");
        int orders = api.money.orders(AppStart.UID).size();
        // Makes Ping++ answer success for this test only. The finally block sets "cancel" back
        // even when an assertion fails, so later tests still get the canceled answer.
        Pingpp.setPayResultForTest("success");
        try {
            // Calls the fragment's channel handler directly with channel 1, instead of going
            // through the channel dialog.
            fragment.onChooseChannel(1);
            // the payment service confirms the order as it is made, before Ping++ answers the app
            // (the main looper is not run meanwhile, so Ping++'s answer reaches the app after the order is paid)
            long end = System.currentTimeMillis() + 10_000;
            // Polls only the server, sleeping 10 ms at a time. It stops at the first new order or
            // after 10 s.
            while (api.money.orders(AppStart.UID).size() == orders && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            List<JsonObject> made = api.money.orders(AppStart.UID);
            // The newest order is the last one in the list.
            long order = made.get(made.size() - 1).get("id").getAsLong();
            // The same order is paid twice. The balance check below expects exactly 60 more coins,
            // not 120, so coins are given once per order.
            api.money.payOrder(order);
            api.money.payOrder(order);
            assertTrue("timed out waiting for the coins given", AppStart.waitFor(() -> !before.equals(balance.getText().toString())));
        } finally {
            Pingpp.setPayResultForTest("cancel");
        }
        // Strips every non-digit from the old balance text to get its number. For example, if the
        // text held 100 coins, coins is 100 and the expected text is top_up_balance formatted with
        // 160.
        long coins = Long.parseLong(before.replaceAll("\\D", ""));
        assertEquals(topUp.getString(R.string.top_up_balance, coins + 60), balance.getText().toString());

        // Adds 120 points on top of whatever earlier tests left.
        api.addPoints(AppStart.UID, 120, "任务奖励");
        WithdrawalActivity withdrawal = AppStart.open("dalvebex://points_detail", WithdrawalActivity.class);
        TextView points = withdrawal.findViewById(R.id.mPointsTv);
        assertTrue("timed out waiting for the points", AppStart.waitFor(() -> points.getText().length() > 0));
        // had is the whole points balance as shown, digits only.
        long had = Long.parseLong(points.getText().toString().replaceAll("\\D", ""));
        int withdrawals = api.money.withdrawals().size();
        // Tries two amounts that must be refused: 99, which the test expects to be under the
        // minimum, and had + 10, more than the balance. Each one is entered, submitted and settled
        // in turn.
        for (long amount : new long[]{99, had + 10}) {
            ((EditText) withdrawal.findViewById(R.id.mEditText)).setText(String.valueOf(amount));
            withdrawal.findViewById(R.id.mDone).performClick();
            AppStart.settle();
        }
        // Neither attempt reached the server as a withdrawal.
        assertEquals(withdrawals, api.money.withdrawals().size());
        // Opens the screen again so the points are loaded afresh, then checks they still equal
        // had.
        TextView again = AppStart.open("dalvebex://points_detail", WithdrawalActivity.class).findViewById(R.id.mPointsTv);
        assertTrue("timed out waiting for the points", AppStart.waitFor(() -> again.getText().length() > 0));
        assertEquals(had, Long.parseLong(again.getText().toString().replaceAll("\\D", "")));
    }
}
