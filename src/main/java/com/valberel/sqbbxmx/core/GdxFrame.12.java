package com.valberel.sqbbxmx.core;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.valberel.sqbbxmx.main.AndroidLauncher;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.UUID;

public class GdxFrame extends ApplicationAdapter implements InputProcessor,
		AniInterfaceStateListener, AnimationListener {

	public static boolean showShop = false, showPetInterface = false;

	public static int[] petShape = { 0, 0, 0, 0, 0 };// 0,1,2，啥也没有是0
	public static int[] petLv = { 0, 0, 0, 0, 0 };
	public static boolean[] petHave = { false, false, false, false, false };

	ShopInterface shopInterface;
	PetInterface petInterface;

	int aniSkillExp;

	private int maxMode1Level, maxMode2Score;
	public static int[] D_taskInfoId = { 0, 0, 0, 0, 0 };
	public static boolean[] D_taskFinished = { false, false, false, false,
			false, false, false, false, false, false, false, false, false,
			false, false, false, false, false, false, false, false, false,
			false, false, false, false, false, false };

	public static int D_task_petExp = 0, D_task_level = 0, D_task_praise = 0,
			D_task_item4Num = 0;
	public static int D_task_item1Num = 0, D_task_star = 0, D_task_Score = 0;
	public static boolean[] A_taskFinished = { false, false, false, false,
			false, false, false, false, false, false, false, false };

	public static int A_task_star = 0;

	public static int MAX_PETLEVEL = 6;

	static AniInterface AniFace_JinHuaShi;
	AniInterface AniFace_ChaoZhi, AniFace_XinShou, AniFace_ShiWu,
			AniFace_ChongWu, AniFace_TuiSong;

	LiBao libao;// 礼包

	private boolean showXinShou, showChongWu, showJinHuaShi, showShiWu,
			showChaoZhi, showTuiSong;

	private int[] CHONGZHI;
	PayListener payListener;

	TeachInterface teachInterface;// 宠物教学界面

	private int feeId;
	ArrayList<Block> p_killBlockList;// 紫色技能炸掉的元素
	ArrayList<Block> r_killBlockList;// 红色技能炸掉的元素
	ArrayList<LiZiParticleEffect> skillParticleEffectList;

	private Block[][] map;

	public static ArrayList<Item> allbaglist;
	static BasicTimer u_mode_time;
	public static int selectPetType;

	public static Block block_P,block_R;

	static Activity activity;
	private int state;

	/**
	 * 使用道具
	 */
	public static void useItem(int type, int num) {

		Item Obj = null;
		// Removing from allbaglist while the index still advances makes the loop skip the element
		// that shifts into the freed slot. Bag item types are offset by 5 from the type argument,
		// so useItem(1, n) takes n from the item whose type is 6.
		for (int i = 0; i < GdxFrame.allbaglist.size(); i++) {
			Obj = GdxFrame.allbaglist.get(i);
			if (Obj.type == type + 5) {
				Obj.num = Obj.num - num;
			}
			// Any item whose count is exactly 0 is dropped, whether or not its type matched. A
			// count that goes below 0 keeps its entry.
			if (Obj.num == 0) {
				GdxFrame.allbaglist.remove(Obj);
			}
		}

	}

	/**
	 * 判断元素的上方是否可以透过去
	 */
	public boolean blockIsTop(Block t) {
		// Row 0 counts as open on top, which means its upper side is never blocked.
		if (t.getRow() == 0 || map[t.getRow() - 1][t.getCol()] == null)
			return true;
		return false;
	}

	/**
	 * 判断元素的右方是否可以透过去
	 */
	public boolean blockIsRight(Block t) {
		// Column 9 is the rightmost of the 10 columns and counts as open.
		if (t.getCol() == 9 || map[t.getRow()][t.getCol() + 1] == null)
			return true;
		return false;

	}

	/**
	 * 更新有的宠物头像
	 */
	public void updateHavePetIcon() {
		havePetIcon.clear();
		int index = 0;
		for (int i = 0; i < petHave.length; i++) {
			System.out.println("petHave.length====="+petHave.length);
			if (petHave[i]) {
				havePetIcon.add(petPartner[i][petShape[i]]);
				if (i == selectPetType) {
					petPartner[i][petShape[i]].setInfo(true);
				} else {
					// Pets other than the selected one are laid out two per row, 75 px apart,
					// starting at (55,165). The third icon goes to (55,240).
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
		// In state 6 the pet teaching screen opens once at least one pet other than the selected
		// one is shown.
		if (state == 6 && index > 0)
			teachInterface.toShow(0);

	}

	/**
	 * 满足任务要求 自动完成任务
	 */
	public void updatetask() {
		int index_sky;
		for (index_sky = 0; index_sky < D_taskInfoId.length; index_sky++) {
			// Only the five task ids currently in D_taskInfoId are checked. A finished flag is set
			// and never cleared here.
			switch (D_taskInfoId[index_sky]) {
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
		for (index_sky = 0; index_sky < petHave.length; index_sky++) {
			if (petHave[index_sky]) {
				n++;
				// A_taskFinished[8] needs any owned pet at max level. [9] needs all five owned
				// pets at max level.
				if (petLv[index_sky] == MAX_PETLEVEL) {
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
	public static AwardAni awardAni;// 奖励界面

	private boolean enable;

	/**
	 * 礼包皮肤
	 */
	public String getLiBaoSkin() {
		// The skin is "1" when enable is true and "2" otherwise, and all gift panels use it.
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
		r_killBlockList.clear();
		int brow = b.getRow();
		int bcol = b.getCol();

		// The side of the square is read from REDSKILL, indexed by the selected pet's level, so
		// REDSKILL needs an entry for every level from 0 to MAX_PETLEVEL.
		int mark = REDSKILL[petLv[GdxFrame.selectPetType]];

		System.out.println("row + i============="+brow);
		System.out.println("col+ j============="+bcol);
		for (int i = 0; i < mark; i++) {
			System.out.println("i==========="+i);
			for (int j = 0; j < mark; j++) {
				System.out.println("j==========="+j);
				System.out.println("row + i========="+(brow + i));
				System.out.println("col+ j========="+(bcol+j));
				// The square grows upward from b (row - i) and rightward (col + j). For a mark of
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
		// A new Block is built from b's id, column, row and offset and kept in block_R, apart from
		// the map cell b points to.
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
	public int getMyInt(int a, int b) {
		// Rounds up for positive operands: 7/2 compares 3.5 > 3 and gives 4, while 6/2 gives 3.
		// For a negative non-integer quotient, such as -7/2, the comparison is false and the
		// truncated -3 is returned.
		return (double) a / b > a / b ? a / b + 1 : a / b;
	}

	/**
	 * 紫色技能
	 */
	public void purpleSkill() {
		p_killBlockList.clear();
		ArrayList<Block> tempArrayList = new ArrayList<Block>();
		block_P = getRandBlock();
		Block block2 = getRandBlock();
		int colornum = getMapColorNum();
		// When the board holds one colour, the loop does not run and block2 can share block_P's
		// colour. Otherwise it draws again until the colours differ. The single & still evaluates
		// both sides, and with no short-circuit effect either way the result is unchanged.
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
		// out. So at most PURPLRSKILL[level] blocks are chosen, each one only once, because it is
		// removed from tempArrayList.
		for (int i = 0; i < PURPLRSKILL[petLv[selectPetType]]
				&& tempArrayList.size() > 0;) {// 炸掉的数目
			m = Assistant.getRandomInt(0, tempArrayList.size() - 1);
			//真正要炸的
			p_killBlockList.add(tempArrayList.get(m));
			//技能生成
			LiZiParticleEffect lizi = new LiZiParticleEffect(
					tempArrayList.get(m).getX() + 36,
					tempArrayList.get(m).getY() + 36, 4);
			lizi.timerStar();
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
		float speed = 2;
		// The bar moves toward exp by at most 2 per call. When it is 5 and exp is 10, the calls
		// give 7, 9, 10.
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
		int[] color = new int[5];
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (map[i][j] != null) {
					int temp = map[i][j].getId();// 块的ID
					// Block ids must lie in 0..4 or this indexing throws.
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

	private final String[] payCode_CTCC = { "TOOL1", "TOOL2", "TOOL3", "TOOL4",
			"TOOL5", "TOOL6", "TOOL7", "TOOL8", "TOOL9","TOOL10" };

	public boolean isPaying = false;

	// 计费点调用接口，id 为计费点编号，从 1 开始
	public void payOffLine(final int id,final boolean isEntrance) {

		// EgamePay.pay is posted through AndroidLauncher.mHandler and is not called directly from
		// the render thread.
		AndroidLauncher.mHandler.post(new Runnable() {

			@Override
			public void run() {
				HashMap<String, String> payParams = new HashMap<String, String>();
				// ids are 1-based: id 1 maps to "TOOL1". An id outside 1..10 throws inside the
				// posted Runnable on the handler thread.
				payParams.put("toolsAlias", payCode_CTCC[id-1]);// 传入道具代码，生成订单
				EgamePay.pay(activity, payParams, payListener);
				
			}
		});
	}

	public void pay(int id) {
		// isPaying blocks a second purchase until success() clears it. Ids outside 1..10 still set
		// the flag without starting a payment.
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
		isPaying = false;
		Log.d("联合支付测试", "支付成功");
		// feeId 1 to 5 are currency top-ups: CHONGZHI[feeId - 1] sets the count of a type-12 item.
		// Ids 6 to 10 close their gift panel and show the matching libao list.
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
			// The ChaoZhi panel paused u_mode_time when it opened, so its purchase starts the
			// timer again.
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
		AndroidLauncher.mHandler.post(new Runnable() {
			@Override
			public void run() {
				// Quitting goes through EgamePay.exit. Only when the user confirms is the activity
				// finished and the process ended. Cancel leaves the game running.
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

	static ArrayList<PetPartner> havePetIcon;
	static PetPartner[][] petPartner;

	public static final int[] REDSKILL;

	public final int[] PURPLRSKILL;
	static boolean permit00;

	private static <T extends Throwable> RuntimeException rethrow(Throwable t)
			throws T {
		throw (T) t;
	}

}
