/*
 * Declares a kv-based type with int fields a and b_4, a builder a, a default instance c registered
 * via kv.a, and an enum b of two numbered kinds. Its a(d, Object) dispatch follows the same
 * ordinal scheme as it. Ordinal 2 supplies one verifier, and ordinal 6 lazily shares one jx around
 * c.
 */
package com.google.android.libraries.places.internal;

public final class ji extends kv<ji, ji.a> implements mc {
    private static volatile mj<ji> d;
    public static final ji c = new ji();
    public int a;
    public int b_4;

    private ji() {
    }

    static {
        kv.a(ji.class, c);
    }

    @Override
    protected final Object a(d operation, Object obj) {
        switch (operation.ordinal()) {
            case 0:
                return (byte) 1;
                
            case 1:
                return null;
            
            case 2:
                // The descriptor array carries one kz verifier at its last position: jk.a,
                // obtained through the enum's b().
                kz verifier = ji.b.b();
                
                return a(c, "", new Object[]{"", "", verifier});
            
            case 3:
                return new ji();
            
            case 4:
                return new a();
            
            case 5:
                return c;
            
            case 6:
                mj result;
                mj current = d;
                
                // Only when the volatile d is null does the code lock ji.class and read d again
                // before creating a jx.
                if (current == null) {
                    synchronized (ji.class) {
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

    /**
     * Each constant carries the number that a() reports: PHOTO_METADATA gives 0 and PHOTO_IMAGE
     * gives 1.
     */
    public enum b implements ky {
        PHOTO_METADATA(0),
        PHOTO_IMAGE(1);

        public final int b;
        
        @Override
        public final int a() {
            return this.b;
        }

        b(int i) {
            this.b = i;
        }

        static {
            new jj();
        }

        public static kz b() {
            return jk.a;
        }
    }

    public static final class a extends kv.a<ji, ji.a> implements mc {
        a() {
            super(ji.c);
        }
    }
}
