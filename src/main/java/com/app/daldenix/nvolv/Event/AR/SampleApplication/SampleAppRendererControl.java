package com.app.daldenix.nvolv.Event.AR.SampleApplication;

import com.vuforia.State;

/**
 * Implemented by the renderer owner; receives the current tracking state and the projection matrix
 * for each frame.
 */
public interface SampleAppRendererControl
{
    
    /** This method is called for rendering of the frame */
    void renderFrame(State state, float[] projectionMatrix);
    
}
