package net.soldevo.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.maps.MapView;

/**
 * MapView for use inside a scroll view: once a touch starts on the map, the parents are asked
 * not to take the gesture, so dragging moves the map instead of scrolling the page.
 */
public class NestedMapView extends MapView {

    public NestedMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The request lasts until the gesture ends; the parents reset it on the next down.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
