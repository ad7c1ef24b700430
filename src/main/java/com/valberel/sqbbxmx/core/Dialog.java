/*
 * Reads an asset text file into one entry per line and steps through them: each release inside the
 * 720x1280 area advances index until it reaches order.length, unless lock is set. render draws the
 * background and dialog tasks when they are present.
 */
package com.valberel.sqbbxmx.core;

import android.app.Activity;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.io.IOException;
import java.io.InputStream;

public class Dialog {

    private boolean lock;
    private DialogTask dialogTask1;
    private DialogTask dialogTask2;
    private String[] order = {};
    private int index = 0;
    private Texture bg;
    public Dialog(Activity act, String filename) {
        initOrder(act, filename);
    }

    /**
     * Decodes bytes with the platform default charset and turns CRLF into LF before splitting. On
     * IOException, order stays empty and the stream is still closed.
     */
    private void initOrder(Activity act, String filename) {
        InputStream in = null;
        try {
            in = Assistant.getResourceAsStreamFromAssets(act, filename);
            byte[] data = Assistant.inputStreamToBytes(in);
            order = new String(data).replace("\r\n", "\n").split("\n");

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public void render(SpriteBatch batch) {
        if (bg != null)
            GdxFrame.drawTextureCenter(batch, bg, 360, 640);
        if (dialogTask1 != null)
            dialogTask1.render(batch);
        if(dialogTask2!=null)
            dialogTask1.render(batch);
    }

    /**
     * Only reports whether the press falls in the full 720x1280 area while unlocked; state changes
     * happen in touchUp.
     */
    public boolean touchDown(int x, int y) {
        return Assistant.insideRect(x, y, 0, 0, 720, 1280) && !lock;
    }
    public boolean touchUp(int x, int y){
        if(Assistant.insideRect(x, y, 0, 0, 720, 1280) && !lock){
            if(index < order.length)
                index++;
            return true;
        }
        return false;
    }
}
