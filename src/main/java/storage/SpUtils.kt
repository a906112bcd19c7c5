package storage

/* The preferences store under the name the AI Art tab uses. */
typealias SpUtils = milaro.PrefUtil
