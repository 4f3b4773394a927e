package com.sytatro.sega.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Plays the core's 16-bit stereo samples. Frames are written from the GL thread, the screen pauses
 * and resumes from the UI thread.
 */
public class AudioController {
	// The rate the core mixes at
	private static final int SAMPLE_RATE = 44100;

	private static AudioTrack track;
	private static boolean paused;
	private static byte[] bytes = new byte[0];

	/**
	 * Writes the first length samples; they are dropped while paused.
	 */
	public static synchronized void write(short[] samples, int length) {
		if (paused) return;
		if (track == null) {
			int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE,
					AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
			track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
					AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT,
					Math.max(bufferSize, length * 2), AudioTrack.MODE_STREAM);
			track.play();
		}
		// 16-bit PCM goes to the track as bytes in the device's order
		if (bytes.length < length * 2) bytes = new byte[length * 2];
		ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder()).asShortBuffer().put(samples, 0, length);
		track.write(bytes, 0, length * 2);
	}

	public static synchronized void pause() {
		paused = true;
		if (track != null) track.pause();
	}

	public static synchronized void resume() {
		paused = false;
		if (track != null) track.play();
	}

	public static synchronized void release() {
		if (track != null) {
			track.release();
			track = null;
		}
	}
}
