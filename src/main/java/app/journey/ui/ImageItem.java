/*
 * List row that shows one NoteRecord's image in a RecyclerView. getImagePath picks the record's
 * path if that file exists, else its backup path, else an empty string. bindViewHolder hides the
 * row in the empty case and otherwise loads the path with Glide, scaled to fill the height with
 * rounded corners, and shows the action button only when asked. Equality delegates to
 * NoteRecord.equals, while the hash is built from the two path strings.
 */
package app.journey.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ChallengesAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.R;
import app.ui.common.ClickActionListener;
import items.ListItem;
import media.NoteRecord;
import runtime.Checks;

import java.io.File;
import java.util.List;

public final class ImageItem extends ListItem {
    public final NoteRecord file;
    public final Fragment listener;
    public final boolean showActionButton;

    public ImageItem(NoteRecord noteRecord, FileSelectionListener fileSelectionListener, boolean z) {
        Checks.checkNotNullParameter("file", noteRecord);
        this.file = noteRecord;
        // The listener is cast to Fragment, so only a FileSelectionListener that is also a Fragment
        // can be passed without a ClassCastException.
        this.listener = (Fragment) fileSelectionListener;
        // Controls only the action button's visibility; the click listener is attached either way.
        this.showActionButton = z;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, List list) {
        ImageItemHolder imageItemHolder = (ImageItemHolder) viewHolder;
        Checks.checkNotNullParameter("holder", imageItemHolder);
        Checks.checkNotNullParameter("payloads", list);
        String imagePath = getImagePath();
        // With no existing file the row is hidden, so a recycled view shows no previous image
        // or state.
        if (imagePath.length() > 0) {
            imageItemHolder.itemView.setVisibility(0);
            DailyPositiveFocusApplication daily_positive_apk = DailyPositiveFocusApplication.instance;
            Context contextC = com.bumptech.glide.c.c();
            // DiskCacheStrategy.DATA stores the retrieved source data on disk rather than the
            // transformed bitmap, so the scaling and rounding run again when loading from disk.
            Glide.with(contextC).as(Drawable.class).load(imagePath)
                    .apply(new RequestOptions().transform(new FillSpaceTransformation(), new RoundedCorners(8)))
                    .diskCacheStrategy(DiskCacheStrategy.DATA).into(imageItemHolder.image);
            ImageButton imageButton = imageItemHolder.actionButton;
            boolean z = this.showActionButton;
            // 8 is View.GONE and 0 is View.VISIBLE; the button stays hidden unless
            // showActionButton is set.
            int visibility = !z ? 8 : 0;
            imageButton.setVisibility(visibility);
            // Set on every bind, so a recycled holder's button refers to this item and not to the
            // one bound before.
            imageButton.setOnClickListener(new ClickActionListener(9, this));
        } else {
            imageItemHolder.itemView.setVisibility(8);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view, ChallengesAdapter challengesAdapter) {
        Checks.checkNotNullParameter("view", view);
        return new ImageItemHolder(view, challengesAdapter);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_image;
    }

    /** Returns the first stored path whose file exists, or an empty string. */
    public final String getImagePath() {
        NoteRecord noteRecord = this.file;
        String str = noteRecord.path;
        // path wins when both files exist; a null path skips straight to backupPath.
        if (str != null && new File(str).exists()) {
            return noteRecord.path;
        }
        String str2 = noteRecord.backupPath;
        // If path names a deleted file and backupPath an existing one, backupPath is returned; if
        // neither exists, the empty string makes bindViewHolder hide the row.
        return (str2 == null || !new File(str2).exists()) ? "" : noteRecord.backupPath;
    }

    /**
     * Two ImageItems are equal when their files have the same paths, matching hashCode.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ImageItem) {
            return this.file.equals(((ImageItem) obj).file);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Sums the two path hashes with null counted as 0; a record with only backupPath set
        // hashes to that string's hash.
        NoteRecord noteRecord = this.file;
        String str = noteRecord.path;
        int iHashCode = 0;
        int iHashCode2 = str != null ? str.hashCode() : 0;
        String str2 = noteRecord.backupPath;
        if (str2 != null) {
            iHashCode = str2.hashCode();
        }
        return iHashCode2 + iHashCode;
    }
}
