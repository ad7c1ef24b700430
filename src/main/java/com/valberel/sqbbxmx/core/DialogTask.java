/*
 * One dialog step: its order number parsed from text, a JPG background, a head icon from the
 * TA_HEADICON atlas, and the line of dialog. render draws nothing.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 对话任务
 */
public class DialogTask {

    int index;//定义任务执行的顺序号
    Texture bg;//背景图
    TextureRegion headIcon;//头像
    String dialog;//会话内容

    public DialogTask(String index, String file, String headIcon, String dialog) {
        // A non-numeric index throws NumberFormatException.
        this.index = Integer.valueOf(index);
        this.bg = GdxFrame.getTextureJpg(file);
        this.headIcon = GdxFrame.getTextureRegion(GdxFrame.TA_HEADICON, headIcon);
        this.dialog = dialog;
    }

    public void render(SpriteBatch batch) {
    }
}
