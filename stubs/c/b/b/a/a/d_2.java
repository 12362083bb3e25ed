// Stand-in for the ad SDK: loads and shows nothing, needs no network.
package c.b.b.a.a;

/** An ad request. */
public class d_2
{
    public static class a_2
    {
        /** Builds the request. */
        public d_2 a()
        {
            return new d_2();
        }
    }
}
