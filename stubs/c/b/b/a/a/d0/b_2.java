// Stand-in for the ads SDK's full-screen ad load callback (obfuscated name kept).
package c.b.b.a.a.d0;

import c.b.b.a.a.l;

public abstract class b_2 {
    /** The load failed. */
    public void a(l loadAdError) {
    }

    /** The ad has loaded. */
    public void b(Object ad) {
    }
}
