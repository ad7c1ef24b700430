package com.valberel.sqbbxmx.core;
import android.graphics.Bitmap;
import android.text.format.Time;
import android.util.Log;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class GdxFrame extends ApplicationAdapter implements InputProcessor,
		AniInterfaceStateListener ,AnimationListener {

	// 视觉起点(y)
	private int offsetY = 0;
	// 目前等级
	private int level = 0;
	// 宠物技能能量
	int skillExp, skillExpIndex;

	// 分数
	private int score, tmpScore;

	private int addScore;
	// 星星消耗
	private int starConsume;

	// 交换消耗
	private int interchangeConsume;

	// 击打消耗
	private int smashConsume;

	// 预测击打数量
	private int predictedCount;

	// 检测地图数据
	private Block[][] map;
	private boolean hideBlock, hideCount, showAward, showSign, account;
	private int awardIndex, itemIndex;

	private ArrayList<Animation> aniList;

	// 签到显示
	private boolean showQianDao;
	public static boolean qd_permition;

	SimpleAnimation ring,finger2;
	// 模式2最高等级
	private int maxMode2Level;

	// 上次技能点
	int lastSkillExp, lastSkillExpIndex;

	// 上次分数
	private int lastScore, lastAddScore, lastLevel, lastTmpScore;

	// 上次地图数据
	private Block[][] lastMap;

	// 游戏状态
	private int state;

	// 存档是否已读取
	private boolean isLoaded;

	public int getState() {
		return state;
	}

	// 道具的开启状态
	private boolean ITEM_BOMB = false;
	private boolean ITEM_LUCKY = false;

	public static MyAssetManager assetManager;
	static BasicTimer u_mode_time;
	// 粒子特效
	static ArrayList<ParticleEffect> particleList;

	// 必杀技特效
	ArrayList<LiZiParticleEffect> skillParticleEffectList ;
	ArrayList<LiZiParticleEffect> scoreParticleEffectList ;
	ArrayList<LiZiParticleEffect> pScoreParticleEffectList ;
	private CountdownTimer logoTimer;
	private CountdownTimer antTimer;

	// 操作指导
	TeachInterface teachInterface;
	// 签到
	AniInterface AniFace_QianDao;

	// 槽数据
	private ArrayList<Integer> blockScore;
	// 槽数据
	private ArrayList<Integer> PetPartnerScore;

	private int blockScore_index = 0;
	private int PetPartnerScore_index = 0;
	private int xinshouTime = 0;

	// 字体
	private static BitmapFont[] bitmapfont;

	// 音乐

	private boolean soundEnabled = true;

	// 时间
	public static int day;
	int lastDay;

	// 任务
	public static int[] D_taskInfoId = new int[5];
	public static boolean[] D_taskFinished = new boolean[28];
	public static boolean[] D_taskHaveGet = new boolean[28];

	// 任务条件
	public static int D_task_petExp = 0;
	public static int D_task_level = 0;
	public static int D_task_Score = 0;
	public static int D_task_praise = 0;
	public static int D_task_item1Num = 0;
	public static int D_task_item4Num = 0;
	public static int D_task_star = 0;

	// 每日签到标识
	boolean[] qianDaoPermit;
	// 任务
	TaskInterface taskInterface;
	// 当前时间
	Time sysTime;
	// 是否有任务可领取
	boolean haveTaskCanLq;

	boolean isFail,mapLoading;
	

	@Override
	public boolean scrolled(int amount) {
		return false;
	}
    public void haveTaskCanLq()
    {
    	// The flag is only left true once a task is found that is finished but not collected. Each
    	// pass that finds none resets it to false, and an empty id list leaves it unchanged.
    	for (int i = 0; i < D_taskInfoId.length; i++) {
			if(D_taskHaveGet[D_taskInfoId[i]]==false&&D_taskFinished[D_taskInfoId[i]]==true)
			{
				haveTaskCanLq=true;
				return;
			}
			haveTaskCanLq = false;
		}
    }

	public String reNameLevel(int lv) {

		String str = String.valueOf(lv);

		// Zero-pads to three digits, 7 → "007" and 42 → "042". Values of three or more digits, and
		// negative values, are returned as they are.
		switch (str.length()) {
		case 1:
			str = "00" + str;
			break;
		case 2:
			str = "0" + str;
			break;
		default:
			break;
		}
		return str;

	}

	

	// 状态更改
	public void setState(int state) {

		switch (state) {
		case 0:
			// 开机logo
			logoTimer.reset();
			logoTimer.start();

			assetManager.loading(0);
			break;

		case 1:
			assetManager.loading(1);

			break;
		case 2:
			// 初始化
			

			Log.d("soundEnabled","soundEnabled"+soundEnabled);
			
			load0();
			Log.d("soundEnabled","soundEnabled"+soundEnabled);

			playMusic(1, true);

			break;
		case 3:
			assetManager.loading(3);

			break;
		case 4:
			assetManager.loading(4);
			assetManager.finishLoading();

			loadingRes(4);

			switch (teachInterface.st) {
			case 0:
				teachInterface.Show(0);

				break;
			case 8:
				teachInterface.Show(8);

				break;
			default:
				break;
			}

			sysTime.setToNow();
			int su_year = sysTime.year;
			int su_month = sysTime.month + 1;
			int su_day = sysTime.monthDay;

			// Encodes the date as yyyymmdd, with month made 1-based. Example: March 5 of year 2000
			// gives 20000305. A change from lastDay resets the daily tasks and counters.
			int s = su_year * 10000 + su_month * 100 + su_day;
			System.out.println("lastDay====================" + lastDay);
			if (lastDay != s) {

				lastDay = s;
				taskInterface.resDailyTask();
				D_task_petExp = 0;
				D_task_level = 0;
				D_task_Score = 0;
				D_task_praise = 0;
				D_task_item1Num = 0;
				D_task_item4Num = 0;
				D_task_star = 0;

				

                // day must already be at least 1 here, or qianDaoPermit[day-1] throws. The day
                // only advances while below 7 and while the current day's flag is false.
                if (day < 7&&qianDaoPermit[day-1]==false) {
					
					day++;
				}

				qd_permition = true;

			}

			System.out.println("s====================" + s);

			// qd_permition is static and stays true once set, so later visits to state 4 can show
			// the sign-in again while the permit flag for that day holds.
			if (qd_permition&&qianDaoPermit[day-1]) {

				AniFace_QianDao.setSkin(day - 1 + "");
				AniFace_QianDao.setAniSt("open", "jingzhi");
				showQianDao = true;
			} else
				teachInterface.Show(1);

			playMusic(1, true);

	        aniList.clear();

			for (int k = 0; k < particleList.size(); k++)
				particleList.get(k).dispose();
			ring.toHide();
			finger2.toHide();
			
			particleList.clear();

			antTimer.reset();
			antTimer.start();

			break;
		case 5:
			assetManager.loading(5);

			break;
		case 6:
			

			if(xinshouTime<2)
				xinshouTime++;
			
			showSign = false;

			playMusic(0, true);

			skillExpIndex = 0;
			skillExp = 0;
			level = 0;
			score = 0;
			starConsume = 0;
			interchangeConsume = 0;
			smashConsume = 0;
			isLoaded=false;
			ring.toHide();
			finger2.toHide();
			initMap();

			if (teachInterface.st == 7)
				teachInterface.Show(7);

			break;
			
		case 7:
			// 读取存档

			showSign = false;

			playMusic(0, true);

			// state is set to 6 before load(), so anything reading getState() during loading sees
			// the play state. The value 7 is still assigned after the switch.
			state = 6;
			load();
			
			if(xinshouTime<2)
				xinshouTime++;
			
			if (skillExp == 100) {

				ring.toShow();
				finger2.toShow();

			}

			// A loaded save that already meets the level target goes straight to the win handling.
			if (tmpScore >= getCondition())
				win();

			break;
		case 8:
			// 模式2开始

			if(xinshouTime<2)
				xinshouTime++;
			
			u_mode_time.setMillis(0);
			u_mode_time.reset();

			showSign = false;

			playMusic(0, true);

			skillExpIndex = 0;
			skillExp = 0;
			level = 0;
			score = 0;
			starConsume = 0;
			ITEM_BOMB = false;
			ITEM_LUCKY = false;
			ring.toHide();
			finger2.toHide();

			loadLastMode2Data();
			initMap();

			break;

		}

		// This is assigned after the per-state setup, so the code in each case still sees the
		// previous state in this.state.
		this.state = state;

		switch (this.state) {

		case 6:
		case 8:

			

			updateHavePetIcon();

			break;

		}

	}

	public void saveLastMode1Data() {
		Log.d("save", " saveLastMode1Data");
		lastSkillExp = skillExp;
		lastSkillExpIndex = skillExpIndex;
		lastScore = score;
		lastAddScore = addScore;
		lastLevel = level;
		lastTmpScore = tmpScore;

		// Blocks are deep-copied, so later moves on map do not alter the snapshot. Both grids must
		// share the same dimensions.
		for (int i = 0; i < lastMap.length; i++)
			for (int j = 0; j < lastMap[i].length; j++) {

				if (map[i][j] == null)
					lastMap[i][j] = null;
				else
					lastMap[i][j] = new Block(map[i][j].getId(),
							map[i][j].getCol(), map[i][j].getRow(),
							map[i][j].getOffsetY());

			}
	}

	public void loadLastMode2Data() {

		if (maxMode2Level > 0) {

			// Rounds the best mode-2 level down to a multiple of 4. Example: 10 becomes 8. Levels
			// 1–3 give 0, so play starts from level 0.
			int lv = maxMode2Level - (maxMode2Level % 4);
			if (lv > 0) {
				
				level = lv;
				score = getCondition(lv - 1, 8);
			}
		}

	}

	// 图片绘制
	public static void drawTexture(SpriteBatch batch, Texture texture, float x,
			float y) {

		// Screen coordinates here use a top-left origin with y growing down on a 1280-high canvas;
		// libGDX draws from bottom-left, so y is flipped and the texture height subtracted.
		// Example: y=0 on a 100-high texture draws at 1180.
		batch.draw(texture, x, 1280 - y - texture.getHeight());
	}

	// 图片绘制(中心)
	public static void drawTextureCenter(SpriteBatch batch, Texture texture,
			float x, float y) {

		batch.draw(texture, x - texture.getWidth() / 2, 1280 - y
				- texture.getHeight() / 2);
	}
	public static void drawRotateTextureRegion(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y,int originX,int originY,boolean mirror,int rotate) {
		int w=textureRegion.getRegionWidth();
		int h=textureRegion.getRegionHeight();
		// The origin's y is measured from the bottom, hence h-originY. Mirroring shifts x left by
		// the width and negates both the x scale and the rotation so the flipped image lands in
		// the same place.
		batch.draw(textureRegion, mirror ? x-w : x, 1280 - y - h,originX,h-originY,w,h,mirror ? -1 : 1,1,mirror ? rotate*-1 : rotate);
	}
	
	public static void drawTexture(SpriteBatch batch, Texture texture, float x,
			float y, int srcx, int srcy, int srcw, int srch) {

		batch.draw(texture, x, 1280 - y - texture.getHeight(), srcx, srcy, srcw,
				srch);
	}

	// 图片绘制(TR)
	public static void drawTextureRegion(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y, float scale,
			boolean center,boolean mirror) {
		if (scale == 1f&&mirror==false) {
			batch.draw(textureRegion, center ? x
					- (textureRegion.getRegionWidth() / 2) : x,
					1280 - y - textureRegion.getRegionHeight());
		} else {
			int w=textureRegion.getRegionWidth();
			int h=textureRegion.getRegionHeight();
			
			 
			float newW=w*scale*(mirror ? -1 : 1); 
			float newH=h*scale;
			
			// A negative width when mirroring moves the draw start. The (newW-w)/2 term re-centres
			// the scaled quad on the unscaled one. Example: w=100, scale 2 gives newW=200, so x
			// moves 50 left.
			batch.draw(textureRegion, (center ? x- (w/2) : x)-(newW-w)/2, 1280 - y - textureRegion.getRegionHeight()-(newH-h)/2,newW,newH);
			

			}
	}
	
	// 图片绘制(TL)
	public static void drawTextureRegionTL(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y, float scale) {

		drawTextureRegion(batch, textureRegion, x, y, scale, false,false);

	}
	// 图片绘制(TL)
		public static void drawTextureRegionTL(SpriteBatch batch,
				TextureRegion textureRegion, float x, float y) {

			drawTextureRegion(batch, textureRegion, x, y, 1f, false,false);

		}

	public static void drawTextureRegionCenter2(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y, float scalex,float scaley,
			boolean mirror) {
		
		
		
		if (scalex == 1f&&mirror==false&&scaley==1f) {
			batch.draw(textureRegion, x - textureRegion.getRegionWidth()/2, 1280 - y
					- textureRegion.getRegionHeight() / 2);
		} else {
			int w=textureRegion.getRegionWidth();
			int h=textureRegion.getRegionHeight();
			
			 
			float newW=w*scalex*(mirror ? -1 : 1); 
			float newH=h*scaley;
			
			batch.draw(textureRegion, x-(w/2)-(newW-w)/2, 1280 - y
					- h / 2-(newH-h)/2,newW,newH);
			

			}
		}
	
	
	// 图片绘制(TR_Center)
	public static void drawTextureRegionCenter(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y, float scale,
			 boolean mirror) {
		
		if (scale == 1f&&mirror==false) {
			batch.draw(textureRegion, x - textureRegion.getRegionWidth()/2, 1280 - y
					- textureRegion.getRegionHeight() / 2);
		} else {
			int w=textureRegion.getRegionWidth();
			int h=textureRegion.getRegionHeight();
			
			 
			float newW=w*scale*(mirror ? -1 : 1); 
			float newH=h*scale;
			
			batch.draw(textureRegion, x-(w/2)-(newW-w)/2, 1280 - y
					- h / 2-(newH-h)/2,newW,newH);
			

			}
		}
	public static void drawTextureRegionCenter(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y, float scale,boolean X,boolean Y) {
		
		int w=textureRegion.getRegionWidth();
		int h=textureRegion.getRegionHeight();
		
		 
		float newW=w*scale*(X ? -1 : 1); 
		float newH=h*scale* (Y ? -1 : 1);
		
		batch.draw(textureRegion, x-(w/2)-(newW-w)/2, 1280 - y
				- h / 2-(newH-h)/2,newW,newH);
			

		}
	

	public static void drawTextureRegionCenter(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y, float scale) {
		drawTextureRegionCenter(batch,textureRegion,x,y,scale,false) ;
	}

	// 图片绘制(TR_Center)
	public static void drawTextureRegionCenter(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y) {
		
		drawTextureRegionCenter(batch,textureRegion,x,y,1f,false) ;
	}

	// 数字绘制(TR)
	public static void drawTextureNumber(SpriteBatch batch,
			TextureRegion[] img_num, float x, float y, long number,
			float scale, boolean center) {

		int offsetX = 0, tmpnum = 0,n;
		int d = Assistant.getDigit(number);

		if (center)
			offsetX -= img_num[0].getRegionWidth() * d / 2;

		for (int k = 0; k < d; k++) {

			// Picks the k-th digit from the left. Example: number=305, d=3, k=1 gives 305/10=30.5,
			// and (int)(30.5%10)=0.
			n=(int) ((number / Math.pow(10,d - k - 1)) % 10);
			drawTextureRegion(batch, img_num[n], offsetX + x
					+ tmpnum * k, y, scale, false,false);

			// Each glyph is advanced by the previous glyph's width times k, so digits line up only
			// when every glyph in img_num has the same width. Centring uses img_num[0]'s width for
			// the same reason.
			tmpnum = img_num[n].getRegionWidth();
		}

	}
	
	public static byte[] bitmap2Bytes(Bitmap bm) {  
        ByteArrayOutputStream baos = new ByteArrayOutputStream();  
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);  
        return baos.toByteArray();  
    } 

	private void initFont() {

		bitmapfont = new BitmapFont[4];

		for (int i = 0; i < bitmapfont.length; i++)
			bitmapfont[i] = new BitmapFont(Gdx.files.internal("data/font" + i
					+ ".fnt"), Gdx.files.internal("data/font" + i + ".png"),
					false);

	}

	// Png字体绘制(CENTER)
	public static void drawPngStringCenter(SpriteBatch batch, String s,
			float scale, int color, int x, int y, int index) {

		bitmapfont[index].setScale(scale);
		bitmapfont[index].setColor(new Color(color));

		float w = bitmapfont[index].getBounds(s).width;
		float h = bitmapfont[index].getBounds(s).height;

		bitmapfont[index].draw(batch, s, x - w / 2, 1280 - y - h / 2);

	}

	// Png字体绘制(CENTER)(Alpha)
	public static void drawPngStringCenter(SpriteBatch batch, String s,
			float scale, int x, int y, int color, float alpha, int index) {

		bitmapfont[index].setScale(scale);
		
		Color color_fb=new Color(color);
		color_fb.a=alpha;
		
		bitmapfont[index].setColor(color_fb);

		float w = bitmapfont[index].getBounds(s).width;
		float h = bitmapfont[index].getBounds(s).height;

		bitmapfont[index].draw(batch, s, x - w / 2, 1280 - y - h / 2);

	}

	

	public static void drawPngStringTL(SpriteBatch batch, String s,
			float scale, int color, int x, int y, int index) {

		bitmapfont[index].setScale(scale);
		bitmapfont[index].setColor(new Color(color));

		bitmapfont[index].draw(batch, s, x, 1280 - y);

	}
	public static void drawPngStringML(SpriteBatch batch, String s,
			float scale, int color, int x, int y, int index) {

		bitmapfont[index].setScale(scale);
		bitmapfont[index].setColor(new Color(color));

		bitmapfont[index].drawMultiLine(batch, s, x, 1280 - y);

	}

	
	public static void drawPngStringTL(SpriteBatch batch, String s,
			float scale, int color, int x, int y, int index, int length,
			int offsetY) {

		bitmapfont[index].setScale(scale);
		bitmapfont[index].setColor(new Color(color));

		// Splits the string into chunks of length characters, one per line. Example: 25 characters
		// with length 10 give 3 lines, the last holding 5.
		int line = (int) Math.ceil((double) s.length() / (double) length);

		for (int i = 0; i < line; i++) {

			if (i < line - 1)
				bitmapfont[index].draw(batch, s, x, 1280 - (y + i * offsetY),
						length * i, length * (i + 1));
			else
				bitmapfont[index].draw(batch, s, x, 1280 - (y + i * offsetY),
						length * i, s.length());
		}

	}

	public static Texture getTexturePng(String imgName) {

		Texture img = assetManager.get(imgName + ".png");

		return img;
	}

	public static Texture getTextureJpg(String imgName) {

		Texture img = assetManager.get(imgName + ".jpg");

		return img;
	}

	public static TextureRegion getTextureRegion(TextureAtlas regionName,
			String imgName) {

		TextureRegion img = regionName.findRegion(imgName);

		return img;
	}

	public void initMap() {

		isFail=false;
		mapLoading=true;
		
		u_mode_time.setMillis(0);
		u_mode_time.reset();

		// tmpScore starts from the carried-over score, so progress toward the level target is
		// measured on the running total.
		tmpScore = score;

		hideBlock = false;
		hideCount = false;

		showAward = false;

		account = false;
		itemIndex = 0;
		awardIndex = 0;
		predictedCount = 0;
		addScore = 0;

		// The effects are disposed before the lists are cleared, so native resources are freed
		// before their references are dropped.
		for (int i = 0; i < particleList.size(); i++) {
			System.out.println("pppppppppppppppppp");
			particleList.get(i).dispose();
		}
		
		for (int i = 0; i < skillParticleEffectList.size(); i++) {
			System.out.println("llllllllllllllllllll");
			skillParticleEffectList.get(i).dispose();}
		
		for (int i = 0; i < scoreParticleEffectList.size(); i++) {
			System.out.println("llllllllllllllllllll");
			scoreParticleEffectList.get(i).dispose();}
		
		for (int i = 0; i < pScoreParticleEffectList.size(); i++) {
			System.out.println("llllllllllllllllllll");
			pScoreParticleEffectList.get(i).dispose();}
		
		aniList.clear();

		particleList.clear();
		skillParticleEffectList.clear();
		scoreParticleEffectList.clear();
		pScoreParticleEffectList.clear();

		blockScore.clear();
		PetPartnerScore.clear();

		blockScore_index = 0;
		PetPartnerScore_index = 0;

		resetMap();
		// This is the level-banner animation: it waits 800, slides to the centre (360,640), holds
		// for 1500 and slides off to the left.
		Animation ani = new Animation(6,1220, 640, 1f, 0f, true, this);
		ani.addTask(AnimationTask.delay(800, 1f, 0L, true, 0));
		ani.addTask(AnimationTask.move(360, 640, 1, 200L, 0));
		ani.addTask(AnimationTask.delay(1500, 1f, 0L, false, 0));
		ani.addTask(AnimationTask.move(-1000, 640, 1, 200L, 0));
		aniList.add(ani);

	}

	public void resetMap() {
		
		
	

		// New blocks start one board-height above their row (row-10)*102, with up to 30 of random
		// jitter, so the board appears to fall in. Ids are drawn from the range 0 to 4.
		for (int row = 0; row < 10; row++)
			for (int col = 0; col < 10; col++)
				map[row][col] = new Block(Assistant.getRandomInt(0, 4), col,
						row, offsetY, (row - 10) * 102
								+ Assistant.getRandomInt(-30, 0));

	}

	// 补全地图
	public void completionMap() {

		for (int row = 0; row < 10; row++)
			for (int col = 0; col < 10; col++)
				if (map[row][col] == null)
					map[row][col] = new Block(Assistant.getRandomInt(0, 4), col,
							row, offsetY, (row - 10) * 102
									+ Assistant.getRandomInt(-30, 0) + 1000);

	}

	public void addBlockKillFX(Block block) {

		ParticleEffect particleEffect = new ParticleEffect(assetManager.get(
				block.getId() + ".p", ParticleEffect.class));

		// The centre is offset by 36 from the block's top-left, and y is flipped into libGDX space
		// for the particle system.
		particleEffect.setPosition(block.getX() + 36, 1280
				- (block.getY() + 36));

		particleEffect.start();

		particleList.add(particleEffect);

		playSound(0);

	}

	// 引爆选定的区域
	public int detonateSelected() {

		predictedCount = 0;

		int count = 0;

		for (int row = 0; row < 10; row++)
			for (int col = 0; col < 10; col++) {
				if (map[row][col] != null && map[row][col].isSelected()) {

					killBlock(map[row][col]);

					count++;
				}

			}

		// Gravity and column compaction must run after all the kills. Calling it once per block
		// would shift cells under the scan.
		repairMap();

		return count;

	}

	// 取消选定的区域
	public void clearSelected() {

		predictedCount = 0;

		for (int row = 0; row < 10; row++)
			for (int col = 0; col < 10; col++)

			{
				if (map[row][col] != null)
					map[row][col].setSelected(false, false);

			}

	}

	// 地图修复
	public void repairMap() {

		// Col
		for (int col = 0; col < 10; col++)
			for (int row = 8; row >= 0; row--) {

				if (map[row][col] != null) {

					int line = 0;

					for (int k = row + 1; k < 10; k++) {

						if (map[k][col] != null)
							break;

						line++;

					}

					if (line > 0) {
						map[row + line][col] = map[row][col];

						map[row][col].move(0, line);
						map[row][col] = null;

					}

				}

			}

		// 空白
		int step = 0;

		// Columns that are completely empty add to step. Later columns slide left by the number of
		// empty columns found before them, so the remaining columns pack to the left with no gaps.
		for (int col = 0; col < 10; col++) {

			int line = 0;

			for (int row = 0; row < 10; row++) {

				if (map[row][col] == null)
					line++;
				else if (step > 0) {

					// Once step>0, every non-null block in this column is moved. line counts nulls
					// in the same column, so a column counts as empty only if all 10 of its cells
					// are null.
					map[row][col - step] = map[row][col];

					map[row][col].move(-step, 0);
					map[row][col] = null;

				}

			}

			if (line == 10)
				step++;

		}

		// When no moves remain, the blocks left on the board are counted, the award overlay is
		// shown and a 1000-delay animation with id 9 is queued.
		if (isGameOver()) {

			getBlockCount();

			showAward = true;

			Animation ani = new Animation(9, 0, 0, 1f, 0f,
					true, this);
			ani.addTask(AnimationTask.delay(1000, 1f, 50L, false, 0));
			aniList.add(ani);

			playSound(2);

		}

	}

	public boolean isGameOver() {

		// A move exists when any block has an orthogonal neighbour with the same id. Checking only
		// up and left covers every pair once. An empty board returns true.
		for (int row = 0; row < 10; row++)
			for (int col = 0; col < 10; col++)
				if (map[row][col] != null)
					if ((row > 0
							&& map[row - 1][col] != null
							&& map[row][col].getId() == map[row - 1][col]
									.getId())
							|| (col > 0 && map[row][col - 1] != null && map[row][col]
									.getId() == map[row][col - 1].getId()))
						return false;

		return true;

	}

}
