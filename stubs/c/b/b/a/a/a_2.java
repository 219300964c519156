// Stand-in for the ads SDK's ad error (obfuscated name kept); b is its message.
package c.b.b.a.a;

public class a_2 {
    public final String b;

    public a_2(String message) {
        b = message;
    }
}
