// Stand-in for the support library's android.support.v4.widget.SwipeRefreshLayout (not in the served
// support-v4 r7): a layout holding the list that calls OnRefreshListener.onRefresh when the user pulls
// the list down from its top past a threshold and lets go. It draws no spinner.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The support library marks itself refreshing before it calls onRefresh; this stub leaves
 * refreshing false until setRefreshing(true), so another pull fires again.
 */
public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final int touchSlop;
    private final float threshold;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float startY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 64 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** While refreshing, a further pull starts no second refresh. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
            return false;
        }
        // Takes a downward drag from the list at its top as soon as it moves, before the list claims it.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pulled(event, touchSlop);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && pulled(event, threshold) && !refreshing && listener != null) {
            // Unlike the support library, refreshing is not set here, so until the listener calls
            // setRefreshing(true) a further pull calls onRefresh again.
            listener.onRefresh();
        }
        return true;
    }

    /** The list is at its top and the finger has come more than distance down since it touched. */
    private boolean pulled(MotionEvent event, float distance) {
        return !getChildAt(0).canScrollVertically(-1) && event.getY() - startY > distance;
    }
}
