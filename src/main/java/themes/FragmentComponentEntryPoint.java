package themes;

/**
 * Hilt entry point of the compact themes screen (com.syvonix.somedaytaskslist DailyPositiveThemesFragment);
 * it injects nothing, so the fragment only checks that its component implements it.
 */
public interface FragmentComponentEntryPoint {
}
