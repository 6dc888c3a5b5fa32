/*
 * Tests AppDatabase directly under Robolectric. A 600-character someday-task note must come back
 * whole from both the single and the list reads. An active alarm is stored, read and deleted by
 * id. An own-image row with a null path must resolve to its backup path. Each test takes the
 * database from open() and writes through its public save methods, except the image test, which
 * inserts a raw row into the ownImages table.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import alarms.ActiveAlarm;

@RunWith(RobolectricTestRunner.class)
public final class AppDatabaseTest {
    /** The database the app opened at start ("DailyPositiveDBName8.db", version 32). */
    private AppDatabase open() {
        return com.bumptech.glide.d_2.h();
    }

    /**
     * Builds a string by cycling 'a' to 'z'. For example, text(600) holds 23 full alphabets (598
     * characters) and ends with "ab", since 598 % 26 is 0 and 599 % 26 is 1. A length of 0 gives
     * an empty string.
     */
    private static String text(int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append((char) ('a' + i % 26));
        }
        return builder.toString();
    }

    @Test
    public void longNoteIsSplitIntoRowsAndJoinedBack() {
        AppDatabase db = open();
        String note = text(600);
        // The fifth constructor argument is the done flag, here 0, which is why the task is listed
        // by getSomedayTasks(0) and not by getSomedayTasks(1).
        long id = db.saveSomedayTask(new SomedayTask("Home", "Paint the fence", note, 0, 0, 0, 0, 0, 1000L));
        assertNotEquals(0, id);

        SomedayTask task = db.getSomedayTask(id);
        assertEquals("Paint the fence", task.title);
        assertEquals("Home", task.category);
        assertEquals(note, task.note);

        // getSomedayTasks takes the done flag. The open list must hold exactly this one task, with
        // the note joined back to all 600 characters.
        ArrayList open = db.getSomedayTasks(0);
        assertEquals(1, open.size());
        assertEquals(note, ((SomedayTask) open.get(0)).note);
        // Listed under its first row's id, the one the save returned and its alarm uses.
        assertEquals(id, ((SomedayTask) open.get(0)).id);
        assertEquals(0, db.getSomedayTasks(1).size());
    }

    @Test
    public void activeAlarmIsStoredReadAndDeleted() {
        AppDatabase db = open();
        // The arguments are the id 1001, the type 1002, the first alarm time and a second time
        // 360000 ms (six minutes) later, which the reads below check field by field.
        db.saveActiveAlarm(new ActiveAlarm(1001L, 1002, 1_700_000_000_000L, 1_700_000_360_000L));

        ActiveAlarm alarm = db.getActiveAlarm(1001);
        assertEquals(1002, alarm.alarmType);
        assertEquals(1_700_000_000_000L, alarm.alarmTime);
        assertEquals(1_700_000_360_000L, alarm.secondAlarmTime);
        assertEquals(1, db.getActiveAlarms().size());

        // The delete takes a long id while getActiveAlarm takes an int. The null read afterwards
        // shows that the row is gone.
        db.deleteActiveAlarm(1001L);
        assertNull(db.getActiveAlarm(1001));
    }

    @Test
    public void ownImageWithoutMainPathFallsBackToItsBackup() {
        AppDatabase db = open();
        android.content.ContentValues row = new android.content.ContentValues();
        row.put("imageType", 1);
        row.put("date", 1_700_000_000_000L);
        row.putNull("path");
        row.put("backuppath", "/backup/a.jpg");
        // The raw insert skips the app's save code, so the row holds only the four columns set
        // here, with path explicitly null.
        db.getWritableDatabase().insert("ownImages", null, row);

        assertEquals("/backup/a.jpg", db.getOwnImage(1_700_000_000_000L, 1).path);
    }
}
