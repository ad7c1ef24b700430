/*
 * Extends the libGDX AssetManager so game assets are queued and released in numbered groups:
 * loading(tag) queues a group and unLoading(tag) releases one. load only queues a file, and the
 * file is read later while the caller drives the manager's update loop, so asking for a queued
 * asset before loading finishes fails. Skeleton JSON files go through a Spine SkeletonDataLoader
 * that the constructor registers. Releasing tag 2 frees menu assets queued under tags 0 and 1,
 * while tags 4 and 5 release exactly the groups they load.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonDataLoader;

public class MyAssetManager extends AssetManager {

	@SuppressWarnings("unchecked")
	public MyAssetManager() {
		// Registered before any load call so SkeletonData paths resolve as internal files; without
		// it, queuing a SkeletonData would find no loader for that type.
		setLoader(SkeletonData.class, new SkeletonDataLoader(
				new InternalFileHandleResolver()));
	}

	public void loading(int tag) {
		// Tags with no case, and tags 2 and 6, queue nothing.
		switch (tag) {
		case 0:
			load("logo0.png", Texture.class);
			load("loading/skeleton.json", SkeletonData.class);// 动画
			load("mainmenu/skeleton.json", SkeletonData.class);
			break;
		case 1:
			load("newmenu.atlas", TextureAtlas.class);
			load("about.png", Texture.class);
			load("11001.jpg", Texture.class);
			// Queues music/m_0.mp3 and music/m_1.mp3.
			for (int i = 0; i < 2; i++) {
				load("music/m_" + i + ".mp3", Music.class);
			}
			// Bitmap fonts data/font0.fnt through data/font3.fnt.
			for (int i = 0; i < 4; i++) {
				load("data/font" + i + ".fnt", BitmapFont.class);
			}
			load("bag_pic/skeleton.json", SkeletonData.class);// 动画
			load("chongwu/skeleton.json", SkeletonData.class);
			load("confirm/skeleton.json", SkeletonData.class);// 动画
			load("jinhuashi/skeleton.json", SkeletonData.class);
			load("lead/skeleton.json", SkeletonData.class);// 动画
			load("tuisong/skeleton.json", SkeletonData.class);
			load("shengji/skeleton.json", SkeletonData.class);
			load("shiwu/skeleton.json", SkeletonData.class);
			load("shop/skeleton.json", SkeletonData.class);
			load("tuisong/skeleton.json", SkeletonData.class);
			load("shengji/skeleton.json", SkeletonData.class);
			load("shiwu/skeleton.json", SkeletonData.class);
			load("shop/skeleton.json", SkeletonData.class);// 动画

			load("headicon.atlas", TextureAtlas.class);
			load("newitems.atlas", TextureAtlas.class);
			load("newoi.atlas", TextureAtlas.class);
			load("newskill.atlas", TextureAtlas.class);
			load("newtask.atlas", TextureAtlas.class);
			load("newui.atlas", TextureAtlas.class);
			load("shadow.atlas", TextureAtlas.class);
			load("teshu.atlas", TextureAtlas.class);
			// Five pet skeletons for form 0; for example, i = 3 gives pets/pet3_0/skeleton.json.
			// Forms 1 and 2 are queued under tag 3.
			for (int i = 0; i < 5; i++) {
				load("pets/pet" + i + "_0/skeleton.json", SkeletonData.class);// 动画
			}
			break;
		case 2:
			break;
		case 3:
			load("mode/skeleton.json", SkeletonData.class);// 动画
			for (int i = 0; i < 5; i++) {
				load("pets/pet" + i + "_1/skeleton.json", SkeletonData.class);// 动画
			}
			for (int i = 0; i < 5; i++) {
				load("pets/pet" + i + "_2/skeleton.json", SkeletonData.class);// 动画
			}
			for (int i = 0; i < 5; i++) {
				// The name adds 1 to i, so the files are jdt01.png to jdt05.png, not jdt00.png.
				load("jdt0" + (i + 1) + ".png", Texture.class);
			}
			break;
		case 4:
			load("bigmap/skeleton.json", SkeletonData.class);// 动画
			load("qiandao/skeleton.json", SkeletonData.class);
			load("xinshou/skeleton.json", SkeletonData.class);
			break;
		case 5:
			load("fail/skeleton.json", SkeletonData.class);// 动画
			load("gift/skeleton.json", SkeletonData.class);
			load("shibai/skeleton.json", SkeletonData.class);
			load("sign/skeleton.json", SkeletonData.class);
			load("stop/skeleton.json", SkeletonData.class);
			// Seventeen sound effects, sounds/0.mp3 to sounds/16.mp3; unLoading(5) releases the
			// same names.
			for (int i = 0; i < 17; i++) {
				load("sounds/" + i + ".mp3", Sound.class);
			}
			load("scoreLizi/lizi.p", ParticleEffect.class);
			// Each effect sits in a folder named by its own number; for example, i = 2 gives
			// skillLizi/2/2.p.
			for (int i = 0; i < 5; i++) {
				load("skillLizi/" + i + "/" + i + ".p",
						ParticleEffect.class);
			}
			for (int i = 0; i < 5; i++) {
				load(i + ".p", ParticleEffect.class);
			}
			load("lizi.p", ParticleEffect.class);
			load("smash.p", ParticleEffect.class);
			load("block.atlas", TextureAtlas.class);
			load("bj/skeleton.json", SkeletonData.class);
			load("jnk.png", Texture.class);
			load("kuang_xx.jpg", Texture.class);
			break;
		case 6:
			break;
		}
	}

	public void unLoading(int tag) {

		// unload is given only the file name, so each string must match the one passed to load
		// exactly or the asset is not found.
		switch (tag) {
		case 0:
			// Only the logo is released here; the two skeletons queued under tag 0 stay loaded.
			unload("logo0.png");
			break;

		case 1:
			break;
		case 2:
			unload("mainmenu/skeleton.json");
			unload("newmenu.atlas");
			unload("11001.jpg");
			unload("about.png");
			break;
		case 3:
			break;
		case 4:
			unload("bigmap/skeleton.json");// 动画
			unload("qiandao/skeleton.json");
			unload("xinshou/skeleton.json");
			break;
		case 5:
			// Mirrors loading(5) entry for entry, so the whole tag-5 group can be released and
			// later queued again.
			unload("fail/skeleton.json");// 动画
			unload("gift/skeleton.json");
			unload("shibai/skeleton.json");
			unload("sign/skeleton.json");
			unload("stop/skeleton.json");
			for (int i = 0; i < 17; i++) {
				unload("sounds/" + i + ".mp3");
			}
			unload("scoreLizi/lizi.p");
			for (int i = 0; i < 5; i++) {
				unload("skillLizi/" + i + "/" + i + ".p");
			}
			for (int i = 0; i < 5; i++) {
				unload(i + ".p");
			}
			unload("lizi.p");
			unload("smash.p");
			unload("block.atlas");
			unload("bj/skeleton.json");
			unload("jnk.png");
			unload("kuang_xx.jpg");
			break;
		case 6:
			break;
		}
	}

}
