package fd;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Sets the launcher icon badge on the launchers it supports.
 */
public interface BadgeProvider {
    List<String> getSupportedPackages();

    void setBadgeCount(Context context, ComponentName componentName, int count);
}
