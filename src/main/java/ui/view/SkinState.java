package ui.view;

/** The skin mode and config version a view was last skinned with (view tag IdRes.tagSkinState). */
public class SkinState {
    public int skinMode;
    public int version;

    public SkinState(int skinMode, int version) {
        this.skinMode = skinMode;
        this.version = version;
    }
}
