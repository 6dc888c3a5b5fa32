package app.ui.views;

import android.view.View;
import android.widget.TextView;

/**
 * Holds the single TextView that StatusItem binds its message into.
 */
public final class TextViewHolder extends r5.a_2 {

    public final TextView textView;

    public TextViewHolder(View view, m5.o_2 adapter) {
        E5.f.f("view", view);
        super(view, adapter, false);
        View foundView = view.findViewById(2131362696);
        E5.f.e("findViewById(...)", foundView);
        this.textView = (TextView) foundView;
    }
}
