/*
 * Keeps the adapter's current page as the bottom child and moves between pages by position. A
 * vertical swipe is taken from the children in onInterceptTouchEvent and ends in onTouchEvent,
 * which calls flip with +1 or -1. flip snapshots the old page into a bitmap, swaps in the new page
 * through showPage, and lays the snapshot over it as an ImageView that rotates away and then
 * removes itself.
 */
package in.dravebex.flipbookapi.flip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows one page of its adapter at a time. A swipe up flips to the next page, a swipe down to the
 * previous one; the old page folds away as a snapshot drawn in the chosen bitmap format.
 */
public class FlipViewController extends FrameLayout {

    private Adapter mAdapter;
    private View mPage;
    /**
     * Index of the page shown; setAdapter resets it to 0 and flip keeps it within 0 to getCount()
     * - 1.
     */
    private int mPosition;
    private Bitmap.Config mBitmapConfig = Bitmap.Config.ARGB_8888;
    /**
     * Where the current gesture went down, recorded on ACTION_DOWN.
     */
    private float mDownX, mDownY;
    /**
     * Minimum travel before a move counts as a swipe.
     */
    private final int mTouchSlop;

    public FlipViewController(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        mPosition = 0;
        showPage();
    }

    public void setAnimationBitmapFormat(Bitmap.Config config) {
        mBitmapConfig = config;
    }

    private void showPage() {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        // The current page is offered back as the convert view; when the adapter reuses it,
        // nothing is re-added.
        View page = mAdapter.getView(mPosition, mPage, this);
        if (page != mPage) {
            removeView(mPage);
            mPage = page;
            // Index 0 keeps the page beneath any fold overlays still animating.
            addView(page, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void flip(int step) {
        int next = mPosition + step;
        // Flips past the first or last page are ignored.
        if (mAdapter == null || next < 0 || next >= mAdapter.getCount()) {
            return;
        }
        Bitmap snapshot = null;
        // A page not yet laid out has no size to draw, so the flip happens without animation.
        if (mPage.getWidth() > 0 && mPage.getHeight() > 0) {
            snapshot = Bitmap.createBitmap(mPage.getWidth(), mPage.getHeight(), mBitmapConfig);
            mPage.draw(new Canvas(snapshot));
        }
        mPosition = next;
        showPage();
        if (snapshot != null) {
            final ImageView fold = new ImageView(getContext());
            fold.setImageBitmap(snapshot);
            addView(fold);
            // Forward flips hinge on the top edge and backward flips on the bottom; the overlay
            // turns 90 degrees to edge-on in 300 ms and is then removed.
            fold.setPivotY(step > 0 ? 0 : mPage.getHeight());
            fold.animate().rotationX(step > 0 ? 90 : -90).setDuration(300).withEndAction(new Runnable() {
                @Override
                public void run() {
                    removeView(fold);
                }
            });
        }
    }

    private boolean isVerticalSwipe(MotionEvent ev) {
        float dy = Math.abs(ev.getY() - mDownY);
        // E.g. down at (100, 500) and now at (120, 300): dy is 200, above the slop and above dx of
        // 20, so it is a vertical swipe.
        return dy > mTouchSlop && dy > Math.abs(ev.getX() - mDownX);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Taking over a vertical swipe sends the rest of the gesture to onTouchEvent; taps and
            // horizontal moves stay with the page.
            return isVerticalSwipe(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && isVerticalSwipe(ev)) {
            // A finger moving up (smaller y, as in the example above) goes to the next page;
            // moving down goes to the previous one.
            flip(ev.getY() < mDownY ? 1 : -1);
        }
        // Returning true keeps this view receiving the gesture through ACTION_UP.
        return true;
    }
}
