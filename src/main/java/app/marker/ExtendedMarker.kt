package app.marker

/**
 * A marker interface without members of its own that extends [BaseMarker].
 */
public interface ExtendedMarker : BaseMarker
