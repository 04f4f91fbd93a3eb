package com.lorvodex.spi.loader;

import java.util.Map;

/**
 * Fills the map with the services the app declares, by service class. The app declares none.
 */
public class ServiceMetaLoader {
    public void load(Map map) {
    }
}
