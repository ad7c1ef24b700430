// Stand-in for the Spine 2.x runtime (esotericsoftware spine-libgdx), written from the game's calls.
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.esotericsoftware.spine.Skeleton.Bone;
import com.esotericsoftware.spine.SkeletonData.Region;

/** Draws each slot's region attachment, in slot order, in the batch's colour. */
public class SkeletonRenderer {
	final float[] vertices = new float[20];

	/** The batch must have begun; the skeleton's world transform must be up to date. */
	public void draw(PolygonSpriteBatch batch, Skeleton skeleton) {
		// Only the batch colour is used here. Spine tints by skeleton and slot colours and draws
		// additive slots with additive blending.
		float color = batch.getPackedColor();
		for (int i = 0; i < skeleton.attachments.length; i++) {
			if (!(skeleton.attachments[i] instanceof Region)) continue;
			Region region = (Region)skeleton.attachments[i];
			Bone bone = skeleton.bones[skeleton.data.slots.get(i).bone];
			TextureRegion tr = region.region;
			float[] c = region.corners;
			for (int k = 0; k < 4; k++) {
				float x = c[k * 2], y = c[k * 2 + 1];
				vertices[k * 5] = bone.a * x + bone.b * y + bone.worldX;
				vertices[k * 5 + 1] = bone.c * x + bone.d * y + bone.worldY;
				vertices[k * 5 + 2] = color;
				vertices[k * 5 + 3] = k < 2 ? tr.getU() : tr.getU2();
				vertices[k * 5 + 4] = k == 0 || k == 3 ? tr.getV2() : tr.getV();
			}
			batch.draw(tr.getTexture(), vertices, 0, 20);
		}
	}
}
