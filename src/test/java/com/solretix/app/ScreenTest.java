/*
 * Base for fragment-level tests: a StandIn rule per test, the MainActivity a subclass sets, and
 * helpers that find the fragment in the container, look up its views and click recycler rows.
 */
package com.solretix.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solretix.app.main.MainActivity;

import org.junit.Rule;

/** Base of the tests that drive the home screen's screens: the stand-in, and the screen that is shown. */
public abstract class ScreenTest {
    @Rule
    public StandIn standIn = new StandIn();
    protected MainActivity main;

    /**
     * Idles the main looper first so pending fragment transactions commit before the container is
     * looked up.
     */
    protected Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected View view(int id) {
        return shown().getView().findViewById(id);
    }

    /** Taps the grid or list row at position, as a user would. */
    protected void tap(int recyclerId, int position) {
        RecyclerView rv = (RecyclerView) view(recyclerId);
        // Scrolling and then idling lays the row out; findViewHolderForAdapterPosition returns
        // null for a position that has no laid-out holder.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
