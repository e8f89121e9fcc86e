/*
 * Static int arrays of attribute resource ids, each sorted in ascending order, as Android's
 * obtainStyledAttributes requires of such arrays; an index into an array selects one attribute.
 */
package app.styleables;

public abstract class StyleableAttrs {
    public static final int[] attrsA = {16843173, 16843551, 16844359, 2130903089, 2130903698};
    public static final int[] attrsB = {2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600};
    public static final int[] attrsC = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903592, 2130903601, 2130903602, 2130903603, 2130904319};
    public static final int[] attrsD = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * attrsE shares its first id with attrsA.
     */
    public static final int[] attrsE = {16843173, 16844052};
}
