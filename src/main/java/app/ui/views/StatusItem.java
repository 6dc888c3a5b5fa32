package app.ui.views;

import A0.i0_2;

import android.view.View;
import android.widget.TextView;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import java.util.List;

/**
 * One status row whose text is picked from the isEmpty and isCompact flags.
 */
public final class StatusItem extends p5.a_2 {

    public final boolean isEmpty;
    public final boolean isCompact;
    public StatusItem(boolean isEmpty, boolean isCompact) {
        this.isEmpty = isEmpty;
        this.isCompact = isCompact;

    }

    @Override
    public final void b(i0_2 holder, List payloads) {
        TextViewHolder textHolder = (TextViewHolder) holder;
        E5.f.f("holder", textHolder);
        E5.f.f("payloads", payloads);

        TextView view = textHolder.textView;
        // There are three messages: empty and compact, empty and full, and not empty. isCompact is
        // ignored when not empty.
        if (isEmpty) {
            if (isCompact) {
                DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
                view.setText(com.bumptech.glide.c.c().getString(2131951684));
            } else {
                DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
                view.setText(com.bumptech.glide.c.c().getString(2131952498));
            }
        } else {
            DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
            view.setText(com.bumptech.glide.c.c().getString(2131952499));
        }

    }

    @Override
    public final i0_2 c(View view, m5.o_2 adapter) {
        E5.f.f("view", view);
        return new TextViewHolder(view, adapter);
    }

    @Override
    public final int d() {
        return 2131558431;
    }

    /**
     * Any two StatusItems are equal whatever their flags, and hashCode is always 1 to match.
     */
    @Override
    public final boolean equals(Object obj) {

        return obj instanceof StatusItem;
    }

    @Override
    public final int hashCode() {
        return 1;
    }
}
