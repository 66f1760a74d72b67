// Stand-in for AndEngine (no registry here serves it): only what LWP uses, without OpenGL.
package org.andengine.engine.options;

/**
 * AndEngine's enum also has landscape and sensor values.
 */
public enum ScreenOrientation {
	PORTRAIT_FIXED
}
