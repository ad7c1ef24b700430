/*
 * Holds a named rectangle that isInSide hit-tests against. While isDebug is set, it also builds a
 * half-transparent black texture of its size, which renderRect draws at x, y.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class StrRect {
	String mark;
	int x, y, w, h;
	Texture texture_debug;
	boolean isDebug = true;

	public StrRect() {
	}

	public StrRect(String mark, int x, int y, int w, int h) {
		this.mark = mark;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		if (isDebug) {
			// 展示位图区域
			Pixmap pix = new Pixmap(740, 1300, Pixmap.Format.RGBA8888);
			pix.setColor(new Color(0f, 0f, 0f, 0.5f));
			pix.fillRectangle(0, 0, w, h);
			texture_debug = new Texture(pix);
			pix.dispose();
		}
	}

	public void renderRect(SpriteBatch batch) {
		if (isDebug) {
			GdxFrame.drawTexture(batch, texture_debug, x, y);
		}
	}

	public boolean isInSide(int x, int y) {
		return Assistant.insideRect(x, y, this.x, this.y, w, h);
	}
}
