/*
 * Grants phases access to typed resources under fixed per-type quotas. Builder collects the
 * quotas, and construction gives each type that has a quota an empty holder set that keeps
 * insertion order. allocateResource admits a phase only if every type it requires has room or is
 * covered by a holder that contains it as a sub-phase; otherwise it rolls back all of the phase's
 * holdings. releaseResource removes the phase from the holder sets of its required types. Both
 * methods lock the holder map and then the quota map, always in that order, and log the holder map
 * before and after each change.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.logic.phase.Phase;
import com.solrerio.blesdk.device.logic.resource.ResourceType;

import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class ResourceAllocator {

    public static final Companion Companion = new Companion(null);

    public static final class Builder {

        /**
         * build passes this table itself, not a copy, so quota changes made through this builder
         * afterwards are seen by the built allocator.
         */
        private final Hashtable<ResourceType, Integer> resourceQuotas = new Hashtable();

        public final ResourceAllocator build() {
            return new ResourceAllocator(resourceQuotas, null);
        }

        /**
         * Replaces any earlier quota for the type.
         */
        public final Builder setQuota(ResourceType resourceType, int quota) {
            Intrinsics.checkParameterIsNotNull(resourceType, "resourceType");
            resourceQuotas.put(resourceType, quota);
            return this;
        }

        /**
         * Quotas add up: addQuota(t, 2) then addQuota(t, 3) gives 5. A type with no quota yet
         * starts from 0.
         */
        public final Builder addQuota(ResourceType resourceType, int additionalQuota) {
            Intrinsics.checkParameterIsNotNull(resourceType, "resourceType");
            Integer quota = resourceQuotas.get(resourceType);
            if (quota == null) {
                quota = 0;
            }
            Intrinsics.checkExpressionValueIsNotNull(quota, "resourceQuotas[resourceType] ?: 0");
            resourceQuotas.put(resourceType, quota.intValue() + additionalQuota);
            return this;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    private static final String TAG;
    private final Hashtable<ResourceType, LinkedHashSet<Phase>> resourceHolders;
    private final Hashtable<ResourceType, Integer> resourceQuotas;

    static {
        TAG = ResourceAllocator.class.getSimpleName();
    }

    private ResourceAllocator(Hashtable<ResourceType, Integer> resourceQuotas) {
        this.resourceQuotas = resourceQuotas;
        this.resourceHolders = new Hashtable();
        Set<ResourceType> keys = this.resourceQuotas.keySet();
        Intrinsics.checkExpressionValueIsNotNull(keys, "resourceQuotas.keys");
        // Only types with a quota get a holder set here. allocateResource creates sets on demand
        // for other types.
        for (ResourceType resourceType : keys) {
            this.resourceHolders.put(resourceType, new LinkedHashSet());
        }
    }

    public /* synthetic */ ResourceAllocator(Hashtable resourceQuotas, DefaultConstructorMarker $constructor_marker) {
        this(resourceQuotas);
    }

    public final void releaseResource(Phase targetPhase) {
        Intrinsics.checkParameterIsNotNull(targetPhase, "targetPhase");
        synchronized (resourceHolders) {
            synchronized (resourceQuotas) {
                Unit unit;
                DebugLogDispatcher debugLogDispatcher = DebugLogDispatcher.INSTANCE;
                String TAG = ResourceAllocator.TAG;
                Intrinsics.checkExpressionValueIsNotNull(TAG, "TAG");
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Before releaseResource for ");
                stringBuilder.append(targetPhase);
                stringBuilder.append(", ");
                stringBuilder.append("current resourceHolders=");
                stringBuilder.append(resourceHolders);
                debugLogDispatcher.debug(TAG, stringBuilder.toString());
                // Removal goes by the phase's current list of required types. A phase that holds
                // nothing is removed from nothing.
                for (ResourceType requiredResource : targetPhase.getRequiredResources()) {
                    Set holdingSet = (Set) resourceHolders.get(requiredResource);
                    if (holdingSet != null) {
                        holdingSet.remove(targetPhase);
                    }
                }
                debugLogDispatcher = DebugLogDispatcher.INSTANCE;
                TAG = ResourceAllocator.TAG;
                Intrinsics.checkExpressionValueIsNotNull(TAG, "TAG");
                stringBuilder = new StringBuilder();
                stringBuilder.append("After releaseResource for ");
                stringBuilder.append(targetPhase);
                stringBuilder.append(", ");
                stringBuilder.append("current resourceHolders=");
                stringBuilder.append(resourceHolders);
                debugLogDispatcher.debug(TAG, stringBuilder.toString());
                unit = Unit.INSTANCE;
            }
        }
    }

    public final boolean allocateResource(Phase targetPhase) {
        Intrinsics.checkParameterIsNotNull(targetPhase, "targetPhase");
        synchronized (resourceHolders) {
            synchronized (resourceQuotas) {
                DebugLogDispatcher debugLogDispatcher;
                String TAG;
                StringBuilder stringBuilder;
                debugLogDispatcher = DebugLogDispatcher.INSTANCE;
                TAG = ResourceAllocator.TAG;
                Intrinsics.checkExpressionValueIsNotNull(TAG, "TAG");
                stringBuilder = new StringBuilder();
                stringBuilder.append("Before allocateResource for ");
                stringBuilder.append(targetPhase);
                stringBuilder.append(", ");
                stringBuilder.append("current resourceHolders=");
                stringBuilder.append(resourceHolders);
                debugLogDispatcher.debug(TAG, stringBuilder.toString());
                for (ResourceType requiredResource : targetPhase.getRequiredResources()) {
                    int quota;
                    LinkedHashSet<Phase> holdingSet = resourceHolders.get(requiredResource);
                    // A set created here is stored only if the phase is added to it.
                    if (holdingSet == null) {
                        holdingSet = new LinkedHashSet<>();
                    }
                    Integer num = (Integer) resourceQuotas.get(requiredResource);
                    // A type with no quota gets 0, so any phase that requires it is refused.
                    if (num == null) {
                        quota = 0;
                    } else {
                        quota = num.intValue();
                    }
                    Object obj = null;
                    // If a current holder contains the target as a sub-phase, the target is
                    // covered by that holder and takes no slot of its own.
                    for (Object element$iv$iv : (Iterable) holdingSet) {
                        if (((Phase) element$iv$iv).containsSubPhase(targetPhase)) {
                            obj = element$iv$iv;
                            break;
                        }
                    }
                    // a type listed twice (a subclass adding what its base already asks for) is held once
                    if (obj == null && !holdingSet.contains(targetPhase)) {
                        // With quota 2 and holders {A, B}, phase C is refused. With holders {A}, C
                        // is added and the set becomes {A, C}.
                        if (holdingSet.size() < quota) {
                            holdingSet.add(targetPhase);
                            resourceHolders.put(requiredResource, holdingSet);
                        } else {
                            // Rollback removes the target from every holder set, including types
                            // granted earlier in this loop and any it held before this call. A
                            // refusal therefore leaves the phase holding nothing.
                            for (Map.Entry<ResourceType, LinkedHashSet<Phase>> entry : resourceHolders.entrySet()) {
                                ((Set) entry.getValue()).remove(targetPhase);
                            }
                            debugLogDispatcher = DebugLogDispatcher.INSTANCE;
                            TAG = ResourceAllocator.TAG;
                            Intrinsics.checkExpressionValueIsNotNull(TAG, "TAG");
                            stringBuilder = new StringBuilder();
                            stringBuilder.append("After allocateResource for ");
                            stringBuilder.append(targetPhase);
                            stringBuilder.append(", ");
                            stringBuilder.append("current resourceHolders=");
                            stringBuilder.append(resourceHolders);
                            debugLogDispatcher.debug(TAG, stringBuilder.toString());
                            return false;
                        }
                    }
                }
                debugLogDispatcher = DebugLogDispatcher.INSTANCE;
                TAG = ResourceAllocator.TAG;
                Intrinsics.checkExpressionValueIsNotNull(TAG, "TAG");
                stringBuilder = new StringBuilder();
                stringBuilder.append("After allocateResource for ");
                stringBuilder.append(targetPhase);
                stringBuilder.append(", ");
                stringBuilder.append("current resourceHolders=");
                stringBuilder.append(resourceHolders);
                debugLogDispatcher.debug(TAG, stringBuilder.toString());
                // True means each required type now holds the target, or is covered by a holder
                // that contains it.
                return true;
            }
        }
    }
}
