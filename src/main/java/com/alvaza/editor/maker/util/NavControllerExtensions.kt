/*
 * Navigates only if the current destination declares the direction's action; otherwise, including
 * when there is no destination, the call does nothing.
 */
package com.alvaza.editor.maker.util

import androidx.navigation.NavController
import androidx.navigation.NavDirections

// 仅当当前目的地包含该 action 时才导航
fun NavController.navigateSafely(direction: NavDirections) {
    if (currentDestination?.getAction(direction.actionId) != null) {
        navigate(direction)
    }
}
