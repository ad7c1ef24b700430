package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;

/**
 * Shows an award popup. toShow lays the received items out in a grid around (360,640). render
 * draws the mask, a rotating background, a title chosen by type, and the bag animation. After 1.5
 * s the first item flies toward (650,1100). When it stops, a copy is handed to
 * GdxFrame.addObjToList, the item is removed, and the bag plays "get". When "get" ends, the next
 * item is sent; if the list is empty, the popup closes and saves, and for the game and endless
 * types it also advances the rank.
 */
public class AwardAni extends Interface implements AniInterfaceStateListener {
	
	public static final byte TYPE_NORMAL = 0;
	public static final byte TYPE_GAME = 1;
	public static final byte TYPE_UGAME =2;
	
	boolean show = false,start=false,endReward;
	GdxFrame frame;
	ArrayList<Item> addlist;
	private Sprite bg;
	AniInterface bag;
	BasicTimer timer;
	private int type;
	AwardAni(GdxFrame frame) {
		this.frame = frame;
		timer = new BasicTimer();
		bg = GdxFrame.TA_NEWUI.createSprite("70015");
		bg.setOrigin(bg.getWidth()/2,bg.getHeight()/2);
		bg.setPosition((720.0f-bg.getWidth())/2,(1280.0f-bg.getHeight())/2);
		bag = new AniInterface("bag_pic", 650, 170, this, true);
	}

	public void toShow(ArrayList<Item> list,int type) {
		this.type=type;
		// Only the game and endless types advance the rank after the popup closes.
		if(type!=AwardAni.TYPE_NORMAL)endReward=true;
		else endReward=false;
		
		show = true;
		addlist = list;
		timer.setMillis(0);
		timer.reset();
		timer.start();
		for (int i = 0; i < addlist.size(); i++) {
			int x, y;
			
			// For example, with 7 items, (7-1)/5 is 1, so there are two rows at y 580 and 700 with
			// x starting at 120; with 3 items, one row sits at x 240, 360 and 480.
			if(((addlist.size()-1)/5)!=0){
				x = i % 5 * 120 + 360 -  240;
				y = i / 5 * 120 + 640 - ((addlist.size()-1)/5)*60;
			}else{
				x = i % 5 * 120 + 360 -  ((addlist.size()-1)%5)*60;
				y = 640;	
				
			}
			
			addlist.get(i).isShowBg=true;
			addlist.get(i).setPostion(x, y);
		}
		
		start=true;
	}

	public void render(SpriteBatch batch, PolygonSpriteBatch p_batch, Matrix4 matrix4) {
		if (show) {
			bg.rotate(1.0f);
			GdxFrame.drawTexture(batch, GdxFrame.mask, 0, 0);
			bg.draw(batch);
			switch(type){
			case TYPE_NORMAL:GdxFrame.drawPngStringCenter(batch, "恭喜获得:", 1.5f, 0xffff00ff, 360, 440, 1);break;
			case TYPE_GAME:GdxFrame.drawPngStringCenter(batch, "闯关奖励:", 1.5f, 0xffff00ff, 360, 440, 1);break;
			case TYPE_UGAME:GdxFrame.drawPngStringCenter(batch, "无尽奖励:", 1.5f, 0xffff00ff, 360, 440, 1);break;
			}
			bag.render(p_batch, matrix4, batch);
		}
		if (addlist != null) {
			for (int i = 0; i < addlist.size(); i++) {
				addlist.get(i).draw(batch);
			}
			if (addlist.size() > 0) {
				// start lets the timer launch only the first item; end() sends each later one.
				if (timer.getMillis() >1500&&start) {
					addlist.get(0).setToPostion(650, 1100, 400, 0.5f);
					start=false;
				}
				if (addlist.get(0).isStop()) {
					Item temp;
					// A state of -1 builds the copy without a state.
					if(addlist.get(0).state==-1){
						temp = new Item(addlist.get(0).type);
					}else{
						temp= new Item(addlist.get(0).type,addlist.get(0).state);
					}
					
					temp.num = addlist.get(0).num;
					temp.isShowBg=true;
					GdxFrame.addObjToList(temp);
					addlist.set(0, null);
					addlist.remove(0);
					System.out.println("7777777777777777");
					bag.setAniSt("get", null);
				}
			}
		}
	}

	@Override
	public void end(AniInterface ani) {
		if (ani != null && ani.isType("bag_pic", "get")) {
			// Closing also waits until more than 1500 ms have passed since toShow.
			if (addlist.size() == 0&&timer.getMillis()>1500) {
				frame.teachInterface.Show(1);
				show = false;
				timer.setMillis(0);
				timer.reset();
				frame.save();
				
				if(endReward){
					frame.toNextRank();
					endReward=false;
				}
				
				if(GdxFrame.showTeachUpPet&&GdxFrame.showPetInterface){
					GdxFrame.TUPindex++;
				}
			}
			if (addlist.size() > 0) {
				addlist.get(0).setToPostion(650, 1100, 400, 0.5f);
			}

			System.out.println("666666666666666666666666");
		}
	}
}
