/*
 * Holds int arrays of ids, each meant to be passed on whole as one table, plus int constants that
 * name positions inside particular tables; nothing here runs beyond static initialization. In
 * every non-empty table the ids rise strictly from first to last, so no table repeats an id. Each
 * ..._INDEX_k constant equals k and lies inside the table its name carries. The tables overlap
 * heavily, so one id often sits at a different position in each table that holds it, and a
 * position constant is only meaningful for its own table. Several tables have constants for some
 * positions and none for others.
 */
package app.theme;

/**
 * Attribute id tables for reading styled attributes. Each table is named after its first
 * attribute id; where tables share a first id, the name also carries the table's length or
 * its last id. The positions of attributes within a table follow the table.
 */
public abstract class ThemeAttrIds {

    /**
     * Holds 29 ids and has no position constants, so a position must be counted by hand. For
     * example, 2130968912 to 2130968917 fill positions 3 to 8, and after 2130968958, 2130968979
     * and 2130968980, the id 2130969015 lands at 12. The run 2130968912 to 2130968917 reappears at
     * positions 5 to 10 of ATTRS_16842927_30.
     */
    public static final int[] ATTRS_2130968649_29 = new int[]{2130968649, 2130968656, 2130968657, 2130968912,
            2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968958, 2130968979, 2130968980,
            2130969015, 2130969148, 2130969156, 2130969162, 2130969163, 2130969168, 2130969188, 2130969211,
            2130969348, 2130969499, 2130969553, 2130969563, 2130969564, 2130969694, 2130969698, 2130969835,
            2130969849};

    /**
     * A single-id table, so position 0 is its only valid index. 16842931 also opens
     * ATTRS_16842931_4, ATTRS_16842931_7 and ATTRS_16842931_36, and those three tables differ from
     * one another from position 1 on.
     */
    public static final int[] ATTRS_16842931_1 = new int[]{16842931};

    /**
     * Holds one id. ATTRS_16843071_13 opens with the same id and goes on with 16843072 at position
     * 1, so position 0 names the same id in both tables.
     */
    public static final int[] ATTRS_16843071_1 = new int[]{16843071};

    /**
     * A zero-length table, so any index into it throws ArrayIndexOutOfBoundsException. NO_ATTRS is
     * a second, distinct zero-length array: == tells the two apart, while Arrays.equals reports
     * them equal.
     */
    public static final int[] EMPTY_ATTRS = new int[0];

    /**
     * Shares only its first two ids with ATTRS_2130968649_29. From
     * position 2 on the two tables differ, so the same position names different ids: position 2 is
     * 2130968813 here and 2130968657 there.
     */
    public static final int[] ATTRS_2130968649_6 = new int[]{2130968649, 2130968656, 2130968813, 2130969148,
            2130969698, 2130969849};

    /**
     * Two ids, and no position constants.
     */
    public static final int[] ATTRS_2130969042 = new int[]{2130969042, 2130969195};

    /**
     * Eight ids, opened by 16842994. That id also sits at position 1 of ATTRS_16842754_3 and of
     * ATTRS_16842960_16842995, so the same id is read from a different position depending on the
     * table.
     */
    public static final int[] ATTRS_16842994 = new int[]{16842994, 2130968724, 2130968727, 2130969337, 2130969338,
            2130969493, 2130969636, 2130969644};

