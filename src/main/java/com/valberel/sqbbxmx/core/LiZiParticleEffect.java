/*
 * A particle effect, copied from a template held by the asset manager, that can glide from its
 * start point to a target over a set time. Positions are kept with y pointing down and are
 * mirrored about 1280 when passed to setPosition. setLiziToPostion fixes the path and starts the
 * timer; draw then renders the effect and moves it along that path.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class LiZiParticleEffect extends ParticleEffect {
	float x, y;
	float rate;
	long millis;
	float tox, toy;
	float lastx, lasty;
	boolean liziIsMoving=false;
	String name;
	int type;
	boolean liziStop=false;
	private BasicTimer timer;
	LiZiParticleEffect(float x, float y,int type){
		// The template path is built from type, so type 3 loads "skillLizi/3/3.p"; that asset must
		// already be loaded.
		super(GdxFrame.assetManager.get("skillLizi/"+type+"/"+type+".p", ParticleEffect.class));
		name="skillLizi/"+type+"/"+type+".p";
		this.x=x;
		this.y=y;
		this.type=type;
		setPosition(x, 1280 - y);
		timer=new BasicTimer();
	}
	LiZiParticleEffect(float x,float y,String fileName){
		super(GdxFrame.assetManager.get(fileName, ParticleEffect.class));
		name=fileName;
		this.x=x;
		this.y=y;
		setPosition(x, 1280 - y);
		timer=new BasicTimer();
	}
	public void timerStart(){
		timer.setMillis(0);
		timer.reset();
		timer.start();
	}
	public void setLiziToPostion(float tox, float toy, long millis) {
		
		// Restarts emission on every call, while the path is only set on the first call.
		this.start();
		if (!liziIsMoving) {
			this.tox = tox;
			this.toy = toy;
			this.lastx = x;
			this.lasty = y;
			this.millis = millis;
			timer.setMillis(0);
			timer.reset();
			timer.start();
			this.rate = 0;
			liziIsMoving = true;
		}
	}
	public void draw(SpriteBatch batch){
		// The effect is drawn before its position is updated, so each step of movement shows on
		// the next frame.
		draw(batch, Gdx.graphics.getDeltaTime());
		if (liziIsMoving) {

			// Example: 250 ms into a 500 ms move gives rate 0.5, halfway along. The clamp stops it
			// at the target.
			rate = Math.min(1,
					(float) ((double) timer.getMillis() / millis));
			x = (int) (lastx + (tox - lastx) * rate);
			y = (int) (lasty + (toy - lasty) * rate);
			setPosition(x, 1280 - y);
		}
	}
	public boolean liziIsStop() {
		return liziIsMoving && rate == 1;
	}
	public int getTime(){
		return (int) timer.getMillis();
	}
	@Override
	public void dispose() {
		super.dispose();
	}
	
}
