/*
 * Lets the user drag the quote content around the edit screen; the touched view follows the
 * finger.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.talnolor.inspirationalquotes.fragments.EditFragment;

public final class QuoteTouchListener implements View.OnTouchListener {
    public final EditFragment fragment;

    public QuoteTouchListener(EditFragment editFragment) {
        this.fragment = editFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Integer actionMasked = motionEvent != null ? Integer.valueOf(motionEvent.getActionMasked()) : null;
        if (actionMasked != null && actionMasked == MotionEvent.ACTION_DOWN) {
            // Stores the gap between the view's position and the finger's screen position.
            // Example: view x 100 and raw x 250 give -150, and a later raw x of 300 places the
            // view at 150.
            fragment.startX = view.getX() - motionEvent.getRawX();
            fragment.startY = view.getY() - motionEvent.getRawY();
        } else if (actionMasked != null && actionMasked == MotionEvent.ACTION_MOVE) {
            float rawX = motionEvent.getRawX() + fragment.startX;
            float rawY = motionEvent.getRawY() + fragment.startY;
            Log.d("X", "X value: === " + rawX + ' ');
            // Zero duration moves the view at once. Returning true keeps later events of the
            // gesture coming to this listener.
            view.animate().x(rawX).y(rawY).setDuration(0).start();
        } else {
            // Other actions, including ACTION_UP and a null event, are not consumed.
            return false;
        }
        return true;
    }
}
