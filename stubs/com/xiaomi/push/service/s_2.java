// Stand-in for a Xiaomi push SDK type known only by its shrunk name (com.xiaomi.push.service.s_2): its nested
// b_2 is the callback of a connectivity check.
package com.xiaomi.push.service;

public final class s_2 {
    private s_2() {
    }

    public interface b_2 {
        void onConnectivity(boolean connected);
    }
}
