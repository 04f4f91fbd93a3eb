package camera.compat;

import G.S_2;

import androidx.camera.core.impl.p_2;
import androidx.camera.core.impl.z0_2;

/**
 * 将 p_2 适配为 S_2 接口
 */
public final class CameraInfoWrapper implements S_2 {

    /**
     * Every call except d passes straight to this delegate, so those results depend entirely on
     * it.
     */
    public final p_2 delegate;

    public CameraInfoWrapper(p_2 delegate) {
        this.delegate = delegate;
    }

    public p_2 getDelegate() {
        return delegate;
    }

    @Override
    public long a() {
        return delegate.a();
    }

    // 固定返回0
    @Override
    public int d() {
        return 0;
    }

    @Override
    public z0_2 b() {
        return delegate.b();
    }

    @Override
    public void c(J.h_2.b_2 callback) {
        delegate.c(callback);
    }
}
