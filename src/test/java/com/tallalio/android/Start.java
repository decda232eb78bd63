package com.tallalio.android;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

/**
 * Starts the app under Robolectric, its host: the server stand-in on loopback with one account,
 * sign-in through the login screen, then the bid screen opened with the extras a market list
 * passes (-Dmarket, -Dgame, -Dopen_av, and -Dtiming when given). Prints what the screen shows.
 * Run by name only: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        AppServer server = new AppServer(0).account("9000000001", "secret", 1000, true);
        constant.prefix = server.url();
        assertTrue("sign-in failed", ServerJobsTest.signIn("9000000001", "secret").isFinishing());

        Intent intent = new Intent()
                .putExtra("market", System.getProperty("market", "day_one"))
                .putExtra("game", System.getProperty("game", "allplay"))
                .putExtra("open_av", System.getProperty("open_av", "1"));
        if (System.getProperty("timing") != null) {
            intent.putExtra("timing", System.getProperty("timing"));
        }
        AllPlayDigit screen = AllPlayDigitTest.launch(intent);
        System.out.println("Server stand-in: " + server.url() + " (account 9000000001 / secret)");
        System.out.println("Title:  " + screen.title.getText());
        System.out.println("Date:   " + screen.date.getText().toString().replace("\n", " "));
        System.out.println("Wallet: " + screen.balance.getText());
        server.stop();
    }
}
