/*
 * Declares a kv-based type whose only field is a string list a, with builder a and default
 * instance b registered via kv.a. The static a() obtains a builder from b.f(). The builder's
 * a(Iterable) appends strings to the instance's list, with one path for ll inputs, one for mk
 * inputs and one for everything else.
 */
package com.google.android.libraries.places.internal;

import java.util.ArrayList;
import java.util.Collection;

public final class jl extends kv<jl, jl.a> implements mc {
    public static final jl b = new jl();
    private static volatile mj<jl> c;
    /**
     * Starts as the shared mn.b list. The builder swaps in kv.a's result before appending whenever
     * a() on the current list returns false.
     */
    public lc<String> a = (lc<String>) (lc) mn.b;

    private jl() {
    }

    static {
        kv.a(jl.class, b);
    }

    /**
     * Returns a builder taken from the default instance's f() and cast to a; the builder's own
     * constructor is package-private.
     */
    public static a a() {
        return (a) b.f();
    }

    @Override
    protected final Object a(d operation, Object obj) {
        switch (operation.ordinal()) {
            case 0:
                return (byte) 1;
                
            case 1:
                return null;
            
            case 2:
                return a(b, "", new Object[]{""});
            
            case 3:
                return new jl();
            
            case 4:
                return new a();
            
            case 5:
                return b;
            
            case 6:
                mj result;
                mj current = c;
                
                if (current == null) {
                    synchronized (jl.class) {
                        result = c;
                        
                        if (result == null) {
                            result = new jx(b);
                            c = result;
                        }
                    }
                    
                    return result;
                }
                return current;
            
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class a extends kv.a<jl, jl.a> implements mc {
        a() {
            super(jl.b);
        }

        // Appends all strings; on a null element the part already appended is removed again.
        public final a a(Iterable<String> iterable) {
            b();
            
            jl instance = (jl) a;
            
            // The replacement happens before list is read below, so appends go into the list that
            // kv.a returned.
            if (!instance.a.a()) {
                instance.a = kv.a(instance.a);
            }
            
            lc list = instance.a;
            kx.a(iterable);
            
            // For ll inputs the elements come from d(). kc elements go through targetList.a, and
            // the others are cast to String and added.
            if (iterable instanceof ll) {
                Iterable elements = ((ll) iterable).d();
                ll targetList = (ll) list;
                int size = list.size();
                
                for (Object next : elements) {
                    if (next == null) {
                        // The reported index counts from where this call began. With 2 prior
                        // strings and 3 appended before the null, size is 5 and the message says
                        // index 3; the loop then removes positions 4, 3 and 2, restoring a size of
                        // 2.
                        int position = targetList.size();
                        StringBuilder stringBuilder = new StringBuilder(37);
                        
                        stringBuilder.append("Element at index ");
                        stringBuilder.append(position - size);
                        stringBuilder.append(" is null.");
                        String message = stringBuilder.toString();
                        
                        for (position = targetList.size() - 1; position >= size; position--) {
                            targetList.remove(position);
                        }
                        throw new NullPointerException(message);
                    }
                
                    if (next instanceof kc) {
                        targetList.a((kc) next);
                    } else {
                        targetList.add((String) next);
                    }
                }
                
            } else {
                
                // mk inputs are added in one addAll call, and the method returns without running
                // the per-element loop below.
                if (iterable instanceof mk) {
                    list.addAll((Collection) iterable);
                    return this;
                    
                }  else if ((list instanceof ArrayList) && (iterable instanceof Collection)) {
                    ((ArrayList) list).ensureCapacity(list.size() + ((Collection) iterable).size());
                }
                
                // size records the starting length, which serves both as the base for the index in
                // the null message and as the lower bound of the rollback.
                int size = list.size();
                for (Object next : iterable) {
                    if (next == null) {
                        
                        int position = list.size();
                        StringBuilder stringBuilder = new StringBuilder(37);
                        stringBuilder.append("Element at index ");
                        stringBuilder.append(position - size);
                        stringBuilder.append(" is null.");
                        String message = stringBuilder.toString();
                        for (position = list.size() - 1; position >= size; position--) {
                            list.remove(position);
                        }
                        throw new NullPointerException(message);
                    }
                    list.add(next);
                }
            }
            
            return this;
        }
    }
}
