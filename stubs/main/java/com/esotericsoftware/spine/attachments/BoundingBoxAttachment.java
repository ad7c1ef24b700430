// Stand-in for the Spine 2.x runtime (esotericsoftware spine-libgdx), written from the game's calls.
package com.esotericsoftware.spine.attachments;

/** A named polygon in its bone's space, used for hit tests. */
public class BoundingBoxAttachment {
	final String name;
	/** x, y pairs. */
	public final float[] vertices;

	/**
	 * Spine's constructor takes only the name, and the vertices come through setVertices.
	 */
	public BoundingBoxAttachment(String name, float[] vertices) {
		this.name = name;
		this.vertices = vertices;
	}

	public String getName() {
		return name;
	}
}
