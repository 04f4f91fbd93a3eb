/*
 * Holds the views of the activity_rc_map layout. inflate builds the layout with no parent, and the
 * constructor looks up each view by its id once, so callers use the fields instead of calling
 * findViewById.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravio.REDcity.redcity.R;

/** The view binding of layout activity_rc_map, as the Android build generates it. */
public final class ActivityRcMapBinding {
    private final FrameLayout rootView;
    public final Button backButton;
    public final FrameLayout mapContainer;
    public final Button pinButton;
    public final LinearLayout infoLayout;
    public final TextView nameTextView;
    public final TextView addressTextView;
    public final Button navigationButton;

    private ActivityRcMapBinding(FrameLayout root) {
        this.rootView = root;
        // findViewById returns null for an id that the layout lacks, and the matching field then
        // stays null.
        backButton = root.findViewById(R.id.backButton);
        mapContainer = root.findViewById(R.id.mapContainer);
        pinButton = root.findViewById(R.id.pinButton);
        infoLayout = root.findViewById(R.id.infoLayout);
        nameTextView = root.findViewById(R.id.nameTextView);
        addressTextView = root.findViewById(R.id.addressTextView);
        navigationButton = root.findViewById(R.id.navigationButton);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityRcMapBinding inflate(LayoutInflater inflater) {
        // The root is cast to FrameLayout, so the layout's root element must be one; getRoot hands
        // that same view back for attaching.
        return new ActivityRcMapBinding((FrameLayout) inflater.inflate(R.layout.activity_rc_map, null, false));
    }
}
