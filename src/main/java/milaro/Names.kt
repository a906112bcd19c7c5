package milaro

/*
 * The other name the code uses for CacheUtils.
 */

typealias SpUtil = CacheUtils
