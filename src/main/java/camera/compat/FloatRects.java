package camera.compat;

import G.B0_2;

/**
 * 创建 B0_2 实例的工厂
 */
public abstract class FloatRects implements B0_2 {

    // 创建
    public static B0_2 create(float x, float y, float width,
                              float height) {
        return new FloatRect(x, y, width, height);
    }

    // 根据已有的实例, 创建一个新的
    public static B0_2 copyOf(B0_2 src) {
        // Arguments follow create's order, so src.d() becomes x, a() becomes y, c() becomes width
        // and b() becomes height.
        return new FloatRect(src.d(), src.a(), src.c(), src.b());
    }

    @Override
    public abstract float a();

    @Override
    public abstract float b();

    @Override
    public abstract float c();

    @Override
    public abstract float d();

}
