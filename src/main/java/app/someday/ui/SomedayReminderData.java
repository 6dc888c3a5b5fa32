/*
 * Immutable pair of an alarm id and its time, compared by value.
 */
package app.someday.ui;

import app.settings.AppUtils;

public final class SomedayReminderData {
    public final int alarmId;
    public final long alarmTime;

    public SomedayReminderData(long alarmTime, int alarmId) {
        this.alarmId = alarmId;
        this.alarmTime = alarmTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SomedayReminderData) {
            SomedayReminderData someday = (SomedayReminderData) obj;
            return this.alarmId == someday.alarmId && this.alarmTime == someday.alarmTime;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Matches equals by using both fields. For alarmTime 5 and alarmId 2, the hash is 5 + 2 *
        // 31 = 67.
        return Long.hashCode(this.alarmTime) + (Integer.hashCode(this.alarmId) * 31);
    }

    @Override
    public final String toString() {
        // The time is formatted for display instead of printed as a raw number, and the text ends
        // with a line break.
        String strFormatDateTimeAmPm = AppUtils.formatDateTimeAmPm(this.alarmTime);
        StringBuilder sb = new StringBuilder("SomedayReminderData[alarmId=");
        sb.append(this.alarmId);
        sb.append(", alarmTime= ");
        sb.append(strFormatDateTimeAmPm);
        sb.append("]\n");
        return sb.toString();
    }
}
