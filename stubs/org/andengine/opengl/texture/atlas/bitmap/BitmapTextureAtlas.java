// Stand-in for AndEngine (no registry here serves it): only what LWP uses, without OpenGL.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureOptions;

/** An atlas of the given size; with no GL context, load() has nothing to upload. */
public class BitmapTextureAtlas {
	public BitmapTextureAtlas(final Object pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}

	public void load() {
	}
}
