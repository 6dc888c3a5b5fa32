// Stand-in for Firebase Performance's ApplicationProcessState (Firebase, not on Maven Central), under
// the name the code uses.
package app.perfmodel;

public enum TraceSessionType {
    /**
     * The library enum also has unknown, foreground and background states; this stub has only this
     * one.
     */
    FOREGROUND_BACKGROUND
}
