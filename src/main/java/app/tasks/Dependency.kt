package app.tasks

/** One dependency of a Component: type 2 asks for a set of providers, injection 0 is direct. */
class Dependency(val anInterface: Class<*>, val type: Int, val injection: Int)
