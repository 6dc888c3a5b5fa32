/*
 * Click handler that passes its fixed themeId, set at construction, to showBackgroundDialog on the
 * owning ThemeAdapter's view model.
 */
package app.themes;

import android.view.View;

public final class ThemeSelectClickListener implements View.OnClickListener {
    public final int themeId;


    public ThemeSelectClickListener(ThemeAdapter adapter, int i_) {
        this.owner = adapter;
        this.themeId = i_;
    }
    public final ThemeAdapter owner;
    @Override
    public final void onClick(View view) {
        ThemeAdapter adapter = this.owner;
        adapter.viewModel.showBackgroundDialog(this.themeId);
    }
}
