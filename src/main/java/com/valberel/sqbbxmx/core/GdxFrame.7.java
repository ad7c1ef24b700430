package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import java.util.ArrayList;

public class GdxFrame extends ApplicationAdapter implements InputProcessor,AniInterfaceStateListener,AnimationListener{
	/*菜单按钮*/
	ImageButton menub_start,menub_soundOpen,menub_soundClose,menub_about,menub_moreGame;
	/*关于关闭*/
	ImageButton about_close;
	/*特殊礼包*/
	ImageButton lb_chaozhi,lb_chongwu,lb_jinhuashi,lb_shiwu,lb_xinshou;
	/*储物袋翻页、关闭、购买*/
	ImageButton bagb_left,bagb_right,bagb_close,bagb_buy;
	/*食物选择*/
	ImageButton cfoodb_left,cfoodb_right,cfoodb_close,cfoodb_toEat,cfoodb_buy;
	/*游戏界面按钮*/
	ImageButton uib_job,b_pause;
	/*商店、精灵、储物袋*/
	ImageButton uib_shop,uib_pet,uib_bag;
	/*道具*/
	ImageButton uib_itemcz,uib_itemjh,uib_itembl,uib_itemxy;
	/*技能*/
	ImageButton []petSkillb;
	/*签到*/
	ImageButton mapb_qiandao;
	/*动画控制器*/
	AniInterface AniFace_Background,AniFace_BigMap,AniFace_Fail,AniFace_ShiBai;
	AniInterface AniFace_Stop,AniFace_Mode,AniFace_ConfirmBox,AniFace_ChaoZhi;
	AniInterface AniFace_ChongWu,AniFace_ShiWu,AniFace_TuiSong;
	AniInterface AniFace_QianDao,AniFace_XinShou;
	/*精灵界面*/
	PetInterface petInterface;
	/*商店，教学,任务界面*/
	ShopInterface shopInterface;
	TeachInterface teachInterface;
	TaskInterface taskInterface;
	/*奖励动画*/
	public static AwardAni awardAni;
	/*资源加载*/
	public static MyAssetManager assetManager;
	public static Block block_R;
	/*连击动画*/
	private ArrayList<Animation> aniList;
	public static boolean[]petHave = new boolean[5];
	public static int[]itemNum = new int[7];
	boolean []qianDaoPermit;
	public static boolean[]libaoPermit = new boolean[7];
	public static boolean[] petFight = new boolean[5];
	/*界面显示标记*/
	public static boolean showPetInterface = false,showPlayMode = false,showPlayMode_info = false;
	public static boolean showFoodChioce = false,showBag = false,showShop = false,showTaskInterface = false;
	private boolean showQianDao,showShiBai,showShiBai_info,showXinShou;
	private boolean showChongWu,showJinHuaShi,showShiWu,showChaoZhi;
	private boolean showTuiSong,showFail;
	private boolean showConfirmBox;
	private boolean showPopMenu;
	private boolean showAward;
	private boolean ITEM_BOMB = false,ITEM_LUCKY = false,account;
	private boolean showAbout;
	/*任务完成标记*/
	public static boolean[] D_taskFinished = new boolean[28];
	/*大于1时显示新手礼包按钮*/
	private int xinshouTime = 0;
	public static int D_task_level = 0;
	public static int day;
	public static int selectPetType;
	private int index_confirmBox;
	private int itemCol,itemRow,itemIndex;
	private int predictedCount,addScore,state;
	private float widthScaling,heightScaling;
	private boolean soundEnabled = true;
	public static int[]petShape = new int[5];
	private Pets[][]allPet;
	private Block[][]map;
	boolean mapLoading;
	public boolean blocked;
	/*选中的食物*/
	static Item selectedFood;
	static boolean petIsFight;
	boolean isCastSkill;
	static boolean show_next,showTeachUpPet;
	private boolean isLoaded;
	private boolean isDoubleContrl = false;
	int skillSt;
	private int smashConsume;
	static int TUPindex;
	static BasicTimer u_mode_time;
	Item selectedObj;
	static AniInterface AniFace_JinHuaShi;
	static ArrayList<ParticleEffect> particleList;
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			// States below 4 return false so the platform's default back behaviour still runs.
			// From state 4 on, the key is always consumed.
			if (state < 4) {
				return false;
			}
			// These panels swallow Back without closing, so they can only be dismissed through
			// their own buttons.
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
			// Closing the task, shop, pet or bag panel restarts u_mode_time, so the timer resumes
			// once the player is back on the board.
			if (showTaskInterface) {
				showTaskInterface = false;
				u_mode_time.start();
				return true;
			}
			if (showShop) {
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
				// While food choice is open, Back only closes that sub-panel and clears the food
				// selection. The pet interface itself stays open.
				if (!showFoodChioce) {
					showPetInterface = false;
					u_mode_time.start();
				} else {
					if (selectedFood != null) {
						selectedFood.isSelect = false;
					}
					showFoodChioce = false;
				}
				return true;
			}
			if (showBag) {
				// Only state 8 restarts the timer when the bag closes.
				if (state == 8) {
					u_mode_time.start();
				}
				showBag = false;
				if(selectedObj != null){
					selectedObj.isSelect = false;
				}
				return true;
			}
			switch (state) {
			case 4:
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
				showConfirmBox(1);
				break;
			case 6:
			case 8:
				// Leaving a lost game saves and returns to state 4. In state 6 it also resets
				// D_task_level and clears isLoaded so the level is loaded again.
				if (showShiBai) {
					AniFace_ShiBai.setAniSt("close", null);
					showShiBai_info = false;
					if (state == 6) {
						GdxFrame.D_task_level = 0;
						isLoaded = false;
					}
					save();
					setState(4);
					return true;
				}
				if (showFail) {
					return true;
				}
				// Back toggles the pause menu: it closes the menu if open, otherwise opens it.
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

	/**
	 * Index 0 selects skin "1" and index 1 selects skin "2". Any other index keeps whatever skin
	 * was last set.
	 */
	public void showConfirmBox(int index) {
		index_confirmBox = index;
		switch (index_confirmBox) {
		case 0:
			AniFace_ConfirmBox.setSkin("1");
			break;
		case 1:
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
		int y = (int) (screenY / heightScaling);
		System.out.println("x====" + x + ",y===" + y);
		if (state == 2) {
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
			// Touches are ignored below state 4 (except the menu in state 2) and while the award
			// animation is showing. The else-if chain gives the topmost visible panel exclusive
			// input.
			if (state >= 4&&!awardAni.show) {
				if (showConfirmBox) {
					AniFace_ConfirmBox.touchDownBox(x,y, "jingzhi");
				}else if (showTeachUpPet) {
					// During the pet upgrade tutorial only the button for the current step reacts.
					// Steps other than 0 and 3 accept no touch.
					switch (TUPindex) {
					case 0:
						if (showFoodChioce) {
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
					// The shop gift button is tried first only when libaoPermit[3] is set and the
					// pet interface is hidden. If it takes the touch, the shop does not see it.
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
						if (showFoodChioce) {
							if (show_next) {
								cfoodb_left.touchDown(x, y);
							} else {
								cfoodb_right.touchDown(x, y);
							}
							cfoodb_close.touchDown(x, y);
							cfoodb_toEat.touchDown(x, y);
							cfoodb_buy.touchDown(x, y);
						} else {
							 // The pet gift button is only offered while pet 3 is not owned, then
							 // the evolution-stone gift button. The pet interface gets the touch
							 // only if neither consumed it.
							 if(petHave[3]||!(libaoPermit[0]&&lb_chongwu.touchDown(x, y)))
								 if(!(libaoPermit[1]&&lb_jinhuashi.touchDown(x, y)))
									 petInterface.touchDown(x, y);
						}
					} else {
						handleState:
						switch (state) {
						/*导航地图界面*/
						case 4:
							if(showQianDao)AniFace_QianDao.touchDownBox(x, y, "jingzhi");
							else if(showXinShou)AniFace_XinShou.touchDownBox(x, y, "jingzhi");
							else if(showPlayMode)AniFace_Mode.touchDownBox(x, y, "jingzhi");
							else{
								AniFace_BigMap.touchDownBox(x, y, "bg");
								if(xinshouTime > 1&&libaoPermit[2])lb_xinshou.touchDown(x, y);
								// day is used 1-based here, so day must lie in
								// 1..qianDaoPermit.length.
								if(qianDaoPermit[GdxFrame.day - 1])mapb_qiandao.touchDown(x, y);
							}
							break;
						/*游戏*/
						case 6:
						case 8:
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
								uib_job.touchDown(x, y);
								b_pause.touchDown(x, y);
								if(!awardAni.endReward){
									uib_bag.touchDown(x, y);
								}
								uib_pet.touchDown(x, y);
								uib_shop.touchDown(x, y);
								// State 8 offers a different item pair than other states. The bomb
								// and lucky items are hidden once they are active.
								if (state != 8) {
									uib_itemcz.touchDown(x, y);
									uib_itemjh.touchDown(x, y);

								} else {
									if (!ITEM_BOMB) {
										uib_itembl.touchDown(x, y);
									}
									if (!ITEM_LUCKY) {
										uib_itemxy.touchDown(x, y);
									}
								}
								if (petFight[selectPetType]) {
									petSkillb[selectPetType].touchDown(x, y);
								}

								allPet[GdxFrame.selectPetType][petShape[GdxFrame.selectPetType]].touchDown(x, y);

								// Pet 0's skill is a two-tap selection. The first tap on a block
								// marks a region through redSkill. A second tap on an already
								// selected block moves skillSt from 4 to 5 and plays the cast.
								if(GdxFrame.selectPetType == 0&&isCastSkill){
									if (block_R != null && skillSt == 4) {
										for(int i = 0;i<10;i++){
											for(int j = 0;j<10;j++){
												if(map[i][j] != null&&map[i][j].touch(x, y)){
													if (map[i][j].isSelected()) {
														allPet[selectPetType][petShape[selectPetType]].setSt(3);
														if(petShape[selectPetType]!=0)AniFace_Background.setAniSt("pet"+selectPetType+petShape[selectPetType], "jingzhi");
														skillSt = 5;
														playSound(10);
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
									for(int i = 0;i<10;i++){
										for(int j = 0;j<10;j++){
											if(map[i][j] != null&&map[i][j].touch(x, y)){
												int x1 = map[i][j].getX(),y1 = map[i][j].getY();
												//道具扔
												if(itemIndex == 1){
													if(itemRow == i&&itemCol == j){
														itemIndex = 0;
														if(GdxFrame.itemNum[2]!=0){
															useItem(2,1);
															D_taskFinished[0] = true;
														}else{
															consumeStar(10);
															smashConsume++;
															D_taskFinished[0] = true;
															D_taskFinished[24] = true;
														}
														ParticleEffect orn = new ParticleEffect(
																assetManager.get(map[i][j].getId()+".p", ParticleEffect.class));
														// The effect is centred 36 units into the block. y
														// is flipped against 1280 because particle
														// coordinates count upward from the bottom.
														orn.setPosition(map[i][j].getX()+36, 1280-(map[i][j].getY()+36));
														orn.start();
														particleList.add(orn);
														map[i][j] = null;
														u_mode_time.start();
														playSound(5);
														repairMap();
														if(state == 6)isLoaded = true;
														save();
														// break handleState leaves the whole switch, so at
														// most one cell is handled per touch.
														break handleState;
													}else{
														itemRow = i;
														itemCol = j;
														break handleState;
													}
												}
												//双点
												if (isDoubleContrl) {
													int m,n;
													if (map[i][j].isSelected()) {
														int x0 = map[i][j].getId();
														m = detonateSelected();
														if (m > 1) {
															// Score grows with the square of the group size, for
															// example 4 blocks give 4*4*5 = 80.
															addScore(x0, m * m * 5, x1, y1 - 36, false);
														}
														// Combo banners are chosen by size: 6-8 blocks use
														// animation 1, 9-11 use 2, 12-14 use 3, and 15 or
														// more use 4. The largest tiers use a different
														// sound.
														if(m>=15){
															Animation ani = new Animation(
																	4,360,640,10f,(float)0,false,this);
															ani.addTask(AnimationTask.scale(1f, 1f, 100l, 0));
															ani.addTask(AnimationTask.delay(1000l, 1f,50l,false, 0));
															ani.addTask(AnimationTask.delay(1000l, 0,0l,false, 0));
															aniList.add(ani);
															playSound(9);
														}else if(m>=12){
															Animation ani = new Animation(
																	3,360,640,10f,(float)0,false,this);
															ani.addTask(AnimationTask.scale(1f, 1f, 100l, 0));
															ani.addTask(AnimationTask.delay(1000l, 1f,50l,false, 0));
															ani.addTask(AnimationTask.delay(1000l, 0,0l,false, 0));
															aniList.add(ani);
															playSound(9);
														}else if(m>=9){
															Animation ani = new Animation(
																	2,360,640,10f,(float)0,false,this);
															ani.addTask(AnimationTask.scale(1f, 1f, 100l, 0));
															ani.addTask(AnimationTask.delay(1000l, 1f,50l,false, 0));
															ani.addTask(AnimationTask.delay(1000l, 0,0l,false, 0));
															aniList.add(ani);
															playSound(9);
														}else if(m>=6){
															Animation ani = new Animation(
																	1,360,640,10f,(float)0,false,this);
															ani.addTask(AnimationTask.scale(1f, 1f, 100l, 0));
															ani.addTask(AnimationTask.delay(1000l, 1f,50l,false, 0));
															ani.addTask(AnimationTask.delay(1000l, 0,0l,false, 0));
															aniList.add(ani);
															playSound(8);
														}
													}else{
														clearSelected();
														// The search takes the column (j) before the row
														// (i).
														n = searchSameIdBlock(map[i][j].getId(),j, i, true);
														if (n > 1) {
															predictedCount = n;
															playSound(6);
														}
													}
												}else{
													//单点
													int m,n;
													// Single control selects and detonates in the same
													// tap. The group must be larger than one block
													// before it scores.
													clearSelected();
													n = searchSameIdBlock(map[i][j].getId(),j, i, true);
													int x0 = map[i][j].getId();
													if (n > 1) {
														predictedCount = n;
														playSound(6);
													}
													m = detonateSelected();
													if (m > 1) {
														addScore(x0, m * m * 5, x1, y1 - 36, false);
													}
													if(m>=15){
														Animation ani = new Animation(
																4,360,640,10f,(float)0,false,this);
														ani.addTask(AnimationTask.scale(1f, 1f, 100l, 0));
														ani.addTask(AnimationTask.delay(1000l, 1f,50l,false, 0));
														ani.addTask(AnimationTask.delay(1000l, 0,0l,false, 0));
														aniList.add(ani);
														playSound(9);
													}else if(m>=12){
														Animation ani = new Animation(
																3,360,640,10f,(float)0,false,this);
														ani.addTask(AnimationTask.scale(1f, 1f, 100l, 0));
														ani.addTask(AnimationTask.delay(1000l, 1f,50l,false, 0));
														ani.addTask(AnimationTask.delay(1000l, 0,0l,false, 0));
														aniList.add(ani);
														playSound(9);
													}else if(m>=9){
														Animation ani = new Animation(
																2,360,640,10f,(float)0,false,this);
														ani.addTask(AnimationTask.scale(1f, 1f, 100l, 0));
														ani.addTask(AnimationTask.delay(1000l, 1f,50l,false, 0));
														ani.addTask(AnimationTask.delay(1000l, 0,0l,false, 0));
														aniList.add(ani);
														playSound(9);
													}else if(m>=6){
														Animation ani = new Animation(
																1,360,640,10f,(float)0,false,this);
														ani.addTask(AnimationTask.scale(1f, 1f, 100l, 0));
														ani.addTask(AnimationTask.delay(1000l, 1f,50l,false, 0));
														ani.addTask(AnimationTask.delay(1000l, 0,0l,false, 0));
														aniList.add(ani);
														playSound(8);
													}
												}
												// Only state 8 refills the board. repairMap then
												// runs in every mode before the state is saved.
												if(state == 8)completionMap();
												repairMap();
												if(state == 6)isLoaded = true;
											    save();
											    break handleState;
											}
										}
									}
									// A tap that hits no block clears any pending selection.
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

}
