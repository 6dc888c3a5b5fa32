package app.journey.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.u_2;

import adapter.ChallengesAdapter;
import bitmap.RoundedCornersTransformation;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.R;
import app.ui.common.ClickActionListener;
import engine.CacheMode;
import items.BaseListItem;
import model.NoteRecord;
import recycler.ListViewHolder;
import request.ImageOptions;
import runtime.Checks;

import java.io.File;
import java.util.List;

/**
 * List row showing one note image, with an optional action button.
 */
public final class ImageItem extends BaseListItem {
    public final NoteRecord file;
    public final u_2 listener;
    public final boolean showActionButton;

    public ImageItem(NoteRecord noteRecord, FileSelectionListener fileSelectionListener, boolean z) {
        Checks.checkNotNullParameter("file", noteRecord);
        this.file = noteRecord;
        // The listener is cast to u_2, so only a FileSelectionListener that is also a u_2 can be
        // passed without a ClassCastException.
        this.listener = (u_2) fileSelectionListener;
        this.showActionButton = z;
    }

    @Override
    public final void bindViewHolder(ListViewHolder viewHolder, List list) {
        ImageItemHolder imageItemHolder = (ImageItemHolder) viewHolder;
        Checks.checkNotNullParameter("holder", imageItemHolder);
        Checks.checkNotNullParameter("payloads", list);
        String imagePath = getImagePath();
        // With no existing file the row's visibility is left untouched, so a recycled view keeps
        // its previous image and state.
        if (imagePath.length() > 0) {
            imageItemHolder.getItemView().setVisibility(0);
            DailyPositiveFocusApplication daily_positive_apk = DailyPositiveFocusApplication.instance;
            Context contextC = com.bumptech.glide.c.c();
            ((com.bumptech.glide.m_2) com.bumptech.glide.b_2.c(contextC).b(contextC).k(Drawable.class).B(imagePath)
                    .b(new ImageOptions().transforms(new FillSpaceTransformation(), new RoundedCornersTransformation(8)))
                    .e(CacheMode.DATA)).z(imageItemHolder.image);
            ImageButton imageButton = imageItemHolder.actionButton;
            boolean z = this.showActionButton;
            // 8 is View.GONE and 0 is View.VISIBLE.
            int visibility = !z ? 8 : 0;
            imageButton.setVisibility(visibility);
            imageButton.setOnClickListener(new ClickActionListener(9, this));
        }
    }

    @Override
    public final ListViewHolder createViewHolder(View view, ChallengesAdapter challengesAdapter) {
        Checks.checkNotNullParameter("view", view);
        return new ImageItemHolder(view, challengesAdapter);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_image;
    }

    /** Returns the first stored path whose file exists, or an empty string. */
    public final String getImagePath() {
        NoteRecord noteRecord = this.file;
        String str = noteRecord.primaryPath;
        if (str != null && new File(str).exists()) {
            return noteRecord.primaryPath;
        }
        String str2 = noteRecord.fallbackPath;
        return (str2 == null || !new File(str2).exists()) ? "" : noteRecord.fallbackPath;
    }

    /**
     * Any two ImageItems are equal regardless of file, while hashCode depends on the paths.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ImageItem) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        NoteRecord noteRecord = this.file;
        String str = noteRecord.primaryPath;
        int iHashCode = 0;
        // Null paths contribute 0, so a record with both paths null hashes to 0.
        int iHashCode2 = str != null ? str.hashCode() : 0;
        String str2 = noteRecord.fallbackPath;
        if (str2 != null) {
            iHashCode = str2.hashCode();
        }
        return iHashCode2 + iHashCode;
    }
}
