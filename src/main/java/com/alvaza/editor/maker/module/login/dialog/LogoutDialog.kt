/*
 * The logout form of ConfirmBottomDialog. It uses its own layout with the logout button as the
 * confirm view, so a true logoutResult under logoutRequest means the user chose to log out.
 */
package com.alvaza.editor.maker.module.login.dialog

import elnerel.DialogLogoutBinding

/** Asks whether to log out of the account: the answer under "logoutRequest"/"logoutResult". */
class LogoutDialog : ConfirmBottomDialog<DialogLogoutBinding>("logoutRequest", "logoutResult") {
    companion object {
        fun newInstance() = LogoutDialog()
    }

    override fun createBinding(): DialogLogoutBinding = DialogLogoutBinding.inflate(layoutInflater, null, false)

    override fun buttons() = Triple(binding.close, binding.cancel, binding.logout)
}
