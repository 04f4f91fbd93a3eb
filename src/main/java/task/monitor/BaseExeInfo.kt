package task.monitor

/**
 * A task statistic kept in a TopTaskList: ranked by compareTo, identified by getKey.
 */
abstract class BaseExeInfo : Comparable<BaseExeInfo> {
    abstract fun getKey(): String

    /**
     * Folds an older statistic of the same key into this one.
     */
    open fun merge(oldItem: BaseExeInfo): BaseExeInfo = this
}
