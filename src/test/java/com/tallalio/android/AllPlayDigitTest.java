/*
 * Robolectric tests of the AllPlayDigit bid screen that need no server. Each test seeds the
 * preferences with a mobile, a session and a cached wallet, then launches the screen with market,
 * game and open_av extras. It types into the number and amount fields, clicks buttons, and checks
 * texts, the slip adapter and the screen's per-category lists. It also covers thankyou's OK
 * button. launch, bid and text are reused by ServerJobsTest and Start.
 */
package com.tallalio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AllPlayDigitTest {

    /**
     * commit rather than apply, so the values are already stored when the activity reads them
     * during setup; wallet becomes the cached balance the screen shows and checks against.
     */
    static AllPlayDigit open(String openAv, String wallet) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(constant.prefs, Context.MODE_PRIVATE).edit()
                .putString("mobile", "9000000001").putString("session", "s1").putString("wallet", wallet).commit();
        return launch(new Intent().putExtra("open_av", openAv));
    }

    /**
     * Opens the bid screen with the extras a market list passes, on top of the given ones.
     */
    static AllPlayDigit launch(Intent extras) {
        // putExtras comes last, so a caller's market or game extra overrides these defaults, as
        // Start does with system properties.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllPlayDigit.class)
                .putExtra("market", "day_one").putExtra("game", "allplay").putExtras(extras);
        // setup drives the activity through create, start and resume and makes it visible, so its
        // views exist and accept clicks.
        return Robolectric.buildActivity(AllPlayDigit.class, intent).setup().get();
    }

    static void bid(AllPlayDigit a, String number, String amount) {
        ((EditText) a.findViewById(R.id.number)).setText(number);
        ((EditText) a.findViewById(R.id.amount)).setText(amount);
        // The add click only validates and queues the bid, or sets an error on a field; nothing is
        // posted.
        a.findViewById(R.id.add).performClick();
    }

    static String text(AllPlayDigit a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithTitleAndCachedWallet() {
        AllPlayDigit a = open("1", "500");
        // Per this assertion, market "day_one" is shown as "DAYONE" and game "allplay" as "ALL
        // PLAY DIGIT".
        assertEquals("DAYONE, ALL PLAY DIGIT", text(a, R.id.title));
        assertEquals("500", text(a, R.id.balance));
    }

    @Test
    public void addingBidsBuildsSlipTotalAndGroups() {
        AllPlayDigit a = open("1", "500");
        bid(a, "5", "10");
        bid(a, "12", "20");
        // Total is 10 + 20 + 50 = 80 over three rows.
        bid(a, "128", "50");
        assertEquals("80", text(a, R.id.totalamount));
        assertEquals("SUBMIT (BIDS = 3 POINTS = 80)", text(a, R.id.submit));
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.digit_header).getVisibility());
        // Expected grouping: 5 goes to single with OPEN, 12 to jodi with an empty session, and 128
        // to single panna with OPEN.
        assertEquals("[5] [OPEN] [12] [] [128] [OPEN]", a.sdfillnumber + " " + a.sdfillmarket + " " + a.jdfillnumber + " "
                + a.jdfillmarket + " " + a.spfillnumber + " " + a.spfillmarket);
    }

    @Test
    public void unknownNumberAndLowAmountGiveFieldErrors() {
        AllPlayDigit a = open("1", "500");
        // 218 is expected to be refused as a digit; amount 9 is below constant.min_single (10).
        bid(a, "218", "50");
        assertEquals("Enter valid digit", ((EditText) a.findViewById(R.id.number)).getError().toString());
        bid(a, "5", "9");
        assertEquals("Enter amount between 10 - 10000", ((EditText) a.findViewById(R.id.amount)).getError().toString());
        // Neither refused bid reaches the slip.
        assertTrue(a.fillnumber.isEmpty());
    }

    @Test
    public void amountIsCappedAtMaximum() {
        AllPlayDigit a = open("1", "500");
        ((EditText) a.findViewById(R.id.amount)).setText("20000");
        // The field is rewritten to constant.max_single as soon as a larger value is typed, before
        // any click.
        assertEquals("10000", text(a, R.id.amount));
    }

    @Test
    public void closeRefusesJodiAndQueuesCloseBids() {
        AllPlayDigit a = open("1", "500");
        // After switching to close, jodi 12 must be refused while single 5 is queued with the
        // session CLOSE.
        a.findViewById(R.id.close_game).performClick();
        bid(a, "12", "20");
        assertEquals("Enter valid digit", ((EditText) a.findViewById(R.id.number)).getError().toString());
        bid(a, "5", "20");
        assertEquals("[CLOSE]", a.sdfillmarket.toString());
    }

    @Test
    public void openWithoutOpenSessionShowsBiddingClosedAndTakesNoBids() {
        AllPlayDigit a = open("0", "500");
        // With open_av "0" the screen is expected to start with selectedType 1; clicking open then
        // shows "Bidding closed" and takes no bid.
        assertEquals(1, a.selectedType);
        a.findViewById(R.id.open_game).performClick();
        assertEquals("Bidding closed", text(a, R.id.submit));
        bid(a, "5", "10");
        assertEquals("Bidding closed", text(a, R.id.submit));
        assertTrue(a.fillnumber.isEmpty() && a.sdfillnumber.isEmpty());
    }

    @Test
    public void pannaButtonsNarrowTheTableForTheTypedNumber() {
        AllPlayDigit a = open("1", "500");
        ((EditText) a.findViewById(R.id.number)).setText("5");
        ((EditText) a.findViewById(R.id.amount)).setText("10");
        // The same number 5 is refused once triple_panna is chosen; 112 is then accepted under
        // double_panna and lands in dpfillnumber.
        a.findViewById(R.id.triple_panna).performClick();
        a.findViewById(R.id.add).performClick();
        assertEquals("Enter valid digit", ((EditText) a.findViewById(R.id.number)).getError().toString());
        ((EditText) a.findViewById(R.id.number)).setText("112");
        a.findViewById(R.id.double_panna).performClick();
        a.findViewById(R.id.add).performClick();
        assertEquals("[112]", a.dpfillnumber.toString());
    }

    @Test
    public void removingARowRecomputesTotalsAndDropsItFromItsGroup() {
        AllPlayDigit a = open("1", "500");
        bid(a, "5", "10");
        bid(a, "12", "20");
        bid(a, "128", "50");
        // Idling lets the RecyclerView lay out its rows so getChildAt finds them; the second idle
        // runs the delivery of the broadcast sent by the remove icon.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView slip = a.findViewById(R.id.recyclerview);
        slip.getChildAt(1).findViewById(R.id.remove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Removing the second row (12, 20 points) leaves two bids and 10 + 50 = 60, and empties
        // the jodi group.
        assertEquals("SUBMIT (BIDS = 2 POINTS = 60)", text(a, R.id.submit));
        assertEquals("60", text(a, R.id.totalamount));
        assertEquals("[5] [] [128]", a.sdfillnumber + " " + a.jdfillnumber + " " + a.spfillnumber);
    }

    @Test
    public void submitOverCachedWalletShowsDialog() {
        AllPlayDigit a = open("1", "50");
        // The bid of 80 exceeds the cached wallet of 50, so submit shows the recharge dialog
        // without any request.
        bid(a, "5", "80");
        a.findViewById(R.id.submit).performClick();
        assertEquals("You don't have enough wallet balance to place this bet, Recharge your wallet to play",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void thankyouOkClosesWithResultOk() {
        // thankyou needs no extras; OK alone must set RESULT_OK and finish.
        thankyou t = Robolectric.buildActivity(thankyou.class).setup().get();
        t.findViewById(R.id.ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
        assertTrue(t.isFinishing());
    }

    @Test
    public void backCloses() {
        AllPlayDigit a = open("1", "500");
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }
}
