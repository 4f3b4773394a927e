package com.sytatro.sega.gl;

import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.Window;

import com.droidhits.genesisdroid.Emulator;
import com.sytatro.sega.helper.EmulatorHelper;
import com.sytatro.sega.audio.AudioController;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class EmulatorRenderer implements GLSurfaceView.Renderer {

    short[] audioBuffer;
    final EmulatorView host;

    EmulatorRenderer(EmulatorView host) {
        this.host = host;
        // The buffer is reused every frame. Only the first len samples returned by mixAudioBuffer
        // are passed on.
        audioBuffer = new short[2048];
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        // While not running, the last frame is still redrawn, but the emulator does not advance
        // and no audio is mixed.
        if(!EmulatorView.running) {
            Emulator.draw();
        }
        else {
            Emulator.step();
            Emulator.draw();
            int len = Emulator.mixAudioBuffer(audioBuffer);
            // A zero or negative length writes nothing.
            if(len > 0) AudioController.write(audioBuffer, len);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        Log.d(EmulatorView.TAG, "onSurfaceChanged(" + width + ", " + height + ")");
        Emulator.setViewport(width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig config) {
        Log.d(EmulatorView.TAG, "onSurfaceCreated()");
        // Graphics are initialised before EmulatorHelper is told they are ready.
        Emulator.initGraphics();
        EmulatorHelper.onGraphicsReady(EmulatorView.activity, this.host.getContext());
        Rect rect = new Rect();
        Window window = EmulatorView.activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        int top = rect.top;
        // Offset of the content view from the top of the screen
        EmulatorView.contentTop = top + (window.findViewById(android.R.id.content).getTop() - top);
    }

}
