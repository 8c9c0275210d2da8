/*
 * Declares a kv-based type holding an int a and a jl value b, with a builder a and a default
 * instance c that is registered through kv.a at class initialization. Its a(d, Object) dispatch
 * follows the same ordinal scheme as it: ordinal 0 returns 1 and ordinal 1 returns null. Ordinal 2
 * builds from a descriptor array with no verifiers, and ordinal 6 lazily creates one shared jx
 * around c.
 */
package com.google.android.libraries.places.internal;

public final class jd extends kv<jd, jd.a> implements mc {
    private static volatile mj<jd> d;
    public static final jd c = new jd();
    public int a;
    public jl b;

    private jd() {
    }

    static {
        kv.a(jd.class, c);
    }

    @Override
    protected final Object a(d operation, Object obj) {
        switch (operation.ordinal()) {
            case 0:
                return (byte) 1;
                
            case 1:
                return null;
            
            case 2:
                return a(c, "", new Object[]{"", ""});
            
            case 3:
                return new jd();
            
            case 4:
                return new a();
            
            case 5:
                return c;
            
            case 6:
                mj result;
                mj current = d;
               
                // Rechecks d under the jd class lock so that only one jx is stored.
                if (current == null) {
                    synchronized (jd.class) {
                        result = d;
                        
                        if (result == null) {
                            result = new jx(c);
                            d = result;
                        }
                    }
                    
                    return result;
                }
                return current;
            
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class a extends kv.a<jd, jd.a> implements mc {
        a() {
            super(jd.c);
        }
    }
}
