// Stand-in for Tencent's map SDK (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps.model;

import android.widget.TextView;

/** Stand-in for Tencent's map SDK (not served): a marker, shown as a label on the map view. */
public class Marker {
    private final TextView label;

    public Marker(MarkerOptions options, TextView label) {
        this.label = label;
        label.setText("\u25CF " + options.title + " (" + options.snippet + ") " + options.position);
    }

    public TextView getLabel() {
        return label;
    }
}
