/*
 * A clickable image: a container region, optional child regions and a text label, all drawn
 * centred on (x, y). The hit box is the container's size centred on that point. touchDown sets the
 * pressed state, which scales drawing by 1.1. touchUp always clears it and reports whether the
 * release landed inside. While hidden, the button neither draws nor takes presses.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 图片按钮
 */
public class ImageButton {

    public static final float SELECTED_SCALE = 1.1f;
    int x, y;
    /**
     * Per-child offsets from the button centre, indexed in step with imgb_childs.
     */
    int[] offsetx;
    int[] offsety;
    TextureRegion[] imgb_childs;
    TextureRegion imgb_Container;
    boolean isSelect;
    String text = "";
    int textColor;
    int textOffsetx, textOffsety;
    private int width, height;
	boolean isShow;

    /**
     * The container comes from bgAtlas, and every name becomes a child drawn over it. An empty
     * names array leaves no children.
     */
    public ImageButton(TextureAtlas bgAtlas, String bgname, TextureAtlas childAtlas, String[] names) {
        imgb_Container = bgAtlas.findRegion(bgname);
        width = imgb_Container.getRegionWidth();
        height = imgb_Container.getRegionHeight();
        if (names.length > 0) {
            int len = names.length;
            imgb_childs = new TextureRegion[len];
            offsetx = new int[len];
            offsety = new int[len];

            for (int i = 0; i < imgb_childs.length; i++) {
                imgb_childs[i] = childAtlas.findRegion(names[i]);
            }
        }
		isShow = true;
	}

    /**
     * names[0] is the container and the rest become children, so names needs at least one entry;
     * {"bg", "a", "b"} yields two children.
     */
    public ImageButton(TextureAtlas atlas, String[] names) {
        imgb_Container = atlas.findRegion(names[0]); //find the first image as the container of child images
        width = imgb_Container.getRegionWidth();
        height = imgb_Container.getRegionHeight();
        if (names.length > 1) {
            int len = names.length - 1;
            imgb_childs = new TextureRegion[len];
            offsetx = new int[len];
            offsety = new int[len];

            for (int i = 0; i < imgb_childs.length; i++) {
                imgb_childs[i] = atlas.findRegion(names[i + 1]);
            }
        }
		isShow = true;
	}

    /**
     * 给按钮增加文本提示
     */
    public void setText(String text,int textColor,int textOffsetx,int textOffsety){
        this.text = text;
        this.textColor = textColor;
        this.textOffsetx = textOffsetx;
        this.textOffsety = textOffsety;
    }

    /**
     * Fractions are truncated by the int cast.
     */
    public void setPostion(float x, float y) {
        this.x = (int) x;
        this.y = (int) y;
    }

    /**
     * The arrays replace the defaults and must be at least as long as imgb_childs, since drawing
     * indexes them by child.
     */
    public void setChildsOffset(int[] x, int[] y) {
        offsetx = x;
        offsety = y;
    }

    /**
     * Release always clears the pressed state. It returns true only if the release lands inside
     * the button, and never for a hidden button.
     */
    public boolean touchUp(int x, int y) {
        if (!isShow) {
            isSelect = false;
			return false;
		}else if(Assistant.insideRect(x, y, this.x - width / 2, this.y - height / 2, width, height)) {
            isSelect = false;
            return true;
        } else {
            isSelect = false;
            return false;
        }
    }

	public void setShow(boolean b) {
		isShow = b;
	}

	public boolean touchDown(int x, int y) {
		if (!isShow) {
			return false;
		}
		// A press outside the button also clears any earlier pressed state.
		if (Assistant.insideRect(x, y, this.x - width / 2, this.y - height / 2, width, height)) {
			isSelect = true;
            return true;
		} else {
			isSelect = false;
            return false;
		}
	}

    /**
     * 设置按钮背景
     */
    public void set_bg(TextureRegion bg) {
        // Width and height follow the new region, so the hit box resizes with it.
        imgb_Container = bg;
        width = bg.getRegionWidth();
        height = bg.getRegionHeight();
    }


    /**
     * Child offsets are not scaled with the pressed size. The label is placed 5 below its y
     * offset, and the default empty text is still passed to be drawn.
     */
    public void drawImageButton(SpriteBatch batch) {
        if (isShow) {
            GdxFrame.drawTextureRegionCenter(batch, imgb_Container, x, y, isSelect ? SELECTED_SCALE : 1.0f, false);
            if (imgb_childs != null) {
                for (int i = 0; i < imgb_childs.length; i++) {
                    GdxFrame.drawTextureRegionCenter(batch, imgb_childs[i], x + offsetx[i], y + offsety[i], isSelect ? SELECTED_SCALE : 1.0f, false);
                }
            }
            if (text != null) {
                GdxFrame.drawPngStringCenter(batch, text, isSelect ? SELECTED_SCALE : 1.0f, textColor, x + textOffsetx, y + textOffsety - 5, 1);
            }

        }
    }

    public void drawImageButton(SpriteBatch batch, boolean flipX, boolean flipY) {
        if (isShow) {
            // The flips apply to the container only; children are drawn unflipped.
            GdxFrame.drawTextureRegionCenter(batch, imgb_Container, x, y, isSelect ? SELECTED_SCALE : 1.0f, flipX, flipY);
            if (imgb_childs != null) {
                for (int i = 0; i < imgb_childs.length; i++) {
                    GdxFrame.drawTextureRegionCenter(batch, imgb_childs[i], x + offsetx[i], y + offsety[i], isSelect ? SELECTED_SCALE : 1.0f, false);
                }
            }
            if (text != null) {
                GdxFrame.drawPngStringCenter(batch, text, isSelect ? SELECTED_SCALE : 1.0f, textColor, x + textOffsetx, y + textOffsety - 5, 1);
            }
        }
    }

    /**
     * The extra scale multiplies the pressed scale, e.g. 0.8 while pressed gives 0.88; offsets
     * stay unscaled.
     */
    public void drawImageButton(SpriteBatch batch, float scale) {
        if (isShow) {
            GdxFrame.drawTextureRegionCenter(batch, imgb_Container, x, y, scale * (isSelect ? SELECTED_SCALE : 1.0f), false);
            if (imgb_childs != null) {
                for (int i = 0; i < imgb_childs.length; i++) {
                    GdxFrame.drawTextureRegionCenter(batch, imgb_childs[i], x + offsetx[i], y + offsety[i], scale * (isSelect ? SELECTED_SCALE : 1.0f), false);
                }
            }
            if (text != null) {
                GdxFrame.drawPngStringCenter(batch, text, scale * (isSelect ? SELECTED_SCALE : 1.0f), textColor, x + textOffsetx, y + textOffsety - 5, 1);
            }
        }
    }
}
