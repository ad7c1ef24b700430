/*
 * Runs a libGDX tile-clearing game on a 10x10 board of five colours, drawn in a 720x1280 design
 * space that resize() scales to the real screen. A single state integer drives render(),
 * touchDown(), touchUp() and keyDown(): logo, staged asset loading, main menu, the level map, then
 * level mode (6) or timed mode (8). Static fields hold player progress (pets, bag, stars, tasks,
 * sign-in) that the other game classes share, and save() and load() write and read it in one fixed
 * order to a private file. Overlays are boolean flags tested in a fixed priority, and Animation
 * and AniInterface callbacks clear those flags or start the next step. Purchases are posted to the
 * UI thread, and success() grants the reward.
 */
package com.valberel.sqbbxmx.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.Time;
import android.util.Log;
import android.widget.Toast;
import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Align;
import com.valberel.sqbbxmx.main.AndroidLauncher;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Acts as its own input processor and as the listener that Animation and AniInterface objects call
 * back through renderAnimation() and the two end() methods, so every one of those objects is built
 * with this instance.
 */
public class GdxFrame extends ApplicationAdapter implements InputProcessor,
		AniInterfaceStateListener, AnimationListener {

	/**
	 * Pet type, 0 to 4, that indexes the per-pet arrays below for the pet in play. load() sets it
	 * to the last type whose petFight flag is true. It also chooses which skill branch runs in the
	 * skill code and in drawGameUi().
	 */
	public static int selectPetType;

	/**
	 * Values of itemIndex. ITEM_SMASH means a smash target is marked at itemRow and itemCol, and a
	 * tap on that block pays for and removes it. ITEM_NONE means no item is armed.
	 */
	public static final int ITEM_NONE = 0;
	public static final int ITEM_SMASH = 1;

	/**
	 * Pet type written to and read from the save. While the tutorial flag teachEnd0 is false,
	 * loadingRes(3) clears ownership, level and experience of this pet type right after loading.
	 */
	public static int TPChoice;

	/**
	 * The overlay flags are static so other classes can open or close these screens. The touch and
	 * key handlers test them in a fixed order, and the first flag that is set takes the input.
	 */
	public static boolean showPetInterface = false;
	public static boolean showPlayMode = false;
	public static boolean showPlayMode_info = false;
	public static boolean showFoodChoice = false;
	public static boolean showBag = false;
	public static boolean showShop = false;
	public static boolean showTaskInterface = false;
	/**
	 * Asset name polled during the logo state; the logo is drawn only once the asset manager
	 * reports it loaded, so the first frames can be blank.
	 */
	public static final String LOGO = "logo0.png";
	/**
	 * Design resolution. Every draw helper turns a top-left y into the batch's bottom-up y as 1280
	 * minus y, and touch input is divided by the resize() factors so it lands in this same space.
	 */
	public static final int SCREEN_ORIGINAL_WIDTH = 720;
	public static final int SCREEN_ORIGINAL_HEIGHT = 1280;

	/**
	 * File name shared by load0(), load() and save(). All three open the same private file, so the
	 * first boolean in it must stay the sound flag that load0() reads on its own.
	 */
	private static final String RECORD_NAME = "R_";

	/**
	 * Level-up effect dialog, built in loadingRes(3) at (180, 880). It is drawn while
	 * PetInfoCard.addShengjiTX is set, and end(AniInterface) clears that flag when its track ends.
	 */
	public static AniInterface AniFace_ShengJi;
	static AniInterface AniFace_JinHuaShi;
	
	/**
	 * Saved and loaded with the rest of the progress; no method of this class changes it.
	 */
	public static int vipExp ;
	
	/**
	 * Per-pet arrays indexed by pet type 0 to 4. Their lengths decide how many values save()
	 * writes and load() reads, so changing any length changes the file layout and breaks older
	 * saves.
	 */
	public static int[] petShape = new int[5];
	public static int[] petLv = new int[5];
	public static int[] petExp = new int[5];
	public static boolean[] petHave = new boolean[5];
	public static boolean[] petFight = new boolean[5];
	
	/**
	 * Each entry is an index into D_taskFinished and D_taskHaveGet, so values must stay below 28.
	 * updatetask() and haveTaskCanLq() look only at the five tasks named here.
	 */
	public static int[] D_taskInfoId = new int[5];    // 当前日常任务对应全部日常信息里下标
	public static boolean[] D_taskFinished = new boolean[28];  // 当前每日任务是否已经完成
	public static boolean[] D_taskHaveGet = new boolean[28];  // 当前每日任务是否已领取
	public static boolean[] A_taskFinished = new boolean[12];  // 当前成就任务是否已完成
	public static boolean[] A_taskHaveGet = new boolean[12]; 
	/**
	 * Daily counters compared with fixed thresholds in updatetask(). setState(STATE_BIGMAP) zeroes
	 * all of them when the calendar day stamp changes.
	 */
	public static int D_task_petExp = 0;
	public static int D_task_level = 0;
	public static int D_task_praise = 0;
	public static int D_task_item4Num = 0;
	public static int D_task_item1Num = 0;
	public static int D_task_star = 0;
	public static int D_task_Score = 0;
	/**
	 * Total stars ever spent through consumeStar(); achievements 10 and 11 are set once it reaches
	 * 1000 and 5000.
	 */
	public static int A_task_star = 0;

	/**
	 * Food picked in the feeding dialog; its experience value and count drive needNum and
	 * getFoodExp in renderPetFoodChoice().
	 */
	static Item selectedFood; // 宠物用食材
	/**
	 * Holds the same Item objects as the food entries (types below 5) of allbaglist, so a count
	 * change shows in both lists, and a used-up food has to be removed from both.
	 */
	static ArrayList<Item> allfoodlist;
	/**
	 * A separate Item rebuilt from the chosen food's type, state and count, drawn as the large
	 * icon in the feeding dialog.
	 */
	static Item showObjIcon;
	/**
	 * Player inventory. addObjToList() merges stacks by type and state, and render() rebuilds
	 * itemNum from it on every frame past the loading screens.
	 */
	public static ArrayList<Item> allbaglist;

	/**
	 * Counts of bag types 5 to 11 stored at indexes 0 to 6, rebuilt each frame. useItem() takes
	 * the same index and adds 5 to find the bag type, so both must keep this offset.
	 */
	public static int[] itemNum = new int[7];// 每个道具的数量
	public static boolean teachEnd0 = false;
	/**
	 * Set to false in loadingRes(3) and then overwritten by load() when a save exists.
	 */
	public static boolean[] teachEnd1 = new boolean[5];
	/**
	 * Set to true for every pack in loadingRes(3) before load(), so a player without a save sees
	 * every gift pack offered. A pack's entry is written back false once it is used up.
	 */
	public static boolean[] libaoPermit = new boolean[7];// 礼包权限
	/**
	 * Number of pet levels; petLv runs from 0 to MAX_PETLEVEL - 1, so the six-entry skill tables
	 * below can be indexed by petLv directly.
	 */
	public static int MAX_PETLEVEL = 6;

	public static final int[] GETDIAMONDNUM = { 20, 50, 100, 300, 500 };
	public static final int[] GIVEDIAMONDNUM = { 10, 30, 150 };
	public static final String[] DIAMONDINFO = {};
	public static final String[] LOVEFOODSINFO = { "火腿", "蛋糕", "包菜", "香蕉", "葡萄" };

	/**
	 * Blue skill score range, indexed by pet level. At level 0 the bonus is a random value between
	 * 0 and 150, drawn when the skill banner leaves the screen.
	 */
	public static final int[] BLUEMINSCORE = { 0, 100, 200, 300, 500, 800, };
	public static final int[] BLUEMAXSCORE = { 150, 300, 400, 500, 1300, 1700, };

	/**
	 * Side of the square the red skill selects, by pet level. Level 2 gives 3, so up to 9 blocks,
	 * which score 9 * 9 * 5 = 405 when they are removed.
	 */
	public static final int[] REDSKILL = { 2, 2, 3, 3, 4, 5, };

	/**
	 * Yellow skill table by pet level: row 1 is how many rounds castPetSkill() runs, and row 0
	 * caps the blocks picked in each round. At level 0 that is 2 rounds of up to 2 blocks.
	 */
	public static final int[][] YELLOWSKILL = { { 2, 3, 3, 4, 4, 5 },
			{ 2, 2, 3, 3, 4, 4 } };

	/**
	 * Number of random centre blocks whose neighbours the green skill recolours, by pet level;
	 * level 3 gives 4 centres.
	 */
	public final static int[] GREENSKILL = { 1, 2, 3, 4, 5, 6 };

	/**
	 * Shared loader. The stage numbers passed to loading() and unLoading() line up with the
	 * loadingRes() cases that fetch the assets of each stage.
	 */
	public static MyAssetManager assetManager;
	
	/**
	 * Atlases fetched from assetManager inside loadingRes(). Any draw that names one must run only
	 * after its stage has been loaded, or the field is still null.
	 */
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

	/**
	 * Full-screen black overlay at 0.7 alpha, built 740x1300 so it still covers the 720x1280
	 * design space after scaling rounds.
	 */
	public static Texture mask;

	/**
	 * Four fonts, chosen by the index argument of the text helpers; they are rebuilt on every
	 * resize().
	 */
	private static BitmapFont[] bitmapfont;
	/**
	 * One shared layout, used only to measure text width and height for centring; being static,
	 * the text helpers expect to run on the render thread alone.
	 */
	private static GlyphLayout layout = new GlyphLayout();

	/**
	 * Current screen. render(), the touch handlers and keyDown() all branch on it, and the
	 * assignment in setState() is the only place it changes.
	 */
	private int state;

	/**
	 * The logo screen is 0; states 1, 3 and 5 are loading screens that render() leaves once the
	 * asset queue has drained.
	 */
	public static final int STATE_LOGO = 0;

	public final static int STATE_LOADING0 = 1;

	/**
	 * Holds the same value 2 as STATE_MAIN_MENU, so either name selects the main menu.
	 */
	public static final int STATE_GAME_START = 2;

	public final static int STATE_MAIN_MENU = 2;

	public final static int STATE_LOADING1 = 3;

	public static final int STATE_BIGMAP = 4;

	public static final int STATE_LOADING2 = 5;

	public static final int STATE_GAME = 6;

	/**
	 * Only ever passed to setState(), which loads the save and then stores STATE_GAME instead, so
	 * the state field never holds 7.
	 */
	public static final int STATE_GAME_CONTINUE = 7;

	/**
	 * Sign-in day from 1 to 7; the per-day arrays are indexed with day - 1. setState(STATE_BIGMAP)
	 * moves it on by one on a new calendar day, but only after the current day's reward was
	 * claimed.
	 */
	public static int day = 1;
	/**
	 * Lets the sign-in dialog open when the map is entered. It is set on a new day and cleared
	 * when the sign-in dialog's close track ends.
	 */
	public static boolean qd_permission = false;
	public static boolean addWeishiTX = false;
	private boolean showQianDao, showShiBai, showShiBai_info;
	private boolean showXinShou, showChongWu, showJinHuaShi, showShiWu,
			showChaoZhi, showTuiSong;
	private boolean showSign; // 签到
	boolean qianDaoLingQu;
	private boolean showFail;
	ArrayList<Item> qianDaoItem;
	BasicTimer qianDaoTimer;
	/**
	 * Day stamp, year * 10000 + month * 100 + day, of the last map visit; any other stamp on
	 * arrival triggers the daily reset.
	 */
	int lastDay;
	static boolean permit00 = true;
	int needNum;
	/**
	 * Horizontal slide offset of the two-page bag and food grids: 0 shows page one and -720 page
	 * two. update_bs_AniX() moves it 60 px per frame.
	 */
	static int bag_shop_aniX;// 背包和商店统一进入动画移动距离
	/**
	 * Sign-in rewards by day index: the item types handed out. Types below 5 are foods built with
	 * a state from qianDaoState; other types use the one-argument Item, and type 12 is stars,
	 * which addObjToList() adds to the star count instead of the bag.
	 */
	static int[][] qianDaoType = { { 12 }, { 6, 7, 8, 9 }, { 12 },
			{ 0, 1, 2, 3, 4 }, { 12 }, { 10, 11 }, { 12 } };
	// 签到天数对应的签到
	static int[][] qianDaoState = { {}, {}, {}, { 2, 2, 2, 2, 2 }, {}, {},
			{} };

	/**
	 * Counts parallel to qianDaoType, entry for entry: the first day gives 20 stars, the fourth
	 * day one of each food.
	 */
	static int[][] qianDaoNum = { { 20 }, { 1, 1, 1, 1 }, { 30 },
			{ 1, 1, 1, 1, 1 }, { 50 }, { 1, 1 }, { 100 } };

	/**
	 * While set, the pet screen draws the pet as in battle over the mask, and touch input for the
	 * pet screens is ignored in both touch handlers.
	 */
	static boolean petIsFight = false;

	public static final int CONFIRM_NEWGAME = 0;
	public static final int CONFIRM_EXIT = 1;
	private boolean showConfirmBox;

	/**
	 * Star prices charged when the matching item is not in the bag; drawGameUi() shows the price
	 * instead of the count in that case.
	 */
	public final static int SMASH_CONSUME = 10;
	public final static int INTERCHANGE_CONSUME = 10;
	public final static int BOMB_CONSUME = 50;

	public final static int LUCKY_CONSUME = 50;

	public final static int STAR_CONSUME = 10;

	/**
	 * Settlement bonus indexed by the blocks still on the board when no move remains. None left
	 * gives 2000, 3 left gives 1820, and 10 or more left give nothing.
	 */
	private final static int[] award = { 2000, 1980, 1920, 1820, 1680, 1500,
			1280, 1020, 720, 380 };

	/**
	 * Star currency. Type-12 items raise it through addObjToList(), and consumeStar() lowers it.
	 */
	static int star = 0;

	/**
	 * State value of the timed mode; it is also the state argument that makes getCondition() use
	 * the timed-mode table.
	 */
	public static final int UNLIMITEDMODE = 8;

	/**
	 * Indexes into music, which loadingRes(2) fills from music/m_0.mp3 and music/m_1.mp3.
	 */
	public final static int MUSIC_GAME = 0x00;
	public final static int MUSIC_OPEN = 0x01;

	/**
	 * Built in loadingRes(2); playMusic() stops the previous track whenever it switches to another
	 * one.
	 */
	private Music[] music;
	/**
	 * Sound ids index sounds, whose 17 entries load as sounds/0.mp3 to sounds/16.mp3; the highest
	 * id, SOUND_SKILLEXP, is 16.
	 */
	public final static int SOUND_BROKEN = 0x00;
	public final static int SOUND_BUTTON = 0x01;
	public final static int SOUND_CLEAR = 0x02;
	public final static int SOUND_INTERCHANGE = 0x03;
	public final static int SOUND_LOST = 0x04;
	public final static int SOUND_SMASH = 0x05;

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

	/**
	 * Last id passed to playSound() while sound was on. Checks against it keep a sound from being
	 * restarted on every frame.
	 */
	int soundID;

	MainMenu mainmenu;

	/**
	 * Android activity used for file I/O, toasts and payment calls. It is static so static helpers
	 * and posted runnables can reach it.
	 */
	static Activity activity;

	/**
	 * Board size. The board loops write the literal 10 rather than these names.
	 */
	public static final int COL = 10;
	public static final int ROW = 10;

	/**
	 * Board as map[row][col], with null for an empty cell. Each block also carries its own row and
	 * column, which must match its slot, because killBlock() clears the slot the block names.
	 */
	private Block[][] map;

	/**
	 * Copy of the level-mode board taken by saveLastMode1Data(); save() writes this copy, not the
	 * live board.
	 */
	private Block[][] lastMap;

	/**
	 * block_R is a copy of the red skill's corner block, made in redSkill(); block_P is the purple
	 * skill's source block, whose colour the picked blocks take.
	 */
	public static Block block_R, block_P;

	/**
	 * Skill pickups flying to the gauge; each one that stops adds 10 to skillExp in renderSkill().
	 */
	private ArrayList<Skill> skillList;

	/**
	 * Live animations. An Animation's end callback removes it from this list while render() is
	 * still walking it, which the render loop allows for.
	 */
	private ArrayList<Animation> aniList;

	/**
	 * Blocks chosen by the green, red and yellow skills. While the yellow skill runs,
	 * y_killBlockList stays index-aligned with skillParticleEffectList.
	 */
	ArrayList<Block> g_killBlockList;
	ArrayList<Block> r_killBlockList;
	ArrayList<Block> y_killBlockList;

	/**
	 * Target state chosen by openGame(); it is applied when the STATE_LOADING2 queue has drained.
	 */
	int gameIndex;

	public static int shopID = -1;

	/**
	 * True when a level-mode game has progress that can be resumed. save() writes the board
	 * snapshot only when it is set, and the mode dialog offers Continue only then.
	 */
	private boolean isLoaded;

	/**
	 * Last instance constructed, for code that needs the frame without holding a reference.
	 */
	public static GdxFrame me;

	private Texture about;

	/**
	 * Settlement phase. It is set when the count twinkle ends, and then render() removes one
	 * leftover block per timer tick until the board is empty.
	 */
	private boolean account;

	public static final int TYPE_ITEM0 = 0x00;
	public static final int TYPE_ITEM1 = 0x01;
	public static final int TYPE_ITEM2 = 0x02;
	public static final int TYPE_ITEM3 = 0x03;
	public static final int TYPE_ITEM4 = 0x04;
	public static final int TYPE_ITEM5 = 0x05;
	public static final int TYPE_ITEM6 = 0x06;

	/**
	 * One use each per timed run, reset in setState(UNLIMITEDMODE). bombUsed multiplies timed-mode
	 * scores by 1.4, and luckyUsed adds 30 to the skill drop chance.
	 */
	private boolean bombUsed = false;
	private boolean luckyUsed = false;

	private int itemIndex;

	/**
	 * X positions of the two halves of the skill banner; they start at -1200 and 1200 and slide in
	 * to meet at the centre.
	 */
	int movex0, movex1;

	/**
	 * Stage of the pet skill sequence: 0 slides the banner in, 2 holds it for a second, 3 slides
	 * it out, 4 waits (for a target tap with the red pet), 5 waits for the pet's skill animation,
	 * and 6 lets the effects finish.
	 */
	int skillSt;

	/**
	 * Flipped on every aniTimer tick in the game states.
	 */
	private boolean twinkle;

	/**
	 * Payment aliases, indexed by fee id minus one, so fee ids 1 to 10 map to the ten entries.
	 */
	private final String[] payCode_CTCC = { "TOOL1", "TOOL2", "TOOL3", "TOOL4", //
			"TOOL5", "TOOL6", "TOOL7", "TOOL8", "TOOL9", "TOOL10" };

	/**
	 * Set by the twinkle animations through renderAnimation() to blink the board or the count.
	 */
	private boolean hideBlock, hideCount;

	/**
	 * Zero-based level. The screen shows level + 1, and getCondition() uses the level itself to
	 * find the target.
	 */
	private int level;

	private int lastLevel;

	/**
	 * Pet position copied in petRender(); skill and partner particles start from here.
	 */
	public int petX, petY;

	/**
	 * Experience value drawn in the feeding dialog, moved toward the real value by
	 * update_pf_AniExp().
	 */
	int petfood_aniExp;

	/**
	 * Score banked at the start of the current level. initMap() copies it into tmpScore, and
	 * toNextRank() takes it back from tmpScore.
	 */
	private int score;

	private int lastScore;

	/**
	 * Running score shown on screen; it grows while addScore drains in render().
	 */
	private int tmpScore;

	private int lastTmpScore;

	/**
	 * Score waiting to be added to tmpScore. render() moves at most 10 of it per frame, and the
	 * score particles add to it as they arrive.
	 */
	private int addScore;

	/**
	 * Blocks removed during settlement so far; it indexes award for both the final bonus and the
	 * remaining-award panel.
	 */
	private int awardIndex;

	private int predictedCount;

	/**
	 * Board vertical offset handed to each Block; loadingRes(5) sets it to 467 before initMap()
	 * builds any blocks.
	 */
	private int offsetY;

	/**
	 * Pet models by [type][shape], 5 by 3; the pet in play is
	 * allPet[selectPetType][petShape[selectPetType]].
	 */
	private Pets[][] allPet;

	/**
	 * Partner icons by [type][shape]; updateHavePetIcon() puts those of owned pets into
	 * havePetIcon.
	 */
	static PetPartner[][] petPartner;

	private int starConsume;

	/**
	 * Scaling transform from design space to the screen, set in resize() and applied to both
	 * batches.
	 */
	private Matrix4 matrix4;

	/**
	 * Only one of the two batches may be begun at a time, so code that draws with p_batch first
	 * ends batch, draws, and then begins batch again.
	 */
	private SpriteBatch batch;

	private PolygonSpriteBatch p_batch;

	/**
	 * Regions block0 to block5. Indexes 0 to 4 are the five block ids, and 5 is drawn as the smash
	 * highlight.
	 */
	private TextureRegion[] img_block = new TextureRegion[6];

	/**
	 * Chooses gift dialog skin 1 when true and 2 when false in getLiBaoSkin().
	 */
	private boolean enable;

	private int itemCol, itemRow;

	private ArrayList<Item> endrewardlist;

	Item endRewardFood1;
	Item endRewardFood2;

	/**
	 * Set when pending score is about to reach the target. The game-state touch handling ignores
	 * input while it is set.
	 */
	public boolean blocked;

	ArrayList<Block> p_killBlockList;

	/**
	 * Block-burst and smash effects. Each is a copy of a loaded template, drawn in render() and
	 * disposed once complete.
	 */
	static ArrayList<ParticleEffect> particleList;

	static FileHandle effectFileTemp;

	static ArrayList<PetPartner> havePetIcon;

	/**
	 * Particle lists for partner score, skill effects and block score; the two score lists are
	 * read by the same index as petPartnerScore and blockScore.
	 */
	ArrayList<LiZiParticleEffect> pScoreParticleEffectList, skillParticleEffectList;

	ArrayList<LiZiParticleEffect> scoreParticleEffectList;

	/**
	 * Best level in level mode and best score and level in timed mode; all three are saved.
	 */
	private int maxMode1Level;
	private int maxMode2Score;
	private int maxMode2Level;

	private int lastAddScore, smashConsume;

	/**
	 * Fee id of the payment in flight, read by success() to choose the reward.
	 */
	private int feeId;

	/**
	 * True from toCastPetSkill() until the skill's effects finish. It stops food and skill drops,
	 * and for every pet but the red one it also stops board input.
	 */
	boolean isCastSkill;

	/**
	 * Partner bonus values. An Animation's index and a position in pScoreParticleEffectList both
	 * point into this list.
	 */
	private ArrayList<Integer> petPartnerScore;

	/**
	 * Score values by animation index; also read by position in scoreParticleEffectList, because
	 * addScore() appends to both at once.
	 */
	private ArrayList<Integer> blockScore;

	/**
	 * Next index for block-score animations; it equals blockScore.size() because both grow and
	 * reset together.
	 */
	private int blockScore_index;

	private int petPartnerScore_index;

	private boolean showAbout;

	/**
	 * Which confirm dialog is open, CONFIRM_NEWGAME or CONFIRM_EXIT; touchUp() branches on it.
	 */
	private int index_confirmBox;

	private int interchangeConsume;

	/**
	 * Shows the remaining-award panel once no move remains on the board.
	 */
	private boolean showAward;

	/**
	 * Pet card chosen in the pet interface; the feeding dialog reads its type, shape and
	 * experience.
	 */
	static PetInfoCard selectCard;

	/**
	 * A single blue-skill effect, reused on every blue cast.
	 */
	LiZiParticleEffect blue_liziEffect;
	/**
	 * Blue skill bonus, added to addScore when the ANI_BLUESKILLSCORE animation ends.
	 */
	int blueSkillScore;
	/**
	 * Times the skill stages; it is restarted at the hold stage and again in castPetSkill().
	 */
	BasicTimer skillTime;
	/**
	 * Two-tap mode: the first tap selects a group and a second tap on it clears it. In one-tap
	 * mode a single tap does both.
	 */
	private boolean isDoubleControl = false;
	/**
	 * Skill gauge, 0 to 100 in steps of 10; the free cast needs exactly maxSkillExp.
	 */
	int skillExp;
	int lastSkillExp;
	BasicTimer gameTimer;
	/**
	 * Food items flying from cleared blocks to the pet.
	 */
	ArrayList<Item> gamefoodlist;

	/**
	 * Sound flag and timed-clock state remembered in pause() and restored in resume().
	 */
	private boolean lastSound = false;
	private boolean lastModeTimerRunning = false;
	private boolean soundEnabled = true;
	/**
	 * Screen size divided by design size, set in resize(); touch coordinates are divided by the
	 * same factors.
	 */
	private float widthScaling;
	private float heightScaling;

	/**
	 * Android Time object reused to read today's date in setState(STATE_BIGMAP).
	 */
	Time sysTime;

	/**
	 * Animation ids; renderAnimation() and end(Animation) switch on them.
	 */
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

	/**
	 * False shows the first page of the bag or food grid, true the second. The arrow buttons set
	 * it, and update_bs_AniX() slides the grid toward it.
	 */
	static boolean show_next = false;

	/**
	 * Fee ids 1 to 5 buy stars through CHONGZHI, and 6 to 10 buy the gift packs; success() grants
	 * each one.
	 */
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

	public final static int FEE_ID_NONE = 0;

	/**
	 * Animated dialogs: setAniSt() plays a track such as open or close, and end(AniInterface)
	 * clears the matching show flag when a close track finishes.
	 */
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

	/**
	 * 200 ms tick for the twinkle flag and the settlement pace; settlement shortens it to 50 ms.
	 */
	private CountdownTimer aniTimer;
	public static final String[] itemName = { "jinHuaShi", "fuHuoYao", "fenSuiChui", "chongXi", "chongWuJi", "baoLieWan",
			"xingYunCao" };

	// 新手教学
	TeachInterface teachInterface;

	/**
	 * Count of game starts, capped at 2; the new-player gift button is shown only once it is above
	 * 1.
	 */
	private int xinshouTime = 0;

	/**
	 * Hint graphics: ring and finger2 point at the skill button when the gauge fills, and ringPet
	 * pulses on the pet button when a pet can level up.
	 */
	SimpleAnimation finger;
	SimpleAnimation finger2;
	SimpleAnimation ring;
	SimpleAnimation ringPet;

	TaskInterface taskInterface;

	static final String ALLSTR = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789\uff1a:,\uff0c.\u3002/;\uff1b\u201c\u201d?\u3001+-!\uff01\uff1f\u540d\u79f0\u7b49\u7ea7\u8fdb\u98df\u4e2d\u5269\u4f59\u79d2\u5c1a\u672a\u83b7\u5f97\u6700\u9ad8\u5206\u5173\u5361\u76ee\u6807\u65f6\u95f4\u5728\u6e38\u620f\u5b58\u6863\u786e\u5b9a\u91cd\u65b0\u5f00\u59cb\u5417\u94bb\u77f3\u70b9\u51fb\u5c06\u635f\u5931\u5f53\u524d\u6240\u6709\u5ea6\u54e6\u771f\u7684\u4e0d\u7ee7\u7eed\u4e86\u53ef\u5316\u662f\u5426\u9000\u51fa\u5956\u52b1\u8fc7\u9700\u8981\u55b7\u706b\u9f99\u6770\u5c3c\u9f9f\u5999\u86d9\u79cd\u5b50\u76ae\u4e18\u9b3c\u65af\u7269\u559c\u597d\u5305\u83dc\u86cb\u7cd5\u8461\u8404\u817f\u9999\u8549\u6218\u6597\u8c6a\u534e\u666e\u901a\u5c0f\u5473\u5ae9\u6ed1\u9c9c\u7f8e\u7ecf\u9a8c\u503c\u5582\u606d\u7c89\u788e\u9524\u6307\u6572\u5355\u4e00\u65b9\u5757\u4f1a\u5947\u6548\u6d17\u5c4f\u5e55\u4e0a\u989c\u8272\u6392\u5217\u66f4\u5730\u63d0\u6d88\u9664\u7387\u6280\u80fd\u91ca\u653e\u5f3a\u529b\u70ab\u9177\u7206\u70b8\u62fd\u661f\u5fc5\u6750\u6599\u5341\u73cd\u8d35\u6311\u6781\u9650\u5907\u4e4b\u660e\u7b2c\u5929\u91d1\u5e01\u7acb\u4e3a\u8d4b\u8017\u51cf\u5c11\u4e24\u4e2a\u90bb\u884c\u4f4d\u7f6e\u4ea4\u6362\u968f\u673a\u4f7f\u5468\u56f4\u53d8\u6210\u76f8\u540c\u5a01\u91cf\u51e0\u77e5\u8d85\u8f7b\u677e";
	
	/**
	 * Keeps the logo up for at least two seconds.
	 */
	private CountdownTimer logoTimer;
	
	/**
	 * Elapsed play time in timed mode. Overlays pause it and closing them starts it again; past
	 * U_MODE_MAXTIME seconds without reaching the target, updateTimeMode() ends the run.
	 */
	static BasicTimer u_mode_time;
	
	private Texture img_logo;

	private boolean showPopMenu;
	
	/**
	 * Reward popup; while its show flag is true, both touch handlers ignore input on every screen
	 * past the main menu.
	 */
	public static AwardAni awardAni;

	/**
	 * Gift pack contents; getList(n) returns the items of pack n for the reward popup.
	 */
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

	ImageButton puib_menu, puib_control_one, puib_control_two, puib_close, // play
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

	/**
	 * Guards pay() so a second purchase cannot start before success() clears it.
	 */
	public boolean isPaying = false;

	/**
	 * Hammer rotation counter. It drops by one per frame, and each time it reaches -45 it resets
	 * to 0 and spawns a smash spark.
	 */
	private int smashAniIndex;

	/**
	 * Track currently selected; playMusic() stops it when switching to another.
	 */
	int musicID;
	/**
	 * Pet level-up tutorial overlay, stepped by TUPindex; steps 0, 1, 3 and 4 are drawn and
	 * handled.
	 */
	static boolean showTeachUpPet = false;
	boolean havePetCanLv;
	boolean haveTaskCanLq;
	static int TUPindex = 0;

	/**
	 * Blocks queued by the yellow skill over all rounds of one cast; the score is this number
	 * squared times 5 when the last yellow particle lands.
	 */
	int yellowBlockNum;
	/**
	 * Asset release flags: stage 2 is freed on the first map frame, stage 5 on a map frame after a
	 * game has been played.
	 */
	boolean canUnloading2;
	boolean unloading1;
	boolean unloading2;

	/**
	 * Set by showFail() and cleared by initMap(). It stops updateTimeMode() from opening the fail
	 * dialog twice, and tells the value gift dialog to reopen the fail dialog when it closes.
	 */
	boolean isFail;
	 
	/**
	 * skillExpIndex counts skill drops, capped at 10 by addPetSkill(); aniSkillExp is the gauge
	 * value drawn, easing toward skillExp by 2 per frame.
	 */
	int skillExpIndex, lastSkillExpIndex, aniSkillExp;
	 
	/**
	 * Experience the chosen food will give, computed in renderPetFoodChoice() and applied by the
	 * eat button.
	 */
	int getFoodExp;
	 
	/**
	 * True from initMap() until the start banner ends; both touch handlers ignore board input
	 * meanwhile.
	 */
	boolean mapLoading;
	int loadingIndex;
	/**
	 * Item chosen in the bag; its name and description are drawn below the grid.
	 */
	Item selectedObj;

	int foodToX, foodToY;


	/**
	 * Timed-mode limit, in seconds.
	 */
	private final int U_MODE_MAXTIME = 30;


	private Sound[] sounds = new Sound[17];
	/**
	 * Per sign-in day, true until that day's reward is claimed.
	 */
	boolean[] qianDaoPermit = new boolean[7];
	/**
	 * Most blocks the purple skill recolours, by pet level; the top level allows 100, the whole
	 * board.
	 */
	public final int[] PURPLESKILL = { 5, 7, 10, 14, 19, 100 };

	boolean permit20 = true;

	// 新手引导文字
	int jiaoxueIndex = 0;
	String[][] jiaoxue = { { "欢迎来到宠物星星世界" }, { "请点击历险屋开始奇幻冒险吧" },
			{ "闯关模式：没有时间限制，", "只要达到目标分数即可过关" },
			{ "宠物可以释放逆天技能帮您更加轻松过关，", "选择自己喜爱的一个吧" },
			{ "恭喜获得试用宠物 喷火龙或者鬼斯" },
			{ "消除星星可以获得食物，", "增加宠物经验值。" },
			{ "消除星星有几率获得宠物技能，", "快点击释放吧。" },
			{ "释放一次不过瘾？只需要少量",
					"钻石就可以直接释放技能。" },
			{ "试用宠物没有精力了，奖励获得",
					"一个新宠物，好好培养吧~" } };
	/**
	 * Gauge maximum. The gauge fills in steps of 10, so it reaches exactly 100, and the code tests
	 * for equality.
	 */
	private final int maxSkillExp = 100;

	/**
	 * Experience lost when giving up after a fail, by pet shape; the result is floored at 0.
	 */
	private int[] fail = { 50, 500, 2000 };

	

	boolean[] showTeachPetSkill = new boolean[5];

	/**
	 * Stars granted for fee ids 1 to 5, read as CHONGZHI[feeId - 1]; fee id 3 gives 108.
	 */
	private int[] CHONGZHI = { 20, 62, 108, 220, 350 };

	/**
	 * No assets are built here; create() does that once libGDX has a GL context.
	 */
	public GdxFrame(Activity activity) {
		GdxFrame.activity = activity;
		me = this;

	}

	/**
	 * Builds only what the logo state needs; later stages fill in the rest through loadingRes().
	 */
	@Override
	public void create() {
		enable = false;

		payListener = new PayListener();

		matrix4 = new Matrix4();
		batch = new SpriteBatch();
		p_batch = new PolygonSpriteBatch();
		assetManager = new MyAssetManager();

		// 半透明黑色遮罩
		Pixmap pix = new Pixmap(740, 1300, Pixmap.Format.RGBA8888);
		pix.setColor(new Color(0, 0, 0, 0.7f));
		pix.fillRectangle(0, 0, 740, 1300);
		// The texture keeps its own copy of the pixels, so the pixmap can be disposed right after.
		mask = new Texture(pix);
		pix.dispose();

		logoTimer = new CountdownTimer(2000);

		sysTime = new Time();

		// Routes touch and key events to the methods of this class.
		Gdx.input.setInputProcessor(this);
		// Keeps the system from handling Back, so keyDown() alone decides what it does.
		Gdx.input.setCatchKey(Keys.BACK, true);

		// Starts the logo timer and queues asset stage 0.
		setState(STATE_LOGO);
	}


	// 宠物
	public Pets getPet() {
		return allPet[selectPetType][petShape[selectPetType]];
	}
	
	/**
	 * 按加载阶段创建资源和界面元素
	 */
	void loadingRes(int state)
	{
		// Each case runs only after its asset stage has loaded, since it fetches atlases and
		// sounds from assetManager: case 1 after stage 0, 2 after stage 1, 3 after stage 3, 4
		// inside setState(STATE_BIGMAP) and 5 after stage 5.
		switch (state)
		{
		case 1:
			AniFace_Loading = new AniInterface("loading", 360, 640, this, false);
			AniFace_Loading.setAniSt("loading", "loading");
			break;
		case 2:
			TA_NEWOI = assetManager.get("newoi.atlas");
			TA_NEWMENU = assetManager.get("newmenu.atlas");
			music = new Music[2];
			// Two tracks, at indexes MUSIC_GAME and MUSIC_OPEN.
			for (int i = 0; i < music.length; i++)
			{
				music[i] = assetManager.get("music/m_" + i + ".mp3");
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
			TA_NEWITEMS = assetManager.get("newitems.atlas");
			TA_NEWUI = assetManager.get("newui.atlas");
			TA_SHADOW = assetManager.get("shadow.atlas");
			TA_HEADICON = assetManager.get("headicon.atlas");
			TA_TESHU = assetManager.get("teshu.atlas");
			TA_NEWTASK = assetManager.get("newtask.atlas");
			// Five types by three shapes; each of the five loops fills one row.
			allPet = new Pets[5][3];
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
			// Ticks every 200 ms in the game states.
			aniTimer = new CountdownTimer(200L);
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
			// Defaults for a new player. load() overwrites them when a save exists; if a read
			// fails midway, fields after that point keep these defaults.
			for (i = 0; i < libaoPermit.length; i++)
			{
				libaoPermit[i] = true;
			}
			for (i = 0; i < qianDaoPermit.length; i++)
			{
				qianDaoPermit[i] = true;
			}
			String[] fireImgName = new String[7];
			for (i = 0; i < 7; i++)
			{
				fireImgName[i] = "fire" + (i + 1);
			}
			String[] finger2ImgName = {"shou1", "shou2"};
			finger2 = new SimpleAnimation(TA_TESHU, finger2ImgName, 640, 435, 20);
			finger2.setInfo(0.6F, 1.0F);
			finger2.flip(true, false);
			// Placed at (672, 402), where loadingRes(5) later puts the pet skill buttons.
			ring = new SimpleAnimation(TA_TESHU, "texiao", 672, 402);
			ring.addAni(SimpleAnimation.ANI_SCALE_ALPHA, 5);
			ring.setInfo(0.3F, 1.0F);
			ring.setLine(1.0F, 0.3F);
			finger = new SimpleAnimation(TA_TESHU, "shou1", 672, 402);
			finger.addAni(SimpleAnimation.ANI_MOVE, 50);
			finger.setInfo(1.0F, 1.0F);
			// Placed beside the pet button at the bottom of the game screen.
			ringPet = new SimpleAnimation(TA_TESHU, "icon_g01", 460, 1260);
			ringPet.addAni(SimpleAnimation.ANI_ALPHA, 15);
			ringPet.setInfo(1.0F, 0.1F);
			ringPet.setLine(1.0F, 1.0F);
			awardAni = new AwardAni(this);
			qianDaoItem = new ArrayList<>();
			shopInterface = new ShopInterface(this);
			havePetIcon = new ArrayList<>();
			petPartner = new PetPartner[5][3];
			for (i = 0; i < petPartner.length; i++)
			{
				for (j = 0; j < petPartner[i].length; j++)
				{
					petPartner[i][j] = new PetPartner(i, j);
				}
			}
			blockScore = new ArrayList<>();
			petPartnerScore = new ArrayList<>();
			taskInterface = new TaskInterface(this);
			teachInterface = new TeachInterface(this);
			for (i = 0; i < teachEnd1.length; i++)
			{
				teachEnd1[i] = false;
			}
			// Board arrays must exist before load(), which fills map from the save when a level is
			// in progress.
			map = new Block[10][10];
			lastMap = new Block[10][10];
			// Reads the save only after every list and array above exists, since it appends to the
			// bag lists and writes into the board.
			load();
			// 新手教学未完成时重置所选宠物并送一个物品
			if (!teachEnd0)
			{
				// Item(1, 0) is one food of type 1, state 0; addObjToList() merges it into an
				// existing stack if there is one.
				petHave[TPChoice] = false;
				petFight[TPChoice] = false;
				petShape[TPChoice] = 0;
				petLv[TPChoice] = 0;
				petExp[TPChoice] = 0;
				selectPetType = 0;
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
			TA_NEWBLOCK = assetManager.get("block.atlas");
			TA_NEWSKILL = assetManager.get("newskill.atlas");
			AniFace_ChaoZhi = new AniInterface("gift", 0, 0, this, true);
			AniFace_Stop = new AniInterface("stop", 0, 0, this, true);
			AniFace_Fail = new AniInterface("fail", 0, 0, this, true);
			AniFace_Sign = new AniInterface("sign", 0, 0, this, true);
			AniFace_ShiBai = new AniInterface("shibai", 0, 0, this, true);
			AniFace_Background = new AniInterface("bj", 0, 0, this, true);
			AniFace_Background.setAniSt("jingzhi", "jingzhi");
			int k;
			for (k = 0; k < sounds.length; k++)
			{
				sounds[k] = assetManager.get("sounds/" + k + ".mp3");
			}
			blue_liziEffect = new LiZiParticleEffect(360.0F, 600.0F, 1);
			// Must be set before the first initMap(), since every Block takes it.
			offsetY = 467;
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
			uib_itemcz = new ImageButton(TA_NEWOI, "icon_di_dj", TA_NEWITEMS, new String[]{"item2"});
			uib_itemcz.setPostion(555.0F, 140.0F);
			uib_itemjh = new ImageButton(TA_NEWOI, "icon_di_dj", TA_NEWITEMS, new String[]{"item3"});
			uib_itemjh.setPostion(655.0F, 140.0F);
			uib_itembl = new ImageButton(TA_NEWOI, "icon_di_dj", TA_NEWITEMS, new String[]{"item5"});
			uib_itembl.setPostion(555.0F, 140.0F);
			uib_itemxy = new ImageButton(TA_NEWOI, "icon_di_dj", TA_NEWITEMS, new String[]{"item6"});
			uib_itemxy.setPostion(655.0F, 140.0F);
			// One skill button per pet type, all at the same spot; only the one of the pet in play
			// is drawn and touched.
			petSkillb = new ImageButton[5];
			for (int i = 0; i < petSkillb.length; i++)
			{
				petSkillb[i] = new ImageButton(TA_NEWITEMS, new String[]{"skillicon" + i});
				petSkillb[i].setPostion(672.0F, 402.0F);
			}
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * Adds 100 of each food type 0 to 4 in states 0 to 2, and of item types 5 to 9, through
	 * addObjToList(), so existing stacks grow.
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
	
	/**
	 * On a 1080x1920 screen both factors are 1.5, so design point (360, 640) lands at (540, 960),
	 * and a touch there divides back to (360, 640).
	 */
	@Override
	public void resize(int width, int height)
	{
		// 以 720x1280 为设计分辨率缩放
		widthScaling = width / 720.0F;
		heightScaling = height / 1280.0F;
		matrix4.setToScaling(widthScaling, heightScaling, 1.0F);
		// Fonts are rebuilt here, so every resize() creates four new BitmapFont objects.
		initFont();
	}
	
	public void openGame(int index)
	{
		// The chosen state is entered only after asset stage 5 has loaded in STATE_LOADING2.
		gameIndex = index;
		setState(STATE_LOADING2);
	}
    
	@Override
	public void render(){
        // Clears to white. batch stays begun for the whole frame, and helpers that need p_batch
        // end and restart it.
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT );

		batch.begin();
		batch.setTransformMatrix(matrix4);
		
		switch (state) {
		case STATE_LOGO://logo出现
			assetManager.update();
			if(assetManager.isLoaded(LOGO)) {
				img_logo=assetManager.get(LOGO,Texture.class);
				drawTexture(batch,img_logo,(720-img_logo.getWidth())/2,(1280-img_logo.getHeight())/2);
			}
			// Leaves the logo once two seconds have passed and every queued asset is in; update()
			// returns true when the queue is empty.
			if(logoTimer.getSurplusMillis()==0 && assetManager.update()) {
				loadingRes(1);
				setState(STATE_LOADING0);
			}
			break;
		case STATE_LOADING0://loading界面首加载
			assetManager.update();
			drawTexture(batch,mask,0, 0);
			AniFace_Loading.render(p_batch, matrix4, batch);
			if(assetManager.update()){
				// Frees stage 0, the logo, once the menu assets are ready.
				assetManager.unLoading(0);
				loadingRes(2);
				setState(STATE_MAIN_MENU);
			}
			break;
        case STATE_MAIN_MENU://主菜单

            drawTexture(batch,getTextureJpg("11001"),0,0);//背景
			
			// The skeleton menu draws with the polygon batch, so batch is ended first and begun
			// again afterwards.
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
		case STATE_LOADING1://loading界面先后加载
			assetManager.update();
			drawTexture(batch,mask,0, 0);
			AniFace_Loading.render(p_batch, matrix4, batch);
			if(assetManager.update()){
				// Stage 3 holds the shared game atlases; loadingRes(3) also reads the save before
				// the map opens.
				loadingRes(3);
				setState(STATE_BIGMAP);//--跳转到关卡界面
			}
			break;
		}

		// Any state from 4 up runs this block, including state 5, so the shared overlays
		// below are drawn over the loading screen too.
		if(state > STATE_LOADING1){
			// Both flags are recomputed every frame in the map and game states; the map and game
			// screens draw markers from them.
			havePetCanLv();//宠物
			haveTaskCanLq();
			
			// Bag types 5 to 11 map to itemNum indexes 0 to 6. Indexes with no bag entry stay 0,
			// since the array is zeroed first.
			if (allbaglist != null) {
				for (int i = 0; i < itemNum.length; i++) {
					itemNum[i] = 0;
				}
				for (int i = 0; i < allbaglist.size(); i++) {
					Item Obj = allbaglist.get(i);
					switch (Obj.type) {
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
			case STATE_BIGMAP://关卡界面
				// Stage 5 holds the game assets, so they are released only after the player has
				// returned from a game to the map.
				if(!unloading2 && canUnloading2){
					Log.d("unloading2","111111111111111111111111");
					assetManager.unLoading(5);
					unloading2=true;
				}
				if(!unloading1){
					assetManager.unLoading(2);
					unloading1=true;
				}
				
				AniFace_BigMap.render(p_batch, matrix4, batch);
				/****************/
				if(xinshouTime>1 && libaoPermit[2]){
					lb_xinshou.drawImageButton(batch);//新手宝箱(首次运行后才显示
				}
				// day - 1 turns the 1-based day into the permit index.
				if (qianDaoPermit[day - 1]) {
					mapb_qiandao.drawImageButton(batch);
				}
				if (havePetCanLv) {
					// Marker at (555, 825) while some pet can level up; the one at (236, 132)
					// while a daily task can be claimed.
					drawTextureRegionCenter(batch,getTextureRegion(GdxFrame.TA_NEWOI,"zyd"),555,825,1f);
				}
				if (haveTaskCanLq) {
					drawTextureRegionCenter(batch,
							getTextureRegion(GdxFrame.TA_NEWOI, "zyd"), 236, 132, 1f);
				}
				if (showPlayMode) {//--游戏模式选择
					renderPlayMode();
					if (showPlayMode_info) {
						// The mode dialog shows the next level to play, best level + 1, and the
						// best timed score.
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
			case STATE_LOADING2://游戏UI界面预加载
				assetManager.update();
				drawTexture(batch, mask, 0, 0);
				AniFace_Loading.render(p_batch, matrix4, batch);
				if (assetManager.update()) {
					// Frees stage 4, the map assets, and builds the game screen objects before
					// switching to the chosen game state.
					assetManager.unLoading(4);
					loadingRes(5);
					switch (gameIndex) {
					case STATE_GAME:
						setState(STATE_GAME);//闯关模式
						break;
					case STATE_GAME_CONTINUE:
						setState(STATE_GAME_CONTINUE);
						break;
					case UNLIMITEDMODE:
						setState(UNLIMITEDMODE);//无尽模式
						break;
					}
				}
				break;
			case STATE_GAME://闯关模式/无尽模式
			case UNLIMITEDMODE:
				// Entering a game arms the stage-5 release for the next map visit.
				if(unloading2){
					unloading2=false;
				}
				if(!canUnloading2){
					canUnloading2=true;
				}
				// Checks the 30-second timed-mode limit before anything is drawn.
				updateTimeMode();
				boolean timeout = false;
				// True for just the frame on which the 200 ms tick expires.
				if (aniTimer.getSurplusMillis() == 0) {// 动画计时
					aniTimer.reset();
					aniTimer.start();
					timeout = true;
					twinkle = !twinkle;
				}
				// Draining 10 per frame makes the score count up: 35 pending takes four frames,
				// adding 10, 10, 10 and 5.
				if (addScore > 0) {
					int tmp = tmpScore;
					// Just before the score crosses the target, input is blocked and the timed
					// clock stops. In level mode blocked clears right after win(); in timed mode
					// it stays until the next level's start banner ends.
					if (!blocked && tmpScore < getCondition()&& tmpScore + addScore >= getCondition()) {// 还没到条件
						blocked = true;
						u_mode_time.pause();// 不在增加时间
					}
					tmpScore += Math.min(10, addScore);
					addScore -= Math.min(10, addScore);
					if (state == UNLIMITEDMODE)
						maxMode2Score = tmpScore > maxMode2Score ? tmpScore: maxMode2Score;
					// Compares the value before and after this frame's step, so win() runs once,
					// on the frame the target is crossed.
					if (tmp < getCondition() && tmpScore >= getCondition()) {//--胜利界面弹出
						win();
						if (state == STATE_GAME)
							blocked = false;
					}
				}
				drawTexture(batch, getTextureJpg("kuang_xx"), 0, 444);
				boolean breaked;
				// Each tick removes the first remaining block in row-major order and counts it in
				// awardIndex.
				if (account && timeout) {// 结算动画
					breaked = false;
					for (int i = 0; i < 10 && !breaked; i++) {
						for (int j = 0; j < 10&& !breaked; j++) {
							if (map[i][j] != null) {
								awardIndex++;
								killBlock(map[i][j]);
								breaked = true;
								// After 10 removals the bonus is already 0, so the tick drops to
								// 50 ms; 30 leftover blocks take 10 ticks of 200 ms and 20 of 50
								// ms.
								if (awardIndex >= award.length)
									aniTimer.setMillis(50);
							}
						}
					}
					// Board now empty: fewer than 4 leftovers completes daily task 13, and 4 or 5
					// completes task 12.
					if (!breaked) {
						aniTimer.setMillis(200);
						if (awardIndex < 4) {// 每日任务
							D_taskFinished[13] = true;
						} else if (awardIndex < 6) {// 每日任务
							D_taskFinished[12] = true;
						}
						// Adds the bonus as an award, which skips food and skill drops. With 10 or
						// more leftovers the bonus is 0, and addScore() calls end() at once.
						addScore(-1,awardIndex < award.length ? award[awardIndex] : 0,360, 610, true);
						account = false;
					}
				}

				// hideBlock is toggled by the board twinkle after the last move.
				if (!hideBlock) {// 绘制方块
					for (int i = 0; i < 10; i++)
						for (int j = 0; j < 10; j++) {
							if (map[i][j] != null) {
								map[i][j].render(batch, img_block);
							}
						}
				}
				// Smash preview: the highlight frame on the marked block and the hammer swinging
				// over it.
				if (itemIndex == ITEM_SMASH) {
					if (map[itemRow][itemCol] != null) {
						smashAniIndex--;
						if (smashAniIndex <= -45) {
							smashAniIndex = 0;
							// A fresh effect copied from the loaded template, so each burst keeps
							// its own state; y is flipped because the batch's y axis points up.
							ParticleEffect particleEffect = new ParticleEffect(assetManager.get("smash.p",ParticleEffect.class));
							particleEffect.setPosition(map[itemRow][itemCol].getX() + 36,1280 - (map[itemRow][itemCol].getY() + 36));
							particleEffect.start();
							particleList.add(particleEffect);
						}
						int posx;
						// On the right half of the board the hammer is mirrored and drawn without
						// the 40 px shift.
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
				// Finished effects are disposed and removed, and i-- keeps the next effect from
				// being skipped.
				for (int i = 0; i < particleList.size(); i++) {// 移除结束粒子
					particleList.get(i).draw(batch,Gdx.graphics.getDeltaTime());
					if (particleList.get(i).isComplete()) {
						particleList.get(i).dispose();
						particleList.remove(i--);
					}
				}

				// awardIndex rises as settlement removes blocks, so the panel counts down: 2000,
				// 1980, 1920 and on.
				if (showAward) {//剩余奖励
					int i = awardIndex < award.length ? award[awardIndex]: 0;
					drawTextureRegionCenter(batch,getTextureRegion(TA_NEWUI, "kuang06"), 360, 640, 1f);
					drawPngStringCenter(batch, "剩余奖励:" + i, 1f, -1,360, 625, 1);
				}

				int k = 0;
				while (k < aniList.size()) {
					if (!aniList.get(k).render(batch))			// 返回true时动画已从列表移除
						k++;
				}

				if (showPopMenu) {// 弹出菜单
					renderPopMenu();
				}

				// renderPetSkill() moves a cast through its stages, and updatePetSkill() closes
				// stage 6.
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
                // Items the shop has bought are moved into the bag one by one, with a save after
                // each.
                if (shopInterface.shoplist != null) {
                    for (int i = 0; i < shopInterface.shoplist.size(); i++) {
                    	addObjToList(shopInterface.shoplist.get(i));
                    	shopInterface.shoplist.remove(i--);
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
            
            // Drawn after the other overlays so rewards sit on top; the tutorial layer and the
            // confirm box come last.
            awardAni.render(batch,p_batch,matrix4);
            
            if(teachInterface.isShow()) teachInterface.render(p_batch,matrix4,batch);//新手教学层（宠物
            if(showConfirmBox) renderConfirmBox();
        }
		batch.end();
	}
	
	/***********渲染宠物升级*************/
    public void renderTeachUpPet(){
     // Mask plus one tutorial step chosen by TUPindex. touchDown() and touchUp() accept only the
     // control highlighted for that step.
     drawTexture(batch,mask,0,0);
     switch (TUPindex){
         case 0:
             if(showFoodChoice){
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
        // Filled in only after the fail screen's open track ends: best above, current below, both
        // one-based in level mode.
        if(showShiBai_info){
            switch (state){
                case STATE_GAME:
                    drawPngStringCenter(batch,""+(maxMode1Level+1),1f,0xFDCA00FF,360,400,1);
                    drawPngStringCenter(batch,""+(level+1),1f,-1,360,525, 2);
                    break;
                case UNLIMITEDMODE:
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
        // Carries the level's final score into the next level as its starting score.
        score = tmpScore;
        level++;
        // The daily level count and the best level are tracked for level mode, the best level
        // alone for timed mode.
        if(state == STATE_GAME){
        	D_task_level++;
            if (level > maxMode1Level) {
                maxMode1Level = level;
            }
        }else{
            if(level>maxMode2Level){
                maxMode2Level=level;
            }
        }
        
        // initMap() starts the next board from the new score, and save() then stores the progress.
        initMap();
        save();
    }
    
    /***********技能触发*************/
    public void renderSkill() {
        // A pickup that has reached the gauge adds 10. When the gauge reads exactly 100, a
        // nine-second skill hint and the ring and finger hints appear.
        for (int i=0;i<skillList.size();i++){
            Skill skill=skillList.get(i);
            skill.renderItems(batch);
            if(skill.isStop()){
                skillExp+=10;
                System.out.println("777777777skillExp===="+skillExp);
            
	            	switch (skillExp) {
	        	case maxSkillExp:
	        		Animation ani = new Animation(ANI_TEACHPETSKILL, 0, 0, 1f, 1f, false,this);
					ani.addTask(AnimationTask.delay(9000, 1, 50, false, 0));
					aniList.add(ani);
	        		ring.toShow();
	        		finger2.toShow();
	        		if(soundID != SOUND_SKILLEXP)playSound(SOUND_SKILLEXP);break;
	        	}
	        // Removed with i-- so the next pickup is not skipped; progress is saved after each
	        // one.
	        skillList.remove(i--);
            save();}
        }
    }

    public void updateTimeMode(){

        // Fires only in timed mode, while the clock runs, after more than 30 whole seconds, and
        // while the target is not yet met.
        if (state == UNLIMITEDMODE && !u_mode_time.paused() &&  u_mode_time.getMillis() / 1000 > U_MODE_MAXTIME && tmpScore < getCondition()) {

            u_mode_time.pause();

            // isFail stops this from running twice; from here the fail dialog takes over.
            if(!isFail){

                showFail();
                // Pending score is dropped so it cannot lift the score past the target behind the
                // dialog.
                addScore = 0;

                for (int i = 0; i < particleList.size(); i++) {
                    particleList.get(i).dispose();
                }

                for (int i = 0; i < skillParticleEffectList.size(); i++) {
                    skillParticleEffectList.get(i).dispose();
                }

                for (int i = 0; i < scoreParticleEffectList.size(); i++) {
                    scoreParticleEffectList.get(i).dispose();
                }

                for (int i = 0; i < pScoreParticleEffectList.size(); i++) {
                    pScoreParticleEffectList.get(i).dispose();
                }

                // Both value lists are cleared together with their particle lists and indexes,
                // which keeps them aligned.
                aniList.clear();
                particleList.clear();
                skillParticleEffectList.clear();
                scoreParticleEffectList.clear();
                pScoreParticleEffectList.clear();
                blockScore.clear();
                petPartnerScore.clear();

                blockScore_index = 0;
                petPartnerScore_index = 0;

            }
        }
    }


    private void renderPlayMode() {

        AniFace_Mode.render(p_batch, matrix4, batch);

    }


    /**
     * Draws the game screen's interface and advances the in-game effects: food flying to the pet,
     * score particles that raise addScore when they land, and skill particles that remove or
     * recolour blocks.
     */
    private void drawGameUi(SpriteBatch batch) {

        AniFace_Background.render(p_batch, matrix4, batch);

        int x;
        int y;

        if (havePetIcon != null) {

            for (int i = 0; i < havePetIcon.size(); i++) {

                havePetIcon.get(i).draw(batch);
            }
        }

        Pets pet0 = allPet[selectPetType][petShape[selectPetType]];


        if (!showPetInterface) {
            if (petFight[selectPetType]) {
                petRender();
            }
        }


        // The sign animation starts once the pet in play has full experience and stays on until
        // the next game start resets showSign.
        if (!showSign && !showPetInterface && pet0.exp == pet0.maxExp) {

            AniFace_Sign.setAniSt("animation", null);
            showSign = true;
        }

        if (showSign) {

            AniFace_Sign.render(p_batch, matrix4, batch);

        }


        drawTextureRegionTL(batch, getTextureRegion(TA_NEWUI, "kuang05"), 205, 1200);

        // Eases the drawn gauge toward skillExp before the bar is drawn.
        updateSkillAniExp(skillExp);

        drawTextureRegionTL(batch, getTextureRegion(TA_NEWUI, "kuang_jdt03"), 0, 316);

        // Bar width is aniSkillExp * 10 * 501 / 1000: a full gauge of 100 gives 501 px, and 50
        // gives 250.
        drawTexture(batch, getTexturePng("jdt03"), 109, 422, 0, 0, (int) (aniSkillExp * 10 * 501f / 1000f), 24);

        if (state == UNLIMITEDMODE) {
            drawTextureRegionTL(batch, getTextureRegion(TA_NEWUI, "kuang_jdt04"), -1, 42);
            // Remaining-time bar, 338 * (1 - seconds / 30) px wide with seconds clamped at 30, so
            // 15 s gives 169 px.
            long line = u_mode_time.getMillis() / 1000;
            if (line > U_MODE_MAXTIME) {
                line = U_MODE_MAXTIME;
            }
            drawTexture(batch, getTexturePng("jdt04"), 0, 56, 0, 0, 338 - (int) (line * 338f / U_MODE_MAXTIME), 56);
        }


        drawTextureRegionTL(batch, getTextureRegion(TA_NEWUI, "kuang04"), 0, 0, 1);

        drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "zs"), 572, 30);



        b_pause.drawImageButton(batch);

        uib_job.drawImageButton(batch);

        uib_pet.drawImageButton(batch);

        // The bag button is hidden while the end-of-level reward shows; the touch handlers use the
        // same test.
        if(!awardAni.endReward){
            uib_bag.drawImageButton(batch);
        }
        uib_shop.drawImageButton(batch);


        int price;


        x = 580;
        y = 145;

        // Level mode offers smash and shuffle; timed mode offers bomb and luck, each hidden once
        // used. A held item shows its count, otherwise the star price.
        if (state == STATE_GAME) {
            uib_itemjh.drawImageButton(batch);
            uib_itemcz.drawImageButton(batch);

            if (itemNum[2] > 0) {
                drawPngStringCenter(batch, "" + itemNum[2],
                        1f, -1, x, y, 3);
            } else {

                price = SMASH_CONSUME;

                drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "zs"), 515, 102, 0.7f);
                drawPngStringCenter(batch, "" + price,
                        0.8f, -1, x - 40, y - 60, 0);

            }

            if (itemNum[3] > 0) {
                drawPngStringCenter(batch, "" + itemNum[3],
                        1.1f, -1, x + 100, y, 3);
            } else {

                price = INTERCHANGE_CONSUME;

                drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "zs"), 615, 102, 0.7f);
                drawPngStringCenter(batch, "" + price,
                        0.8f, -1, x + 60, y - 60, 0);
            }

        } else {

            if (!bombUsed) {
                uib_itembl.drawImageButton(batch);

                if (itemNum[5] > 0) {
                    drawPngStringCenter(batch, "" + itemNum[5],
                            1f, -1, x, y, 3);
                } else {

                    price = BOMB_CONSUME;

                    drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "zs"), 515, 102, 0.7f);
                    drawPngStringCenter(batch, "" + price,
                            0.8f, -1, x - 40, y - 60, 0);

                }
            }

            if (!luckyUsed) {
                uib_itemxy.drawImageButton(batch);

                if (itemNum[6] > 0) {
                    drawPngStringCenter(batch, "" + itemNum[6],
                            1.1f, -1, x + 100, y, 3);
                } else {

                    price = LUCKY_CONSUME;

                    drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "zs"), 615, 102, 0.7f);
                    drawPngStringCenter(batch, "" + price,
                            0.8f, -1, x + 60, y - 60, 0);
                }
            }
        }

        // The skill cost is drawn only while the gauge is not full: the held item count if any,
        // otherwise skillStar().
        if (petFight[selectPetType]) {
            petSkillb[pet0.type].drawImageButton(batch, 0.7f);

            if (skillExp != maxSkillExp) {
                if (itemNum[4] > 0) {
                    drawPngStringCenter(batch, "" + itemNum[4],
                            1f, -1, x + 115, y + 260, 3);
                } else {

                    price = skillStar();

                    drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "zs"), x + 40, y + 222, 0.7f);
                    drawPngStringCenter(batch, "" + price,
                            0.8f, -1, x + 70, y + 205, 0);
                }
            }
        }

        drawPngStringCenter(batch, "" + (level + 1),
                1f, -1, 148, 12, 1);

        // The progress bar runs from the previous target to this one. In level mode at level 2
        // that is 2500 to 4000, so 3250 points give 750 / 1500 * 304 = 152 px.
        int linescore = tmpScore - getCondition(level - 1, state);
        int maxscoreline = getCondition() - getCondition(level - 1, state);

        // Clamped so a score past the target does not overfill the bar.
        if (linescore > maxscoreline) {
            linescore = maxscoreline;
        }
        int w = (int) (linescore * 304f / maxscoreline);


        drawTexture(batch, getTexturePng("jdt05"), 218, 13, 0, 0, w, 50);
        drawPngStringCenter(batch, "" + tmpScore + "/" + getCondition(),
                0.8f, -1, 360, 12, 0);


        drawPngStringCenter(batch, "" + star,
                1f, -1, 635, 12, 1);




        for (int i = 0; i < gamefoodlist.size(); i++) {

            Item food = gamefoodlist.get(i);
            food.draw(batch);


            // The pet eats a food only when it is idle and the food has landed.
            if (pet0.isStop() && food.liziIsStop()) {

                pet0.toEatFood(food);
                food.beEat = true;
            }

            if (food.beEat) {

                if (pet0.isAniEnd("eat_1")) {
                    System.out.println("food1food1food1food1food1food1");
                    gamefoodlist.remove(i);
                }
            } else {
                if (pet0.isCanEatFood(food)) {
                    System.out.println("pet0.isCanEatFood(food1)");
                    gamefoodlist.remove(i);
                }
            }
        }



        // Arrived entries stay in the list, only flagged and disposed, so indexes into
        // petPartnerScore stay valid until both lists are cleared together.
        for (int i = 0; i < pScoreParticleEffectList.size(); i++) {

            LiZiParticleEffect effect = pScoreParticleEffectList.get(i);

            if (effect.liziIsMoving) {

                effect.draw(batch);

                if (effect.liziIsStop()) {

                    effect.liziIsMoving = false;
                    effect.dispose();

                    // pScoreParticleEffectList and petPartnerScore are read by the same index, so
                    // both lists must always be appended and removed in pairs.
                    addScore += petPartnerScore.get(i);

                }
            }
        }


        for (int i = 0; i < scoreParticleEffectList.size(); i++) {

            LiZiParticleEffect effect = scoreParticleEffectList.get(i);

            if (effect.liziIsMoving) {
                effect.draw(batch);
                if (effect.liziIsStop()) {
                    effect.liziIsMoving = false;
                    effect.dispose();

                    // Same pairing as above, with blockScore.
                    addScore += blockScore.get(i);
                }
            }
        }


        for (int i = 0; i < skillParticleEffectList.size(); i++) {

            LiZiParticleEffect effect = skillParticleEffectList.get(i);

            effect.draw(batch);

            if (effect.liziIsMoving) {

                if (effect.liziIsStop()) {


                    // Red skill: sound at 700 ms, then at 1200 ms every block in the square is
                    // removed and scored as count squared times 5, so a full 3x3 square gives 405.
                    if (selectPetType == 0) {

                        if (effect.getTime() >= 700 && soundID != SOUND_RED2) {
                            playSound(SOUND_RED2);
                        }

                        if (effect.getTime() >= 1200) {

                            System.out.println("liZiParticleEffectList.size======" + skillParticleEffectList.size());

                            for (int j = 0; j < r_killBlockList.size(); j++) {

                                System.out.println("r_killBlockList.get(j)======" + j);

                                killBlock(r_killBlockList.get(j));

                            }

                            addScore(block_R.getId(), r_killBlockList.size()*r_killBlockList.size() * 5, block_R.getX(), block_R.getY(), false);

                            // Clearing block_R and isCastSkill ends the red cast, and the timed
                            // clock resumes.
                            block_R = null;

                            repairMap();

                            if (state == UNLIMITEDMODE) {
                                completionMap();
                            }

                            effect.dispose();
                            skillParticleEffectList.remove(i);

                            isCastSkill = false;

                            u_mode_time.start();

                        }

                    } else if (selectPetType == 3) {

                        // Yellow: the particle and its target share index i, so both are removed
                        // together; the score is added once, when the last particle lands.
                        Block killBlock = y_killBlockList.get(i);

                        effect.dispose();
                        skillParticleEffectList.remove(i);

                        if (skillParticleEffectList.size() == 0) {
                            System.out.println("00000000000000000SOUND_YELLOW");
                            soundStop(SOUND_YELLOW);

                            addScore(killBlock.getId(), yellowBlockNum*yellowBlockNum * 5, killBlock.getX(), killBlock.getY(), false);
                            yellowBlockNum = 0;
                        }

                        killBlock(killBlock);

                        y_killBlockList.remove(i);

                    }
                }

            } else if (effect.getTime() >= 1000) {


                effect.dispose();
                skillParticleEffectList.remove(i);

                System.out.println("111111111111111111111111111111110");


                if (selectPetType == 2) {

                    if (skillParticleEffectList.size() == 0) {
                        System.out.println("00000000000000000SOUND_GREEN");
                        soundStop(SOUND_GREEN);
                        // Green recolouring runs once, when the last green effect expires.
                        greenSkill_change();
                    }

                } else if (selectPetType == 4) {

                    // Purple: each expiring effect recolours its paired block to block_P's id.
                    p_killBlockList.get(i).setId(block_P.getId());
                    System.out.println("ID======" + p_killBlockList.get(i).getId());
                    p_killBlockList.remove(i);

                    if (skillParticleEffectList.size() == 0) {
                        System.out.println("0000000000000000000SOUND_PURPLE");
                        soundStop(SOUND_PURPLE);
                    }
                }
            }
        }


        if (havePetCanLv) {
            ringPet.toShow();
            drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "zyd"), 508, 1225, 0.5f);
        }

        ring.render(batch);
        ringPet.render(batch);
        finger.render(batch);
        finger2.render(batch);


        // The value gift button stays while pack 4 is still on offer.
        if (libaoPermit[4]) {
            lb_chaozhi.drawImageButton(batch);
        }


    }

    /**
     * Walks pets in type order. A pet with full experience below the top level sets the flag and
     * stops the walk; a pet whose experience is not full clears it; a full pet at the top level
     * leaves it as it was.
     */
    public void havePetCanLv() {

        Pets pet;

        for (int i = 0; i < petExp.length; i++) {

            pet = allPet[i][petShape[i]];

            if (petExp[i] == pet.maxExp) {

                if (petLv[i] != MAX_PETLEVEL - 1) {

                    havePetCanLv = true;
                    break;

                }
            } else {
                havePetCanLv = false;

            }
        }
    }

    void petRender() {

        batch.end();

        p_batch.begin();

        p_batch.setTransformMatrix(matrix4);

        allPet[selectPetType][petShape[selectPetType]].render(p_batch);

        Pets pet = allPet[selectPetType][petShape[selectPetType]];

        // Recorded so skill and partner particles can start from the pet.
        petX = (int) pet.x;
        petY = (int) pet.y;

        p_batch.end();

        batch.begin();
    }

    void petInterfaceRender(int type) {

        batch.end();

        p_batch.begin();

        p_batch.setTransformMatrix(matrix4);

        allPet[type][petShape[type]].render(p_batch);

        p_batch.end();

        batch.begin();
    }

    void renderPetInterface(SpriteBatch batch) {


        if (petInterface != null) {

            petInterface.draw(batch);


            // A pet in battle is drawn as in the game, over the mask; otherwise the chosen card's
            // pet is drawn.
            if (petInterface.selectCard != null) {

                if (petIsFight) {

                    drawTexture(batch, mask, 0, 0);
                    petRender();
                } else {
                    petInterfaceRender(petInterface.selectCard.petType);
                }
            }


            if(PetInfoCard.addShengjiTX){
                AniFace_ShengJi.render(p_batch, matrix4, batch);
            }


            if (libaoPermit[1]) {
                lb_jinhuashi.drawImageButton(batch);
            }

            // The pet gift button shows only while pet type 3 is not owned.
            if (!petHave[3]) {

                if (libaoPermit[0]) {
                    lb_chongwu.drawImageButton(batch);
                }
            }

            if (showFoodChoice) {

                update_bs_AniX();
                renderPetFoodChoice();

            }

            if (showChongWu) {
                AniFace_ChongWu.render(p_batch, matrix4, batch);
            }

            if (showJinHuaShi) {
                AniFace_JinHuaShi.render(p_batch, matrix4, batch);
            }


        }
    }

    /*    game_foodchoice*/

    private void draw_petFood() {

        int x, y;

        for (int i = 0; i < 16; i++) {

            // Two pages of 4x2 slots 128 px apart, page two 720 px to the right: slot 5 on page
            // one sits at (293, 733). Slots outside -180 to 900 are not drawn.
            x = i % 4 * 128 + 165 + bag_shop_aniX + (i / 8) * 720;
            y = i % 8 / 4 * 128 + 605;

            if (x > -180 && x < 900) {

                drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "kuang_di01b"),
                        x, y);

                // Slots past the end of the food list show only their frame.
                if (i < allfoodlist.size()) {

                    Item food = allfoodlist.get(i);
                    food.setPostion(x, y);
                    food.draw(batch);
                }
            }

        }
    }

    public void update_pf_AniExp(int exp) {

        // Moves at most 5 per frame toward exp and lands on it exactly.
        float sp = Math.min(Math.abs(petfood_aniExp - exp), 5);

        if (petfood_aniExp > exp) {
            petfood_aniExp -= sp;
        } else {
            petfood_aniExp += sp;
        }
    }

    private void renderPetFoodChoice() {
        drawTexture(batch, mask, 0, 0);

        drawTextureRegionCenter(batch, getTextureRegion(TA_NEWUI, "di_cwjs"), 360, 640);

        draw_petFood();

        drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "kuang_di01b"),
                145, 470);
        drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "kuang_gx"),
                145, 470);

        drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "kuang_di1a"),
                575, 470);
        drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "kuang_gx"),
                575, 470);
        // The head icon is named head plus type plus shape, such as head21.
        drawTextureRegionCenter(batch, getTextureRegion(TA_HEADICON, "head" + selectCard.petType + selectCard.petShape),
                575, 470);

        drawTextureRegionCenter(batch, getTextureRegion(TA_NEWUI, "kuang_jdt02"),
                360, 500);

        int maxExp = selectCard.maxExp;


        update_pf_AniExp(selectCard.exp);


        // Bar width is the drawn experience over the maximum, times 211.
        drawTexture(batch, getTexturePng("jdt02"), 293, 488, 0, 0, (int) (petfood_aniExp * 1f / maxExp * 211), 27);
        drawPngStringCenter(batch, "" + petfood_aniExp + "/" + maxExp,
                0.8f, -1, 392, 480, 0);

        if (selectedFood != null) {


            if (showObjIcon != null) {
                showObjIcon.isShowBg = false;
                showObjIcon.setPostion(145, 470);
                showObjIcon.draw(batch);
            }
            // Experience still missing on the card. With 50 missing and a food worth 20, ceilDiv
            // gives 3 pieces; holding only 2 caps needNum at 2.
            int disExp = petInterface.selectCard.maxExp - petInterface.selectCard.exp;

            needNum = ceilDiv(disExp, selectedFood.getExp());

            if (needNum > selectedFood.num) {
                needNum = selectedFood.num;
            }

            // 可吃多少个
            drawPngStringCenter(batch, "x" + needNum,
                    1f, -1, 175, 490, 3);

            // Experience gained is count times food value, capped at what is missing: 3 pieces of
            // 20 against 50 missing give 50.
            getFoodExp = selectedFood.getExp() * needNum;

            if (disExp < getFoodExp) {
                getFoodExp = disExp;
            }

            // 能获得多少经验
            drawPngStringCenter(batch, "可获得经验:",
                    0.9f, 0xfdca00ff, 285, 430, 1);
            drawPngStringCenter(batch, "" + getFoodExp,
                    1.1f, -1, 430, 425, 1);


        }


        // The arrow toward the other page is a button; the arrow on the side already shown is
        // drawn greyed.
        if (show_next) {
            drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "icon_jt_b"), 640, 670, 1);
            cfoodb_left.drawImageButton(batch, true, false);
        } else {
            cfoodb_right.drawImageButton(batch);
            drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "icon_jt_b"), 80, 670, 1, true, false);
        }


        cfoodb_close.drawImageButton(batch);
        cfoodb_toEat.drawImageButton(batch);
        cfoodb_buy.drawImageButton(batch);

    }

    public void update_bs_AniX() {

        // Slides 60 px per frame, 12 frames between pages; 0 and -720 are reached exactly because
        // both are multiples of 60.
        if (show_next) {
            if (bag_shop_aniX > -720) {
                System.out.println("ani_x---------------------");
                bag_shop_aniX -= 60;
            }

        } else {

            if (bag_shop_aniX < 0) {

                System.out.println("ani_x+++++++++++++++++++++");

                bag_shop_aniX += 60;
            }
        }
    }

    public static void reset_bs_AniX() {
        bag_shop_aniX = 0;
        show_next = false;
    }

    public boolean bs_isMoving() {
        // Taps on grid items are ignored until the slide rests on a page.
        return !(bag_shop_aniX == -720 || bag_shop_aniX == 0);
    }

    public void draw_bag() {
        Item obj;
        int x, y;

        for (int i = 0; i < 32; i++) {
            // Two pages of 4x4 slots 125 px apart starting at (172, 385); item i sits on page i /
            // 16.
            x = (i % 4) * 125 + 172 + bag_shop_aniX + (i / 16) * 720;
            y = (i % 16 / 4) * 125 + 385;
            if (x > -180 && x < 900) {
                drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "kuang_di01b"), x, y);
                if (i < allbaglist.size()) {
                    obj = allbaglist.get(i);
                    obj.setPostion(x, y);
                    obj.draw(batch);
                }
            }
        }

    }


    public void renderBag() {
        drawTexture(batch, mask, 0, 0);
        /**物品背包底**/
        drawTextureRegionCenter(batch, getTextureRegion(TA_NEWUI, "di_bb"), 360, 1280 / 2);
        drawTextureRegionCenter(batch, getTextureRegion(TA_NEWUI, "title_bb"), 360, 240);
        drawTextureRegionCenter(batch, getTextureRegion(TA_NEWUI, "kuang01"), 360, 950);
        draw_bag();

        if (selectedObj != null) {
            selectedObj.drawInfo(batch, 105, 945, .88f, 0x5a3006ff);
            selectedObj.drawName(batch, 105, 900, 1.3f, 0xfd4600ff);
        }

        bagb_close.drawImageButton(batch);
        bagb_buy.drawImageButton(batch);

        if (show_next) {
            drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "icon_jt_b"), 640, 573, 1f);
            bagb_left.drawImageButton(batch, true, false);
        } else {
            bagb_right.drawImageButton(batch);
            drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "icon_jt_b"), 80, 573, 1f, true, false);
        }


    }

    /**
     * Pauses the timed clock; the first bag item is preselected.
     */
    public void openBag() {
        u_mode_time.pause();
        showBag = true;
        reset_bs_AniX();
        if (allbaglist.size() > 0) {
            Item obj = allbaglist.get(0);
            obj.isSelect = true;
            selectedObj = obj;
        }

    }


    public void openPopMenu() {
        u_mode_time.pause();
        if (soundEnabled) {
            // Skin names encode sound on or off and the control mode; touchUp() switches among the
            // same four.
            if (isDoubleControl) {
                AniFace_Stop.setSkin("1_sy_1_qh_1");
            } else {
                AniFace_Stop.setSkin("3_sy_1_qh_2");
            }
        } else {
            if (isDoubleControl) {
                AniFace_Stop.setSkin("2_sy_2_qh_1");
            } else {
                AniFace_Stop.setSkin("4_sy_2_qh_2");
            }
        }
        AniFace_Stop.setAniSt("open", "jingzhi");
        showPopMenu = true;
    }

    public void renderConfirmBox() {
        drawTexture(batch, mask, 0, 0);
        AniFace_ConfirmBox.render(p_batch, matrix4, batch);
    }

    public void renderPopMenu() {
        AniFace_Stop.render(p_batch, matrix4, batch);
    }

    //++++++++++++++++++++++++++++++++++++++++++++如下是特效播放控制接口+++++++++++++++++++++++++++++++++++++++++++++


    public void playSound(int id) {

        // Silent when sound is off, and soundID then keeps the previous id.
        if (soundEnabled) {
            sounds[id].play();
            soundID = id;
        }
    }

    public void playSound(int id, boolean isloop) {

        if (soundEnabled) {
            soundID = id;
            if (isloop) {
                sounds[id].loop();
            } else {
                sounds[id].play();
            }
        }
    }

    public void soundStop(int id) {
        if (soundEnabled) {
            System.out.println("11111111111222222222");
            sounds[id].stop();
        }
    }

    public void soundPause(int id) {
        if (!soundEnabled) {

            sounds[id].pause();
            music[id].pause();

        } else {
            sounds[id].resume();

            music[id].play();
        }
    }

    public void musicPause(int id) {
        // Called after soundEnabled changes: pauses the track when sound is off and plays it when
        // on.
        if (!soundEnabled) {

            music[id].pause();

        } else {
            music[id].play();
        }
    }

    public void soundPause() {

        // Pauses or resumes every sound and track to match soundEnabled.
        for (int i = 0; i < sounds.length; i++) {
            if (!soundEnabled) {
                sounds[i].pause();
            } else {
                sounds[i].resume();
            }
        }
        for (int i = 0; i < music.length; i++) {
            if (!soundEnabled) {
                music[i].pause();
            } else {
                music[i].play();
            }
        }
    }

    private void playMusic(int id, boolean isloop) {

        // Switching tracks stops the old one. musicID updates even while sound is off, so resume()
        // later restarts the right track.
        if (musicID != id) {
            music[musicID].stop();
            if (soundEnabled) {
                music[id].play();
            }
            musicID = id;
        } else {
            if (soundEnabled) {
                music[id].play();
            }
        }
        music[id].setLooping(isloop);
    }

    //++++++++++++++++++++++++++++++++++++++++++++以上是特效播放控制接口+++++++++++++++++++++++++++++++++++++++++++++



    public void win() {
        // In level mode each piece ends with an endless delay, so the win art stays until the next
        // board clears aniList; in timed mode that delay is 0, and the end of piece 0 calls end().
        long sparkWinTime = Long.MAX_VALUE;
        if (state == UNLIMITEDMODE) {
            u_mode_time.pause();
            sparkWinTime = 0;
        }

        // The four pieces carry start delays of 0, 100, 200 and 300 and hold times of 1000, 800,
        // 600 and 400, and setIndex() numbers them 0 to 3.
        Animation ani = new Animation(ANI_WIN, 360, 640, 10, 0, false, this);
        ani.addTask(AnimationTask.scale(1, 1, 100, 1));
        ani.addTask(AnimationTask.delay(1000, 1, 0, false, 1));
        ani.addTask(AnimationTask.moveAndScale(100, 350, 0.4f, 1, 200, 0));
        ani.addTask(AnimationTask.delay(sparkWinTime, 1, 0, false, 0));
        aniList.add(ani);
        ani.setIndex(0);

        Animation ani1 = new Animation(ANI_WIN, 360, 640, 10, 0, false, this);
        ani1.addTask(AnimationTask.delay(100, 1, 0, true, 0));
        ani1.addTask(AnimationTask.scale(1, 1, 100, 1));
        ani1.addTask(AnimationTask.delay(800, 1, 0, false, 1));
        ani1.addTask(AnimationTask.moveAndScale(100, 350, 0.4f, 1, 200, 0));
        ani1.addTask(AnimationTask.delay(sparkWinTime, 1, 0, false, 0));
        aniList.add(ani1);
        ani1.setIndex(1);

        Animation ani2 = new Animation(ANI_WIN, 360, 640, 10, 0, false, this);
        ani2.addTask(AnimationTask.delay(200, 1, 0, true, 0));
        ani2.addTask(AnimationTask.scale(1, 1, 100, 1));
        ani2.addTask(AnimationTask.delay(600, 1, 0, false, 1));
        ani2.addTask(AnimationTask.moveAndScale(100, 350, 0.4f, 1, 200, 0));
        ani2.addTask(AnimationTask.delay(sparkWinTime, 1, 0, false, 0));
        aniList.add(ani2);
        ani2.setIndex(2);

        Animation ani3 = new Animation(ANI_WIN, 360, 640, 10, 0, false, this);
        ani3.addTask(AnimationTask.delay(300, 1, 0, true, 0));
        ani3.addTask(AnimationTask.scale(1, 1, 100, 1));
        ani3.addTask(AnimationTask.delay(400, 1, 0, false, 1));
        ani3.addTask(AnimationTask.moveAndScale(100, 350, 0.4f, 1, 200, 0));
        ani3.addTask(AnimationTask.delay(sparkWinTime, 1, 0, false, 0));
        aniList.add(ani3);
        ani3.setIndex(3);

        playSound(SOUND_WIN);
    }

    public void useInterchange() {
        // Pays with a held shuffle item first, otherwise with stars; with neither, only the
        // shortage toast appears.
        boolean canUseIt = false;
        if (itemNum[3] != 0) {
            useItem(3, 1);
            canUseIt = true;
        } else if (star >= INTERCHANGE_CONSUME) {
            consumeStar(INTERCHANGE_CONSUME);
            D_taskFinished[24] = true;
            interchangeConsume++;
            canUseIt = true;
        }
        if (canUseIt) {

            D_taskFinished[1] = true;
            int row, col;
            // shuffle the remaining blocks over the occupied cells
            ArrayList<Block> list = new ArrayList<Block>();
            for (row = 0; row < 10; row++) {
                for (col = 0; col < 10; col++) {
                    if (map[row][col] != null) {
                        list.add(map[row][col]);
                    }
                }
            }
            // Every occupied cell takes a random block from the pool, and move() gets the column
            // and row change from that block's old cell to its new one.
            for (row = 0; row < 10; row++) {
                for (col = 0; col < 10; col++) {
                    if (map[row][col] != null) {
                        map[row][col] = list.remove(Assistant.getRandomInt(0, list.size() - 1));
                        map[row][col].move(col - map[row][col].getCol(), row - map[row][col].getRow());
                    }
                }
            }
            u_mode_time.start();
            playSound(SOUND_INTERCHANGE);
            save();
            // repairMap() runs last; it also notices a board left with no move after the shuffle.
            repairMap();
        } else {
            openTuiSong();
        }
    }

    public void useSmash() {
        // Only checks that payment is possible; the item or stars are taken when the player taps
        // the marked block in touchDown().
        boolean canUseIt = false;
        if (itemNum[2] != 0) {
            canUseIt = true;
        } else if (star >= SMASH_CONSUME) {
            canUseIt = true;
        }
        if (canUseIt) {
            // index picks the n-th occupied cell in row-major order, and the loop counts occupied
            // cells down to it: with cells (0,3), (0,7) and (1,2) occupied, index 1 lands on
            // (0,7).
            int index = Assistant.getRandomInt(0, getBlockCount() - 1);
            for (int row = 0, col; row < 10 && index >= 0; row++) {
                for (col = 0; col < 10 && index >= 0; col++) {
                    if (map[row][col] != null) {
                        if (index == 0) {
                            itemCol = col;
                            itemRow = row;
                        }
                        index--;
                    }
                }
            }
            itemIndex = ITEM_SMASH;
            smashAniIndex = 0;
        } else {
            openTuiSong();
        }
    }

    /**
     * initMap() keeps the current level and restarts it from the banked score.
     */
    public void useRelive() {

        boolean canUseIt = false;
        if (itemNum[1] != 0) {
            canUseIt = true;
            useItem(1, 1);
        } else if (star >= STAR_CONSUME) {
            canUseIt = true;
            consumeStar(STAR_CONSUME);
            starConsume++;
        }

        if (canUseIt) {
            AniFace_Fail.setAniSt("close", null);
            D_taskFinished[3] = true;
            D_task_item1Num++;
            initMap();
            save();
        } else {
            openTuiSong();

        }
    }

    public void useBomb() {
        boolean canUseIt = false;
        if (itemNum[5] != 0) {
            canUseIt = true;
            useItem(5, 1);
        } else if (star >= BOMB_CONSUME) {
            canUseIt = true;
            consumeStar(BOMB_CONSUME);
            D_taskFinished[25] = true;
        }

        if (canUseIt) {
            bombUsed = true;
        } else {
            openTuiSong();
        }
    }

    public void useLucky() {
        boolean canUseIt = false;
        if (itemNum[6] != 0) {
            canUseIt = true;
            useItem(6, 1);
        } else if (star >= LUCKY_CONSUME) {
            canUseIt = true;
            consumeStar(LUCKY_CONSUME);
            D_taskFinished[25] = true;
        }

        if (canUseIt) {
            luckyUsed = true;
        } else {
            openTuiSong();
        }
    }

    public void openTaskInterface() {
        // updatetask() runs first so the list shows goals met since the last look.
        u_mode_time.pause();
        updatetask();
        taskInterface.toShow();
        showTaskInterface = true;
    }

    public void showFail() {

        // The fail art follows the pet's shape, 0 to 2.
        switch (petShape[selectPetType]) {
            case 0:
                AniFace_Fail.setSkin("1");
                break;
            case 1:
                AniFace_Fail.setSkin("2");
                break;
            case 2:
                AniFace_Fail.setSkin("3");
                break;
        }
        AniFace_Fail.setAniSt("open", "jingzhi");
        showFail = true;
        isFail = true;
    }

    public void showShiBai() {

        // Random art variant 0 to 12, prefixed 2_ in level mode and 1_ in timed mode.
        int rand = Assistant.getRandomInt(0, 12);
        System.out.println("rand================" + rand);
        switch (state) {
            case STATE_GAME:
                AniFace_ShiBai.setSkin("2_" + rand);
                break;
            case UNLIMITEDMODE:
                AniFace_ShiBai.setSkin("1_" + rand);
                break;
        }
        AniFace_ShiBai.setAniSt("open", "jingzhi");
        showShiBai = true;
    }

    public void end() {
        // Reached when the board has no move left or a zero award was added. Below the target it
        // shows the fail dialog; otherwise a reward is granted only on a new best level.
        if (tmpScore < getCondition()) {
            showAward = false;
            showFail();
        } else {
            int getnum1 = 0, foodst = 1;
            endRewardFood2 = null;
            showAward = false;
            endrewardlist.clear();
            switch (state) {
                case STATE_GAME:
                    // Food count by level band: level 10 gives 13 of state 0, 30 gives 15 and 60
                    // gives 30 of state 1, 120 gives 50 of state 1, and 200 gives 70 of state 2.
                    if (level >= maxMode1Level) {
                        if (level >= 150) {
                            foodst = 2;
                            getnum1 = 30 + level / 5;
                        } else if (level >= 100) {
                            foodst = 1;
                            getnum1 = 20 + level / 4;
                        } else if (level >= 50) {
                            foodst = 1;
                            getnum1 = 10 + level / 3;
                        } else if (level >= 20) {
                            foodst = 1;
                            getnum1 = level / 2;
                        } else {
                            foodst = 0;
                            getnum1 = 3 + level;
                        }
                        // Every fifth level (4, 9, 14 and on) adds one random item of types 5 to
                        // 11.
                        if (level % 5 == 4) {
                            endRewardFood2 = new Item(Assistant.getRandomInt(5, 11));
                            endRewardFood2.num = 1;
                        }
                    }
                    if (getnum1 != 0) {
                        endRewardFood1 = new Item(Assistant.getRandomInt(0, 4), foodst);
                        endRewardFood1.num = getnum1;
                        endrewardlist.add(endRewardFood1);
                        if (endRewardFood2 != null) {
                            endrewardlist.add(endRewardFood2);
                        }
                        awardAni.toShow(endrewardlist, 1);
                    } else {
                        // Replaying below the best level goes straight on without a reward.
                        toNextRank();
                    }
                    break;
                case UNLIMITEDMODE:
                    if (level >= maxMode2Level) {
                        if (level >= 150) {
                            foodst = 2;
                            getnum1 = 30 + level / 5;
                        } else if (level >= 100) {
                            foodst = 1;
                            getnum1 = 20 + level / 4;
                        } else if (level >= 50) {
                            foodst = 1;
                            getnum1 = 10 + level / 3;
                        } else if (level >= 20) {
                            foodst = 1;
                            getnum1 = level / 2;
                        } else {
                            foodst = 0;
                            getnum1 = 3 + level;
                        }
                        // Timed mode adds stars: 20 after level 0, then (level + 1) / 3 * 5 after
                        // levels 2, 5, 8 and on, so level 5 gives 10.
                        if (level == 0) {
                            endRewardFood2 = new Item(12);
                            endRewardFood2.num = 20;
                        } else {
                            if (level % 3 == 2) {
                                endRewardFood2 = new Item(12);
                                endRewardFood2.num = (level + 1) / 3 * 5;
                            }
                        }
                    }
                    if (getnum1 != 0) {
                        endRewardFood1 = new Item(Assistant.getRandomInt(0, 4), foodst);
                        endRewardFood1.num = getnum1;
                        endrewardlist.add(endRewardFood1);
                        if (endRewardFood2 != null) {
                            endrewardlist.add(endRewardFood2);
                        }
                        awardAni.toShow(endrewardlist, 2);
                    } else {
                        toNextRank();
                    }
                    break;
            }
        }
    }

    public static void addObjToList(Item addObj) {
        // Stacks merge on equal type and state, and only a new stack is added. Type 12 goes to the
        // star count instead, and types below 5 also enter the food list as the same object.
        for (int i = 0; i < allbaglist.size(); i++) {
            Item Obj = allbaglist.get(i);
            if (Obj.type == addObj.type && Obj.state == addObj.state) {
                Obj.num += addObj.num;
                return;
            }
        }
        // type 12 is stars, which go to the star counter instead of the bag
        if (addObj.type != 12) {
            allbaglist.add(addObj);
            if (addObj.type < 5) {
                allfoodlist.add(addObj);
            }
        } else {
            star += addObj.num;
        }
    }

    public static void consumeStar(int consume) {
        // Does not check the balance itself; the spend is also added to the achievement total.
        A_task_star += consume;
        star -= consume;
    }

    public void addGameFood(int blockID, int x, int y) {
        // Only while the pet is in battle: a random value 0 to 99 below 60 drops a food of the
        // cleared block's colour, in state 1 from level 20 on.
        if (petFight[selectPetType]) {
            System.out.println("blockID=============" + blockID);
            if (Assistant.getRandomInt(0, 99) < 60 && blockID != -1) {
                int foodType = 1;
                switch (blockID) {
                    case 0:
                        foodType = 0;
                        break;
                    case 1:
                        foodType = 1;
                        break;

                    case 2:
                        foodType = 2;
                        break;
                    case 3:
                        foodType = 3;
                        break;
                    case 4:
                        foodType = 4;
                        break;
                }
                Item food;
                int foodst = 0;
                if (level >= 20) {
                    foodst = 1;
                }
                food = new Item(foodType, foodst);
                food.setPostion(x, y);
                // Flies to a random point at x 100 to 620, y 310 to 340, with duration argument
                // 500.
                food.setLiziToPostion(Assistant.getRandomInt(100, 620), Assistant.getRandomInt(310, 340), 500);
                gamefoodlist.add(food);
                System.out.println("gamefoodlist.add(food)");
            }
        }
    }

    public void addPetSkill(int x, int y) {
        // Drop chance comes from the pet's type and level, plus 30 in timed mode after the luck
        // item. Drops stop once skillExpIndex reaches 10; it resets on a new run or when a full
        // gauge is spent.
        int rand = Assistant.getRandomInt(0, 99);
        int probability = Pets.MAX_PROBABILITY[selectPetType][petLv[selectPetType]];
        if (state == UNLIMITEDMODE && luckyUsed) {
            probability += 30;
        }
        if (rand < probability && skillExpIndex < 10) {
            skillExpIndex++;
            System.out.println("77777777777skillExpIndex====" + skillExpIndex);
            Skill item = new Skill(selectPetType);
            item.setPostion(x, y);
            item.moveSt = 1;
            item.setToPostion(670, 400, 1000);
            skillList.add(item);
        }
    }

    public void addScore(int blockID, int score, int x, int y, boolean award) {

        // Skill and award scores skip the food and skill drops.
        if (!isCastSkill && !award) {
            addGameFood(blockID, x, y);
            addPetSkill(x, y);
        }
        // A score of 0 or less calls end() instead; settlement relies on this when no bonus is
        // left.
        if (score > 0) {
            System.out.println("score11111111111=======================" + score);
            if (state == UNLIMITEDMODE) {
                // The bomb bonus truncates: 45 becomes 63.
                score = (bombUsed) ? (int) (score * 1.4) : score;
                D_task_Score += score;
            }
            System.out.println("score22222222222=======================" + score);
            int type = ANI_ADD_SCORE;
            if (award) {
                type = ANI_ADD_AWARD;
            }
            Animation ani = new Animation(type, x + 36, y, 1, 0, false, this);
            // The animation index is this score's position in blockScore, because both advance
            // together.
            ani.setIndex(blockScore_index);
            blockScore_index++;
            ani.addTask(AnimationTask.move(x + 36, y - 30, 1, 500, 0));
            ani.addTask(AnimationTask.delay(400, 1, 0, false, 0));
            ani.addTask(AnimationTask.move(x + 36, y - 80, 0, 500, 0));
            aniList.add(ani);


            LiZiParticleEffect effect = new LiZiParticleEffect(x, y, "scoreLizi/lizi.p");
            effect.setLiziToPostion(360, 50, 500);
            scoreParticleEffectList.add(effect);
            blockScore.add(score);

            if (!isCastSkill && !award) {
                for (int i = 0; i < havePetIcon.size(); i++) {
                    // Each partner may return a bonus for this clear; a nonzero one gets its own
                    // animation and particle.
                    int ps = havePetIcon.get(i).addPetScore(blockID, score);
                    if (ps != 0) {

                        if (havePetIcon.get(i).isFight) {
                            // The partner in battle moves above the pet so its bonus appears
                            // there.
                            havePetIcon.get(i).setPosition(petX, petY - 30);
                        }
                        Animation ani_pet = new Animation(ANI_PETPARTNERSCORE, havePetIcon.get(i).x + 30, havePetIcon.get(i).y - 50, 0.8f, 0, false, this);
                        ani_pet.setIndex(petPartnerScore_index);
                        petPartnerScore_index++;
                        ani_pet.addTask(AnimationTask.delay(500, 1, 0, false, 0));
                        aniList.add(ani_pet);
                        LiZiParticleEffect effect1 = new LiZiParticleEffect(havePetIcon.get(i).x, havePetIcon.get(i).y, "scoreLizi/lizi.p");
                        effect1.setLiziToPostion(360, 50, 500);
                        pScoreParticleEffectList.add(effect1);
                        petPartnerScore.add(ps);

                    }
                }
            }
        } else {
            end();
        }

    }

    @Override
    public void pause() {
        // Nothing is saved or muted during the first loading screen.
        if (state != STATE_LOADING0) {

            if (state == UNLIMITEDMODE) {
                // Remembers whether the timed clock was running, so resume() does not start a
                // clock that an overlay had paused.
                lastModeTimerRunning = !u_mode_time.paused();
                u_mode_time.pause();
            }
            lastSound = soundEnabled;
            // Switching sound off makes musicPause() pause the current track; lastSound restores
            // the flag on resume.
            soundEnabled = false;
            musicPause(musicID);
        }
    }

    @Override
    public void resume() {
        if (state != STATE_LOADING0) {
            // The timer restarts only when it ran at pause(). Under an open overlay it stays paused
            // until that overlay closes.
            if (state == UNLIMITEDMODE && lastModeTimerRunning) {
                u_mode_time.start();
            }
            if (lastSound) {
                soundEnabled = true;
                playMusic(musicID, true);
            }
        }
    }
	/**
	 * Back closes the topmost overlay. On the map with nothing open it asks to exit, and in a game
	 * it toggles the pause menu.
	 */
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			// States below 4 return false; create() catches Back, so there the key does nothing.
			// From state 4 on, the key is always consumed.
			if (state < STATE_BIGMAP) {
				return false;
			}
			// These dialogs ignore Back and close only through their own buttons.
			if (showShiWu) {
				return true;
			}
			if (showTuiSong) {
				return true;
			}
			if (showChongWu) {
				return true;
			}
			if (showJinHuaShi) {
				return true;
			}
			if (showChaoZhi) {
				return true;
			}
			if (showTeachUpPet) {
				return true;
			}
			if (teachInterface.isShow()) {
				return true;
			}
			if (showConfirmBox) {
				AniFace_ConfirmBox.setAniSt("close", null);
				return true;
			}
			if (showTaskInterface) {
				showTaskInterface = false;
				u_mode_time.start();
				return true;
			}
			if (showShop) {
				// Each shop page has its own close animation id.
				switch (shopInterface.getState()) {
				case 0:
					shopInterface.setAni(5);
					break;
				case 1:
					shopInterface.setAni(6);
					break;
				case 2:
					shopInterface.setAni(7);
					break;
				case 3:
					shopInterface.setAni(27);
					break;
				case 4:
					shopInterface.setAni(8);
					break;
				}
				u_mode_time.start();
				return true;
			}
			if (showPetInterface) {
				if (!showFoodChoice) {
					petInterface.close();
				} else {
					if (selectedFood != null) {
						selectedFood.isSelect = false;
					}
					showFoodChoice = false;
				}
				return true;
			}
			if (showBag) {
				if (state == UNLIMITEDMODE) {
					u_mode_time.start();
				}
				showBag = false;
				if(selectedObj != null){
					selectedObj.isSelect = false;
				}
				return true;
			}
			switch (state) {
			case STATE_BIGMAP:
				if (showQianDao) {
					return true;
				}
				if (showXinShou) {
					return true;
				}
				if (showPlayMode) {
					AniFace_Mode.setAniSt("close", null);
					showPlayMode_info = false;
					return true;
				}
				showConfirmBox(CONFIRM_EXIT);
				break;
			case STATE_GAME:
			case UNLIMITEDMODE:
				// Back on the fail summary acts like its close button: level progress is dropped
				// in level mode, the game is saved, and the map opens.
				if (showShiBai) {
					AniFace_ShiBai.setAniSt("close", null);
					showShiBai_info = false;
					showShiBai = false;
					if (state == STATE_GAME) {
						GdxFrame.D_task_level = 0;
						isLoaded = false;
					}
					save();
					setState(STATE_BIGMAP);
					return true;
				}
				if (showFail) {
					return true;
				}
				if (showPopMenu) {
					AniFace_Stop.setAniSt("close", null);
					u_mode_time.start();
				} else {
					openPopMenu();
				}
				break;
			}
		}
		return true;
	}

	public void showConfirmBox(int index) {
		index_confirmBox = index;
		switch (index_confirmBox) {
		case CONFIRM_NEWGAME:
			AniFace_ConfirmBox.setSkin("1");
			break;
		case CONFIRM_EXIT:
			AniFace_ConfirmBox.setSkin("2");
			break;
		}
		showConfirmBox = true;
		AniFace_ConfirmBox.setAniSt("open", "jingzhi");
	}

	public boolean tt(int keycode) {
		return true;
	}

	@Override
	public boolean keyTyped(char character) {
		return true;
	}
	
	void imgButtonTouchUp(int x,int y){
	}

	void imgButtonTouchDown(int x,int y){
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		/*屏幕坐标换算为游戏坐标*/
		int x = (int) (screenX / widthScaling);
		// Divides by the resize() factors to get design coordinates; y stays top-down, like the
		// draw helpers' inputs.
		int y = (int) (screenY / heightScaling);
		System.out.println("x====" + x + ",y===" + y);
		if (state == STATE_MAIN_MENU) {
			if (showAbout) {
				about_close.touchDown(x, y);
			} else {
				menub_start.touchDown(x, y);
				if (!soundEnabled) {
					menub_soundClose.touchDown(x, y);
				} else {
					menub_soundOpen.touchDown(x, y);
				}
				menub_moreGame.touchDown(x, y);
				menub_about.touchDown(x, y);
			}
		} else {
			// Nothing is pressed while the reward popup shows; otherwise overlays are tested from
			// the top down and the first open one takes the press.
			if (state >= STATE_BIGMAP&&!awardAni.show) {
				if (showConfirmBox) {
					AniFace_ConfirmBox.touchDownBox(x,y, "jingzhi");
				}else if (showTeachUpPet) {
					switch (TUPindex) {
					case 0:
						if (showFoodChoice) {
							cfoodb_close.touchDown(x, y);
						} else 
							uib_pet.touchDown(x, y);
						break;
					case 3:
						petInterface.b_lvup.touchDown(x, y);
						break;
					}
				}else if(teachInterface.isShow()){
					teachInterface.touchDown(x, y);
				} 
				else if(showJinHuaShi){
					AniFace_JinHuaShi.touchDownBox(x, y, "jingzhi");
				}else if(showChaoZhi){
					AniFace_ChaoZhi.touchDownBox(x, y, "jingzhi");
				}
				else if(showTuiSong){
					AniFace_TuiSong.touchDownBox(x, y, "jingzhi");
				}
				else if(showShiWu){
					AniFace_ShiWu.touchDownBox(x, y, "jingzhi");
				}
				else if(showTaskInterface){
					taskInterface.touchDown(x, y);
				}
				else if(showShop){
					// The gift button, when shown, takes the press first; the shop gets it only
					// when that button is not hit.
					if(!(libaoPermit[3]&&!showPetInterface)||!lb_shiwu.touchDown(x, y))
						shopInterface.touchDown(x, y);
				}
				else if(showBag){
					bagb_close.touchDown(x, y);
					bagb_buy.touchDown(x, y);
					if (show_next) {
						bagb_left.touchDown(x, y);
					} else {
						bagb_right.touchDown(x, y);
					}
				}
				else if(showChongWu){
					AniFace_ChongWu.touchDownBox(x, y, "jingzhi");
				}
				else if (GdxFrame.petIsFight) {
				}else {
					if (showPetInterface) {
						/*选食物*/
						if (showFoodChoice) {
							if (show_next) {
								cfoodb_left.touchDown(x, y);
							} else {
								cfoodb_right.touchDown(x, y);
							}
							cfoodb_close.touchDown(x, y);
							cfoodb_toEat.touchDown(x, y);
							cfoodb_buy.touchDown(x, y);
						} else {
							 // Gift buttons come first: the pet gift only while pet 3 is unowned,
							 // then the evolution gift, then the pet screen itself.
							 if(petHave[3]||!(libaoPermit[0]&&lb_chongwu.touchDown(x, y)))
								 if(!(libaoPermit[1]&&lb_jinhuashi.touchDown(x, y)))
									 petInterface.touchDown(x, y);
						}
					} else {
						// Labelled so a handled board tap can leave the whole switch at once.
						handleState:
						switch (state) {
						/*导航地图界面*/
						case STATE_BIGMAP:
							if(showQianDao)AniFace_QianDao.touchDownBox(x, y, "jingzhi");
							else if(showXinShou)AniFace_XinShou.touchDownBox(x, y, "jingzhi");
							else if(showPlayMode)AniFace_Mode.touchDownBox(x, y, "jingzhi");
							else{
								AniFace_BigMap.touchDownBox(x, y, "bg");
								if(xinshouTime > 1&&libaoPermit[2])lb_xinshou.touchDown(x, y);
								if(qianDaoPermit[GdxFrame.day - 1])mapb_qiandao.touchDown(x, y);
							}
							break;
						/*游戏*/
						case STATE_GAME:
						case UNLIMITEDMODE:
							System.out.println("isCastSkill===========" + isCastSkill);
							if (mapLoading||blocked) {
							}else if (showShiBai) {
								AniFace_ShiBai.touchDownBox(x, y, "jingzhi");
							}else if (showFail) {
								AniFace_Fail.touchDownBox(x, y, "jingzhi");
							} else if (showPopMenu) {
								AniFace_Stop.touchDownBox(x, y, "jingzhi");
							} else if (showAward || (isCastSkill && GdxFrame.selectPetType != 0)||(libaoPermit[4]&&lb_chaozhi.touchDown(x, y))) {
							} else {
								// Reached only when no award panel or non-red skill is up and the
								// press missed the value gift button.
								uib_job.touchDown(x, y);
								b_pause.touchDown(x, y);
								if(!awardAni.endReward){
									uib_bag.touchDown(x, y);
								}
								uib_pet.touchDown(x, y);
								uib_shop.touchDown(x, y);
								if (state != UNLIMITEDMODE) {
									uib_itemcz.touchDown(x, y);
									uib_itemjh.touchDown(x, y);

								} else {
									if (!bombUsed) {
										uib_itembl.touchDown(x, y);
									}
									if (!luckyUsed) {
										uib_itemxy.touchDown(x, y);
									}
								}
								if (petFight[selectPetType]) {
									petSkillb[selectPetType].touchDown(x, y);
								}

								allPet[GdxFrame.selectPetType][petShape[GdxFrame.selectPetType]].touchDown(x, y);

								// Red skill target: a tap on the selected square confirms it and
								// starts the pet's skill stage; a tap on any other block moves the
								// square there.
								if(GdxFrame.selectPetType == 0&&isCastSkill){
									if (block_R != null && skillSt == 4) {
										for(int i = 0;i<10;i++){
											for(int j = 0;j<10;j++){
												if(map[i][j] != null&&map[i][j].touch(x, y)){
													if (map[i][j].isSelected()) {
														allPet[selectPetType][petShape[selectPetType]].setSt(3);
														if(petShape[selectPetType]!=0)AniFace_Background.setAniSt("pet"+selectPetType+petShape[selectPetType], "jingzhi");
														skillSt = 5;
														playSound(SOUND_RED1);
													}else {
														clearMap();
														redSkill(map[i][j]);
														System.out.println("getBlockG1!!!!!");
													}
												}
											}
										}
									}
								}else if (!isMoving()&&!account) {
									// Board taps need the board at rest and no settlement running.
									for(int i = 0;i<10;i++){
										for(int j = 0;j<10;j++){
											if(map[i][j] != null&&map[i][j].touch(x, y)){
												int x1 = map[i][j].getX(),y1 = map[i][j].getY();
												//道具扔
												if(itemIndex == ITEM_SMASH){
													// Smash armed: a tap on the marked block pays, item
													// first and stars otherwise, bursts and removes it;
													// a tap elsewhere moves the mark.
													if(itemRow == i&&itemCol == j){
														itemIndex = ITEM_NONE;
														if(GdxFrame.itemNum[2]!=0){
															useItem(2,1);
															D_taskFinished[0] = true;
														}else{
															consumeStar(SMASH_CONSUME);
															smashConsume++;
															D_taskFinished[0] = true;
															D_taskFinished[24] = true;
														}
														ParticleEffect blockEffect = new ParticleEffect(
																assetManager.get(map[i][j].getId()+".p", ParticleEffect.class));
														blockEffect.setPosition(map[i][j].getX()+36, 1280-(map[i][j].getY()+36));
														blockEffect.start();
														particleList.add(blockEffect);
														map[i][j] = null;
														u_mode_time.start();
														playSound(SOUND_SMASH);
														repairMap();
														if(state == STATE_GAME)isLoaded = true;
														save();
														break handleState;
													}else{
														itemRow = i;
														itemCol = j;
														break handleState;
													}
												}
												//双点
												if (isDoubleControl) {
													// Two-tap: a tap on a selected group clears it; a
													// tap elsewhere selects that block's group when it
													// has 2 or more blocks.
													int m,n;
													if (map[i][j].isSelected()) {
														int x0 = map[i][j].getId();
														m = detonateSelected();
														if (m > 1) {
															// Score is count squared times 5, so 6 blocks give
															// 180.
															addScore(x0, m * m * 5, x1, y1 - 36, false);
														}
														// Praise by size at 15, 12, 9 and 6 blocks;
														// end(Animation) counts each one for the daily
														// praise tasks.
														if(m>=15){
															Animation ani = new Animation(
																	ANI_PERFECT,360,640,10f,0f,false,this);
															ani.addTask(AnimationTask.scale(1f, 1f, 100l, 0));
															ani.addTask(AnimationTask.delay(1000l, 1f,50l,false, 0));
															ani.addTask(AnimationTask.delay(1000l, 0,0l,false, 0));
															aniList.add(ani);
															playSound(SOUND_NICE);
														}else if(m>=12){
															Animation ani = new Animation(
																	ANI_GREAT,360,640,10f,0f,false,this);
															ani.addTask(AnimationTask.scale(1f, 1f, 100l, 0));
															ani.addTask(AnimationTask.delay(1000l, 1f,50l,false, 0));
															ani.addTask(AnimationTask.delay(1000l, 0,0l,false, 0));
															aniList.add(ani);
															playSound(SOUND_NICE);
														}else if(m>=9){
															Animation ani = new Animation(
																	ANI_NICE,360,640,10f,0f,false,this);
															ani.addTask(AnimationTask.scale(1f, 1f, 100l, 0));
															ani.addTask(AnimationTask.delay(1000l, 1f,50l,false, 0));
															ani.addTask(AnimationTask.delay(1000l, 0,0l,false, 0));
															aniList.add(ani);
															playSound(SOUND_NICE);
														}else if(m>=6){
															Animation ani = new Animation(
																	ANI_GOOD,360,640,10f,0f,false,this);
															ani.addTask(AnimationTask.scale(1f, 1f, 100l, 0));
															ani.addTask(AnimationTask.delay(1000l, 1f,50l,false, 0));
															ani.addTask(AnimationTask.delay(1000l, 0,0l,false, 0));
															aniList.add(ani);
															playSound(SOUND_GOOD);
														}
													}else{
														clearSelected();
														n = searchSameIdBlock(map[i][j].getId(),j, i, true);
														if (n > 1) {
															predictedCount = n;
															playSound(SOUND_SELECTED);
														}
													}
												}else{
													//单点
													int m,n;
													// One-tap: select and clear at once. A lone block is
													// never selected, so tapping it clears nothing.
													clearSelected();
													n = searchSameIdBlock(map[i][j].getId(),j, i, true);
													int x0 = map[i][j].getId();
													if (n > 1) {
														predictedCount = n;
														playSound(SOUND_SELECTED);
													}
													m = detonateSelected();
													if (m > 1) {
														addScore(x0, m * m * 5, x1, y1 - 36, false);
													}
													if(m>=15){
														Animation ani = new Animation(
																ANI_PERFECT,360,640,10f,0f,false,this);
														ani.addTask(AnimationTask.scale(1f, 1f, 100l, 0));
														ani.addTask(AnimationTask.delay(1000l, 1f,50l,false, 0));
														ani.addTask(AnimationTask.delay(1000l, 0,0l,false, 0));
														aniList.add(ani);
														playSound(SOUND_NICE);
													}else if(m>=12){
														Animation ani = new Animation(
																ANI_GREAT,360,640,10f,0f,false,this);
														ani.addTask(AnimationTask.scale(1f, 1f, 100l, 0));
														ani.addTask(AnimationTask.delay(1000l, 1f,50l,false, 0));
														ani.addTask(AnimationTask.delay(1000l, 0,0l,false, 0));
														aniList.add(ani);
														playSound(SOUND_NICE);
													}else if(m>=9){
														Animation ani = new Animation(
																ANI_NICE,360,640,10f,0f,false,this);
														ani.addTask(AnimationTask.scale(1f, 1f, 100l, 0));
														ani.addTask(AnimationTask.delay(1000l, 1f,50l,false, 0));
														ani.addTask(AnimationTask.delay(1000l, 0,0l,false, 0));
														aniList.add(ani);
														playSound(SOUND_NICE);
													}else if(m>=6){
														Animation ani = new Animation(
																ANI_GOOD,360,640,10f,0f,false,this);
														ani.addTask(AnimationTask.scale(1f, 1f, 100l, 0));
														ani.addTask(AnimationTask.delay(1000l, 1f,50l,false, 0));
														ani.addTask(AnimationTask.delay(1000l, 0,0l,false, 0));
														aniList.add(ani);
														playSound(SOUND_GOOD);
													}
												}
												// Timed mode refills empty cells before gravity
												// runs.
												if(state == UNLIMITEDMODE)completionMap();
												repairMap();
												// Level mode marks progress as resumable, then
												// saves.
												if(state == STATE_GAME)isLoaded = true;
											    save();
											    break handleState;
											}
										}
									}
									// A tap that hit no block drops any selection.
									clearSelected();
								}
							}
							break;
						}
					}
				}
			}

		}
		return true;
	}
	

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		int x=(int)(screenX/widthScaling);
		int y=(int)(screenY/heightScaling);
		if (state == STATE_MAIN_MENU) 
		{
			if(showAbout)
			{
				if(about_close.touchUp(x, y))
				{
					showAbout=false;
				}
			}
			else{
				// 判断是否触摸到“开始游戏”
				if (menub_start.touchUp(x, y)) setState(STATE_LOADING1);
				
				// The sound button tracks soundEnabled; after the flag flips, musicPause() brings
				// the menu track in line.
				if (soundEnabled) 
				{
					// 判断是否触摸到“关闭音效”
					if (menub_soundClose.touchUp(x, y)) 
					{
						soundEnabled = false;
						musicPause(MUSIC_OPEN);
					}
				} else {
					// 判断是否触摸到“打开音效”
					if (menub_soundOpen.touchUp(x, y)) 
					{
						soundEnabled  = true;
						musicPause(MUSIC_OPEN);
					}
				}
				// Opens the payment library's more-games screen.
				if (menub_moreGame.touchUp(x, y)) EgamePay.moreGame(activity);
				if(menub_about.touchUp(x, y)) showAbout=true;
			}
			
		}
		else if( state >= STATE_BIGMAP )
		{
			if(!awardAni.show)//表示没有显示奖励物品
			{
				if(showConfirmBox)
				{
					// touchUpBox returns the name of the button released on, or null.
					String str=AniFace_ConfirmBox.touchUpBox(x, y);
					if(str != null)
					{
						switch(index_confirmBox)
						{
							case CONFIRM_NEWGAME:
							{  //进入新手引导
								if(str.equals("button_qd"))
								{
									AniFace_ConfirmBox.setAniSt("close", null);
									AniFace_Mode.setAniSt("close", null);
									showPlayMode_info=false;
									showPlayMode=false;
									showConfirmBox=false;
									// The mode dialog, its info panel and the confirm box are all
									// hidden before openGame(STATE_GAME), so none of them remain over the
									// new game.
									openGame(STATE_GAME); 
									save();
									
								}
								else if(str.equals("button_qx"))
								{
									AniFace_ConfirmBox.setAniSt("close", null);
								}
								break;
							}
							case CONFIRM_EXIT:
							{	//退出
								// Saves before leaving.
								if(str.equals("button_qd"))
								{
									AniFace_ConfirmBox.setAniSt("close", null);
									save();
									showConfirmBox=false;
									exit();
								}
								else if(str.equals("button_qx"))
								{
									AniFace_ConfirmBox.setAniSt("close", null);
								}
								break;
							}
							default:break;
						}
						
					}
				}
				else if(showTeachUpPet)
				{
					switch(TUPindex)
					{
						case 0:
						{
							if(showFoodChoice)
							{
								if(cfoodb_close.touchUp(x, y))
								{
									if(selectedFood!=null)selectedFood.isSelect=false;
									showFoodChoice=false;
									TUPindex++;
								}
							}
							else if(uib_pet.touchUp(x, y))
							{
								openPet();
								TUPindex++;
							}
						
							break;
						}
						
						case 1:
						{
							// Step 1: any tap on the screen claims gift 5, if still on offer, and
							// moves on.
							if(Assistant.insideRect(x, y, 0, 0, 720, 1280) ){
								if(libaoPermit[5]){
								awardAni.toShow(libao.getList(5), 0);
								TUPindex++;
								}
							}
							break;
						}
						case 3:
						{
							if(petInterface.b_lvup.touchUp(x, y))
							{
								System.out.println("进化通道！！！！！！");
								selectCard.toLvUp();
								TUPindex++;
							}
							break;
						}
						case 4:
						{
							
							// Step 4: any tap claims gift 6 and ends the tutorial.
							if(Assistant.insideRect(x, y, 0, 0, 720, 1280) ){
								if(libaoPermit[6]){
									awardAni.toShow(libao.getList(6), 0);
									showTeachUpPet=false;
									save();
								}
							}
							break;
						}
						default:
							break;
					}
				}
				else if(teachInterface.isShow()){
					teachInterface.touchUp(x, y);
				}
				else if(showJinHuaShi){
					String str = AniFace_JinHuaShi.touchUpBox(x, y);
					if(str != null){
						if(str.equals("button_close"))AniFace_JinHuaShi.setAniSt("close", null);
						else if(str.equals("lingqu")){
							// Fee id 10; success() then shows gift list 1.
							pay(10);
						}
					}
				}
				else if(showChaoZhi){
					String str = AniFace_ChaoZhi.touchUpBox(x, y);
					if(str != null){
						// Fee id 7; success() shows gift list 4 and restarts the timed clock.
						if(str.equals("button_djgm"))pay(7);
						if(str.equals("button_close"))AniFace_ChaoZhi.setAniSt("close", null);
					}
				}
				else if(showTuiSong){
					String str = AniFace_TuiSong.touchUpBox(x, y);
					if(str != null){
						// Fee id 3; success() adds 108 stars.
						if(str.equals("button_djgm"))pay(3);
						if(str.equals("button_close"))AniFace_TuiSong.setAniSt("close", null);
					}
				}
				else if(showShiWu)
				{ //实物
					String str = AniFace_ShiWu.touchUpBox(x, y);
					if(str != null){
						if(str.equals("button_close"))AniFace_ShiWu.setAniSt("close", null);
						else if(str.equals("lingqu")){
							// Fee id 8; success() shows gift list 3.
							pay(8);
						}
					}
				}
				else if(showChongWu)
				{
					String str = AniFace_ChongWu.touchUpBox(x, y);
					if(str != null){
						if(str.equals("button_close"))AniFace_ChongWu.setAniSt("close", null);
						else if(str.equals("lingqu")){
							// Fee id 9; success() shows gift list 0.
							pay(9);
						}
					}
				}
				else if(showTaskInterface)
				{	
					taskInterface.touchUp(x, y);
				}
				else if(showShop)
				{  	
					if(libaoPermit[3] && !showPetInterface){
						if(lb_shiwu.touchUp(x, y)){
							openShiWu();
						}
						else{
							shopInterface.touchUp(x, y);
						}	
					}
					else{
						shopInterface.touchUp(x, y);
					}	
				}
				else if(showBag)
				{
					// The buy button opens the shop over the bag.
					if(bagb_buy.touchUp(x, y))
					{
						openShop();
					}
					else if(bagb_close.touchUp(x,y)){// 关闭背包 页面
						if(state == UNLIMITEDMODE){
							u_mode_time.start();
						}
						showBag=false;
						if(selectedObj!=null)selectedObj.isSelect=false;
					}
					else if(bagb_left.touchUp(x, y))
					{
						show_next=false;
					}
					else if(bagb_right.touchUp(x, y))
					{
						show_next=true;
					}else if(!bs_isMoving()){
						for(int i=0;i<allbaglist.size();i++){
							Item temp= allbaglist.get(i);
							if(temp.isSelect(x, y)){
								if(!temp.isSelect){
									for(int j=0;j<allbaglist.size();j++){
										allbaglist.get(j).isSelect=false;
									}
									temp.isSelect=true;
									selectedObj=temp;
								}
								break;
							}
						}
					}
				}
				else if(!petIsFight){
					if(showPetInterface)
					{
						if(!showFoodChoice) { 
							if(!petHave[3] && libaoPermit[0] && lb_chongwu.touchUp(x, y)){//表示出现礼包
								openChongWu();
							}
							else if(libaoPermit[1] && lb_jinhuashi.touchUp(x, y )){
								openJinHuaShi();
							}
							else {
								petInterface.touchUp(x, y);
								ringPet.toHide();
							}
						}
						else {
							if(cfoodb_left.touchUp(x, y))
							{
								show_next=false;
							}
							else if(cfoodb_right.touchUp(x, y))
							{
								show_next=true;
							}
							else{
								if(!bs_isMoving()){
									for(int i=0;i<allfoodlist.size();i++){
										Item temp = allfoodlist.get(i);
										if(temp.isSelect(x, y)){
											for(int j=0;j<allfoodlist.size();j++){
												allfoodlist.get(j).isSelect=false;
											}
											temp.isSelect=true;
											// showObjIcon is a new Item with the selected item's
											// type, state and count. It is rebuilt on every
											// selection.
											showObjIcon=new Item(temp.type, temp.state);
											showObjIcon.num=temp.num;
											selectedFood=temp;
										}
									}
								}
								if(cfoodb_close.touchUp(x, y)){
									if(selectedFood!=null)selectedFood.isSelect=false;
									showFoodChoice=false;
								}
								else if(cfoodb_toEat.touchUp(x, y)){
									// Eating needs a chosen food with at least one piece left.
									if(selectedFood!=null &&selectedFood.num>0){
										if(petInterface!=null){
											// Gives the precomputed experience; daily tasks 6 to
											// 10 are tied to the five food types.
											petInterface.toEat(getFoodExp);
											switch(selectedFood.type){
												case 0:D_taskFinished[9] =true;break;
												case 1:D_taskFinished[10] =true;break;
												case 2:D_taskFinished[7] =true;break;
												case 3:D_taskFinished[6] =true;break;
												case 4:D_taskFinished[8] =true;break;
												default:break;
											}
											// needNum was capped at the held count, so num cannot
											// drop below 0.
											selectedFood.num-=needNum;
											selectedFood.isSelect=false;
											// A used-up food leaves both lists, and the first
											// remaining food is then chosen.
											if(selectedFood.num==0){
												allfoodlist.remove(selectedFood);
												allbaglist.remove(selectedFood);
												
												selectedFood=null;
												showObjIcon=null;
											}
											if(allfoodlist.size()>0){
												Item temp = allfoodlist.get(0);
												temp.isSelect=true;
												showObjIcon=new Item(temp.type, temp.state);
												showObjIcon.num=temp.num;
												selectedFood=temp;
											}
											save();
										}
									}
								}
								else if(cfoodb_buy.touchUp(x, y)){
									openShop();
								}
							}
						}
					}
					else {
						switch (state) 
						{
							case STATE_BIGMAP:{
								if(showQianDao){
									System.out.println("day============"+day);
									String str = AniFace_QianDao.touchUpBox(x, y);
									if(str!=null)
									{
										if(str.equals("button_close")){
										AniFace_QianDao.setAniSt("close", null);
										teachInterface.Show(1);
										System.out.println("closeQianDao");
										}	
										else if(str.equals("button_zjlq")){
											// Claims only an unclaimed day: builds that day's
											// items, marks the day, shows the reward and saves.
											if(qianDaoPermit[day-1]){
												for(int i=0;i<qianDaoType[day-1].length;i++)
												{
													// Types below 5 are foods and take a state; the rest
													// use the one-argument Item.
													Item temp=qianDaoType[day-1][i]<5?new Item(qianDaoType[day-1][i],qianDaoState[day-1][i]):new Item(qianDaoType[day-1][i]);
													temp.num=qianDaoNum[day-1][i];
													qianDaoItem.add(temp);
												}
												qianDaoPermit[day-1]=false;
												awardAni.toShow(qianDaoItem, 0);
												AniFace_QianDao.setSkin(""+day);
												AniFace_QianDao.setAniSt("close", null);
												save();
											}
										}
									}
							
								}
								else if(showXinShou){
									String str = AniFace_XinShou.touchUpBox(x, y);
									if(str != null){
										if(str.equals("button_close"))AniFace_XinShou.setAniSt("close", null);
										else if(str.equals("lingqu")){
											pay(6);
										}
									}
								}
								else if(showPlayMode){
									String str = AniFace_Mode.touchUpBox(x, y);
									if(str != null){
										if(str.equals("button_close")){
											AniFace_Mode.setAniSt("close", null);
											showPlayMode_info = false;
										}
										if(str.equals("button_ks")){
											// Starting timed mode resets the daily score counter.
											D_task_Score=0;
											openGame(UNLIMITEDMODE);
											showPlayMode_info = false;
											showPlayMode = false;
										}	
										// Continue works only with resumable progress.
										if(str.equals("button_jx") && isLoaded){
											openGame(STATE_GAME_CONTINUE);
											showPlayMode_info = false;
											showPlayMode = false;
										}	
										// With progress, a new game asks for confirmation first;
										// without it, the other button starts at once.
										if(isLoaded)
										{
											if(str.equals("button_xyx")){
												showConfirmBox(CONFIRM_NEWGAME);
											}
										}
										else
										{	
											if(str.equals("button_xyx_2")){
												openGame(STATE_GAME);
												showPlayMode_info = false;
												showPlayMode = false;
											}
										}
									}
								}
								else{
									// The map returns the name of the tapped region.
									String st = AniFace_BigMap.touchUpBox(x, y);
									if(st!=null){
									 if(st.equals("game")){
									 	// Skin 1 when progress can be resumed, skin 2 otherwise.
									 	if(isLoaded)	AniFace_Mode.setSkin("1");
									 	else AniFace_Mode.setSkin("2");
									 	AniFace_Mode.setAniSt("open", "jingzhi");
										showPlayMode = true;
									}
									 else if(st.equals("bag")){
										 openBag();
									 }
									 else if(st.equals("shop")){
										 openShop();
									 }	
									 else if(st.equals("vip")){
										 openTaskInterface();
									 }
									 else if(st.equals("pet")){
										 openPet();
									 }
								}
									if(xinshouTime>1 && libaoPermit[2]){
										if(lb_xinshou.touchUp(x, y)){
											openXinShou();
										}
									}
									if(qianDaoPermit[day-1] && mapb_qiandao.touchUp(x, y)){
										AniFace_QianDao.setAniSt("open", "jingzhi");
										AniFace_QianDao.setSkin(""+(day-1));
										showQianDao=true;
									}
								}
								break;
							}
							case STATE_GAME :case UNLIMITEDMODE :{
								if(mapLoading || blocked)break;
								if(showShiBai){//表示失败
									String str = AniFace_ShiBai.touchUpBox(x, y);
									if(str != null){
										if(str.equals("button_close")){
											AniFace_ShiBai.setAniSt("close", null);
											showShiBai_info=false;
											showShiBai=false;
											if(state == STATE_GAME){
												D_task_level=0;
												isLoaded=false;
											}
											save();
											setState(STATE_BIGMAP);
										}
										else if(str.equals("button_cxks")){
											// Retry restarts the same mode; level mode also resets
											// the daily level count.
											AniFace_ShiBai.setAniSt("close", null);
											showShiBai_info=false;
											switch(state){
												case STATE_GAME:
													D_task_level=0;
													setState(STATE_GAME);
													break;
												case UNLIMITEDMODE:
													setState(UNLIMITEDMODE);
													break;
												default:
													break;
											}
										}
									}
								
								}
								else if(showFail){
									String str = AniFace_Fail.touchUpBox(x, y);
									if(str != null){
										if(str.equals("button_jxtg")){
												useRelive();
										}
										if(str.equals("button_close")){
											itemIndex = ITEM_NONE;
											AniFace_Fail.setAniSt("close", null);
												// Giving up costs experience by pet shape, floored
												// at 0: shape 1 with 800 drops to 300, with 300
												// drops to 0.
												if((petExp[selectPetType]-fail[petShape[selectPetType]])>=0){
													 petExp[selectPetType]-=fail[petShape[selectPetType]];
												}
												else petExp[selectPetType]=0;
											showShiBai();
										}
									}
								}
								else if(showPopMenu){
									String str = AniFace_Stop.touchUpBox(x, y);
									if(str != null){
									// button_qh toggles one-tap and two-tap mode and button_sy
									// toggles sound; both set the skin matching the new pair of
									// settings.
									switch(str){
										case "button_qh":{
											if(isDoubleControl){
												if(soundEnabled){
													AniFace_Stop.setSkin("3_sy_1_qh_2");
												}
												else{
													AniFace_Stop.setSkin("4_sy_2_qh_2");
												}
												isDoubleControl=false;
											}
											else{
												if(soundEnabled){
													AniFace_Stop.setSkin("1_sy_1_qh_1");
												}
												else{
													AniFace_Stop.setSkin("2_sy_2_qh_1");
												}
												isDoubleControl=true;
											}
											break;
										}
										// Saves, then returns to the map.
										case "button_zcd":{
											AniFace_Stop.setAniSt("close", null);
											showPopMenu=false;
											save();
											setState(STATE_BIGMAP);
											break;
										}
										case "button_sy":{
											if(soundEnabled){
												if(isDoubleControl){
													AniFace_Stop.setSkin("2_sy_2_qh_1");
												}
												else{
													AniFace_Stop.setSkin("4_sy_2_qh_2");
												}
												soundEnabled = false;
												musicPause(MUSIC_GAME);
												save();
											}
											else{
												if(isDoubleControl){
													AniFace_Stop.setSkin("1_sy_1_qh_1");
												}
												else{
													AniFace_Stop.setSkin("3_sy_1_qh_2");
												}
												soundEnabled  = true;
												musicPause(MUSIC_GAME);
												save();
											}
											break;
										}
										case "button_close":{
											AniFace_Stop.setAniSt("close", null);
											u_mode_time.start();
											break;
										}	
										default:
											break;
									}
									}
								}
								else if(showAward || (isCastSkill && selectPetType!=0))break;
								else 
								{
									// A press on the value gift button opens it and uses up the
									// tap.
									if(libaoPermit[4] && lb_chaozhi.touchUp(x, y)){//表示出现礼包
										openChaoZhi();
										break;
									}
									
									// 背包页面
									if (!awardAni.endReward&&uib_bag.touchUp(x, y)) {
										openBag();
									} 
									// 任务页面其实是ＶＩＰ页面
									if (uib_job.touchUp(x, y)) {
										u_mode_time.pause();
										openTaskInterface();
									}
									// 暂停
									if (b_pause.touchUp(x, y)) {
										openPopMenu();
									}
									// 宠物页面
									if (uib_pet.touchUp(x, y)) {
										openPet();
									}
									// 商店页面
									if (uib_shop.touchUp(x, y)) {
										u_mode_time.pause();
										openShop();
									}
									if(state != UNLIMITEDMODE){
										// A second press on the smash button disarms it.
										if (uib_itemcz.touchUp(x, y)) {
											if(itemIndex == ITEM_SMASH){
												itemIndex = ITEM_NONE;
											}
											else{
												u_mode_time.pause();
												clearSelected();
												useSmash();
											}
											break;
										}
										// 交换道具
										else if (uib_itemjh.touchUp(x, y)) {
											u_mode_time.pause();
											clearSelected();
											itemIndex = ITEM_NONE;
											useInterchange();
											break;
										}
									}else {
										// 炸弹道具 Item2
										if (!bombUsed&& uib_itembl.touchUp(x, y)) {
											useBomb();
											break;
										}
										// 幸运值 Item3
										else if (!luckyUsed&& uib_itemxy.touchUp(x, y)) {
											useLucky();
											break;
										}
									}
									
									// With the pet in battle its skill button casts; a tap on the
									// pet itself opens the pet screen.
									if(petFight[selectPetType]){
										if(petSkillb[selectPetType].touchUp(x, y)){
											u_mode_time.pause();
											toCastPetSkill();
										}else if(allPet[selectPetType][petShape[selectPetType]].touchUp(x, y)){
											openPet();
										}
									}
									else if(allPet[selectPetType][petShape[selectPetType]].touchUp(x, y)){
										openPet();
									}
								}
								break;
							}
							default:
								break;
						}
					}
				}
			}
		}
	
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return true;
	}
	

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	public int getState() {
		return state;
	}
	

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
    public void haveTaskCanLq()
    {
    	// Sets the flag when any of the five daily tasks is finished but unclaimed, otherwise
    	// clears it.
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

		// Pads to three digits: 7 gives 007, 42 gives 042, and 1234 stays as it is.
		String str = String.valueOf(lv);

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

		// Per-state entry work runs first, against the old value of the state field, which is
		// assigned only after this switch.
		switch (state) {
		case STATE_LOGO:
			// 开机logo
			logoTimer.reset();
			logoTimer.start();

			assetManager.loading(0);
			break;

		case STATE_LOADING0:
			assetManager.loading(1);

			break;
		case STATE_MAIN_MENU:
			// 初始化
			

			Log.d("soundEnabled","soundEnabled"+soundEnabled);
			
			// load0() restores only the sound flag before the menu music starts; load() reads the
			// rest later.
			load0();
			Log.d("soundEnabled","soundEnabled"+soundEnabled);

			playMusic(MUSIC_OPEN, true);

			break;
		case STATE_LOADING1:
			assetManager.loading(3);

			break;
		case STATE_BIGMAP:
			assetManager.loading(4);
			// Map assets are loaded synchronously here, before loadingRes(4) builds the map
			// dialogs.
			assetManager.finishLoading();

			loadingRes(4);

			// Tutorial steps 0 and 8 show on arrival at the map.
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

			// Day stamp year * 10000 + month * 100 + day; Time counts months from 0, hence the +
			// 1.
			int s = su_year * 10000 + su_month * 100 + su_day;
			System.out.println("lastDay====================" + lastDay);
			// A new day brings fresh daily tasks and zeroed daily counters.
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

				

                // day advances only after today's reward was claimed, and stops at 7.
                if (day < 7&&qianDaoPermit[day-1]==false) {
					
					day++;
				}

				qd_permission = true;

			}

			System.out.println("s====================" + s);

			// qd_permission is static and stays true once set, so later visits to state 4 can show
			// the sign-in again while the permit flag for that day holds.
			if (qd_permission&&qianDaoPermit[day-1]) {

				// The open skin is day - 1; touchUp() sets the skin to day after a claim.
				AniFace_QianDao.setSkin(day - 1 + "");
				AniFace_QianDao.setAniSt("open", "jingzhi");
				showQianDao = true;
			} else
				teachInterface.Show(1);

			playMusic(MUSIC_OPEN, true);

	        // Leaving a game clears its animations and effects.
	        aniList.clear();

			for (int k = 0; k < particleList.size(); k++)
				particleList.get(k).dispose();
			ring.toHide();
			finger2.toHide();
			
			particleList.clear();

			aniTimer.reset();
			aniTimer.start();

			break;
		case STATE_LOADING2:
			assetManager.loading(5);

			break;
		case STATE_GAME:
			

			if(xinshouTime<2)
				xinshouTime++;
			
			showSign = false;

			playMusic(MUSIC_GAME, true);

			// A new level-mode run from level 0 and score 0. isLoaded is cleared so the old
			// progress is not resumable until the first move.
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
			
		case STATE_GAME_CONTINUE:
			// 读取存档

			showSign = false;

			playMusic(MUSIC_GAME, true);

			// This sets the parameter, so the field is assigned 6 after the switch and the game is
			// played as state 6; load() still sees the previous state.
			state = STATE_GAME;
			// Reads the whole save, including the board and scores of the level in progress.
			load();
			
			if(xinshouTime<2)
				xinshouTime++;
			
			// A saved full gauge brings back the skill hint.
			if (skillExp == maxSkillExp) {

				ring.toShow();
				finger2.toShow();

			}

			// If the saved score already meets the target, the win runs at once.
			if (tmpScore >= getCondition())
				win();

			break;
		case UNLIMITEDMODE:
			// 模式2开始

			if(xinshouTime<2)
				xinshouTime++;
			
			// Clock zeroed for the new run.
			u_mode_time.setMillis(0);
			u_mode_time.reset();

			showSign = false;

			playMusic(MUSIC_GAME, true);

			skillExpIndex = 0;
			skillExp = 0;
			level = 0;
			score = 0;
			starConsume = 0;
			bombUsed = false;
			luckyUsed = false;
			ring.toHide();
			finger2.toHide();

			// Timed runs resume from the last checkpoint; see loadLastMode2Data().
			loadLastMode2Data();
			initMap();

			break;

		}

		this.state = state;

		switch (this.state) {

		// Both game states rebuild the partner icons after the field is set, since
		// updateHavePetIcon() reads state.
		case 6:
		case 8:

			

			updateHavePetIcon();

			break;

		}

	}

	/**
	 * Makes fresh Block copies so later moves on the live board leave the snapshot unchanged.
	 */
	public void saveLastMode1Data() {
		Log.d("save", " saveLastMode1Data");
		lastSkillExp = skillExp;
		lastSkillExpIndex = skillExpIndex;
		lastScore = score;
		lastAddScore = addScore;
		lastLevel = level;
		lastTmpScore = tmpScore;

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

		// Checkpoints fall every 4 levels: best level 10 gives level 8, starting from the level-7
		// target, 8 * 2500 - 3500 = 16500. Best levels below 4 start from 0.
		if (maxMode2Level > 0) {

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

		// Top-left design y to bottom-left batch y: y 0 with a 100 px texture draws at 1180.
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
		// Mirroring uses a negative x scale, shifts x left by the width and reverses the rotation,
		// so the image flips in place around its origin.
		batch.draw(textureRegion, mirror ? x-w : x, 1280 - y - h,originX,h-originY,w,h,mirror ? -1 : 1,1,mirror ? rotate*-1 : rotate);
	}
	
	public static void drawTexture(SpriteBatch batch, Texture texture, float x,
			float y, int srcx, int srcy, int srcw, int srch) {

		// Crops the source rectangle, so a smaller srcw draws a bar only that wide from the left
		// edge; the bottom is placed from the full texture height.
		batch.draw(texture, x, 1280 - y - texture.getHeight(), srcx, srcy, srcw,
				srch);
	}

	// 图片绘制(TR)
	public static void drawTextureRegion(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y, float scale,
			boolean center,boolean mirror) {
		// Fast path for unscaled, unmirrored drawing.
		if (scale == 1f&&mirror==false) {
			batch.draw(textureRegion, center ? x
					- (textureRegion.getRegionWidth() / 2) : x,
					1280 - y - textureRegion.getRegionHeight());
		} else {
			int w=textureRegion.getRegionWidth();
			int h=textureRegion.getRegionHeight();
			
			 
			// Scaled sizes are shifted so scaling stays centred on the unscaled box: width 100 at
			// scale 0.5 is 50, shifted right 25. Mirrored, the width is -100 and the shift is
			// +100, so the flipped image fills the same box.
			float newW=w*scale*(mirror ? -1 : 1); 
			float newH=h*scale;
			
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
			TextureRegion textureRegion, float x, float y, float scale,boolean flipX,boolean flipY) {
		
		int w=textureRegion.getRegionWidth();
		int h=textureRegion.getRegionHeight();
		
		 
		float newW=w*scale*(flipX ? -1 : 1); 
		float newH=h*scale* (flipY ? -1 : 1);
		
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

		int offsetX = 0, glyphWidth = 0,n;
		int d = Assistant.getDigit(number);

		if (center)
			offsetX -= img_num[0].getRegionWidth() * d / 2;

		// Digits run from the most significant: 305 gives (305 / 100) % 10, (305 / 10) % 10 and
		// 305 % 10. Each digit advances by k times the previous glyph's width, which assumes
		// equal-width digit images.
		for (int k = 0; k < d; k++) {

			n=(int) ((number / Math.pow(10,d - k - 1)) % 10);
			drawTextureRegion(batch, img_num[n], offsetX + x
					+ glyphWidth * k, y, scale, false,false);

			glyphWidth = img_num[n].getRegionWidth();
		}

	}
	
	public static byte[] bitmap2Bytes(Bitmap bm) {  
        ByteArrayOutputStream baos = new ByteArrayOutputStream();  
        // PNG is lossless, so the quality argument 100 has no effect.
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

		// color is RGBA8888, so -1 is opaque white. Scale and colour are shared font state, set
		// again on every call.
		bitmapfont[index].getData().setScale(scale);
		bitmapfont[index].setColor(new Color(color));

		layout.setText(bitmapfont[index], s);
		float w = layout.width;
		float h = layout.height;

		// Centred on (x, y) by half the measured width and height.
		bitmapfont[index].draw(batch, s, x - w / 2, 1280 - y - h / 2);

	}

	// Png字体绘制(CENTER)(Alpha)
	public static void drawPngStringCenter(SpriteBatch batch, String s,
			float scale, int x, int y, int color, float alpha, int index) {

		bitmapfont[index].getData().setScale(scale);
		
		// Only the alpha differs from the plain centred helper.
		Color color_fb=new Color(color);
		color_fb.a=alpha;
		
		bitmapfont[index].setColor(color_fb);

		layout.setText(bitmapfont[index], s);
		float w = layout.width;
		float h = layout.height;

		bitmapfont[index].draw(batch, s, x - w / 2, 1280 - y - h / 2);

	}

	

	public static void drawPngStringTL(SpriteBatch batch, String s,
			float scale, int color, int x, int y, int index) {

		bitmapfont[index].getData().setScale(scale);
		bitmapfont[index].setColor(new Color(color));

		bitmapfont[index].draw(batch, s, x, 1280 - y);

	}
	public static void drawPngStringML(SpriteBatch batch, String s,
			float scale, int color, int x, int y, int index) {

		bitmapfont[index].getData().setScale(scale);
		bitmapfont[index].setColor(new Color(color));

		bitmapfont[index].draw(batch, s, x, 1280 - y);

	}

	
	public static void drawPngStringTL(SpriteBatch batch, String s,
			float scale, int color, int x, int y, int index, int length,
			int offsetY) {

		bitmapfont[index].getData().setScale(scale);
		bitmapfont[index].setColor(new Color(color));

		// Splits s into lines of length characters: 20 characters with length 9 give lines [0,9),
		// [9,18) and [18,20), each offsetY lower.
		int line = (int) Math.ceil((double) s.length() / length);

		for (int i = 0; i < line; i++) {

			if (i < line - 1)
				bitmapfont[index].draw(batch, s, x, 1280 - (y + i * offsetY),
						length * i, length * (i + 1), 0, Align.left, false);
			else
				bitmapfont[index].draw(batch, s, x, 1280 - (y + i * offsetY),
						length * i, s.length(), 0, Align.left, false);
		}

	}

	public static Texture getTexturePng(String imgName) {

		// Fetches from the asset manager, so the asset must already be loaded.
		return assetManager.get(imgName + ".png");
	}

	public static Texture getTextureJpg(String imgName) {

		return assetManager.get(imgName + ".jpg");
	}

	public static TextureRegion getTextureRegion(TextureAtlas regionName,
			String imgName) {

		// findRegion returns null when the atlas has no region of that name.
		return regionName.findRegion(imgName);
	}

	public void initMap() {

		// Resets per-level state: the score restarts from the banked score, items disarm and
		// settlement starts over.
		isFail=false;
		mapLoading=true;
		
		u_mode_time.setMillis(0);
		u_mode_time.reset();

		tmpScore = score;

		hideBlock = false;
		hideCount = false;

		showAward = false;

		account = false;
		itemIndex = ITEM_NONE;
		awardIndex = 0;
		predictedCount = 0;
		addScore = 0;

		// Every effect is disposed before the lists are cleared, and the value lists are cleared
		// with them so indexes stay paired.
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
		petPartnerScore.clear();

		blockScore_index = 0;
		petPartnerScore_index = 0;

		resetMap();
		// Start banner: waits 800, slides from 1220 to 360, holds 1500, then leaves to -1000; its
		// end starts the clock and re-enables input.
		Animation ani = new Animation(ANI_START,1220, 640, 1f, 0f, true, this);
		ani.addTask(AnimationTask.delay(800, 1f, 0L, true, 0));
		ani.addTask(AnimationTask.move(360, 640, 1, 200L, 0));
		ani.addTask(AnimationTask.delay(1500, 1f, 0L, false, 0));
		ani.addTask(AnimationTask.move(-1000, 640, 1, 200L, 0));
		aniList.add(ani);

	}

	public void resetMap() {
		
		
	

		// A random colour 0 to 4 per cell, with start offset (row - 10) * 102 plus a random -30 to
		// 0: row 0 gets -1020 to -1050 and row 9 gets -102 to -132.
		for (int row = 0; row < 10; row++)
			for (int col = 0; col < 10; col++)
				map[row][col] = new Block(Assistant.getRandomInt(0, 4), col,
						row, offsetY, (row - 10) * 102
								+ Assistant.getRandomInt(-30, 0));

	}

	// 补全地图
	public void completionMap() {

		// Only empty cells get a new block, with the same start offset raised by 1000.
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

		particleEffect.setPosition(block.getX() + 36, 1280
				- (block.getY() + 36));

		particleEffect.start();

		particleList.add(particleEffect);

		playSound(SOUND_BROKEN);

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

		// Gravity and the column shift run before the count is returned.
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

				// Gravity: scanning rows upward from 8, each block drops by the run of empty cells
				// below it; a block at row 3 with rows 4 to 6 empty and row 7 filled moves to row
				// 6.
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

		// Column shift: each fully empty column raises step, and blocks in later columns move left
		// by step; with column 3 empty, columns 4 to 9 move left by one.
		for (int col = 0; col < 10; col++) {

			int line = 0;

			for (int row = 0; row < 10; row++) {

				if (map[row][col] == null)
					line++;
				else if (step > 0) {

					map[row][col - step] = map[row][col];

					map[row][col].move(-step, 0);
					map[row][col] = null;

				}

			}

			if (line == 10)
				step++;

		}

		// With no two equal neighbours left, the remaining-award panel and the board twinkle
		// start, which chain on to settlement.
		if (isGameOver()) {

			getBlockCount();

			showAward = true;

			Animation ani = new Animation(ANI_BLOCK_TWINKLE, 0, 0, 1f, 0f,
					true, this);
			ani.addTask(AnimationTask.delay(1000, 1f, 50L, false, 0));
			aniList.add(ani);

			playSound(SOUND_CLEAR);

		}

	}

	public boolean isGameOver() {

		// Checking only the neighbour above and the one to the left covers every adjacent pair
		// once.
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

    /**
     * 寻找一个随机方块
     * @return
     */
    public Block getRandBlock() {
        // Samples random cells until one is occupied; the empty-board check keeps the loop from
        // running forever.
        if (!isHaveBlock())
            return null;
        int r = Assistant.getRandomInt(0, 9);
        int c = Assistant.getRandomInt(0, 9);
        Block b = map[r][c];
        while (b == null) {
            r = Assistant.getRandomInt(0, 9);
            c = Assistant.getRandomInt(0, 9);
            b = map[r][c];
        }
        return b;
    }

    /**
     * 干掉一个指定的方块
     * @param b 要杀死的方块
     */
    public void killBlock(Block b) {
        if (b != null) {
            addBlockKillFX(b);
            int r = b.getRow();
            int c = b.getCol();
            map[r][c] = null;
        }
    }

    public void toCastPetSkill() {
        if (!isCastSkill) {
            // The skill may start only when the skill gauge is exactly 100, at least one item 4
            // is held or skillStar() stars are there. It is paid for in that order: a full gauge
            // first, then an item, and stars last.
            if (skillExp != maxSkillExp && itemNum[4] == 0 && star < skillStar()) {
                u_mode_time.start();
                openTuiSong();
                return;
            }
            {
                skillSt = 0;
                movex0 = -1200;
                movex1 = 1200;
                isCastSkill = true;
                // The daily skill-use count rises on every cast, however it was paid for.
                D_task_item4Num++;

                if (skillExp == maxSkillExp) {
                    //1满 清除不用
                    skillExp = 0;
                    skillExpIndex = 0;
                    ring.toHide();
                    finger2.toHide();
                } else {
                    //2道具
                    if (itemNum[4] > 0) {
                        useItem(4, 1);
                        D_taskFinished[2] = true;
                    } else {
                        //3星星
                        int skillStar = skillStar();
                        if (star >= skillStar) {
                            consumeStar(skillStar);
                            D_taskFinished[23] = true;
                            System.out.println("star > skillStar");
                        }
                    }
                }
            }
        }
    }
    /**
     * Fixed star price of a cast when the gauge is not full and no skill item is held.
     */
    public int skillStar() {
        return 20;
    }
    /**
     * Runs once, when the pet's skill animation ends in stage 5: green, yellow and purple choose
     * their targets here, while red chose its square in stage 3 and blue started its score roll
     * there.
     */
    public void castPetSkill() {
        skillParticleEffectList.clear();
        System.out.println("castPetSkill!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        int[] type = new int[5];
        type[0] = 1;
        type[1] = 2;
        type[2] = 4;
        type[4] = 3;
        int changeType = type[Assistant.getRandomInt(0, type.length - 1)];
        int r = type[Assistant.getRandomInt(0, type.length - 1)];
        while (r == changeType) {
            r = type[Assistant.getRandomInt(0, type.length - 1)];
        }
        switch (selectPetType) {
            case 2:
                g_killBlockList.clear();
                for (int i = 0; i < GREENSKILL[petLv[selectPetType]]; i++) {
                    greenSkill_LiZi();
                }
                break;
            case 3:
                // Yellow stops early once the board is empty.
                for (int i = 0; i < YELLOWSKILL[1][petLv[selectPetType]]; i++) {
                    if (isHaveBlock()) {
                        yellowSkill();
                    } else {
                        break;
                    }
                }
                break;
            case 4:
                purpleSkill();
                break;


            default:
                break;
        }

        skillTime.setMillis(0);
        skillTime.reset();
        skillTime.start();
    }
    void updatePetSkill() {
        // Stage 6: green and purple finish 500 ms after the cast; yellow also waits for all of its
        // particles.
        if (isCastSkill && skillSt == 6) {
            switch (selectPetType) {
                case 2:
                    if (skillTime.getMillis() > 500) {
                        if (state == UNLIMITEDMODE) {
                            completionMap();
                        }
                        repairMap();
                        isCastSkill = false;
                    }

                    break;
                case 3:
                    if (skillTime.getMillis() > 500 && y_killBlockList.size() == 0) {
                        repairMap();
                        if (state == UNLIMITEDMODE) {
                            //2关补全
                            completionMap();

                        }
                        isCastSkill = false;
                    }
                    break;
                case 4:
                    if (skillTime.getMillis() > 500) {
                        if (state == UNLIMITEDMODE) {
                            //2关补全
                            completionMap();

                        }
                        repairMap();
                        isCastSkill = false;

                    }
                    break;

                default:
                    break;
            }
        }
    }

    public void renderBluePetSkill() {
    }

    public void renderPetSkill() {
        if (isCastSkill) {
            int sp = 80;
            // The mask stays until the banner has left the screen.
            if (skillSt < 4) {
                drawTexture(batch, mask, 0, 0);
            }
            drawTextureCenter(batch, getTexturePng("jnk"), movex0, 640.0f);
            drawTextureRegionCenter(batch, getTextureRegion(TA_NEWSKILL, "jn_pet" + selectPetType + petShape[selectPetType]), movex1, 640.0f);
            Pets pet = allPet[selectPetType][petShape[selectPetType]];
            switch (selectPetType) {
                default:
                    switch (skillSt) {
                        // The halves move 80 px per frame from -1200 and 1200 and meet at 360
                        // after 20 frames.
                        case 0:
                            movex0 += sp;
                            if (movex0 > 360) {
                                movex0 = 360;

                            }
                            movex1 -= sp;
                            if (movex1 < 360) {
                                movex1 = 360;

                            }
                            if (movex0 == 360 && movex1 == 360) {
                                skillSt = 2;
                                skillTime.setMillis(0);
                                skillTime.reset();
                                skillTime.start();
                            }
                            break;

                        case 2:
                            // Holds the banner for one second.
                            if (skillTime.getMillis() > 1000) {
                                skillSt++;
                            }
                            break;
                        case 3:
                            movex0 -= sp;
                            if (movex0 < -1200) {
                                movex0 = -1200;
                                skillSt = 4;
                            }
                            movex1 += sp;
                            // Once off screen, the pet-specific start runs: red marks a random
                            // square and waits, blue shows its score roll, and the rest play their
                            // sound.
                            if (movex1 > 1200) {
                                movex1 = 1200;
                                skillSt = 4;

                                switch (selectPetType) {
                                    case 0:
                                        redSkill(getRandBlock());
                                        break;
                                    case 1:
                                        playSound(SOUND_BLUE);
                                        Animation ani = new Animation(ANI_BLUESKILL, 360, 600, 0.5f, 1.0f, false, this);
                                        ani.addTask(AnimationTask.scale(2.0f, 1f, 900, 0));
                                        ani.addTask(AnimationTask.delay(100, 1f, 50, false, 0));
                                        aniList.add(ani);

                                        // Blue bonus between the level's minimum and maximum.
                                        blueSkillScore = Assistant.getRandomInt(BLUEMINSCORE[petLv[selectPetType]], BLUEMAXSCORE[petLv[selectPetType]]);
                                        blue_liziEffect.timerStart();
                                        skillParticleEffectList.add(blue_liziEffect);
                                        break;
                                    case 2:
                                        playSound(SOUND_GREEN);
                                        break;
                                    case 3:
                                        playSound(SOUND_YELLOW);
                                        break;
                                    case 4:
                                        playSound(SOUND_PURPLE);
                                        break;
                                }
                                if (selectPetType != 0) {
                                    pet.setSt(3);
                                    if (petShape[selectPetType] != 0) {
                                        AniFace_Background.setAniSt("pet" + selectPetType + petShape[selectPetType], "jingzhi");
                                    }
                                }

                            }
                            break;
                        // Red stays in stage 4 until the player confirms a square in touchDown().
                        case 4:
                            if (selectPetType != 0) {
                                skillSt++;
                            }

                            break;
                        case 5:
                            // Waits for the pet's skill animation, then casts and returns the pet
                            // to idle.
                            if (pet.isAniEnd("skill")) {
                                System.out.println("pet.isAniEnd=========skill");
                                castPetSkill();
                                switch (pet.type) {
                                    case 0:
                                        LiZiParticleEffect effect = new LiZiParticleEffect(petX, petY, 0);
                                        // The red particle targets the square's far corner: side 3
                                        // gives offset 108, so it flies to x + 108, y - 36.
                                        int offset = REDSKILL[petLv[selectPetType]] * 36;

                                        effect.setLiziToPostion(block_R.getX() + offset, block_R.getY() - offset + 72, 500);

                                        skillParticleEffectList.add(effect);
                                        break;
                                    case 1:
                                        break;
                                    default:
                                        u_mode_time.start();
                                        break;
                                }
                                pet.setSt(0);
                                skillSt++;
                            }

                            break;

                        default:
                            break;
                    }


                    switch (selectPetType) {
                        default:
                            break;
                    }
                    break;
            }

        }
    }
    public int getBlockCount() {
        int count = 0;
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                if (map[i][j] != null)
                    count++;
            }
        }
        return count;
    }

    public boolean isHaveBlock() {
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 10; col++) {
                if (map[row][col] != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**智能搜索相同ID的方块，使用递归函数。*/
    public int searchSameIdBlock(int id, int col, int row, boolean start) {
        int count = 0;
        // Stops at the board edge, empty cells, visited cells and other colours; the marked flag
        // prevents loops.
        if (col < 0 || row < 0 || row >= 10 || col >= 10 || map[row][col] == null || map[row][col].isMarked() || map[row][col].getId() != id)
            return 0;
        count = 1;
        map[row][col].setMarked(true);

        count += searchSameIdBlock(id, col - 1, row, false);
        count += searchSameIdBlock(id, col + 1, row, false);
        count += searchSameIdBlock(id, col, row - 1, false);
        count += searchSameIdBlock(id, col, row + 1, false);
        // Neighbours are always selected, but the tapped block only when the group has 2 or more,
        // so a lone block stays unselected.
        if (!start || count > 1)
            map[row][col].setSelected(true, true);
        return count;
    }
    /**
     * Target score for the current level and state. Level mode at level 8: 9 * 2500 - 6000 =
     * 16500; at level 20: 21 * 3000 - 16000 = 47000. Timed mode at level 5: 6 * 2500 - 3500 =
     * 11500.
     */
    public int getCondition() {
        int condition = 1000;
        switch (state) {

            case UNLIMITEDMODE:
                switch (level) {
                    case 0:
                        condition = 1000;
                        break;
                    case 1:
                        condition = 2500;
                        break;
                    case 2:
                        condition = 5000;
                        break;
                    case 3:
                        condition = 7000;
                        break;
                    case 4:
                        condition = 9000;
                        break;

                    default:
                        if (level + 1 > 30) {
                            condition = (level + 1) * 4000 - 33500;
                        } else if (level + 1 > 20) {
                            condition = (level + 1) * 3500 - 18500;
                        } else if (level + 1 > 10) {
                            condition = (level + 1) * 3000 - 8500;
                        } else {
                            condition = (level + 1) * 2500 - 3500;
                        }

                        break;
                }
                break;

            default:
                switch (level) {
                    case 0:
                        condition = 1000;
                        break;
                    case 1:
                        condition = 2500;
                        break;
                    case 2:
                        condition = 4000;
                        break;
                    case 3:
                        condition = 6200;
                        break;
                    case 4:
                        condition = 8000;
                        break;
                    case 5:
                        condition = 10000;
                        break;
                    case 6:
                        condition = 12000;
                        break;
                    case 7:
                        condition = 14000;
                        break;
                    default:
                        if (level + 1 > 40) {
                            condition = (level + 1) * 4000 - 51000;
                        } else if (level + 1 > 30) {
                            condition = (level + 1) * 3500 - 31000;
                        } else if (level + 1 > 20) {
                            condition = (level + 1) * 3000 - 16000;
                        } else {
                            condition = (level + 1) * 2500 - 6000;
                        }
                        break;
                }
                break;
        }
        return condition;

    }
    /**
     * Same tables for any level and state; level -1 gives 0, the base of the first level's
     * progress bar.
     */
    public int getCondition(int level, int state) {
        int condition = 0;
        switch (state) {

            case UNLIMITEDMODE:
                switch (level) {
                    case -1:
                        break;
                    case 0:
                        condition = 1000;
                        break;
                    case 1:
                        condition = 2500;
                        break;
                    case 2:
                        condition = 5000;
                        break;
                    case 3:
                        condition = 7000;
                        break;
                    case 4:
                        condition = 9000;
                        break;

                    default:
                        if (level + 1 > 30) {
                            condition = (level + 1) * 4000 - 33500;
                        } else if (level + 1 > 20) {
                            condition = (level + 1) * 3500 - 18500;
                        } else if (level + 1 > 10) {
                            condition = (level + 1) * 3000 - 8500;
                        } else {
                            condition = (level + 1) * 2500 - 3500;
                        }

                        break;
                }
                break;

            default:
                switch (level) {
                    case -1:
                        break;
                    case 0:
                        condition = 1000;
                        break;
                    case 1:
                        condition = 2500;
                        break;
                    case 2:
                        condition = 4000;
                        break;
                    case 3:
                        condition = 6200;
                        break;
                    case 4:
                        condition = 8000;
                        break;
                    case 5:
                        condition = 10000;
                        break;
                    case 6:
                        condition = 12000;
                        break;
                    case 7:
                        condition = 14000;
                        break;
                    default:
                        if (level + 1 > 40) {
                            condition = (level + 1) * 4000 - 51000;
                        } else if (level + 1 > 30) {
                            condition = (level + 1) * 3500 - 31000;
                        } else if (level + 1 > 20) {
                            condition = (level + 1) * 3000 - 16000;
                        } else {
                            condition = (level + 1) * 2500 - 6000;
                        }
                        break;
                }
                break;
        }
        return condition;

    }

    /**
     * 检查底板是否还有方块在运动。
     */
    public boolean isMoving() {
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 10; col++) {
                if (map[row][col] != null && map[row][col].isMoving()) {
                    return true;
                }
            }
        }
        return false;
    }
    public void load0() {
        // Reads only the sound flag; any error leaves the current value in place.
        FileInputStream is = null;
        DataInputStream dataIn = null;
        try {
            is = activity.openFileInput(RECORD_NAME);
            dataIn = new DataInputStream(is);

            soundEnabled = dataIn.readBoolean();


        } catch (Exception e) {

        } finally {
            if (dataIn != null) {
                try {
                    dataIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
    /**
     * Reads in exactly save()'s order. A failed read stops silently, keeping the fields read so
     * far and leaving later ones unchanged.
     */
    public void load() {

        FileInputStream is = null;
        DataInputStream dataIn = null;
        try {
            is = activity.openFileInput(RECORD_NAME);
            dataIn = new DataInputStream(is);
            //前置载入信息
            //声音: load0() read it for the menu, whose switch may have changed it since
            dataIn.readBoolean();
            //第一次进入游戏
            teachEnd0 = dataIn.readBoolean();
            //充值代码
            TPChoice = dataIn.readInt();
            //主题编号
            TUPindex = dataIn.readInt();
            //第二关最大得分/最大关卡

            maxMode2Score = dataIn.readInt();
            maxMode2Level = dataIn.readInt();

            lastDay = dataIn.readInt();
            //连续第几天
            day = dataIn.readInt();
            xinshouTime = dataIn.readInt();
            //所拥有的星星
            star = dataIn.readInt();
            //消耗量
            starConsume = dataIn.readInt();
            //交换量
            interchangeConsume = dataIn.readInt();
            //粉碎量
            smashConsume = dataIn.readInt();
            //是否读取了
            isLoaded = dataIn.readBoolean();
            //老用户就算还未完成教程也不用教
            if (isLoaded) {
                teachEnd0 = true;
            }
            vipExp = dataIn.readInt();
            //使用宠物的教程
            for (int i = 0; i < teachEnd1.length; i++) {
                teachEnd1[i] = dataIn.readBoolean();
            }
            //礼包信息
            for (int i = 0; i < libaoPermit.length; i++) {
                libaoPermit[i] = dataIn.readBoolean();
            }
            //签到信息
            for (int i = 0; i < qianDaoPermit.length; i++) {
                qianDaoPermit[i] = dataIn.readBoolean();
            }
            //宠物形象
            for (int i = 0; i < petShape.length; i++) {
                petShape[i] = dataIn.readInt();
            }

            //宠物是否拥有
            for (int i = 0; i < petHave.length; i++) {
                petHave[i] = dataIn.readBoolean();
            }

            //宠物等级
            for (int i = 0; i < petLv.length; i++) {
                petLv[i] = dataIn.readInt();
            }
            //宠物经验
            for (int i = 0; i < petExp.length; i++) {
                petExp[i] = dataIn.readInt();
            }
            //出阵宠物
            for (int i = 0; i < petFight.length; i++) {
                // The last type flagged in battle becomes the chosen pet.
                petFight[i] = dataIn.readBoolean();
                if (petFight[i]) {
                    selectPetType = i;
                }
            }
            for (int i = 0; i < D_taskInfoId.length; i++) {
                D_taskInfoId[i] = dataIn.readInt();
            }
            for (int i = 0; i < D_taskFinished.length; i++) {
                D_taskFinished[i] = dataIn.readBoolean();
            }
            for (int i = 0; i < D_taskHaveGet.length; i++) {
                D_taskHaveGet[i] = dataIn.readBoolean();
            }
            for (int i = 0; i < A_taskFinished.length; i++) {
                A_taskFinished[i] = dataIn.readBoolean();
            }
            for (int i = 0; i < A_taskHaveGet.length; i++) {
                A_taskHaveGet[i] = dataIn.readBoolean();
            }

            D_task_petExp = dataIn.readInt();
            D_task_level = dataIn.readInt();
            D_task_praise = dataIn.readInt();
            D_task_item4Num = dataIn.readInt();
            D_task_item1Num = dataIn.readInt();
            D_task_star = dataIn.readInt();
            D_task_Score = dataIn.readInt();
            A_task_star = dataIn.readInt();
            //道具数量

            int len = dataIn.readInt();
            System.out.println("道具长度===" + len);
            // The lists are emptied first so saved stacks are not added twice.
            allbaglist.clear();
            allfoodlist.clear();

            for (int i = 0; i < len; i++) {
                System.out.println("读取了!!！！");
                addObjToList(Item.load(dataIn));
            }
            //关卡编号
            maxMode1Level = dataIn.readInt();
            // The level block exists only when save() wrote it with isLoaded true; timed mode
            // skips it.
            if (state != UNLIMITEDMODE && isLoaded) {
                Log.d("load", " loadMode");
                //关卡信息
                skillExp = dataIn.readInt();
                skillExpIndex = dataIn.readInt();

                tmpScore = dataIn.readInt();
                addScore = dataIn.readInt();
                level = dataIn.readInt();
                score = dataIn.readInt();
                //地图信息
                for (int row = 0; row < 10; row++) {
                    for (int col = 0; col < 10; col++) {
                        if (dataIn.readBoolean()) {
                            map[row][col] = Block.load(dataIn, offsetY);
                        } else {
                            map[row][col] = null;
                        }
                    }
                }
                // Snapshots the loaded board, so a save before any move writes it back unchanged.
                saveLastMode1Data();
            }


        } catch (Exception e) {

        } finally {
            if (dataIn != null) {
                try {
                    dataIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //保存
    public void save() {
        FileOutputStream fos = null;
        DataOutputStream dos = null;
        try {
            // MODE_PRIVATE replaces the whole file on each save.
            fos = activity.openFileOutput(RECORD_NAME, Context.MODE_PRIVATE);
            dos = new DataOutputStream(fos);
            //保存背景音频信息
            dos.writeBoolean(soundEnabled);
            //保存教学是否已经结束
            dos.writeBoolean(teachEnd0);
            //保存玩游戏过程中选择的精灵
            dos.writeInt(TPChoice);
            //保存个人装扮时选择的索引
            dos.writeInt(TUPindex);
            //保存模式二的最高积分
            dos.writeInt(maxMode2Score);
            //保存模式二的最高关卡
            dos.writeInt(maxMode2Level);
            //最后一次上线时间
            dos.writeInt(lastDay);
            //记录当前时间
            dos.writeInt(day);
            //记录新手教程的计时器
            dos.writeInt(xinshouTime);
            //保存星星的数量
            dos.writeInt(star);
            //保存复活道具消耗的星星数量
            dos.writeInt(starConsume);
            //保存互换道具消耗的金币数量
            dos.writeInt(interchangeConsume);
            //保存冰冻道具消耗的金币数量
            dos.writeInt(smashConsume);
            //保存游戏暂停后重新进入游戏时的游戏进度是否已经加载
            dos.writeBoolean(isLoaded);
            //保存vip经验
            dos.writeInt(vipExp);
            //保存宠物已经教学过的状态
            for(int i=0;i<teachEnd1.length;i++){
                dos.writeBoolean(teachEnd1[i]);
            }
            //保存礼包领取状态
            for(int i=0;i<libaoPermit.length;i++){
                dos.writeBoolean(libaoPermit[i]);
            }
            for(int i=0;i<qianDaoPermit.length;i++){
                dos.writeBoolean(qianDaoPermit[i]);
            }
            //保存宠物信息
            for(int i = 0; i< petShape.length; i++){
                dos.writeInt(petShape[i]);
            }
            for(int i = 0; i< petHave.length; i++){
                dos.writeBoolean(petHave[i]);
            }
            for(int i = 0; i< petLv.length; i++){
                dos.writeInt(petLv[i]);
            }
            for(int i = 0; i< petExp.length; i++){
                dos.writeInt(petExp[i]);
            }
            for(int i = 0; i< petFight.length; i++){
                dos.writeBoolean(petFight[i]);
            }

            //保存任务完成信息
            for(int i = 0; i< D_taskInfoId.length; i++){
                dos.writeInt(D_taskInfoId[i]);
            }
            for(int i = 0; i< D_taskFinished.length; i++){
                dos.writeBoolean(D_taskFinished[i]);
            }
            for(int i = 0; i< D_taskHaveGet.length; i++){
                dos.writeBoolean(D_taskHaveGet[i]);
            }
            for(int i = 0; i< A_taskFinished.length; i++){
                dos.writeBoolean(A_taskFinished[i]);
            }
            for(int i = 0; i< A_taskHaveGet.length; i++){
                dos.writeBoolean(A_taskHaveGet[i]);
            }
            //保存每日任务进度
            dos.writeInt(D_task_petExp);
            dos.writeInt(D_task_level);
            dos.writeInt(D_task_praise);
            dos.writeInt(D_task_item4Num);
            dos.writeInt(D_task_item1Num);
            dos.writeInt(D_task_star);
            dos.writeInt(D_task_Score);
            //保存成就任务进度
            dos.writeInt(A_task_star);
            //保存背包信息
            dos.writeInt(allbaglist.size());
            System.out.println("allbaglist"+allbaglist.size());
            for(int i = 0; i < allbaglist.size(); i++){
                allbaglist.get(i).save(dos);
            }
            // In level mode the snapshot is refreshed from the live board before it is written.
            if (state == STATE_GAME) {
                saveLastMode1Data();
            }
            dos.writeInt(maxMode1Level);        //玩游戏一模式的最高关卡
            // load() reads this block back only when this flag was saved true.
            if(isLoaded){
                Log.d("save"," saveMode");
                //保存游戏进度信息
                dos.writeInt(lastSkillExp);
                dos.writeInt(lastSkillExpIndex);
                dos.writeInt(lastTmpScore);
                dos.writeInt(lastAddScore);
                dos.writeInt(lastLevel);
                dos.writeInt(lastScore);
                for(int i = 0; i < 10; i++){
                    for(int j=0;j<10;j++){
                        if (lastMap[i][j]==null){
                            dos.writeBoolean(false);
                        }else{
                            dos.writeBoolean(true);
                            lastMap[i][j].save(dos);
                        }
                    }
                }
            }
            dos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (dos != null)
                    dos.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
        }
    }

    public void renderButton(int id, int x, int y, int w, int h, boolean down, SpriteBatch batch, TextureRegion[] imgRegion) {
    }
    public void playButtonSound() {
        playSound(SOUND_BUTTON);
    }

    public void clicked(int id) {

    }

    @Override
    public void renderAnimation(Animation obj, int x, int y, float scale, float alpha, boolean hide, int index, SpriteBatch batch){
        // Draws each animation by id at its current position, scale and alpha; the colour is reset
        // to opaque at the end.
        batch.setColor(1, 1, 1, alpha);
        switch (obj.id){
            case ANI_GOOD:
            case ANI_NICE:
            case ANI_GREAT:
            case ANI_PERFECT:
                drawTextureRegionCenter(batch, getTextureRegion(TA_NEWUI, "kuang06"), x, y, 1);
                break;
        }
        switch (obj.id) {
            case ANI_WIN:
                drawTextureRegionCenter(batch, getTextureRegion(TA_NEWUI, "winfx"), x, y, scale);
                break;
            case ANI_GOOD:
                if(!hide)
                    drawTextureRegionCenter(batch, getTextureRegion(TA_TESHU, "0002"), x, y);
                break;
            case ANI_NICE:
                if(!hide)
                    drawTextureRegionCenter(batch, getTextureRegion(TA_TESHU, "0004"), x, y, scale);
                break;
            case ANI_GREAT:
                if(!hide)
                    drawTextureRegionCenter(batch, getTextureRegion(TA_TESHU, "0003"), x, y, scale);
                break;
            case ANI_PERFECT:
                if(!hide)
                    drawTextureRegionCenter(batch, getTextureRegion(TA_TESHU, "0001"), x, y, scale);
                break;
            case ANI_START:
                drawTextureRegionCenter(batch, getTextureRegion(TA_NEWUI, "pausek"), x, y, 1);
                switch(state){
                    case STATE_GAME:
                        drawPngStringCenter(batch, "关卡:", 1, -1, x, y - 75, 1);
                        drawPngStringCenter(batch, " "+(level+1), 1, -1, x, y - 40, 1);
                        drawPngStringCenter(batch, "目标:", 1, -1, x, y, 1);
                        drawPngStringCenter(batch, " "+getCondition(), 1, -1, x, y + 35, 1);
                        batch.setColor(1, 1, 1, 1);
                        break;
                    case UNLIMITEDMODE:
                        if(level%4==0&&level>0){
                            drawPngStringCenter(batch, "目标:", 1, -1, x, y - 70, 1);
                            drawPngStringCenter(batch, " "+getCondition(), 1, -1, x, y - 35, 1);
                            drawPngStringCenter(batch, "存档更新~", 1.2f, 0xfdca00ff, x, y + 20, 1);

                        } else{
                            drawPngStringCenter(batch, "目标:", 1, -1, x, y - 40, 1);
                            drawPngStringCenter(batch, " "+getCondition(), 1, -1, x, y, 1);
                        }
                        batch.setColor(1, 1, 1, 1);
                        break;
                }
                batch.setColor(1, 1, 1, 1);
                break;
            case ANI_ADD_SCORE:
                // obj.index is this score's position in blockScore.
                drawPngStringCenter(batch, String.valueOf(blockScore.get(obj.index)),scale,x,y,-1,alpha,3);
                break;
            case ANI_ADD_AWARD:
                drawPngStringCenter(batch, String.valueOf(blockScore.get(obj.index)),scale,x,y,-1,alpha,3);
                break;
            case ANI_BLOCK_TWINKLE:
                hideBlock = hide;
                break;
            case ANI_COUNT_TWINKLE:
                hideCount = hide;
                break;
            case ANI_BLUESKILL:
                // A random number rolls while the blue animation plays.
                drawPngStringCenter(batch, ""+ Assistant.getRandomInt(0,BLUEMAXSCORE[petLv[selectPetType]]),scale,-1,x,y,2);
                break;
            case ANI_BLUESKILLSCORE:
                drawPngStringCenter(batch, ""+blueSkillScore,scale,-1,x,y,2);
                break;
            case ANI_PETPARTNERSCORE:
                drawPngStringCenter(batch, String.valueOf(petPartnerScore.get(obj.index)),scale,x,y,-1,alpha,3);
                break;
            case ANI_TEACHPETSKILL:
                drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI,"ppkuang02"),455,430,1);
                drawPngStringTL(batch, PetInfoCard.SKILL_DESCRIBE[selectPetType][petLv[selectPetType]],0.85f,0x5a3006ff,325,390,1,9,28);
                break;
        }
        batch.setColor(1, 1, 1, 1);
    }
    @Override
    public void end(Animation obj) {
        System.out.println("obj.id==="+obj.id);
        // Removed first, which is why the render loop does not step past an animation that ends.
        aniList.remove(obj);
        Animation ani;
        switch (obj.id) {
            case ANI_WIN:
                System.out.println("22222222222222222222222222222222");
                if (state == UNLIMITEDMODE) {
                    // Only piece 0 of the four win pieces triggers the timed-mode end.
                    if (obj.index == 0) {
                        end();
                    }
                }
                break;
            case ANI_GOOD:
            case ANI_NICE:
            case ANI_GREAT:
            case ANI_PERFECT:
               D_task_praise++;
                break;
            case ANI_LOST:
                setState(STATE_BIGMAP);
                break;
            case ANI_START:
                // Start banner done: the clock runs, a saved score already over target wins at
                // once, and input is enabled again.
                u_mode_time.start();
                if (tmpScore >= getCondition()) {
                    win();
                }
                mapLoading = false;
                blocked = false;
                break;
            case ANI_ADD_AWARD:
                // All pending award score lands at once, then a score pulse plays whose end calls
                // end().
                tmpScore += addScore;
                addScore = 0;
                ani = new Animation(ANI_SCORE_SCALE, 0, 0, 1, 0, true, this);
                ani.addTask(AnimationTask.scale(1.5f, 1, 100, 0));
                ani.addTask(AnimationTask.scale(1f, 1, 100, 0));
                aniList.add(ani);
                break;
            case ANI_BLOCK_TWINKLE:
                // Board twinkle ends, the count twinkle starts, and its end begins settlement.
                hideBlock = false;
                ani = new Animation(ANI_COUNT_TWINKLE, 0, 0, 1, 0, true, this);
                ani.addTask(AnimationTask.delay(1000, 1, 50, false, 0));
                aniList.add(ani);
                break;
            case ANI_COUNT_TWINKLE:
                aniTimer.reset();
                aniTimer.start();
                hideCount = false;
                account = true;
                break;
            case ANI_SCORE_SCALE:
                end();
                break;
           case ANI_BLUESKILL:
               ani= new Animation(ANI_BLUESKILLSCORE, 360, 600, 2, 1, false, this);
               ani.addTask(AnimationTask.scale(2.5f, 1, 300, 0));
               ani.addTask(AnimationTask.delay(200, 1, 0, false, 0));
               ani.addTask(AnimationTask.moveAndScale(360, 50, 0.7f, 1, 500, 0));
               aniList.add(ani);
                break;
           case ANI_BLUESKILLSCORE:
                addScore+=blueSkillScore;
                isCastSkill = false;
                u_mode_time.start();
               break;
        }
    }

    @Override
    public void end(AniInterface ani) {
        System.out.println("name=="+ani);
        // Matches the dialog name and the track that ended; close tracks clear their show flags.
        if(ani!=null){
            System.out.println("11111111111111111");
            if(ani.isType("qiandao","dakai")){
                System.out.println("Show");
            }
            if (ani.isType("qiandao","close")){
                // Clears the sign-in permission until the next new day sets it.
                qd_permission=false;
                showQianDao=false;
            }
            if (ani.isType("shengji","shengji")){
                PetInfoCard.addShengjiTX=false;
                havePetCanLv=false;
            }
            if(ani.isType("jinhuashi","dakai")){
                System.out.println("++++++++++++++++++++++++");
            }
            if (ani.isType("weishi","weishi")){
                addWeishiTX=false;
            }
            if(ani.isType("xinshou","close"))
            {
                showXinShou=false;
            }
            if(ani.isType("jinhuashi","close")){
                showJinHuaShi=false;
                System.out.println("showJinHuaShi"+showJinHuaShi);
            }
            if(ani.isType("chongwu","close")){
                showChongWu=false;
                permit00=false;
            }
            if(ani.isType("shiwu","close")){
                showShiWu=false;
            }
            if(ani.isType("fail","close")){
                showFail=false;
            }
            if(ani.isType("shibai","open")){
                System.out.println("Show");
                showShiBai_info=true;
            }
            if(ani.isType("shibai","close")){
                showShiBai=false;
            }
            if (ani.isType("tuisong","close")){
                showTuiSong=false;
                // The timed clock restarts only if no other overlay still holds it paused.
                if(showShop==false&&showBag==false&&showPetInterface==false&&showTaskInterface==false){
                    u_mode_time.start();
                }
            }
            if(ani.isType("gift","close")){
                showChaoZhi=false;
                // Closing the value gift reopens the fail dialog if the run had failed.
                if (isFail){
                    teachInterface.toShow(4);
                    showFail();
                } else{
                    teachInterface.toShow(4);
                    u_mode_time.start();
                }
            }
            if (ani.isType("stop","close")){
                showPopMenu=false;
            }
            if (ani.isType("mode","open")){
                teachInterface.Show(6);
                showPlayMode_info=true;
            }
            if (ani.isType("mode","close")){
                showPlayMode=false;
            }
            if (ani.isType("confirm","close")){
                showConfirmBox=false;
            }
        }

    }
    @Override
    public boolean keyUp(int keycode) {
        return false;
    }
    /*-------------------------------------
    *               常用方法
    *------------------------------------*/
     //将绿技能选中块四周的块变为与其相同的类型
    public void greenSkill_change(){
        // Each centre recolours its four neighbours; later centres overwrite earlier ones.
        for(int i = 0; i < g_killBlockList.size(); i++){
            Block block_G = g_killBlockList.get(i);
            int row = block_G.getRow();
            int col = block_G.getCol();
            int tempType = block_G.getId();
            if(row > 0  && map[row - 1][col] != null){
                map[row - 1][col].setId(tempType);
            }
            if(col > 0  && map[row][col - 1] != null){
                map[row][col - 1].setId(tempType);
            }
            if(row < map.length - 1 && map[row + 1][col] != null){
                map[row + 1][col].setId(tempType);
            }
            if(col < map[row].length - 1  && map[row][col + 1] != null){
                map[row][col + 1].setId(tempType);
            }
        }
    }

    //随机选一个块并在其位置生成绿技能粒子特效
    public void greenSkill_LiZi(){
        // Random centre; its effect stays in place and expires in drawGameUi().
        Block block_G = getRandBlock();
        g_killBlockList.add(block_G);
        LiZiParticleEffect effect = new LiZiParticleEffect(block_G.getX()+36, block_G.getY()+36, 2);
        effect.timerStart();
        skillParticleEffectList.add(effect);
    }
    public void yellowSkill(){

        ArrayList<Block> yellowBlockList = new ArrayList<>();
        Block yellowBlock = getRandBlock();
        // Targets blocks of one random colour, up to YELLOWSKILL[0] for the pet level, each with a
        // particle flying from the pet.
        int tempType = yellowBlock.getId();
           //判断多少个与本块相同的块
        for(int i = 0; i < 10; i++){
            for(int j = 0; j < 10; j++){
                if(map[i][j] != null && map[i][j].getId() == tempType){
                    yellowBlockList.add(map[i][j]);
                }
            }
        }
        int num = yellowBlockList.size();
        //消除的数量上限与精灵等级有关
        if(num > YELLOWSKILL[0][petLv[selectPetType]]){
            num = YELLOWSKILL[0][petLv[selectPetType]];
        }
        yellowBlockNum += num;
        for(int i = 0; i < num; i++){
            Block killBlock = yellowBlockList.get(Assistant.getRandomInt(0, yellowBlockList.size() - 1));
            y_killBlockList.add(killBlock);
            LiZiParticleEffect effect = new LiZiParticleEffect(petX, petY, 3);
            effect.setLiziToPostion(killBlock.getX(), killBlock.getY(), 500);
            skillParticleEffectList.add(effect);
       }
    }

	/**
	 * 使用道具
	 */
	public static void useItem(int type, int num) {

		// type is the item index 0 to 6; the bag stores it as type + 5, the same offset itemNum
		// uses.
		Item Obj = null;
		for (int i = 0; i < GdxFrame.allbaglist.size(); i++) {
			Obj = GdxFrame.allbaglist.get(i);
			if (Obj.type == type + 5) {
				Obj.num = Obj.num - num;
			}
			if (Obj.num == 0) {
				GdxFrame.allbaglist.remove(Obj);
			}
		}

	}

	/**
	 * 判断元素的上方是否可以透过去
	 */
	public boolean blockIsTop(Block t) {
		// True when nothing sits above the block or it is in the top row.
		if (t.getRow() == 0 || map[t.getRow() - 1][t.getCol()] == null)
			return true;
		return false;
	}

	/**
	 * 判断元素的右方是否可以透过去
	 */
	public boolean blockIsRight(Block t) {
		if (t.getCol() == 9 || map[t.getRow()][t.getCol() + 1] == null)
			return true;
		return false;

	}

	/**
	 * 更新有的宠物头像
	 */
	public void updateHavePetIcon() {
		// The chosen pet's icon is flagged in battle; the others go two per row from (55, 165), 75
		// apart, so the third lands at (55, 240).
		havePetIcon.clear();
		int index = 0;
		for (int i = 0; i < petHave.length; i++) {
			System.out.println("petHave.length====="+petHave.length);
			if (petHave[i]) {
				havePetIcon.add(petPartner[i][petShape[i]]);
				if (i == selectPetType) {
					petPartner[i][petShape[i]].setInfo(true);
				} else {
					int x = index % 2 * 75 + 55;
					int y = index / 2 * 75 + 165;
					petPartner[i][petShape[i]].setPosition(x, y);
					petPartner[i][petShape[i]].setInfo(false);
					index++;
				}
			}
		}
		System.out.println("index=========="+index);
		System.out.println("state=========="+state);
		// Partner tutorial step 0 shows in level mode when at least one partner icon exists.
		if (state == STATE_GAME && index > 0)
			teachInterface.toShow(0);

	}

	/**
	 * 满足任务要求 自动完成任务
	 */
	public void updatetask() {
		int i;
		// Only sets finished flags; nothing here clears them.
		for (i = 0; i < D_taskInfoId.length; i++) {
			switch (D_taskInfoId[i]) {
			case 4:
				if (D_task_petExp >= 100)
					D_taskFinished[4] = true;
				break;
			case 5:
				if (D_task_level >= 10)
					D_taskFinished[5] = true;
				break;
			case 11:
				if (D_task_item4Num >= 5)
					D_taskFinished[11] = true;
				break;
			case 14:
				if (D_task_praise >= 5)
					D_taskFinished[14] = true;
				break;
			case 15:
				if (D_task_praise >= 10)
					D_taskFinished[15] = true;
				break;
			case 16:
				if (D_task_Score >= 10000)
					D_taskFinished[16] = true;
				break;
			case 17:
				if (D_task_Score >= 24000)
					D_taskFinished[17] = true;
				break;
			case 18:
				if (D_task_star >= 10)
					D_taskFinished[18] = true;
				break;
			case 19:
				if (D_task_star >= 30)
					D_taskFinished[19] = true;
				break;
			case 21:
				if (D_task_star >= 100)
					D_taskFinished[21] = true;
				break;
			case 26:
				if (D_task_item1Num >= 3)
					D_taskFinished[26] = true;
				break;
			case 27:
				if (D_task_item1Num >= 10)
					D_taskFinished[27] = true;
				break;
			default:
				break;
			}
		}

		// Best level is zero-based, so 19 stands for the twentieth level.
		if (maxMode1Level >= 19)
			A_taskFinished[0] = true;
		if (maxMode1Level >= 99)
			A_taskFinished[1] = true;
		if (maxMode1Level >= 499)
			A_taskFinished[2] = true;
		if (maxMode1Level >= 999)
			A_taskFinished[3] = true;
		if (maxMode2Score >= 50000)
			A_taskFinished[4] = true;
		if (maxMode2Score >= 300000)
			A_taskFinished[5] = true;
		if (maxMode2Score >= 1000000)
			A_taskFinished[6] = true;

		int n = 0;
		int m = 0;
		// Achievement 8 needs any owned pet at the top level, 7 needs all five owned, and 9 all
		// five owned at the top level.
		for (i = 0; i < petHave.length; i++) {
			if (petHave[i]) {
				n++;
				if (petLv[i] == MAX_PETLEVEL - 1) {
					A_taskFinished[8] = true;
					m++;
				}
			}
		}
		if (n == 5) {
			A_taskFinished[7] = true;
			if (m == 5)
				A_taskFinished[9] = true;
		}

		if (A_task_star >= 1000)
			A_taskFinished[10] = true;
		if (A_task_star >= 5000)
			A_taskFinished[11] = true;
	}

	/**
	 * 礼包皮肤
	 */
	public String getLiBaoSkin() {
		String skin = "";
		if (enable) {
			skin = "1";
		} else {
			skin = "2";
		}
		return skin;
	}

	public void openJinHuaShi() {
		AniFace_JinHuaShi.setSkin(getLiBaoSkin());
			AniFace_JinHuaShi.setAniSt("dakai", "jingzhi");
			showJinHuaShi = true;
	
	}

	public void openTuiSong() {
		// Shows the shortage toast through the launcher's handler, since this runs on the render
		// thread and toasts need the UI thread.
		AndroidLauncher.mHandler.post(new Runnable() {


			@Override
			public void run() {
				Toast.makeText(activity, "钻石不足", Toast.LENGTH_SHORT)
				.show();
			}
			
		});
	}

	public void openChaoZhi() {
		u_mode_time.pause();
		AniFace_ChaoZhi.setSkin(getLiBaoSkin());
			AniFace_ChaoZhi.setAniSt("open", "jingzhi");
			showChaoZhi = true;
	
	}

	public void openXinShou() {
		AniFace_XinShou.setSkin(getLiBaoSkin());
			AniFace_XinShou.setAniSt("dakai", "jingzhi");
			showXinShou = true;
		
	}

	public void openChongWu() {
		AniFace_ChongWu.setSkin(getLiBaoSkin());
		AniFace_ChongWu.setAniSt("dakai","jingzhi");
		showChongWu = true;
	}

	public void openShiWu() {
		AniFace_ShiWu.setSkin(getLiBaoSkin());
		AniFace_ShiWu.setAniSt("dakai","jingzhi");
		showShiWu = true;
	}

	public void openShop() {
		shopInterface.skeleton.setSkin("1");
		// Opens the shop on its first page and pauses the timed clock.
		u_mode_time.pause();
		shopInterface.setAni(0);
		showShop = true;
	}

	public void openPet() {
		u_mode_time.pause();
		showPetInterface = true;
		petInterface.reset();
	}

	public void redSkill(Block b) {
		// Selects a square upward and rightward from b; block_R keeps a copy of b for scoring and
		// as the particle target.
		r_killBlockList.clear();
		int brow = b.getRow();
		int bcol = b.getCol();

		int side = REDSKILL[petLv[GdxFrame.selectPetType]];

		System.out.println("row + i============="+brow);
		System.out.println("col+ j============="+bcol);
		for (int i = 0; i < side; i++) {
			System.out.println("i==========="+i);
			for (int j = 0; j < side; j++) {
				System.out.println("j==========="+j);
				System.out.println("row + i========="+(brow + i));
				System.out.println("col+ j========="+(bcol+j));
				// The square grows upward from b (row - i) and rightward (col + j). For a side of
				// 3 on the block at row 5, col 8, rows 5 to 3 and cols 8 to 9 are taken, because
				// col 10 falls outside the 10x10 board and is skipped.
				if (brow - i < 0 || brow - i >= 10 || bcol + j < 0
						|| bcol + j >= 10 || map[brow - i][bcol + j] == null)
				continue;
					else {
						r_killBlockList.add(map[brow - i][bcol + j]);
						map[brow - i][bcol + j].setSelected(true, false);
					}
			}

		}
		block_R = new Block(b.getId(), b.getCol(), b.getRow(), b.getOffsetY());
	}

	public void clearMap() {
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				if (map[row][col] != null)
					map[row][col].setSelected(false, false);
			}
		}
	}

	// 向上取整的除法
	public int ceilDiv(int a, int b) {
		// 7 / 2 gives 4 and 6 / 2 gives 3; b must not be 0, since a / b is integer division.
		return (double) a / b > a / b ? a / b + 1 : a / b;
	}

	/**
	 * 紫色技能
	 */
	public void purpleSkill() {
		// Picks block_P and a second block of another colour, unless only one colour is left;
		// blocks of the second colour become candidates.
		p_killBlockList.clear();
		ArrayList<Block> tempArrayList = new ArrayList<Block>();
		block_P = getRandBlock();
		Block block2 = getRandBlock();
		int colornum = getMapColorNum();
		// The non-short-circuit & still evaluates both sides; with one colour left the loop ends
		// at once.
		while (colornum != 1 & block2.getId() == block_P.getId()) {
			block2 = getRandBlock();// 随机产生2种元素的 判定方式
		}
		System.out.println("block2.Id====="+block2.getId());
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (map[i][j] != null) {
					if (map[i][j].getId() == block2.getId())
						tempArrayList.add(map[i][j]);// 准备炸掉的小怪
				}
			}
		}
		for (int j = 0; j < tempArrayList.size(); j++) 
		{
			System.out.println("list.ID==="+tempArrayList.get(j).getId());// 准备炸掉的小怪
		}
		int m = 0;
		// The counter only advances after a pick, and picking stops early when the candidates run
		// out. So at most PURPLESKILL[level] blocks are chosen, each one only once, because it is
		// removed from tempArrayList.
		for (int i = 0; i < PURPLESKILL[petLv[selectPetType]]
				&& tempArrayList.size() > 0;) {// 炸掉的数目
			m = Assistant.getRandomInt(0, tempArrayList.size() - 1);
			//真正要炸的
			p_killBlockList.add(tempArrayList.get(m));
			//技能生成
			LiZiParticleEffect lizi = new LiZiParticleEffect(
					tempArrayList.get(m).getX() + 36,
					tempArrayList.get(m).getY() + 36, 4);
			lizi.timerStart();
			skillParticleEffectList.add(lizi);
			System.out.println("Block.ID==="+tempArrayList.get(m).getId());// 准备炸掉的小怪
			tempArrayList.remove(m);
			i++;
		}
	}

	/**
	 * 更新技能槽
	 */
	public void updateSkillAniExp(int exp) {
		// The drawn gauge moves at most 2 per frame toward exp.
		float speed = 2;
		float tmp = Math.min(Math.abs(aniSkillExp - exp), speed);
		if (aniSkillExp > exp) {
			aniSkillExp = (int) (aniSkillExp - tmp);
		} else {
			aniSkillExp = (int) (aniSkillExp + tmp);
		}
	}

	/**
	 * 统计棋盘上元素颜色的种类数
	 */
	public int getMapColorNum() {
		int result = 0;
		// Block ids must be 0 to 4 to index this array.
		int[] color = new int[5];
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (map[i][j] != null) {
					int temp = map[i][j].getId();// 块的ID
					color[temp] = color[temp] + 1;
				}
			}
		}

		for (int i = 0; i < color.length; i++) {
			if (color[i] != 0)
				result++;

		}
		return result;

	}

	// 计费点调用接口，id 为计费点编号，从 1 开始
	public void payOffLine(final int id,final boolean isEntrance) {

		// Posted to the UI thread; fee id id maps to alias payCode_CTCC[id - 1], and the result
		// goes to payListener.
		AndroidLauncher.mHandler.post(new Runnable() {

			@Override
			public void run() {
				HashMap<String, String> payParams = new HashMap<String, String>();
				payParams.put("toolsAlias", payCode_CTCC[id-1]);// 传入道具代码，生成订单
				EgamePay.pay(activity, payParams, payListener);
				
			}
		});
	}

	public void pay(int id) {
		// Only one payment at a time; the id is kept for success().
		if (!isPaying) {
			isPaying = true;
			feeId = id;
			final String oderNumber = UUID.randomUUID().toString();

			TreeMap<String, String> params1 = new TreeMap<String, String>();
			switch (id) {
			case 1:
				payOffLine(id,true);
				break;
			case 2:
				payOffLine(id,true);
				break;
			case 3:
				payOffLine(id,true);
				break;
			case 4:
				payOffLine(id,true);
				break;
			case 5:
				payOffLine(id,true);
				break;
			case 6:
				payOffLine(id,false);
				break;
			case 7:
				payOffLine(id,false);
				break;
			case 8:
				payOffLine(id,false);
				break;
			case 9:
				payOffLine(id,false);
				break;
			case 10:
				payOffLine(id,false);
				
				break;
			default:
				break;
			}

		}
	}

	public void success() {
		// Clears the payment guard and grants the reward for feeId.
		isPaying = false;
		Log.d("联合支付测试", "支付成功");
		switch (feeId) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			if (showTuiSong)
				AniFace_TuiSong.setAniSt("close", null);
			
			System.out.println("11111");

			Item addstar = new Item(12);
			// Stars for fee ids 1 to 5 come from CHONGZHI.
			addstar.num = CHONGZHI[feeId - 1];
			addObjToList(addstar);
			save();
			break;
		case 6:
			AniFace_XinShou.setAniSt("close", null);
			awardAni.toShow(libao.getList(2), 0);
			save();
			break;
		case 7:
			AniFace_ChaoZhi.setAniSt("close", null);
			u_mode_time.start();
			awardAni.toShow(libao.getList(4), 0);
			save();

			break;
		case 8:
			AniFace_ShiWu.setAniSt("close", null);
			awardAni.toShow(libao.getList(3), 0);
			save();
			break;
		case 9:
			AniFace_ChongWu.setAniSt("close", null);
			awardAni.toShow(libao.getList(0), 0);
			GdxFrame.permit00 = false;
			save();
			break;
		case 10:
			AniFace_JinHuaShi.setAniSt("close", null);
			awardAni.toShow(libao.getList(1), 0);
			save();
			break;

		default:
			break;
		}
	}

	/**
	 * 结束游戏
	 */
	private void exit() {
		// The payment library's exit dialog runs on the UI thread; confirming finishes the
		// activity and ends the process.
		AndroidLauncher.mHandler.post(new Runnable() {
			@Override
			public void run() {
				EgamePay.exit(GdxFrame.activity, new EgameExitListener() {
					@Override
					public void exit() {
						GdxFrame.activity.finish();
						System.exit(-1);
					}

					@Override
					public void cancel() {
					}
				});
			}
		});
	}

	/**
	 * The unchecked cast to T lets a checked Throwable be thrown without a throws clause at the
	 * call site.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t)
			throws T {
		throw (T) t;
	}
}
