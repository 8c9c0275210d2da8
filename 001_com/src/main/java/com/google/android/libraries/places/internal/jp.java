/*
 * Declares a kv-based type holding an ig value b and an int a, with builder a and default instance
 * c registered via kv.a. As in je, a byte d records what the last ordinal-1 call passed, and
 * ordinal 0 returns it. Ordinal 6 lazily creates one jx around c under the jp class lock.
 */
package com.google.android.libraries.places.internal;

public final class jp extends kv<jp, jp.a> implements mc {
    private static volatile mj<jp> e;
    private byte d;
    public static final jp c = new jp();
    public ig b;
    public int a;

    private jp() {
        // The starting value 2 lies outside the 0 and 1 that ordinal 1 writes, so ordinal 0
        // returns 2 until ordinal 1 has run.
        this.d = 2;
    }

    static {
        kv.a(jp.class, c);
    }

    @Override
    protected final Object a(kv.d operation, Object obj) {
        switch (operation.ordinal()) {
            case 0:
                return d;
            
            case 1:
                byte flag;
                // A null obj yields 0; anything else yields 1.
                if (obj == null) {
                    flag = 0;
                } else {
                    flag = 1;
                }
                
                d = (byte) flag;
                return null;
            
            case 2:
                return a(c, "", new Object[]{"", ""});
            
            case 3:
                return new jp();
            
            case 4:
                return new a();
            
            case 5:
                return c;
            
            case 6:
                mj result;
                mj current = e;
                
                if (current == null) {
                    synchronized (jp.class) {
                        result = e;
                        
                        if (result == null) {
                            result = new jx(c);
                            e = result;
                            
                        }
                    }
                    return result;
                }
                
                return current;
            
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class a extends kv.a<jp, jp.a> implements mc {
        a() {
            super(jp.c);
        }
    }
}
