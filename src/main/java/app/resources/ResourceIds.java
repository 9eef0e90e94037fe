/*
 * Holds shared lookup data and no methods: int constants whose values lie between 0 and 71, and
 * int arrays of fixed large ID values that other classes read directly. The constants act as
 * positions, so a caller pairs one with an array and reads array[constant]; for example a[A], with
 * A = 6, gives 2130903373. Nothing in the class ties a constant to a particular array, so that
 * pairing exists only in the calling code. The arrays are created once when the class is
 * initialized, and every reader gets the same array objects.
 */
package app.resources;

/**
 *  属性IDの配列と、その配列内のインデックスをまとめたクラスです。
 */
public abstract class ResourceIds {

    /** 属性配列内のインデックスです。 */
    public static final int A = 6;
    /**
     * The int fields are constant variables, so javac copies their values into each class that
     * reads them. After a value changes here, every class that uses it must be recompiled, or it
     * keeps the old number. Reading one of these ints also does not trigger initialization of this
     * class. Equal values are expected: A1, A2 and D1 are all 1, because each one only names a
     * position in whatever array the caller pairs it with.
     */
    public static final int A1 = 1;
    public static final int A2 = 1;
    public static final int A3 = 5;
    /**
     * With k5 = 0, l5 = 2 and m5 through z5 = 3 to 16, the constants A5 to H5 = 17 to 24 extend
     * one ascending run over the 5-suffixed names, with position 1 skipped between k5 and l5. A
     * separate run, K5 to T5, restarts at 0 and reaches 9, and e5 to i5 cover 2 to 6. The same
     * number therefore appears under several names. Pairing such an index with an array that has
     * no more elements than the index, for example 24 with the 22-element t, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int A5 = 17;
    /**
     * A6 to D6 = 23 to 26 continue the gapless run from d6 = 0 to z6 = 22. The other 6-suffixed
     * run, F6 = 0 to P6 = 10, skips 11 and 13 (Q6 = 12, R6 = 14). V6 to Z6 restart at 0 to 4, and
     * T6 is also 0.
     */
    public static final int A6 = 23;
    /**
     * The 7-suffixed constants form one gapless run from a7 = 5 to Z7 = 56. That run carries on
     * into a8 = 57, b8 = 58 and c8 = 59, then jumps to d8 = 62 through m8 = 71. An array read at
     * m8 needs at least 72 elements; the 72-element U6 is one such array.
     */
    public static final int A7 = 31;
    /**
     * A8 = 7 stands outside the a8 to m8 run and has the same value as c7 and B. The letter and
     * digit in a name give no ordering to rely on; only the number decides which position is read.
     */
    public static final int A8 = 7;
    /**
     * The single-letter int constants run u = 0 to z = 5 and then A = 6 to P = 21 without a gap. Q
     * and Z are arrays rather than int constants, and no int here uses either name. Java
     * distinguishes a from A, and s from S, by case alone, so each such pair is an int[] and an
     * int.
     */
    public static final int B = 7;
    public static final int B2 = 2;
    public static final int B3 = 6;
    public static final int B5 = 18;
    public static final int B6 = 24;
    public static final int B7 = 32;
    public static final int C = 8;
    public static final int C1 = 0;
    public static final int C2 = 3;
    public static final int C3 = 7;
    public static final int C5 = 19;
    public static final int C6 = 25;
    public static final int C7 = 33;
    public static final int D = 9;
    public static final int D1 = 1;
    public static final int D3 = 8;
    public static final int D5 = 20;
    public static final int D6 = 26;
    public static final int D7 = 34;
    public static final int E = 10;
    public static final int E0 = 0;
    public static final int E1 = 2;
    public static final int E3 = 9;
    public static final int E5 = 21;
    public static final int E7 = 35;
    public static final int F = 11;
    /**
     * E0 to Z0 hold 0 to 21, one step per letter with Q0 = 12 included, and c0 to x0 repeat the
     * same 0 to 21. For instance, G0 and e0 are both 2 and select the same element of any array
     * they are used with.
     */
    public static final int F0 = 1;
    public static final int F2 = 0;
    public static final int F5 = 22;
    public static final int F6 = 0;
    public static final int F7 = 36;
    public static final int G = 12;
    public static final int G0 = 2;
    public static final int G2 = 1;
    public static final int G5 = 23;
    public static final int G6 = 1;
    public static final int G7 = 37;
    public static final int H = 13;
    public static final int H0 = 3;
    public static final int H2 = 2;
    /**
     * The 3-suffixed constants fall into several overlapping runs. H3 to L3 give 0 to 4, and M3 to
     * Q3 give 6 to 10, leaving 5 unused there. h3 to k3 give 0 to 3, m3 to p3 give 1 to 4, and q3
     * to t3 give 6 to 9. v3 to z3 give 0 to 4, and A3 to E3 continue with 5 to 9.
     */
    public static final int H3 = 0;
    public static final int H5 = 24;
    public static final int H6 = 2;
    public static final int H7 = 38;
    public static final int I = 14;
    public static final int I0 = 4;
    public static final int I2 = 3;
    public static final int I3 = 1;
    /**
     * Among the 4-suffixed constants, S4 to Z4 run from 0 to 7; b4 to d4 and f4 to h4 each give 0
     * to 2; and k4 to o4 give 0 to 4. I4 and O4 are both 0, which is the only index valid for a
     * one-element array such as b or c.
     */
    public static final int I4 = 0;
    public static final int I6 = 3;
    public static final int I7 = 39;
    public static final int J = 15;
    public static final int J0 = 5;
    public static final int J2 = 4;
    public static final int J3 = 2;
    public static final int J6 = 4;
    public static final int J7 = 40;
    public static final int K = 16;
    public static final int K0 = 6;
    public static final int K2 = 5;
    public static final int K3 = 3;
    public static final int K5 = 0;
    public static final int K6 = 5;
    public static final int K7 = 41;
    public static final int L = 17;
    public static final int L0 = 7;
    public static final int L3 = 4;
    public static final int L5 = 1;
    public static final int L6 = 6;
    public static final int L7 = 42;
    public static final int M = 18;
    public static final int M0 = 8;
    /**
     * M2 to Z2 step from 0 to 13, one per letter, just as F2 = 0 to K2 = 5 do. Together with A2 to
     * C2 = 1 to 3 and d2 to f2 = 0 to 2, this means a value such as 2 belongs to B2, H2, O2 and f2
     * alike.
     */
    public static final int M2 = 0;
    public static final int M3 = 6;
    public static final int M5 = 2;
    public static final int M6 = 7;
    public static final int M7 = 43;
    public static final int N = 19;
    public static final int N0 = 9;
    public static final int N2 = 1;
    public static final int N3 = 7;
    public static final int N5 = 3;
    public static final int N6 = 8;
    public static final int N7 = 44;
    public static final int O = 20;
    public static final int O0 = 10;
    public static final int O2 = 2;
    public static final int O3 = 8;
    public static final int O4 = 0;
    public static final int O5 = 4;
    public static final int O6 = 9;
    public static final int O7 = 45;
    public static final int P = 21;
    public static final int P0 = 11;
    public static final int P2 = 3;
    public static final int P3 = 9;
    public static final int P5 = 5;
    public static final int P6 = 10;
    public static final int P7 = 46;
    /**
     * Q0 = 12 sits in the 0-suffixed run between P0 = 11 and R0 = 13. The plain name Q is a
     * nine-element array declared further down, and nothing in the code links Q to Q0.
     */
    public static final int Q0 = 12;
    public static final int Q2 = 4;
    public static final int Q3 = 10;
    public static final int Q5 = 6;
    public static final int Q6 = 12;
    public static final int Q7 = 47;
    /**
     * R = 1 starts a second single-letter run, R to Y = 1 to 8, which overlaps the u to P run. As
     * a result, S, T, U, V and W equal w, x, y, z and A respectively, for example W = A = 6.
     */
    public static final int R = 1;
    public static final int R0 = 13;
    public static final int R2 = 5;
    public static final int R5 = 7;
    public static final int R6 = 14;
    public static final int R7 = 48;
    public static final int S = 2;
    public static final int S0 = 14;
    public static final int S2 = 6;
    public static final int S4 = 0;
    public static final int S5 = 8;
    public static final int S7 = 49;
    public static final int T = 3;
    public static final int T0 = 15;
    public static final int T2 = 7;
    public static final int T4 = 1;
    public static final int T5 = 9;
    public static final int T6 = 0;
    public static final int T7 = 50;
    public static final int U = 4;
    public static final int U0 = 16;
    public static final int U1 = 0;
    public static final int U2 = 8;
    public static final int U3 = 0;
    public static final int U4 = 2;
    public static final int U7 = 51;
    public static final int V = 5;
    public static final int V0 = 17;
    public static final int V1 = 1;
    public static final int V2 = 9;
    public static final int V3 = 1;
    public static final int V4 = 3;
    public static final int V6 = 0;
    public static final int V7 = 52;
    public static final int W = 6;
    public static final int W0 = 18;
    public static final int W2 = 10;
    public static final int W4 = 4;
    public static final int W6 = 1;
    public static final int W7 = 53;
    public static final int X = 7;
    public static final int X0 = 19;
    public static final int X2 = 11;
    public static final int X3 = 0;
    public static final int X4 = 5;
    public static final int X6 = 2;
    public static final int X7 = 54;
    public static final int Y = 8;
    public static final int Y0 = 20;
    public static final int Y1 = 0;
    public static final int Y2 = 12;
    public static final int Y3 = 1;
    public static final int Y4 = 6;
    public static final int Y6 = 3;
    public static final int Y7 = 55;
    public static final int Z0 = 21;
    public static final int Z2 = 13;
    public static final int Z4 = 7;
    public static final int Z6 = 4;
    public static final int Z7 = 56;
    /**
     * a1 to p1 count from 22 to 37, one step per letter; q1 = 39 then leaves out 38 before r1 = 40
     * and s1 = 41. These names differ from the array a only by the digit. Writing a where a1 is
     * meant turns an int into an int[] and fails to compile, while a slip between a1 and b1
     * compiles and reads the neighbouring position.
     */
    public static final int a1 = 22;
    public static final int a3 = 14;
    public static final int a5 = 8;
    public static final int a7 = 5;
    public static final int a8 = 57;
    public static final int b1 = 23;
    public static final int b3 = 15;
    public static final int b4 = 0;
    public static final int b5 = 9;
    public static final int b7 = 6;
    public static final int b8 = 58;
    public static final int c0 = 0;
    public static final int c1 = 24;
    public static final int c3 = 16;
    public static final int c4 = 1;
    public static final int c7 = 7;
    public static final int c8 = 59;
    public static final int d0 = 1;
    public static final int d1 = 25;
    public static final int d2 = 0;
    /**
     * a3 to c3 run from 14 to 16, and d3 jumps to 19 before e3 = 20 and f3 = 21. No 3-suffixed
     * constant holds 17 or 18.
     */
    public static final int d3 = 19;
    public static final int d4 = 2;
    public static final int d6 = 0;
    public static final int d7 = 8;
    /**
     * d8 = 62 follows c8 = 59, so arithmetic such as c8 + 1 reaches position 60, which no constant
     * here names.
     */
    public static final int d8 = 62;
    public static final int e0 = 2;
    public static final int e1 = 26;
    public static final int e2 = 1;
    public static final int e3 = 20;
    public static final int e5 = 2;
    public static final int e6 = 1;
    public static final int e7 = 9;
    public static final int e8 = 63;
    public static final int f0 = 3;
    public static final int f1 = 27;
    public static final int f2 = 2;
    public static final int f3 = 21;
    public static final int f4 = 0;
    public static final int f5 = 3;
    public static final int f6 = 2;
    public static final int f7 = 10;
    public static final int f8 = 64;
    public static final int g0 = 4;
    public static final int g1 = 28;
    public static final int g4 = 1;
    public static final int g5 = 4;
    public static final int g6 = 3;
    public static final int g7 = 11;
    public static final int g8 = 65;
    public static final int h0 = 5;
    public static final int h1 = 29;
    public static final int h3 = 0;
    public static final int h4 = 2;
    public static final int h5 = 5;
    public static final int h6 = 4;
    public static final int h7 = 12;
    public static final int h8 = 66;
    public static final int i0 = 6;
    public static final int i1 = 30;
    public static final int i3 = 1;
    public static final int i5 = 6;
    public static final int i6 = 5;
    public static final int i7 = 13;
    public static final int i8 = 67;
    public static final int j0 = 7;
    public static final int j1 = 31;
    public static final int j3 = 2;
    public static final int j6 = 6;
    public static final int j7 = 14;
    public static final int j8 = 68;
    public static final int k0 = 8;
    public static final int k1 = 32;
    public static final int k3 = 3;
    public static final int k4 = 0;
    public static final int k5 = 0;
    public static final int k6 = 7;
    public static final int k7 = 15;
    public static final int k8 = 69;
    public static final int l0 = 9;
    public static final int l1 = 33;
    public static final int l4 = 1;
    public static final int l5 = 2;
    public static final int l6 = 8;
    public static final int l7 = 16;
    public static final int l8 = 70;
    public static final int m0 = 10;
    public static final int m1 = 34;
    public static final int m3 = 1;
    public static final int m4 = 2;
    public static final int m5 = 3;
    public static final int m6 = 9;
    public static final int m7 = 17;
    /**
     * m8 = 71 is the largest value among all the int constants, and 0 is the smallest, so an array
     * read only through these constants is accessed at positions 0 to 71.
     */
    public static final int m8 = 71;
    public static final int n0 = 11;
    public static final int n1 = 35;
    public static final int n3 = 2;
    public static final int n4 = 3;
    public static final int n5 = 4;
    public static final int n6 = 10;
    public static final int n7 = 18;
    public static final int o0 = 12;
    public static final int o1 = 36;
    public static final int o3 = 3;
    public static final int o4 = 4;
    public static final int o5 = 5;
    public static final int o6 = 11;
    public static final int o7 = 19;
    /**
     * o8 to q8 give 0 to 2, and t8 to z8 give 0 to 6. The names n8, r8 and s8 between them are
     * arrays, so there is no int constant named r8 or s8.
     */
    public static final int o8 = 0;
    public static final int p0 = 13;
    public static final int p1 = 37;
    public static final int p3 = 4;
    public static final int p5 = 6;
    public static final int p6 = 12;
    public static final int p7 = 20;
    public static final int p8 = 1;
    public static final int q0 = 14;
    public static final int q1 = 39;
    public static final int q3 = 6;
    public static final int q5 = 7;
    public static final int q6 = 13;
    public static final int q7 = 21;
    public static final int q8 = 2;
    public static final int r0 = 15;
    public static final int r1 = 40;
    public static final int r3 = 7;
    public static final int r5 = 8;
    public static final int r6 = 14;
    public static final int r7 = 22;
    public static final int s0 = 16;
    public static final int s1 = 41;
    public static final int s3 = 8;
    public static final int s5 = 9;
    public static final int s6 = 15;
    public static final int s7 = 23;
    public static final int t0 = 17;
    public static final int t3 = 9;
    public static final int t5 = 10;
    public static final int t6 = 16;
    public static final int t7 = 24;
    public static final int t8 = 0;
    public static final int u = 0;
    public static final int u0 = 18;
    public static final int u5 = 11;
    public static final int u6 = 17;
    public static final int u7 = 25;
    public static final int u8 = 1;
    public static final int v = 1;
    public static final int v0 = 19;
    public static final int v1 = 0;
    public static final int v2 = 0;
    public static final int v3 = 0;
    public static final int v5 = 12;
    public static final int v6 = 18;
    public static final int v7 = 26;
    public static final int v8 = 2;
    public static final int w = 2;
    public static final int w0 = 20;
    public static final int w1 = 1;
    public static final int w2 = 1;
    public static final int w3 = 1;
    public static final int w5 = 13;
    public static final int w6 = 19;
    public static final int w7 = 27;
    public static final int w8 = 3;
    public static final int x = 3;
    public static final int x0 = 21;
    public static final int x1 = 2;
    public static final int x3 = 2;
    public static final int x5 = 14;
    public static final int x6 = 20;
    public static final int x7 = 28;
    public static final int x8 = 4;
    public static final int y = 4;
    /**
     * y0 = 23 breaks off from the c0 to x0 run, which ends at 21, and no 0-suffixed constant holds
     * 22. The next 0-suffixed name, z0, is a one-element array.
     */
    public static final int y0 = 23;
    public static final int y3 = 3;
    public static final int y5 = 15;
    public static final int y6 = 21;
    public static final int y7 = 29;
    public static final int y8 = 5;
    public static final int z = 5;
    public static final int z1 = 0;
    public static final int z2 = 0;
    public static final int z3 = 4;
    public static final int z5 = 16;
    public static final int z6 = 22;
    public static final int z7 = 30;
    public static final int z8 = 6;

