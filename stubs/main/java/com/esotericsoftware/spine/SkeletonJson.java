// Stand-in for the Spine 2.x runtime (esotericsoftware spine-libgdx), written from the game's calls.
package com.esotericsoftware.spine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.Event.EventData;
import com.esotericsoftware.spine.SkeletonData.Animation;
import com.esotericsoftware.spine.SkeletonData.BoneData;
import com.esotericsoftware.spine.SkeletonData.Region;
import com.esotericsoftware.spine.SkeletonData.Skin;
import com.esotericsoftware.spine.SkeletonData.SlotData;
import com.esotericsoftware.spine.SkeletonData.Timeline;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;

/**
 * Reads the subset of Spine's JSON export the game's files use: bones, slots, skins with region and
 * boundingbox attachments, events, and animations with bone translate/rotate/scale and slot
 * attachment keys. Regions come from the atlas by the attachment's path or name.
 */
public class SkeletonJson {
	final TextureAtlas atlas;
	float scale = 1;

	public SkeletonJson(TextureAtlas atlas) {
		this.atlas = atlas;
	}

	/** Scales all lengths: positions, sizes, vertices and translate keys. */
	public void setScale(float scale) {
		this.scale = scale;
	}

	public SkeletonData readSkeletonData(FileHandle file) {
		JsonValue root = new JsonReader().parse(file);
		SkeletonData data = new SkeletonData();
		ObjectIntMap<String> boneIndex = new ObjectIntMap<String>(), slotIndex = new ObjectIntMap<String>();
		for (JsonValue b = root.getChild("bones"); b != null; b = b.next) {
			BoneData bone = new BoneData();
			String parent = b.getString("parent", null);
			if (parent != null) bone.parent = find(boneIndex, parent, "Bone");
			bone.x = b.getFloat("x", 0) * scale;
			bone.y = b.getFloat("y", 0) * scale;
			bone.rotation = b.getFloat("rotation", 0);
			bone.scaleX = b.getFloat("scaleX", 1);
			bone.scaleY = b.getFloat("scaleY", 1);
			boneIndex.put(b.getString("name"), data.bones.size);
			data.bones.add(bone);
		}
		for (JsonValue s = root.getChild("slots"); s != null; s = s.next) {
			SlotData slot = new SlotData();
			slot.bone = find(boneIndex, s.getString("bone"), "Bone");
			slot.attachment = s.getString("attachment", null);
			slotIndex.put(s.getString("name"), data.slots.size);
			data.slots.add(slot);
		}
		for (JsonValue sk = root.getChild("skins"); sk != null; sk = sk.next) {
			Skin skin = new Skin(sk.name);
			for (JsonValue s = sk.child; s != null; s = s.next) {
				int slot = find(slotIndex, s.name, "Slot");
				for (JsonValue a = s.child; a != null; a = a.next)
					skin.attachments.put(slot + ":" + a.name, readAttachment(a, file));
			}
			// The Spine runtime makes the skin named default the skeleton's default skin; this
			// stub sets no default skin.
			data.skins.put(skin.name, skin);
		}
		ObjectMap<String, EventData> events = new ObjectMap<String, EventData>();
		for (JsonValue e = root.getChild("events"); e != null; e = e.next)
			events.put(e.name, new EventData(e.name, e.getInt("int", 0)));
		for (JsonValue a = root.getChild("animations"); a != null; a = a.next)
			data.animations.put(a.name, readAnimation(a, boneIndex, slotIndex, events));
		return data;
	}

	private int find(ObjectIntMap<String> index, String name, String what) {
		int i = index.get(name, -1);
		if (i < 0) throw new GdxRuntimeException(what + " not found: " + name);
		return i;
	}

