/*
 * Each row decides for itself whether it matches the given Serializable constraint.
 */
package items;

import java.io.Serializable;

/**
 * A row that a ChallengesAdapter filter can keep or hide.
 */
public interface FilterableItem {
    boolean filter(Serializable constraint);
}
