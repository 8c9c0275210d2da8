/*
 * Defines a kv-based type with a builder, two number-backed enums and one shared default instance
 * p, which the static block registers through kv.a when the class is initialized. The method a(d,
 * Object) answers each operation ordinal with a constant, the default, a new instance, a new
 * builder, or a lazily built jx wrapping p. The builder stores the numbers of the chosen enum
 * constants in fields b and c_2 and ORs matching bits into a_5.
 */
package com.google.android.libraries.places.internal;

public final class it extends kv<it, it.b> implements mc {
    private static volatile mj<it> s;
    public static final it p = new it();
    public int a_5;
    public int b;
    /**
     * Starts at 1, which equals OVERLAY's number.
     */
    public int c_2 = 1;
    public boolean d;
    public boolean e;
    public boolean f;
    public int g;
    public int h;
    public int i;
    public int j;
    public int k;
    public int l;
    public int m;
    public boolean n;
    public int o;

    private it() {
    }

    static {
        kv.a(it.class, p);
    }

    // Answers each requested operation by its ordinal; the shared instance is created lazily.
    @Override
    protected final Object a(d operation, Object obj) {
        switch (operation.ordinal()) {
            case 0:
                return (byte) 1;
                
            case 1:
                return null;
            
            case 2:
                // Case 2 places two kz verifiers in the descriptor array, at positions 2 and 4:
                // ix.a, reached through c.b(), and iv.a, reached through a.b().
                kz originVerifier = it.c.b();
                kz modeVerifier = it.a.b();
                
                return a(p, "", new Object[]{"", "", originVerifier, "", modeVerifier, "", "", "", "", "", "", "", "", "", "", "", ""});
            
            case 3:
                return new it();
            
            case 4:
                return new b();
            
            case 5:
                return p;
            
            case 6:
                mj result;
                mj current = s;
                
                // The volatile s is read once into current. Only when it is null is s read again
                // under the class lock, so racing first callers end up sharing one jx.
                if (current == null) {
                    synchronized (it.class) {
                        result = s;
                        
                        if (result == null) {
                            result = new jx(p);
                            s = result;
                        }
                    }
                    
                    return result;
                }
                return current;
        
            default:
                throw new UnsupportedOperationException();
        }
    }

    public enum a implements ky {
        OVERLAY(1),
        FULLSCREEN(2);
        
        public final int c;

        @Override
        public final int a() {
            return this.c;
        }

        a(int i) {
            this.c = i;
        }

        static {
            new iu();
        }

        public static kz b() {
            return iv.a;
        }
    }

    public static final class b extends kv.a<it, it.b> implements mc {
        b() {
            super(it.p);
        }

        /**
         * Calls b() before touching the instance read from the inherited field a. A null value
         * throws NullPointerException after that call and leaves a_5 and b unchanged. Example:
         * ANDROID_PLACE_PICKER ORs 1 into a_5 and stores 3 in b.
         */
        public final b a(c value) {
            b();
            it instance = (it) a;
            if (value != null) {
                instance.a_5 |= 1;
                instance.b = value.a();
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Follows the same pattern for the mode: FULLSCREEN ORs 2 into a_5 and stores 2 in c_2.
         */
        public final b a(a value) {
            b();
            it instance = (it) a;
            if (value != null) {
                instance.a_5 |= 2;
                instance.c_2 = value.a();
                return this;
            }
            throw new NullPointerException();
        }
    }

    public enum c implements ky {
        UNKNOWN_ORIGIN(0),
        ANDROID_AUTOCOMPLETE_FRAGMENT(1),
        ANDROID_AUTOCOMPLETE_MANUAL_LAUNCHER(2),
        ANDROID_PLACE_PICKER(3),
        ANDROID_ADAPTER(4),
        IOS_AUTOCOMPLETE_VIEW_CONTROLLER(5),
        IOS_AUTOCOMPLETE_SEARCH_CONTROLLER(6),
        IOS_AUTOCOMPLETE_DATA_SOURCE(7),
        IOS_PLACE_PICKER(8);
        
        public final int d;

        @Override
        public final int a() {
            return this.d;
        }

        c(int i) {
            this.d = i;
        }

        static {
            new iw();
        }

        public static kz b() {
            return ix.a;
        }
    }
}
