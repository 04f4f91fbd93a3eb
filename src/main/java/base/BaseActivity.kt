package base

import android.app.Activity

/** Common base of the library's screens. */
open class BaseActivity : Activity()
