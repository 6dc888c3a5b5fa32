/*
 * Holds untyped references that callers assign and cast themselves; nothing here inflates or finds
 * views. The seven-argument constructor fills only the app-bar fields, and every other field stays
 * null until a caller sets it.
 */
package app.themes.binding;

/**
 * A view binding shared by several small layouts: MainActivity's app-bar content, the challenge
 * confirmation sheet and the info dialog. Each layout fills the views it has.
 */
public final class ChallengeConfirmBinding {
    public Object root;
    public Object rootView;
    public Object closeButton;
    public Object scheduleView;
    public Object imageView;
    public Object dateView;
    public Object confirmButton;
    public Object titleView;
    public Object iconView;
    public Object subHintView;
    public Object hintView;
    public Object typeHintView;

    // MainActivity's app bar (app_bar_main), under the names its readers use
    public Object addFab;
    public Object fab;
    public Object appBarLayout;
    public Object collapsingToolbar;
    public Object iconImageView2;
    public Object iconImage;
    public Object toolbar;
    public Object counterText;

    /**
     * Leaves every field null; callers fill the ones their layout has.
     */
    public ChallengeConfirmBinding() {
    }

    public ChallengeConfirmBinding(Object addFab, Object appBarLayout, Object collapsingToolbar, Object backgroundImage,
            Object challengeImage, Object titleView, Object toolbar) {
        this.addFab = addFab;
        // fab and addFab name the same object.
        this.fab = addFab;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        // backgroundImage is stored in both iconImageView2 and imageView, and titleView in both
        // titleView and counterText.
        this.iconImageView2 = backgroundImage;
        this.imageView = backgroundImage;
        this.iconImage = challengeImage;
        this.titleView = titleView;
        this.counterText = titleView;
        this.toolbar = toolbar;
    }
}
