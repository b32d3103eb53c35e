/*
 * Robolectric tests for the PeriodicTable screen. The first test checks cell placement, the count
 * of filled cells, the day colour and a two-finger pinch that animates the grid container. The
 * second checks the night colours. cell() asks the grid's adapter for a new view at a position.
 */
package com.valdalia.balancer.equationbalancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.animation.Transformation;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class PeriodicTableTest {
    @After
    public void dayAgain() {
        // The default night mode is global to the process, so it is reset here; otherwise night
        // mode would carry into the next test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    TextView cell(PeriodicTable table, int position) {
        GridView grid = table.findViewById(R.id.prdTable);
        return (TextView) grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void everyElementStandsInItsCell() {
        PeriodicTable table = Robolectric.buildActivity(PeriodicTable.class).setup().get();
        GridView grid = table.findViewById(R.id.prdTable);
        assertEquals(18, grid.getNumColumns());
        // Index 0 is row 1, column 1. Index 17 is row 1, column 18, and index 36 is row 3, column
        // 1, where 2×18 = 36.
        assertEquals("1\nH", cell(table, 0).getText().toString());
        assertEquals("", cell(table, 1).getText().toString());
        assertEquals("", cell(table, 16).getText().toString());
        assertEquals("2\nHe", cell(table, 17).getText().toString());
        assertEquals("11\nNa", cell(table, 36).getText().toString());
        ListAdapter adapter = grid.getAdapter();
        HashSet<String> numbers = new HashSet<>();
        int filled = 0;
        // The test counts non-null items and checks that their atomic numbers are all distinct.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) != null) {
                filled++;
                numbers.add(((String) adapter.getItem(i)).split("\n")[0]);
            }
        }
        assertEquals(118, filled);
        assertEquals(118, numbers.size());
        assertEquals(table.getResources().getColor(R.color.cell_day), ((ColorDrawable) cell(table, 0).getBackground()).getColor());

        long now = System.currentTimeMillis();
        // Two pointers with ids 0 and 1 make up the pinch.
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        table.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The second finger goes down: pointer index 1 is shifted into the action.
        table.dispatchTouchEvent(pinch(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), fingers, 200));
        // Spreading the fingers from 200 to 400 apart on each axis is expected to start an
        // animation on the container.
        table.dispatchTouchEvent(pinch(now, MotionEvent.ACTION_MOVE, fingers, 400));
        assertNotEquals(null, table.findViewById(R.id.gridContainer).getAnimation());
        // A wider spread of 800 is expected to give an X scale of 10 at time now.
        table.dispatchTouchEvent(pinch(now, MotionEvent.ACTION_MOVE, fingers, 800));
        Transformation zoom = new Transformation();
        table.findViewById(R.id.gridContainer).getAnimation().getTransformation(now, zoom);
        float[] matrix = new float[9];
        zoom.getMatrix().getValues(matrix);
        assertEquals(10f, matrix[Matrix.MSCALE_X], 0.01);
    }

    MotionEvent pinch(long time, int action, MotionEvent.PointerProperties[] fingers, float spread) {
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 100;
        at[0].y = 100;
        at[1].x = 100 + spread;
        at[1].y = 100 + spread;
        // The full form of obtain builds an event with two pointers and the given coordinates.
        return MotionEvent.obtain(time, time + 50, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void nightModeUsesNightColours() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        // The activity is built after the mode is set, so it starts in night mode.
        PeriodicTable table = Robolectric.buildActivity(PeriodicTable.class).setup().get();
        TextView hydrogen = cell(table, 0);
        assertEquals(table.getResources().getColor(R.color.cell_night), ((ColorDrawable) hydrogen.getBackground()).getColor());
        assertEquals(table.getResources().getColor(R.color.cell_text_night), hydrogen.getCurrentTextColor());
    }
}
