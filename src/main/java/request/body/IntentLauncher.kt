package request.body

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** A registered launcher that starts an activity for a result. */
typealias IntentLauncher = ActivityResultLauncher<Intent>
