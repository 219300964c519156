// Stand-in for the ads SDK's load error (obfuscated name kept); the stand-in's loads never fail.
package c.b.b.a.a;

public class l {
}
