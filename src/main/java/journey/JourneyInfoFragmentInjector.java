package journey;

/**
 * Hilt's injector for the journal entry screen; the fragment component implements it. The fragment
 * injects itself, reading the advertising manager from the component.
 */
public interface JourneyInfoFragmentInjector {
}
