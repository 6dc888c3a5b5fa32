package app.tapprompt.focals;

/** The shape of a tap prompt's highlight, as chosen by the caller. */
public final class PromptFocal {
}
