// Stand-in for the ad SDK: loads and shows nothing, needs no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.b.b.a.a.d_2;

/** The banner; it shows nothing. */
public class AdView extends View
{
    public AdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /** Loads the banner. */
    public void a(d_2 request)
    {
    }
}
