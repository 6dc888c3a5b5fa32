/*
 * Loads the affirmationChallenges row whose challengeDate matches the long in the intent, and
 * closes the screen when no row matches. The row supplies the date-stamp text, a background index
 * that AlarmScheduler turns into a drawable, and a list of affirmation indexes. Those indexes pick
 * texts from d_2.h().getAffirmations(), and the texts are joined with blank lines.
 */
package app.affirmations;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvonix.dailypositivefocus.R;

import java.util.List;

import app.settings.AppUtils;
import app.util.AlarmScheduler;

/**
 * One day of an affirmation challenge (INTENT_EXTRA_AFFIRMATION_CHALLENGE: its challengeDate):
 * its affirmations on the background chosen that day.
 */
public final class AffirmationChallengeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affirmation_challenge);
        long challengeDate = getIntent().getLongExtra("INTENT_EXTRA_AFFIRMATION_CHALLENGE", 0L);
        // The date is bound as a string argument and compared with the stored challengeDate.
        Cursor cursor = com.bumptech.glide.d_2.h().getReadableDatabase().rawQuery(
                "select * from affirmationChallenges where challengeDate = ?", new String[]{String.valueOf(challengeDate)});
        // The cursor is closed on this path too before the screen finishes.
        if (!cursor.moveToFirst()) {
            cursor.close();
            finish();
            return;
        }
        // All values are read before the cursor closes, and only the first matching row is used.
        String dateStamp = cursor.getString(cursor.getColumnIndex("challengeDateStamp"));
        String ids = cursor.getString(cursor.getColumnIndex("challengeStrings"));
        int background = cursor.getInt(cursor.getColumnIndex("background"));
        cursor.close();

        ((ImageView) findViewById(R.id.affirmation_challenge_background))
                .setImageResource(AlarmScheduler.getBackgroundResource(this, background));
        ((TextView) findViewById(R.id.affirmation_challenge_date)).setText(dateStamp);
        List texts = com.bumptech.glide.d_2.h().getAffirmations();
        StringBuilder affirmations = new StringBuilder();
        for (Object id : AppUtils.parseIntList(ids)) {
            int index = ((Number) id).intValue();
            // Indexes outside the text list are skipped. For example, ids 0, 7 and 2 with three
            // texts show texts 0 and 2.
            if (index >= 0 && index < texts.size()) {
                // The separator goes only between entries, so the text never starts with blank
                // lines.
                affirmations.append(affirmations.length() == 0 ? "" : "\n\n").append(texts.get(index));
            }
        }
        ((TextView) findViewById(R.id.affirmation_challenge_text)).setText(affirmations);
    }
}
