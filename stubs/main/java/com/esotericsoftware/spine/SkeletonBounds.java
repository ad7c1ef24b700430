// Stand-in for the Spine 2.x runtime (esotericsoftware spine-libgdx), written from the game's calls.
package com.esotericsoftware.spine;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Skeleton.Bone;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;

/** The bounding boxes attached to a skeleton's slots, in world space, for hit tests. */
public class SkeletonBounds {
	final Array<BoundingBoxAttachment> boxes = new Array<BoundingBoxAttachment>();
	final Array<float[]> polygons = new Array<float[]>();

	/** Collects the boxes in slot order from the current world transforms (call updateWorldTransform first). */
	public void update(Skeleton skeleton, boolean updateAabb) {
		// updateAabb is ignored here, and no min or max bounds are kept; Spine computes them when
		// it is true.
		boxes.clear();
		polygons.clear();
		for (int i = 0; i < skeleton.attachments.length; i++) {
			if (!(skeleton.attachments[i] instanceof BoundingBoxAttachment)) continue;
			BoundingBoxAttachment box = (BoundingBoxAttachment)skeleton.attachments[i];
			Bone bone = skeleton.bones[skeleton.data.slots.get(i).bone];
			float[] v = box.vertices, world = new float[v.length];
			for (int k = 0; k < v.length; k += 2) {
				world[k] = bone.a * v[k] + bone.b * v[k + 1] + bone.worldX;
				world[k + 1] = bone.c * v[k] + bone.d * v[k + 1] + bone.worldY;
			}
			boxes.add(box);
			polygons.add(world);
		}
	}

	/** The first box (in slot order) whose polygon holds the point, or null. */
	public BoundingBoxAttachment containsPoint(float x, float y) {
		for (int i = 0; i < polygons.size; i++) {
			float[] p = polygons.get(i);
			boolean inside = false;
			for (int k = 0, j = p.length - 2; k < p.length; j = k, k += 2) {
				if ((p[k + 1] > y) != (p[j + 1] > y)
					&& x < p[k] + (y - p[k + 1]) * (p[j] - p[k]) / (p[j + 1] - p[k + 1])) inside = !inside;
			}
			if (inside) return boxes.get(i);
		}
		return null;
	}
}
