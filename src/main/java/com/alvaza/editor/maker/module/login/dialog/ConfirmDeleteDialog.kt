/*
 * The account-deletion form of ConfirmBottomDialog. It uses its own layout with the delete button
 * as the confirm view, so a true deleteResult under confirmDeleteRequest means the user chose to
 * delete.
 */
package com.alvaza.editor.maker.module.login.dialog

import elnerel.DialogConfirmDeleteBinding

/** Asks for the last confirmation before the account is deleted: the answer under "confirmDeleteRequest"/"deleteResult". */
class ConfirmDeleteDialog : ConfirmBottomDialog<DialogConfirmDeleteBinding>("confirmDeleteRequest", "deleteResult") {
    companion object {
        fun newInstance() = ConfirmDeleteDialog()
    }

    override fun createBinding(): DialogConfirmDeleteBinding = DialogConfirmDeleteBinding.inflate(layoutInflater, null, false)

    override fun buttons() = Triple(binding.close, binding.cancel, binding.delete)
}
