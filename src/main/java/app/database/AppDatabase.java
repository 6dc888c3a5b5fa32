/*
 * Creates, migrates and serves the app's SQLite database through Android's SQLiteOpenHelper. The
 * database has twelve tables: challenge items, affirmations, someday tasks and their categories,
 * active alarms, a someday reminder, user questions, journal entries and titles, image records,
 * and affirmation challenges. Task notes and journal texts can span several rows that share an
 * itemGroup and carry itemIndex and count, and the readers join those chunks back together in
 * cursor order. Several text columns store apostrophes as a marker that writers insert and readers
 * reverse. Most save methods update a matching row first and insert only when no row changed, so
 * each key keeps a single row.
 */
package app.database;

import random.RandomSource;

import text.Strings;

import app.journey.ui.JourneyItem;

import app.ui.views.OwnQuestionData;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import alarms.ActiveAlarm;
import text.StringUtils;
import files.FileUtils;
import app.someday.ui.SomedayReminderData;
import app.settings.AppUtils;
import media.NoteRecord;
import logging.CrashReporter;
import joiner.TextJoiner;
import collections.ListUtils;

/**
 * Every public method gets its own database handle from the helper's getReadableDatabase or
 * getWritableDatabase, so callers never pass or close a connection.
 */
public final class AppDatabase extends SQLiteOpenHelper {
    /**
     * Zero is also the id that saveSomedayTask treats as "not stored yet" and the value it returns
     * when a save throws.
     */
    public static final int NO_ID = 0;

    /**
     * SQLiteOpenHelper compares the version given here with the one stored in the file, and from
     * that decides whether onCreate or onUpgrade runs on first open.
     */
    public AppDatabase(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }

