package edittext

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Base of the app's edit texts.
 */
abstract class BaseEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
