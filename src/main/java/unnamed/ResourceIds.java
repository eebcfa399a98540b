/*
 * Maps 132 named resource IDs to int constants whose decimal values equal the hex digits in their
 * names, for example 0x7f0c002e is 2131492910. Checked entry by entry, the values are distinct and
 * fill 0x7f0c0000 through 0x7f0c0083 with no gap, though they are declared in no numeric order.
 * All share the high bits 0x7f0c, so each value minus 2131492864 gives its low index. As static
 * final literals they are inlined into any class that reads them at compile time, so a changed
 * value only reaches callers after they are recompiled.
 */
package unnamed;

/**
 * Declaration order carries no meaning; code must refer to entries by name, never by position or
 * by assuming a neighbour's value.
 */
public final class ResourceIds {
    /**
     * Low index 0x2e is 46, so 2131492864 + 46 = 2131492910.
     */
    public static final int id_7f0c002e = 2131492910;
    /**
     * Adjacent IDs may appear in descending order, as here: 0x77 (119, value 2131492983) comes
     * before 0x76 (118, value 2131492982).
     */
    public static final int id_7f0c0077 = 2131492983;
    public static final int id_7f0c0076 = 2131492982;
    public static final int id_7f0c0080 = 2131492992;
    public static final int id_7f0c007f = 2131492991;
    public static final int id_7f0c0058 = 2131492952;
    public static final int id_7f0c0072 = 2131492978;
    public static final int id_7f0c0071 = 2131492977;
    public static final int id_7f0c0054 = 2131492948;
    public static final int id_7f0c0034 = 2131492916;
    public static final int id_7f0c005a = 2131492954;
    public static final int id_7f0c005c = 2131492956;
    public static final int id_7f0c006c = 2131492972;
    public static final int id_7f0c006b = 2131492971;
    public static final int id_7f0c0014 = 2131492884;
    public static final int id_7f0c0040 = 2131492928;
    public static final int id_7f0c0043 = 2131492931;
    public static final int id_7f0c0018 = 2131492888;
    public static final int id_7f0c0019 = 2131492889;
    public static final int id_7f0c001b = 2131492891;
    public static final int id_7f0c001e = 2131492894;
    public static final int id_7f0c0022 = 2131492898;
    public static final int id_7f0c0021 = 2131492897;
    public static final int id_7f0c0020 = 2131492896;
    public static final int id_7f0c001c = 2131492892;
    public static final int id_7f0c001d = 2131492893;
    public static final int id_7f0c0001 = 2131492865;
    public static final int id_7f0c003d = 2131492925;
    public static final int id_7f0c003c = 2131492924;
    public static final int id_7f0c003e = 2131492926;
    public static final int id_7f0c003f = 2131492927;
    public static final int id_7f0c003b = 2131492923;
    public static final int id_7f0c002d = 2131492909;
    public static final int id_7f0c004d = 2131492941;
    public static final int id_7f0c004e = 2131492942;
    /**
     * Highest entry: 0x83 is 131, giving 2131492864 + 131 = 2131492995; counting index 0 the range
     * holds 132 values, matching the 132 constants.
     */
    public static final int id_7f0c0083 = 2131492995;
    public static final int id_7f0c0081 = 2131492993;
    public static final int id_7f0c0082 = 2131492994;
    public static final int id_7f0c0075 = 2131492981;
    public static final int id_7f0c006d = 2131492973;
    public static final int id_7f0c006a = 2131492970;
    public static final int id_7f0c0067 = 2131492967;
    public static final int id_7f0c0064 = 2131492964;
    public static final int id_7f0c0061 = 2131492961;
    public static final int id_7f0c0070 = 2131492976;
    public static final int id_7f0c0078 = 2131492984;
    public static final int id_7f0c007b = 2131492987;
    public static final int id_7f0c007e = 2131492990;
    public static final int id_7f0c004c = 2131492940;
    public static final int id_7f0c005e = 2131492958;
    public static final int id_7f0c0060 = 2131492960;
    public static final int id_7f0c0047 = 2131492935;
    public static final int id_7f0c0044 = 2131492932;
    public static final int id_7f0c0017 = 2131492887;
    public static final int id_7f0c0024 = 2131492900;
    public static final int id_7f0c0048 = 2131492936;
    public static final int id_7f0c0025 = 2131492901;
    public static final int id_7f0c0050 = 2131492944;
    public static final int id_7f0c0038 = 2131492920;
    public static final int id_7f0c0035 = 2131492917;
    public static final int id_7f0c006f = 2131492975;
    public static final int id_7f0c006e = 2131492974;
    public static final int id_7f0c0036 = 2131492918;
    public static final int id_7f0c0033 = 2131492915;
    public static final int id_7f0c000d = 2131492877;
    public static final int id_7f0c0045 = 2131492933;
    public static final int id_7f0c0046 = 2131492934;
    public static final int id_7f0c0031 = 2131492913;
    public static final int id_7f0c0032 = 2131492914;
    public static final int id_7f0c001a = 2131492890;
    public static final int id_7f0c0051 = 2131492945;
    public static final int id_7f0c005f = 2131492959;
    /**
     * Single-digit index 0x09 is 9, so 2131492864 + 9 = 2131492873.
     */
    public static final int id_7f0c0009 = 2131492873;
    public static final int id_7f0c0015 = 2131492885;
    public static final int id_7f0c002c = 2131492908;
    public static final int id_7f0c0023 = 2131492899;
    public static final int id_7f0c004b = 2131492939;
    public static final int id_7f0c000c = 2131492876;
    public static final int id_7f0c003a = 2131492922;
    public static final int id_7f0c0003 = 2131492867;
    public static final int id_7f0c0074 = 2131492980;
    public static final int id_7f0c0073 = 2131492979;
    public static final int id_7f0c0039 = 2131492921;
    public static final int id_7f0c0037 = 2131492919;
    public static final int id_7f0c0027 = 2131492903;
    public static final int id_7f0c0063 = 2131492963;
    public static final int id_7f0c0062 = 2131492962;
    public static final int id_7f0c0016 = 2131492886;
    public static final int id_7f0c0026 = 2131492902;
    public static final int id_7f0c0052 = 2131492946;
    public static final int id_7f0c002b = 2131492907;
    public static final int id_7f0c0057 = 2131492951;
    public static final int id_7f0c0059 = 2131492953;
    public static final int id_7f0c0055 = 2131492949;
    public static final int id_7f0c005d = 2131492957;
    public static final int id_7f0c0053 = 2131492947;
    public static final int id_7f0c005b = 2131492955;
    public static final int id_7f0c0041 = 2131492929;
    public static final int id_7f0c0049 = 2131492937;
    public static final int id_7f0c000e = 2131492878;
    public static final int id_7f0c0013 = 2131492883;
    public static final int id_7f0c000a = 2131492874;
    /**
     * Low indexes cluster here out of order: 0x07, 0x04, 0x06, 0x05 map to 2131492871, 2131492868,
     * 2131492870, 2131492869.
     */
    public static final int id_7f0c0007 = 2131492871;
    public static final int id_7f0c0004 = 2131492868;
    public static final int id_7f0c0006 = 2131492870;
    public static final int id_7f0c0005 = 2131492869;
    public static final int id_7f0c000b = 2131492875;
    public static final int id_7f0c0008 = 2131492872;
    /**
     * Lowest entry, index 0: its value 2131492864 equals 0x7f0c0000 and is the base every other
     * constant in this class adds its index to.
     */
    public static final int id_7f0c0000 = 2131492864;
    public static final int id_7f0c0002 = 2131492866;
    public static final int id_7f0c0030 = 2131492912;
    public static final int id_7f0c007d = 2131492989;
    public static final int id_7f0c002a = 2131492906;
    public static final int id_7f0c0029 = 2131492905;
    public static final int id_7f0c0069 = 2131492969;
    public static final int id_7f0c0068 = 2131492968;
    public static final int id_7f0c007c = 2131492988;
    public static final int id_7f0c0028 = 2131492904;
    public static final int id_7f0c0066 = 2131492966;
    public static final int id_7f0c0065 = 2131492965;
    public static final int id_7f0c0042 = 2131492930;
    public static final int id_7f0c002f = 2131492911;
    public static final int id_7f0c0079 = 2131492985;
    public static final int id_7f0c0056 = 2131492950;
    public static final int id_7f0c007a = 2131492986;
    public static final int id_7f0c001f = 2131492895;
    public static final int id_7f0c004f = 2131492943;
    /**
     * The last group runs downward through 0x12, 0x11, 0x10, 0x0f, so values drop by one per entry
     * from 2131492882 to 2131492879.
     */
    public static final int id_7f0c0012 = 2131492882;
    public static final int id_7f0c0011 = 2131492881;
    public static final int id_7f0c0010 = 2131492880;
    public static final int id_7f0c000f = 2131492879;
    /**
     * Closing entry but not the largest: 0x4a is 74, so 2131492864 + 74 = 2131492938.
     */
    public static final int id_7f0c004a = 2131492938;
}
