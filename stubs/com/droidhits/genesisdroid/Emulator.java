package com.droidhits.genesisdroid;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * Stand-in for the native Genesis emulator core, which can't be had here. It checks the ROM header,
 * counts frames, mixes silent audio and saves/loads its frame count as the state; it draws nothing.
 */
public class Emulator {
	private static String statesPath;
	private static String romName;
	private static boolean audioEnabled = true;
	private static long frames;

	// The native core reads its data from the package at sourceDir; the stand-in needs none.
	public static void init(String sourceDir) {
	}

	public static synchronized void setPaths(String base, String roms, String states, String sram, String cheats) {
		statesPath = states;
	}

	public static synchronized int loadRom(String path) {
		byte[] header = new byte[4];
		try (RandomAccessFile rom = new RandomAccessFile(path, "r")) {
			rom.seek(0x100);
			rom.readFully(header);
		} catch (IOException e) {
			return -1;
		}
		if (!"SEGA".equals(new String(header))) return -1;
		romName = new File(path).getName();
		frames = 0;
		return 0;
	}

	// No GL here: nothing to set up, nothing to draw.
	public static void initGraphics() {
	}

	public static void setViewport(int width, int height) {
	}

	public static synchronized void step() {
		if (romName != null) frames++;
	}

	public static void draw() {
	}

	public static synchronized int mixAudioBuffer(short[] buffer) {
		if (!audioEnabled || romName == null) return 0;
		// One frame of 16-bit stereo samples at 44100 Hz and 60 frames a second
		int count = Math.min(44100 / 60 * 2, buffer.length);
		Arrays.fill(buffer, 0, count, (short) 0);
		return count;
	}

	public static synchronized void setAudioEnabled(boolean enabled) {
		audioEnabled = enabled;
	}

	public static synchronized void saveState(int slot) {
		if (romName == null || statesPath == null) return;
		try (FileOutputStream out = new FileOutputStream(new File(statesPath, romName + ".gs" + slot))) {
			out.write(Long.toString(frames).getBytes());
		} catch (IOException e) {
			// A failed write is not reported; the slot stays as it was.
		}
	}

	public static synchronized void loadState(int slot) {
		if (romName == null || statesPath == null) return;
		File file = new File(statesPath, romName + ".gs" + slot);
		if (!file.exists()) return;
		try (FileInputStream in = new FileInputStream(file)) {
			frames = Long.parseLong(new String(in.readAllBytes()).trim());
		} catch (IOException e) {
			// A failed read is not reported; the game goes on as it was.
		}
	}

	public static synchronized void resetGame() {
		frames = 0;
	}

	public static synchronized void destroy() {
		romName = null;
		frames = 0;
	}
}
