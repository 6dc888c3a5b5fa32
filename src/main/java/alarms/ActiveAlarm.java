package alarms;

/** A row of activeAlarms: the alarm's id, its reminder type and its next trigger times. */
public final class ActiveAlarm {
    public final long alarmId;
    public final int alarmType;
    public final long alarmTime;
    public final long secondAlarmTime;

    public ActiveAlarm(long alarmId, int alarmType, long alarmTime, long secondAlarmTime) {
        this.alarmId = alarmId;
        this.alarmType = alarmType;
        this.alarmTime = alarmTime;
        this.secondAlarmTime = secondAlarmTime;
    }

    /** The decompiled Kotlin default-argument form; the mask names no argument that is left out. */
    public ActiveAlarm(long alarmId, int alarmType, long alarmTime, long secondAlarmTime, int defaultsMask) {
        this(alarmId, alarmType, alarmTime, secondAlarmTime);
    }
}
