/*
 * Four resource ID constants, 0x7f0b0000 to 0x7f0b0003, whose values equal their names' hex,
 * declared with 0x7f0b0003 first.
 */
package unnamed;

public final class MiscResourceIds {
    public static final int misc_7f0b0003 = 2131427331;
    public static final int misc_7f0b0000 = 2131427328;
    public static final int misc_7f0b0001 = 2131427329;
    public static final int misc_7f0b0002 = 2131427330;
}
