package app.marker

/**
 * A marker interface without members.
 */
public interface ListMarker
