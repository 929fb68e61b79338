package app.marker

/**
 * The root marker interface, without members; ExtendedMarker extends it.
 */
public interface BaseMarker
