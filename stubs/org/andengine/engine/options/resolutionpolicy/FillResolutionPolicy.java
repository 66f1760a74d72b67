// Stand-in for AndEngine (no registry here serves it): only what LWP uses, without OpenGL.
package org.andengine.engine.options.resolutionpolicy;

/** The surface is filled whole: nothing to compute without a GL surface. */
public class FillResolutionPolicy {
}
