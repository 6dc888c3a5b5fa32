/*
 * An unchecked exception carrying only a message, so code that throws it needs no throws clause.
 */
package app.tasks

class DependencyCycleException(message: String) : RuntimeException(message)
