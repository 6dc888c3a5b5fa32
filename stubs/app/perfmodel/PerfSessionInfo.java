// Stand-in for Firebase Performance's PerfSession message (Firebase, not on Maven Central), under the
// name the code uses.
package app.perfmodel;

public final class PerfSessionInfo {
}
