/*
 * Pairs an alias with interface names; a null varargs array leaves interfaces null rather than
 * empty.
 */
package com.lorvodex.rs.pluginsupport.model;

import java.util.Arrays;
import java.util.List;

public class SpiModel {
    public String alias;
    public List<String> interfaces;

    public SpiModel(String alias, String... interfaceNames) {
        this.alias = alias;
        if (interfaceNames != null) {
            // Arrays.asList wraps the array without copying, so the list is fixed-size and shares
            // the caller's array.
            this.interfaces = Arrays.asList(interfaceNames);
        }
    }
}
