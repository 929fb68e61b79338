/*
 * A single-method contract for anything that can be dismissed.
 */
package app.base

interface Dismissible {
    fun dismiss()
}
