// Stand-in for Tencent's map SDK (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for Tencent's map view (not served): a plain panel that lists what its map holds. */
public class MapView extends LinearLayout {
    private final TencentMap map;

    public MapView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.rgb(0xDD, 0xE8, 0xD8));
        map = new TencentMap(this);
    }

    TextView addLine(String text) {
        TextView line = new TextView(getContext());
        line.setTextColor(Color.BLACK);
        line.setText(text);
        addView(line);
        return line;
    }

    public TencentMap getMap() {
        return map;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
