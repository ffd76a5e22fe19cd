// Stand-in for the visualizer library (not the real one): what both visualizer views keep, the
// colour and the audio session they are given; they draw nothing.
package com.chibde.visualizer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BaseVisualizer extends View {

    private int color;
    private int audioSessionId = -1;

    public BaseVisualizer(Context context, AttributeSet attrs) {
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

    /**
     * Returns -1 while no session is set.
     */
    public int getAudioSessionId() {
        return audioSessionId;
    }
}
