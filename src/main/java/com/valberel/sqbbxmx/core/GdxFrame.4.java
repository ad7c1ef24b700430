package com.valberel.sqbbxmx.core;
import android.util.Log;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import java.util.ArrayList;

public class GdxFrame extends ApplicationAdapter implements InputProcessor,AniInterfaceStateListener,AnimationListener{
	private int state;//游戏界面状态
    public static MyAssetManager assetManager; //资源加载器

    public static TextureAtlas TA_NEWOI;//游戏界面杂项固定资源图集
	public static TextureAtlas TA_NEWUI;//UI（界面固定UI
	
	public static TextureAtlas TA_NEWITEMS;//道具图集
    
	private Texture img_logo;//logo图片
    private Texture about;//关于图片
    public static Texture mask;//蒙板
    private CountdownTimer logoTimer;//logo出现时间
    private TextureRegion []img_block=new TextureRegion[6];//方块贴图
    
    
    private SpriteBatch batch; //渲染精灵
    private PolygonSpriteBatch p_batch;//多边形精灵
    private Matrix4 matrix4; //变换矩阵
    
    public static boolean showPetInterface=false;//是否展示宠物界面
    public static boolean showPlayMode=false;//是否展示游戏模式选择界面
    public static boolean showPlayMode_info=false;//是否展示游戏模式选择中的排行信息
    public static boolean showFoodChioce=false;//是否展示宠物升级食物选择界面
    public static boolean showBag=false;//是否展示背包界面
    public static boolean showShop=false;//是否展示商店界面
    public static boolean showTaskInterface=false;//是否展示任务界面
    public static boolean D_taskFinished[]=new boolean[28];//每日任务完成状态
    public static int D_task_level=0;//每日任务完成进度
    public static int itemNum[]=new int[7];//道具数量
    public static boolean libaoPermit[]=new boolean[7];//是否具有购买礼包资格
    public static int day;//签到次数
    public static ArrayList<Item> allbaglist;//背包道具列表
    public static AwardAni awardAni;//奖励动画
    
    private static final int[] award = { 2000, 1980, 1920, 1820, 1680, 1500, 1280, 1020, 720, 380 }; // 结算奖励
    static ArrayList<ParticleEffect> particleList;//粒子特效列表
    private ArrayList<Animation> aniList;//动画列表
    private ArrayList<Skill> skillList;//技能列表
    private CountdownTimer antTimer;//动画计时器
    private int smashAniIndex;//锤子动画位置
    static BasicTimer u_mode_time;//无尽模式计时器
    
    
    private int level;//当前关卡等级
    private int score;//当前关卡分数
	private int maxMode1Level;//闯关模式最高等级
    private int maxMode2Level;//无尽模式最高等级
    static int star=0;
    private int maxMode2Score;//无尽模式最高得分
    private int xinshouTime=0;//首次进入游戏界面次数（新手礼包用
    int gameIndex;//选择的游戏模式
    int soundID;//当前播放的音效
    int skillExp;//技能经验
    boolean[] qianDaoPermit;//每天是否可签到
    

    
/***********状态变量*********/
    private boolean hideBlock;//隐藏方块
    private boolean twinkle;//闪烁
    private boolean showPopMenu;//显示弹出菜单
    private boolean showAward;//显示奖励
    private boolean showAbout;//显示“关于”界面
    private boolean showConfirmBox;//显示确认框
    public boolean blocked;//在增加分数是否能中途居中进行展现效果
    private boolean account;//结算
    private boolean soundEnabled=true;//开启音乐
    
    private boolean showQianDao;//显示签到界面
    private boolean showShiBai;//显示失败界面
    private boolean showShiBai_info;//显示失败界面刷新等级关卡信息
    private boolean showXinShou;//显示新手礼包界面
    private boolean showShiWu;//显示实物礼包界面
    private boolean showChaoZhi;//显示超值礼包界面
    private boolean showTuiSong;//显示推送礼包界面
    private boolean showFail;//显示失败界面（闯关模式
    boolean havePetCanLv;//有宠物可以升级
    boolean haveTaskCanLq;//有任务奖励可以领取
    boolean canUnloading2;
    boolean unloading1;
    boolean unloading2;
   
