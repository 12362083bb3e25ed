// Stand-in for the ad SDK: loads and shows nothing, needs no network.
package c.b.b.a.e.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.b.b.a.a.d_2;
import c.b.b.a.a.t.b_2;
import c.b.b.a.a.t.c_2;

/** The rewarded ad: a load answers on the main thread's next turn, a show rewards at once. */
public class ae implements b_2
{
    private c_2 listener;
    private boolean loaded;

    public void a(c_2 listener)
    {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a(String adUnitId, d_2 request)
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.j();
        });
    }

    @Override
    public boolean b()
    {
        return loaded;
    }

    @Override
    public void a()
    {
        loaded = false;
        listener.D();
        listener.k();
        listener.a(new td());
        listener.w();
        listener.F();
    }

    /** Destroys the ad. */
    public void a(Context context)
    {
    }

    /** Pauses the ad. */
    public void b(Context context)
    {
    }

    /** Resumes the ad. */
    public void c(Context context)
    {
    }
}
