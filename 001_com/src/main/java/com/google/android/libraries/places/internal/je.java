/*
 * Declares a kv-based type holding an if_ value b and an int a, with builder a and default
 * instance c registered via kv.a. Unlike it, jd, ji and jl, whose ordinal 0 returns 1, it keeps a
 * byte d. Ordinal 1 overwrites d and ordinal 0 reports it back.
 */
package com.google.android.libraries.places.internal;

public final class je extends kv<je, je.a> implements mc {
    private static volatile mj<je> e;
    public static final je c = new je();
    private byte d;
    public if_ b;
    public int a;

    private je() {
        // d starts at 2, a value that ordinal 1 never writes, so ordinal 0 returns 2 until that
        // call has run.
        this.d = 2;
    }

    static {
        kv.a(je.class, c);
    }

    @Override
    protected final Object a(d operation, Object obj) {
        switch (operation.ordinal()) {
            case 0:
                return d;
            
            case 1:
                // A null obj stores 0 and any other object stores 1. For example, after an
                // ordinal-1 call with null, ordinal 0 returns 0.
                byte initialized = (byte) (obj == null ? 0 : 1);
                d = initialized;
                return null;
            
            case 2:
                return a(c, "", new Object[]{"", ""});
            
            case 3:
                return new je();
            
            case 4:
                return new a();
            
            case 5:
                return c;
            
            case 6:
                mj result;
                mj current = e;
                
                if (current == null) {
                    synchronized (je.class) {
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

    public static final class a extends kv.a<je, je.a> implements mc {
        a() {
            super(je.c);
        }
    }
}
