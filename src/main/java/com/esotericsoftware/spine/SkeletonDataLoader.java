/*
 * Loads Spine skeleton data as a libGDX asset. getDependencies queues a texture atlas with the
 * AssetManager, and loadSync fetches that atlas and parses the skeleton JSON against it, applying
 * the parameter's scale when a parameter is given. The atlas path is the parameter's atlasName, or
 * else the file name with ".json" replaced by ".atlas". Both methods must choose the path the same
 * way, or loadSync would ask for an atlas that was never queued.
 */
package com.esotericsoftware.spine;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

public class SkeletonDataLoader extends
		AsynchronousAssetLoader<SkeletonData, SkeletonDataLoader.SkeletonLoaderParameter> {

	public SkeletonDataLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	/**
	 * Does nothing here; all parsing happens in loadSync on the rendering thread.
	 */
	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file,
			SkeletonLoaderParameter parameter) {
	}

	@Override
	public SkeletonData loadSync(AssetManager manager, String fileName, FileHandle file,
			SkeletonLoaderParameter parameter) {
		TextureAtlas atlas;
		if (parameter == null || parameter.atlasName == null) {
			atlas = manager.get(fileName.replace(".json", ".atlas"), TextureAtlas.class);
		} else {
			atlas = manager.get(parameter.atlasName, TextureAtlas.class);
		}
		SkeletonJson sj = new SkeletonJson(atlas);
		// With no parameter, the SkeletonJson keeps its own default scale.
		if (parameter != null) {
			sj.setScale(parameter.scale);
		}
		return sj.readSkeletonData(file);
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file,
			SkeletonLoaderParameter parameter) {
		Array<AssetDescriptor> deps = new Array<AssetDescriptor>();
		if (parameter == null || parameter.atlasName == null) {
			deps.add(new AssetDescriptor<TextureAtlas>(fileName.replace(".json", ".atlas"),
					TextureAtlas.class));
		} else {
			deps.add(new AssetDescriptor<TextureAtlas>(parameter.atlasName, TextureAtlas.class));
		}
		return deps;
	}

	static public class SkeletonLoaderParameter extends AssetLoaderParameters<SkeletonData> {
		public String atlasName = null;
		public float scale = 1f;
	}
}
