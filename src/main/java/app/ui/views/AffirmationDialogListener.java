/*
 * Handles the three buttons of AffirmationDialogFragment; which fixes each instance's action: 0
 * saves, 1 deletes, and any other value dismisses. The button index passed to onClick is not used.
 * Both save and delete go through the shared AppDatabase held in d_2.a, which is created on first
 * use with a fixed file name and version 32. Own questions go through saveOwnQuestion and
 * deleteOwnQuestion. Types in a fixed list also get a row in the affirmations table.
 */
package app.ui.views;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import app.database.AppDatabase;

import providers.ViewModelProviderHelper;

import logging.CrashReporter;
import runtime.Checks;

public final class AffirmationDialogListener implements DialogInterface.OnClickListener {

    public final int which;

    public final AffirmationDialogFragment dialog;

    public AffirmationDialogListener(AffirmationDialogFragment dialog, int which) {
        this.which = which;
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int button) {
        switch (which) {
            case 0:
                AffirmationDialogFragment affirmationDialogFragment = dialog;
                Checks.checkNotNullParameter("this$0", affirmationDialogFragment);
                try {
                    ViewModelProviderHelper binding = affirmationDialogFragment.binding;
                    if (binding == null) {
                        Checks.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String string = String.valueOf(((TextInputEditText) binding.editText).getText());
                    // Empty text saves nothing; the dialog is simply dismissed.
                    if (string.length() > 0) {

                        // Whichever path runs first creates the shared database, and the other
                        // paths reuse it.
                        if (com.bumptech.glide.d_2.a == null) {
                            DailyPositiveFocusApplication dailyPositiveFocusApplication = DailyPositiveFocusApplication.instance;
                            Context context = com.bumptech.glide.c.c();
                            com.bumptech.glide.d_2.a = new AppDatabase(context, "DailyPositiveDBName8.db", null, 32);
                        }
                        AppDatabase database = com.bumptech.glide.d_2.a;
                        Checks.checkNotNull(database);
                        String previousQuestion = affirmationDialogFragment.question;
                        // When editing, the old own-question entry is removed first, so the save
                        // below replaces it instead of adding a second one.
                        if (previousQuestion != null && previousQuestion.length() != 0) {
                            int type = affirmationDialogFragment.type;
                            String oldQuestion = affirmationDialogFragment.question;
                            Checks.checkNotNull(oldQuestion);
                            database.deleteOwnQuestion(oldQuestion, type);
                        }

                        boolean challengeAndDoesntWantSuggestion = false;
                        if (com.bumptech.glide.c.r(affirmationDialogFragment.type)) {
                            challengeAndDoesntWantSuggestion = true;
                        } else {
                            switch (affirmationDialogFragment.type) {
                                case 3008:
                                case 3009:
                                case 3010:
                                case 3011:
                                case 3012:
                                case 3013:
                                case 3016:
                                case 3017:
                                case 3018:
                                case 3019:
                                case 3020:
                                case 3021:
                                case 3022:
                                    challengeAndDoesntWantSuggestion = true;
                                    break;
                            }
                        }

                        if (challengeAndDoesntWantSuggestion) {
                            // Single quotes are stored replaced by a marker
                            String replaced = string.replace("'", "HEITTO");
                            SQLiteDatabase writableDatabase = database.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("strings", replaced);
                            try {
                                // The update matches only identical text, and the insert runs only
                                // when no row matched, so each text appears once. Conflict value 5
                                // is CONFLICT_REPLACE. Errors are ignored so the own-question save
                                // still runs.
                                // When editing, the old text's row is removed so it does not stay
                                // beside the new one.
                                if (previousQuestion != null && previousQuestion.length() != 0) {
                                    writableDatabase.delete("affirmations", "strings = ?", new String[]{previousQuestion.replace("'", "HEITTO")});
                                }
                                if (writableDatabase.update("affirmations", contentValues, "strings = ?", new String[]{replaced}) == 0) {
                                    writableDatabase.insertWithOnConflict("affirmations", null, contentValues, 5);
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        // Runs for every type after the optional table write, and stores the typed
                        // text without the quote replacement.
                        database.saveOwnQuestion(affirmationDialogFragment.type, string, true);
                    }
                    affirmationDialogFragment.dismiss();
                    return;
                } catch (Exception ex) {
                    CrashReporter.report();
                    Toast.makeText(affirmationDialogFragment.requireActivity().getApplicationContext(), 2131953796, 1).show();
                    return;
                }
            // Reached only from the neutral button, which the fragment adds only for a non-empty
            // question, so the null checks on question hold here.
            case 1:
                AffirmationDialogFragment parentFragment = dialog;
                Checks.checkNotNullParameter("this$0", parentFragment);
                // Default message, replaced below when a row is also removed from the affirmations
                // table.
                int messageId = 2131953746;
                boolean oneOfTheTypes = false;
                if (com.bumptech.glide.c.r(parentFragment.type)) {
                    oneOfTheTypes = true;
                } else {
                    switch (parentFragment.type) {
                        case 3008:
                        case 3009:
                        case 3010:
                        case 3011:
                        case 3012:
                        case 3013:
                        case 3016:
                        case 3017:
                        case 3018:
                        case 3019:
                        case 3020:
                        case 3021:
                        case 3022:
                            oneOfTheTypes = true;
                            break;
                    }
                }
                if (oneOfTheTypes) {
                    if (com.bumptech.glide.d_2.a == null) {
                        DailyPositiveFocusApplication dailyPositiveFocusApplication = DailyPositiveFocusApplication.instance;
                        Context context = com.bumptech.glide.c.c();
                        com.bumptech.glide.d_2.a = new AppDatabase(context, "DailyPositiveDBName8.db", null, 32);
                    }
                    SQLiteOpenHelper helper = com.bumptech.glide.d_2.a;
                    Checks.checkNotNull(helper);
                    String questionToDelete = parentFragment.question;
                    Checks.checkNotNull(questionToDelete);
                    // Saved text had its single quotes replaced, so the same replacement is needed
                    // for the match.
                    String replacedQuestion = questionToDelete.replace("'", "HEITTO");
                    helper.getReadableDatabase().delete("affirmations", "strings = ?", new String[]{replacedQuestion});
                    messageId = 2131952030;
                }
                // Checked again because the branch above may have been skipped.
                if (com.bumptech.glide.d_2.a == null) {
                    DailyPositiveFocusApplication dailyPositiveFocusApplication = DailyPositiveFocusApplication.instance;
                    Context context = com.bumptech.glide.c.c();
                    com.bumptech.glide.d_2.a = new AppDatabase(context, "DailyPositiveDBName8.db", null, 32);
                }
                AppDatabase ownQuestions = com.bumptech.glide.d_2.a;
                Checks.checkNotNull(ownQuestions);
                int questionType = parentFragment.type;
                String ownQuestion = parentFragment.question;
                Checks.checkNotNull(ownQuestion);
                // The own-question entry is removed for every type, whether or not a table row was
                // deleted.
                ownQuestions.deleteOwnQuestion(ownQuestion, questionType);

                Toast.makeText(parentFragment.requireActivity().getApplicationContext(), messageId, 1).show();
                parentFragment.dismiss();
                return;
            // Action 2, the negative button, and any other value just close the dialog.
            default:
                AffirmationDialogFragment dismissedFragment = dialog;
                Checks.checkNotNullParameter("this$0", dismissedFragment);
                dismissedFragment.dismiss();
                return;
        }
    }
}
