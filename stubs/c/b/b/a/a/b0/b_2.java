// Stand-in for the ads SDK's initialisation status (obfuscated name kept).
package c.b.b.a.a.b0;

public class b_2 {
}
