package i3;

import K3.a0_2;

// Stand-in for Material's RoundedCornerTreatment under R8's name.
public final class i_2 extends a0_2 {
}
