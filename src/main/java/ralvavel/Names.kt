package ralvavel

/*
 * The other name the code uses for SDTaskRecord, the state of one SD task.
 */

typealias SdResult = SDTaskRecord

/** A picture of the template result strip and the state of its HD task. */
typealias dalvalia_2 = AiPictureResultBean
