/*
 * Holds a fixed table of named integers, with no logic beyond setting values once when the class
 * loads. The named scalar ints range from 0 to 64. The named int arrays each hold a few positive
 * values in strictly increasing order, with any values near sixteen million placed before those
 * above two billion. All members are static, and nothing here reads another member. All behaviour
 * comes from other code that reads these values, so a change to any value or order here changes
 * what that code sees.
 */
package com.google.android.material;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed or
 * instantiated from outside and serves only as a holder of static members. It has no instance
 * state.
 */
public final class R$styleable {
   /**
    * Each scalar here is a static final int set from a literal, so it is a compile-time constant.
    * Java copies such values into every class that uses them when that class is compiled, so
    * changing a value here takes effect elsewhere only after those classes are recompiled.
    */
   public static final int A0 = 17;
   public static final int A1 = 3;
   public static final int A4 = 4;
   public static final int A5 = 13;
   public static final int A6 = 1;
   /**
    * Many names share a value. For example, B, B2, B3, O and b all equal 0. A value alone
    * therefore never identifies which name it came from, and code must compare against values
    * rather than rely on names being distinct.
    */
   public static final int B = 0;
   public static final int B0 = 18;
   public static final int B1 = 4;
   public static final int B2 = 0;
   public static final int B3 = 0;
   public static final int B4 = 5;
   public static final int B5 = 14;
   public static final int B6 = 2;
   public static final int C = 1;
   public static final int C0 = 19;
   public static final int C1 = 5;
   public static final int C2 = 1;
   public static final int C3 = 1;
   public static final int C4 = 6;
   public static final int C5 = 15;
   /**
    * Within one letter series the values are not always one apart per step. For example, K1 is 15
    * while J1 is 12. No name's value can be derived from its neighbour, so each must be read as
    * written.
    */
   public static final int D = 2;
   public static final int D0 = 20;
   public static final int D1 = 6;
   public static final int D2 = 2;
   public static final int D3 = 2;
   public static final int D4 = 7;
   public static final int D5 = 16;
   public static final int D6 = 0;
   public static final int E = 3;
   public static final int E0 = 21;
   public static final int E1 = 7;
   public static final int E4 = 8;
   public static final int E5 = 17;
   public static final int E6 = 1;
   public static final int F = 4;
   public static final int F0 = 22;
   public static final int F1 = 8;
   public static final int F2 = 1;
   public static final int F3 = 0;
   public static final int F4 = 9;
   public static final int F5 = 18;
   public static final int F6 = 2;
   public static final int G = 5;
   public static final int G0 = 23;
   public static final int G1 = 9;
   public static final int G2 = 2;
   public static final int G3 = 1;
   public static final int G4 = 10;
   public static final int G5 = 19;
   public static final int G6 = 3;
   public static final int H = 6;
   public static final int H0 = 24;
   public static final int H1 = 10;
   public static final int H2 = 3;
   public static final int H4 = 11;
   public static final int H5 = 20;
   public static final int H6 = 4;
   public static final int I = 7;
   public static final int I0 = 25;
   public static final int I1 = 11;
   public static final int I2 = 4;
   public static final int I3 = 0;
   public static final int I4 = 12;
   public static final int I5 = 21;
   public static final int I6 = 5;
   public static final int J = 8;
   public static final int J0 = 26;
   public static final int J1 = 12;
   public static final int J2 = 6;
   public static final int J3 = 1;
   public static final int J4 = 13;
   public static final int J5 = 22;
   public static final int J6 = 6;
   public static final int K = 9;
   public static final int K0 = 27;
   public static final int K1 = 15;
   public static final int K2 = 7;
   public static final int K3 = 2;
   public static final int K4 = 14;
   public static final int K5 = 23;
   public static final int K6 = 7;
   public static final int L = 10;
   public static final int L0 = 28;
   public static final int L1 = 16;
   public static final int L2 = 8;
   public static final int L4 = 15;
   public static final int L5 = 24;
   public static final int M = 11;
   public static final int M0 = 29;
   public static final int M2 = 9;
   public static final int M3 = 0;
   public static final int M4 = 16;
   public static final int M5 = 25;
   /**
    * Across the N0 to X0 run the values climb by one until V0, which is 39 while U0 is 37. Code
    * that loops over a range of these values must not assume the range has no gaps.
    */
   public static final int N0 = 30;
   public static final int N1 = 0;
   public static final int N4 = 17;
   public static final int N5 = 26;
   public static final int O = 0;
   public static final int O0 = 31;
   public static final int O2 = 0;
   public static final int O3 = 0;
   public static final int O4 = 18;
   public static final int O5 = 27;
   public static final int P = 1;
   public static final int P0 = 32;
   public static final int P1 = 0;
   public static final int P2 = 1;
   public static final int P4 = 19;
   public static final int P5 = 28;
   public static final int Q = 2;
   public static final int Q0 = 33;
   public static final int Q1 = 1;
   public static final int Q2 = 2;
   public static final int Q3 = 0;
   public static final int Q4 = 20;
   public static final int Q5 = 29;
   public static final int R = 3;
   public static final int R0 = 34;
   public static final int R2 = 3;
   public static final int R3 = 1;
   public static final int R4 = 21;
   public static final int R5 = 30;
   public static final int S = 4;
   public static final int S0 = 35;
   public static final int S1 = 0;
   public static final int S2 = 4;
   public static final int S3 = 2;
   public static final int S4 = 22;
   public static final int S5 = 31;
   public static final int T = 5;
   public static final int T0 = 36;
   public static final int T1 = 1;
   public static final int T2 = 5;
   public static final int T3 = 3;
   public static final int T4 = 23;
   public static final int T5 = 32;
   public static final int U = 6;
   public static final int U0 = 37;
   public static final int U1 = 2;
   public static final int U2 = 6;
   public static final int U3 = 4;
   public static final int U4 = 24;
   public static final int U5 = 33;
   public static final int V = 7;
   public static final int V0 = 39;
   public static final int V2 = 7;
   public static final int V3 = 5;
   public static final int V4 = 25;
   public static final int V5 = 34;
   public static final int W = 8;
   public static final int W0 = 40;
   public static final int W1 = 0;
   public static final int W2 = 8;
   public static final int W3 = 6;
   public static final int W5 = 35;
   public static final int X = 9;
   public static final int X0 = 41;
   public static final int X1 = 1;
   public static final int X2 = 9;
   public static final int X3 = 7;
   public static final int X4 = 0;
   public static final int X5 = 36;
   public static final int Y = 10;
   public static final int Y1 = 2;
   public static final int Y3 = 8;
   public static final int Y4 = 1;
   public static final int Y5 = 37;
   public static final int Z = 11;
   public static final int Z0 = 0;
   public static final int Z2 = 0;
   public static final int Z3 = 9;
   public static final int Z4 = 2;
   public static final int Z5 = 38;
   public static final int a0 = 12;
   public static final int a1 = 1;
   public static final int a2 = 0;
   public static final int a3 = 1;
   public static final int a5 = 3;
   /**
    * This lower-case series, a6 through x6, carries the largest values among the scalars. It
    * starts at 39 for a6 and ends at 64 for x6.
    */
   public static final int a6 = 39;
   public static final int b = 0;
   public static final int b0 = 13;
   public static final int b1 = 2;
   public static final int b2 = 1;
   public static final int b3 = 2;
   public static final int b4 = 0;
   public static final int b5 = 4;
   public static final int b6 = 40;
   public static final int c = 1;
   public static final int c0 = 14;
   public static final int c1 = 3;
   public static final int c2 = 2;
   public static final int c3 = 3;
   public static final int c4 = 1;
   public static final int c5 = 5;
   public static final int c6 = 41;
   public static final int d = 2;
   public static final int d0 = 15;
   public static final int d1 = 4;
   public static final int d2 = 3;
   public static final int d3 = 4;
   public static final int d4 = 2;
   public static final int d5 = 6;
   public static final int d6 = 42;
   public static final int e = 3;
   public static final int e0 = 16;
   public static final int e1 = 5;
   public static final int e3 = 5;
   public static final int e4 = 3;
   public static final int e5 = 7;
   public static final int e6 = 43;
   public static final int f = 4;
   public static final int f0 = 17;
   public static final int f1 = 6;
   public static final int f2 = 0;
   public static final int f3 = 6;
   public static final int f4 = 4;
   public static final int f5 = 8;
   public static final int f6 = 44;
   public static final int g = 5;
   public static final int g3 = 10;
   public static final int g4 = 5;
   public static final int g5 = 9;
   public static final int g6 = 45;
   public static final int h = 6;
   public static final int h0 = 3;
   public static final int h1 = 0;
   public static final int h2 = 0;
   public static final int h3 = 11;
   public static final int h4 = 6;
   public static final int h5 = 10;
   public static final int h6 = 46;
   public static final int i = 7;
   public static final int i1 = 1;
   public static final int i2 = 1;
   public static final int i4 = 9;
   public static final int i5 = 12;
   public static final int i6 = 47;
   public static final int j0 = 0;
   public static final int j2 = 2;
   public static final int j3 = 0;
   public static final int j4 = 10;
   public static final int j5 = 14;
   public static final int j6 = 48;
   public static final int k = 0;
   public static final int k0 = 1;
   public static final int k1 = 0;
   public static final int k2 = 3;
   public static final int k3 = 1;
   public static final int k6 = 49;
   public static final int l = 1;
   public static final int l0 = 2;
   public static final int l1 = 1;
   public static final int l2 = 4;
   public static final int l4 = 0;
   public static final int l5 = 0;
   public static final int l6 = 50;
   public static final int m = 2;
   public static final int m0 = 3;
   public static final int m1 = 2;
   public static final int m2 = 5;
   public static final int m3 = 0;
   public static final int m4 = 1;
   public static final int m6 = 51;
   public static final int n0 = 4;
   public static final int n2 = 6;
   public static final int n3 = 1;
   public static final int n4 = 2;
   public static final int n5 = 0;
   public static final int n6 = 52;
   public static final int o = 0;
   public static final int o0 = 5;
   public static final int o1 = 0;
   public static final int o2 = 7;
   public static final int o3 = 2;
   public static final int o4 = 3;
   public static final int o5 = 1;
   public static final int o6 = 53;
   public static final int p = 1;
   public static final int p0 = 6;
   public static final int p1 = 2;
   public static final int p2 = 8;
   public static final int p3 = 3;
   public static final int p4 = 4;
   public static final int p5 = 2;
   public static final int p6 = 54;
   public static final int q = 2;
   public static final int q0 = 7;
   public static final int q1 = 3;
   public static final int q2 = 9;
   public static final int q4 = 5;
   public static final int q5 = 3;
   /**
    * q6 is 57 while p6 is 54, so the values 55 and 56 are skipped in this series.
    */
   public static final int q6 = 57;
   public static final int r = 3;
   public static final int r0 = 8;
   public static final int r1 = 4;
   public static final int r2 = 10;
   public static final int r3 = 0;
   public static final int r4 = 6;
   public static final int r5 = 4;
   public static final int r6 = 58;
   public static final int s = 4;
   public static final int s0 = 9;
   public static final int s1 = 5;
   public static final int s2 = 11;
   public static final int s3 = 1;
   public static final int s4 = 7;
   public static final int s5 = 5;
   public static final int s6 = 59;
   public static final int t = 5;
   public static final int t0 = 10;
   public static final int t2 = 12;
   public static final int t5 = 6;
   public static final int t6 = 60;
   public static final int u = 6;
   public static final int u0 = 11;
   public static final int u1 = 0;
   public static final int u2 = 13;
   public static final int u3 = 0;
   public static final int u4 = 0;
   public static final int u5 = 7;
   public static final int u6 = 61;
   public static final int v = 7;
   public static final int v0 = 12;
   public static final int v1 = 1;
   public static final int v2 = 14;
   public static final int v3 = 1;
   public static final int v5 = 8;
   public static final int v6 = 62;
   public static final int w = 8;
   public static final int w0 = 13;
   public static final int w2 = 15;
   public static final int w4 = 0;
   public static final int w5 = 9;
   public static final int w6 = 63;
   public static final int x = 9;
   public static final int x0 = 14;
   public static final int x1 = 0;
   public static final int x2 = 16;
   public static final int x3 = 0;
   public static final int x4 = 1;
   public static final int x5 = 10;
   /**
    * At 64, x6 is the largest scalar in the class. The array m5 has 65 entries, positions 0 to 64,
    * so every scalar here is a valid position in m5. That does not show which array a given scalar
    * is meant to index.
    */
   public static final int x6 = 64;
   public static final int y = 10;
   public static final int y0 = 15;
   public static final int y1 = 1;
   public static final int y2 = 19;
   public static final int y3 = 1;
   public static final int y4 = 2;
   public static final int y5 = 11;
   public static final int z = 11;
   public static final int z0 = 16;
   public static final int z1 = 2;
   public static final int z2 = 20;
   public static final int z3 = 2;
   public static final int z4 = 3;
   public static final int z5 = 12;
   /**
    * z6 resets to 0 after the high series. Like the other zero-valued names, it cannot be told
    * apart from them by value.
    */
   public static final int z6 = 0;
   /**
    * This array is the only one set in its own declaration. Java runs static field initializers
    * and static blocks in textual order, so it is ready before the static block below runs. Its
    * eight values rise strictly, with the three values near sixteen million first.
    */
   public static final int[] a = new int[]{16842964, 16843919, 16844096, 2130968958, 2130968981, 2130969233, 2130969234, 2130969500};
    /**
     * These array fields are blank finals. The compiler requires each to be assigned exactly once,
     * which the static block below does. Declaring final fixes only the reference. The elements
     * can still be written through the field, and any such write would be seen by every reader of
     * the array.
     */
    public static final int[] j;
    public static final int[] n;
    public static final int[] A;
    public static final int[] N;
    public static final int[] g0;
    public static final int[] i0;
    public static final int[] Y0;
    public static final int[] g1;
    public static final int[] j1;
    public static final int[] n1;
    public static final int[] t1;
    public static final int[] w1;
    public static final int[] M1;
    public static final int[] O1;
    public static final int[] R1;
    public static final int[] V1;
    public static final int[] Z1;
    public static final int[] e2;
    public static final int[] g2;
    public static final int[] A2;
    public static final int[] E2;
    public static final int[] N2;
    public static final int[] Y2;
    public static final int[] i3;
    public static final int[] l3;
    public static final int[] q3;
    public static final int[] t3;
    public static final int[] w3;
    public static final int[] A3;
    public static final int[] E3;
    public static final int[] H3;
    public static final int[] L3;
    public static final int[] N3;
    public static final int[] P3;
    public static final int[] a4;
    public static final int[] k4;
    public static final int[] t4;
    public static final int[] v4;
    public static final int[] W4;
    public static final int[] k5;
    public static final int[] m5;
    public static final int[] y6;
    public static final int[] C6;

