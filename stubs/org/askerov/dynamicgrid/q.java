package org.askerov.dynamicgrid;

/** Stand-in for the DynamicGrid library (not served here): the drag listener. */
public interface q {
    /** Dragging started at position. */
    void a(int position);

    /** The dragged item moved from oldPosition to newPosition. */
    void a(int oldPosition, int newPosition);
}
