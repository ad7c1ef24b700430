package com.valberel.sqbbxmx.core;

import android.app.Activity;
import cn.egame.terminal.paysdk.EgamePay;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import java.util.ArrayList;

// This file is an excerpt of the GdxFrame class. It covers the touch handling that routes
// screen taps to the menus, dialogs, bag, shop, pet and battle screens. The members below
// are declared in other parts of the class and are used here:
//   public void openGame(int index)
//   public boolean bs_isMoving()
//   public void openBag()
//   public void openPopMenu()
//   public void musicPause(int id)
//   public void useInterchange()
//   public void useSmash()
//   public void useRelive()
//   public void useBomb()
//   public void useLucky()
//   public void openTaskInterface()
//   public void showShiBai()
//   public void showConfirmBox(int index)
//   public void setState(int state)
//   public void clearSelected()
//   public void toCastPetSkill()
//   public void save()
//   public void openJinHuaShi()
//   public void openChaoZhi()
//   public void openXinShou()
//   public void openChongWu()
//   public void openShiWu()
//   public void openShop()
//   public void openPet()
//   public void pay(int id)
//   private void exit()
public class GdxFrame extends ApplicationAdapter implements InputProcessor,AniInterfaceStateListener,AnimationListener{

	static Activity activity;
	
	private float heightScaling, widthScaling;
	private int state;
	
	boolean []qianDaoPermit;

	private int xinshouTime = 0;
	private int []fail ; 
	public static boolean showPetInterface=false;
	public static boolean showPlayMode=false;
	public static boolean showPlayMode_info=false;
	public static boolean showFoodChioce=false;
	public static boolean showBag=false;
	
	private boolean
	showQianDao,showShiBai,showShiBai_info,
	showXinShou,showChongWu,
	showJinHuaShi,showShiWu,showChaoZhi,
	showTuiSong,showFail;

	public static boolean showShop=false;
	public static boolean showTaskInterface=false;

	public static int petShape []= new int [5];
	public static int petExp []= new int [5];
	public static boolean petHave[]=new boolean [5];//是否拥有该宠物
	public static boolean petFight[]=new boolean [5];//宠物是否出战

	private boolean soundEnabled = true;
	private boolean isDoubleContrl = false;

	public static boolean [] D_taskFinished=new boolean[28];//任务数目
	public static int D_task_level=0;
	public static int D_task_Score=0;
	
	public static boolean libaoPermit[]=new boolean[7];  //0表示激活什么礼包
	private int itemIndex;
	private boolean showConfirmBox,showAbout;
	private boolean showPopMenu;
	public boolean blocked;
	boolean mapLoading;
	private boolean isLoaded;
	
	PetInterface petInterface;
	TaskInterface taskInterface;
	ShopInterface shopInterface;
	TeachInterface teachInterface;
	LiBao libao;

	AniInterface AniFace_ConfirmBox;
	AniInterface AniFace_XinShou;
	AniInterface AniFace_ChongWu;
	AniInterface AniFace_ShiWu;
	static AniInterface AniFace_JinHuaShi;
	AniInterface AniFace_ChaoZhi;
	AniInterface AniFace_TuiSong;
	AniInterface AniFace_Mode; // 进入模式选择的
	AniInterface AniFace_QianDao; // 签到
	AniInterface AniFace_Fail;
	AniInterface AniFace_ShiBai;//失败
	AniInterface AniFace_Stop;//暂停
	AniInterface AniFace_BigMap;

	ImageButton about_close;
	ImageButton menub_start;
	ImageButton menub_soundClose;
	ImageButton menub_soundOpen;
	ImageButton menub_moreGame;
	ImageButton menub_about;
	ImageButton mapb_qiandao;
	ImageButton b_pause;
	ImageButton bagb_buy;
	ImageButton bagb_close;
	ImageButton bagb_left;
	ImageButton bagb_right;
	ImageButton cfoodb_buy;
	ImageButton cfoodb_close;
	ImageButton cfoodb_left;
	ImageButton cfoodb_right;
	ImageButton cfoodb_toEat;
	ImageButton lb_chaozhi;
	ImageButton lb_chongwu;
	ImageButton lb_jinhuashi;
	ImageButton lb_shiwu;
	ImageButton lb_xinshou;
	ImageButton uib_bag;
	ImageButton uib_itembl;
	ImageButton uib_itemcz;
	ImageButton uib_itemjh;
	ImageButton uib_itemxy;
	ImageButton uib_job;
	ImageButton uib_pet;
	ImageButton uib_shop;
	ImageButton[] petSkillb;

