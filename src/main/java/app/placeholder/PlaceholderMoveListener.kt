/*
 * Declares three callbacks, each taking a from and a to position as Int, with no default bodies.
 */
package app.placeholder

public interface PlaceholderMoveListener {
    public fun onItemToPlaceholder(fromPosition: Int, toPosition: Int)

    public fun onPlaceholderToItem(fromPosition: Int, toPosition: Int)

    public fun onPlaceholderPositionChange(fromPosition: Int, toPosition: Int)
}
