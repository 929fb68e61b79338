/*
 * Defines three constants with no fields or behaviour of their own.
 */
package app.buffer

public enum class BufferOverflow {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST,
}
