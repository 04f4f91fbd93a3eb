package app.rejectpolicy

import java.util.concurrent.RejectedExecutionHandler

/**
 * A pool's rejection handler that counts the tasks it rejected.
 */
interface IRejectPolicy : RejectedExecutionHandler {
    val rejectCount: Int
}
