// Stand-in for the ads SDK's full-screen content callback (obfuscated name kept).
package c.b.b.a.a;

public abstract class k {
    /** The ad was dismissed. */
    public void a() {
    }

    /** The ad failed to show. */
    public void b(a_2 error) {
    }

    /** The ad was shown. */
    public void c() {
    }
}
