/*
 * Holds data types grouped by access type, plus an optional sign-in account. The builder collects
 * types under access key 0 or 1. The private constructor then derives the scope set once, using VL
 * for key 0 and VM for key 1. Equality and hashing use only the data types and the account,
 * because the scopes follow from them.
 */
package com.solrerio.blesdk.obfuscated;

import android.util.SparseArray;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FitnessOptions implements IFitnessOptions, Api.Options.HasAccount {

    /**
     * Keyed by access type. The builder admits only keys 0 and 1, and each list keeps its data
     * types in insertion order.
     */
    private final SparseArray<List<DataType>> dataTypes;

    private final Set<Scope> scopes;

    private final GoogleSignInAccount account;

    private FitnessOptions(SparseArray<List<DataType>> sparseArray, GoogleSignInAccount googleSignInAccount) {
        this.dataTypes = sparseArray;
        this.account = googleSignInAccount;
        // A data type whose scope string is null adds nothing, and any key other than 0 or 1 would
        // be skipped.
        List<Scope> arrayList = new ArrayList<>();
        for (int i = 0; i < sparseArray.size(); i++) {
            int dataTypesKey = sparseArray.keyAt(i);
            List<DataType> dataTypesValue = sparseArray.valueAt(i);
            for (DataType dataType : dataTypesValue) {
                if (dataTypesKey == 0) {
                    if (dataType.VL() != null) {
                        arrayList.add(new Scope(dataType.VL()));
                    }
                } else if (dataTypesKey == 1 && dataType.VM() != null) {
                    arrayList.add(new Scope(dataType.VM()));
                }
            }
        }
        // Turning the list into a set drops duplicate scopes: the same type added twice for
        // reading yields one scope.
        this.scopes = CollectionHelper.toSet(arrayList);
    }

    public static FitnessOptionsBuilder builder() {
        return new FitnessOptionsBuilder();
    }

    public static FitnessOptionsBuilder builder(GoogleSignInAccount googleSignInAccount) {
        return googleSignInAccount != null ? new FitnessOptionsBuilder().setAccount(googleSignInAccount) : new FitnessOptionsBuilder();
    }

    @Override
    public List<Scope> getScopes() {
        // Returns a fresh list on each call, so callers can change it without touching the stored
        // set.
        return new ArrayList<>(this.scopes);
    }

    @Override
    public GoogleSignInAccount getAccount() {
        return this.account;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FitnessOptions fitnessOptions = (FitnessOptions) obj;
        return dataTypesEqual(this.dataTypes, fitnessOptions.dataTypes) && ObjectHelper.equal(this.account, fitnessOptions.account);
    }

    public int hashCode() {
        return ObjectHelper.hashCode(dataTypesHash(this.dataTypes), this.account);
    }

    /**
     * Comparing index by index works because SparseArray keeps its keys in ascending order, so
     * equal contents line up at equal indices.
     */
    private static boolean dataTypesEqual(SparseArray<List<DataType>> a, SparseArray<List<DataType>> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (a.keyAt(i) != b.keyAt(i) || !ObjectHelper.equal(a.valueAt(i), b.valueAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static int dataTypesHash(SparseArray<List<DataType>> a) {
        // Example: one entry with key 0 and list hash L gives 31*17+0 = 527, then 31*527+L =
        // 16337+L.
        int h = 17;
        for (int i = 0; i < a.size(); i++) {
            h = 31 * h + a.keyAt(i);
            h = 31 * h + (a.valueAt(i) == null ? 0 : a.valueAt(i).hashCode());
        }
        return h;
    }

    public static final class FitnessOptionsBuilder {

        private final SparseArray<List<DataType>> dataTypes;

        private GoogleSignInAccount account;

        private FitnessOptionsBuilder() {
            dataTypes = new SparseArray<>();
        }

        private final FitnessOptionsBuilder setAccount(GoogleSignInAccount googleSignInAccount) {
            this.account = googleSignInAccount;
            return this;
        }

        public final FitnessOptions build() {
            // The builder's own array is handed over, not copied, so types added after build still
            // reach that object's equality and hash. Its scopes do not change, because they were
            // fixed at construction.
            return new FitnessOptions(this.dataTypes, this.account);
        }

        public final FitnessOptionsBuilder addDataType(DataType dataType, int i) {
            boolean z = true;
            // Any access type other than 0 or 1 leaves z false, so Checks.checkArgument rejects
            // it.
            if (!(i == 0 || i == 1)) {
                z = false;
            }
            Checks.checkArgument(z, (Object) "valid access types are FitnessOptions.ACCESS_READ or FitnessOptions.ACCESS_WRITE");
            // The list for a key is created on first use, and adding the same type twice stores it
            // twice.
            List list = this.dataTypes.get(i);
            if (list == null) {
                list = new ArrayList();
                this.dataTypes.put(i, list);
            }
            list.add(dataType);
            return this;
        }
    }
}
