/*
 * Keeps int position constants and int arrays of ids, each assigned once in the static initializer
 * when the class is first used. The values are set there rather than in the declarations, so none
 * of these fields is a compile-time constant. Reads go through the class at run time, and none can
 * serve as a switch case label. Final fixes only the array references, so every reader shares the
 * same array objects and their entries.
 */
package widgets;

// Attribute id sets and the index constants into some of them
public abstract class StyleableIds {
    /**
     * Position 2 in attrs2130903166x3, whose entry there is 2130904102. The other two positions of
     * that array are declared further down.
     */
    public static final int attrs2130903166x3Index2;
    /**
     * These ten constants are positions 0 to 9 in attrs2130903061x10, one for each of its ten
     * entries. For example, attrs2130903061x10[attrs2130903061x10Index4] is 2130903678.
     */
    public static final int attrs2130903061x10Index0;
    public static final int attrs2130903061x10Index1;
    public static final int attrs2130903061x10Index2;
    public static final int attrs2130903061x10Index3;
    public static final int attrs2130903061x10Index4;
    public static final int attrs2130903061x10Index5;
    public static final int attrs2130903061x10Index6;
    public static final int attrs2130903061x10Index7;
    public static final int attrs2130903061x10Index8;
    public static final int attrs2130903061x10Index9;
    /**
     * Positions 0 to 2 in attrs2130903165x3; for example, Index1 selects 2130903169.
     */
    public static final int attrs2130903165x3Index0;
    public static final int attrs2130903165x3Index1;
    public static final int attrs2130903165x3Index2;
    /**
     * Positions 0 to 2 in attrs2130904318x3, whose entries are 2130904318, 2130904319 and
     * 2130904320.
     */
    public static final int attrs2130904318x3Index0;
    public static final int attrs2130904318x3Index1;
    public static final int attrs2130904318x3Index2;
    /**
     * Together with attrs2130903166x3Index2 above, these cover all three positions of
     * attrs2130903166x3.
     */
    public static final int attrs2130903166x3Index0;
    public static final int attrs2130903166x3Index1;
    /**
     * Twenty-nine entries starting at 2130903119. Its first two entries are also the first two of
     * attrs2130903119x6.
     */
    public static final int[] attrs2130903119x29;
    /**
     * Single-entry array; its one id, 16842931, also opens attrs16842931x4.
     */
    public static final int[] attrs16842931x1;
    public static final int[] attrs16843071x1;
    /**
     * Zero-length array: any index into it throws ArrayIndexOutOfBoundsException, and loops over
     * it run zero times.
     */
    public static final int[] emptyAttrs;
    public static final int[] attrs2130903119x6;
    public static final int[] attrs2130903534x2;
    public static final int[] attrs16842994x8;
    public static final int[] attrs2130903165x3;
    public static final int[] attrs2130904318x3;
    /**
     * Same six entries as attrs16843036x6Copy but a separate array object, so writing into one
     * leaves the other unchanged.
     */
    public static final int[] attrs16843036x6;
    /**
     * Its second entry, 16843161, is the only entry of attrs16843161x1 and the first of
     * attrs16843161x4.
     */
    public static final int[] attrs16842960x2;
    public static final int[] attrs16843161x4;
    public static final int[] attrs16843033x4;
    public static final int[] attrs16843074x4;
    public static final int[] attrs16842804x7;
    public static final int[] attrs16842804x22;
    /**
     * The largest set here: 16842839 and 16842926, followed by a long run of ids from 2130903045
     * upward.
     */
    public static final int[] attrsFullSet;
    public static final int[] attrs2130903166x3;
    public static final int[] attrs2130903091x1;
    /**
     * The array that the ten attrs2130903061x10Index constants point into.
     */
    public static final int[] attrs2130903061x10;
    public static final int[] attrs16843173x5;
    public static final int[] attrs16843015x4;
    public static final int[] attrs2130903106x8;
    public static final int[] attrs2130903608x7;
    /**
     * Ten entries: five from 16844082 upward, then five from 2130903606 upward.
     */
    public static final int[] attrsExtra;
    public static final int[] attrs16843165x12;
    public static final int[] attrs16843173x2;
    public static final int[] attrs16842927x9;
    public static final int[] attrs16842931x4;
    public static final int[] attrs16843436x2;
    public static final int[] attrs16842766x6;
    public static final int[] attrs16842754x23;
    public static final int[] attrs16842926x9;
    public static final int[] attrs16843126x3;
    public static final int[] attrs2130904165x1;
    public static final int[] attrs2130903996x2;
    public static final int[] attrs16842804x27;
    public static final int[] attrs16842930x5;
    public static final int[] attrs16843036x6Copy;
    public static final int[] attrs16843161x1;
    public static final int[] attrs16843044x14;
    public static final int[] attrs16842901x16;
    public static final int[] attrs16842927x30;
    public static final int[] attrs16842752x5;
    public static final int[] attrs16842964x3;
    public static final int[] attrs16842960x3;

