/*
 * Both edge sets start empty and, being hash sets, hold each neighbour node once.
 */
package app.tasks

/** A Component in the dependency graph, with its edges in both directions. */
class ComponentNode(val component: Component) {
    val dependencies = HashSet<ComponentNode>()
    val dependents = HashSet<ComponentNode>()
}
