/*
 * One-method factory interface: f builds an object from a container.
 */
package D3;

// Stand-in for Firebase's ComponentFactory (firebase-components) under R8's name: makes a component from its container.
public interface e_2 {
    Object f(u_2 container);
}
