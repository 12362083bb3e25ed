// Stand-in for the ad SDK: loads and shows nothing, needs no network.
package b.t;

import android.content.Context;

public class w
{
    /** Ads start-up. */
    public static void a(Context context, String appId)
    {
    }
}
