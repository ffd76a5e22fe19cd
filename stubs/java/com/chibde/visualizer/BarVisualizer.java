// Stand-in for the visualizer library (not the real one): a bar visualizer view inflated from
// layout XML. It only keeps the colour, bar density and audio session it is given; it draws
// nothing.
package com.chibde.visualizer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BarVisualizer extends View {

    private int color;
    private float density;
    private int audioSessionId = -1;

    public BarVisualizer(Context context) {
        super(context);
    }

    public BarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setPlayer(int audioSessionId) {
        this.audioSessionId = audioSessionId;
    }

    /**
     * Forgets the audio session; getAudioSessionId() is -1 again afterwards.
     */
    public void release() {
        audioSessionId = -1;
    }

    public int getColor() {
        return color;
    }

    public float getDensity() {
        return density;
    }

    /**
     * Returns -1 while no session is set.
     */
    public int getAudioSessionId() {
        return audioSessionId;
    }
}
