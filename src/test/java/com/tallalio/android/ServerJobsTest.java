/*
 * End-to-end tests of login and AllPlayDigit against AppServer, a loopback HTTP server started
 * fresh for each test with one active account of 1000 points. constant.prefix is pointed at it so
 * the app's Volley requests reach it. Volley works on its own threads and hands replies to the
 * main looper, so tests wait with waitFor, which idles that looper until a condition holds.
 * postElsewhere plays a second device of the same account, changing the server's state behind the
 * screen's back. The checks cover posted bets, the server's wallet, the preferences and toasts.
 */
package com.tallalio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    static final String MOBILE = "9000000001";
    AppServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; account returns the server, so it chains.
        server = new AppServer(0).account(MOBILE, "secret", 1000, true);
        // prefix is static, so it stays pointed at this server for everything in the JVM until the
        // next test resets it.
        constant.prefix = server.url();
    }

    @After
    public void stopServer() {
        // Stopping after each test frees the port and ends the server thread; stop(0) does not
        // wait for open exchanges.
        server.stop();
    }

    /**
     * Idles the main looper, where Volley delivers responses, until the condition holds (10 s at most).
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of an idle plus a 10 ms sleep, about 10 s; the condition is tested
        // before each round, and the final assert turns a timeout into a failure.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    static login signIn(String mobile, String password) throws InterruptedException {
        // Clears earlier toasts, so the wait below reacts only to a toast from this sign-in.
        ShadowToast.reset();
        login l = Robolectric.buildActivity(login.class).setup().get();
        ((EditText) l.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) l.findViewById(R.id.password)).setText(password);
        l.findViewById(R.id.submit).performClick();
        // Success finishes the login screen; a refusal or network error shows a toast instead.
        waitFor(() -> l.isFinishing() || ShadowToast.getLatestToast() != null);
        return l;
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(constant.prefs, Context.MODE_PRIVATE);
    }

    /**
     * What another device of the same account sends to the server.
     */
    void postElsewhere(String path, String... kv) throws Exception {
        // Builds a form-encoded body from alternating keys and values, encoding values but not
        // keys: ("mobile", "9000000001", "password", "secret") gives
        // "mobile=9000000001&password=secret"; an odd count throws at kv[i + 1].
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        }
        // A plain HttpURLConnection, outside the app and Volley; setDoOutput turns the request
        // into a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Asking for the response code sends the request; the body is then read to the end.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().readAllBytes();
    }

    void spendElsewhere(int points) throws Exception {
        // Sends the session the app stored at sign-in, so the server accepts it, with total equal
        // to amount: spendElsewhere(100) moves the server wallet from 1000 to 900 while the app's
        // cache stays 1000.
        postElsewhere("bet", "mobile", MOBILE, "session", prefs().getString("session", null), "number", "5",
                "amount", "" + points, "types", "OPEN", "total", "" + points, "bazar", "other", "game", "single");
    }

    @Test
    public void submitPostsEachCategoryInOrderAndOpensThankYou() throws Exception {
        signIn(MOBILE, "secret");
        AllPlayDigit a = AllPlayDigitTest.launch(new Intent().putExtra("open_av", "1"));
        // Bids added from triple down to single; the total is 50 + 40 + 30 + 20 + 10 = 150.
        AllPlayDigitTest.bid(a, "777", "50");
        AllPlayDigitTest.bid(a, "112", "40");
        AllPlayDigitTest.bid(a, "128", "30");
        AllPlayDigitTest.bid(a, "12", "20");
        AllPlayDigitTest.bid(a, "5", "10");
        a.findViewById(R.id.submit).performClick();
        // Submission ends by starting thankyou for a result, so its appearance means every
        // category was answered.
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent thanks = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(thankyou.class.getName(), thanks.getComponent().getClassName());
        List<String> posted = new ArrayList<>();
        for (AppServer.Bet bet : server.bets) {
            posted.add(bet.game + " " + bet.number + " " + bet.amount + " " + bet.types + " " + bet.total + " " + bet.timing);
        }
        // The posts come in a fixed category order (single, jodi, single, double and triple patti)
        // regardless of the order bids were added. Jodi sends an empty types, and timing is null
        // because the intent gave none.
        assertEquals("[single 5 10 OPEN 10 null, jodi 12 20  20 null, singlepatti 128 30 OPEN 30 null, "
                + "doublepatti 112 40 OPEN 40 null, triplepatti 777 50 OPEN 50 null]", posted.toString());
        // 1000 - 150 = 850 on the server.
        assertEquals(850, server.wallet(MOBILE));
        thankyou t = Robolectric.buildActivity(thankyou.class, thanks).setup().get();
        t.findViewById(R.id.ok).performClick();
        // Feeds thankyou's result back to the bid screen; after that the screen must fetch the
        // wallet into the preferences and reset the submit text.
        shadowOf(a).receiveResult(thanks, shadowOf(t).getResultCode(), null);
        waitFor(() -> "850".equals(prefs().getString("wallet", null)));
        assertEquals("SUBMIT", AllPlayDigitTest.text(a, R.id.submit));
        assertEquals("850", AllPlayDigitTest.text(a, R.id.balance));
    }

    @Test
    public void timingIsSentWhenTheIntentGivesIt() throws Exception {
        signIn(MOBILE, "secret");
        // The timing extra must be passed through unchanged as the bet's timing field.
        AllPlayDigit a = AllPlayDigitTest.launch(new Intent().putExtra("open_av", "1").putExtra("timing", "11:00 AM"));
        AllPlayDigitTest.bid(a, "5", "10");
        a.findViewById(R.id.submit).performClick();
        waitFor(() -> !server.bets.isEmpty());
        assertEquals("11:00 AM", server.bets.get(0).timing);
    }

    @Test
    public void refusalShowsServerMsgAndKeepsUnsentCategories() throws Exception {
        signIn(MOBILE, "secret");
        AllPlayDigit a = AllPlayDigitTest.launch(new Intent().putExtra("open_av", "1"));
        // Leaves 10 points on the server while the cache still shows 1000, so the screen's own
        // balance check passes and the server refuses the 40-point single bet.
        spendElsewhere(950);
        AllPlayDigitTest.bid(a, "5", "40");
        AllPlayDigitTest.bid(a, "12", "20");
        a.findViewById(R.id.submit).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Insufficient wallet balance", ShadowToast.getTextOfLatestToast());
        // After the refusal the single group is empty while jodi still holds 12, so jodi was never
        // sent; the server wallet is untouched at 10.
        assertEquals("[] [12]", a.sdfillnumber + " " + a.jdfillnumber);
        assertEquals(10, server.wallet(MOBILE));
    }

    @Test
    public void stoppedServerGivesCheckYourInternetConnection() throws Exception {
        signIn(MOBILE, "secret");
        AllPlayDigit a = AllPlayDigitTest.launch(new Intent().putExtra("open_av", "1"));
        // Stopped after launch, so the submit's connection fails; the bid must stay queued.
        server.stop();
        AllPlayDigitTest.bid(a, "5", "40");
        a.findViewById(R.id.submit).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals("[5]", a.sdfillnumber.toString());
    }

    @Test
    public void changedSessionOnSubmitSendsToLoginWithPrefsCleared() throws Exception {
        signIn(MOBILE, "secret");
        AllPlayDigit a = AllPlayDigitTest.launch(new Intent().putExtra("open_av", "1"));
        // A new login elsewhere gives the account a new session, so the one the app holds no
        // longer matches; submit must then clear the preferences, open login and record no bet.
        postElsewhere("login", "mobile", MOBILE, "password", "secret");
        AllPlayDigitTest.bid(a, "5", "40");
        a.findViewById(R.id.submit).performClick();
        waitFor(a::isFinishing);
        assertTrue(ShadowToast.showedToast("Session expired ! Please login again"));
        assertEquals(login.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs().getAll().isEmpty());
        assertTrue(server.bets.isEmpty());
    }

    @Test
    public void disabledAccountOnHomeSendsToLoginWithPrefsCleared() throws Exception {
        signIn(MOBILE, "secret");
        AllPlayDigit a = AllPlayDigitTest.launch(new Intent().putExtra("open_av", "1"));
        // Replacing the account makes it inactive and drops its session; per this test, switching
        // to close is what makes the screen ask the server and react.
        server.account(MOBILE, "secret", 1000, false);
        a.findViewById(R.id.close_game).performClick();
        waitFor(a::isFinishing);
        assertEquals("Your account temporarily disabled by admin", ShadowToast.getTextOfLatestToast());
        assertEquals(login.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs().getAll().isEmpty());
    }

    @Test
    public void switchingSessionRefreshesTheWalletShown() throws Exception {
        signIn(MOBILE, "secret");
        AllPlayDigit a = AllPlayDigitTest.launch(new Intent().putExtra("open_av", "1"));
        spendElsewhere(100);
        // The screen still shows the cached 1000 until a session switch makes it fetch the
        // balance, which becomes 900.
        assertEquals("1000", AllPlayDigitTest.text(a, R.id.balance));
        a.findViewById(R.id.close_game).performClick();
        waitFor(() -> "900".equals(AllPlayDigitTest.text(a, R.id.balance)));
        assertEquals("900", prefs().getString("wallet", null));
    }

    @Test
    public void loginStoresSessionAndWalletOrShowsWhyNot() throws Exception {
        login l = Robolectric.buildActivity(login.class).setup().get();
        // With both fields empty only the mobile error is set, and no request is made.
        l.findViewById(R.id.submit).performClick();
        assertEquals("Enter mobile number", ((EditText) l.findViewById(R.id.mobile)).getError().toString());
        // The wrong password gets the server's message, and no session is stored.
        signIn(MOBILE, "wrong");
        assertEquals("Wrong mobile number or password", ShadowToast.getTextOfLatestToast());
        assertNull(prefs().getString("session", null));
        assertTrue(signIn(MOBILE, "secret").isFinishing());
        assertEquals(MOBILE + " 1000", prefs().getString("mobile", null) + " " + prefs().getString("wallet", null));
        // Spending with the stored session proves it is the server's current one: 1000 - 100 =
        // 900.
        spendElsewhere(100);
        assertEquals(900, server.wallet(MOBILE));
    }
}
