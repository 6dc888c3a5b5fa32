package app.tips.focals;

/** Marks a tip whose target is a wide view (a title) rather than a round button. */
public final class RectangleFocal {
}
