package storage

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.component.KoinComponent

class SessionStorage(ctx: Context) : KoinComponent
{
    // Renaming this file loses existing session values; MODE_PRIVATE keeps it app-only.
    var preferences: SharedPreferences = ctx.getSharedPreferences("flutter.sessionEdithUser", Context.MODE_PRIVATE)
}
