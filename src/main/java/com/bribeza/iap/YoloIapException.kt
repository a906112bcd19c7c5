package com.bribeza.iap

/**
 * Thrown when the IAP module is used without its required setup, such as the bundled purchase config.
 */
class YoloIapException(message: String) : RuntimeException(message)
