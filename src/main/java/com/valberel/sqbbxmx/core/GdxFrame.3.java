package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import java.lang.reflect.Array;
import java.util.ArrayList;

public class GdxFrame extends ApplicationAdapter  implements InputProcessor,AniInterfaceStateListener,AnimationListener{

	public static int selectPetType; 
	
	public static int TPChoice;
	
	public static int[] petShape = new int[5];
	public static int[] petLv=new int[5];
	public static int[] petExp=new int[5];
	public static boolean[] petHave=new boolean[5];
	public static boolean[] petFight=new boolean[5];
	public static boolean teachEnd0=false;
	public static boolean[] teachEnd1=new boolean[5];
	public static boolean[] libaoPermit=new boolean[7];
	
	private Texture about; 
	
	private TextureRegion[] img_block = new TextureRegion[6];
	
	public static MyAssetManager assetManager;
	public static TextureAtlas TA_NEWITEMS, TA_NEWSKILL,TA_NEWBLOCK,TA_HEADICON,TA_NEWTASK;
	public static TextureAtlas TA_TESHU,TA_NEWUI,TA_NEWOI,TA_SHADOW;
	TextureAtlas TA_NEWMENU;
	public static ArrayList<Item> allbaglist; //所有背包中物品
	public static AwardAni awardAni;
	
	private Music[] music; 
	private Sound[] sounds;
	
	MainMenu mainmenu;
	LiBao libao;
	
	BasicTimer qianDaoTimer;
	boolean[] qianDaoPermit;
	ArrayList<Item> qianDaoItem;
	TaskInterface taskInterface;
	ShopInterface shopInterface;
	TeachInterface teachInterface;
	PetInterface petInterface;
	
	ImageButton menub_start;
	ImageButton menub_soundOpen,menub_soundClose,menub_about,menub_moreGame;
	ImageButton about_close;
	ImageButton lb_xinshou,mapb_qiandao,lb_chongwu,lb_jinhuashi,lb_shiwu,lb_chaozhi;
	ImageButton cfoodb_toEat,cfoodb_buy,cfoodb_close,cfoodb_left,cfoodb_right;
	ImageButton bagb_close,bagb_buy,bagb_left,bagb_right;
	ImageButton[] petSkillb;
	
	public static AniInterface AniFace_ShengJi;
	static AniInterface AniFace_JinHuaShi;
	AniInterface AniFace_Loading,AniFace_Background,AniFace_BigMap,AniFace_XinShou;
	AniInterface AniFace_ChongWu,AniFace_ShiWu,AniFace_QianDao,AniFace_Mode;
	AniInterface AniFace_TuiSong,AniFace_ConfirmBox;
	AniInterface AniFace_ChaoZhi,AniFace_Stop,AniFace_Fail,AniFace_Sign,AniFace_ShiBai;
	
	LiZiParticleEffect blue_liziEffect;
	static ArrayList<ParticleEffect> particleList;
	
	ImageButton b_pause,uib_bag,uib_pet,uib_job,uib_shop,uib_itemcz,uib_itemjh,uib_itemxy,uib_itembl;
	
  	private int offsetY;
  	private Block[][] map;
  	private Block[][] lastMap;
  	private ArrayList<Skill> skillList;
  	
  	private Pets[][] allPet; //所有宠物及宠物技能
  	static PetPartner[][] petPartner;
  	static ArrayList<PetPartner> havePetIcon;
  	private ArrayList<Integer> PetPartnerScore;
  	ArrayList<Item> gamefoodlist;
  	static ArrayList<Item> allfoodlist;
  	private ArrayList<Item> endrewardlist;
  	ArrayList<LiZiParticleEffect> skillParticleEffectList;
  	ArrayList<LiZiParticleEffect> scoreParticleEffectList;
  	ArrayList<LiZiParticleEffect> pScoreParticleEffectList;
  	private ArrayList<Animation> aniList;
	static BasicTimer u_mode_time;
	ArrayList<Block> y_killBlockList;
	ArrayList<Block> r_killBlockList;
	ArrayList<Block> p_killBlockList;
	ArrayList<Block> g_killBlockList;
	
	private ArrayList<Integer> blockScore;

	int gameIndex; 

