/*
 * Holds a position and offers draw and touch handlers that do nothing; each touch handler returns
 * false, reporting the event as not handled.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Interface {

    int x, y;

    public void setPostion(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void draw(SpriteBatch batch){

    }

    public boolean touchUp(int x, int y) {
        return false;
    }

    public boolean touchDown(int x, int y) {
        return false;
    }

    public boolean touchDragged(int x,int y) {
        return false;
    }
}
