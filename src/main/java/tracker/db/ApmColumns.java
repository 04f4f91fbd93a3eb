/*
 * Query column list; loadBatch reads cursor values by these array positions.
 */
package tracker.db;

public abstract class ApmColumns {
    public static final String[] COLUMNS = new String[]{
            /*0*/"id",
            /*1*/"eventName",
            /*2*/"eventId",
            /*3*/"data",
            /*4*/"createTime"};
}
