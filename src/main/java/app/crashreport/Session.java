package app.crashreport;

/** The session part of a crash report; the report model only compares and prints it. */
public final class Session {
}
