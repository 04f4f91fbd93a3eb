package storage

import android.content.Context
import android.content.SharedPreferences
import di.DependencyHolder

class SessionStorage(ctx: Context) : DependencyHolder
{
    // Renaming this file loses existing session values; MODE_PRIVATE keeps it app-only.
    var preferences: SharedPreferences = ctx.getSharedPreferences("flutter.sessionEdithUser", Context.MODE_PRIVATE)
}
