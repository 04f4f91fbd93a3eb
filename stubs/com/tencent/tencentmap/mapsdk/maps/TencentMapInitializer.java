package com.tencent.tencentmap.mapsdk.maps;

/** Stand-in for Tencent's map SDK (not served): the privacy consent asked before a map is made. */
public final class TencentMapInitializer {
    private TencentMapInitializer() {
    }

    public static void setAgreePrivacy(boolean agree) {
    }
}
