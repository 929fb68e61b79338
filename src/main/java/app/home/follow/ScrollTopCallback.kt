package app.home.follow

/** The follow list's load-more: asks for the page the last answer pointed to. */
internal class ScrollTopCallback(private val fragment: FollowNewsFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.followingNews(fragment.pageIndex)
    }
}