    /***********按钮*************/
    ImageButton mapb_qiandao;
    ImageButton lb_xinshou;
    ImageButton lb_shiwu;
    ImageButton menub_start,menub_about,menub_moreGame;//主菜单按钮
    ImageButton menub_soundOpen,menub_soundClose;//音乐按钮
    ImageButton about_close;
    ImageButton uib_pet;
    ImageButton cfoodb_close;
    /**********关卡管理器************/
    private Block map[][];
    /***********选区*****************/
    private int itemRow,itemCol;
    private int itemIndex;
    /************计分**************/
    private int tmpScore;//记分板分数
    private int addScore;//待增加的分数
    private int awardIndex;//结算奖励序号
    /************动画***************/
    AniInterface AniFace_BigMap;//主菜单界面
    AniInterface AniFace_Loading;
    AniInterface AniFace_QianDao;//签到界面
    AniInterface AniFace_ShiBai;//失败界面
    AniInterface AniFace_XinShou;//新手礼包界面
    AniInterface AniFace_ShiWu;//实物礼包界面
    AniInterface AniFace_ChaoZhi;//超值礼包界面
    AniInterface AniFace_TuiSong;//推送礼包界面
    AniInterface AniFace_Fail;//失败界面（闯关模式
    /************各种系统**********/
    MainMenu mainmenu;
    PetInterface petInterface;
    ShopInterface shopInterface;
    TaskInterface taskInterface;
    TeachInterface teachInterface;
    
	@Override
	public void render(){
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT );

		batch.begin();
		batch.setTransformMatrix(matrix4);
		
		switch (state) {
		case 0://logo出现
			// update() is called here and again in the condition below, so loading advances twice
			// per frame in this state.
			assetManager.update();
			if(assetManager.isLoaded("logo0.png")) {
				img_logo=assetManager.get("logo0.png",Texture.class);
				drawTexture(batch,img_logo,(720-img_logo.getWidth())/2,(1280-img_logo.getHeight())/2);
			}
			// Leaving the logo screen needs both the logo timer run out and update() returning
			// true, so the logo stays up for at least the timer's length even after loading ends.
			if(logoTimer.getSurplusMillis()==0 && assetManager.update()) {
				loadingRes(1);
				setState(1);
			}
			break;
		case 1://loading界面首加载
			assetManager.update();
			drawTexture(batch,mask,0, 0);
			AniFace_Loading.render(p_batch, matrix4, batch);
			if(assetManager.update()){
				assetManager.unLoading(0);
				loadingRes(2);
				setState(2);
			}
			break;
        case 2://主菜单

            drawTexture(batch,getTextureJpg("11001"),0,0);//背景
			
			// mainmenu draws with the polygon batch. The sprite batch must be ended first and
			// begun again afterwards, because two batches cannot be active at once.
			batch.end();
			p_batch.begin();
			p_batch.setTransformMatrix(matrix4);
			mainmenu.render(p_batch);
			p_batch.end();
			batch.begin();
			
            menub_start.drawImageButton(batch);
        	if(!soundEnabled){ menub_soundClose.drawImageButton(batch); }else{ menub_soundOpen.drawImageButton(batch); }
        	menub_about.drawImageButton(batch);	menub_moreGame.drawImageButton(batch);
         
        	if(showAbout) {
         		drawTexture(batch,mask,0, 0);
         		drawTextureCenter(batch,about,360,640);
         		about_close.drawImageButton(batch);
         	}
			break;
		case 3://loading界面先后加载
			assetManager.update();
			// Each render call draws one frame; after the switch, states 4 and above share the
			// tally of bag items and the pop-up layers drawn on top.
			drawTexture(batch,mask,0, 0);
			AniFace_Loading.render(p_batch, matrix4, batch);
			if(assetManager.update()){
				loadingRes(3);
				setState(4);//--跳转到关卡界面
			}
			break;
		}

