package com.valberel.sqbbxmx.core;

import android.app.Activity;
import android.text.format.Time;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

public class GdxFrame extends ApplicationAdapter implements InputProcessor, AniInterfaceStateListener,AnimationListener {

	public static int selectPetType = 0; // 当前宠物类型

	/**
	 * One shape index per pet type, read with selectPetType to pick the current pet.
	 */
	public static int[] petShape = new int[5]; // 形状

	PayListener payListener;

	public static MyAssetManager assetManager;
	private SpriteBatch batch;
	private PolygonSpriteBatch p_batch;
	/**
	 * Holds the most recently constructed frame, set in the constructor, so static callers reach
	 * the live instance.
	 */
	public static GdxFrame me;
	private CountdownTimer logoTimer;

	public static Texture mask;

	static Activity activity;

	// 宠物
	private Pets allPet[][];

	private Matrix4 matrix4;

	private boolean enable;

	Time sysTime;


	private final int U_MODE_MAXTIME = 30;

	private boolean showQianDao = false;
	private boolean showShiBai = false;
	private boolean showShiBai_info = false;
	private boolean showXinShou = false;// 新手教学
	private boolean showChongWu = false;
	private boolean showJinHuaShi = false;
	private boolean showShiWu = false;
	private boolean showChaoZhi = false;
	private boolean showTuiSong = false;
	private boolean showSign = false;
	private boolean showFail=false;

	private int itemIndex = 0;


	private Sound[] sounds = new Sound[17];
	int lastDay = 0;
	boolean[] qianDaoPermit = new boolean[7];
	public final int[] PURPLRSKILL = { 5, 7, 10, 14, 19, 100 };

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
	boolean qianDaoLingQu = false;

	int skillExp = 0;
	private final int maxSkillExp = 100;
	int skillExpIndex = 0;

	boolean havePetCanLv = false;

	boolean haveTaskCanLq = false;

	int yellowBlockNum = 0;

	private int[] fail = { 50, 500, 2000 };

	

	boolean[] showTeachPetSkill = new boolean[5];

	boolean canUnloading2 = false;

	boolean unloading1 = false;
	boolean unloading2 = false;
	boolean isFail = false;

	private int blockScore_index = 0;
	private int PetPartnerScore_index = 0;

	boolean mapLoading = false;

	private int[] CHONGZHI = { 20, 62, 108, 220, 350 };

	public GdxFrame(Activity activity) {
		GdxFrame.activity = activity;
		me = this;

	}

	@Override
	public void create() {
		// Starts disabled until something later turns it on.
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
		mask = new Texture(pix);

		logoTimer = new CountdownTimer(2000);

		sysTime = new Time();


		// Runs last in create(), after the batches, asset manager, mask and timer exist, so the
		// first state can use them.
		setState(0);
	}


	// 宠物
	public Pets getPet() {
		// Indexes by the selected type, then by that type's current shape, so selectPetType must
		// be below the first dimension of allPet and petShape[selectPetType] below that row's
		// length; allPet must be filled before this is called, since create() never assigns it.
		return allPet[selectPetType][petShape[selectPetType]];
	}



}
