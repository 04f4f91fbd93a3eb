/*
 * Enum of skin themes, each pairing an integer index with a suffix string read through getters.
 */
package ui.view;

public enum SkinTheme {

    /**
     * Index values follow declaration order, 0 to 2, so each equals the constant's ordinal().
     */
    SKIN_THEME_DEFAULT (0, ""),
    SKIN_THEME_LIGHT (1, ""),
    SKIN_THEME_NIGHT (2, "night");

    private int skin_index;
    private String skin_suffix;

    SkinTheme(int index, String suffix){
        skin_index = index;
        skin_suffix = suffix;
    }
    /**
     * 获取皮肤索引值
     */
    public int getSkinIndex(){
        return skin_index;
    }

    /**
     * 获取皮肤后缀
     */
    public String getSkinSuffix(){
        return skin_suffix;
    }
}