	private Object readAttachment(JsonValue a, FileHandle file) {
		// Every type other than boundingbox is read as a region, while the Spine runtime also
		// reads mesh attachments.
		if (a.getString("type", "region").equals("boundingbox")) {
			float[] vertices = a.get("vertices").asFloatArray();
			for (int i = 0; i < vertices.length; i++)
				vertices[i] *= scale;
			return new BoundingBoxAttachment(a.name, vertices);
		}
		String path = a.getString("path", a.name);
		TextureRegion tr = atlas.findRegion(path);
		if (tr == null) throw new GdxRuntimeException("Region not found in atlas: " + path + " (" + file.path() + ")");
		Region region = new Region(tr);
		float x = a.getFloat("x", 0) * scale, y = a.getFloat("y", 0) * scale;
		float w = a.getFloat("width") * scale / 2 * a.getFloat("scaleX", 1);
		float h = a.getFloat("height") * scale / 2 * a.getFloat("scaleY", 1);
		float rotation = a.getFloat("rotation", 0), cos = MathUtils.cosDeg(rotation), sin = MathUtils.sinDeg(rotation);
		// bottom left, top left, top right, bottom right, as the batch takes a quad
		float[] cx = {-w, -w, w, w}, cy = {-h, h, h, -h};
		for (int i = 0; i < 4; i++) {
			region.corners[i * 2] = x + cx[i] * cos - cy[i] * sin;
			region.corners[i * 2 + 1] = y + cx[i] * sin + cy[i] * cos;
		}
		return region;
	}

	private Animation readAnimation(JsonValue a, ObjectIntMap<String> boneIndex, ObjectIntMap<String> slotIndex,
			ObjectMap<String, EventData> events) {
		Animation animation = new Animation(a.name);
		for (JsonValue b = a.getChild("bones"); b != null; b = b.next) {
			int bone = find(boneIndex, b.name, "Bone");
			for (JsonValue t = b.child; t != null; t = t.next) {
				int type = t.name.equals("translate") ? SkeletonData.TRANSLATE : t.name.equals("rotate")
					? SkeletonData.ROTATE : t.name.equals("scale") ? SkeletonData.SCALE : -1;
				// The Spine runtime throws on a bone timeline type it does not know, while this
				// stub skips it.
				if (type < 0) continue; // not in the subset
				Timeline timeline = new Timeline(type, bone, t.size);
				int k = 0;
				// Key curves are ignored, so keys always blend linearly, while the Spine runtime
				// also reads stepped and Bézier curves.
				for (JsonValue key = t.child; key != null; key = key.next, k++) {
					timeline.times[k] = key.getFloat("time");
					if (type == SkeletonData.ROTATE)
						timeline.values[k] = key.getFloat("angle", 0);
					else {
						float unit = type == SkeletonData.TRANSLATE ? scale : 1, none = type == SkeletonData.SCALE ? 1 : 0;
						timeline.values[k * 2] = key.getFloat("x", none) * unit;
						timeline.values[k * 2 + 1] = key.getFloat("y", none) * unit;
					}
				}
				add(animation, timeline);
			}
		}
		for (JsonValue s = a.getChild("slots"); s != null; s = s.next) {
			JsonValue t = s.get("attachment");
			// Slot colour keys are skipped, while the Spine runtime reads them.
			if (t == null) continue;
			Timeline timeline = new Timeline(SkeletonData.ATTACHMENT, find(slotIndex, s.name, "Slot"), t.size);
			int k = 0;
			for (JsonValue key = t.child; key != null; key = key.next, k++) {
				timeline.times[k] = key.getFloat("time");
				timeline.names[k] = key.getString("name", null);
			}
			add(animation, timeline);
		}
		for (JsonValue e = a.getChild("events"); e != null; e = e.next) {
			EventData event = events.get(e.getString("name"));
			if (event == null) throw new GdxRuntimeException("Event not found: " + e.getString("name"));
			float time = e.getFloat("time");
			animation.events.add(new Event(event, e.getInt("int", event.intValue)));
			animation.eventTimes.add(time);
			animation.duration = Math.max(animation.duration, time);
		}
		return animation;
	}

	/** An animation lasts until its last key. */
	private void add(Animation animation, Timeline timeline) {
		animation.timelines.add(timeline);
		animation.duration = Math.max(animation.duration, timeline.times[timeline.times.length - 1]);
	}
}
