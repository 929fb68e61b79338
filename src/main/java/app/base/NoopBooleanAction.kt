/*
 * Boolean callback that does nothing, for callers that need one but no reaction.
 */
package app.base

object NoopBooleanAction : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
