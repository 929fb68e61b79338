package menu

/** Told when the read-aloud window's menu is folded away (true) or opened (false). */
fun interface MenuToggleListener {
    fun onMenuToggled(collapse: Boolean)
}
