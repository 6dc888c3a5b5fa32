package settings;

/**
 * The injector of MoreAppsFragment, implemented by the fragment component; the fragment has
 * nothing injected, so it declares no member.
 */
public interface MoreAppsFragmentInjector {
}
