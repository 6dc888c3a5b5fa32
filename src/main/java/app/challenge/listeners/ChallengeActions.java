/*
 * Empty interface with no members, so a class implementing it gains no methods.
 */
package app.challenge.listeners;

public interface ChallengeActions {
}
