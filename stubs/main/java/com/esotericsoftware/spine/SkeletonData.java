// Stand-in for the Spine 2.x runtime (esotericsoftware spine-libgdx), written from the game's calls.
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.ObjectMap;

/** The setup pose, skins and animations read from one skeleton file; shared by its Skeletons. */
public class SkeletonData {
	final Array<BoneData> bones = new Array<BoneData>();
	final Array<SlotData> slots = new Array<SlotData>();
	final ObjectMap<String, Skin> skins = new ObjectMap<String, Skin>();
	final ObjectMap<String, Animation> animations = new ObjectMap<String, Animation>();

	static class BoneData {
		int parent = -1;
		float x, y, rotation, scaleX, scaleY;
	}

	static class SlotData {
		int bone;
		String attachment;
	}

	/** Attachments by slot index and name. */
	static public class Skin {
		final String name;
		final ObjectMap<String, Object> attachments = new ObjectMap<String, Object>();

		Skin(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	/** A region drawn around its bone: the corners of its quad in the bone's space. */
	static class Region {
		final TextureRegion region;
		final float[] corners = new float[8];

		Region(TextureRegion region) {
			this.region = region;
		}
	}

	static class Animation {
		final String name;
		final Array<Timeline> timelines = new Array<Timeline>();
		final Array<Event> events = new Array<Event>();
		final FloatArray eventTimes = new FloatArray();
		float duration;

		Animation(String name) {
			this.name = name;
		}

		void apply(Skeleton skeleton, float time) {
			for (Timeline t : timelines)
				t.apply(skeleton, time);
		}
	}

	static final int TRANSLATE = 0, ROTATE = 1, SCALE = 2, ATTACHMENT = 3;

	/** Keys of one bone (translate, rotate, scale: linear between keys) or one slot (attachment). */
	static class Timeline {
		final int type, index;
		final float[] times;
		final float[] values; // x, y per key; angle per key for ROTATE
		final String[] names; // ATTACHMENT only

		Timeline(int type, int index, int keys) {
			this.type = type;
			this.index = index;
			times = new float[keys];
			values = new float[type == ROTATE ? keys : keys * 2];
			names = type == ATTACHMENT ? new String[keys] : null;
		}

		void apply(Skeleton skeleton, float time) {
			if (time < times[0]) return;
			int i = 0;
			while (i + 1 < times.length && times[i + 1] <= time)
				i++;
			if (type == ATTACHMENT) {
				skeleton.attachments[index] = skeleton.getAttachment(index, names[i]);
				return;
			}
			int n = type == ROTATE ? 1 : 2;
			float x = values[i * n], y = values[i * n + n - 1];
			if (i + 1 < times.length) {
				// Keys blend only linearly here, and angles blend straight, so 350 to 10 turns
				// back 340 degrees. Spine honours stepped and bezier curves and takes the shorter
				// 20 degrees.
				float a = (time - times[i]) / (times[i + 1] - times[i]);
				x += (values[(i + 1) * n] - x) * a;
				y += (values[(i + 1) * n + n - 1] - y) * a;
			}
			Skeleton.Bone bone = skeleton.bones[index];
			BoneData data = bone.data;
			if (type == TRANSLATE) {
				bone.x = data.x + x;
				bone.y = data.y + y;
			} else if (type == ROTATE) {
				bone.rotation = data.rotation + x;
			} else {
				bone.scaleX = data.scaleX * x;
				bone.scaleY = data.scaleY * y;
			}
		}
	}
}
