/*
 * Shows the periodic table in a grid whose adapter is told whether night mode is on, and lets the
 * user pinch to zoom the grid's container. Every touch goes first to normal view dispatch, then to
 * a scale detector and a gesture detector. The scale detector updates the shared mScale field and
 * applies an instant scale animation, while the gesture detector's listener claims down and
 * double-tap events.
 */
package com.valdalia.balancer.equationbalancer;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;

public class PeriodicTable extends AppCompatActivity {
    GridView periodTable;
    GridView periodTableLant;
    GestureDetector gestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * A night mode forced through AppCompatDelegate decides directly; for any other default, such
     * as following the system, the night bits of the current configuration decide.
     */
    public static boolean isNightModeActive(Context context){
        int nightMode=AppCompatDelegate.getDefaultNightMode();
       if(nightMode == AppCompatDelegate.MODE_NIGHT_YES)
           return true;
       else if(nightMode == AppCompatDelegate.MODE_NIGHT_NO)
           return false;
       int i = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
       return i == Configuration.UI_MODE_NIGHT_YES;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_periodic_table);
        // On KitKat and later, the window may extend past the screen edges and under the system
        // bars.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        periodTable = findViewById(R.id.prdTable);
        boolean nightMode=isNightModeActive(PeriodicTable.this);
        final PeriodicTableAdapter periodicTableAdapter = new PeriodicTableAdapter(PeriodicTable.this,nightMode,1);
        periodTable.setAdapter(periodicTableAdapter);
        gestureDetector= new GestureDetector(this,new GestureListener());
        mScaleGestureDetector = new ScaleGestureDetector(this,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // Spreading the fingers gives a factor above 1, which lowers mScale, and
                        // the container is drawn at 1/mScale. A factor of 1.2 takes mScale from 1
                        // to 0.8 and the drawn scale from 1 to 1.25.
                        float scaleFac = 1.0f-detector.getScaleFactor();
                        float previousScale = mScale;
                        mScale += scaleFac;
                        // Capping mScale at 10 limits zoom-out to 0.1x, and at 0.1 zoom-in to 10x.
                        if (mScale > 10f) {
                            mScale = 10f;
                        }
                        if (mScale < 0.1f) {
                            mScale = 0.1f;
                        }
                        // Starting from the previous scale keeps consecutive pinch steps
                        // continuous around the focus point. A zero duration with fillAfter
                        // applies the new scale at once and holds it, and only drawing is scaled,
                        // not layout.
                        ScaleAnimation scaleAnimation = new ScaleAnimation(1f/previousScale, 1f/mScale,
                                1f/previousScale, 1f/mScale, detector.getFocusX(), detector.getFocusY());
                        scaleAnimation.setDuration(0);
                        scaleAnimation.setFillAfter(true);

                        ConstraintLayout tableLayout = findViewById(R.id.gridContainer);


                        tableLayout.startAnimation(scaleAnimation);
                        return true;
                    }});

    }
    /**
     * Shared across pinch steps; 1 means no zoom.
     */
    private float mScale = 1f;
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        super.dispatchTouchEvent(motionEvent);
        mScaleGestureDetector.onTouchEvent(motionEvent);
        return gestureDetector.onTouchEvent(motionEvent);
    }
    /**
     * Returning true from onDown and onDoubleTap makes the gesture detector report those events as
     * handled, and that result becomes the return value of dispatchTouchEvent.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener{

        @Override
        public boolean onDown(MotionEvent e) {
                    return true;
        }
       @Override
       public boolean onDoubleTap(MotionEvent e) {
           return true;
       }

    }
}