	private Pets[][] allPet;
	SimpleAnimation ringPet;
	static PetInfoCard selectCard;
	static boolean petIsFight;
	static boolean showTeachUpPet;
	static int TUPindex;

	private boolean ITEM_BOMB = false;
	private boolean ITEM_LUCKY = false;

//===============ConfirmBox================
	private int index_confirmBox;
//===========升级、捕捉等动画======================
	public static AwardAni awardAni;
	private boolean showAward;
	static BasicTimer u_mode_time;

	boolean isCastSkill=false;

	// 背包中的物品
	public static ArrayList<Item> allbaglist;
	Item selectedObj;
	
	ArrayList<Item> qianDaoItem;
	static int [][]qianDaoType;
	static int [][]qianDaoState;
	static int [][]qianDaoNum;

	public static int selectPetType;//选中的宠物
	
	public static int day;
//================背包打开界面===========================	
	static ArrayList<Item>allfoodlist;

	static boolean show_next ;
	static Item selectedFood,showObjIon;
	int getFoodExp;
	int needNum;
	

	@Override
	public boolean touchUp(int x1, int y1, int pointer, int button) {
		// Raw screen coordinates are divided by the scale factors so every hit test below works in
		// the fixed design space; the full-screen checks use 720 by 1280, so a tap at the right
		// edge of a screen twice that size maps to x = 720.
		int x=(int)(x1/widthScaling);
		int y=(int)(y1/heightScaling);
		// State 2 is the title menu; states 4 and above share one overlay chain in which the first
		// visible layer takes the tap and every layer behind it is skipped.
		if (state == 2) 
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
				if (menub_start.touchUp(x, y)) setState(3);
				
				// Only the button matching the current sound setting is tested, so one tap toggles
				// the sound exactly once.
				if (soundEnabled) 
				{
					// 判断是否触摸到“关闭音效”
					if (menub_soundClose.touchUp(x, y)) 
					{
						soundEnabled = false;
						musicPause(1);
					}
				} else {
					// 判断是否触摸到“打开音效”
					if (menub_soundOpen.touchUp(x, y)) 
					{
						soundEnabled  = true;
						musicPause(1);
					}
				}
				if (menub_moreGame.touchUp(x, y)) EgamePay.moreGame(activity);
				if(menub_about.touchUp(x, y)) showAbout=true;
			}
			
		}
		else if( state >=4 )
		{
			// While the award animation is showing, every tap in states 4 and above is ignored, so
			// rewards cannot be skipped into another screen.
			if(!awardAni.show)//表示没有显示奖励物品
			{
				if(showConfirmBox)
				{
					String str=AniFace_ConfirmBox.touchUpBox(x, y);
					if(str != null)
					{
						// index_confirmBox decides what "button_qd" confirms: 0 starts the
						// tutorial game and 1 saves and exits. Any other index leaves the box
						// open, and only the close animation is started.
						switch(index_confirmBox)
						{
							case 0:
							{  //进入新手引导
								if(str.equals("button_qd"))
								{
									AniFace_ConfirmBox.setAniSt("close", null);
									AniFace_Mode.setAniSt("close", null);
									showPlayMode_info=false;
									showPlayMode=false;
									showConfirmBox=false;
									// The mode dialog, its info panel and the confirm box are all
									// hidden before openGame(6), so none of them remain over the
									// new game.
									openGame(6); 
									save();
									
								}
								else if(str.equals("button_qx"))
								{
									AniFace_ConfirmBox.setAniSt("close", null);
								}
								break;
							}
							case 1:
							{	//退出
								if(str.equals("button_qd"))
								{
									AniFace_ConfirmBox.setAniSt("close", null);
									// The save runs before exit() so progress is written before
									// the app closes.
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
					// TUPindex walks through the pet-upgrade tutorial one step per matching tap.
					// No case handles step 2, so that step only moves on outside this method.
					switch(TUPindex)
					{
						case 0:
						{
							if(showFoodChioce)
							{
								if(cfoodb_close.touchUp(x, y))
								{
									if(selectedFood!=null)selectedFood.isSelect=false;
									showFoodChioce=false;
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
							// Any tap inside the whole design area counts, but the step only
							// advances once gift 5 is unlocked.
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
							
							if(Assistant.insideRect(x, y, 0, 0, 720, 1280) ){
								if(libaoPermit[6]){
									awardAni.toShow(libao.getList(6), 0);
									// The last step turns the tutorial off and saves at once, so
									// it does not run again on the next launch.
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
							pay(10);
						}
					}
				}
				else if(showChaoZhi){
					String str = AniFace_ChaoZhi.touchUpBox(x, y);
					if(str != null){
						if(str.equals("button_djgm"))pay(7);
						if(str.equals("button_close"))AniFace_ChaoZhi.setAniSt("close", null);
					}
				}
				else if(showTuiSong){
					String str = AniFace_TuiSong.touchUpBox(x, y);
					if(str != null){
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
					// The physical-gift button sits above the shop and only takes taps while gift
					// 3 is unlocked and no pet screen is open; every other tap goes to the shop.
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
					if(bagb_buy.touchUp(x, y))
					{
						openShop();
					}
					else if(bagb_close.touchUp(x,y)){// 关闭背包 页面
						// In state 8 the mode timer is restarted when the bag closes.
						if(state==8){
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
								// Tapping the item that is already selected changes nothing;
								// otherwise every selection is cleared first, so at most one bag
								// item is selected.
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
						if(!showFoodChioce) { 
							// The pet gift button only shows while pet 3 is not owned and gift 0
							// is unlocked.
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
											// showObjIon is a new Item with the selected item's
											// type, state and count. It is rebuilt on every
											// selection.
											showObjIon=new Item(temp.type, temp.state);
											showObjIon.num=temp.num;
											selectedFood=temp;
										}
									}
								}
								if(cfoodb_close.touchUp(x, y)){
									if(selectedFood!=null)selectedFood.isSelect=false;
									showFoodChioce=false;
								}
								else if(cfoodb_toEat.touchUp(x, y)){
									if(selectedFood!=null &&selectedFood.num>0){
										if(petInterface!=null){
											petInterface.toEat(getFoodExp);
											// Each food type marks its own task as done: type 0
											// marks task 9, 1 marks 10, 2 marks 7, 3 marks 6 and 4
											// marks 8.
											switch(selectedFood.type){
												case 0:D_taskFinished[9] =true;break;
												case 1:D_taskFinished[10] =true;break;
												case 2:D_taskFinished[7] =true;break;
												case 3:D_taskFinished[6] =true;break;
												case 4:D_taskFinished[8] =true;break;
												default:break;
											}
											// A stack is removed from the lists only when its
											// count hits exactly zero. If needNum is more than 1
											// and larger than what is left, the count goes below
											// zero and the item stays in both lists.
											selectedFood.num-=needNum;
											selectedFood.isSelect=false;
											if(selectedFood.num==0){
												allfoodlist.remove(selectedFood);
												allbaglist.remove(selectedFood);
												
												selectedFood=null;
												showObjIon=null;
											}
											// After eating, the first food in the list is selected
											// again, so the panel still has a selection even when
											// the eaten stack was removed.
											if(allfoodlist.size()>0){
												Item temp = allfoodlist.get(0);
												temp.isSelect=true;
												showObjIon=new Item(temp.type, temp.state);
												showObjIon.num=temp.num;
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
							case 4:{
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
											// day counts from 1, so day-1 indexes the per-day
											// tables. day must be at least 1 or this throws.
											if(qianDaoPermit[day-1]){
												for(int i=0;i<qianDaoType[day-1].length;i++)
												{
													Item temp=qianDaoType[day-1][i]<5?new Item(qianDaoType[day-1][i],qianDaoState[day-1][i]):new Item(qianDaoType[day-1][i]);
													temp.num=qianDaoNum[day-1][i];
													qianDaoItem.add(temp);
												}
												// The permit is cleared before the reward is shown,
												// so the same day's reward cannot be claimed twice.
												qianDaoPermit[day-1]=false;
												awardAni.toShow(qianDaoItem, 0);
												// After claiming, the skin is set to the day itself,
												// while opening the dialog uses day-1. This is how a
												// claimed day looks different from an unclaimed one.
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
											D_task_Score=0;
											openGame(8);
											showPlayMode_info = false;
											showPlayMode = false;
										}	
										// "Continue" only works when a saved game exists
										// (isLoaded). Without one, the other tutorial button
										// starts the tutorial directly with no confirm box.
										if(str.equals("button_jx") && isLoaded){
											openGame(7);
											showPlayMode_info = false;
											showPlayMode = false;
										}	
										// With a saved game, the tutorial asks for confirmation
										// first, because index 0 of the confirm box resets the
										// mode state.
										if(isLoaded)
										{
											if(str.equals("button_xyx")){
												showConfirmBox(0);
											}
										}
										else
										{	
											if(str.equals("button_xyx_2")){
												openGame(6);
												showPlayMode_info = false;
												showPlayMode = false;
											}
										}
									}
								}
								else{
									String st = AniFace_BigMap.touchUpBox(x, y);
									if(st!=null){
									 if(st.equals("game")){
									 	// Skin "1" is used when a saved game exists and "2" when
									 	// none does, which matches the button sets checked above.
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
									// The new-player gift button is only live after xinshouTime
									// goes above 1 and gift 2 is unlocked.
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
							case 6 :case 8 :{
								// Taps are ignored while the map is loading or input is blocked.
								if(mapLoading || blocked)break;
								if(showShiBai){//表示失败
									String str = AniFace_ShiBai.touchUpBox(x, y);
									if(str != null){
										if(str.equals("button_close")){
											AniFace_ShiBai.setAniSt("close", null);
											showShiBai_info=false;
											showShiBai=false;
											// Leaving after a loss in state 6 resets the level and
											// the loaded flag before saving, so "continue" is gone
											// afterwards. State 8 keeps both.
											if(state == 6){
												D_task_level=0;
												isLoaded=false;
											}
											save();
											setState(4);
										}
										else if(str.equals("button_cxks")){
											AniFace_ShiBai.setAniSt("close", null);
											showShiBai_info=false;
											switch(state){
												case 6:
													D_task_level=0;
													setState(6);
													break;
												case 8:
													setState(8);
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
											AniFace_Fail.setAniSt("close", null);
												useRelive();
										}
										if(str.equals("button_close")){
											itemIndex=0;
											AniFace_Fail.setAniSt("close", null);
												// On a loss the pet loses experience based on its
												// shape, but never below zero; for example 30 exp
												// minus 50 gives 0.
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
									switch(str){
										case "button_qh":{
											// The pause menu skin encodes two flags: sound on or
											// off (sy_1/sy_2) and the control mode (qh_1/qh_2).
											// Both toggles pick the skin from the other flag's
											// current value.
											if(isDoubleContrl){
												if(soundEnabled){
													AniFace_Stop.setSkin("3_sy_1_qh_2");
												}
												else{
													AniFace_Stop.setSkin("4_sy_2_qh_2");
												}
												isDoubleContrl=false;
											}
											else{
												if(soundEnabled){
													AniFace_Stop.setSkin("1_sy_1_qh_1");
												}
												else{
													AniFace_Stop.setSkin("2_sy_2_qh_1");
												}
												isDoubleContrl=true;
											}
											break;
										}
										case "button_zcd":{
											AniFace_Stop.setAniSt("close", null);
											showPopMenu=false;
											save();
											setState(4);
											break;
										}
										case "button_sy":{
											if(soundEnabled){
												if(isDoubleContrl){
													AniFace_Stop.setSkin("2_sy_2_qh_1");
												}
												else{
													AniFace_Stop.setSkin("4_sy_2_qh_2");
												}
												soundEnabled = false;
												musicPause(0);
												save();
											}
											else{
												if(isDoubleContrl){
													AniFace_Stop.setSkin("1_sy_1_qh_1");
												}
												else{
													AniFace_Stop.setSkin("3_sy_1_qh_2");
												}
												soundEnabled  = true;
												musicPause(0);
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
									// The super-value gift button takes the tap first and ends the
									// handling, so buttons under it do not also fire.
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
										// Opening the task, shop or item screens pauses the mode
										// timer, so time does not run out while a menu is open.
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
									if(state!=8){
										if (uib_itemcz.touchUp(x, y)) {
											// A second tap on the hammer while it is active
											// (itemIndex 1) cancels it instead of using it again.
											if(itemIndex ==1){
												itemIndex=0;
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
											itemIndex=0;
											useInterchange();
											break;
										}
									}else {
										// 炸弹道具 Item2
										if (!ITEM_BOMB&& uib_itembl.touchUp(x, y)) {
											useBomb();
											break;
										}
										// 幸运值 Item3
										else if (!ITEM_LUCKY&& uib_itemxy.touchUp(x, y)) {
											useLucky();
											break;
										}
									}
									
									// The skill button only responds for the selected pet when it
									// is in battle; a tap on the pet itself opens the pet screen
									// either way.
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
	
		// The tap is always reported as handled, so no other input processor receives it.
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
}
