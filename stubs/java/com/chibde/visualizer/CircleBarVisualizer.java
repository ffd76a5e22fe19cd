// Stand-in for the visualizer library (not the real one): a circular bar visualizer view inflated
// from layout XML.
package com.chibde.visualizer;

import android.content.Context;
import android.util.AttributeSet;

public class CircleBarVisualizer extends BaseVisualizer {

    public CircleBarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
