// Stand-in for the app's obfuscated base activity b.b.k.h: every member the activities call is
// android.app.Activity's, so it hands on to the host's Activity.
package b.b.k;

public class h extends android.app.Activity {
}
