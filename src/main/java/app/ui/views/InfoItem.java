/*
 * Models one info row in a list: a title, optional info text, an icon chosen from an icon code,
 * and an optional flag marker. createViewHolder builds an InfoItemViewHolder for the returned
 * layout, and bindViewHolder shows or hides each part from the item's fields. It wires the info
 * button to a ClickActionListener that receives this item, which is how the stored callback and
 * context can be reached from a tap.
 */
package app.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import adapter.ChallengesAdapter;
import app.util.AlarmScheduler;
import app.ui.common.ClickActionListener;
import app.ui.common.SectionHeader;
import kotlin.jvm.functions.Function1;
import runtime.Checks;
import items.ListItem;
import androidx.recyclerview.widget.RecyclerView;
import logging.CrashReporter;
import app.settings.AppUtils;

public final class InfoItem extends ListItem {
    public final Function1<Integer, kotlin.Unit> callback;
    public final Context context;
    public final int iconCode;
    public final String info;
    public final String title;
    public final boolean flagged;

    public InfoItem(SectionHeader listItemHost, Context context, Function1<Integer, kotlin.Unit> themeValueMapper, int iconCode, String title, String info, boolean flagged) {
        super(listItemHost);
        Checks.checkNotNullParameter("info", info);
        this.context = context;
        this.callback = themeValueMapper;
        this.iconCode = iconCode;
        this.title = title;
        this.info = info;
        this.flagged = flagged;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, List list) {
        InfoItemViewHolder infoItemViewHolder = (InfoItemViewHolder) holder;
        Checks.checkNotNullParameter("holder", infoItemViewHolder);
        Checks.checkNotNullParameter("payloads", list);
        infoItemViewHolder.titleView.setText(this.title);
        TextView textView = infoItemViewHolder.infoView;
        String str = this.info;
        // An empty info string hides the text view entirely (GONE) instead of showing a blank
        // line; otherwise it is made visible and filled.
        if (str.length() == 0) {
            textView.setVisibility(8);
        } else {
            textView.setVisibility(0);
            textView.setText(str);
        }
        int i = this.iconCode;
        View view = infoItemViewHolder.infoButton;
        ImageView imageView = infoItemViewHolder.altIconView;
        // Codes 120 and 10 show the alternate icon instead of the info button and attach no click
        // listener. Any other code, for example 7, shows the button with the description "Info 7"
        // and a kind-12 listener bound to this item.
        if (i == 120 || i == 10) {
            view.setVisibility(8);
            imageView.setVisibility(0);
        } else {
            view.setVisibility(0);
            view.setContentDescription("Info " + i);
            imageView.setVisibility(8);
            view.setOnClickListener(new ClickActionListener(12, this));
        }
        // A failure while resolving or setting the icon is logged and swallowed, so binding
        // continues and the flag marker below is still updated.
        try {
            Context context = this.context;
            AppUtils.getThemeIndex(context);
            infoItemViewHolder.iconView.setImageResource(AlarmScheduler.getIconResource(i));
        } catch (Exception unused) {
            CrashReporter.logError();
        }
        ImageView imageView2 = infoItemViewHolder.flagView;
        // Both branches set visibility explicitly, so a recycled holder never keeps the flag state
        // from an earlier item.
        if (this.flagged) {
            imageView2.setVisibility(0);
        } else {
            imageView2.setVisibility(8);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view, ChallengesAdapter challengesAdapter) {
        Checks.checkNotNullParameter("view", view);
        return new InfoItemViewHolder(view, challengesAdapter);
    }

    @Override
    public final int getLayoutRes() {
        return 2131558472;
    }

    public final boolean equals(Object obj) {
        // Identity is iconCode plus title; info, flagged and callback are ignored.
        return (obj instanceof InfoItem) && this.iconCode == ((InfoItem) obj).iconCode && Checks.areEqual(this.title, ((InfoItem) obj).title);
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so iconCode 7 with title "A" hashes to 65 + 7
        // = 72, which matches equals.
        return this.title.hashCode() + Integer.hashCode(this.iconCode);
    }
}
