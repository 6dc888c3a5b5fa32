package app.someday.ui;

/**
 * The someday fragment that HiltBottomSheetBase injects. Nothing in the app shows it and no
 * screen content of it is known, so it adds nothing to its base.
 */
public final class SomedayBottomSheetFragment extends HiltBottomSheetBase {
}