    static {
        // The block runs once, when the class is initialized and after the field initializer for
        // a. Every assignment here makes a new array, so no two fields share the same array
        // object.
        j = new int[]{2130969228, 2130969229, 2130969230};
        n = new int[]{2130968646, 2130968656, 2130968657, 2130968659, 2130968660, 2130968661, 2130969079, 2130969080, 2130969297, 2130969358, 2130969689, 2130969690};
        A = new int[]{2130968654, 2130968958, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969072, 2130969351, 2130969370, 2130969372, 2130969373};
        // N shows the ordering rule every array here follows: the three values near sixteen
        // million come first, then the larger values in increasing order. Adding an entry anywhere
        // but the end shifts the positions of all entries after it.
        N = new int[]{16843039, 16843040, 16843840, 2130968654, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968674, 2130968675, 2130968676, 2130969058, 2130969370, 2130969372, 2130969373, 2130969376, 2130969449, 2130969452};
        g0 = new int[]{16843071, 16843072, 2130968713, 2130968714, 2130968715, 2130968717, 2130968718, 2130968719, 2130968869, 2130968870, 2130968872, 2130968873, 2130968875};
        // i0 is one of the longest arrays here, with 42 entries: 7 values near sixteen million
        // followed by 35 larger ones. Any code that reads it by position depends on that exact
        // layout.
        i0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968738, 2130968739, 2130968742, 2130968743, 2130968745, 2130968746, 2130968747, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968760, 2130968761, 2130968762, 2130968764, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968972, 2130969070, 2130969083, 2130969087, 2130969430, 2130969449, 2130969452, 2130969462, 2130969600, 2130969615};
        Y0 = new int[]{2130968737, 2130968756, 2130968757, 2130968758, 2130969446, 2130969468, 2130969469};
        g1 = new int[]{2130968775, 2130968778};
        j1 = new int[]{2130968776, 2130969285, 2130969447};
        n1 = new int[]{2130968789, 2130968958, 2130968991, 2130969070, 2130969462, 2130969466};
        t1 = new int[]{2130968666, 2130968667};
        // w1 has 17 entries and starts with the smallest value used in any array here. Like the
        // others, it must stay strictly increasing.
        w1 = new int[]{16842766, 2130968654, 2130968655, 2130968680, 2130968958, 2130968972, 2130969003, 2130969004, 2130969070, 2130969081, 2130969299, 2130969406, 2130969430, 2130969449, 2130969452, 2130969462, 2130969686};
        M1 = new int[]{2130968666};
        O1 = new int[]{2130969133, 2130969237};
        R1 = new int[]{16843017, 16843264, 2130969055};
        V1 = new int[]{2130969370, 2130969372, 2130969373, 2130969376};
        Z1 = new int[]{2130968647, 2130968648, 2130968649, 2130968650};
        e2 = new int[]{16843296};
        // g2 has 21 entries. The value 16843237 here also appears in i0 and Y2, so the same value
        // may appear in several arrays.
        g2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968654, 2130968655, 2130968885, 2130968958, 2130969082, 2130969084, 2130969085, 2130969086, 2130969088, 2130969089, 2130969430, 2130969449, 2130969452, 2130969502, 2130969503};
        A2 = new int[]{2130968736, 2130969446, 2130969469};
        E2 = new int[]{16843277, 2130968910, 2130968911, 2130968912, 2130968913, 2130969357, 2130969416, 2130969715, 2130969716, 2130969717};
        N2 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969114, 2130969126, 2130969127, 2130969134, 2130969135, 2130969139};
        Y2 = new int[]{16843237, 2130968716, 2130968738, 2130968740, 2130968741, 2130968742, 2130969430, 2130969449, 2130969452, 2130969496, 2130969502, 2130969503};
        // i3 and q3 are built from identical literals but are separate objects. i3 == q3 is false
        // while Arrays.equals(i3, q3) is true. A write to one is not seen through the other.
        i3 = new int[]{2130968711, 2130969687};
        l3 = new int[]{2130968925, 2130968930, 2130968931, 2130968933};
        q3 = new int[]{2130968711, 2130969687};
        t3 = new int[]{2130969449, 2130969452};
        w3 = new int[]{16843958, 16844159, 2130969236};
        // w3 and A3 differ only in their first entry and share their last two values, 16844159 and
        // 2130969236.
        A3 = new int[]{16842804, 16844159, 2130969236};
        E3 = new int[]{2130968777, 2130969143};
        H3 = new int[]{2130969351, 2130969511, 2130969641};
        L3 = new int[]{2130969285};
        N3 = new int[]{2130968673};
        // P3 holds ten entries that run one apart except for a skip between 2130968884 and
        // 2130968886. Positions after the skip are one less than the difference from the first
        // value would suggest.
        P3 = new int[]{2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890};
        a4 = new int[]{2130968869, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968875, 2130969449, 2130969452, 2130969502, 2130969503};
        k4 = new int[]{16843039, 2130968612, 2130968630, 2130968651, 2130968654, 2130968655, 2130968958, 2130969295};
        t4 = new int[]{2130969687};
        // v4 has 26 entries. The first 22 run one apart, from 2130969523 to 2130969544. After that
        // come 2130969546, 2130969548, 2130969549 and 2130969550, so from position 22 onward a
        // position cannot be worked out from the value.
        v4 = new int[]{2130969523, 2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969546, 2130969548, 2130969549, 2130969550};
        // W4 has 16 entries, 12 near sixteen million followed by 4 large ones. The split between
        // the two ranges falls between positions 11 and 12.
        W4 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969043, 2130969052, 2130969555, 2130969610};
        k5 = new int[]{2130969605};
        // m5 is the longest array, with 65 entries: 5 values near sixteen million, then 60 larger
        // values in increasing runs such as 2130968687 to 2130968697. Its last position, 64,
        // equals the largest scalar constant in the class.
        m5 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968982, 2130969065, 2130969066, 2130969067, 2130969068, 2130969073, 2130969074, 2130969075, 2130969076, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969393, 2130969394, 2130969395, 2130969402, 2130969403, 2130969404, 2130969449, 2130969452, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969515, 2130969516, 2130969517};
        y6 = new int[]{16842804, 2130968970, 2130968971};
        // C6 is the last array assigned. Each of its eight values rises strictly, and 2130968654
        // closes the list after seven smaller values.
        C6 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968654};
    }

    /**
     * A private, empty constructor stops code outside this class from creating instances. Only the
     * static members are meant to be used.
     */
    private R$styleable() {
    }
}
