package Sb

import Fc.n_2
import Pb.F_2
import Pb.P_2
import oc.c_2

interface A_2 {

    fun a(module: x, fqName: c_2, storageManager: n_2): P_2

    object b_2 : A_2 {
        override fun a(
            module: x,
            fqName: c_2,
            storageManager: n_2
        ): P_2 {
            // The b_2 instance passes all three arguments unchanged to r_2.
            return r_2(module, fqName, storageManager)
        }
    }

    companion object a_2 {
        val b = F_2("PackageViewDescriptorFactory")
    }
}
