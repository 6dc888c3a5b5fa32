package i3;

import K3.a0_2;

// Stand-in for Material's CutCornerTreatment under R8's name.
public final class d_2 extends a0_2 {
}
