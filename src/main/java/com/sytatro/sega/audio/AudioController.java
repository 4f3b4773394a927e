package com.sytatro.sega.audio;

public class AudioController {
	public static void write(short[] samples, int length) {
	}

	public static void pause() {
	}

	public static void resume() {
	}

	public static void release() {
	}
}
