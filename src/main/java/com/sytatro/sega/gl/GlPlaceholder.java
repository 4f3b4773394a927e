package com.sytatro.sega.gl;

/**
 * This class declares no fields or methods.
 */
class GlPlaceholder {
}
