// Stand-in for the Spine 2.x runtime (esotericsoftware spine-libgdx), written from the game's calls.
package com.esotericsoftware.spine;

import com.badlogic.gdx.math.MathUtils;
import com.esotericsoftware.spine.SkeletonData.BoneData;
import com.esotericsoftware.spine.SkeletonData.Skin;

/** One posed instance of a SkeletonData: bones with local and world transforms, each slot's attachment. */
public class Skeleton {
	final SkeletonData data;
	final Bone[] bones;
	final Object[] attachments; // per slot: a SkeletonData.Region, a BoundingBoxAttachment or null
	Skin skin;
	float x, y;
	boolean flipX;

	static class Bone {
		final BoneData data;
		float x, y, rotation, scaleX, scaleY;
		/** World transform: x axis (a, c), y axis (b, d), origin (worldX, worldY). */
		float a, b, c, d, worldX, worldY;

		Bone(BoneData data) {
			this.data = data;
			x = data.x;
			y = data.y;
			rotation = data.rotation;
			scaleX = data.scaleX;
			scaleY = data.scaleY;
		}
	}

	public Skeleton(SkeletonData data) {
		this.data = data;
		bones = new Bone[data.bones.size];
		for (int i = 0; i < bones.length; i++)
			bones[i] = new Bone(data.bones.get(i));
		attachments = new Object[data.slots.size];
		setupAttachments();
	}

	private void setupAttachments() {
		for (int i = 0; i < attachments.length; i++)
			attachments[i] = getAttachment(i, data.slots.get(i).attachment);
	}

	/** Looks the name up in the current skin, then in the skin "default". */
	Object getAttachment(int slot, String name) {
		if (name == null) return null;
		String key = slot + ":" + name;
		Object a = skin == null ? null : skin.attachments.get(key);
		Skin def = data.skins.get("default");
		return a != null || def == null ? a : def.attachments.get(key);
	}

	public void setSkin(String name) {
		Skin s = data.skins.get(name);
		if (s == null) throw new IllegalArgumentException("Skin not found: " + name);
		skin = s;
		setupAttachments();
	}

	public Skin getSkin() {
		return skin;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	/** Bones come parents first. The root's parent is the skeleton's position, mirrored in x when flipped. */
	public void updateWorldTransform() {
		for (Bone bone : bones) {
			// Here bones always inherit their parent's rotation and scale. Spine 2.x honours each
			// bone's inheritRotation and inheritScale flags.
			float pa = flipX ? -1 : 1, pb = 0, pc = 0, pd = 1, px = x, py = y;
			if (bone.data.parent >= 0) {
				Bone p = bones[bone.data.parent];
				pa = p.a;
				pb = p.b;
				pc = p.c;
				pd = p.d;
				px = p.worldX;
				py = p.worldY;
			}
			float cos = MathUtils.cosDeg(bone.rotation), sin = MathUtils.sinDeg(bone.rotation);
			float la = cos * bone.scaleX, lb = -sin * bone.scaleY, lc = sin * bone.scaleX, ld = cos * bone.scaleY;
			bone.worldX = pa * bone.x + pb * bone.y + px;
			bone.worldY = pc * bone.x + pd * bone.y + py;
			bone.a = pa * la + pb * lc;
			bone.b = pa * lb + pb * ld;
			bone.c = pc * la + pd * lc;
			bone.d = pc * lb + pd * ld;
		}
	}
}
