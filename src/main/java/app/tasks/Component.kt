package app.tasks

/** A registered component: the interfaces it provides, its kind (0 = the only provider) and its dependencies. */
class Component(val providedInterfaces: Set<Class<*>>, val type: Int, val dependencies: Set<Dependency>)