    /** 属性IDの配列です。 */
    public static final int[] a = new int[]{2130903119, 2130903126, 2130903127, 2130903370, 2130903371, 2130903372, 2130903373, 2130903374, 2130903375, 2130903454, 2130903474, 2130903475, 2130903507, 2130903632, 2130903640, 2130903646, 2130903647, 2130903651, 2130903671, 2130903695, 2130903821, 2130903976, 2130904029, 2130904038, 2130904039, 2130904185, 2130904189, 2130904325, 2130904339};
    /**
     * Each array is a separate object, built in declaration order when the class is initialized,
     * and reading any array field triggers that initialization. The final modifier fixes only the
     * field's reference; the elements remain writable, and because every reader gets the same
     * object, a write to an element is visible to all of them. A one-element array such as b
     * accepts only index 0: C1, E0 and F2 are 0, while A1 = 1 would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] b = new int[]{16842931};
    public static final int[] c = new int[]{16843071};
    /**
     * d has length 0, so every index, 0 included, throws ArrayIndexOutOfBoundsException, and a
     * loop over it runs zero times. n is a second, distinct empty array, so d == n is false even
     * though Arrays.equals(d, n) is true.
     */
    public static final int[] d = new int[]{};
    /**
     * e repeats a[0], a[1], a[13], a[26] and a[28] in that order, and inserts 2130903285, which a
     * lacks, at index 2. Like a, its elements are in ascending order.
     */
    public static final int[] e = new int[]{2130903119, 2130903126, 2130903285, 2130903632, 2130904189, 2130904339};
    public static final int[] f = new int[]{2130903534, 2130903677};
    public static final int[] g = new int[]{16842994, 2130903200, 2130903203, 2130903810, 2130903811, 2130903972, 2130904129, 2130904137};
    public static final int[] h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] i = new int[]{16842960, 16843161};
    public static final int[] j = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int[] k = new int[]{16842964, 16843919, 16844096, 2130903507, 2130903535, 2130903797, 2130903798, 2130903799, 2130904175};
    public static final int[] l = new int[]{2130904166, 2130904167, 2130904171, 2130904172};
    public static final int[] m = new int[]{2130903793, 2130903794, 2130903795};
    public static final int[] n = new int[]{};
    public static final int[] o = new int[]{16843033, 2130904155, 2130904322, 2130904323};
    public static final int[] p = new int[]{16843074, 2130904312, 2130904313, 2130904314};
    public static final int[] q = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * r starts with 16842804, which is also the first element of q, D0, n8 and others, and then
     * lists larger values in ascending order. Its values 2130903607, 2130903616, 2130904231 and
     * 2130904286 reappear as the last four elements of E6, so one ID can sit at different
     * positions in different arrays.
     */
    public static final int[] r = new int[]{16842804, 2130903112, 2130903113, 2130903114, 2130903115, 2130903116, 2130903487, 2130903488, 2130903489, 2130903490, 2130903492, 2130903493, 2130903494, 2130903495, 2130903511, 2130903567, 2130903607, 2130903616, 2130903722, 2130903801, 2130904231, 2130904286};
    /**
     * s holds more than a hundred values in ascending order, so Arrays.binarySearch(s, id) can
     * find the position of a value. That works only while the order is kept; a value inserted out
     * of order makes such searches give wrong results.
     */
    public static final int[] s = new int[]{16842839, 16842926, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903056, 2130903057, 2130903059, 2130903060, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903075, 2130903076, 2130903077, 2130903078, 2130903082, 2130903087, 2130903088, 2130903089, 2130903090, 2130903110, 2130903172, 2130903192, 2130903193, 2130903194, 2130903195, 2130903196, 2130903205, 2130903206, 2130903232, 2130903243, 2130903298, 2130903299, 2130903300, 2130903302, 2130903303, 2130903304, 2130903305, 2130903330, 2130903332, 2130903354, 2130903385, 2130903471, 2130903472, 2130903473, 2130903477, 2130903482, 2130903499, 2130903500, 2130903504, 2130903505, 2130903506, 2130903646, 2130903665, 2130903806, 2130903807, 2130903808, 2130903809, 2130903812, 2130903813, 2130903814, 2130903815, 2130903816, 2130903817, 2130903818, 2130903819, 2130903820, 2130904005, 2130904006, 2130904007, 2130904028, 2130904030, 2130904047, 2130904049, 2130904050, 2130904051, 2130904093, 2130904094, 2130904095, 2130904096, 2130904147, 2130904148, 2130904196, 2130904254, 2130904256, 2130904257, 2130904258, 2130904260, 2130904261, 2130904262, 2130904263, 2130904274, 2130904275, 2130904342, 2130904343, 2130904345, 2130904346, 2130904382, 2130904396, 2130904397, 2130904398, 2130904399, 2130904400, 2130904401, 2130904402, 2130904403, 2130904404, 2130904405};
    public static final int[] t = new int[]{2130903120, 2130903130, 2130903131, 2130903132, 2130903133, 2130903134, 2130903136, 2130903137, 2130903138, 2130903139, 2130903140, 2130903141, 2130903142, 2130903143, 2130903144, 2130903648, 2130903649, 2130903892, 2130903984, 2130903986, 2130904380, 2130904381};
    public static final int[] Q = new int[]{16843065, 2130903637, 2130903672, 2130903904, 2130904120, 2130904123, 2130904354, 2130904357, 2130904362};
    public static final int[] Z = new int[]{2130903086, 2130903128, 2130903507, 2130903553, 2130903554, 2130903555, 2130903556, 2130903557, 2130903558, 2130903559, 2130903641, 2130903900, 2130903975, 2130903997, 2130903999, 2130904000, 2130904063};
    public static final int[] a0 = new int[]{16843072, 2130903360, 2130903689};
    /**
     * The first five elements of b0, 16843039, 16843040, 16843840, 2130903128 and 2130903152, are
     * also the first five elements of d5. Any index valid for d5 (0 to 7) is also valid for the
     * 24-element b0, but from position 5 onward the two arrays hold different values.
     */
    public static final int[] b0 = new int[]{16843039, 16843040, 16843840, 2130903128, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903158, 2130903159, 2130903160, 2130903161, 2130903624, 2130903840, 2130903841, 2130903842, 2130903997, 2130903999, 2130904000, 2130904003, 2130904107, 2130904115, 2130904119};
    public static final int[] z0 = new int[]{2130903091};
    public static final int[] A0 = new int[]{2130904045, 2130904118};
    public static final int[] B0 = new int[]{16843071, 16843072, 2130903209, 2130903210, 2130903211, 2130903213, 2130903214, 2130903215, 2130903376, 2130903377, 2130903379, 2130903380, 2130903382};
    public static final int[] C0 = new int[]{16843016, 2130903229, 2130903230, 2130903231};
    public static final int[] D0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903235, 2130903236, 2130903240, 2130903241, 2130903244, 2130903245, 2130903246, 2130903248, 2130903249, 2130903250, 2130903251, 2130903252, 2130903253, 2130903254, 2130903259, 2130903260, 2130903261, 2130903263, 2130903278, 2130903279, 2130903280, 2130903281, 2130903282, 2130903283, 2130903284, 2130903523, 2130903638, 2130903652, 2130903656, 2130904068, 2130904107, 2130904115, 2130904126, 2130904276, 2130904291};
    public static final int[] t1 = new int[]{2130903234, 2130903255, 2130903256, 2130903257, 2130904098, 2130904138, 2130904139};
    public static final int[] u1 = new int[]{2130903673, 2130903675, 2130903676};
    public static final int[] y1 = new int[]{2130903274, 2130903277};
    public static final int[] B1 = new int[]{2130903275, 2130903872, 2130904100};
    public static final int[] F1 = new int[]{2130903289, 2130903290, 2130903291, 2130903383, 2130903537, 2130903538, 2130903539, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544, 2130903552, 2130903618, 2130903895, 2130904087, 2130904089, 2130904176, 2130904325, 2130904327, 2130904328, 2130904335, 2130904338, 2130904341};
    public static final int[] G1 = new int[]{2130903731, 2130903732};
    public static final int[] H1 = new int[]{16843173, 16843551, 16844359, 2130903092, 2130903718};
    public static final int[] I1 = new int[]{16843015, 2130903197, 2130903207, 2130903208};
    /**
     * J1, K1 and M1 each hold over a hundred ascending values and share long runs, such as the one
     * starting at 2130903733. M1 leaves out 2130903751 and 2130903774, which J1 includes. As a
     * result, from the first omitted value onward, the same index reads different values in J1 and
     * M1.
     */
    public static final int[] J1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903096, 2130903099, 2130903146, 2130903147, 2130903148, 2130903228, 2130903365, 2130903366, 2130903486, 2130903587, 2130903588, 2130903589, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903627, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775, 2130903776, 2130903777, 2130903778, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903786, 2130903787, 2130903788, 2130903791, 2130903796, 2130903954, 2130903955, 2130904013, 2130904021, 2130904026, 2130904040, 2130904041, 2130904042, 2130904365, 2130904367, 2130904369, 2130904387};
    public static final int[] K1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903146, 2130903147, 2130903148, 2130903228, 2130903267, 2130903268, 2130903269, 2130903270, 2130903271, 2130903362, 2130903365, 2130903366, 2130903587, 2130903588, 2130903589, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903627, 2130903725, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775, 2130903776, 2130903777, 2130903778, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903786, 2130903787, 2130903788, 2130903791, 2130903792, 2130903796};
    public static final int[] L1 = new int[]{2130903368, 2130904025};
    public static final int[] M1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903096, 2130903099, 2130903146, 2130903147, 2130903148, 2130903228, 2130903361, 2130903365, 2130903366, 2130903470, 2130903486, 2130903587, 2130903588, 2130903589, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903627, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903775, 2130903776, 2130903777, 2130903778, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903786, 2130903787, 2130903788, 2130903791, 2130903796, 2130903954, 2130903955, 2130904013, 2130904021, 2130904026, 2130904042, 2130904367, 2130904369};
    public static final int[] N1 = new int[]{2130903717, 2130904174};
    public static final int[] O1 = new int[]{16842931, 2130903728, 2130903729, 2130903730, 2130903779, 2130903789, 2130903790};
    public static final int[] P1 = new int[]{2130903108, 2130903448, 2130903449, 2130903450, 2130903451, 2130903452, 2130903453, 2130903455, 2130903456, 2130903457, 2130903902};
    public static final int[] Q1 = new int[]{2130903106, 2130903107, 2130903145, 2130903297, 2130903491, 2130903623, 2130904146, 2130904297};
    /**
     * R1's single value, 2130903507, is also a[12], k[3] and S1[1]. Because the same ID sits at a
     * different position in each array, a position has meaning only for the array it was taken
     * from.
     */
    public static final int[] R1 = new int[]{2130903507};
    public static final int[] S1 = new int[]{2130903288, 2130903507, 2130903545, 2130903546, 2130903638, 2130904126, 2130904130};
    /**
     * X1 holds only T1[0], 2130903150, so X1 accepts index 0 alone, while T1 also accepts index 1.
     */
    public static final int[] T1 = new int[]{2130903150, 2130903151};
    public static final int[] W1 = new int[]{16842766, 2130903128, 2130903129, 2130903171, 2130903507, 2130903523, 2130903560, 2130903561, 2130903638, 2130903650, 2130903894, 2130904037, 2130904068, 2130904107, 2130904115, 2130904126, 2130904376};
    public static final int[] X1 = new int[]{2130903150};
    public static final int[] Z1 = new int[]{2130903706, 2130903802};
    public static final int[] a2 = new int[]{2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614};
    public static final int[] b2 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903606, 2130903615, 2130903616, 2130903617, 2130904374};
    public static final int[] c2 = new int[]{16843017, 16843264, 2130903620};
    /**
     * h2 equals g2 with its middle value, 16842960, removed. Index 1 gives 16842960 in g2 but
     * 16842961 in h2, and index 2 is valid only in g2.
     */
    public static final int[] g2 = new int[]{16842755, 16842960, 16842961};
    public static final int[] h2 = new int[]{16842755, 16842961};
    public static final int[] i2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] j2 = new int[]{16843173, 16844052};
    public static final int[] k2 = new int[]{2130903094, 2130903162, 2130903190, 2130903384, 2130903445, 2130903666, 2130903667, 2130903668, 2130903669, 2130903995, 2130904082, 2130904083, 2130904084, 2130904389};
    public static final int[] l2 = new int[]{2130903840, 2130903841, 2130903842, 2130903997, 2130903999, 2130904000, 2130904003};
    public static final int[] m2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903447, 2130903622, 2130903954, 2130903956, 2130904365, 2130904367, 2130904369};
    /**
     * n2 and p2 agree in their first 16 elements and differ in the last five: n2 ends with
     * 2130904391 to 2130904395, and p2 with 2130904390 to 2130904394. The same index in that tail
     * reads neighbouring but different values.
     */
    public static final int[] n2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903447, 2130903622, 2130903954, 2130903956, 2130904367, 2130904369, 2130904391, 2130904392, 2130904393, 2130904394, 2130904395};
    public static final int[] o2 = new int[]{2130903447, 2130903486, 2130903622, 2130903715, 2130903956, 2130904013, 2130904015, 2130904016, 2130904017, 2130904018, 2130904140, 2130904367};
    public static final int[] p2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903447, 2130903622, 2130903954, 2130903956, 2130904367, 2130904369, 2130904390, 2130904391, 2130904392, 2130904393, 2130904394};
    public static final int[] q2 = new int[]{2130903622, 2130903956, 2130903957, 2130903958, 2130903987, 2130903989, 2130903990, 2130904371, 2130904372, 2130904373, 2130904384, 2130904385, 2130904386};
    public static final int[] r2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903146, 2130903147, 2130903148, 2130903228, 2130903365, 2130903366, 2130903627, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775, 2130903776, 2130903777, 2130903778, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903786, 2130903787, 2130903788, 2130903791, 2130903796, 2130903893, 2130903897, 2130903903, 2130903907};
    public static final int[] s2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903475, 2130903480, 2130903898, 2130904124};
    public static final int[] t2 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] u2 = new int[]{2130903670, 2130903674};
    public static final int[] x2 = new int[]{16843436, 16843437};
    public static final int[] y2 = new int[]{2130903121, 2130903122, 2130903123, 2130903124};
    public static final int[] D2 = new int[]{2130903844, 2130903845, 2130903846, 2130903847, 2130903848, 2130903849};
    public static final int[] E2 = new int[]{16843296, 16843916, 2130904133, 2130904134, 2130904135, 2130904136};
    public static final int[] L2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903128, 2130903129, 2130903393, 2130903507, 2130903651, 2130903653, 2130903654, 2130903655, 2130903657, 2130903658, 2130904068, 2130904107, 2130904115, 2130904177, 2130904178, 2130904340};
    public static final int[] g3 = new int[]{16842766, 2130903233, 2130904098, 2130904139};
    public static final int[] l3 = new int[]{16843277, 2130903458, 2130903459, 2130903460, 2130903461, 2130903983, 2130904048, 2130904406, 2130904407, 2130904408};
    public static final int[] u3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903687, 2130903699, 2130903700, 2130903707, 2130903708, 2130903712};
    public static final int[] F3 = new int[]{16843237, 2130903212, 2130903235, 2130903237, 2130903238, 2130903239, 2130903240, 2130904068, 2130904107, 2130904115, 2130904168, 2130904177, 2130904178};
    public static final int[] G3 = new int[]{16843015, 2130903197, 2130903199, 2130903201, 2130903202, 2130903207, 2130903227, 2130903242, 2130903524, 2130903531, 2130904378};
    public static final int[] R3 = new int[]{2130904169, 2130904170};
    public static final int[] S3 = new int[]{2130903476, 2130903478, 2130903479, 2130903481, 2130903723};
    public static final int[] T3 = new int[]{2130903207, 2130904378};
    /**
     * W3's two values, 2130904107 and 2130904115, also appear side by side in b0, D0, W1, L2, F3,
     * B4, c5, d5, J5 and U6, at a different position in each.
     */
    public static final int[] W3 = new int[]{2130904107, 2130904115};
    public static final int[] Z3 = new int[]{2130904300, 2130904301, 2130904302, 2130904358, 2130904359, 2130904360};
    /**
     * a4 and e4 differ only in their first element, 16843958 in a4 against 16842804 in e4. Indices
     * 1 and 2 read the same values, 16844159 and 2130903801, from both arrays.
     */
    public static final int[] a4 = new int[]{16843958, 16844159, 2130903801};
    public static final int[] e4 = new int[]{16842804, 16844159, 2130903801};
    public static final int[] i4 = new int[]{2130903276, 2130903716};
    public static final int[] j4 = new int[]{2130903822, 2130903824, 2130903975, 2130904186, 2130904326};
    public static final int[] p4 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] q4 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903058, 2130903079, 2130903081, 2130903093, 2130903369, 2130903657, 2130903658, 2130903985, 2130904121, 2130904348};
    public static final int[] r4 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130904036, 2130904179};
    public static final int[] s4 = new int[]{2130903908, 2130903909, 2130903910, 2130903911, 2130903912, 2130903913};
    public static final int[] t4 = new int[]{2130903096, 2130903099, 2130903486, 2130903953, 2130903955, 2130904013, 2130904040, 2130904041, 2130904042, 2130904367};
    public static final int[] u4 = new int[]{2130903988, 2130903991};
    public static final int[] v4 = new int[]{2130903104, 2130903446, 2130903725, 2130903914, 2130903954, 2130904127};
    public static final int[] w4 = new int[]{2130903463, 2130903726};
    public static final int[] x4 = new int[]{2130904228, 2130904229, 2130904230};
    public static final int[] y4 = new int[]{16843093, 16843097, 16843173, 2130903839, 2130904107};
    public static final int[] z4 = new int[]{2130903128, 2130903507, 2130903685, 2130903686, 2130903691, 2130903692, 2130903696, 2130903697, 2130903698, 2130903710, 2130903711, 2130903712, 2130903721, 2130903899};
    public static final int[] A4 = new int[]{2130903631, 2130903694, 2130903901, 2130903997, 2130904003};
    public static final int[] B4 = new int[]{16842931, 16842964, 16842973, 16843039, 2130903174, 2130903478, 2130903479, 2130903497, 2130903507, 2130903631, 2130903686, 2130903688, 2130903690, 2130903691, 2130903692, 2130903693, 2130903698, 2130903699, 2130903700, 2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903709, 2130903712, 2130903713, 2130903899, 2130904107, 2130904115, 2130904180, 2130904181, 2130904182, 2130904183, 2130904349};
    public static final int[] C4 = new int[]{2130903273, 2130904227};
    public static final int[] D4 = new int[]{2130903109, 2130903483, 2130903484, 2130903485, 2130903800, 2130903889, 2130903896, 2130903959, 2130903981, 2130903993, 2130904081, 2130904150, 2130904151, 2130904152, 2130904153, 2130904154, 2130904350, 2130904351, 2130904352};
    public static final int[] E4 = new int[]{16843126, 16843465, 2130903994};
    public static final int[] F4 = new int[]{2130904165};
    public static final int[] G4 = new int[]{16842972, 16843551, 2130903767, 2130903954, 2130904387};
    public static final int[] H4 = new int[]{2130903872};
    public static final int[] J4 = new int[]{2130903905, 2130904379};
    public static final int[] K4 = new int[]{2130903996, 2130904002};
    public static final int[] L4 = new int[]{16842948, 16842987, 16842993, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566, 2130903727, 2130904067, 2130904145, 2130904156};
    public static final int[] M4 = new int[]{2130903679};
    public static final int[] N4 = new int[]{2130903157};
    public static final int[] P4 = new int[]{16842804, 16843087, 16843088, 2130903464, 2130903466, 2130903507, 2130903619, 2130903639, 2130903975, 2130904177, 2130904178, 2130904324};
    public static final int[] Q4 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903097, 2130903098, 2130903111, 2130903278, 2130903359, 2130903465, 2130903626, 2130903631, 2130903639, 2130903659, 2130903724, 2130904043, 2130904044, 2130904090, 2130904091, 2130904092, 2130904184, 2130904193, 2130904377, 2130904388};
    public static final int[] R4 = new int[]{2130903388, 2130903389, 2130903390, 2130903391, 2130903392, 2130903395, 2130903396, 2130903397, 2130903398, 2130903399};
    public static final int[] c5 = new int[]{2130903376, 2130903377, 2130903378, 2130903379, 2130903380, 2130903381, 2130903382, 2130904107, 2130904115, 2130904177, 2130904178};
    public static final int[] d5 = new int[]{16843039, 16843040, 16843840, 2130903128, 2130903152, 2130903387, 2130904107, 2130904115};
    public static final int[] j5 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130903628, 2130903629, 2130903719, 2130903720, 2130903906, 2130904298, 2130904299, 2130904303, 2130904304, 2130904305, 2130904309, 2130904310, 2130904311, 2130904315, 2130904316, 2130904317, 2130904354, 2130904355, 2130904356, 2130904361};
    public static final int[] I5 = new int[]{2130904142, 2130904143, 2130904144};
    public static final int[] J5 = new int[]{16843039, 2130903080, 2130903100, 2130903125, 2130903128, 2130903129, 2130903507, 2130903890, 2130904107, 2130904115};
    public static final int[] U5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130904029};
    public static final int[] V5 = new int[]{16842960, 2130903367};
    /**
     * W5 holds the same six values in the same order as h, but it is a separate array object. W5
     * == h is false, Arrays.equals(W5, h) is true, and a write to an element of one leaves the
     * other unchanged.
     */
    public static final int[] W5 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * X5's only value, 16843161, is also i[1] and j[0].
     */
    public static final int[] X5 = new int[]{16843161};
    public static final int[] Y5 = new int[]{2130903467};
    public static final int[] Z5 = new int[]{16843044, 16843045, 16843074, 2130904128, 2130904149, 2130904194, 2130904195, 2130904197, 2130904306, 2130904307, 2130904308, 2130904353, 2130904363, 2130904364};
    /**
     * a6 holds 2130904378, which is also T3[1] and the last element of G3.
     */
    public static final int[] a6 = new int[]{2130904378};
    public static final int[] b6 = new int[]{16842754, 16842994, 16843087};
    /**
     * c6 holds 27 ascending values from 2130904198 to 2130904226, and 2130904220 and 2130904223
     * are the only numbers in that range it leaves out. Up to index 21 the value is 2130904198 +
     * index; index 22 gives 2130904221, one more than that formula, and index 24 gives 2130904224,
     * two more.
     */
    public static final int[] c6 = new int[]{2130904198, 2130904199, 2130904200, 2130904201, 2130904202, 2130904203, 2130904204, 2130904205, 2130904206, 2130904207, 2130904208, 2130904209, 2130904210, 2130904211, 2130904212, 2130904213, 2130904214, 2130904215, 2130904216, 2130904217, 2130904218, 2130904219, 2130904221, 2130904222, 2130904224, 2130904225, 2130904226};
    public static final int[] E6 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903607, 2130903616, 2130904231, 2130904286};
    public static final int[] S6 = new int[]{2130904281};
    /**
     * U6 has 72 elements, so indices 0 to 71 are valid. Index 71, the value of m8, reads its last
     * element, 2130904192, and index 72 would throw ArrayIndexOutOfBoundsException.
     */
    public static final int[] U6 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903179, 2130903180, 2130903181, 2130903182, 2130903183, 2130903184, 2130903185, 2130903186, 2130903187, 2130903188, 2130903189, 2130903400, 2130903401, 2130903402, 2130903403, 2130903404, 2130903405, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903518, 2130903519, 2130903520, 2130903525, 2130903526, 2130903527, 2130903528, 2130903529, 2130903530, 2130903532, 2130903533, 2130903536, 2130903633, 2130903634, 2130903635, 2130903636, 2130903642, 2130903643, 2130903644, 2130903645, 2130904008, 2130904009, 2130904010, 2130904011, 2130904012, 2130904022, 2130904023, 2130904024, 2130904033, 2130904034, 2130904035, 2130904107, 2130904115, 2130904158, 2130904159, 2130904160, 2130904161, 2130904162, 2130904163, 2130904164, 2130904190, 2130904191, 2130904192};
    public static final int[] n8 = new int[]{16842804, 2130903521, 2130903522};
    /**
     * r8 contains a[3] to a[8], 2130903370 to 2130903375, as its elements 5 to 10, so a position
     * in one array is off by two in the other. For example, A = 6 reads 2130903373 from a but
     * 2130903371 from r8.
     */
    public static final int[] r8 = new int[]{16842927, 16843072, 2130903198, 2130903286, 2130903287, 2130903370, 2130903371, 2130903372, 2130903373, 2130903374, 2130903375, 2130903821, 2130903823, 2130903891, 2130903899, 2130903973, 2130903974, 2130904029, 2130904185, 2130904187, 2130904188, 2130904325, 2130904329, 2130904330, 2130904331, 2130904332, 2130904333, 2130904334, 2130904336, 2130904337};
    public static final int[] s8 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903128};
    public static final int[] B8 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130904365};
    public static final int[] C8 = new int[]{16842960, 2130903117, 2130903363, 2130903364, 2130903502, 2130903726, 2130903951, 2130904013, 2130904157, 2130904366, 2130904368};
    public static final int[] D8 = new int[]{2130903367, 2130904057, 2130904058, 2130904059, 2130904060};
    public static final int[] E8 = new int[]{16842752, 16842970, 2130903998, 2130904001, 2130904296};
    public static final int[] F8 = new int[]{16842964, 2130903128, 2130903129};
    public static final int[] G8 = new int[]{16842948};
    /**
     * H8 starts with 16842960, which is also the first element of i, V5 and C8, and continues with
     * 16842994 and 16842995. It is the last field declared, so it is the last array filled in
     * during class initialization.
     */
    public static final int[] H8 = new int[]{16842960, 16842994, 16842995};
}