    /**
     * Returns every stored category string, or an empty list when the table has none;
     * saveSomedayTaskCategory updates rather than re-adds a name, so each name normally appears
     * once.
     */
    public final ArrayList getSomedayTaskCategories() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList arrayList = new ArrayList();
        Cursor cursor = readableDatabase.rawQuery("select * from somedayTaskCategories", null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String category = cursor.getString(cursor.getColumnIndex("category"));
                arrayList.add(category);
            }
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Works in two queries. The first finds the row with the given _id only to learn its
     * itemGroup. The second reads every row of that group and rebuilds the full note from its
     * chunks. Returns null when no row has the id, or when the group never reaches a row whose
     * itemIndex is count minus one.
     */
    public final SomedayTask getSomedayTask(long taskId) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor cursor = readableDatabase.rawQuery("select * from somedayTasksDb where _id=" + taskId, null);
        if (cursor.moveToNext()) {
            // The itemGroup is read before this cursor closes, because the second query depends on
            // it.
            int itemGroup = cursor.getInt(cursor.getColumnIndex("itemGroup"));
            cursor.close();
            // A long note is stored as several rows sharing one itemGroup
            Cursor groupCursor = readableDatabase.rawQuery("select * from somedayTasksDb where itemGroup=" + itemGroup, null);
            if (groupCursor.getCount() > 0) {
                String note = "";
                // The task's own id is its first row's, the id its alarm and the list use.
                long firstId = 0;
                while (groupCursor.moveToNext()) {
                    String category = groupCursor.getString(groupCursor.getColumnIndex("category"));
                    String title = groupCursor.getString(groupCursor.getColumnIndex("title"));
                    String chunk = groupCursor.getString(groupCursor.getColumnIndex("note"));
                    int isDone = groupCursor.getInt(groupCursor.getColumnIndex("isDone"));
                    long created = groupCursor.getLong(groupCursor.getColumnIndex("created"));
                    long setDone = groupCursor.getLong(groupCursor.getColumnIndex("setDone"));
                    int id = groupCursor.getInt(groupCursor.getColumnIndex("_id"));
                    long reminder = groupCursor.getLong(groupCursor.getColumnIndex("reminder"));
                    int itemIndex = groupCursor.getInt(groupCursor.getColumnIndex("itemIndex"));
                    int count = groupCursor.getInt(groupCursor.getColumnIndex("count"));
                    // The rebuilt task is returned only when its last chunk is read, so the id of
                    // the itemIndex 0 row is remembered here and reported in place of the last
                    // row's id.
                    if (itemIndex == 0) firstId = id;
                    // A single-row task is returned at once with its own note and id, without
                    // scanning the rest of the group.
                    if (itemIndex == 0 && count <= 1) {
                        groupCursor.close();
                        return new SomedayTask(category, title, chunk, itemGroup, isDone, id, setDone, reminder, created);
                    }
                    // This is the last chunk. With count 3, for example, rows 0 and 1 have already
                    // been joined into note, and at itemIndex 2 the test 2+1==3 holds. Category,
                    // title, flags and times come from this last row.
                    if (itemIndex + 1 == count) {
                        groupCursor.close();
                        String fullNote = note + chunk;
                        return new SomedayTask(category, title, fullNote, itemGroup, isDone, firstId, setDone, reminder, created);
                    }
                    // A middle chunk is added to the running note, and the loop continues with the
                    // next row of the group.
                    note = TextJoiner.concat(note, chunk);
                }
            }
            groupCursor.close();
        }
        cursor.close();
        return null;
    }

    /**
     * Returns every task whose isDone equals the argument, with multi-row notes joined. Because
     * note and firstId carry over between loop passes, the join works only when each group's rows
     * arrive together and in itemIndex order. The query orders only by category.
     */
    public final ArrayList getSomedayTasks(int isDone) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList arrayList = new ArrayList();
        Cursor cursor = readableDatabase.rawQuery("select * from somedayTasksDb where isDone=" + isDone
                + " ORDER BY category", null);
        // Chunks of a long note are joined until the last one of the group is reached
        String note = "";
        long firstId = 0;
        while (cursor.moveToNext()) {
            String category = cursor.getString(cursor.getColumnIndex("category"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String chunk = cursor.getString(cursor.getColumnIndex("note"));
            int taskIsDone = cursor.getInt(cursor.getColumnIndex("isDone"));
            long created = cursor.getLong(cursor.getColumnIndex("created"));
            long reminder = cursor.getLong(cursor.getColumnIndex("reminder"));
            long setDone = cursor.getLong(cursor.getColumnIndex("setDone"));
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            int itemGroup = cursor.getInt(cursor.getColumnIndex("itemGroup"));
            int itemIndex = cursor.getInt(cursor.getColumnIndex("itemIndex"));
            int count = cursor.getInt(cursor.getColumnIndex("count"));
            // Keeps the first chunk's id so that the finished multi-row task reports it.
            if (itemIndex == 0) firstId = id;
            // A single-row task is added directly and leaves the running note untouched.
            if (itemIndex == 0 && count <= 1) {
                arrayList.add(new SomedayTask(category, title, chunk, itemGroup, taskIsDone, id, setDone, reminder, created));
                continue;
            }
            // On the last chunk the task is added with the joined note, and note is reset so the
            // next group starts empty. For example, count 2 gives chunk 0 joined with chunk 1.
            if (itemIndex + 1 == count) {
                String fullNote = TextJoiner.concat(note, chunk);
                arrayList.add(new SomedayTask(category, title, fullNote, itemGroup, taskIsDone, firstId, setDone, reminder, created));
                note = "";
                continue;
            }
            // A middle chunk is appended and nothing is added to the list yet.
            note = TextJoiner.concat(note, chunk);
        }
        cursor.close();
        return arrayList;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        CrashReporter.log("items2");
        // The strings and repeats columns hold integer lists joined with ":" by saveItem and
        // parsed back with AppUtils.parseIntList by the getItemBy methods.
        db.execSQL("create table items2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, feature INTEGER, type INTEGER, time LONG, strings  VARCHAR(255), stringsVersion INTEGER, nextAlarm  VARCHAR(255), hour INTEGER, minute INTEGER, secondaryHour INTEGER, secondaryMinute INTEGER, challengeLength INTEGER, challengeStart LONG, repeats  VARCHAR(255), name  VARCHAR(255));");
        db.execSQL("create table affirmations (_id INTEGER PRIMARY KEY AUTOINCREMENT, strings  VARCHAR(255));");
        // The itemIndex, count and itemGroup columns let one task note span several rows, as
        // saveSomedayTask writes them.
        db.execSQL("create table somedayTasksDb (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, isDone INTEGER, reminder LONG, created LONG, setDone LONG, note  VARCHAR(255), title  VARCHAR(255), itemIndex INTEGER, count INTEGER, itemGroup INTEGER, category  VARCHAR(255));");
        db.execSQL("create table somedayTaskCategories (_id INTEGER PRIMARY KEY AUTOINCREMENT, category  VARCHAR(255));");
        db.execSQL("create table activeAlarms (_id INTEGER PRIMARY KEY AUTOINCREMENT, alarmId LONG, alarmType INTEGER, secondAlarmTime LONG, alarmTime  LONG);");
        db.execSQL("create table somedayReminderDb (_id INTEGER PRIMARY KEY AUTOINCREMENT, typeReminder INTEGER, alarmId INTEGER, alarmTime  LONG);");
        db.execSQL("create table ownQuestions (_id INTEGER PRIMARY KEY AUTOINCREMENT, ownQuestionsType INTEGER, isSelectedQuestion INTEGER, ownQuestionsDate LONG, ownQuestion  VARCHAR(255));");
        db.execSQL("create table selectedAffirmations (_id INTEGER PRIMARY KEY AUTOINCREMENT, strings  VARCHAR(255));");
        // ownJourney uses the same chunk columns as somedayTasksDb; the typeGroup column is what
        // getJourneyEntries and getJourneyHeaders filter on.
        db.execSQL("create table ownJourney (_id INTEGER PRIMARY KEY AUTOINCREMENT, category VARCHAR(255), text VARCHAR(255), itemIndex INTEGER, count INTEGER, itemGroup INTEGER, typeGroup LONG, date  LONG);");
        db.execSQL("create table ownJourneyTitle (_id INTEGER PRIMARY KEY AUTOINCREMENT, category  VARCHAR(255));");
        // Each image record keeps a path and a backuppath; the readers fall back to the second
        // when the first is missing.
        db.execSQL("create table ownImages (_id INTEGER PRIMARY KEY AUTOINCREMENT, imageType INTEGER, date LONG, backuppath  VARCHAR(300), path  VARCHAR(300));");
        db.execSQL("create table affirmationChallenges (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, background INTEGER, challengeDate LONG, challengeGroup LONG, challengeDateStamp  VARCHAR(50), challengeStrings  VARCHAR(300));");
    }

    /**
     * Returns an empty list when no affirmation is stored.
     */
    public final ArrayList getAffirmations() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList arrayList = new ArrayList();
        Cursor cursor = readableDatabase.rawQuery("select * from affirmations", null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String affirmation = cursor.getString(cursor.getColumnIndex("strings"));
                // Apostrophes are stored escaped as "HEITTO"
                arrayList.add(Strings.replace(affirmation, "HEITTO", "'"));
            }
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Saves a task and returns its row id, or 0 if anything throws. A note of up to 255 characters
     * goes into one row: that row is updated by _id when the task has an id, and otherwise
     * inserted. A longer note first deletes the old rows that share the task's created time, then
     * inserts one row per chunk and returns the first chunk's id.
     */
    public final long saveSomedayTask(SomedayTask somedayTask) {
        String note = somedayTask.note;
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("category", somedayTask.category);
        contentValues.put("title", somedayTask.title);
        contentValues.put("isDone", Integer.valueOf(somedayTask.isDone));
        contentValues.put("created", Long.valueOf(somedayTask.created));
        contentValues.put("setDone", Long.valueOf(somedayTask.setDone));
        contentValues.put("reminder", Long.valueOf(somedayTask.reminder));
        try {
            // A new random itemGroup in the range 0 to Integer.MAX_VALUE minus one is drawn on
            // every save, so a task's group value changes each time it is saved, including
            // single-row updates.
            contentValues.put("itemGroup", Integer.valueOf(RandomSource.random.getImpl().nextInt(Integer.MAX_VALUE)));
            // Notes longer than 255 characters are stored as several rows of one itemGroup
            if (note.length() <= 255) {
                contentValues.put("note", note);
                contentValues.put("itemIndex", 0);
                contentValues.put("count", 1);
            } else {
                // Old rows are found by created time rather than by id because a long task
                // occupies several ids; a created time of 0 skips the delete.
                long created = somedayTask.created;
                if (created != 0) {
                    deleteSomedayTask(created);
                }
                ArrayList chunks = StringUtils.splitIntoChunks(note);
                // Every chunk row stores the same count, which the readers use to recognise the
                // last chunk.
                contentValues.put("count", Integer.valueOf(chunks.size()));
                Iterator it = chunks.iterator();
                long firstId = 0;
                int index = 0;
                while (it.hasNext()) {
                    contentValues.put("note", (String) it.next());
                    contentValues.put("itemIndex", Integer.valueOf(index));
                    // The same ContentValues is reused for each chunk with only note and itemIndex
                    // changed. It holds no _id, so each insert adds a new row. Conflict mode 5 is
                    // SQLiteDatabase.CONFLICT_REPLACE.
                    long insertedId = writableDatabase.insertWithOnConflict("somedayTasksDb", null, contentValues, 5);
                    // Only the first insert sets firstId, so the caller gets the id of the
                    // itemIndex 0 row.
                    if (firstId == 0) {
                        firstId = insertedId;
                    }
                    index++;
                }
                return firstId;
            }
            long id = somedayTask.id;
            if (id != 0) {
                // _id is written into the values so that, if the update finds no row, the insert
                // that follows recreates the task under the same id.
                contentValues.put("_id", Long.valueOf(id));
                // Returns the given id after a successful update, or the insert's row id when no
                // row with that _id existed.
                return writableDatabase.update("somedayTasksDb", contentValues, "_id = " + id, null) == 0 ? writableDatabase.insertWithOnConflict("somedayTasksDb", null, contentValues, 5) : id;
            }
            return writableDatabase.insertWithOnConflict("somedayTasksDb", null, contentValues, 5);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Keeps one challenge item per type: the row whose type matches is overwritten, and a new row
     * is inserted only when none matched. Exceptions are swallowed, so a failed save leaves no
     * trace for the caller.
     */
    public final void saveItem(ChallengeItem challengeItem) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("type", Integer.valueOf(challengeItem.type));
        contentValues.put("feature", Integer.valueOf(challengeItem.feature));
        contentValues.put("id", Integer.valueOf(challengeItem.id));
        contentValues.put("hour", Integer.valueOf(challengeItem.hour));
        contentValues.put("minute", Integer.valueOf(challengeItem.minute));
        contentValues.put("secondaryHour", Integer.valueOf(challengeItem.secondaryHour));
        contentValues.put("secondaryMinute", Integer.valueOf(challengeItem.secondaryMinute));
        contentValues.put("name", "IS THIS NEEDED");
        contentValues.put("time", Long.valueOf(challengeItem.time));
        contentValues.put("challengeStart", Long.valueOf(challengeItem.challengeStart));
        // The list is joined with ":" separators, which is the form parseIntList splits on
        // reading.
        contentValues.put("strings", ListUtils.join(challengeItem.strings, ":", null, null, null, 62));
        contentValues.put("stringsVersion", Integer.valueOf(challengeItem.stringsVersion));
        contentValues.put("repeats", ListUtils.join(challengeItem.repeats, ":", null, null, null, 62));
        contentValues.put("challengeLength", Integer.valueOf(challengeItem.challengeLength));
        try {
            // The type value is passed as a bound argument, and a return of 0 rows updated is what
            // triggers the insert.
            if (writableDatabase.update("items2", contentValues, "type = ?", new String[]{String.valueOf(challengeItem.type)}) == 0) {
                writableDatabase.insertWithOnConflict("items2", null, contentValues, 5);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true when at least one row with this alarmId was removed.
     */
    public final boolean deleteActiveAlarm(long alarmId) {
        CrashReporter.log(alarmId);
        return getReadableDatabase().delete("activeAlarms", "alarmId=" + alarmId, null) > 0;
    }

    public final void deleteAffirmationChallenges(int type) {
        // Removes every affirmation challenge row of the given type.
        getReadableDatabase().delete("affirmationChallenges", "type=" + type, null);
    }

    /**
     * For each file that currently exists for this image type and date, checking both path and
     * backup path, the file is deleted from disk unless it equals the path or backupPath of some
     * entry in keepFiles. Afterwards every ownImages row for the type and date is removed, whether
     * or not any file was deleted. Returns whether any row was removed.
     */
    public final boolean deleteOwnImages(int imageType, long date, List keepFiles) {
        try {
            // getOwnImageFiles returns only existing files, so files that are already gone are
            // skipped without error.
            for (Object item : getOwnImageFiles(date, imageType)) {
                String path = (String) item;
                Iterator iterator = keepFiles.iterator();
                boolean keep = false;
                while (iterator.hasNext()) {
                    NoteRecord keepFile = (NoteRecord) iterator.next();
                    // A match on either field keeps the file. For example, with keepFiles holding
                    // a record whose backupPath is "/b", the file "/b" survives while the other
                    // files of the date are deleted.
                    if ((keepFile.path != null && keepFile.path.equals(path))
                            || (keepFile.backupPath != null && keepFile.backupPath.equals(path))) {
                        keep = true;
                        break;
                    }
                }
                CrashReporter.log();
                if (keep) {
                    CrashReporter.log(path);
                } else if (FileUtils.delete(path)) {
                    CrashReporter.log(path);
                }
            }
        } catch (Exception e) {
        }
        // Row deletion runs after the try block, so an exception during file deletion still lets
        // the records be removed.
        return getReadableDatabase()
                .delete("ownImages", "imageType = ? AND date = ?", new String[]{String.valueOf(imageType), String.valueOf(date)}) > 0;
    }

    /**
     * Deletes every chunk row of the entry, since they all share its date and itemGroup, then
     * removes imageType 1 images for that date, keeping those listed in keepFiles. Returns false
     * only if something throws; the result of deleteOwnImages is not checked.
     */
    public final boolean deleteJourneyEntry(JourneyItem journeyItem, List<NoteRecord> keepFiles) {
        long date = journeyItem.date;
        SQLiteDatabase readableDatabase = getReadableDatabase();
        try {
            readableDatabase.delete("ownJourney", "date= " + date + " AND itemGroup= " + journeyItem.itemGroup, null);
            deleteOwnImages(1, date, keepFiles);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final void deleteItemByTimeAndType(long time, int type) {
        // Removes every items2 row that matches both the type and the time.
        getReadableDatabase().delete("items2", "type=" + type + " and time=" + time, null);
    }

    public final void deleteItemsByType(int type) {
        // Removes every items2 row of the given type.
        getReadableDatabase().delete("items2", "type=" + type, null);
    }

    public final void deleteOwnQuestion(String question, int type) {
        // The question is escaped the same way saveOwnQuestion stores it, so the text compared is
        // the stored form.
        getReadableDatabase().delete("ownQuestions", "ownQuestionsType = ? AND ownQuestion = ?", new String[]{String.valueOf(type), Strings.replace(question, "'", "HEITTO")});
    }

    /**
     * Matching on created removes every chunk row of a multi-row task at once, and also any other
     * task that carries the same created value. Errors are swallowed.
     */
    public final void deleteSomedayTask(long created) {
        try {
            getReadableDatabase().delete("somedayTasksDb", "created=" + created, null);
        } catch (Exception e) {
        }
    }

    public final int getAffirmationCount() {
        // The count is taken from a cursor over all affirmation rows.
        Cursor cursor = getReadableDatabase().rawQuery("select * from affirmations", null);
        int count = cursor.getCount();
        cursor.close();
        CrashReporter.log();
        return count;
    }

    /**
     * If several rows share the alarmId, the last row read is returned; null when none match. The
     * id passed in is used directly rather than read from the row.
     */
    public final ActiveAlarm getActiveAlarm(int alarmId) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ActiveAlarm activeAlarm = null;
        Cursor cursor = readableDatabase.rawQuery("select * from activeAlarms where alarmId=" + alarmId, null);
        Integer count = Integer.valueOf(cursor.getCount());
        CrashReporter.log(count);
        while (cursor.moveToNext()) {
            activeAlarm = new ActiveAlarm(alarmId, cursor.getInt(cursor.getColumnIndex("alarmType")), cursor.getLong(cursor.getColumnIndex("alarmTime")), cursor.getLong(cursor.getColumnIndex("secondAlarmTime")), 16);
        }
        cursor.close();
        return activeAlarm;
    }

    /**
     * Returns one ActiveAlarm per row, or an empty list.
     */
    public final ArrayList<ActiveAlarm> getActiveAlarms() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList arrayList = new ArrayList();
        Cursor cursor = readableDatabase.rawQuery("select * from activeAlarms", null);
        Integer count = Integer.valueOf(cursor.getCount());
        CrashReporter.log(count);
        while (cursor.moveToNext()) {
            arrayList.add(new ActiveAlarm(cursor.getLong(cursor.getColumnIndex("alarmId")), cursor.getInt(cursor.getColumnIndex("alarmType")), cursor.getLong(cursor.getColumnIndex("alarmTime")), cursor.getLong(cursor.getColumnIndex("secondAlarmTime")), 16));
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Returns the id column of the first row with this type, or 0 when there is none.
     */
    public final int getItemId(int type) {
        Cursor cursor = getReadableDatabase().rawQuery("select * from items2 where type=" + type, null);
        CrashReporter.log(DatabaseUtils.dumpCursorToString(cursor));
        int id = cursor.moveToNext() ? cursor.getInt(cursor.getColumnIndex("id")) : 0;
        cursor.close();
        return id;
    }

    /**
     * Returns the first row's path that points to an existing file, trying path and then
     * backuppath on each row. Rows whose files are both missing are skipped. Returns null when no
     * file exists.
     */
    public final String getOwnImagePath(long date, int imageType) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        String result = null;
        Cursor cursor = readableDatabase.rawQuery("select * from ownImages where imageType=" + imageType + " AND date=" + date, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex("path"));
                if (path == null || !new File(path).exists()) {
                    path = cursor.getString(cursor.getColumnIndex("backuppath"));
                    if (path == null || !new File(path).exists()) {
                        continue;
                    }
                }
                result = path;
                break;
            }
        }
        cursor.close();
        return result;
    }

    /**
     * Only the first row is read; null when the table is empty. The row's alarmId column is not
     * read.
     */
    public final SomedayReminderData getSomedayReminder() {
        Cursor cursor = getReadableDatabase().rawQuery("select * from somedayReminderDb", null);
        if (cursor.moveToNext()) {
            int typeReminder = cursor.getInt(cursor.getColumnIndex("typeReminder"));
            long alarmTime = cursor.getLong(cursor.getColumnIndex("alarmTime"));
            cursor.close();
            return new SomedayReminderData(alarmTime, typeReminder);
        }
        cursor.close();
        return null;
    }

    /**
     * Keeps one row per alarmId: the matching row is updated, and a new row is inserted only when
     * none existed.
     */
    public final void saveActiveAlarm(ActiveAlarm activeAlarm) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        long alarmId = activeAlarm.alarmId;
        CrashReporter.log(Long.valueOf(alarmId), Integer.valueOf(activeAlarm.alarmType), Long.valueOf(activeAlarm.alarmTime));
        ContentValues contentValues = new ContentValues();
        contentValues.put("alarmId", Long.valueOf(alarmId));
        contentValues.put("alarmType", Integer.valueOf(activeAlarm.alarmType));
        contentValues.put("alarmTime", Long.valueOf(activeAlarm.alarmTime));
        contentValues.put("secondAlarmTime", Long.valueOf(activeAlarm.secondAlarmTime));
        try {
            if (writableDatabase.update("activeAlarms", contentValues, "alarmId = " + alarmId, null) == 0) {
                writableDatabase.insertWithOnConflict("activeAlarms", null, contentValues, 5);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The key is the combination of type, path and date. Saving the same path again only refreshes
     * backuppath, while a new path for the same date adds another row. Returns true unless an
     * exception is thrown.
     */
    public final boolean saveOwnImage(NoteRecord noteRecord, long date, int imageType) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("imageType", Integer.valueOf(imageType));
        contentValues.put("path", noteRecord.path);
        contentValues.put("backuppath", noteRecord.backupPath);
        contentValues.put("date", Long.valueOf(date));
        try {
            if (writableDatabase.update("ownImages", contentValues, "imageType = ? AND path = ? AND date = ?", new String[]{String.valueOf(imageType), noteRecord.path, String.valueOf(date)}) == 0) {
                writableDatabase.insertWithOnConflict("ownImages", null, contentValues, 5);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The key is the type plus the escaped text, so saving an existing question again changes only
     * its selected flag. The selected flag is stored as 1 or 0.
     */
    public final void saveOwnQuestion(int type, String question, boolean isSelected) {
        String escaped = Strings.replace(question, "'", "HEITTO");
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("ownQuestionsType", Integer.valueOf(type));
        contentValues.put("ownQuestion", escaped);
        contentValues.put("isSelectedQuestion", Integer.valueOf(isSelected ? 1 : 0));
        try {
            if (writableDatabase.update("ownQuestions", contentValues, "ownQuestionsType = ? AND ownQuestion = ?", new String[]{String.valueOf(type), escaped}) == 0) {
                writableDatabase.insertWithOnConflict("ownQuestions", null, contentValues, 5);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The table is emptied first, so afterwards it holds exactly the given list. The
     * update-before-insert step then only merges duplicates within the list: for example, ["a",
     * "a", "b"] leaves two rows.
     */
    public final void saveSelectedAffirmations(ArrayList arrayList) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.execSQL("delete from selectedAffirmations");
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String replace = Strings.replace((String) it.next(), "'", "HEITTO");
            ContentValues contentValues = new ContentValues();
            contentValues.put("strings", replace);
            if (writableDatabase.update("selectedAffirmations", contentValues, "strings = ?", new String[]{replace}) == 0) {
                writableDatabase.insertWithOnConflict("selectedAffirmations", null, contentValues, 5);
            }
        }
    }

    /** Adds a journal category the user typed, so the entry screen offers it next time. */
    public final void insertOwnJourneyTitle(String category) {
        // Always inserts, with no check for an existing category, so saving the same category
        // twice adds a second row.
        ContentValues contentValues = new ContentValues();
        contentValues.put("category", category);
        try {
            getWritableDatabase().insertWithOnConflict("ownJourneyTitle", null, contentValues, 5);
        } catch (Exception e) {
        }
    }

    /**
     * Update-then-insert keeps one row per category name.
     */
    public final void saveSomedayTaskCategory(String category) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("category", category);
        try {
            if (writableDatabase.update("somedayTaskCategories", contentValues, "category = ?", new String[]{category}) == 0) {
                writableDatabase.insertWithOnConflict("somedayTaskCategories", null, contentValues, 5);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        CrashReporter.log();
        if (oldVersion <= 18) {
            try {
                db.execSQL("alter table items2 add column stringsVersion INTEGER;");
            } catch (Exception e) {
                CrashReporter.logError();
            }
            try {
                // This older definition lacks typeGroup, which the version-23 block adds later.
                db.execSQL("create table ownJourney (_id INTEGER PRIMARY KEY AUTOINCREMENT, category VARCHAR(255), text VARCHAR(255), itemIndex INTEGER, count INTEGER, itemGroup INTEGER, date  LONG);");
            } catch (Exception e) {
                CrashReporter.logError();
            }
            try {
                db.execSQL("create table ownJourneyTitle (_id INTEGER PRIMARY KEY AUTOINCREMENT, category  VARCHAR(255));");
            } catch (Exception e) {
                CrashReporter.logError();
            }
        }
        if (oldVersion <= 20) {
            try {
                // These three columns enable multi-row task notes; rows from before the change
                // have no values in them.
                db.execSQL("alter table somedayTasksDb add column itemIndex INTEGER;");
            } catch (Exception e) {
                CrashReporter.logError();
            }
            try {
                db.execSQL("alter table somedayTasksDb add column count INTEGER;");
            } catch (Exception e) {
                CrashReporter.logError();
            }
            try {
                db.execSQL("alter table somedayTasksDb add column itemGroup INTEGER;");
            } catch (Exception e) {
                CrashReporter.logError();
            }
        }
        if (oldVersion <= 21) {
            try {
                // For databases that had no image table yet; the version-22 block then tries to
                // add backuppath again, and on a table that already has it that attempt only logs
                // an error.
                db.execSQL("create table ownImages (_id INTEGER PRIMARY KEY AUTOINCREMENT, imageType INTEGER, date LONG, backuppath  VARCHAR(300), path  VARCHAR(300));");
            } catch (Exception e) {
                CrashReporter.logError();
            }
        }
        if (oldVersion <= 22) {
            try {
                db.execSQL("alter table ownImages add column backuppath  VARCHAR(300);");
            } catch (Exception e) {
                CrashReporter.logError();
            }
        }
        if (oldVersion < 23) {
            try {
                db.execSQL("alter table ownJourney add column typeGroup  LONG;");
            } catch (Exception e) {
                CrashReporter.logError();
            }
            try {
                db.execSQL("alter table items2 add column challengeLength INTEGER;");
            } catch (Exception e) {
                CrashReporter.logError();
            }
        }
        if (oldVersion < 23) {
            try {
                db.execSQL("alter table ownJourney add column typeGroup  LONG;");
            } catch (Exception e) {
                CrashReporter.logError();
            }
        }
        if (oldVersion < 24) {
            try {
                db.execSQL("alter table items2 add column challengeStart LONG;");
            } catch (Exception e) {
                CrashReporter.logError();
            }
        }
        if (oldVersion < 32) {
            try {
                // Same columns as in onCreate but in a different order; reads use column names, so
                // the order does not matter.
                db.execSQL("create table affirmationChallenges (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, challengeDate LONG, challengeGroup LONG, background INTEGER, challengeDateStamp  VARCHAR(50), challengeStrings  VARCHAR(300));");
            } catch (Exception e) {
                CrashReporter.logError();
            }
            try {
                db.execSQL("alter table ownQuestions add column ownQuestionsDate LONG;");
            } catch (Exception e) {
                CrashReporter.logError();
            }
        }
    }

    /**
     * Reads only the first matching row. A null or empty path falls back to backuppath. Returns null when
     * no row matches.
     */
    public final NoteRecord getOwnImage(long date, int imageType) {
        Cursor cursor = getReadableDatabase().rawQuery("select * from ownImages where imageType=" + imageType + " AND date=" + date, null);
        if (cursor.getCount() > 0 && cursor.moveToNext()) {
            int columnIndex = cursor.getColumnIndex("path");
            String path = cursor.getString(columnIndex);
            String backupPath = cursor.getString(cursor.getColumnIndex("backuppath"));
            cursor.close();
            if (path == null || path.length() == 0) {
                path = backupPath;
            }
            // Unlike getOwnImagePath, this does not check that either file exists, so the returned
            // path may point to a missing file.
            return new NoteRecord(path, backupPath);
        }
        cursor.close();
        return null;
    }

    /**
     * Gives at most one path per row: path if that file exists, otherwise backuppath if that one
     * exists. For example, a row with a missing path and an existing backup yields the backup
     * path, and a row with neither yields nothing.
     */
    public final ArrayList getExistingOwnImagePaths(long date, int imageType) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList arrayList = new ArrayList();
        Cursor cursor = readableDatabase.rawQuery("select * from ownImages where imageType=" + imageType + " AND date=" + date, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex("path"));
                if (path != null && new File(path).exists()) {
                    arrayList.add(path);
                    continue;
                }
                String backupPath = cursor.getString(cursor.getColumnIndex("backuppath"));
                if (backupPath != null && new File(backupPath).exists()) {
                    arrayList.add(backupPath);
                }
            }
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Gives up to two paths per row, every one that exists on disk, so deleteOwnImages can remove
     * both copies of an image.
     */
    public final ArrayList getOwnImageFiles(long date, int imageType) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList arrayList = new ArrayList();
        Cursor cursor = readableDatabase.rawQuery("select * from ownImages where imageType=" + imageType + " AND date=" + date, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex("path");
                int columnIndex2 = cursor.getColumnIndex("backuppath");
                String path = cursor.getString(columnIndex);
                if (path != null && new File(path).exists()) {
                    arrayList.add(path);
                }
                String backupPath = cursor.getString(columnIndex2);
                if (backupPath != null && new File(backupPath).exists()) {
                    arrayList.add(backupPath);
                }
            }
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Returns the raw path pairs without checking the files, passed through ListUtils.unique
     * before returning.
     */
    public final ArrayList<NoteRecord> getOwnImages(long date, int imageType) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList arrayList = new ArrayList();
        Cursor cursor = readableDatabase.rawQuery("select * from ownImages where imageType=" + imageType + " AND date=" + date, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex("path");
                int columnIndex2 = cursor.getColumnIndex("backuppath");
                String path = cursor.getString(columnIndex);
                String backupPath = cursor.getString(columnIndex2);
                arrayList.add(new NoteRecord(path, backupPath));
            }
        }
        cursor.close();
        return ListUtils.unique(arrayList);
    }

    /**
     * A typeGroup above 0 restricts entries to that group, while 0 or a negative value returns all
     * entries. Entries come newest date first. The chunks of one entry share its date, so sorting
     * by date keeps them together, and their joining works like getSomedayTasks. Rows with equal
     * dates come in the order SQLite returns them.
     */
    public final ArrayList getJourneyEntries(long typeGroup) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList arrayList = new ArrayList();
        Cursor cursor;
        if (typeGroup > 0) {
            cursor = readableDatabase.rawQuery("select * from ownJourney WHERE typeGroup=" + typeGroup + " ORDER BY date DESC",
                    null);
        } else {
            cursor = readableDatabase.rawQuery("select * from ownJourney ORDER BY date DESC", null);
        }
        if (cursor.getCount() > 0) {
            // Chunks of a long text are joined until the last one of the entry is reached
            String text = "";
            while (cursor.moveToNext()) {
                // The apostrophe marker is reversed per chunk, before the chunks are joined.
                String category = Strings.replace(cursor.getString(cursor.getColumnIndex("category")), "HEITTO", "'");
                String chunk = Strings.replace(cursor.getString(cursor.getColumnIndex("text")), "HEITTO", "'");
                long date = cursor.getLong(cursor.getColumnIndex("date"));
                int itemIndex = cursor.getInt(cursor.getColumnIndex("itemIndex"));
                int count = cursor.getInt(cursor.getColumnIndex("count"));
                int itemGroup = cursor.getInt(cursor.getColumnIndex("itemGroup"));
                long entryTypeGroup = cursor.getLong(cursor.getColumnIndex("typeGroup"));
                if (itemIndex == 0 && count <= 1) {
                    arrayList.add(new JourneyItem(itemGroup, date, entryTypeGroup, category, chunk));
                    continue;
                }
                // With count 2, chunk 0 goes into text and chunk 1 completes the entry; text is
                // then reset for the next entry.
                if (itemIndex + 1 == count) {
                    String fullText = TextJoiner.concat(text, chunk);
                    arrayList.add(new JourneyItem(itemGroup, date, entryTypeGroup, category, fullText));
                    text = "";
                    continue;
                }
                text = TextJoiner.concat(text, chunk);
            }
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Each entry appears once, carrying only its first chunk's text, so a long entry shows just
     * its opening piece. Filtering and ordering match getJourneyEntries.
     */
    public final ArrayList getJourneyHeaders(long typeGroup) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList arrayList = new ArrayList();
        Cursor cursor;
        if (typeGroup > 0) {
            cursor = readableDatabase.rawQuery("select * from ownJourney WHERE typeGroup=" + typeGroup + " ORDER BY date DESC",
                    null);
        } else {
            cursor = readableDatabase.rawQuery("select * from ownJourney ORDER BY date DESC", null);
        }
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String category = Strings.replace(cursor.getString(cursor.getColumnIndex("category")), "HEITTO", "'");
                String text = Strings.replace(cursor.getString(cursor.getColumnIndex("text")), "HEITTO", "'");
                long date = cursor.getLong(cursor.getColumnIndex("date"));
                int itemIndex = cursor.getInt(cursor.getColumnIndex("itemIndex"));
                int itemGroup = cursor.getInt(cursor.getColumnIndex("itemGroup"));
                long entryTypeGroup = cursor.getLong(cursor.getColumnIndex("typeGroup"));
                // Only the first chunk of each entry is listed
                if (itemIndex == 0) {
                    arrayList.add(new JourneyItem(itemGroup, date, entryTypeGroup, category, text));
                }
            }
        }
        cursor.close();
        return arrayList;
    }

    /**
     * The isSelectedQuestion column is true only when it holds exactly 1.
     */
    public final ArrayList getOwnQuestions(int type) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList arrayList = new ArrayList();
        Cursor cursor = readableDatabase.rawQuery("select * from ownQuestions where ownQuestionsType=" + type, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String question = cursor.getString(cursor.getColumnIndex("ownQuestion"));
                arrayList.add(new OwnQuestionData(Strings.replace(question, "HEITTO", "'"), cursor.getInt(cursor.getColumnIndex("isSelectedQuestion")) == 1));
            }
        }
        cursor.close();
        return arrayList;
    }

    /**
     * If several rows share this id, moveToLast picks the last one returned. The raw strings value
     * is passed along next to its parsed list. Returns null when no row matches.
     */
    public final ChallengeItem getItemById(int itemId) {
        Cursor cursor = getReadableDatabase().rawQuery("select * from items2 where id=" + itemId, null);
        if (cursor.moveToLast()) {
            String strings = cursor.getString(cursor.getColumnIndex("strings"));
            int stringsVersion = cursor.getInt(cursor.getColumnIndex("stringsVersion"));
            int feature = cursor.getInt(cursor.getColumnIndex("feature"));
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int hour = cursor.getInt(cursor.getColumnIndex("hour"));
            int minute = cursor.getInt(cursor.getColumnIndex("minute"));
            int secondaryHour = cursor.getInt(cursor.getColumnIndex("secondaryHour"));
            int secondaryMinute = cursor.getInt(cursor.getColumnIndex("secondaryMinute"));
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            long time = cursor.getLong(cursor.getColumnIndex("time"));
            String repeats = cursor.getString(cursor.getColumnIndex("repeats"));
            int challengeLength = cursor.getInt(cursor.getColumnIndex("challengeLength"));
            long challengeStart = cursor.getLong(cursor.getColumnIndex("challengeStart"));
            cursor.close();
            List parseIntList = AppUtils.parseIntList(strings);
            return new ChallengeItem(type, feature, id, parseIntList, AppUtils.parseIntList(repeats), hour, minute, strings, challengeLength, time, stringsVersion, secondaryHour, secondaryMinute, challengeStart);
        }
        cursor.close();
        return null;
    }

    /**
     * Reads the same fields as getItemById, but matches on time; the last matching row wins, and
     * the method returns null when none match.
     */
    public final ChallengeItem getItemByTime(long itemTime) {
        Cursor cursor = getReadableDatabase().rawQuery("select * from items2 where time=" + itemTime, null);
        if (cursor.moveToLast()) {
            String strings = cursor.getString(cursor.getColumnIndex("strings"));
            int stringsVersion = cursor.getInt(cursor.getColumnIndex("stringsVersion"));
            int feature = cursor.getInt(cursor.getColumnIndex("feature"));
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int hour = cursor.getInt(cursor.getColumnIndex("hour"));
            int minute = cursor.getInt(cursor.getColumnIndex("minute"));
            int secondaryHour = cursor.getInt(cursor.getColumnIndex("secondaryHour"));
            int secondaryMinute = cursor.getInt(cursor.getColumnIndex("secondaryMinute"));
            long time = cursor.getLong(cursor.getColumnIndex("time"));
            String repeats = cursor.getString(cursor.getColumnIndex("repeats"));
            int challengeLength = cursor.getInt(cursor.getColumnIndex("challengeLength"));
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            long challengeStart = cursor.getLong(cursor.getColumnIndex("challengeStart"));
            cursor.close();
            List parseIntList = AppUtils.parseIntList(strings);
            return new ChallengeItem(type, feature, id, parseIntList, AppUtils.parseIntList(repeats), hour, minute, strings, challengeLength, time, stringsVersion, secondaryHour, secondaryMinute, challengeStart);
        }
        cursor.close();
        return null;
    }

    /**
     * Unlike the other two lookups, type is taken from the argument rather than from the row; the
     * query matches on it, so the two are equal.
     */
    public final ChallengeItem getItemByType(int type) {
        Cursor cursor = getReadableDatabase().rawQuery("select * from items2 where type=" + type, null);
        if (cursor.moveToLast()) {
            String strings = cursor.getString(cursor.getColumnIndex("strings"));
            int stringsVersion = cursor.getInt(cursor.getColumnIndex("stringsVersion"));
            int feature = cursor.getInt(cursor.getColumnIndex("feature"));
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int hour = cursor.getInt(cursor.getColumnIndex("hour"));
            int minute = cursor.getInt(cursor.getColumnIndex("minute"));
            int secondaryHour = cursor.getInt(cursor.getColumnIndex("secondaryHour"));
            int secondaryMinute = cursor.getInt(cursor.getColumnIndex("secondaryMinute"));
            long time = cursor.getLong(cursor.getColumnIndex("time"));
            String repeats = cursor.getString(cursor.getColumnIndex("repeats"));
            int challengeLength = cursor.getInt(cursor.getColumnIndex("challengeLength"));
            long challengeStart = cursor.getLong(cursor.getColumnIndex("challengeStart"));
            cursor.close();
            List parseIntList = AppUtils.parseIntList(strings);
            return new ChallengeItem(type, feature, id, parseIntList, AppUtils.parseIntList(repeats), hour, minute, strings, challengeLength, time, stringsVersion, secondaryHour, secondaryMinute, challengeStart);
        }
        cursor.close();
        return null;
    }
}
