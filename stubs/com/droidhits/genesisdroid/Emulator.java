package com.droidhits.genesisdroid;

public class Emulator {
	public static void init(String sourceDir) {}
	public static void setPaths(String base, String roms, String states, String sram, String cheats) {}
	public static int loadRom(String path) { return -1; }
	public static void initGraphics() {}
	public static void setViewport(int width, int height) {}
	public static void step() {}
	public static void draw() {}
	public static int mixAudioBuffer(short[] buffer) { return 0; }
	public static void setAudioEnabled(boolean enabled) {}
	public static void saveState(int slot) {}
	public static void loadState(int slot) {}
	public static void resetGame() {}
	public static void destroy() {}
}
