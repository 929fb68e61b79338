/*
 * Enumerates three constants whose names match the three PlaceholderMoveListener callbacks.
 */
package app.placeholder

public enum class PlaceholderTransition {
    ITEM_TO_PLACEHOLDER,
    PLACEHOLDER_TO_ITEM,
    PLACEHOLDER_POSITION_CHANGE,
}
