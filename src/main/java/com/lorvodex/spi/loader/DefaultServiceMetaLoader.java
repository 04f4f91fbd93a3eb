package com.lorvodex.spi.loader;

import java.util.Map;

/**
 * Fills the map with the default services the app declares, by service class. The app declares none.
 */
public class DefaultServiceMetaLoader {
    public void load(Map map) {
    }
}
