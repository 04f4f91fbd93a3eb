package camera.compat;

import androidx.camera.core.ZoomState;

/**
 * 创建 ZoomState 实例的工厂
 */
public abstract class FloatRects implements ZoomState {

    // 创建
    public static ZoomState create(float x, float y, float width,
                              float height) {
        return new FloatRect(x, y, width, height);
    }

    // 根据已有的实例, 创建一个新的
    public static ZoomState copyOf(ZoomState src) {
        // Arguments follow create's order, so the zoom ratio becomes x, the max ratio y, the min ratio
        // width and the linear zoom height.
        return new FloatRect(src.getZoomRatio(), src.getMaxZoomRatio(), src.getMinZoomRatio(), src.getLinearZoom());
    }

    @Override
    public abstract float getMaxZoomRatio();

    @Override
    public abstract float getLinearZoom();

    @Override
    public abstract float getMinZoomRatio();

    @Override
    public abstract float getZoomRatio();

}
