/*
 * Log categories, each carrying the business type string that AppLogger.print passes to XyLog.
 */
package logging;

public enum LogCategory {
    /**
     * APP_LOG, HEY_LOG and COMMON_LOG share "APP", so the business type alone cannot tell them
     * apart.
     */
    APP_LOG("APP"),
    HEY_LOG("APP"),
    COMMON_LOG("APP"),
    WEB_LOG("WEB"),
    RN_LOG("RN"),
    MATRIX_LOG("MATRIX"),
    SEARCH_LOG("SEARCH"),
    GROWTH_LOG("GROWTH"),
    CAPA_LOG("CAPA"),
    AD_LOG("AD"),
    ALPHA_LOG("ALPHA"),
    VIDEO("VIDEO"),
    LOGCAT("LOGCAT"),
    BRIDGE("BRIDGE"),
    COML("COML"),
    MP("MP"),
    COMMENT_LOG("COMMENT");

    /**
     * Builds a new array on each call, in declaration order.
     */
    public static final LogCategory[] allCategories() {
        return new LogCategory[]{APP_LOG, HEY_LOG, COMMON_LOG, WEB_LOG, RN_LOG, MATRIX_LOG, SEARCH_LOG,
                GROWTH_LOG, CAPA_LOG, AD_LOG, ALPHA_LOG, VIDEO, LOGCAT, BRIDGE, COML, MP, COMMENT_LOG};
    }

    private final String businessType;

    LogCategory(String businessType) {
        this.businessType = businessType;
    }

    public final String getBusinessType() {
        return this.businessType;
    }
}
