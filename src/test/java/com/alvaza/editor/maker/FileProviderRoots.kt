package com.alvaza.editor.maker

import androidx.core.content.FileProvider

/**
 * FileProvider keeps the directories of the first app that asked it for a uri (in a static cache: a
 * device runs one app a process). Tests in one sandbox each get an app with its own directories, so
 * a test that shares a file forgets those of the tests before it.
 */
fun forgetFileProviderRoots() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