	private CountdownTimer antTimer;
	BasicTimer skillTime;
	BasicTimer gameTimer;
	private Matrix4 matrix4;
	private float widthScaling;
	private float heightScaling;

	SimpleAnimation ring,finger,finger2;
	SimpleAnimation ringPet;
	
	/**
	 * 按加载阶段创建资源和界面元素
	 */
	void loadingRes(int state)
	{
		// Each stage builds on the ones before it: stage 3 uses TA_NEWOI from stage 2, and stage 5
		// buttons use TA_NEWITEMS and TA_NEWUI from stage 3, so the stages must run in ascending
		// order.
		switch (state)
		{
		case 1:
			AniFace_Loading = new AniInterface("loading", 360, 640, this, false);
			AniFace_Loading.setAniSt("loading", "loading");
			break;
		case 2:
			// Atlases are fetched from the asset manager here, so they must already be loaded when
			// this stage runs or get() will fail.
			TA_NEWOI = (TextureAtlas) assetManager.get("newoi.atlas");
			TA_NEWMENU = (TextureAtlas) assetManager.get("newmenu.atlas");
			// Two tracks are expected, named music/m_0.mp3 and music/m_1.mp3; changing the array
			// size changes which files are requested.
			music = new Music[2];
			for (int i = 0; i < music.length; i++)
			{
				music[i] = (Music) assetManager.get("music/m_" + i + ".mp3");
			}
			menub_start = new ImageButton(TA_NEWMENU, new String[]{"icon_ks"});
			menub_start.setPostion(360.0F, 580.0F);
			menub_soundOpen = new ImageButton(TA_NEWMENU, new String[]{"icon_sy_a"});
			menub_soundOpen.setPostion(660.0F, 1100.0F);
			menub_soundClose = new ImageButton(TA_NEWMENU, new String[]{"icon_sy_b"});
			menub_soundClose.setPostion(660.0F, 1100.0F);
			menub_about = new ImageButton(TA_NEWMENU, new String[]{"icon_xinx"});
			menub_about.setPostion(660.0F, 1220.0F);
			menub_moreGame = new ImageButton(TA_NEWMENU, new String[]{"icon_gdyx"});
			menub_moreGame.setPostion(60.0F, 1220.0F);
			about = getTexturePng("about");
			about_close = new ImageButton(TA_NEWOI, new String[]{"icon_close"});
			about_close.setPostion(655.0F, 330.0F);
			mainmenu = new MainMenu();
			break;
		case 3:
		{
			TA_NEWITEMS = (TextureAtlas) assetManager.get("newitems.atlas");
			TA_NEWUI = (TextureAtlas) assetManager.get("newui.atlas");
			TA_SHADOW = (TextureAtlas) assetManager.get("shadow.atlas");
			TA_HEADICON = (TextureAtlas) assetManager.get("headicon.atlas");
			TA_TESHU = (TextureAtlas) assetManager.get("teshu.atlas");
			TA_NEWTASK = (TextureAtlas) assetManager.get("newtask.atlas");
			// 5 pet types by 3 forms each, matching the five-slot pet arrays such as petLv and
			// petHave.
			int[] petDims = {5, 3};
			// Array.newInstance with dims {5, 3} builds a full 5x3 grid, so every row has length 3
			// and the loops below fill all 15 entries.
			allPet = (Pets[][]) Array.newInstance(Pets.class, petDims);
			int j;
			for (j = 0; j < allPet[0].length; j++)
			{
				allPet[0][j] = new Pets(0, j);
			}
			for (j = 0; j < allPet[1].length; j++)
			{
				allPet[1][j] = new Pets(1, j);
			}
			for (j = 0; j < allPet[2].length; j++)
			{
				allPet[2][j] = new Pets(2, j);
			}
			for (j = 0; j < allPet[3].length; j++)
			{
				allPet[3][j] = new Pets(3, j);
			}
			for (j = 0; j < allPet[4].length; j++)
			{
				allPet[4][j] = new Pets(4, j);
			}
			qianDaoTimer = new BasicTimer();
			gameTimer = new BasicTimer();
			u_mode_time = new BasicTimer();
			skillTime = new BasicTimer();
			skillList = new ArrayList<>();
			gamefoodlist = new ArrayList<>();
			allbaglist = new ArrayList<>();
			allfoodlist = new ArrayList<>();
			endrewardlist = new ArrayList<>();
			skillParticleEffectList = new ArrayList<>();
			scoreParticleEffectList = new ArrayList<>();
			pScoreParticleEffectList = new ArrayList<>();
			y_killBlockList = new ArrayList<>();
			r_killBlockList = new ArrayList<>();
			p_killBlockList = new ArrayList<>();
			g_killBlockList = new ArrayList<>();
			aniList = new ArrayList<>();
			particleList = new ArrayList<>();
			// Countdown of 200, in whatever unit CountdownTimer uses.
			antTimer = new CountdownTimer(200L);
			petInterface = new PetInterface(this);
			lb_xinshou = new ImageButton(TA_NEWOI, new String[]{"99001"});
			lb_xinshou.setPostion(100.0F, 980.0F);
			mapb_qiandao = new ImageButton(TA_NEWOI, new String[]{"99002"});
			mapb_qiandao.setPostion(100.0F, 1140.0F);
			lb_chongwu = new ImageButton(TA_NEWOI, new String[]{"cwlb"});
			lb_chongwu.setPostion(650.0F, 1090.0F);
			lb_jinhuashi = new ImageButton(TA_NEWOI, new String[]{"jhslb"});
			lb_jinhuashi.setPostion(650.0F, 940.0F);
			lb_shiwu = new ImageButton(TA_NEWOI, new String[]{"swlb"});
			lb_shiwu.setPostion(650.0F, 1190.0F);
			lb_chaozhi = new ImageButton(TA_NEWOI, new String[]{"czlb"});
			lb_chaozhi.setPostion(70.0F, 1235.0F);
			cfoodb_close = new ImageButton(TA_NEWOI, new String[]{"icon_close"});
			cfoodb_close.setPostion(670.0F, 390.0F);
			cfoodb_toEat = new ImageButton(TA_NEWOI, new String[]{"icon_di_green2", "icon_word_wy"});
			cfoodb_toEat.setPostion(200.0F, 850.0F);
			cfoodb_buy = new ImageButton(TA_NEWOI, new String[]{"icon_orang", "icon_word_bcsw"});
			cfoodb_buy.setPostion(525.0F, 850.0F);
			cfoodb_left = new ImageButton(TA_NEWOI, new String[]{"icon_jt"});
			cfoodb_left.setPostion(80.0F, 670.0F);
			cfoodb_right = new ImageButton(TA_NEWOI, new String[]{"icon_jt"});
			cfoodb_right.setPostion(640.0F, 670.0F);
			bagb_close = new ImageButton(TA_NEWOI, new String[]{"icon_close"});
			bagb_close.setPostion(670.0F, 220.0F);
			bagb_buy = new ImageButton(TA_NEWOI, new String[]{"icon_di_green", "icon_word_bc"});
			bagb_buy.setPostion(535.0F, 950.0F);
			bagb_left = new ImageButton(TA_NEWOI, new String[]{"icon_jt"});
			bagb_left.setPostion(80.0F, 573.0F);
			bagb_right = new ImageButton(TA_NEWOI, new String[]{"icon_jt"});
			bagb_right.setPostion(640.0F, 573.0F);
			AniFace_ShengJi = new AniInterface("shengji", 180, 880, this, true);
			AniFace_JinHuaShi = new AniInterface("jinhuashi", 0, 0, this, true);
			AniFace_ChongWu = new AniInterface("chongwu", 0, 0, this, true);
			AniFace_ShiWu = new AniInterface("shiwu", 0, 0, this, true);
			AniFace_Mode = new AniInterface("mode", 0, 0, this, true);
			AniFace_TuiSong = new AniInterface("tuisong", 0, 0, this, true);
			AniFace_ConfirmBox = new AniInterface("confirm", 0, 0, this, true);
			libao = new LiBao();
			libao.create();
			int i;
			// All seven gift packs start allowed; load() below runs afterwards and may overwrite
			// this.
			for (i = 0; i < libaoPermit.length; i++)
			{
				libaoPermit[i] = true;
			}
			// qianDaoPermit is not allocated anywhere in this method, so it must already be
			// non-null before stage 3, or this loop throws.
			for (i = 0; i < qianDaoPermit.length; i++)
			{
				qianDaoPermit[i] = true;
			}
			// Builds the names fire1..fire7; the array is not used later in this method.
			String[] fireImgName = new String[7];
			for (i = 0; i < 7; i++)
			{
				fireImgName[i] = "fire" + (i + 1);
			}
			String[] finger2ImgName = {"shou1", "shou2"};
			finger2 = new SimpleAnimation(TA_TESHU, finger2ImgName, 640, 435, 20);
			finger2.setInfo(0.6F, 1.0F);
			// Mirrors the finger horizontally only.
			finger2.filp(true, false);
			ring = new SimpleAnimation(TA_TESHU, "texiao", 672, 402);
			ring.addAni(1, 5);
			ring.setInfo(0.3F, 1.0F);
			ring.setLine(1.0F, 0.3F);
			finger = new SimpleAnimation(TA_TESHU, "shou1", 672, 402);
			finger.addAni(0, 50);
			finger.setInfo(1.0F, 1.0F);
			ringPet = new SimpleAnimation(TA_TESHU, "icon_g01", 460, 1260);
			ringPet.addAni(2, 15);
			ringPet.setInfo(1.0F, 0.1F);
			ringPet.setLine(1.0F, 1.0F);
			awardAni = new AwardAni(this);
			qianDaoItem = new ArrayList<>();
			shopInterface = new ShopInterface(this);
			havePetIcon = new ArrayList<>();
			int[] partnerDims = {5, 3};
			// Same 5x3 shape as allPet, one partner per pet type and form.
			petPartner = (PetPartner[][]) Array.newInstance(PetPartner.class, partnerDims);
			for (i = 0; i < petPartner.length; i++)
			{
				for (j = 0; j < petPartner[i].length; j++)
				{
					petPartner[i][j] = new PetPartner(i, j);
				}
			}
			blockScore = new ArrayList<>();
			PetPartnerScore = new ArrayList<>();
			taskInterface = new TaskInterface(this);
			teachInterface = new TeachInterface(this);
			// Tutorial flags are cleared before load(), so only saved values can set them to true.
			for (i = 0; i < teachEnd1.length; i++)
			{
				teachEnd1[i] = false;
			}
			// The board is 10x10, and lastMap has the same shape so it can hold a copy of map.
			int[] mapDims = {10, 10};
			map = (Block[][]) Array.newInstance(Block.class, mapDims);
			int[] lastMapDims = {10, 10};
			lastMap = (Block[][]) Array.newInstance(Block.class, lastMapDims);
			// load() runs after every collection and default above exists, so saved data replaces
			// the defaults instead of being overwritten by them.
			load();
			// 新手教学未完成时重置所选宠物并送一个物品
			if (!teachEnd0)
			{
				// TPChoice indexes the five-slot pet arrays, so it must be in 0..4 here.
				petHave[TPChoice] = false;
				petFight[TPChoice] = false;
				petShape[TPChoice] = 0;
				petLv[TPChoice] = 0;
				petExp[TPChoice] = 0;
				selectPetType = 0;
				// addObjToList needs allbaglist and the other lists created earlier in this stage.
				Item item = new Item(1, 0);
				item.num = 1;
				item.isShowBg = true;
				addObjToList(item);
			}
			break;
		}
		case 4:
			AniFace_QianDao = new AniInterface("qiandao", 0, 0, this, true);
			AniFace_BigMap = new AniInterface("bigmap", 0, 0, this, true);
			AniFace_BigMap.setAniSt("bg", "bg");
			AniFace_XinShou = new AniInterface("xinshou", 0, 0, this, true);
			break;
		case 5:
		{
			TA_NEWBLOCK = (TextureAtlas) assetManager.get("block.atlas");
			TA_NEWSKILL = (TextureAtlas) assetManager.get("newskill.atlas");
			AniFace_ChaoZhi = new AniInterface("gift", 0, 0, this, true);
			AniFace_Stop = new AniInterface("stop", 0, 0, this, true);
			AniFace_Fail = new AniInterface("fail", 0, 0, this, true);
			AniFace_Sign = new AniInterface("sign", 0, 0, this, true);
			AniFace_ShiBai = new AniInterface("shibai", 0, 0, this, true);
			AniFace_Background = new AniInterface("bj", 0, 0, this, true);
			AniFace_Background.setAniSt("jingzhi", "jingzhi");
			int k;
			// sounds is not allocated in this method; it must be non-null before stage 5. Files
			// are read as sounds/0.mp3, sounds/1.mp3, and so on, up to its length.
			for (k = 0; k < sounds.length; k++)
			{
				sounds[k] = (Sound) assetManager.get("sounds/" + k + ".mp3");
			}
			blue_liziEffect = new LiZiParticleEffect(360.0F, 600.0F, 1);
			// Vertical offset for the board in design coordinates.
			offsetY = 467;
			// Loads block0..block5, one region for each of the six block images.
			for (k = 0; k < img_block.length; k++)
			{
				img_block[k] = getTextureRegion(TA_NEWBLOCK, "block" + k);
			}
			b_pause = new ImageButton(TA_NEWOI, new String[]{"icon_stop"});
			b_pause.setPostion(36.0F, 36.0F);
			uib_job = new ImageButton(TA_NEWUI, new String[]{"icon_job"});
			uib_job.setPostion(365.0F, 1255.0F);
			uib_pet = new ImageButton(TA_NEWUI, new String[]{"icon_cw"});
			uib_pet.setPostion(465.0F, 1250.0F);
			uib_bag = new ImageButton(TA_NEWUI, new String[]{"icon_bb"});
			uib_bag.setPostion(565.0F, 1250.0F);
			uib_shop = new ImageButton(TA_NEWUI, new String[]{"icon_zcd"});
			uib_shop.setPostion(665.0F, 1250.0F);
			// uib_itemcz and uib_itembl share a position, as do uib_itemjh and uib_itemxy, so
			// presumably only one of each pair is drawn at a time.
			uib_itemcz = new ImageButton(TA_NEWOI, "icon_di_dj", TA_NEWITEMS, new String[]{"item2"});
			uib_itemcz.setPostion(555.0F, 140.0F);
			uib_itemjh = new ImageButton(TA_NEWOI, "icon_di_dj", TA_NEWITEMS, new String[]{"item3"});
			uib_itemjh.setPostion(655.0F, 140.0F);
			uib_itembl = new ImageButton(TA_NEWOI, "icon_di_dj", TA_NEWITEMS, new String[]{"item5"});
			uib_itembl.setPostion(555.0F, 140.0F);
			uib_itemxy = new ImageButton(TA_NEWOI, "icon_di_dj", TA_NEWITEMS, new String[]{"item6"});
			uib_itemxy.setPostion(655.0F, 140.0F);
			petSkillb = new ImageButton[5];
			for (int i = 0; i < petSkillb.length; i++)
			{
				petSkillb[i] = new ImageButton(TA_NEWITEMS, new String[]{"skillicon" + i});
				// All skill buttons share one position, the same point used by ring and finger.
				petSkillb[i].setPostion(672.0F, 402.0F);
			}
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * Adds 100 of every item: 5 kinds with 3 variants each, then the single-id items 5..9.
	 */
	public void test()
	{
		Item item;
		for(int i=0;i<5;i++)
		{
			for(int j=0;j<3;j++)
			{
				item=new Item(i, j);
				item.num=100;
				item.isShowBg=true;
				addObjToList(item);
			}
			
		}
		for(int i=5;i<10;i++)
		{
			item=new Item(i);
			item.num=100;
			item.isShowBg=true;
			addObjToList(item);
		}
	}
	
	@Override
	public void resize(int width, int height)
	{
		// 以 720x1280 为设计分辨率缩放
		widthScaling = width / 720.0F;
		// For example, a 1080x1920 screen gives 1.5 on both axes, and a 720x1280 screen gives 1.0.
		heightScaling = height / 1280.0F;
		// The z scale stays at 1 so only 2D drawing is scaled. matrix4 must already exist when the
		// first resize call arrives.
		matrix4.setToScaling(widthScaling, heightScaling, 1.0F);
		// Fonts are rebuilt after every resize, presumably to match the new scale.
		initFont();
	}
	
	public void openGame(int index)
	{
		gameIndex = index;
		// gameIndex is stored before the state changes, so state 5 can read which game to open.
		setState(5);
	}
	
}
