/*
 * Empty class that declares no fields, methods or supertypes of its own.
 */
package com.lanmera.easymyanmar.keyboard.adapter;

public class ColorPaletteAdapter {
}
