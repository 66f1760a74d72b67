// Stand-in for AndEngine (no registry here serves it): only what LWP uses, without OpenGL.
package org.andengine.entity.scene.background;

/** LWP declares a field of this type and never sets it. */
public class SpriteBackground {
}
