package sharing

/** Share targets picked out of the apps that answer a share intent, by package. */
enum class ResolveKind(val packagePrefix: String) {
    ITEM_NEXT_DOOR("com.nextdoor"),
}
