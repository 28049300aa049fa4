package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.BaseAdapter;
import android.widget.GridView;

/**
 * Stand-in for the DynamicGrid library (not served here): a grid with an edit mode. In edit mode a finger moved onto another
 * cell tells the drag listener, which reorders the items, and the grid is redrawn.
 */
public class DynamicGridView extends GridView {
    /** The drag listener. */
    public interface OnDragListener {
        /** Dragging started at position. */
        void onDragStarted(int position);

        /** The dragged item moved from oldPosition to newPosition. */
        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    private OnDragListener dragListener;
    private boolean editMode;
    private int dragPosition = INVALID_POSITION;

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragListener(OnDragListener listener) {
        dragListener = listener;
    }

    /** Starts edit mode, dragging the item at position. */
    public void startEditMode(int position) {
        editMode = true;
        dragPosition = position;
        if (dragListener != null) {
            dragListener.onDragStarted(position);
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void stopEditMode() {
        editMode = false;
        dragPosition = INVALID_POSITION;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (editMode) {
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                dragPosition = position;
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && position != INVALID_POSITION
                    && dragPosition != INVALID_POSITION && position != dragPosition) {
                if (dragListener != null) {
                    dragListener.onDragPositionsChanged(dragPosition, position);
                }
                dragPosition = position;
                ((BaseAdapter) getAdapter()).notifyDataSetChanged();
            }
        }
        return super.onTouchEvent(event);
    }
}
