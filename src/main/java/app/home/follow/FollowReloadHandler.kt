/*
 * Exposes the fragment's refresh as a callable with no arguments.
 */
package app.home.follow

class FollowReloadHandler(
    private val fragment: FollowNewsFragment,
) {

    operator fun invoke() = fragment.refresh()
}
