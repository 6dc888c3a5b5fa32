package themelist;

/**
 * Hilt entry point of the themes screen (DailyPositiveThemesFragment): its fragment component
 * implements this, and the fragment takes its AdvertisingManager from that component.
 */
public interface ThemesComponentEntryPoint {
}
