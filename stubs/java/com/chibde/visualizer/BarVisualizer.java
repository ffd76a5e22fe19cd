// Stand-in for the visualizer library (not the real one): a bar visualizer view inflated from
// layout XML; it also keeps the bar density it is given.
package com.chibde.visualizer;

import android.content.Context;
import android.util.AttributeSet;

public class BarVisualizer extends BaseVisualizer {

    private float density;

    public BarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDensity(float density) {
        this.density = density;
    }
}