		// Any state from 4 up runs this block, including states 5 and 7, so the shared overlays
		// below are drawn over the loading screen too.
		if(state>3){
			havePetCanLv();//宠物
			
			// itemNum is rebuilt from allbaglist every frame. Types 5 to 11 map to slots 0 to 6;
			// types outside that range are ignored. If two entries share a type, the later entry's
			// num wins.
			if (allbaglist != null) {
				for (int i = 0; i < itemNum.length; i++) {
					itemNum[i] = 0;
				}
				for (int i = 0; i < allbaglist.size(); i++) {
					Item Obj = allbaglist.get(i);
					switch ((int) (Obj.type)) {
					case 5:
						itemNum[0] = Obj.num;
						break;
					case 6:
						itemNum[1] = Obj.num;
						break;
					case 7:
						itemNum[2] = Obj.num;
						break;
					case 8:
						itemNum[3] = Obj.num;
						break;
					case 9:
						itemNum[4] = Obj.num;
						break;
					case 10:
						itemNum[5] = Obj.num;
						break;
					case 11:
						itemNum[6] = Obj.num;
						break;
					}
				}
			}

			switch (state) {
			case 4://关卡界面
				// canUnloading2 only becomes true once state 6 or 8 has run. unloading2 lets
				// unLoading(5) run once per return to this screen, and states 6 and 8 clear it
				// again.
				if(!unloading2 && canUnloading2){
					Log.d("unloading2","111111111111111111111111");
					assetManager.unLoading(5);
					unloading2=true;
				}
				// unLoading(2) runs only the first time this screen is reached, because unloading1
				// is never cleared in this file.
				if(!unloading1){
					assetManager.unLoading(2);
					unloading1=true;
				}
				
				AniFace_BigMap.render(p_batch, matrix4, batch);
				/****************/
				if(xinshouTime>1 && libaoPermit[2]){
					lb_xinshou.drawImageButton(batch);//新手宝箱(首次运行后才显示
				}
				// qianDaoPermit is indexed by day - 1, so day must be at least 1 here or the array
				// access fails.
				if (qianDaoPermit[day - 1]) {
					mapb_qiandao.drawImageButton(batch);
				}
				if (havePetCanLv) {
					drawTextureRegionCenter(batch,getTextureRegion(GdxFrame.TA_NEWOI,"zyd"),555,825,1f);
				}
				if (haveTaskCanLq) {
					drawTextureRegionCenter(batch,
							getTextureRegion(GdxFrame.TA_NEWOI, "zyd"), 236, 132, 1f);
				}
				if (showPlayMode) {//--游戏模式选择
					renderPlayMode();
					if (showPlayMode_info) {
						drawPngStringCenter(batch, "" + (maxMode1Level + 1), 1f, -1, 360, 445, 1);
						drawPngStringCenter(batch, "" + maxMode2Score, 1f, -1, 360, 735, 1);
					}
				}
					if (showXinShou) {//--新手礼包界面
						AniFace_XinShou.render(p_batch, matrix4, batch);
					}
					
					if (showQianDao) {//--签到
						AniFace_QianDao.render(p_batch, matrix4, batch);
					}
				break;
			case 5://游戏UI界面预加载
				assetManager.update();
				drawTexture(batch, mask, 0, 0);
				AniFace_Loading.render(p_batch, matrix4, batch);
				if (assetManager.update()) {
					assetManager.unLoading(4);
					loadingRes(5);
					// Only gameIndex 6, 7 or 8 leads on; any other value keeps the game in this
					// state, and loadingRes(5) would run again on each later frame where update()
					// returns true.
					switch (gameIndex) {
					case 6:
						setState(6);//闯关模式
						break;
					case 7:
						setState(7);
						break;
					case 8:
						setState(8);//无尽模式
						break;
					}
				}
				break;
			case 6://闯关模式/无尽模式
			case 8:
				if(unloading2){
					unloading2=false;
				}
				if(!canUnloading2){
					canUnloading2=true;
				}
				updateTimeMode();
				boolean timeout = false;
				if (antTimer.getSurplusMillis() == 0) {// 动画计时
					antTimer.reset();
					antTimer.start();
					timeout = true;
					twinkle = !twinkle;
				}
				// The displayed score climbs by at most 10 per frame toward the pending amount.
				// For example, addScore 25 takes three frames: 10, 10, then 5.
				if (addScore > 0) {
					int tmp = tmpScore;
					// When this step is about to cross the level goal, the timer is paused and
					// blocked is set, so the crossing happens only once. In state 6 blocked is
					// cleared again after win().
					if (!blocked && tmpScore < getCondition()&& tmpScore + addScore >= getCondition()) {// 还没到条件
						blocked = true;
						u_mode_time.pause();// 不在增加时间
					}
					tmpScore += Math.min(10, addScore);
					addScore -= Math.min(10, addScore);
					// In state 8 the best score follows the displayed score live, so the record
					// grows while the count-up animates.
					if (state == 8)
						maxMode2Score = tmpScore > maxMode2Score ? tmpScore: maxMode2Score;
					if (tmp < getCondition() && tmpScore >= getCondition()) {//--胜利界面弹出
						win();
						if (state == 6)
							blocked = false;
					}
				}
				drawTexture(batch, getTextureJpg("kuang_xx"), 0, 444);
				boolean breaked;
				// Settlement removes one remaining block each time the animation timer fires,
				// scanning row by row. Once awardIndex reaches award.length (10), the timer speeds
				// up to 50 ms.
				if (account && timeout) {// 结算动画
					breaked = false;
					for (int i = 0; i < 10 && !breaked; i++) {
						for (int j = 0; j < 10&& !breaked; j++) {
							if (map[i][j] != null) {
								awardIndex++;
								killBlock(map[i][j]);
								breaked = true;
								if (awardIndex >= award.length)
									antTimer.setMillis(50);
							}
						}
					}
					// No blocks are left. The bonus is award[awardIndex], or 0 once 10 or more
					// blocks were cleared. For example, 3 leftovers give 1820 points and complete
					// daily task 13. Fewer than 6 leftovers complete task 12 instead.
					if (!breaked) {
						antTimer.setMillis(200);
						if (awardIndex < 4) {// 每日任务
							D_taskFinished[13] = true;
						} else if (awardIndex < 6) {// 每日任务
							D_taskFinished[12] = true;
						}
						addScore(-1,awardIndex < award.length ? award[awardIndex] : 0,360, 610, true);
						account = false;
					}
				}

				if (!hideBlock) {// 绘制方块
					for (int i = 0; i < 10; i++)
						for (int j = 0; j < 10; j++) {
							if (map[i][j] != null) {
								map[i][j].render(batch, img_block);
							}
						}
				}
				if (itemIndex == 1) {
					if (map[itemRow][itemCol] != null) {
						smashAniIndex--;
						// smashAniIndex counts down one per frame and is used as the hammer's
						// rotation. At -45 it resets and a smash particle starts at the block's
						// centre, offset by 36, with y flipped against the 1280 height.
						if (smashAniIndex <= -45) {
							smashAniIndex = 0;
							ParticleEffect particleEffect = new ParticleEffect(assetManager.get("smash.p",ParticleEffect.class));
							particleEffect.setPosition(map[itemRow][itemCol].getX() + 36,1280 - (map[itemRow][itemCol].getY() + 36));
							particleEffect.start();
							particleList.add(particleEffect);
						}
						int posx;
						// A block on the right half of the 720-wide screen gets a mirrored hammer
						// with no x offset. A block on the left half gets a 40 px offset.
						if (map[itemRow][itemCol].getX() > 360) {
							posx = 0;
						} else {
							posx = 40;
						}
						drawTextureRegion(batch, img_block[5],
								map[itemRow][itemCol].getX(),
								map[itemRow][itemCol].getY(), 1, false, false);
						drawRotateTextureRegion(batch,
								getTextureRegion(GdxFrame.TA_NEWITEMS, "item2"),
								map[itemRow][itemCol].getX() - 10 + posx,
								map[itemRow][itemCol].getY() - 20, 50, 76,
								map[itemRow][itemCol].getX() > 360,smashAniIndex);// 锤子
					}
				}
				drawGameUi(batch);
				// Removing an item at i does not step i back, so the particle after a finished one
				// is skipped until the next frame.
				for (int i = 0; i < particleList.size(); i++) {// 移除结束粒子
					particleList.get(i).draw(batch,Gdx.graphics.getDeltaTime());
					if (particleList.get(i).isComplete()) {
						particleList.get(i).dispose();
						particleList.remove(i);
					}
				}

				if (showAward) {//剩余奖励
					int i = awardIndex < award.length ? award[awardIndex]: 0;
					drawTextureRegionCenter(batch,getTextureRegion(TA_NEWUI, "kuang06"), 360, 640, 1f);
					drawPngStringCenter(batch, "剩余奖励:" + i, 1f, -1,360, 625, 1);
				}

				int k = 0;
				// k moves on only when render returns false. When an animation removes itself, the
				// next one shifts into slot k.
				while (k < aniList.size()) {
					if (!aniList.get(k).render(batch))			// 返回true时动画已从列表移除
						k++;
				}

				if (showPopMenu) {// 弹出菜单
					renderPopMenu();
				}

				renderPetSkill();// 宠物技能
				updatePetSkill();

				if (showFail) {// 失败界面
					AniFace_Fail.render(p_batch, matrix4, batch);
				}
				if (showShiBai) {
					AniFace_ShiBai.render(p_batch, matrix4, batch);// 失败界面过场动画
					drawShiBaiInfo();// 失败界面数据
				}
				break;
			}
            
            /***********弹出界面*************/
            if(showPetInterface) renderPetInterface(batch);
            if(showBag){
    			update_bs_AniX();
				renderBag();}
            if(showTaskInterface) taskInterface.draw(batch);
            if(showShop){
            	drawTexture(batch,mask,0, 0);
                if (shopInterface.shoplist != null) {
                    // Removing at i while i also grows skips every other item. The skipped ones
                    // are moved on later frames while the shop stays open.
                    for (int i = 0; i < shopInterface.shoplist.size(); i++) {
                    	addObjToList(shopInterface.shoplist.get(i));
                    	shopInterface.shoplist.remove(i);
                        save();
                    }
                }
                shopInterface.render(p_batch,matrix4,batch);
                drawTextureRegionTL(batch,GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "kuang_tmzs"),545,12);
                drawTextureRegionTL(batch,GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "zs"),555,17);
            	drawPngStringCenter(batch, ""+star, 1f, 0xFDCA00FF, 645, 27, 0);
				if(libaoPermit[3]&&!showPetInterface)
					lb_shiwu.drawImageButton(batch);
            }//商店

            if(showShiWu) AniFace_ShiWu.render(p_batch,matrix4,batch);//实物礼包
            if(showChaoZhi) AniFace_ChaoZhi.render(p_batch,matrix4,batch);//超值礼包
            if(showTuiSong) AniFace_TuiSong.render(p_batch,matrix4,batch);//推送

            renderSkill();//释放技能

            if(showTeachUpPet) renderTeachUpPet();//宠物升级的小引导
            
            awardAni.render(batch,p_batch,matrix4);
            
            if(teachInterface.isShow()) teachInterface.render(p_batch,matrix4,batch);//新手教学层（宠物
            if(showConfirmBox) renderConfirmBox();
        }
		batch.end();
	}
	
	/***********渲染宠物升级*************/
    static boolean showTeachUpPet;
    static int TUPindex;
    SimpleAnimation finger2;
    SimpleAnimation ring;
    SimpleAnimation ringPet;
    public void renderTeachUpPet(){
     drawTexture(batch,mask,0,0);
     // TUPindex selects the tutorial step. Step 2 and any other value draw only the mask.
     switch (TUPindex){
         case 0:
             if(showFoodChioce){
             	cfoodb_close.drawImageButton(batch);
                 drawPngStringML(batch,"你的宠物经验槽满啦~\n快去升级吧！！",1.2f,-1,175,640,0);
             }else{
                 uib_pet.drawImageButton(batch);
                 drawPngStringML(batch,"你的宠物经验槽满啦~\n快去升级吧！！",1.2f,-1,280,1010,0);
                 drawTextureRegionCenter(batch,getTextureRegion(TA_NEWOI,"zyd"),508,1225, 0.5f);
                 ringPet.render(batch);
                 
             }
             break;
         case 1:
             drawTextureRegionCenter(batch,getTextureRegion(TA_NEWUI,"70015"),360,625);
             drawPngStringML(batch,"进化石可是宠物升级\n必不可少的材料！！",1.2f,-1,190,725,0);

             drawPngStringCenter(batch,"点击领取",1.5f,-1,360,865,0);
             drawPngStringCenter(batch,"进化石",1.4f,0xFACA00FF,360,460,0);
             drawTextureRegionCenter(batch,getTextureRegion(TA_NEWITEMS,"item0"),360,625);
             break;
         case 3:
             drawPngStringML(batch,"点击按钮，完成升级\n让宠物变得更加厉害！",1.2f,-1,140,830,0);
            petInterface.b_lvup.drawImageButton(batch);
             break;
         case 4:
             drawPngStringCenter(batch,"你成功升级了宠物~",1.2f,-1,360,740,0);
             drawPngStringCenter(batch,"再奖励你两个进化石，",1.2f,-1,360,790,0);
             drawPngStringCenter(batch,"让宠物进化成新形态吧~~~",1.2f,-1,360,840,0);

             drawPngStringCenter(batch,"点击领取",1.5f,-1,360,960,0);
             drawPngStringCenter(batch,"进化奖励",2f,0xFACA00FF,360,390,0);
             drawTextureRegionCenter(batch,getTextureRegion(TA_NEWOI,"jhslb2"),360,625);
             break;
     }
    }

    /***********渲染失败信息*************/
    public void drawShiBaiInfo(){
        if(showShiBai_info){
            switch (state){
                case 6:
                    drawPngStringCenter(batch,""+(maxMode1Level+1),1f,0xFDCA00FF,360,400,1);
                    drawPngStringCenter(batch,""+(level+1),1f,-1,360,525, 2);
                    break;
                case 8:
                    drawPngStringCenter(batch,""+maxMode2Score,1f,0xFDCA00FF,360,400,1);
                    drawPngStringCenter(batch,""+tmpScore,1f,-1,360,525, 2);
                    break;
                default:
                    break;
            }
        }
    }

    /***********到达下一关*************/
    public void toNextRank(){
        // The displayed score carries over to the next level. The max-level records only ever
        // grow: state 6 updates the mode 1 record and also advances the daily task level, and
        // other states update the mode 2 record.
        score = tmpScore;
        level++;
        if(state==6){
        	D_task_level++;
            if (level > maxMode1Level) {
                maxMode1Level = level;
            }
        }else{
            if(level>maxMode2Level){
                maxMode2Level=level;
            }
        }
        
        initMap();
        save();
    }
    
    /***********技能触发*************/
    public void renderSkill() {
        for (int i=0;i<skillList.size();i++){
            Skill skill=skillList.get(i);
            skill.renderItems(batch);
            if(skill.isStop()){
                // Each finished skill adds 10 experience. The reward animation, ring and finger
                // fire only when the total lands exactly on 100; totals past 100 trigger nothing.
                skillExp+=10;
                System.out.println("777777777skillExp===="+skillExp);
            
	            	switch (skillExp) {
	        	case 100:
	        		Animation ani = new Animation(16, 0, 0, 1f, 1f, false,this);
					ani.addTask(AnimationTask.delay(9000, 1, 50, false, 0));
					aniList.add(ani);
	        		ring.toShow();
	        		finger2.toShow();
	        		// Sound 16 is not restarted if it is already the current sound.
	        		if(soundID!=16)playSound(16);break;
	        	}
	        // Removing while the loop index keeps rising skips the next skill until the next
	        // frame.
	        skillList.remove(i);
            save();}
        }
    }
}
