// Stand-in for the ad SDK: loads and shows nothing, needs no network.
package c.b.b.a.a.t;

import c.b.b.a.e.a.td;

/** The rewarded ad's listener. */
public interface c_2
{
    /** Loaded. */
    void j();

    /** Failed to load. */
    void a(int errorCode);

    /** Opened. */
    void D();

    /** Rewarded. */
    void a(td reward);

    /** Video started. */
    void k();

    /** Closed. */
    void F();

    /** Left the app. */
    void v();

    /** Video completed. */
    void w();
}
