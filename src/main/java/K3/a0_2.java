package K3;

// Stand-in for Material's CornerTreatment (a sharp corner) under R8's name.
public class a0_2 {
}
