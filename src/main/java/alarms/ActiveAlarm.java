/*
 * Immutable value holding an alarm's id, its type and two trigger times. Every constructor chains
 * into the five-argument one, which fills both pairs of names.
 */
package alarms;

/** A row of activeAlarms: the alarm's id, its reminder type and its next trigger times. */
public final class ActiveAlarm {
    public final long alarmId;
    public final int alarmType;
    public final long alarmTime;
    public final long secondAlarmTime;
    /** Set on a computed next trigger when it fires at the second (alternate) time of day. */
    public final boolean isSecondAlarm;
    // The same values under the names other callers read.
    public final long id;
    /**
     * Always equal to alarmType, and id always equals alarmId, because both pairs are set from the
     * same arguments.
     */
    public final int type;

    public ActiveAlarm(long alarmId, int alarmType, long alarmTime, long secondAlarmTime) {
        // Without the flag, the alarm is taken to fire at its first time.
        this(alarmId, alarmType, alarmTime, secondAlarmTime, false);
    }

    public ActiveAlarm(long alarmId, int alarmType, long alarmTime, long secondAlarmTime, boolean isSecondAlarm) {
        this.alarmId = alarmId;
        this.alarmType = alarmType;
        this.alarmTime = alarmTime;
        this.secondAlarmTime = secondAlarmTime;
        this.isSecondAlarm = isSecondAlarm;
        this.id = alarmId;
        this.type = alarmType;
    }

    public ActiveAlarm(long alarmId, int alarmType, long alarmTime) {
        // A single-time alarm, with secondAlarmTime set to 0 and isSecondAlarm false.
        this(alarmId, alarmType, alarmTime, 0L, false);
    }

    /** The decompiled Kotlin default-argument form; the mask names no argument that is left out. */
    public ActiveAlarm(long alarmId, int alarmType, long alarmTime, long secondAlarmTime, int defaultsMask) {
        this(alarmId, alarmType, alarmTime, secondAlarmTime);
    }
}
