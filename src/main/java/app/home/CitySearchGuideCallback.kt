package app.home

/** Run when the main screen's language hint closes over the city page: the location guide is asked for. */
class CitySearchGuideCallback(private val fragment: CitySearchFragment) : () -> Unit {
    override fun invoke() = fragment.sendLocationGuideEvent()
}
