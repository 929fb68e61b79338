package ads

/** A shown ad that its slot releases when the slot is recycled or the screen goes. */
interface Destroyable {
    fun destroy()
}
