/*
 * Key names for the cache. Each one starts with "sp", so DefaultKeyValueCache stores it through
 * its context-based branch.
 */
package milaro;

public class CacheKeys {

    public static String commonImgCachePrefix = "sp_key_common_img_cache_";

    /**
     * This value is fixed from the prefix when the class loads.
     */
    public static final String appVersionCodeKey = commonImgCachePrefix + "app_version_code";

    public static String homeOpenAppCount = "sp_key_home_open_app_count";

    public static String homeReportInstallCallSuccessful = "sp_key_home_report_install_call_successful";

    public static String homeHasReportInstallInfo = "sp_key_home_has_report_install_info";

}
