package com.alvaza.editor.maker.util.purchase

/*
 * The other name the code uses for VipStatusListener.
 */

typealias VipChangeListener = VipStatusListener
