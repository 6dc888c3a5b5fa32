package app.tasks

/** Provider lookup key: the interface, and whether it is provided as part of a set. */
data class DependencyKey(val anInterface: Class<*>, val isSet: Boolean)
