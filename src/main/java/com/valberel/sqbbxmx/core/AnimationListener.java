package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Animation draws each frame through these callbacks and reports when its queue has run out.
 */
public interface AnimationListener {

	public void renderAnimation(Animation animation, int x, int y, float scale, float alpha, boolean twinkle,
			int tag, SpriteBatch g);

	public void end(Animation animation);
}
