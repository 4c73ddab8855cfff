package com.fennorix.app.entry;

/** The entry library's resource ids; the app overwrites them with its own numbers at start. */
public final class R {
    public static final class anim {
        public static int a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z, A, B, C, D, E, F;
    }

    public static final class color {
        public static int a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z, A, B;
    }

    public static final class drawable {
        public static int a, b, c, d, e, f, g, h, i, j, k;
    }

    public static final class id {
        public static int a, b, c, d, e, f, g, h, i, j, k, l;
    }

    public static final class layout {
        public static int a, b, c;
    }

    public static final class raw {
        public static int a;
    }

    public static final class string {
        public static int a, b, c, d, e, f, g, h, i, j, k;
    }

    public static final class style {
        public static int a, b, c, d, e;
    }
}