    static {
        // Each index constant equals the position it names. Inserting or removing an entry in its
        // array therefore makes the constants for later entries select different ids.
        attrs2130903166x3Index2 = 2;
        attrs2130903061x10Index0 = 0;
        attrs2130903061x10Index1 = 1;
        attrs2130903061x10Index2 = 2;
        attrs2130903061x10Index3 = 3;
        attrs2130903061x10Index4 = 4;
        attrs2130903061x10Index5 = 5;
        attrs2130903061x10Index6 = 6;
        attrs2130903061x10Index7 = 7;
        attrs2130903061x10Index8 = 8;
        attrs2130903061x10Index9 = 9;
        attrs2130903165x3Index0 = 0;
        attrs2130903165x3Index1 = 1;
        attrs2130903165x3Index2 = 2;
        attrs2130904318x3Index0 = 0;
        attrs2130904318x3Index1 = 1;
        attrs2130904318x3Index2 = 2;
        attrs2130903166x3Index0 = 0;
        attrs2130903166x3Index1 = 1;
        // Every array here lists its entries in ascending numeric order. A new id keeps that order
        // only when placed at its sorted position, and any index constant for an entry after it
        // must then move up by one.
        attrs2130903119x29 = new int[]{2130903119, 2130903126, 2130903127, 2130903370, 2130903371, 2130903372, 2130903373, 2130903374,
                2130903375, 2130903454, 2130903474, 2130903475, 2130903507, 2130903632, 2130903640, 2130903646,
                2130903647, 2130903651, 2130903671, 2130903695, 2130903821, 2130903976, 2130904029, 2130904038,
                2130904039, 2130904185, 2130904189, 2130904325, 2130904339};
        attrs16842931x1 = new int[]{16842931};
        attrs16843071x1 = new int[]{16843071};
        // A fresh empty array, distinct from any other empty array.
        emptyAttrs = new int[0];
        attrs2130903119x6 = new int[]{2130903119, 2130903126, 2130903285, 2130903632, 2130904189, 2130904339};
        attrs2130903534x2 = new int[]{2130903534, 2130903677};
        attrs16842994x8 = new int[]{16842994, 2130903200, 2130903203, 2130903810, 2130903811, 2130903972, 2130904129, 2130904137};
        attrs2130903165x3 = new int[]{2130903165, 2130903169, 2130904101};
        attrs2130904318x3 = new int[]{2130904318, 2130904319, 2130904320};
        // Built with the same contents as attrs16843036x6Copy further down, but as its own array.
        attrs16843036x6 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        attrs16842960x2 = new int[]{16842960, 16843161};
        attrs16843161x4 = new int[]{16843161, 16843849, 16843850, 16843851};
        attrs16843033x4 = new int[]{16843033, 2130904155, 2130904322, 2130904323};
        attrs16843074x4 = new int[]{16843074, 2130904312, 2130904313, 2130904314};
        attrs16842804x7 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // Twenty-two entries: 16842804 first, then twenty-one ids from 2130903112 upward.
        attrs16842804x22 = new int[]{16842804, 2130903112, 2130903113, 2130903114, 2130903115, 2130903116, 2130903487, 2130903488,
                2130903489, 2130903490, 2130903492, 2130903493, 2130903494, 2130903495, 2130903511, 2130903567,
                2130903607, 2130903616, 2130903722, 2130903801, 2130904231, 2130904286};
        // Opens with two smaller ids and then climbs through a run of larger ids up to 2130904405.
        attrsFullSet = new int[]{16842839, 16842926, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050,
                2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903056, 2130903057, 2130903059,
                2130903060, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068,
                2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903075, 2130903076,
                2130903077, 2130903078, 2130903082, 2130903087, 2130903088, 2130903089, 2130903090, 2130903110,
                2130903172, 2130903192, 2130903193, 2130903194, 2130903195, 2130903196, 2130903205, 2130903206,
                2130903232, 2130903243, 2130903298, 2130903299, 2130903300, 2130903302, 2130903303, 2130903304,
                2130903305, 2130903330, 2130903332, 2130903354, 2130903385, 2130903471, 2130903472, 2130903473,
                2130903477, 2130903482, 2130903499, 2130903500, 2130903504, 2130903505, 2130903506, 2130903646,
                2130903665, 2130903806, 2130903807, 2130903808, 2130903809, 2130903812, 2130903813, 2130903814,
                2130903815, 2130903816, 2130903817, 2130903818, 2130903819, 2130903820, 2130904005, 2130904006,
                2130904007, 2130904028, 2130904030, 2130904047, 2130904049, 2130904050, 2130904051, 2130904093,
                2130904094, 2130904095, 2130904096, 2130904147, 2130904148, 2130904196, 2130904254, 2130904256,
                2130904257, 2130904258, 2130904260, 2130904261, 2130904262, 2130904263, 2130904274, 2130904275,
                2130904342, 2130904343, 2130904345, 2130904346, 2130904382, 2130904396, 2130904397, 2130904398,
                2130904399, 2130904400, 2130904401, 2130904402, 2130904403, 2130904404, 2130904405};
        attrs2130903166x3 = new int[]{2130903166, 2130903170, 2130904102};
        attrs2130903091x1 = new int[]{2130903091};
        // The ten entries the attrs2130903061x10Index constants select. Reordering them changes
        // which id each constant picks.
        attrs2130903061x10 = new int[]{2130903061, 2130903462, 2130903570, 2130903571, 2130903678, 2130904004, 2130904032, 2130904099,
                2130904103, 2130904104};
        attrs16843173x5 = new int[]{16843173, 16843551, 16844359, 2130903092, 2130903718};
        attrs16843015x4 = new int[]{16843015, 2130903197, 2130903207, 2130903208};
        attrs2130903106x8 = new int[]{2130903106, 2130903107, 2130903145, 2130903297, 2130903491, 2130903623, 2130904146, 2130904297};
        attrs2130903608x7 = new int[]{2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614};
        // The one array whose name does not show its first entry or length; it holds ten ids
        // starting at 16844082.
        attrsExtra = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903606, 2130903615, 2130903616, 2130903617,
                2130904374};
        attrs16843165x12 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051};
        attrs16843173x2 = new int[]{16843173, 16844052};
        attrs16842927x9 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903475, 2130903480, 2130903898, 2130904124};
        attrs16842931x4 = new int[]{16842931, 16842996, 16842997, 16843137};
        attrs16843436x2 = new int[]{16843436, 16843437};
        attrs16842766x6 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        // Twenty-three entries: thirteen smaller ids up to 16843375, then ten from 2130903058
        // upward.
        attrs16842754x23 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130903058, 2130903079, 2130903081, 2130903093, 2130903369,
                2130903657, 2130903658, 2130903985, 2130904121, 2130904348};
        attrs16842926x9 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130904036, 2130904179};
        attrs16843126x3 = new int[]{16843126, 16843465, 2130903994};
        attrs2130904165x1 = new int[]{2130904165};
        attrs2130903996x2 = new int[]{2130903996, 2130904002};
        attrs16842804x27 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903097, 2130903098,
                2130903111, 2130903278, 2130903359, 2130903465, 2130903626, 2130903631, 2130903639, 2130903659,
                2130903724, 2130904043, 2130904044, 2130904090, 2130904091, 2130904092, 2130904184, 2130904193,
                2130904377, 2130904388};
        attrs16842930x5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130904029};
        // Same contents as attrs16843036x6 above; building it with new gives a second array
        // object.
        attrs16843036x6Copy = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        attrs16843161x1 = new int[]{16843161};
        attrs16843044x14 = new int[]{16843044, 16843045, 16843074, 2130904128, 2130904149, 2130904194, 2130904195, 2130904197,
                2130904306, 2130904307, 2130904308, 2130904353, 2130904363, 2130904364};
        attrs16842901x16 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130903607, 2130903616, 2130904231, 2130904286};
        // Thirty entries; from its sixth entry on it repeats the six ids 2130903370 to 2130903375
        // found in attrs2130903119x29.
        attrs16842927x30 = new int[]{16842927, 16843072, 2130903198, 2130903286, 2130903287, 2130903370, 2130903371, 2130903372,
                2130903373, 2130903374, 2130903375, 2130903821, 2130903823, 2130903891, 2130903899, 2130903973,
                2130903974, 2130904029, 2130904185, 2130904187, 2130904188, 2130904325, 2130904329, 2130904330,
                2130904331, 2130904332, 2130904333, 2130904334, 2130904336, 2130904337};
        attrs16842752x5 = new int[]{16842752, 16842970, 2130903998, 2130904001, 2130904296};
        attrs16842964x3 = new int[]{16842964, 2130903128, 2130903129};
        attrs16842960x3 = new int[]{16842960, 16842994, 16842995};
    }
}
