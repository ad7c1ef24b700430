package com.valberel.sqbbxmx.core;

import android.app.Activity;
import android.text.format.Time;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import java.util.ArrayList;

public class GdxFrame extends ApplicationAdapter implements InputProcessor,
		AniInterfaceStateListener, AnimationListener {

	public static int selectPetType;

	/**
	 * ITEM_NONE is 0; any other item constant must stay nonzero.
	 */
	public static final int ITEM_NONE = 0;
	public static final int ITEM_SMASH = 1;

	public static int TPChoice;

	public static boolean showPetInterface = false;
	public static boolean showPlayMode = false;
	public static boolean showPlayMode_info = false;
	public static boolean showFoodChioce = false;
	public static boolean showBag = false;
	public static boolean showShop = false;
	public static boolean showTaskInterface = false;
	public static final String LOGO = "logo0.png";
	/**
	 * Design resolution; the widthScaling and heightScaling fields sit beside it for mapping to
	 * the real screen.
	 */
	public static final int SCREEN_ORIGINAL_WIDTH = 720;
	public static final int SCREEN_ORIGINAL_HEIGHT = 1280;

	private static final String RECORD_NAME = "R_";

	public static AniInterface AniFace_ShengJi;
	static AniInterface AniFace_JinHuaShi;
	
	public static int vipExp ;
	
	/**
	 * The five pet arrays run in parallel, indexed by the same pet slot. LOVEFOODSINFO also has
	 * five entries.
	 */
	public static int[] petShape = new int[5];
	public static int[] petLv = new int[5];
	public static int[] petExp = new int[5];
	public static boolean[] petHave = new boolean[5];
	public static boolean[] petFight = new boolean[5];
	
	/**
	 * Each of the five slots holds an index into the full daily list. The finished and claimed
	 * flags are sized 28, not 5.
	 */
	public static int[] D_taskInfoId = new int[5];    // 当前日常任务对应全部日常信息里下标
	public static boolean[] D_taskFinished = new boolean[28];  // 当前每日任务是否已经完成
	public static boolean[] D_taskHaveGet = new boolean[28];  // 当前每日任务是否已领取
	/**
	 * A_taskFinished and A_taskHaveGet both hold twelve flags and are expected to stay the same
	 * length.
	 */
	public static boolean[] A_taskFinished = new boolean[12];  // 当前成就任务是否已完成
	public static boolean[] A_taskHaveGet = new boolean[12]; 
	public static int D_task_petExp = 0;
	public static int D_task_level = 0;
	public static int D_task_praise = 0;
	public static int D_task_item4Num = 0;
	public static int D_task_item1Num = 0;
	public static int D_task_star = 0;
	public static int D_task_Score = 0;
	public static int A_task_star = 0;

	static Item selectedFood; // 宠物用食材
	static ArrayList<Item> allfoodlist;
	static Item showObjIon;
	public static ArrayList<Item> allbaglist;

	/**
	 * Seven entries, one per item type TYPE_ITEM0..TYPE_ITEM6. itemName and libaoPermit also have
	 * seven and are kept in the same order.
	 */
	public static int[] itemNum = new int[7];// 每个道具的数量
	public static boolean teachEnd0 = false;
	public static boolean[] teachEnd1 = new boolean[5];
	public static boolean[] libaoPermit = new boolean[7];// 礼包权限
	/**
	 * Not final, yet the six-entry skill tables below are sized to this value.
	 */
	public static int MAX_PETLEVEL = 6;

	/**
	 * Five amounts, in ascending order.
	 */
	public static final int[] GETDIAMONDNUM = { 20, 50, 100, 300, 500 };
	/**
	 * Three amounts, in ascending order.
	 */
	public static final int[] GIVEDIAMONDNUM = { 10, 30, 150 };
	public static final String[] DIAMONDINFO = {};
	public static final String[] LOVEFOODSINFO = { "火腿", "蛋糕", "包菜", "香蕉", "葡萄" };

	/**
	 * BLUEMINSCORE and BLUEMAXSCORE are paired by index. Each min is below its max, for example
	 * entry 4 is 500..1300. Both hold six entries, as do the RED, YELLOW and GREEN skill tables,
	 * which matches MAX_PETLEVEL of 6. Raising the max level means lengthening all of them.
	 */
	public static final int[] BLUEMINSCORE = { 0, 100, 200, 300, 500, 800, };
	public static final int[] BLUEMAXSCORE = { 150, 300, 400, 500, 1300, 1700, };

	public static final int[] REDSKILL = { 2, 2, 3, 3, 4, 5, };

	/**
	 * Two rows of six values, one per level in each row.
	 */
	public static final int[][] YELLOWSKILL = { { 2, 3, 3, 4, 4, 5 },
			{ 2, 2, 3, 3, 4, 4 } };

	public final static int[] GREENSKILL = { 1, 2, 3, 4, 5, 6 };

	public static MyAssetManager assetManager;
	
	public static TextureAtlas TA_TESHU;
	public static TextureAtlas TA_NEWITEMS;
	public static TextureAtlas TA_HEADICON;
	public static TextureAtlas TA_NEWBLOCK;
	public static TextureAtlas TA_SHADOW;
	public static TextureAtlas TA_NEWSKILL;
	public static TextureAtlas TA_NEWTASK;
	public static TextureAtlas TA_NEWUI;
	public static TextureAtlas TA_NEWOI;

	TextureAtlas TA_NEWMENU;

	public static Texture mask;

	private static BitmapFont[] bitmapfont;

	private int state;

	public static final int STATE_LOGO = 0;

	public final static int STATE_LOADING0 = 1;

	public static final int STATE_GAME_START = 2;

	/**
	 * Shares the value 2 with STATE_GAME_START, so both names mean the same state, and one switch
	 * cannot list both as cases.
	 */
	public final static int STATE_MAIN_MENU = 2;

	public final static int STATE_LOADING1 = 3;

	public static final int STATE_BIGMAP = 4;

	public static final int STATE_LOADING2 = 5;

	public static final int STATE_GAME = 6;

	public static final int STATE_GAME_CONTINUE = 7;

	public static int day = 1;
	public static boolean qd_permition = false;
	public static boolean addWeishiTX = false;
	private boolean showQianDao, showShiBai, showShiBai_info;
	private boolean showXinShou, showChongWu, showJinHuaShi, showShiWu,
			showChaoZhi, showTuiSong;
	private boolean showSign; // 签到
	boolean qianDaoLingQu;
	private boolean showFail;
	ArrayList<Item> qianDaoItem;
	BasicTimer qianDaoTimer;
	int lastDay;
	boolean[] qianDaoPermit;
	static boolean permit00 = true;
	int needNum;
	static int bag_shop_aniX;// 背包和商店统一进入动画移动距离
	/**
	 * Row i is sign-in day i+1, seven days in all. Rows of qianDaoType, qianDaoState and
	 * qianDaoNum must stay aligned and equal in length within a day. For example, day 2 gives four
	 * entries (6, 7, 8, 9), each with count 1.
	 */
	static int[][] qianDaoType = { { 12 }, { 6, 7, 8, 9 }, { 12 },
			{ 0, 1, 2, 3, 4 }, { 12 }, { 10, 11 }, { 12 } };
	// 签到天数对应的签到
	static int[][] qianDaoState = { {}, {}, {}, { 2, 2, 2, 2, 2 }, {}, {},
			{} };

	/**
	 * Amounts paired entry by entry with qianDaoType. The single-entry days (type 12) give 20, 30,
	 * 50 and 100.
	 */
	static int[][] qianDaoNum = { { 20 }, { 1, 1, 1, 1 }, { 30 },
			{ 1, 1, 1, 1, 1 }, { 50 }, { 1, 1 }, { 100 } };

	static boolean petIsFight = false;
	private final int U_MODE_MAXTIME;

	public static final int CONFIRM_NEWGAME = 0;
	public static final int CONFIRM_EXIT = 1;
	private boolean showConfirmBox;

	public final static int SMASH_CONSUME = 10;
	public final static int INTERCHANGE_CONSUME = 10;
	public final static int BOMB_CONSUME = 50;

	public final static int LUCKY_CONSUME = 50;

	public final static int STAR_CONSUME = 10;

	/**
	 * Ten strictly decreasing amounts from 2000 down to 380.
	 */
	private final static int[] award = { 2000, 1980, 1920, 1820, 1680, 1500,
			1280, 1020, 720, 380 };

	static int star = 0;

	public static final int UNLIMITEDMODE = 8;

	public final static int MUSIC_GAME = 0x00;
	public final static int MUSIC_OPEN = 0x01;

	private Music[] music;
	public final static int SOUND_BROKEN = 0x00;
	public final static int SOUND_BUTTON = 0x01;
	public final static int SOUND_CLEAR = 0x02;
	public final static int SOUND_INTERCHANGE = 0x03;
	public final static int SOUND_LOST = 0x04;
	public final static int SOUND_SMASH = 0x05;

	/**
	 * The ids run without gaps from 0x00 to 0x10, 17 values in all. They are declared out of
	 * numeric order (WIN 0x7 before SELECTED 0x6, YELLOW 0xe before GREEN 0xd). A new sound should
	 * take 0x11 rather than reuse a listed number.
	 */
	public final static int SOUND_WIN = 0x7;
	public final static int SOUND_SELECTED = 0x6;

	public final static int SOUND_GOOD = 0x8;
	public final static int SOUND_NICE = 0x9;
	public final static int SOUND_RED1 = 0xa;
	public final static int SOUND_RED2 = 0xb;
	public final static int SOUND_BLUE = 0xc;
	public final static int SOUND_YELLOW = 0xe;
	public final static int SOUND_GREEN = 0xd;
	public final static int SOUND_PURPLE = 0xf;
	public final static int SOUND_SKILLEXP = 0x10; // 经验

	private Sound[] sounds;

	int soundID;

	MainMenu mainmenu;

	static Activity activity;

	/**
	 * The board is COL x ROW blocks, 10 x 10.
	 */
	public static final int COL = 10;
	public static final int ROW = 10;

	private Block[][] map;

	private Block[][] lastMap;

	public static Block block_R, block_P;

	private ArrayList<Skill> skillList;

	private ArrayList<Animation> aniList;

	ArrayList<Block> g_killBlockList;
	ArrayList<Block> r_killBlockList;
	ArrayList<Block> y_killBlockList;

	int gameIndex;

	public static int shopID = -1;

	private boolean isLoaded;

	/**
	 * A single static reference to the running frame, so only one instance is expected at a time.
	 */
	public static GdxFrame me;

	private Texture about;

	private boolean account;

	public static final int TYPE_ITEM0 = 0x00;
	public static final int TYPE_ITEM1 = 0x01;
	public static final int TYPE_ITEM2 = 0x02;
	public static final int TYPE_ITEM3 = 0x03;
	public static final int TYPE_ITEM4 = 0x04;
	public static final int TYPE_ITEM5 = 0x05;
	public static final int TYPE_ITEM6 = 0x06;

	private boolean ITEM_BOMB = false;
	private boolean ITEM_LUCKY = false;

	private int itemIndex;

	int movex0, movex1;

	public final int[] PURPLRSKILL;

	private int fail[];

	int skillSt;

	private boolean twinkle;

	boolean permit20;

	/**
	 * Ten codes, as many as FEE_ID_1..FEE_ID_10.
	 */
	private final String[] payCode_CTCC = { "TOOL1", "TOOL2", "TOOL3", "TOOL4", //
			"TOOL5", "TOOL6", "TOOL7", "TOOL8", "TOOL9", "TOOL10" };

	private boolean hideBlock, hideCount;

	private int level;

	private int lastLevel;

	public int petX, petY;

	int petfood_aniExp;

	private int score;

	private int lastScore;

	private int tmpScore;

	private int lastTmpScore;

	private int addScore;

	private int awardIndex;

	private int predictedCount;

	private int offsetY;

	private Pets[][] allPet;

	static PetPartner[][] petPartner;

	private int starConsume;

	private Matrix4 matrix4;

	private SpriteBatch batch;

	private PolygonSpriteBatch p_batch;

	private TextureRegion[] img_block = new TextureRegion[6];

	private boolean enable;

	private int itemCol, itemRow;

	private ArrayList<Item> endrewardlist;

	Item endRewardFood1;
	Item endRewardFood2;

	public boolean blocked;

	ArrayList<Block> p_killBlockList;

	static ArrayList<ParticleEffect> particleList;

	static FileHandle effectFileTemp;

	static ArrayList<PetPartner> havePetIcon;

	ArrayList<LiZiParticleEffect> pScoreParticleEffectList, skillParticleEffectList;

	ArrayList<LiZiParticleEffect> scoreParticleEffectList;

	private int maxMode1Level;
	private int maxMode2Score;
	private int maxMode2Level;

	private int lastAddScore, smashConsume;

	private int feeId;

	boolean isCastSkill;

	private ArrayList<Integer> PetPartnerScore;

	private ArrayList<Integer> blockScore;

	private int blockScore_index;

	private int PetPartnerScore_index;

	private boolean showAbout;

	private int index_confirmBox;

	private int interchangeConsume;

	private boolean showAward;

	static PetInfoCard selectCard;

	LiZiParticleEffect blue_liziEffect;
	int blueSkillScore;
	BasicTimer skillTime;
	private boolean isDoubleContrl = false;
	int skillExp;
	int lastSkillExp;
	private final int maxSkillExp;
	BasicTimer gameTimer;
	ArrayList<Item> gamefoodlist;

	private boolean lastSound = false;
	private boolean soundEnabled = true;
	private float widthScaling;
	private float heightScaling;

	Time sysTime;

	public static final int ANI_WIN = 0;

	public static final int ANI_GOOD = 1;

	public static final int ANI_NICE = 2;

	public static final int ANI_GREAT = 3;

	public static final int ANI_PERFECT = 4;

	public static final int ANI_LOST = 5;

	public static final int ANI_START = 6;

	public static final int ANI_ADD_SCORE = 7;

	public static final int ANI_ADD_AWARD = 8;

	public static final int ANI_BLOCK_TWINKLE = 9;

	public static final int ANI_COUNT_TWINKLE = 10;

	public static final int ANI_SCORE_SCALE = 11;

	public static final int ANI_ENDREWARD = 12;
	public static final int ANI_BLUESKILL = 13;
	public static final int ANI_BLUESKILLSCORE = 14;
	public static final int ANI_PETPARTNERSCORE = 15;
	public static final int ANI_TEACHPETSKILL = 16;

	int lastPetX, lastPetY;

	static boolean show_next = false;

	public final static int FEE_ID_1 = 1;
	public final static int FEE_ID_2 = 2;
	public final static int FEE_ID_3 = 3;
	public final static int FEE_ID_4 = 4;
	public final static int FEE_ID_5 = 5;
	public final static int FEE_ID_6 = 6;
	public final static int FEE_ID_7 = 7;
	public final static int FEE_ID_8 = 8;
	public final static int FEE_ID_9 = 9;
	public final static int FEE_ID_10 = 10;

	/**
	 * Zero is kept apart from the ten numbered fee ids.
	 */
	public final static int FEE_ID_NONE = 0;

	AniInterface AniFace_Sign;
	AniInterface AniFace_Fail;
	AniInterface AniFace_ChongWu;
	AniInterface AniFace_ShiWu;
	AniInterface AniFace_ChaoZhi;
	AniInterface AniFace_TuiSong;
	AniInterface AniFace_XinShou;

	AniInterface AniFace_ShiBai;

	AniInterface AniFace_QianDao;

	AniInterface AniFace_Loading;

	AniInterface AniFace_Background;

	AniInterface AniFace_BigMap;

	AniInterface AniFace_Stop;

	AniInterface AniFace_Mode;

	AniInterface AniFace_ConfirmBox;

	private CountdownTimer antTimer;
	/**
	 * One name per item type, in the TYPE_ITEM order; the count must stay at seven.
	 */
	public static final String[] itemName = { "jinHuaShi", "fuHuoYao", "fenSuiChui", "chongXi", "chongWuJi", "baoLieWan",
			"xingYunCao" };

	// 新手教学
	TeachInterface teachInterface;

	private int xinshouTime = 0;

	SimpleAnimation finger;
	SimpleAnimation finger2;
	SimpleAnimation ring;
	SimpleAnimation ringPet;

	TaskInterface taskInterface;

	static final String ALLSTR = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789\uff1a:,\uff0c.\u3002/;\uff1b\u201c\u201d?\u3001+-!\uff01\uff1f\u540d\u79f0\u7b49\u7ea7\u8fdb\u98df\u4e2d\u5269\u4f59\u79d2\u5c1a\u672a\u83b7\u5f97\u6700\u9ad8\u5206\u5173\u5361\u76ee\u6807\u65f6\u95f4\u5728\u6e38\u620f\u5b58\u6863\u786e\u5b9a\u91cd\u65b0\u5f00\u59cb\u5417\u94bb\u77f3\u70b9\u51fb\u5c06\u635f\u5931\u5f53\u524d\u6240\u6709\u5ea6\u54e6\u771f\u7684\u4e0d\u7ee7\u7eed\u4e86\u53ef\u5316\u662f\u5426\u9000\u51fa\u5956\u52b1\u8fc7\u9700\u8981\u55b7\u706b\u9f99\u6770\u5c3c\u9f9f\u5999\u86d9\u79cd\u5b50\u76ae\u4e18\u9b3c\u65af\u7269\u559c\u597d\u5305\u83dc\u86cb\u7cd5\u8461\u8404\u817f\u9999\u8549\u6218\u6597\u8c6a\u534e\u666e\u901a\u5c0f\u5473\u5ae9\u6ed1\u9c9c\u7f8e\u7ecf\u9a8c\u503c\u5582\u606d\u7c89\u788e\u9524\u6307\u6572\u5355\u4e00\u65b9\u5757\u4f1a\u5947\u6548\u6d17\u5c4f\u5e55\u4e0a\u989c\u8272\u6392\u5217\u66f4\u5730\u63d0\u6d88\u9664\u7387\u6280\u80fd\u91ca\u653e\u5f3a\u529b\u70ab\u9177\u7206\u70b8\u62fd\u661f\u5fc5\u6750\u6599\u5341\u73cd\u8d35\u6311\u6781\u9650\u5907\u4e4b\u660e\u7b2c\u5929\u91d1\u5e01\u7acb\u4e3a\u8d4b\u8017\u51cf\u5c11\u4e24\u4e2a\u90bb\u884c\u4f4d\u7f6e\u4ea4\u6362\u968f\u673a\u4f7f\u5468\u56f4\u53d8\u6210\u76f8\u540c\u5a01\u91cf\u51e0\u77e5\u8d85\u8f7b\u677e";
	
	private CountdownTimer logoTimer;
	
	static BasicTimer u_mode_time;
	
	private Texture img_logo;

	private boolean showPopMenu;
	
	public static AwardAni awardAni;

	LiBao libao;
	
	ImageButton cfoodb_left, cfoodb_right, cfoodb_toEat, cfoodb_buy, cfoodb_close; // choice
																		// food
																		// buttons
	ImageButton tsb_close, tsb_yes; // tip_buttons
	ImageButton b_pause;

	ImageButton bagb_close, bagb_buy, bagb_left, bagb_right; // bag buttons

	ImageButton mapb_qiandao;// bigmap interface

	ImageButton[] petSkillb;

	ImageButton uib_bag, uib_itemcz, uib_itembl, uib_itemjh, uib_itemxy, // ui
																			// buttons
			uib_job, uib_pet, uib_shop;

	ImageButton newgameb_yes, newgameb_no;// new game confirm buttons

	ImageButton puib_menu, puib_contrl_one, puib_contrl_two, puib_close, // play
																			// mode
																			// buttons
			puib_soundopen, puib_soundclose;

	ImageButton shopb_close;// shop interface

	ImageButton fuhuob_no, fuhuob_yes;// fuhuo buttons

	ImageButton[] shopb_label, shopb_itemBuy, shopb_foodBuy, shopb_recharge;// shop
																			// interface
																			// buttons

	ImageButton menub_soundClose, menub_soundOpen, menub_about, menub_start, // mainmenu
																				// interface
																				// buttons
			menub_moreGame;

	ImageButton lb_shiwu, lb_chaozhi, lb_chongwu, lb_xinshou, lb_jinhuashi;

	ImageButton about_close;// 关于界面

	PetInterface petInterface;// pet interface

	ShopInterface shopInterface; // shop interface

	PayListener payListener;

	public boolean isPaying = false;

	private int smashAniIndex;

	int musicID;
	static boolean showTeachUpPet = false;
	boolean[]  showTeachPetSkill;
	boolean havePetCanLv;
	boolean haveTaskCanLq;
	static int TUPindex = 0;

	int yellowBlockNum;
	boolean canUnloading2;
	boolean unloading1;
	boolean unloading2;

	boolean isFail;
	 
	int skillExpIndex, lastSkillExpIndex, aniSkillExp;
	 
	int getFoodExp;
	 
	boolean mapLoading;
	int loadingIndex;
	Item selectedObj;

	int foodToX, foodToY;

	private int[] CHONGZHI;

	int jiaoxueIndex;
	String[][] jiaoxue ;
}
