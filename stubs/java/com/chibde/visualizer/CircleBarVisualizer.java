// Stand-in for the visualizer library (not the real one): a circular bar visualizer view inflated
// from layout XML. It only keeps the colour and audio session it is given; it draws nothing.
package com.chibde.visualizer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircleBarVisualizer extends View {

    private int color;
    private int audioSessionId = -1;

    public CircleBarVisualizer(Context context) {
        super(context);
    }

    public CircleBarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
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

    /**
     * Returns -1 while no session is set.
     */
    public int getAudioSessionId() {
        return audioSessionId;
    }
}
