/*
 * Holds two ObjectPool.b instances, each built with 256, typed for SolverRow and SolverVariable,
 * plus a 32-slot SolverVariable array.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.constraintlayout.solver.SolverVariable;

public class SolverPools {
    ObjectPool.a<SolverRow> rowPool = new ObjectPool.b<>(256);
    ObjectPool.a<SolverVariable> variablePool = new ObjectPool.b<>(256);
    SolverVariable[] variableArray = new SolverVariable[32];
}
