/*
 * Holds four floats fixed at construction and returns them through the four FloatRects getters:
 * the first argument from getZoomRatio, then getMaxZoomRatio, getMinZoomRatio and getLinearZoom in
 * turn.
 */
package camera.compat;

/**
 * The value class behind FloatRects.create: the four floats in create's order.
 */
final class FloatRect extends FloatRects {
    private final float x;
    private final float y;
    private final float width;
    private final float height;

    FloatRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public float getZoomRatio() {
        return x;
    }

    @Override
    public float getMaxZoomRatio() {
        return y;
    }

    @Override
    public float getMinZoomRatio() {
        return width;
    }

    @Override
    public float getLinearZoom() {
        return height;
    }
}
