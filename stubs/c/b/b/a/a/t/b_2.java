// Stand-in for the ad SDK: loads and shows nothing, needs no network.
package c.b.b.a.a.t;

/** The rewarded ad. */
public interface b_2
{
    /** Whether it has loaded. */
    boolean b();

    /** Shows it. */
    void a();
}
