/*
 * Declares no methods; implementing it only gives a class this type.
 */
package app.journey.ui;

public interface ItemMarker {
}
