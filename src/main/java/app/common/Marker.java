/*
 * Declares an empty interface with no members, adding only a type.
 */
package app.common;

public interface Marker {}
