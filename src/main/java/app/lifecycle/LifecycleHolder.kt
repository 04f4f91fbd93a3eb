package app.lifecycle

import androidx.lifecycle.LifecycleOwner
import app.layout.LazyFactory
import app.layout.LazyHolder

// Provides no LifecycleOwner by default
val lazyOwner: LazyHolder<LifecycleOwner?> = LazyFactory.create { null }
