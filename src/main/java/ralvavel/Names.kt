package ralvavel

/*
 * The other name the code uses for SDTaskRecord, the state of one SD task.
 */

typealias SdResult = SDTaskRecord
