package storage

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class SessionStorage(ctx: Context) : KoinComponent
{
    // The app's context from Koin, for callers that have none at hand.
    constructor() : this(GlobalContext.get().get<Context>())

    // Renaming this file loses existing session values; MODE_PRIVATE keeps it app-only.
    var preferences: SharedPreferences = ctx.getSharedPreferences("flutter.sessionEdithUser", Context.MODE_PRIVATE)
}
