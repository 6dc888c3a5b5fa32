package D3;

// Stand-in for Firebase's ComponentContainer (firebase-components) under R8's name.
public interface u_2 {
}