    /**
     * Holds the same six ids, in the same order, as ATTRS_16843036_COPY, but in a separate array.
     * final fixes only the reference, not the elements, so writing into this array changes what
     * every reader of it sees and leaves the copy as it was.
     */
    public static final int[] ATTRS_16843036 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532,
            16843533};

    /**
     * 16842960 also opens ATTRS_16842960_2130968909, ATTRS_16842960_2130969883 and
     * ATTRS_16842960_16842995, so this name ends in its last id. That last id, 16843161, is the
     * first id of ATTRS_16843161_4 and ATTRS_16843161_1.
     */
    public static final int[] ATTRS_16842960_16843161 = new int[]{16842960, 16843161};

    /**
     * Four ids. ATTRS_16843161_1 holds only the first, so position 0 names 16843161 in both
     * tables, while positions 1 to 3 exist only here.
     */
    public static final int[] ATTRS_16843161_4 = new int[]{16843161, 16843849, 16843850, 16843851};

    /**
     * Nine ids. 2130969015 at position 3 is the sole id of ATTRS_2130969015 and sits at 9 in
     * ATTRS_16842964_22, so ATTRS_16842964_9_INDEX_3 does not carry over to either of those
     * tables.
     */
    public static final int[] ATTRS_16842964_9 = new int[]{16842964, 16843919, 16844096, 2130969015, 2130969043,
            2130969326, 2130969327, 2130969328, 2130969684};

    /**
     * Every position from 0 to 8 has a constant, and each constant equals its position; for
     * example, ATTRS_16842964_9[ATTRS_16842964_9_INDEX_3] is 2130969015. These are static final
     * ints set from literals, so they are compile-time constants that Java copies into the code
     * that uses them. Reordering the table or changing a value therefore only takes effect in
     * users that are recompiled.
     */
    public static final int ATTRS_16842964_9_INDEX_0 = 0;
    public static final int ATTRS_16842964_9_INDEX_1 = 1;
    public static final int ATTRS_16842964_9_INDEX_2 = 2;
    public static final int ATTRS_16842964_9_INDEX_3 = 3;
    public static final int ATTRS_16842964_9_INDEX_4 = 4;
    public static final int ATTRS_16842964_9_INDEX_5 = 5;
    public static final int ATTRS_16842964_9_INDEX_6 = 6;
    public static final int ATTRS_16842964_9_INDEX_7 = 7;
    public static final int ATTRS_16842964_9_INDEX_8 = 8;

    /**
     * Four ids with a gap after 2130969676, so position 2 holds 2130969680, not 2130969677.
     */
    public static final int[] ATTRS_2130969675 = new int[]{2130969675, 2130969676, 2130969680, 2130969681};

    /**
     * Three consecutive ids, so the id at position k is 2130969321 + k; for example, position 2
     * holds 2130969323.
     */
    public static final int[] ATTRS_2130969321 = new int[]{2130969321, 2130969322, 2130969323};

    /**
     * Constants 0 to 2 cover every position of ATTRS_2130969321.
     */
    public static final int ATTRS_2130969321_INDEX_0 = 0;
    public static final int ATTRS_2130969321_INDEX_1 = 1;
    public static final int ATTRS_2130969321_INDEX_2 = 2;

    /**
     * A zero-length table with no valid position. It is a separate array from EMPTY_ATTRS even
     * though its contents are equal.
     */
    public static final int[] NO_ATTRS = new int[0];

    /**
     * Four ids, and no position constants.
     */
    public static final int[] ATTRS_16843033 = new int[]{16843033, 2130969663, 2130969832, 2130969833};

    /**
     * Four ids, and no position constants.
     */
    public static final int[] ATTRS_16843074 = new int[]{16843074, 2130969826, 2130969827, 2130969828};

    /**
     * The first of eight tables that open with 16842804, so its name ends in its last id,
     * 16843667. Positions 1 to 4 hold the consecutive ids 16843117 to 16843120.
     */
    public static final int[] ATTRS_16842804_16843667 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120,
            16843666, 16843667};

    /**
     * Holds 22 ids and has no position constants. 2130969114, 2130969123, 2130969740 and
     * 2130969796 sit at positions 16, 17, 20 and 21 here, but fill positions 12 to 15 of
     * ATTRS_16842901, so that table's constants cannot be used to read this one.
     */
    public static final int[] ATTRS_16842804_2130969796 = new int[]{16842804, 2130968642, 2130968643, 2130968644,
            2130968645, 2130968646, 2130968995, 2130968996, 2130968997, 2130968998, 2130969000, 2130969001,
            2130969002, 2130969003, 2130969019, 2130969075, 2130969114, 2130969123, 2130969241, 2130969330,
            2130969740, 2130969796};

    /**
     * Holds 127 ids and has no position constants. The run 2130968578 to 2130968590 fills
     * positions 2 to 14, and because 2130968591 is not listed, 2130968592 is at 15 rather than 16.
     * Adding or removing any id moves every later id by one position.
     */
    public static final int[] ATTRS_16842839 = new int[]{16842839, 16842926, 2130968578, 2130968579, 2130968580,
            2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588,
            2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597,
            2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605,
            2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968615, 2130968617, 2130968618,
            2130968619, 2130968620, 2130968640, 2130968697, 2130968716, 2130968717, 2130968718, 2130968719,
            2130968720, 2130968729, 2130968730, 2130968760, 2130968771, 2130968826, 2130968827, 2130968828,
            2130968830, 2130968831, 2130968832, 2130968833, 2130968859, 2130968861, 2130968883, 2130968927,
            2130968976, 2130968977, 2130968978, 2130968985, 2130968990, 2130969008, 2130969009, 2130969012,
            2130969013, 2130969014, 2130969162, 2130969181, 2130969333, 2130969334, 2130969335, 2130969336,
            2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346,
            2130969347, 2130969530, 2130969531, 2130969532, 2130969552, 2130969554, 2130969571, 2130969573,
            2130969574, 2130969575, 2130969605, 2130969606, 2130969607, 2130969608, 2130969655, 2130969656,
            2130969705, 2130969763, 2130969765, 2130969766, 2130969767, 2130969769, 2130969770, 2130969771,
            2130969772, 2130969784, 2130969785, 2130969852, 2130969854, 2130969857, 2130969858, 2130969897,
            2130969911, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969917, 2130969918,
            2130969919, 2130969920};

    /**
     * Holds 27 ids, and every position from 0 to 26 has a constant. Positions 2 to 6 hold
     * 2130968660 to 2130968664; 2130968665 is not listed, so position 7 holds 2130968666 and the
     * run continues to 2130968676 at 17.
     */
    public static final int[] ATTRS_2130968638 = new int[]{2130968638, 2130968650, 2130968660, 2130968661,
            2130968662, 2130968663, 2130968664, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670,
            2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130969164, 2130969165,
            2130969240, 2130969407, 2130969412, 2130969507, 2130969509, 2130969895, 2130969896};

    /**
     * Each constant equals its position, and INDEX_26 picks the last of the 27 ids, 2130969896.
     */
    public static final int ATTRS_2130968638_INDEX_0 = 0;
    public static final int ATTRS_2130968638_INDEX_1 = 1;
    public static final int ATTRS_2130968638_INDEX_2 = 2;
    public static final int ATTRS_2130968638_INDEX_3 = 3;
    public static final int ATTRS_2130968638_INDEX_4 = 4;
    public static final int ATTRS_2130968638_INDEX_5 = 5;
    public static final int ATTRS_2130968638_INDEX_6 = 6;
    public static final int ATTRS_2130968638_INDEX_7 = 7;
    public static final int ATTRS_2130968638_INDEX_8 = 8;
    public static final int ATTRS_2130968638_INDEX_9 = 9;
    public static final int ATTRS_2130968638_INDEX_10 = 10;
    public static final int ATTRS_2130968638_INDEX_11 = 11;
    public static final int ATTRS_2130968638_INDEX_12 = 12;
    public static final int ATTRS_2130968638_INDEX_13 = 13;
    public static final int ATTRS_2130968638_INDEX_14 = 14;
    public static final int ATTRS_2130968638_INDEX_15 = 15;
    public static final int ATTRS_2130968638_INDEX_16 = 16;
    public static final int ATTRS_2130968638_INDEX_17 = 17;
    public static final int ATTRS_2130968638_INDEX_18 = 18;
    public static final int ATTRS_2130968638_INDEX_19 = 19;
    public static final int ATTRS_2130968638_INDEX_20 = 20;
    public static final int ATTRS_2130968638_INDEX_21 = 21;
    public static final int ATTRS_2130968638_INDEX_22 = 22;
    public static final int ATTRS_2130968638_INDEX_23 = 23;
    public static final int ATTRS_2130968638_INDEX_24 = 24;
    public static final int ATTRS_2130968638_INDEX_25 = 25;
    public static final int ATTRS_2130968638_INDEX_26 = 26;

    /**
     * Ten ids. The constants below cover positions 1 to 9, so position 0, which holds 16843065,
     * has none.
     */
    public static final int[] ATTRS_16843065 = new int[]{16843065, 2130969153, 2130969189, 2130969194, 2130969421,
            2130969625, 2130969627, 2130969867, 2130969870, 2130969877};

    /**
     * INDEX_1 picks 2130969153, and INDEX_9 picks the last id, 2130969877.
     */
    public static final int ATTRS_16843065_INDEX_1 = 1;
    public static final int ATTRS_16843065_INDEX_2 = 2;
    public static final int ATTRS_16843065_INDEX_3 = 3;
    public static final int ATTRS_16843065_INDEX_4 = 4;
    public static final int ATTRS_16843065_INDEX_5 = 5;
    public static final int ATTRS_16843065_INDEX_6 = 6;
    public static final int ATTRS_16843065_INDEX_7 = 7;
    public static final int ATTRS_16843065_INDEX_8 = 8;
    public static final int ATTRS_16843065_INDEX_9 = 9;

    /**
     * Holds 17 ids and has no position constants. 2130969061 to 2130969067 run consecutively at
     * positions 3 to 9. 2130969522, 2130969524 and 2130969525 sit at 13 to 15 here, at 17 to 19 in
     * ATTRS_16843039_24, and at 3 to 5 in ATTRS_2130969354.
     */
    public static final int[] ATTRS_2130968616 = new int[]{2130968616, 2130968658, 2130969015, 2130969061,
            2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969157, 2130969417,
            2130969498, 2130969522, 2130969524, 2130969525, 2130969585};

    /**
     * Five ids. The pair 2130969612 and 2130969620 sits at positions 3 and 4 here and at 0 and 1
     * in ATTRS_2130969612.
     */
    public static final int[] ATTRS_16843072 = new int[]{16843072, 2130968901, 2130969205, 2130969612, 2130969620};

    /**
     * Holds 24 ids. Its first five ids match those of ATTRS_16843039_8, after which the tables
     * part: position 5 holds 2130968684 here and 2130968929 there, so a shared constant value such
     * as 5 names different ids in the two tables.
     */
    public static final int[] ATTRS_16843039_24 = new int[]{16843039, 16843040, 16843840, 2130968658, 2130968683,
            2130968684, 2130968685, 2130968686, 2130968687, 2130968689, 2130968690, 2130968691, 2130968692,
            2130969130, 2130969354, 2130969355, 2130969356, 2130969522, 2130969524, 2130969525, 2130969529,
            2130969612, 2130969620, 2130969624};

    /**
     * Constants cover positions 0 to 21 and 23. Position 22, which holds 2130969620, has none;
     * INDEX_23 picks the last id, 2130969624.
     */
    public static final int ATTRS_16843039_24_INDEX_0 = 0;
    public static final int ATTRS_16843039_24_INDEX_1 = 1;
    public static final int ATTRS_16843039_24_INDEX_2 = 2;
    public static final int ATTRS_16843039_24_INDEX_3 = 3;
    public static final int ATTRS_16843039_24_INDEX_4 = 4;
    public static final int ATTRS_16843039_24_INDEX_5 = 5;
    public static final int ATTRS_16843039_24_INDEX_6 = 6;
    public static final int ATTRS_16843039_24_INDEX_7 = 7;
    public static final int ATTRS_16843039_24_INDEX_8 = 8;
    public static final int ATTRS_16843039_24_INDEX_9 = 9;
    public static final int ATTRS_16843039_24_INDEX_10 = 10;
    public static final int ATTRS_16843039_24_INDEX_11 = 11;
    public static final int ATTRS_16843039_24_INDEX_12 = 12;
    public static final int ATTRS_16843039_24_INDEX_13 = 13;
    public static final int ATTRS_16843039_24_INDEX_14 = 14;
    public static final int ATTRS_16843039_24_INDEX_15 = 15;
    public static final int ATTRS_16843039_24_INDEX_16 = 16;
    public static final int ATTRS_16843039_24_INDEX_17 = 17;
    public static final int ATTRS_16843039_24_INDEX_18 = 18;
    public static final int ATTRS_16843039_24_INDEX_19 = 19;
    public static final int ATTRS_16843039_24_INDEX_20 = 20;
    public static final int ATTRS_16843039_24_INDEX_21 = 21;
    public static final int ATTRS_16843039_24_INDEX_23 = 23;

    /**
     * A single id, so position 0 is its only valid index.
     */
    public static final int[] ATTRS_2130968623 = new int[]{2130968623};

    /**
     * Two ids, and no position constants.
     */
    public static final int[] ATTRS_2130969570 = new int[]{2130969570, 2130969623};

    /**
     * Holds 13 ids. Positions 8 to 12 hold 2130968918, 2130968919, 2130968921, 2130968922 and
     * 2130968924, which sit at 0, 1, 3, 4 and 6 in ATTRS_2130968918, because that table also lists
     * 2130968920 and 2130968923.
     */
    public static final int[] ATTRS_16843071_13 = new int[]{16843071, 16843072, 2130968733, 2130968734, 2130968735,
            2130968737, 2130968738, 2130968739, 2130968918, 2130968919, 2130968921, 2130968922, 2130968924};

    /**
     * Eleven consecutive ids, so the id at position k is 2130968741 + k; for example, position 10
     * holds 2130968751. Only position 0 has a constant.
     */
    public static final int[] ATTRS_2130968741 = new int[]{2130968741, 2130968742, 2130968743, 2130968744,
            2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751};

    public static final int ATTRS_2130968741_INDEX_0 = 0;

    /**
     * Four ids, and no position constants.
     */
    public static final int[] ATTRS_16843016 = new int[]{16843016, 2130968757, 2130968758, 2130968759};

    /**
     * Holds 42 ids. 2130968806 to 2130968812 run consecutively at positions 25 to 31, and the pair
     * 2130969612 and 2130969620 sits at 37 and 38.
     */
    public static final int[] ATTRS_16842804_2130969801 = new int[]{16842804, 16842901, 16842904, 16842923,
            16843039, 16843087, 16843237, 2130968763, 2130968764, 2130968768, 2130968769, 2130968772, 2130968773,
            2130968774, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782,
            2130968787, 2130968788, 2130968789, 2130968791, 2130968806, 2130968807, 2130968808, 2130968809,
            2130968810, 2130968811, 2130968812, 2130969031, 2130969154, 2130969169, 2130969173, 2130969587,
            2130969612, 2130969620, 2130969633, 2130969786, 2130969801};

    /**
     * Constants cover positions 0, 1, 3 to 37 and 39 to 41. Positions 2 (16842904) and 38
     * (2130969620) have none. INDEX_41 picks the last id, 2130969801.
     */
    public static final int ATTRS_16842804_2130969801_INDEX_0 = 0;
    public static final int ATTRS_16842804_2130969801_INDEX_1 = 1;
    public static final int ATTRS_16842804_2130969801_INDEX_3 = 3;
    public static final int ATTRS_16842804_2130969801_INDEX_4 = 4;
    public static final int ATTRS_16842804_2130969801_INDEX_5 = 5;
    public static final int ATTRS_16842804_2130969801_INDEX_6 = 6;
    public static final int ATTRS_16842804_2130969801_INDEX_7 = 7;
    public static final int ATTRS_16842804_2130969801_INDEX_8 = 8;
    public static final int ATTRS_16842804_2130969801_INDEX_9 = 9;
    public static final int ATTRS_16842804_2130969801_INDEX_10 = 10;
    public static final int ATTRS_16842804_2130969801_INDEX_11 = 11;
    public static final int ATTRS_16842804_2130969801_INDEX_12 = 12;
    public static final int ATTRS_16842804_2130969801_INDEX_13 = 13;
    public static final int ATTRS_16842804_2130969801_INDEX_14 = 14;
    public static final int ATTRS_16842804_2130969801_INDEX_15 = 15;
    public static final int ATTRS_16842804_2130969801_INDEX_16 = 16;
    public static final int ATTRS_16842804_2130969801_INDEX_17 = 17;
    public static final int ATTRS_16842804_2130969801_INDEX_18 = 18;
    public static final int ATTRS_16842804_2130969801_INDEX_19 = 19;
    public static final int ATTRS_16842804_2130969801_INDEX_20 = 20;
    public static final int ATTRS_16842804_2130969801_INDEX_21 = 21;
    public static final int ATTRS_16842804_2130969801_INDEX_22 = 22;
    public static final int ATTRS_16842804_2130969801_INDEX_23 = 23;
    public static final int ATTRS_16842804_2130969801_INDEX_24 = 24;
    public static final int ATTRS_16842804_2130969801_INDEX_25 = 25;
    public static final int ATTRS_16842804_2130969801_INDEX_26 = 26;
    public static final int ATTRS_16842804_2130969801_INDEX_27 = 27;
    public static final int ATTRS_16842804_2130969801_INDEX_28 = 28;
    public static final int ATTRS_16842804_2130969801_INDEX_29 = 29;
    public static final int ATTRS_16842804_2130969801_INDEX_30 = 30;
    public static final int ATTRS_16842804_2130969801_INDEX_31 = 31;
    public static final int ATTRS_16842804_2130969801_INDEX_32 = 32;
    public static final int ATTRS_16842804_2130969801_INDEX_33 = 33;
    public static final int ATTRS_16842804_2130969801_INDEX_34 = 34;
    public static final int ATTRS_16842804_2130969801_INDEX_35 = 35;
    public static final int ATTRS_16842804_2130969801_INDEX_36 = 36;
    public static final int ATTRS_16842804_2130969801_INDEX_37 = 37;
    public static final int ATTRS_16842804_2130969801_INDEX_39 = 39;
    public static final int ATTRS_16842804_2130969801_INDEX_40 = 40;
    public static final int ATTRS_16842804_2130969801_INDEX_41 = 41;

    /**
     * Seven ids. 2130969609 and 2130969646 at positions 4 and 6 are the last two ids of
     * ATTRS_16842766_4, where they sit at 2 and 3.
     */
    public static final int[] ATTRS_2130968762 = new int[]{2130968762, 2130968783, 2130968784, 2130968785,
            2130969609, 2130969645, 2130969646};

    /**
     * Three ids that skip 2130969191, so 2130969192 is at position 1. 2130969191 itself sits at
     * position 1 of ATTRS_2130969187.
     */
    public static final int[] ATTRS_2130969190 = new int[]{2130969190, 2130969192, 2130969193};

    public static final int ATTRS_2130969190_INDEX_0 = 0;
    public static final int ATTRS_2130969190_INDEX_1 = 1;
    public static final int ATTRS_2130969190_INDEX_2 = 2;

    /**
     * Two ids, with a constant for each position.
     */
    public static final int[] ATTRS_2130968802 = new int[]{2130968802, 2130968805};

    public static final int ATTRS_2130968802_INDEX_0 = 0;
    public static final int ATTRS_2130968802_INDEX_1 = 1;

    /**
     * Three ids. 2130969385 at position 1 is the sole id of ATTRS_2130969385, where its constant
     * is 0, so the two constants differ for the same id.
     */
    public static final int[] ATTRS_2130968803 = new int[]{2130968803, 2130969385, 2130969610};

    public static final int ATTRS_2130968803_INDEX_0 = 0;
    public static final int ATTRS_2130968803_INDEX_1 = 1;
    public static final int ATTRS_2130968803_INDEX_2 = 2;

    /**
     * Holds 24 ids and has no position constants. 2130969045 to 2130969052 run consecutively at
     * positions 4 to 11.
     */
    public static final int[] ATTRS_2130968817 = new int[]{2130968817, 2130968818, 2130968819, 2130968925,
            2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052,
            2130969060, 2130969125, 2130969411, 2130969599, 2130969601, 2130969685, 2130969835, 2130969837,
            2130969838, 2130969845, 2130969848, 2130969851};

    /**
     * Two consecutive ids, and no position constants.
     */
    public static final int[] ATTRS_2130969251 = new int[]{2130969251, 2130969252};

    /**
     * Five ids. ATTRS_16843173_2 agrees with this table only at position 0: position 1 holds
     * 16843551 here and 16844052 there.
     */
    public static final int[] ATTRS_16843173_5 = new int[]{16843173, 16843551, 16844359, 2130968624, 2130969235};

    /**
     * Four ids. ATTRS_16843015_11 opens with the same two ids, but 2130968731 sits at 2 here and
     * at 5 there.
     */
    public static final int[] ATTRS_16843015_4 = new int[]{16843015, 2130968721, 2130968731, 2130968732};

    /**
     * One of six tables that open with 16842948, so its name ends in its last id. This table and
     * ATTRS_16842948_2130969884 agree on positions 0 to 12. The other table then inserts 16843189
     * and 16843190, so 16843551 sits at 13 here and at 15 there. This table lists 2130969271 and
     * 2130969294, which the other does not. It has no position constants.
     */
    public static final int[] ATTRS_16842948_2130969902 = new int[]{16842948, 16842960, 16842972, 16842996,
            16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551,
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701,
            16843702, 16843770, 16843840, 2130968627, 2130968630, 2130968678, 2130968679, 2130968680, 2130968756,
            2130968907, 2130968908, 2130968994, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098,
            2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106,
            2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969143, 2130969253, 2130969254,
            2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262,
            2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270,
            2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
            2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286,
            2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294,
            2130969295, 2130969296, 2130969297, 2130969298, 2130969300, 2130969301, 2130969305, 2130969306,
            2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969314, 2130969325, 2130969474,
            2130969475, 2130969538, 2130969545, 2130969550, 2130969565, 2130969566, 2130969567, 2130969880,
            2130969882, 2130969884, 2130969902};

    /**
     * Opens with 16842948 like the table above, but differs at position 1, which holds 16842965
     * here and 16842960 there. Its last two ids are 2130969319 and 2130969325, and it has no
     * position constants.
     */
    public static final int[] ATTRS_16842948_2130969325 = new int[]{16842948, 16842965, 16842966, 16842967,
            16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091,
            16844092, 2130968678, 2130968679, 2130968680, 2130968756, 2130968795, 2130968796, 2130968797,
            2130968798, 2130968799, 2130968904, 2130968907, 2130968908, 2130969094, 2130969095, 2130969096,
            2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104,
            2130969105, 2130969106, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969143,
            2130969244, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259,
            2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267,
            2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
            2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
            2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
            2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969300,
            2130969301, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
            2130969314, 2130969319, 2130969325};

    /**
     * Two ids, and no position constants.
     */
    public static final int[] ATTRS_2130968910 = new int[]{2130968910, 2130969549};

    /**
     * Inserts 16843189 and 16843190 at positions 13 and 14, so every later id it shares with
     * ATTRS_16842948_2130969902 sits at a higher position here. It also lacks 2130969271 and
     * 2130969294 from that table.
     */
    public static final int[] ATTRS_16842948_2130969884 = new int[]{16842948, 16842960, 16842972, 16842996,
            16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189,
            16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843701, 16843702, 16843770, 16843840, 2130968627, 2130968630, 2130968678, 2130968679,
            2130968680, 2130968756, 2130968903, 2130968907, 2130968908, 2130968974, 2130968994, 2130969094,
            2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102,
            2130969103, 2130969104, 2130969105, 2130969106, 2130969108, 2130969109, 2130969110, 2130969111,
            2130969112, 2130969143, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258,
            2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
            2130969267, 2130969268, 2130969269, 2130969270, 2130969272, 2130969273, 2130969274, 2130969275,
            2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
            2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
            2130969292, 2130969293, 2130969295, 2130969296, 2130969297, 2130969298, 2130969300, 2130969301,
            2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969314,
            2130969325, 2130969474, 2130969475, 2130969538, 2130969545, 2130969550, 2130969567, 2130969673,
            2130969882, 2130969884};

    /**
     * Two ids, and no position constants.
     */
    public static final int[] ATTRS_2130969234 = new int[]{2130969234, 2130969683};

    /**
     * Seven ids. Position 0 matches the other tables that open with 16842931, but position 1 holds
     * 2130969248 here, 16842996 in ATTRS_16842931_4 and 16842964 in ATTRS_16842931_36.
     */
    public static final int[] ATTRS_16842931_7 = new int[]{16842931, 2130969248, 2130969249, 2130969250, 2130969299,
            2130969312, 2130969313};

    /**
     * Eleven ids. 2130968952 to 2130968957 fill positions 1 to 6, and because 2130968958 is not
     * listed, 2130968959 is at 7.
     */
    public static final int[] ATTRS_2130968637 = new int[]{2130968637, 2130968952, 2130968953, 2130968954,
            2130968955, 2130968956, 2130968957, 2130968959, 2130968960, 2130968961, 2130969419};

    /**
     * Eight ids, and no position constants.
     */
    public static final int[] ATTRS_2130968635 = new int[]{2130968635, 2130968636, 2130968677, 2130968825,
            2130968999, 2130969129, 2130969654, 2130969807};

    /**
     * A single id, so position 0 is its only valid index. The same id sits at 3 in
     * ATTRS_16842964_9, 1 in ATTRS_2130968816, 4 in ATTRS_16842766_17 and 6 in ATTRS_16843039_10.
     */
    public static final int[] ATTRS_2130969015 = new int[]{2130969015};

    /**
     * Seven ids. 2130969015 sits at position 1.
     */
    public static final int[] ATTRS_2130968816 = new int[]{2130968816, 2130969015, 2130969053, 2130969054,
            2130969154, 2130969633, 2130969637};

    /**
     * Two consecutive ids. ATTRS_2130968681_1 holds only the first, so position 0 names 2130968681
     * in both tables, while position 1 exists only here.
     */
    public static final int[] ATTRS_2130968681_2 = new int[]{2130968681, 2130968682};

    public static final int ATTRS_2130968681_2_INDEX_0 = 0;
    public static final int ATTRS_2130968681_2_INDEX_1 = 1;

    /**
     * Holds 17 ids. Positions 1 to 3 hold 2130968658, 2130968659 and 2130968696, and 2130969015
     * follows at 4.
     */
    public static final int[] ATTRS_16842766_17 = new int[]{16842766, 2130968658, 2130968659, 2130968696,
            2130969015, 2130969031, 2130969068, 2130969069, 2130969154, 2130969167, 2130969409, 2130969562,
            2130969587, 2130969612, 2130969620, 2130969633, 2130969891};

    /**
     * Constants cover positions 0 to 12, 15 and 16. Positions 13 and 14 hold 2130969612 and
     * 2130969620 and have none.
     */
    public static final int ATTRS_16842766_17_INDEX_0 = 0;
    public static final int ATTRS_16842766_17_INDEX_1 = 1;
    public static final int ATTRS_16842766_17_INDEX_2 = 2;
    public static final int ATTRS_16842766_17_INDEX_3 = 3;
    public static final int ATTRS_16842766_17_INDEX_4 = 4;
    public static final int ATTRS_16842766_17_INDEX_5 = 5;
    public static final int ATTRS_16842766_17_INDEX_6 = 6;
    public static final int ATTRS_16842766_17_INDEX_7 = 7;
    public static final int ATTRS_16842766_17_INDEX_8 = 8;
    public static final int ATTRS_16842766_17_INDEX_9 = 9;
    public static final int ATTRS_16842766_17_INDEX_10 = 10;
    public static final int ATTRS_16842766_17_INDEX_11 = 11;
    public static final int ATTRS_16842766_17_INDEX_12 = 12;
    public static final int ATTRS_16842766_17_INDEX_15 = 15;
    public static final int ATTRS_16842766_17_INDEX_16 = 16;

    /**
     * A single id, with position constant 0.
     */
    public static final int[] ATTRS_2130968681_1 = new int[]{2130968681};

    public static final int ATTRS_2130968681_1_INDEX_0 = 0;

    /**
     * Two ids, with a constant for each position.
     */
    public static final int[] ATTRS_2130969222 = new int[]{2130969222, 2130969331};

    public static final int ATTRS_2130969222_INDEX_0 = 0;
    public static final int ATTRS_2130969222_INDEX_1 = 1;

    /**
     * Seven consecutive ids, so the id at position k is 2130969115 + k; for example, position 6
     * holds 2130969121.
     */
    public static final int[] ATTRS_2130969115 = new int[]{2130969115, 2130969116, 2130969117, 2130969118,
            2130969119, 2130969120, 2130969121};

    /**
     * Ten ids: five from 16844082 to 16844144, then 2130969113, 2130969122 to 2130969124, and
     * 2130969889. 2130969123 sits at 7 here, 13 in ATTRS_16842901 and 17 in
     * ATTRS_16842804_2130969796.
     */
    public static final int[] ATTRS_16844082 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144,
            2130969113, 2130969122, 2130969123, 2130969124, 2130969889};

    /**
     * Three ids, with a constant for each position.
     */
    public static final int[] ATTRS_16843017 = new int[]{16843017, 16843264, 2130969127};

    public static final int ATTRS_16843017_INDEX_0 = 0;
    public static final int ATTRS_16843017_INDEX_1 = 1;
    public static final int ATTRS_16843017_INDEX_2 = 2;

    /**
     * Three ids. 16842961 sits at position 2 here and at 1 in ATTRS_16842755_2, which leaves out
     * 16842960.
     */
    public static final int[] ATTRS_16842755_3 = new int[]{16842755, 16842960, 16842961};

    public static final int[] ATTRS_16842755_2 = new int[]{16842755, 16842961};

    /**
     * Holds 12 ids and has no position constants. 16843169 to 16843172 fill positions 2 to 5, and
     * 16844048 to 16844051 fill positions 8 to 11.
     */
    public static final int[] ATTRS_16843165 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171,
            16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    /**
     * Two ids. It shares only its first id with ATTRS_16843173_5.
     */
    public static final int[] ATTRS_16843173_2 = new int[]{16843173, 16844052};

    /**
     * Holds 14 ids and has no position constants. 2130969183 to 2130969186 fill positions 5 to 8,
     * and 2130969589 to 2130969591 fill positions 10 to 12.
     */
    public static final int[] ATTRS_2130968626 = new int[]{2130968626, 2130968693, 2130968715, 2130968926,
            2130968947, 2130969183, 2130969184, 2130969185, 2130969186, 2130969520, 2130969589, 2130969590,
            2130969591, 2130969904};

    /**
     * Eight ids. Only positions 3 to 5 have constants.
     */
    public static final int[] ATTRS_2130969354 = new int[]{2130969354, 2130969355, 2130969356, 2130969522,
            2130969524, 2130969525, 2130969527, 2130969529};

    /**
     * INDEX_3 picks 2130969522. That id sits at 13 in ATTRS_2130968616 and at 17 in
     * ATTRS_16843039_24, so this constant holds only for this table.
     */
    public static final int ATTRS_2130969354_INDEX_3 = 3;
    public static final int ATTRS_2130969354_INDEX_4 = 4;
    public static final int ATTRS_2130969354_INDEX_5 = 5;

    /**
     * Holds 19 ids. 16843552 and 16843553 at positions 1 and 2 are not in the two other tables
     * that open with 16843551, so from position 1 on the ids it shares with them sit two places
     * later here.
     */
    public static final int[] ATTRS_16843551_2130969884 = new int[]{16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968951,
            2130969128, 2130969474, 2130969476, 2130969880, 2130969882, 2130969884};

    /**
     * This table and ATTRS_16843551_2130969909 both open with 16843551 and both hold 21 ids, so
     * their names end in the last id. They match on positions 0 to 15; at 16 this table has
     * 2130969906 and the other has 2130969905, so 2130969906 to 2130969909 sit one position later
     * in the other table.
     */
    public static final int[] ATTRS_16843551_2130969910 = new int[]{16843551, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968951, 2130969128, 2130969474,
            2130969476, 2130969882, 2130969884, 2130969906, 2130969907, 2130969908, 2130969909, 2130969910};

    /**
     * Holds 12 ids and has no position constants. 2130969540 to 2130969543 fill positions 6 to 9.
     */
    public static final int[] ATTRS_2130968951 = new int[]{2130968951, 2130968994, 2130969128, 2130969232,
            2130969476, 2130969538, 2130969540, 2130969541, 2130969542, 2130969543, 2130969647, 2130969882};

    /**
     * Matches the table two above on positions 0 to 15. From 16 on it holds the five consecutive
     * ids 2130969905 to 2130969909.
     */
    public static final int[] ATTRS_16843551_2130969909 = new int[]{16843551, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968951, 2130969128, 2130969474,
            2130969476, 2130969882, 2130969884, 2130969905, 2130969906, 2130969907, 2130969908, 2130969909};

    /**
     * Holds 13 ids and has no position constants. 2130969476 to 2130969478 fill positions 1 to 3,
     * and 2130969899 to 2130969901 are the last three.
     */
    public static final int[] ATTRS_2130969128 = new int[]{2130969128, 2130969476, 2130969477, 2130969478,
            2130969510, 2130969512, 2130969513, 2130969886, 2130969887, 2130969888, 2130969899, 2130969900,
            2130969901};

    /**
     * Opens with 16842948 but holds 16842996 at position 1, unlike the other tables with that
     * first id. It lacks 2130969287 and ends with 2130969408, 2130969414, 2130969420 and
     * 2130969424.
     */
    public static final int[] ATTRS_16842948_2130969424 = new int[]{16842948, 16842996, 16842997, 16842999,
            16843000, 16843001, 16843002, 16843701, 16843702, 2130968678, 2130968679, 2130968680, 2130968756,
            2130968907, 2130968908, 2130969143, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
            2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265,
            2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273,
            2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
            2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969288, 2130969289, 2130969290,
            2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298,
            2130969300, 2130969301, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310,
            2130969311, 2130969314, 2130969325, 2130969408, 2130969414, 2130969420, 2130969424};

    /**
     * Nine ids. 16842948 at position 1 is the first id of six other tables. ATTRS_16842927_30
     * shares only position 0 with this table.
     */
    public static final int[] ATTRS_16842927_9 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048,
            2130968980, 2130968988, 2130969415, 2130969631};

    /**
     * Four ids. 16842996 and 16842997 at positions 1 and 2 sit at positions 3 and 4 in
     * ATTRS_16842948_2130969902.
     */
    public static final int[] ATTRS_16842931_4 = new int[]{16842931, 16842996, 16842997, 16843137};

    /**
     * Three ids, with a constant for each position. 2130969876 at position 2 is also the last id
     * of ATTRS_16842766_30.
     */
    public static final int[] ATTRS_2130969187 = new int[]{2130969187, 2130969191, 2130969876};

    public static final int ATTRS_2130969187_INDEX_0 = 0;
    public static final int ATTRS_2130969187_INDEX_1 = 1;
    public static final int ATTRS_2130969187_INDEX_2 = 2;

    /**
     * Two ids, and no position constants.
     */
    public static final int[] ATTRS_16843436 = new int[]{16843436, 16843437};

    /**
     * Five ids. 2130968651 to 2130968654 fill positions 0 to 3, and 2130968658 is at 4.
     */
    public static final int[] ATTRS_2130968651 = new int[]{2130968651, 2130968652, 2130968653, 2130968654,
            2130968658};

    public static final int ATTRS_2130968651_INDEX_0 = 0;
    public static final int ATTRS_2130968651_INDEX_1 = 1;
    public static final int ATTRS_2130968651_INDEX_2 = 2;
    public static final int ATTRS_2130968651_INDEX_3 = 3;
    public static final int ATTRS_2130968651_INDEX_4 = 4;

    /**
     * Six consecutive ids, so the id at position k is 2130969357 + k.
     */
    public static final int[] ATTRS_2130969357 = new int[]{2130969357, 2130969358, 2130969359, 2130969360,
            2130969361, 2130969362};

    /**
     * Seven ids, with a constant for each position. 2130969640 to 2130969643 fill positions 3 to
     * 6.
     */
    public static final int[] ATTRS_16843296 = new int[]{16843296, 16843916, 2130969007, 2130969640, 2130969641,
            2130969642, 2130969643};

    public static final int ATTRS_16843296_INDEX_0 = 0;
    public static final int ATTRS_16843296_INDEX_1 = 1;
    public static final int ATTRS_16843296_INDEX_2 = 2;
    public static final int ATTRS_16843296_INDEX_3 = 3;
    public static final int ATTRS_16843296_INDEX_4 = 4;
    public static final int ATTRS_16843296_INDEX_5 = 5;
    public static final int ATTRS_16843296_INDEX_6 = 6;

    /**
     * Holds 22 ids. Positions 1 to 4 hold the first four ids of ATTRS_16843191, where they sit at
     * 0 to 3.
     */
    public static final int[] ATTRS_16842964_22 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194,
            16843237, 2130968658, 2130968659, 2130968935, 2130969015, 2130969168, 2130969170, 2130969171,
            2130969172, 2130969174, 2130969175, 2130969587, 2130969612, 2130969620, 2130969686, 2130969687,
            2130969850};

    /**
     * Constants cover positions 0 to 16 and 19 to 21. Positions 17 and 18 hold 2130969612 and
     * 2130969620 and have none.
     */
    public static final int ATTRS_16842964_22_INDEX_0 = 0;
    public static final int ATTRS_16842964_22_INDEX_1 = 1;
    public static final int ATTRS_16842964_22_INDEX_2 = 2;
    public static final int ATTRS_16842964_22_INDEX_3 = 3;
    public static final int ATTRS_16842964_22_INDEX_4 = 4;
    public static final int ATTRS_16842964_22_INDEX_5 = 5;
    public static final int ATTRS_16842964_22_INDEX_6 = 6;
    public static final int ATTRS_16842964_22_INDEX_7 = 7;
    public static final int ATTRS_16842964_22_INDEX_8 = 8;
    public static final int ATTRS_16842964_22_INDEX_9 = 9;
    public static final int ATTRS_16842964_22_INDEX_10 = 10;
    public static final int ATTRS_16842964_22_INDEX_11 = 11;
    public static final int ATTRS_16842964_22_INDEX_12 = 12;
    public static final int ATTRS_16842964_22_INDEX_13 = 13;
    public static final int ATTRS_16842964_22_INDEX_14 = 14;
    public static final int ATTRS_16842964_22_INDEX_15 = 15;
    public static final int ATTRS_16842964_22_INDEX_16 = 16;
    public static final int ATTRS_16842964_22_INDEX_19 = 19;
    public static final int ATTRS_16842964_22_INDEX_20 = 20;
    public static final int ATTRS_16842964_22_INDEX_21 = 21;

    /**
     * Four ids, with a constant for each position.
     */
    public static final int[] ATTRS_16842766_4 = new int[]{16842766, 2130968761, 2130969609, 2130969646};

    public static final int ATTRS_16842766_4_INDEX_0 = 0;
    public static final int ATTRS_16842766_4_INDEX_1 = 1;
    public static final int ATTRS_16842766_4_INDEX_2 = 2;
    public static final int ATTRS_16842766_4_INDEX_3 = 3;

    /**
     * Holds 11 ids. 2130968963 to 2130968966 fill positions 2 to 5, and 2130969921 to 2130969923
     * fill positions 8 to 10.
     */
    public static final int[] ATTRS_16843277 = new int[]{16843277, 2130968658, 2130968963, 2130968964, 2130968965,
            2130968966, 2130969504, 2130969572, 2130969921, 2130969922, 2130969923};

    /**
     * Constants cover positions 1 to 5 and 7 to 10. Positions 0 (16843277) and 6 (2130969504) have
     * none.
     */
    public static final int ATTRS_16843277_INDEX_1 = 1;
    public static final int ATTRS_16843277_INDEX_2 = 2;
    public static final int ATTRS_16843277_INDEX_3 = 3;
    public static final int ATTRS_16843277_INDEX_4 = 4;
    public static final int ATTRS_16843277_INDEX_5 = 5;
    public static final int ATTRS_16843277_INDEX_7 = 7;
    public static final int ATTRS_16843277_INDEX_8 = 8;
    public static final int ATTRS_16843277_INDEX_9 = 9;
    public static final int ATTRS_16843277_INDEX_10 = 10;

    /**
     * Ten ids, with a constant for each position. INDEX_0 to INDEX_3 pick 16843191 to 16843194,
     * which sit one position higher in ATTRS_16842964_22.
     */
    public static final int[] ATTRS_16843191 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969203,
            2130969215, 2130969216, 2130969223, 2130969224, 2130969229};

    public static final int ATTRS_16843191_INDEX_0 = 0;
    public static final int ATTRS_16843191_INDEX_1 = 1;
    public static final int ATTRS_16843191_INDEX_2 = 2;
    public static final int ATTRS_16843191_INDEX_3 = 3;
    public static final int ATTRS_16843191_INDEX_4 = 4;
    public static final int ATTRS_16843191_INDEX_5 = 5;
    public static final int ATTRS_16843191_INDEX_6 = 6;
    public static final int ATTRS_16843191_INDEX_7 = 7;
    public static final int ATTRS_16843191_INDEX_8 = 8;
    public static final int ATTRS_16843191_INDEX_9 = 9;

    /**
     * Holds 13 ids. 2130968763 at position 2 sits at 7 in ATTRS_16842804_2130969801, and
     * 2130968765 to 2130968768 fill positions 3 to 6 here.
     */
    public static final int[] ATTRS_16843237 = new int[]{16843237, 2130968736, 2130968763, 2130968765, 2130968766,
            2130968767, 2130968768, 2130969587, 2130969612, 2130969620, 2130969677, 2130969686, 2130969687};

    /**
     * Holds 11 ids, and its first two ids match ATTRS_16843015_4.
     */
    public static final int[] ATTRS_16843015_11 = new int[]{16843015, 2130968721, 2130968723, 2130968725,
            2130968726, 2130968731, 2130968755, 2130968770, 2130969032, 2130969039, 2130969893};

    /**
     * Constants cover positions 0 to 4 and 6 to 10. Position 5, which holds 2130968731, has none;
     * that id is at position 0 of ATTRS_2130968731.
     */
    public static final int ATTRS_16843015_11_INDEX_0 = 0;
    public static final int ATTRS_16843015_11_INDEX_1 = 1;
    public static final int ATTRS_16843015_11_INDEX_2 = 2;
    public static final int ATTRS_16843015_11_INDEX_3 = 3;
    public static final int ATTRS_16843015_11_INDEX_4 = 4;
    public static final int ATTRS_16843015_11_INDEX_6 = 6;
    public static final int ATTRS_16843015_11_INDEX_7 = 7;
    public static final int ATTRS_16843015_11_INDEX_8 = 8;
    public static final int ATTRS_16843015_11_INDEX_9 = 9;
    public static final int ATTRS_16843015_11_INDEX_10 = 10;

    /**
     * Two ids, and no position constants.
     */
    public static final int[] ATTRS_2130969678 = new int[]{2130969678, 2130969679};

    /**
     * Five ids, and no position constants.
     */
    public static final int[] ATTRS_2130968981 = new int[]{2130968981, 2130968986, 2130968987, 2130968989,
            2130969242};

    /**
     * Two ids, with a constant for each position. Both ids also appear in ATTRS_16843015_11, at 5
     * and 10, so these constants cannot be used for that table.
     */
    public static final int[] ATTRS_2130968731 = new int[]{2130968731, 2130969893};

    public static final int ATTRS_2130968731_INDEX_0 = 0;
    public static final int ATTRS_2130968731_INDEX_1 = 1;

    /**
     * Two ids, with a constant for each position. The same adjacent pair recurs in many tables at
     * other positions, such as 8 and 9 in ATTRS_16843039_10 and 62 and 63 in ATTRS_16842766_74.
     */
    public static final int[] ATTRS_2130969612 = new int[]{2130969612, 2130969620};

    public static final int ATTRS_2130969612_INDEX_0 = 0;
    public static final int ATTRS_2130969612_INDEX_1 = 1;

    /**
     * Seven ids in two consecutive runs: 2130969811 to 2130969814 at positions 0 to 3, and
     * 2130969871 to 2130969873 at 4 to 6.
     */
    public static final int[] ATTRS_2130969811 = new int[]{2130969811, 2130969812, 2130969813, 2130969814,
            2130969871, 2130969872, 2130969873};

    /**
     * Three ids, with a constant for each position. It differs from ATTRS_16842804_2130969330 only
     * at position 0.
     */
    public static final int[] ATTRS_16843958 = new int[]{16843958, 16844159, 2130969330};

    public static final int ATTRS_16843958_INDEX_0 = 0;
    public static final int ATTRS_16843958_INDEX_1 = 1;
    public static final int ATTRS_16843958_INDEX_2 = 2;

    /**
     * Shares positions 1 and 2 with ATTRS_16843958, so the two tables' INDEX_1 and INDEX_2 pick
     * the same ids.
     */
    public static final int[] ATTRS_16842804_2130969330 = new int[]{16842804, 16844159, 2130969330};

    public static final int ATTRS_16842804_2130969330_INDEX_0 = 0;
    public static final int ATTRS_16842804_2130969330_INDEX_1 = 1;
    public static final int ATTRS_16842804_2130969330_INDEX_2 = 2;

    /**
     * Three ids. 2130968658 at position 0 sits at 1 in ATTRS_2130968614 and at 3 in
     * ATTRS_16843039_24.
     */
    public static final int[] ATTRS_2130968658 = new int[]{2130968658, 2130968804, 2130969233};

    /**
     * Five ids, with a constant for each position.
     */
    public static final int[] ATTRS_2130969349 = new int[]{2130969349, 2130969351, 2130969498, 2130969695,
            2130969836};

    public static final int ATTRS_2130969349_INDEX_0 = 0;
    public static final int ATTRS_2130969349_INDEX_1 = 1;
    public static final int ATTRS_2130969349_INDEX_2 = 2;
    public static final int ATTRS_2130969349_INDEX_3 = 3;
    public static final int ATTRS_2130969349_INDEX_4 = 4;

    /**
     * Six ids. 16843230 to 16843232 fill positions 3 to 5.
     */
    public static final int[] ATTRS_16842766_6 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231,
            16843232};

    /**
     * Holds 23 ids and has no position constants. 16843233 to 16843236 fill positions 7 to 10, and
     * 2130969174 and 2130969175 sit at 18 and 19.
     */
    public static final int[] ATTRS_16842754_23 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156,
            16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591,
            2130968611, 2130968613, 2130968625, 2130968911, 2130969174, 2130969175, 2130969508, 2130969626,
            2130969860};

    /**
     * Nine ids. 16843052 to 16843057 fill positions 1 to 6.
     */
    public static final int[] ATTRS_16842926 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055,
            16843056, 16843057, 2130969561, 2130969688};

    /**
     * Six consecutive ids, so the id at position k is 2130969428 + k.
     */
    public static final int[] ATTRS_2130969428 = new int[]{2130969428, 2130969429, 2130969430, 2130969431,
            2130969432, 2130969433};

    /**
     * Ten ids. 2130969565 to 2130969567 fill positions 6 to 8.
     */
    public static final int[] ATTRS_2130968627 = new int[]{2130968627, 2130968630, 2130968994, 2130969473,
            2130969475, 2130969538, 2130969565, 2130969566, 2130969567, 2130969882};

    /**
     * Two ids, and no position constants.
     */
    public static final int[] ATTRS_2130969511 = new int[]{2130969511, 2130969514};

    /**
     * Six ids, and no position constants.
     */
    public static final int[] ATTRS_2130968633 = new int[]{2130968633, 2130968948, 2130969244, 2130969434,
            2130969474, 2130969634};

    /**
     * Two ids, and no position constants.
     */
    public static final int[] ATTRS_2130968967 = new int[]{2130968967, 2130969245};

    /**
     * Three consecutive ids, and no position constants.
     */
    public static final int[] ATTRS_2130969737 = new int[]{2130969737, 2130969738, 2130969739};

    /**
     * Five ids, with a constant for each position. 16843173 at position 2 is the first id of
     * ATTRS_16843173_5 and ATTRS_16843173_2.
     */
    public static final int[] ATTRS_16843093 = new int[]{16843093, 16843097, 16843173, 2130969353, 2130969612};

    public static final int ATTRS_16843093_INDEX_0 = 0;
    public static final int ATTRS_16843093_INDEX_1 = 1;
    public static final int ATTRS_16843093_INDEX_2 = 2;
    public static final int ATTRS_16843093_INDEX_3 = 3;
    public static final int ATTRS_16843093_INDEX_4 = 4;

    /**
     * Holds 16 ids, and every position from 0 to 15 has a constant. 2130969226 to 2130969229 fill
     * positions 10 to 13.
     */
    public static final int[] ATTRS_2130968614 = new int[]{2130968614, 2130968658, 2130969015, 2130969201,
            2130969202, 2130969207, 2130969208, 2130969212, 2130969213, 2130969214, 2130969226, 2130969227,
            2130969228, 2130969229, 2130969239, 2130969416};

    public static final int ATTRS_2130968614_INDEX_0 = 0;
    public static final int ATTRS_2130968614_INDEX_1 = 1;
    public static final int ATTRS_2130968614_INDEX_2 = 2;
    public static final int ATTRS_2130968614_INDEX_3 = 3;
    public static final int ATTRS_2130968614_INDEX_4 = 4;
    public static final int ATTRS_2130968614_INDEX_5 = 5;
    public static final int ATTRS_2130968614_INDEX_6 = 6;
    public static final int ATTRS_2130968614_INDEX_7 = 7;
    public static final int ATTRS_2130968614_INDEX_8 = 8;
    public static final int ATTRS_2130968614_INDEX_9 = 9;
    public static final int ATTRS_2130968614_INDEX_10 = 10;
    public static final int ATTRS_2130968614_INDEX_11 = 11;
    public static final int ATTRS_2130968614_INDEX_12 = 12;
    public static final int ATTRS_2130968614_INDEX_13 = 13;
    public static final int ATTRS_2130968614_INDEX_14 = 14;
    public static final int ATTRS_2130968614_INDEX_15 = 15;

    /**
     * Eight ids, and no position constants. 2130969612 and 2130969620 are the last two.
     */
    public static final int[] ATTRS_2130969146 = new int[]{2130969146, 2130969210, 2130969418, 2130969522,
            2130969527, 2130969529, 2130969612, 2130969620};

    /**
     * Holds 36 ids. 2130969214 to 2130969221 fill positions 16 to 23, and 2130969612 and
     * 2130969620 sit at 29 and 30.
     */
    public static final int[] ATTRS_16842931_36 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968699,
            2130968986, 2130968987, 2130969005, 2130969015, 2130969146, 2130969202, 2130969204, 2130969206,
            2130969207, 2130969208, 2130969209, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218,
            2130969219, 2130969220, 2130969221, 2130969225, 2130969227, 2130969229, 2130969230, 2130969416,
            2130969612, 2130969620, 2130969689, 2130969690, 2130969691, 2130969692, 2130969861};

    /**
     * Constants cover positions 1 to 28 and 31 to 35. Positions 0 (16842931), 29 and 30 have none.
     */
    public static final int ATTRS_16842931_36_INDEX_1 = 1;
    public static final int ATTRS_16842931_36_INDEX_2 = 2;
    public static final int ATTRS_16842931_36_INDEX_3 = 3;
    public static final int ATTRS_16842931_36_INDEX_4 = 4;
    public static final int ATTRS_16842931_36_INDEX_5 = 5;
    public static final int ATTRS_16842931_36_INDEX_6 = 6;
    public static final int ATTRS_16842931_36_INDEX_7 = 7;
    public static final int ATTRS_16842931_36_INDEX_8 = 8;
    public static final int ATTRS_16842931_36_INDEX_9 = 9;
    public static final int ATTRS_16842931_36_INDEX_10 = 10;
    public static final int ATTRS_16842931_36_INDEX_11 = 11;
    public static final int ATTRS_16842931_36_INDEX_12 = 12;
    public static final int ATTRS_16842931_36_INDEX_13 = 13;
    public static final int ATTRS_16842931_36_INDEX_14 = 14;
    public static final int ATTRS_16842931_36_INDEX_15 = 15;
    public static final int ATTRS_16842931_36_INDEX_16 = 16;
    public static final int ATTRS_16842931_36_INDEX_17 = 17;
    public static final int ATTRS_16842931_36_INDEX_18 = 18;
    public static final int ATTRS_16842931_36_INDEX_19 = 19;
    public static final int ATTRS_16842931_36_INDEX_20 = 20;
    public static final int ATTRS_16842931_36_INDEX_21 = 21;
    public static final int ATTRS_16842931_36_INDEX_22 = 22;
    public static final int ATTRS_16842931_36_INDEX_23 = 23;
    public static final int ATTRS_16842931_36_INDEX_24 = 24;
    public static final int ATTRS_16842931_36_INDEX_25 = 25;
    public static final int ATTRS_16842931_36_INDEX_26 = 26;
    public static final int ATTRS_16842931_36_INDEX_27 = 27;
    public static final int ATTRS_16842931_36_INDEX_28 = 28;
    public static final int ATTRS_16842931_36_INDEX_31 = 31;
    public static final int ATTRS_16842931_36_INDEX_32 = 32;
    public static final int ATTRS_16842931_36_INDEX_33 = 33;
    public static final int ATTRS_16842931_36_INDEX_34 = 34;
    public static final int ATTRS_16842931_36_INDEX_35 = 35;

    /**
     * Two ids, and no position constants.
     */
    public static final int[] ATTRS_2130968801 = new int[]{2130968801, 2130969736};

    /**
     * Holds 19 ids and has no position constants. 2130969658 to 2130969662 fill positions 11 to
     * 15.
     */
    public static final int[] ATTRS_2130968639 = new int[]{2130968639, 2130968991, 2130968992, 2130968993,
            2130969329, 2130969404, 2130969413, 2130969479, 2130969502, 2130969516, 2130969588, 2130969658,
            2130969659, 2130969660, 2130969661, 2130969662, 2130969862, 2130969863, 2130969864};

    /**
     * Three ids. 16843126 also sits at position 1 of ATTRS_16842930.
     */
    public static final int[] ATTRS_16843126 = new int[]{16843126, 16843465, 2130969519};

    /**
     * A single id, so position 0 is its only valid index.
     */
    public static final int[] ATTRS_2130969674 = new int[]{2130969674};

    /**
     * Five ids. 16843551 at position 1 is the first id of the ATTRS_16843551_... tables.
     */
    public static final int[] ATTRS_16842972 = new int[]{16842972, 16843551, 2130969287, 2130969474, 2130969902};

    /**
     * A single id, with position constant 0. The same id is at position 1 of ATTRS_2130968803.
     */
    public static final int[] ATTRS_2130969385 = new int[]{2130969385};

    public static final int ATTRS_2130969385_INDEX_0 = 0;

    /**
     * Two ids, and no position constants.
     */
    public static final int[] ATTRS_2130969422 = new int[]{2130969422, 2130969894};

    /**
     * Two ids, and no position constants.
     */
    public static final int[] ATTRS_2130969521 = new int[]{2130969521, 2130969528};

    /**
     * Holds 12 ids, and only position 0 has a constant. 2130969070 to 2130969074 fill positions 3
     * to 7.
     */
    public static final int[] ATTRS_16842948_2130969664 = new int[]{16842948, 16842987, 16842993, 2130969070,
            2130969071, 2130969072, 2130969073, 2130969074, 2130969246, 2130969586, 2130969653, 2130969664};

    public static final int ATTRS_16842948_2130969664_INDEX_0 = 0;

    /**
     * A single id, with position constant 0.
     */
    public static final int[] ATTRS_2130969196 = new int[]{2130969196};

    public static final int ATTRS_2130969196_INDEX_0 = 0;

    /**
     * A single id, with position constant 0.
     */
    public static final int[] ATTRS_2130968688 = new int[]{2130968688};

    public static final int ATTRS_2130968688_INDEX_0 = 0;

    /**
     * Holds 13 ids and has no position constants. 2130969686 and 2130969687 sit at 10 and 11.
     */
    public static final int[] ATTRS_16842804_2130969834 = new int[]{16842804, 16843087, 16843088, 2130968658,
            2130968968, 2130968970, 2130969015, 2130969126, 2130969155, 2130969498, 2130969686, 2130969687,
            2130969834};

    /**
     * Holds 29 ids and has no position constants. 16843296 at position 5 is the first id of
     * ATTRS_16843296.
     */
    public static final int[] ATTRS_16842804_2130969903 = new int[]{16842804, 16842970, 16843039, 16843087,
            16843088, 16843296, 16843364, 2130968628, 2130968629, 2130968641, 2130968648, 2130968658, 2130968806,
            2130968900, 2130968969, 2130969131, 2130969146, 2130969155, 2130969176, 2130969243, 2130969568,
            2130969569, 2130969602, 2130969603, 2130969604, 2130969693, 2130969702, 2130969892, 2130969903};

    /**
     * Ten ids, with a constant for each position. The run skips 2130968935, which is in
     * ATTRS_16842964_22, so INDEX_5 picks 2130968936.
     */
    public static final int[] ATTRS_2130968930 = new int[]{2130968930, 2130968931, 2130968932, 2130968933,
            2130968934, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940};

    public static final int ATTRS_2130968930_INDEX_0 = 0;
    public static final int ATTRS_2130968930_INDEX_1 = 1;
    public static final int ATTRS_2130968930_INDEX_2 = 2;
    public static final int ATTRS_2130968930_INDEX_3 = 3;
    public static final int ATTRS_2130968930_INDEX_4 = 4;
    public static final int ATTRS_2130968930_INDEX_5 = 5;
    public static final int ATTRS_2130968930_INDEX_6 = 6;
    public static final int ATTRS_2130968930_INDEX_7 = 7;
    public static final int ATTRS_2130968930_INDEX_8 = 8;
    public static final int ATTRS_2130968930_INDEX_9 = 9;

    /**
     * Holds 11 ids. 2130968918 to 2130968924 run consecutively at positions 0 to 6.
     */
    public static final int[] ATTRS_2130968918 = new int[]{2130968918, 2130968919, 2130968920, 2130968921,
            2130968922, 2130968923, 2130968924, 2130969612, 2130969620, 2130969686, 2130969687};

    /**
     * Eight ids that match ATTRS_16843039_24 on positions 0 to 4. Constants exist only for
     * positions 2 to 6, so positions 0, 1 and 7 have none.
     */
    public static final int[] ATTRS_16843039_8 = new int[]{16843039, 16843040, 16843840, 2130968658, 2130968683,
            2130968929, 2130969612, 2130969620};

    public static final int ATTRS_16843039_8_INDEX_2 = 2;
    public static final int ATTRS_16843039_8_INDEX_3 = 3;
    public static final int ATTRS_16843039_8_INDEX_4 = 4;
    public static final int ATTRS_16843039_8_INDEX_5 = 5;
    public static final int ATTRS_16843039_8_INDEX_6 = 6;

    /**
     * Holds 30 ids and has no position constants. 2130969808 to 2130969810 fill positions 10 to
     * 12, and 2130969876 is the last.
     */
    public static final int[] ATTRS_16842766_30 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487,
            2130969144, 2130969145, 2130969236, 2130969237, 2130969423, 2130969808, 2130969809, 2130969810,
            2130969815, 2130969816, 2130969817, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825,
            2130969829, 2130969830, 2130969831, 2130969867, 2130969868, 2130969869, 2130969874, 2130969875,
            2130969876};

    /**
     * Three consecutive ids, and no position constants.
     */
    public static final int[] ATTRS_2130969649 = new int[]{2130969649, 2130969650, 2130969651};

    /**
     * Ten ids, with a constant for each position. 2130969015 sits at 6, and 2130969612 and
     * 2130969620 at 8 and 9.
     */
    public static final int[] ATTRS_16843039_10 = new int[]{16843039, 2130968612, 2130968631, 2130968655,
            2130968658, 2130968659, 2130969015, 2130969405, 2130969612, 2130969620};

    public static final int ATTRS_16843039_10_INDEX_0 = 0;
    public static final int ATTRS_16843039_10_INDEX_1 = 1;
    public static final int ATTRS_16843039_10_INDEX_2 = 2;
    public static final int ATTRS_16843039_10_INDEX_3 = 3;
    public static final int ATTRS_16843039_10_INDEX_4 = 4;
    public static final int ATTRS_16843039_10_INDEX_5 = 5;
    public static final int ATTRS_16843039_10_INDEX_6 = 6;
    public static final int ATTRS_16843039_10_INDEX_7 = 7;
    public static final int ATTRS_16843039_10_INDEX_8 = 8;
    public static final int ATTRS_16843039_10_INDEX_9 = 9;

    /**
     * Five ids, and no position constants.
     */
    public static final int[] ATTRS_16842930 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969553};

    /**
     * Two ids. 2130968909 at position 1 is the first id of ATTRS_2130968909.
     */
    public static final int[] ATTRS_16842960_2130968909 = new int[]{16842960, 2130968909};

    // Same attribute ids as ATTRS_16843036, kept as a separate table.
    public static final int[] ATTRS_16843036_COPY = new int[]{16843036, 16843156, 16843157, 16843158, 16843532,
            16843533};

    /**
     * A single id, and the first id of ATTRS_16843161_4.
     */
    public static final int[] ATTRS_16843161_1 = new int[]{16843161};

    /**
     * A single id, so position 0 is its only valid index.
     */
    public static final int[] ATTRS_2130968971 = new int[]{2130968971};

    /**
     * Holds 14 ids and has no position constants. 2130969818 to 2130969820 fill positions 8 to 10.
     */
    public static final int[] ATTRS_16843044 = new int[]{16843044, 16843045, 16843074, 2130969635, 2130969657,
            2130969703, 2130969704, 2130969706, 2130969818, 2130969819, 2130969820, 2130969865, 2130969878,
            2130969879};

    /**
     * A single id. It sits at 10 in ATTRS_16843015_11 and at 1 in ATTRS_2130968731.
     */
    public static final int[] ATTRS_2130969893 = new int[]{2130969893};

    /**
     * Three ids. 16842994 at position 1 is the first id of ATTRS_16842994.
     */
    public static final int[] ATTRS_16842754_3 = new int[]{16842754, 16842994, 16843087};

    /**
     * Holds 27 ids and has no position constants. The run from 2130969707 fills positions 0 to 21.
     * Because 2130969729 and 2130969732 are not listed, 2130969730 is at 22 and 2130969735 is at
     * 26.
     */
    public static final int[] ATTRS_2130969707 = new int[]{2130969707, 2130969708, 2130969709, 2130969710,
            2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969717, 2130969718,
            2130969719, 2130969720, 2130969721, 2130969722, 2130969723, 2130969724, 2130969725, 2130969726,
            2130969727, 2130969728, 2130969730, 2130969731, 2130969733, 2130969734, 2130969735};

    /**
     * Holds 16 ids. 2130969114, 2130969123, 2130969740 and 2130969796 fill positions 12 to 15.
     */
    public static final int[] ATTRS_16842901 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906,
            16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969114, 2130969123,
            2130969740, 2130969796};

    /**
     * Constants cover positions 0 to 10, 12 and 14. Positions 11 (16844165), 13 (2130969123) and
     * 15 (2130969796) have none.
     */
    public static final int ATTRS_16842901_INDEX_0 = 0;
    public static final int ATTRS_16842901_INDEX_1 = 1;
    public static final int ATTRS_16842901_INDEX_2 = 2;
    public static final int ATTRS_16842901_INDEX_3 = 3;
    public static final int ATTRS_16842901_INDEX_4 = 4;
    public static final int ATTRS_16842901_INDEX_5 = 5;
    public static final int ATTRS_16842901_INDEX_6 = 6;
    public static final int ATTRS_16842901_INDEX_7 = 7;
    public static final int ATTRS_16842901_INDEX_8 = 8;
    public static final int ATTRS_16842901_INDEX_9 = 9;
    public static final int ATTRS_16842901_INDEX_10 = 10;
    public static final int ATTRS_16842901_INDEX_12 = 12;
    public static final int ATTRS_16842901_INDEX_14 = 14;

    public static final int[] ATTRS_2130969791 = new int[]{2130969791};

    public static final int ATTRS_2130969791_INDEX_0 = 0;

    /**
     * Holds 74 ids. The pair 2130969612 and 2130969620 sits at 62 and 63.
     */
    public static final int[] ATTRS_16842766_74 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088,
            16843095, 16843098, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709,
            2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968941, 2130968942, 2130968943,
            2130968944, 2130968945, 2130968946, 2130968949, 2130968950, 2130969021, 2130969022, 2130969023,
            2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969033, 2130969034, 2130969035,
            2130969036, 2130969037, 2130969038, 2130969040, 2130969041, 2130969044, 2130969149, 2130969150,
            2130969151, 2130969152, 2130969158, 2130969159, 2130969160, 2130969161, 2130969533, 2130969534,
            2130969535, 2130969536, 2130969537, 2130969546, 2130969547, 2130969548, 2130969558, 2130969559,
            2130969560, 2130969612, 2130969620, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670,
            2130969671, 2130969672, 2130969699, 2130969700, 2130969701};

    /**
     * Constants cover positions 0 to 61 and 64 to 73, so positions 62 and 63 have none. INDEX_64
     * picks 2130969666, and INDEX_73 picks the last id, 2130969701.
     */
    public static final int ATTRS_16842766_74_INDEX_0 = 0;
    public static final int ATTRS_16842766_74_INDEX_1 = 1;
    public static final int ATTRS_16842766_74_INDEX_2 = 2;
    public static final int ATTRS_16842766_74_INDEX_3 = 3;
    public static final int ATTRS_16842766_74_INDEX_4 = 4;
    public static final int ATTRS_16842766_74_INDEX_5 = 5;
    public static final int ATTRS_16842766_74_INDEX_6 = 6;
    public static final int ATTRS_16842766_74_INDEX_7 = 7;
    public static final int ATTRS_16842766_74_INDEX_8 = 8;
    public static final int ATTRS_16842766_74_INDEX_9 = 9;
    public static final int ATTRS_16842766_74_INDEX_10 = 10;
    public static final int ATTRS_16842766_74_INDEX_11 = 11;
    public static final int ATTRS_16842766_74_INDEX_12 = 12;
    public static final int ATTRS_16842766_74_INDEX_13 = 13;
    public static final int ATTRS_16842766_74_INDEX_14 = 14;
    public static final int ATTRS_16842766_74_INDEX_15 = 15;
    public static final int ATTRS_16842766_74_INDEX_16 = 16;
    public static final int ATTRS_16842766_74_INDEX_17 = 17;
    public static final int ATTRS_16842766_74_INDEX_18 = 18;
    public static final int ATTRS_16842766_74_INDEX_19 = 19;
    public static final int ATTRS_16842766_74_INDEX_20 = 20;
    public static final int ATTRS_16842766_74_INDEX_21 = 21;
    public static final int ATTRS_16842766_74_INDEX_22 = 22;
    public static final int ATTRS_16842766_74_INDEX_23 = 23;
    public static final int ATTRS_16842766_74_INDEX_24 = 24;
    public static final int ATTRS_16842766_74_INDEX_25 = 25;
    public static final int ATTRS_16842766_74_INDEX_26 = 26;
    public static final int ATTRS_16842766_74_INDEX_27 = 27;
    public static final int ATTRS_16842766_74_INDEX_28 = 28;
    public static final int ATTRS_16842766_74_INDEX_29 = 29;
    public static final int ATTRS_16842766_74_INDEX_30 = 30;
    public static final int ATTRS_16842766_74_INDEX_31 = 31;
    public static final int ATTRS_16842766_74_INDEX_32 = 32;
    public static final int ATTRS_16842766_74_INDEX_33 = 33;
    public static final int ATTRS_16842766_74_INDEX_34 = 34;
    public static final int ATTRS_16842766_74_INDEX_35 = 35;
    public static final int ATTRS_16842766_74_INDEX_36 = 36;
    public static final int ATTRS_16842766_74_INDEX_37 = 37;
    public static final int ATTRS_16842766_74_INDEX_38 = 38;
    public static final int ATTRS_16842766_74_INDEX_39 = 39;
    public static final int ATTRS_16842766_74_INDEX_40 = 40;
    public static final int ATTRS_16842766_74_INDEX_41 = 41;
    public static final int ATTRS_16842766_74_INDEX_42 = 42;
    public static final int ATTRS_16842766_74_INDEX_43 = 43;
    public static final int ATTRS_16842766_74_INDEX_44 = 44;
    public static final int ATTRS_16842766_74_INDEX_45 = 45;
    public static final int ATTRS_16842766_74_INDEX_46 = 46;
    public static final int ATTRS_16842766_74_INDEX_47 = 47;
    public static final int ATTRS_16842766_74_INDEX_48 = 48;
    public static final int ATTRS_16842766_74_INDEX_49 = 49;
    public static final int ATTRS_16842766_74_INDEX_50 = 50;
    public static final int ATTRS_16842766_74_INDEX_51 = 51;
    public static final int ATTRS_16842766_74_INDEX_52 = 52;
    public static final int ATTRS_16842766_74_INDEX_53 = 53;
    public static final int ATTRS_16842766_74_INDEX_54 = 54;
    public static final int ATTRS_16842766_74_INDEX_55 = 55;
    public static final int ATTRS_16842766_74_INDEX_56 = 56;
    public static final int ATTRS_16842766_74_INDEX_57 = 57;
    public static final int ATTRS_16842766_74_INDEX_58 = 58;
    public static final int ATTRS_16842766_74_INDEX_59 = 59;
    public static final int ATTRS_16842766_74_INDEX_60 = 60;
    public static final int ATTRS_16842766_74_INDEX_61 = 61;
    public static final int ATTRS_16842766_74_INDEX_64 = 64;
    public static final int ATTRS_16842766_74_INDEX_65 = 65;
    public static final int ATTRS_16842766_74_INDEX_66 = 66;
    public static final int ATTRS_16842766_74_INDEX_67 = 67;
    public static final int ATTRS_16842766_74_INDEX_68 = 68;
    public static final int ATTRS_16842766_74_INDEX_69 = 69;
    public static final int ATTRS_16842766_74_INDEX_70 = 70;
    public static final int ATTRS_16842766_74_INDEX_71 = 71;
    public static final int ATTRS_16842766_74_INDEX_72 = 72;
    public static final int ATTRS_16842766_74_INDEX_73 = 73;

    /**
     * Three ids, with a constant for each position. 2130969029 and 2130969030 are consecutive.
     */
    public static final int[] ATTRS_16842804_2130969030 = new int[]{16842804, 2130969029, 2130969030};

    public static final int ATTRS_16842804_2130969030_INDEX_0 = 0;
    public static final int ATTRS_16842804_2130969030_INDEX_1 = 1;
    public static final int ATTRS_16842804_2130969030_INDEX_2 = 2;

    /**
     * Holds 30 ids and has no position constants. 2130969839 to 2130969844 fill positions 22 to
     * 27.
     */
    public static final int[] ATTRS_16842927_30 = new int[]{16842927, 16843072, 2130968722, 2130968814, 2130968815,
            2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130969348, 2130969350,
            2130969406, 2130969416, 2130969496, 2130969497, 2130969553, 2130969694, 2130969696, 2130969697,
            2130969835, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969846,
            2130969847};

    /**
     * Nine ids. 16843071 and 16843072 sit at positions 4 and 5.
     */
    public static final int[] ATTRS_16842804_2130969632 = new int[]{16842804, 16842904, 16842965, 16842998,
            16843071, 16843072, 16843087, 2130968658, 2130969632};

    /**
     * Twelve ids. The first eleven are the ids at positions 1 to 11 of ATTRS_16843551_2130969884,
     * each one position lower here. 2130969880, at 16 there, is at 11 here.
     */
    public static final int[] ATTRS_16843552 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969880};

    /**
     * Eleven ids, and no position constants.
     */
    public static final int[] ATTRS_16842960_2130969883 = new int[]{16842960, 2130968647, 2130968905, 2130968906,
            2130969010, 2130969245, 2130969471, 2130969538, 2130969665, 2130969881, 2130969883};

    /**
     * Five ids. 2130969581 to 2130969584 run consecutively at positions 1 to 4.
     */
    public static final int[] ATTRS_2130968909 = new int[]{2130968909, 2130969581, 2130969582, 2130969583,
            2130969584};

    /**
     * Five ids, and no position constants.
     */
    public static final int[] ATTRS_16842752 = new int[]{16842752, 16842970, 2130969523, 2130969526, 2130969806};

    /**
     * Three ids. 2130968658 and 2130968659 sit at 1 and 2 here and at 6 and 7 in
     * ATTRS_16842964_22.
     */
    public static final int[] ATTRS_16842964_3 = new int[]{16842964, 2130968658, 2130968659};

    /**
     * Its first and last id are the same because it holds only 16842948, which also opens five
     * longer tables.
     */
    public static final int[] ATTRS_16842948_16842948 = new int[]{16842948};

    /**
     * Three ids. 16842994 and 16842995 are consecutive at positions 1 and 2.
     */
    public static final int[] ATTRS_16842960_16842995 = new int[]{16842960, 16842994, 16842995};
}
