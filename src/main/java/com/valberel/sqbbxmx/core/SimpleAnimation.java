/*
 * Draws a sprite at a center point, either cycling through atlas frames (type 0) or showing one
 * region (type 1), with an optional effect chosen by addAni. All timing is counted in render
 * calls. render bumps time, advances frames and then runs updateAni, which moves, scales, fades or
 * blinks the sprite. Callers must call setInfo before toShow, since scale and alpha start at 0,
 * and setToPosition before a move effect.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SimpleAnimation {
	private TextureRegion frame;
	private TextureRegion [] frames;
	private int x,y;
	/**
	 * Counts finished ANI_MOVE passes; addAni resets it to 0.
	 */
	int loop;
	private int delay;
	/**
	 * Render-call counter driving frame changes and effects. After exceeding 3000 it restarts at
	 * 1, and setToPosition zeroes it.
	 */
	private int time;
	private int index;
	private float alpha;
	boolean hide = false;
	private int aniDelay;
	private int aniState;
	private float alphaLine;
	private int tox;
	private int toy;
	private float scale;
	private boolean flipX = false;
	private boolean flipY = false;
	private float scaleLine;
	private float rate;
	private boolean show;
	private int type;
	private boolean addAni;
	/**
	 * Start point of a move. lastalpha and lastscale hold the setInfo values that the effects
	 * restore when they reach their limit.
	 */
	int lastx;
	int lasty;
	private float lastalpha;
	private float lastscale;
	static final int ANI_MOVE = 0;
	static final int ANI_SCALE_ALPHA = 1;
	static final int ANI_ALPHA = 2;
	static final int ANI_SHINE = 3;
	
	public SimpleAnimation(TextureAtlas atlas,String [] imgName,int x,int y,int delay){
		type = 0;
		this.x = x;
		this.y = y;
		this.addAni = false;
		this.show = false;
		this.delay = delay;
		index = 0;
		frames = new TextureRegion[imgName.length];
		for(int i =0;i<imgName.length;i++){
			frames[i] = GdxFrame.getTextureRegion(atlas,imgName[i]);
		}
	}
	public void flip(boolean x,boolean y){
		flipX = x;
		flipY = y;
	}
	public SimpleAnimation(TextureAtlas atlas,String imgName,int x,int y){
		type = 1;
		this.x = x;
		this.y = y;
		this.addAni = false;
		this.show = false;
		frame = GdxFrame.getTextureRegion(atlas,imgName);
	}
	/**
	 * time advances and updateAni runs even while hide is set, which lets ANI_SHINE bring the
	 * sprite back. The color is reset to opaque white afterward, so later draws in the batch are
	 * unaffected.
	 */
	public void render(SpriteBatch batch){
		if(show){
			if(time>3000){
				time = 0;
			}
			time++;
			if(!hide){
				batch.setColor(1, 1, 1, alpha);
				if(type==0){
					GdxFrame.drawTextureRegionCenter(batch,frames[index],x,y,scale,flipX,flipY);
					update();
				}
				else {
					GdxFrame.drawTextureRegionCenter(batch,frame,x,y,scale,flipX,flipY);
				}
			}
			updateAni();
		}
		batch.setColor(1, 1, 1, 1);
	}
	public void setInfo(float scale,float alpha){
		this.scale = scale;
		this.alpha = alpha;
		this.lastscale = scale;
		this.lastalpha = alpha;
	}
	public void setLine(float scaleLine,float alphaLine){
		this.scaleLine = scaleLine;
		this.alphaLine = alphaLine;
	}
	public void setToPosition(int tox,int toy){
		rate = 0;
		time = 0;
		this.tox = tox;
		this.toy = toy;
		lastx = x;
		lasty = y;
	}
	public void setPostion(int x,int y){
		this.x = x;
		this.y = y;
	}
	public int getX(){
		return x;
	}
	public int getY(){
		return y;
	}
	public int getLoop(){
		return loop;
	}
	/**
	 * The effect period aniDelay is counted in render calls and must be nonzero, because the
	 * effects divide or take a modulo by it.
	 */
	public void addAni(int type,int delay){
		this.aniState = type;
		this.aniDelay = delay;
		this.addAni = true;
		this.loop = 0;
	}
	public void toShow() {
		this.show = true;
	}
	public boolean isShow() {
		return show;
	}
	public void toHide() {
		this.show = false;
	}
	/**
	 * Needs delay > 0. With delay 5 and three frames, index goes 1, 2, 0 at time 5, 10, 15; it
	 * runs after the draw, so frame 0 is drawn first.
	 */
	public void update() {
		if(time%delay==0){
			index++;
			index%=frames.length;
		}
	}
	public void updateAni() {
		if(addAni){
			switch (aniState) {
			case ANI_MOVE:
				// The rate == 1 test uses the previous call's rate, so the sprite is drawn at the
				// target once before jumping back to the start and counting a loop. Example: lastx
				// 100, tox 200, aniDelay 50, time 25 gives rate 0.5 and x 150.
				if(rate==1){
					time = 0;
					x = lastx;
					y = lasty;
					loop++;
				}
				System.out.println("=========="+time);
				rate = Math.min(1,(float)time/aniDelay);
				System.out.println(rate);
				x = (int)(lastx+(tox-lastx)*rate);
				y = (int)(lasty+(toy-lasty)*rate);
				break;

			case ANI_SCALE_ALPHA:
				// Every aniDelay calls, scale grows by 0.1 and alpha drops by 0.1 until scale
				// reaches scaleLine, then both snap back. With setInfo(1, 1) and scaleLine 1.25,
				// scale goes 1.1, 1.2, 1.3 (alpha down to about 0.7), then resets to 1.
				if(scale>=scaleLine){
					scale = lastscale;
					alpha = lastalpha;
				}
				else if(time%aniDelay==0){
					scale+=0.1f;
					alpha-=0.1f;
				}
				break;
			case ANI_ALPHA:
				// Fades in by 0.3 per step and restarts. With lastalpha 0 and alphaLine 0.5, alpha
				// goes 0.3, 0.6, then back to 0.
				if(alpha>=alphaLine){
					scale = lastscale;
					alpha = lastalpha;
				}
				else if(time%aniDelay==0){
					alpha+=0.3f;
				}
				break;
			case ANI_SHINE:
				// Flipping hide every aniDelay calls gives equal visible and hidden spans.
				if(time%aniDelay==0){
					if(hide == false){
						hide = true;
					}
					else {
						hide = false;
					}
				}
				break;
				
			}
		}
	}
}
