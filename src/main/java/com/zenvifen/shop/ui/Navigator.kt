package com.zenvifen.shop.ui

/** A host that can switch to one of its tabs, named by its config string. */
interface Navigator {
    fun navigateTo(tab: String, action: String)
}
