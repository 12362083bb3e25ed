// Stand-in for the ad SDK: loads and shows nothing, needs no network.
package c.b.b.a.e.a;

import android.content.Context;

import c.b.b.a.a.t.b_2;

public class ay1
{
    public static ay1 a()
    {
        return new ay1();
    }

    /** Gives the rewarded ad. */
    public b_2 a(Context context)
    {
        return new ae();
    }
}
