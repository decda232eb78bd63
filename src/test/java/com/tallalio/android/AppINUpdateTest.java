/*
 * Robolectric tests of the AppINUpdate screen, launched with a "mainurl" extra. The update button
 * must start an ACTION_VIEW intent for that URL, and the WhatsApp button one for the whatsapp
 * string resource. When no activity can handle the link, the update button must show a toast
 * instead of throwing.
 */
package com.tallalio.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tallalio.android.Update.AppINUpdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppINUpdateTest {

    @Test
    public void eachButtonOpensItsLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppINUpdate.class)
                .putExtra("mainurl", "https://example.com/app.apk");
        AppINUpdate a = Robolectric.buildActivity(AppINUpdate.class, intent).setup().get();
        a.findViewById(R.id.update_now).performClick();
        Intent opened = shadowOf(a).getNextStartedActivity();
        // Action and data are joined into one string, so a failure message shows both.
        assertEquals(Intent.ACTION_VIEW + " https://example.com/app.apk", opened.getAction() + " " + opened.getData());
        a.findViewById(R.id.whatsapp).performClick();
        opened = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + a.getString(R.string.whatsapp), opened.getAction() + " " + opened.getData());
    }

    @Test
    public void updateWithNoAppForTheLinkShowsWhyInsteadOfCrashing() {
        // With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
        // for an intent no activity resolves, as on a device with no browser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppINUpdate.class)
                .putExtra("mainurl", "https://example.com/app.apk");
        AppINUpdate a = Robolectric.buildActivity(AppINUpdate.class, intent).setup().get();
        a.findViewById(R.id.update_now).performClick();
        assertEquals("No app found to open the update link", ShadowToast.getTextOfLatestToast());
    }
}
