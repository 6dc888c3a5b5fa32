/*
 * Holds the single TextView of a text row, looked up by id and checked in the constructor; it
 * passes false to BaseViewHolder where AffirmationViewHolder passes true.
 */
package app.ui.views;

import android.view.View;
import android.widget.TextView;

import adapter.ChallengesAdapter;
import holders.BaseViewHolder;
import runtime.Checks;

public final class TextViewHolder extends BaseViewHolder {

    public final TextView textView;

    public TextViewHolder(View view, ChallengesAdapter adapter) {
        super(view, adapter, false);
        View foundView = view.findViewById(2131362696);
        Checks.checkNotNullExpressionValue("findViewById(...)", foundView);
        this.textView = (TextView) foundView;
    }
}
