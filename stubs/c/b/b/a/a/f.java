// Stand-in for the ads SDK's ad request (obfuscated name kept); it carries nothing.
package c.b.b.a.a;

public class f {
    public f(a_2 builder) {
    }

    /** The request's builder. */
    public static class a_2 {
        public f b() {
            return new f(this);
        }
    }
}
