/*
 * A tile on a puzzle grid. It holds an image index, a grid column and row, and a pixel position
 * derived from them as col * 72 and offsetY + row * 72. It slides toward a target cell that move
 * sets, covering up to 15 px per axis on each render call. setSelected can start a short hop that
 * render plays out. save and load store id, col and row as three ints, in that order.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 地图中个体类
 */

public class Block {

	public static final int WIDTH = 72, HEIGHT = 72;

	public static final int BLOCK_RED = 0, BLOCK_BLUE = 1, BLOCK_GREEN = 2,
			BLOCK_YELLOW = 3, BLOCK_PURPLE = 4, BLOCK_SELECTED = 5;

	public static final int X_SPEED = 15, Y_SPEED = 15;

	private int id, row, col;

	/**
	 * Pixel y of row 0; every y and target y is measured from it.
	 */
	private int offsetY;

	private int x, y;

	/**
	 * Target pixel position: x and y chase these during render, and isMoving compares against
	 * them.
	 */
	private int newX, newY;
	private int jump;

	private boolean isMarked, isSelected;

	public Block(int id, int col, int row, int offsetY) {
		this.id = id;
		this.offsetY = offsetY;
		setPosition(col, row);
	}

	/**
	 * Only the drawn y is overridden, so the block starts at startY and slides to its row's
	 * position over the next render calls.
	 */
	public Block(int id, int col, int row, int offsetY, int startY) {
		this(id,col, row, offsetY);
		this.y = startY;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getCol() {
		return col;
	}

	public int getRow() {
		return row;
	}

	public int getOffsetY() {
		return offsetY;
	}

	/**
	 * Passing -1 for col or row leaves that axis untouched; otherwise the block snaps there with
	 * no slide, e.g. col 3 gives x = newX = 216.
	 */
	public void setPosition(int col, int row) {
		if (col != -1) {
			this.col = col;
			x = col * WIDTH;
			newX = x;
		}
		if (row != -1) {
			this.row = row;
			y = offsetY + row * HEIGHT;
			newY = y;
		}
	}

	/**
	 * Only the grid cell and target change here; the visible x and y catch up a step at a time in
	 * render.
	 */
	public void move(int col_offset, int row_offset) {
		if (col_offset != 0) {
			col += col_offset;
			newX = col * WIDTH;
		}
		if (row_offset != 0) {
			row += row_offset;
			newY = offsetY + row * HEIGHT;
		}
	}

	public boolean isMoving() {
		return x != newX || y != newY;
	}

	/**
	 * Each call moves y, then x, by at most 15 px, clamped so it never overshoots: y 0 toward 72
	 * goes 15, 30, 45, 60, 72. jump lifts the drawn y and drops by one per frame.
	 */
	public void render(SpriteBatch batch, TextureRegion[] img_block) {
		if (y != newY) {
			if (y < newY) {
				y = Math.min(y + Y_SPEED, newY);
			} else {
				y = Math.max(y - Y_SPEED, newY);
			}
		}

		if (x != newX) {
			if (x < newX) {
				x = Math.min(x + X_SPEED, newX);
			} else {
				x = Math.max(x - X_SPEED, newX);
			}
		}
		int y1 = y - jump;
		if (jump > 0)
			jump--;
		GdxFrame.drawTextureRegion(batch, img_block[id], x, y1, 1.0f, false,
				false);
		if (isSelected)
			GdxFrame.drawTextureRegion(batch, img_block[BLOCK_SELECTED], x, y1,
					1.0f, false, false);
	}

	/**
	 * Hit test uses the current animated position, not the target cell.
	 */
	public boolean touch(int x, int y) {
		return Assistant.insideRect(x, y, this.x, this.y, WIDTH, HEIGHT);
	}

	public void setMarked(boolean mark) {
		isMarked = mark;
	}

	public boolean isMarked() {
		return isMarked;
	}

	/**
	 * The hop of 8 only starts on a change from unselected to selected with jump true; marked
	 * always follows selected.
	 */
	public void setSelected(boolean selected, boolean jump) {
		if (jump && !isSelected && selected)
			this.jump = 8;
		this.isSelected = selected;
		this.isMarked = selected;
	}

	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * Reads in save's order (id, col, row), and the constructor takes them in that same order.
	 */
	public static Block load(DataInputStream in,int offsetY) throws IOException {
		return new Block(in.readInt(), in.readInt(), in.readInt(),offsetY);
	}

	public void save(DataOutputStream out) throws IOException {
		out.writeInt(id);
		out.writeInt(col);
		out.writeInt(row);
	}
}
