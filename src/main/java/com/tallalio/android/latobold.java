/*
 * A TextView that loads Lato-Bold.ttf from the assets on every construction; only the
 * XML-inflation constructor exists.
 */
package com.tallalio.android;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in Lato Bold (assets/Lato-Bold.ttf).
 */
public class latobold extends TextView {

    public latobold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "Lato-Bold.ttf"));
    }
}
