// Stand-in for the ad SDK: loads and shows nothing, needs no network.
package c.b.b.a.e.a;

/** The reward item. */
public class td
{
}
