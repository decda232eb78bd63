package com.tallalio.android;

import android.content.Context;

/**
 * App-wide settings.
 */
public class constant {
    /**
     * Base URL of the app's server; the string paths (bet, home) are appended to it. A static,
     * so that the start command and the tests point it at a server on this machine.
     */
    public static String prefix = "http://localhost:8080/";
    /**
     * Name of the SharedPreferences file holding mobile, session and wallet.
     */
    public static final String prefs = "tallalio";
    /**
     * Bounds of one bid's amount.
     */
    public static final int min_single = 10;
    public static final int max_single = 10000;

    /**
     * The app's WhatsApp link, a URI with a scheme.
     */
    public static String getWhatsapp(Context context) {
        return context.getString(R.string.whatsapp);
    }
}
