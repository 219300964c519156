// Stand-in for the ads SDK's banner listener (obfuscated name kept).
package c.b.b.a.a;

public abstract class c_2 {
    /** The banner has loaded. */
    public void e() {
    }
}
