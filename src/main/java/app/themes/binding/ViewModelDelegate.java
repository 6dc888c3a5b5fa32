// R8 merged several classes under this name: Firebase's SharedPreferencesQueue (queue, preferences,
// key, separator; a library internal merged into the app) and the view binding of a slideshow page.
package app.themes.binding;

import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayDeque;

/**
 * Two unrelated field groups share this class: queue, preferences, key and separator, and the six
 * page views. Each constructor fills at most one group, and every other field stays null until
 * assigned from outside.
 */
public final class ViewModelDelegate {
    public ArrayDeque<String> queue;
    public SharedPreferences preferences;
    public String key;
    public String separator;

    public View root;
    public View title;
    public View firstImage;
    public View secondImage;
    public View description;
    public View action;

    /**
     * Leaves all ten fields null.
     */
    public ViewModelDelegate() {
    }

    /** The slideshow page binding. */
    public ViewModelDelegate(View root, View title, View firstImage, View secondImage, View description, View action) {
        // Stores the six views as given, with no lookup or cast.
        this.root = root;
        this.title = title;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.description = description;
        this.action = action;
    }
}
