package app.ui.listeners;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.talnolor.inspirationalquotes.fragments.EditFragment;

import kotlin.jvm.internal.Intrinsics;

public final class QuoteTouchListener implements View.OnTouchListener {
    public final EditFragment fragment;

    public QuoteTouchListener(EditFragment editFragment) {
        this.fragment = editFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        EditFragment editFragment = this.fragment;
        int i = EditFragment.MAX_SCREEN_SLOT;
        Intrinsics.checkNotNullParameter(editFragment, "this$0");
        // 0 is ACTION_DOWN and 2 is ACTION_MOVE.
        Integer actionMasked = motionEvent != null ? Integer.valueOf(motionEvent.getActionMasked()) : null;
        if (actionMasked != null && actionMasked.intValue() == 0) {
            // Stores the offset between the view position and the finger. Example: view x=100,
            // rawX=250 gives startX=-150.
            editFragment.startX = view.getX() - motionEvent.getRawX();
            editFragment.startY = view.getY() - motionEvent.getRawY();
        } else if (actionMasked != null && actionMasked.intValue() == 2) {
            // Adding the offset back keeps the grab point under the finger: rawX=300 gives x=150.
            float rawX = motionEvent.getRawX() + editFragment.startX;
            float rawY = motionEvent.getRawY() + editFragment.startY;
            Log.d("X", "X value: === " + rawX + ' ');
            // Duration 0 moves the view at once.
            view.animate().x(rawX).y(rawY).setDuration(0).start();
        } else {
            // Other actions are not consumed.
            return false;
        }
        // Consuming DOWN keeps the MOVE events coming for this gesture.
        return true;
    }
}
