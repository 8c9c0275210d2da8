/*
 * A SolverRow whose removeFromRow first runs the base removal and then lowers the removed
 * variable's yR field by one.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.constraintlayout.solver.SolverVariable;

public class DecrementingSolverRow extends SolverRow {
    public DecrementingSolverRow(SolverPools solverPools) {
        super(solverPools);
    }

    @Override
    public void removeFromRow(SolverVariable v) {
        super.removeFromRow(v);
        v.yR--;
    }
}
