package app.datetime;

import java.text.DateFormatSymbols;

import org.joda.time.DateTimeZone;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FormatUtils {

    public static final AtomicReference symbolsCache = new AtomicReference();

    /**
     * Gets the DateFormatSymbols for the locale through {@code DateFormatSymbols.getInstance},
     * looked up by reflection, falling back to the constructor if that fails.
     */
    public static final DateFormatSymbols getDateFormatSymbols(Locale locale) {
        DateFormatSymbols symbols;
        try {
            // Catching Exception means a missing method and a failed invoke both fall back to the
            // constructor. Errors still propagate.
            Class[] paramTypes = new Class[1];
            paramTypes[0] = Locale.class;
            symbols = (DateFormatSymbols) DateFormatSymbols.class
                    .getMethod("getInstance", paramTypes)
                    .invoke(null, locale);

        } catch (Exception ex) {
            symbols = new DateFormatSymbols(locale);
        }
        return symbols;
    }

    /** Puts the zone for the given id into the map, skipping ids that fail to resolve. */
    public static void putZone(LinkedHashMap map, String key, String value) {
        try {
            // A failed id leaves any earlier entry under the same key untouched. Only successful
            // puts affect the map.
            map.put(key, DateTimeZone.forID(value));
        } catch (RuntimeException ex) {
            // ignore
        }
    }
}
