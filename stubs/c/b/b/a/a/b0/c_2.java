// Stand-in for the ads SDK's initialisation listener (obfuscated name kept).
package c.b.b.a.a.b0;

public interface c_2 {
    void a(b_2 initializationStatus);
}
