/*
 * Runs a shop panel drawn as a Spine skeleton. The current page is kept in st and changed through
 * setAni, which plays a one-shot animation on track 0 and queues the matching looping one. Input
 * arrives as touchDown then touchUp; both hit-test the skeleton's bounding boxes. touchDown plays
 * press feedback and remembers the box, and touchUp acts only if the release lands on that same
 * box, switching pages, starting a close or buying an item. Purchases spend GdxFrame.star and
 * append items to the public shoplist. render advances the animation each frame and calls update,
 * which watches the listener's end marker to hide the shop once a close animation finishes.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBounds;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonRendererDebug;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;

import java.util.ArrayList;

public class ShopInterface extends Interface{
	
	/**
	 * The constants from OPEN to DJ_DS_BQ2 are action codes for setAni, not page states. Their
	 * values are not in declaration order (DAOJU_BQ1TO2 is 29), so a new code needs a value not
	 * already used in this list.
	 */
	public static final int OPEN = 0;
	public static final int DAOJU_BQ1TO2 = 29;
	public static final int DAOJU_BQ2TO1 = 30;
	public static final int JINGZHI = 1;
	public static final int CHONGZHI_BQ_J = 2;
	public static final int DAOJU_BQ_J = 3;
	public static final int SHIWU_BQ_J = 4;
	
	public static final int JINGZHI_CLOSE = 5;
	public static final int CHONGZHI_BQ_C = 6;
	public static final int DAOJU_BQ1_C = 7;
	public static final int DAOJU_BQ2_J = 28;
	public static final int DAOJU_BQ2_C = 27;
	public static final int SHIWU_BQ_C = 8;
	
	public static final int DJ_CHONGZHI = 9;
	public static final int DJ_DAOJU = 10;
	public static final int DJ_SHIWU = 11;
	public static final int DJ_CHONGZHI_D = 12;
	public static final int DJ_DAOJU_D = 13;
	public static final int DJ_SHIWU_D = 14;
	
	public static final int DJ_CD_BQ = 15;
	public static final int DJ_CS_BQ = 16;
	public static final int DJ_DC_BQ = 17;
	public static final int DJ_DS_BQ = 18;
	public static final int DJ_SC_BQ = 19;
	public static final int DJ_SD_BQ = 20;
	
	public static final int DJ_CD_BD  = 21;
	public static final int DJ_CS_BD  = 22;
	public static final int DJ_DC_BD  = 23;
	public static final int DJ_DS_BD  = 24;
	public static final int DJ_SC_BD  = 25;
	public static final int DJ_SD_BD  = 26;
	
	public static final int DJ_DC_BD2  = 33;
	public static final int DJ_DS_BD2  = 34;
	public static final int DJ_DC_BQ2  = 31;
	public static final int DJ_DS_BQ2  = 32;
	
	
	
	/**
	 * Parallel arrays indexed by a button's trailing digit minus one. A prop button ending in 3
	 * costs DAOJU_STAR[2] = 10 stars and creates an Item with DAOJU_INDEX[2] = 8, so the two
	 * arrays must keep the same length. SHIWU_INDEX serves the ST_SHIWU page, where every item
	 * costs SHIWU_STAR.
	 */
	private int [] DAOJU_STAR = {100,10,10,10,10,30,30};
	private int [] DAOJU_INDEX = {5,9,8,7,6,10,11};
	private int [] SHIWU_INDEX = {1,4,3,2,0};
	private int SHIWU_STAR = 10;
	
	
	/**
	 * Current page, one of the ST_ values below. setAni writes it, and touchDown, touchUp and
	 * update branch on it.
	 */
	private int st;
	public static final int ST_JINGZHI = 0;
	public static final int ST_CHONGZHI = 1;
	public static final int ST_DAOJU1 = 2;
	public static final int ST_DAOJU2 = 3;
	public static final int ST_SHIWU = 4;
	public static final int ST_CLOSE  = 5;
	public ArrayList<Item> shoplist;
	/**
	 * Text of the track entry captured by the listener at the last start and the last end. These
	 * are only overwritten, never cleared, so a mark keeps matching until another animation starts
	 * or ends.
	 */
	String aniStartMark;
	String aniEndMark;
	/**
	 * setPostion stores these and mirrors y as 1280 - y for the skeleton, the same flip the hit
	 * tests apply to touch points.
	 */
	float x,y;
	/**
	 * Box under the last touchDown (null if none) and box under the last hit by touchUp;
	 * touchUpBox compares the two.
	 */
	String d_box_name;
	String u_box_name;
	
	GdxFrame frame;
	SkeletonBounds bounds;
	SkeletonRenderer renderer;
	SkeletonRendererDebug debugRenderer;
	AnimationState state;
	Skeleton skeleton;
	TextureAtlas atlas;
	/**
	 * Needs the "shop/skeleton.json" SkeletonData already loaded in GdxFrame.assetManager, since
	 * AssetManager.get fails for an asset that is not loaded. The debug renderer is created with
	 * bounding boxes and region attachments turned off.
	 */
	public ShopInterface(GdxFrame frame){
		this.frame = frame;
		shoplist = new ArrayList<Item>();
		
		renderer = new SkeletonRenderer();
		debugRenderer = new SkeletonRendererDebug();
		debugRenderer.setBoundingBoxes(false);
		debugRenderer.setRegionAttachments(false);
		bounds = new SkeletonBounds();
		
		SkeletonData skeletonData = GdxFrame.assetManager.get("shop/skeleton.json");
		skeleton = new Skeleton(skeletonData);
		skeleton.setPosition(0, 0);
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		state = new AnimationState(stateData);
		state.setTimeScale(1.0f);
		// event and complete only log; start and end feed aniStartMark and aniEndMark, which
		// update reads on the next render.
		state.addListener(new AnimationState.AnimationStateListener() {
			public void event (int trackIndex, Event event) {
				System.out.println(trackIndex+" event: " + state.getCurrent(trackIndex) + ", " + event.getData().getName() + ", " + event.getInt());
			}

			public void complete (int trackIndex, int loopCount) {
				
			}

			public void start (int trackIndex) {
				System.out.println(trackIndex+" start: " + state.getCurrent(trackIndex));
				// The listener keeps the entry's text form, so isAniStart and isAniEnd only match
				// if that text equals the plain animation name.
				aniStartMark = ""+state.getCurrent(trackIndex);
			}

			public void end (int trackIndex) {
				System.out.println(trackIndex+" end: " + state.getCurrent(trackIndex));
				aniEndMark = ""+state.getCurrent(trackIndex);
				System.out.println("aniEndMark==="+aniEndMark);
			}
		});
		
	}
	public int getState(){
		return st;
	}
	/**
	 * Before any animation has ended the mark is null, so this returns false.
	 */
	public boolean isAniEnd(String st){
		return (aniEndMark!=null && aniEndMark.equals(st));
	}
	public boolean isAniStart(String st){
		return (aniStartMark!=null && aniStartMark.equals(st));
	}
	/**
	 * Replaces whatever plays on track 0 with st, played once, then queues next_loopst to loop
	 * after it if it is non-null. Passing the same name twice, as JINGZHI does, plays it once and
	 * then keeps looping it.
	 */
	public void setAniSt(String st,String next_loopst){
		state.setAnimation(0, st, false);
		if(next_loopst!=null)
			state.addAnimation(0,next_loopst,true,0);
	}
	/**
	 * Maps an action code to an animation pair and, for page transitions, to the page that
	 * follows. Press codes such as DJ_CHONGZHI or DJ_CD_BQ leave st unchanged, so the later
	 * release is still judged against the old page. Unknown codes do nothing. Example: DJ_CD_BD
	 * plays dj_cd_bq_donghua, loops jingzhi_daoju_bq and sets st to ST_DAOJU1.
	 */
	public void setAni(int ani){
		switch (ani) {
		case OPEN:
			setAniSt("open","jingzhi");
			st = ST_JINGZHI;
			break;
		case JINGZHI:
			setAniSt("jingzhi","jingzhi");
			st = ST_JINGZHI;
			break;
		case DJ_CHONGZHI:
			setAniSt("dj_chongzhi",null);
			break;
		case DJ_DAOJU:
			setAniSt("dj_daoju",null);
			break;
		case DJ_SHIWU:
			setAniSt("dj_shiwu",null);
			break;
		case CHONGZHI_BQ_J:
			setAniSt("jingzhi_chongzhi_bq","jingzhi_chongzhi_bq");
			st = ST_CHONGZHI;
			break;
		case DAOJU_BQ_J:
			setAniSt("jingzhi_daoju_bq","jingzhi_daoju_bq");
			st = ST_DAOJU1;
			break;
		case SHIWU_BQ_J:
			setAniSt("jingzhi_shiwu_bq","jingzhi_shiwu_bq");
			st = ST_SHIWU;
			break;
		// Every close code sets ST_CLOSE; update then waits for the matching close animation to
		// end before hiding the shop.
		case JINGZHI_CLOSE:
			setAniSt("close",null);
			st = ST_CLOSE;
			break;
		case CHONGZHI_BQ_C:
			setAniSt("chongzhi_bq_close",null);
			st = ST_CLOSE;
			break;
		case DAOJU_BQ1_C:
			setAniSt("daoju_bq_close",null);
			st = ST_CLOSE;
			break;
		case DAOJU_BQ2_C:
			setAniSt("daoju_bq_2_close",null);
			st = ST_CLOSE;
			break;
		case SHIWU_BQ_C:
			setAniSt("shiwu_bq_close",null);
			st = ST_CLOSE;
			break;
		
		case DJ_CHONGZHI_D:
			setAniSt("dj_chongzhi_donghua","jingzhi_chongzhi_bq");
			st = ST_CHONGZHI;
			break;
		case DJ_DAOJU_D:
			setAniSt("dj_daoju_donghua","jingzhi_daoju_bq");
			st = ST_DAOJU1;
			break;
		case DJ_SHIWU_D:
			setAniSt("dj_shiwu_donghua","jingzhi_shiwu_bq");
			st = ST_SHIWU;
			break;
		case DJ_CD_BQ:
			setAniSt("dj_cd_bq",null);
			break;
		case DJ_CS_BQ:
			setAniSt("dj_cs_bq",null);
			break;
		case DJ_DC_BQ:
			setAniSt("dj_dc_bq",null);
			break;
		case DJ_DS_BQ:
			setAniSt("dj_ds_bq",null);
			break;
		case DJ_SC_BQ:
			setAniSt("dj_sc_bq",null);
			break;
		case DJ_SD_BQ:
			setAniSt("dj_sd_bq",null);
			break;
		case DJ_CD_BD:
			setAniSt("dj_cd_bq_donghua","jingzhi_daoju_bq");
			st = ST_DAOJU1;
			break;
		case DJ_SD_BD:
			setAniSt("dj_sd_bq_donghua","jingzhi_daoju_bq");
			st = ST_DAOJU1;
			break;
		case DJ_CS_BD:
			setAniSt("dj_cs_bq_donghua","jingzhi_shiwu_bq");
			st = ST_SHIWU;
			break;
		case DJ_DS_BD:
			setAniSt("dj_ds_bq_donghua","jingzhi_shiwu_bq");
			st = ST_SHIWU;
			break;
		case DJ_DC_BD:
			setAniSt("dj_dc_bq_donghua","jingzhi_chongzhi_bq");
			st = ST_CHONGZHI;
			break;
		case DJ_SC_BD:
			setAniSt("dj_sc_bq_donghua","jingzhi_chongzhi_bq");
			st = ST_CHONGZHI;
			break;
		case DJ_DC_BQ2:
			setAniSt("dj_dc_bq_2",null);
			break;
		case DJ_DS_BQ2:
			setAniSt("dj_ds_bq_2",null);
			break;
		case DJ_DC_BD2:
			setAniSt("dj_dc_bq_donghua_2","jingzhi_chongzhi_bq");
			st = ST_CHONGZHI;
			break;
		case DJ_DS_BD2:
			setAniSt("dj_ds_bq_donghua_2","jingzhi_shiwu_bq");
			st = ST_SHIWU;
			break;
		case DAOJU_BQ2_J:
			setAniSt("jingzhi_daoju_bq_2","jingzhi_daoju_bq_2");
			st = ST_DAOJU2;
			break;
		case DAOJU_BQ1TO2:
			setAniSt("page_daoju_1to2","jingzhi_daoju_bq_2");
			st = ST_DAOJU2;
			break;
		case DAOJU_BQ2TO1:
			setAniSt("page_daoju_2to1","jingzhi_daoju_bq");
			st = ST_DAOJU1;
			break;
		}
	}
	public void setPostion(float x,float y){
		this.x = x;
		this.y = y;
		skeleton.setPosition(this.x, 1280-this.y);
	}
	/**
	 * The SpriteBatch is ended before the PolygonSpriteBatch begins, because two libGDX batches
	 * must not be drawing at once. It is begun again at the end, so the caller's batch is open on
	 * return. The animation state is advanced by the frame delta, applied and turned into world
	 * transforms before update and draw, so both see this frame's pose.
	 */
	public void render(PolygonSpriteBatch polyBatch,Matrix4 transform,SpriteBatch batch){
		batch.end();
		polyBatch.begin();
		polyBatch.setTransformMatrix(transform);
		state.update(Gdx.graphics.getDeltaTime());
		state.apply(skeleton);
		skeleton.updateWorldTransform();
		update();
		renderer.draw(polyBatch, skeleton);
		polyBatch.end();
		batch.begin();
	}
	/**
	 * Runs once per render, after the pose is applied. An ended "open" switches to the still loop.
	 * In ST_CLOSE, the end of any of the five close animations resets st to ST_JINGZHI and clears
	 * GdxFrame.showShop. It then starts GdxFrame.u_mode_time only when neither the bag nor the pet
	 * interface is showing.
	 */
	void update(){
		if(isAniEnd("open")){
			setAni(JINGZHI);
		}
		switch(st){
		case ST_CLOSE:
			if(isAniEnd("close")){
				System.out.println("closeclosecloseclosecloseclose");
				st = ST_JINGZHI;
				GdxFrame.showShop = false;
				if(!GdxFrame.showBag && !GdxFrame.showPetInterface){
					GdxFrame.u_mode_time.start();
				}
			}
			if(isAniEnd("chongzhi_bq_close")){
				System.out.println("chongzhi_bq_close");
				st = ST_JINGZHI;
				GdxFrame.showShop = false;
				if(!GdxFrame.showBag && !GdxFrame.showPetInterface){
					GdxFrame.u_mode_time.start();
				}
			}
			if(isAniEnd("daoju_bq_close")){
				System.out.println("daoju_bq_close");
				st = ST_JINGZHI;
				GdxFrame.showShop = false;
				if(!GdxFrame.showBag && !GdxFrame.showPetInterface){
					GdxFrame.u_mode_time.start();
				}
			}
			if(isAniEnd("daoju_bq_2_close")){
				System.out.println("daoju_bq_2_close");
				st = ST_JINGZHI;
				GdxFrame.showShop = false;
				if(!GdxFrame.showBag && !GdxFrame.showPetInterface){
					GdxFrame.u_mode_time.start();
				}
			}
			if(isAniEnd("shiwu_bq_close")){
				System.out.println("shiwu_bq_close");
				st = ST_JINGZHI;
				GdxFrame.showShop = false;
				if(!GdxFrame.showBag && !GdxFrame.showPetInterface){
					GdxFrame.u_mode_time.start();
				}
			}
			break;
		
		}
		
	}
	/**
	 * Returns a box name only when press and release landed on the same bounding box.
	 */
	public String touchUpBox(int tx,int ty){
		// Passing true also refreshes the bounds' overall box. The touch y is flipped to skeleton
		// space, so a touch at (300, 200) is tested at (300, 1080).
		bounds.update(skeleton, true);
		BoundingBoxAttachment box;
		box = bounds.containsPoint(tx, 1280 - ty);
		System.out.println("box============"+box);
		// A hit always updates u_box_name, even when the result is null because nothing was
		// pressed or the pressed box differs.
		if (box != null){
			u_box_name = box.getName();
			System.out.println("u_box_name============"+u_box_name);
			if(d_box_name==null)
				return null;
			if(u_box_name.equals(d_box_name))
				return u_box_name;
			else return null;
		}
		else return null;
	}

	/**
	 * Records the pressed box for touchUpBox to compare against; a press outside every box clears
	 * it.
	 */
	public String touchDownBox(int tx,int ty){
		// Uses the same flip as touchUpBox, so press and release names are comparable.
		bounds.update(skeleton, true);
		BoundingBoxAttachment box;
		box = bounds.containsPoint(tx, 1280 - ty);
		System.out.println("box==="+box);
		if (box != null){
			d_box_name = box.getName();
			System.out.println("d_box_name==="+d_box_name);
			return d_box_name;
		} else{
			d_box_name = null;
			return null;
		}
	}
	@Override
	public boolean touchDown(int x, int y) {
		String name = touchDownBox(x, y);
		if(name != null){
			System.out.println("touchDownstate==========="+st);
			if(name.length()>6 && name.substring(0, 6).equalsIgnoreCase("button")){
				switch (st) {
				case ST_JINGZHI:
					setAniSt(name,"jingzhi");
					break;
				case ST_CHONGZHI:
					setAniSt(name,"jingzhi_chongzhi_bq");
					break;
				case ST_DAOJU1:
					setAniSt(name,"jingzhi_daoju_bq");
					break;
				case ST_DAOJU2:
					setAniSt(name,"jingzhi_daoju_bq_2");
					break;
				case ST_SHIWU:
					setAniSt(name,"jingzhi_shiwu_bq");
					break;

				default:
					break;
				}
				return true;
			}
			else {
				switch (st) {
				case ST_JINGZHI:
					if (name.equals("chongzhi"))
						setAni(DJ_CHONGZHI);
					if (name.equals("daoju"))
						setAni(DJ_DAOJU);
					if (name.equals("shiwu"))
						setAni(DJ_SHIWU);
					break;
				case ST_CHONGZHI:
					if (name.equals("daoju"))
						setAni(DJ_CD_BQ);
					if (name.equals("shiwu"))
						setAni(DJ_CS_BQ);
					break;
				case ST_DAOJU1:
					if (name.equals("chongzhi"))
						setAni(DJ_DC_BQ);
					if (name.equals("shiwu"))
						setAni(DJ_DS_BQ);
					break;
				case ST_DAOJU2:
					if (name.equals("chongzhi"))
						setAni(DJ_DC_BQ2);
					if (name.equals("shiwu"))
						setAni(DJ_DS_BQ2);
					break;
				case ST_SHIWU:
					if (name.equals("chongzhi"))
						setAni(DJ_SC_BQ);
					if (name.equals("daoju"))
						setAni(DJ_SD_BQ);
					break;

				default:
					break;
				}
			}
		}
		return false;
	}
	@Override
	public boolean touchUp(int x, int y) {
		System.out.println("touchUpstate==========="+st);
		// Tab releases switch pages and close buttons start closing; other button boxes fall
		// through to purchase handling below, except while the shop is closing.
		String name = touchUpBox(x, y);
		// Each page reacts only to the other tabs and to its own close and page-flip boxes.
		// ST_DAOJU2 uses the _2 transition codes (DJ_DC_BD2, DJ_DS_BD2). Every release while in
		// ST_CLOSE returns true without acting.
		if(name != null){
			switch (st) {
			case ST_JINGZHI:
				if (name.equals("chongzhi")) {
					setAni(DJ_CHONGZHI_D);
					return true;
				}
				if (name.equals("daoju")) {
					setAni(DJ_DAOJU_D);
					return true;
				}
				if (name.equals("shiwu")) {
					setAni(DJ_SHIWU_D);
					return true;
				}
				if (name.equals("button_close")) {
					setAni(JINGZHI_CLOSE);
					return true;
				}
				break;
			case ST_CHONGZHI:
				if (name.equals("daoju")) {
					setAni(DJ_CD_BD);
					return true;
				}
				if (name.equals("shiwu")) {
					setAni(DJ_CS_BD);
					return true;
				}
				if (name.equals("button_cz_bq_close")) {
					setAni(CHONGZHI_BQ_C);
					return true;
				}
				break;
			case ST_DAOJU1:
				if (name.equals("chongzhi")) {
					setAni(DJ_DC_BD);
					return true;
				}
				if (name.equals("shiwu")) {
					setAni(DJ_DS_BD);
					return true;
				}
				if (name.equals("button_dj_bq_1_close")) {
					setAni(DAOJU_BQ1_C);
					return true;
				}
				if (name.equals("button_dj_bq_1to2")) {
					setAni(DAOJU_BQ1TO2);
					return true;
				}
				break;
			case ST_DAOJU2:
				if (name.equals("chongzhi")) {
					setAni(DJ_DC_BD2);
					return true;
				}
				if (name.equals("shiwu")) {
					setAni(DJ_DS_BD2);
					return true;
				}
				if (name.equals("button_dj_bq_2_close")) {
					setAni(DAOJU_BQ2_C);
					return true;
				}
				if (name.equals("button_dj_bq_2to1")) {
					setAni(DAOJU_BQ2TO1);
					return true;
				}
				break;
			case ST_SHIWU:
				if (name.equals("chongzhi")) {
					setAni(DJ_SC_BD);
					return true;
				}
				if (name.equals("daoju")) {
					setAni(DJ_SD_BD);
					return true;
				}
				if (name.equals("button_sw_bq_close")) {
					setAni(SHIWU_BQ_C);
					return true;
				}
				break;
			case ST_CLOSE:
				return true;

			default:
				break;
			}
			// This prefix test is case-sensitive, unlike the one in touchDown. The last character
			// of the name is parsed as the item number, so a name that does not end in a digit
			// makes parseInt throw NumberFormatException. Valid numbers are 1 to 5 for
			// ST_CHONGZHI, 1 to 7 for the prop pages and 1 to 5 for ST_SHIWU. On ST_JINGZHI a
			// button reaching here only returns true.
			if(name.length()>6 && name.substring(0, 6).equals("button")){
				int id = Integer.parseInt(name.substring(name.length()-1));
				switch (st) {
				case ST_CHONGZHI:
					switch (id) {
					case 1:
						frame.pay(1);
						System.out.println("7777777");
						break;
					case 2:
						frame.pay(2);
						break;
					case 3:
						frame.pay(3);
						break;
					case 4:
						frame.pay(4);
						break;
					case 5:
						frame.pay(5);
						break;
					default:
						break;
					}
					break;
				case ST_DAOJU1:
				case ST_DAOJU2:
					// With enough stars this consumes the cost, adds it to GdxFrame.D_task_star,
					// appends one Item with isShowBg set and sets GdxFrame.D_taskFinished[20].
					// Otherwise frame.openTuiSong() is called and nothing is bought. Example: with
					// 15 stars, a button ending in 1 costs 100, so it opens openTuiSong.
					if(GdxFrame.star >=DAOJU_STAR[id-1] ){
						GdxFrame.consumeStar(DAOJU_STAR[id-1]);
						GdxFrame.D_task_star+=DAOJU_STAR[id-1];
						Item additem = new Item(DAOJU_INDEX[id-1]);
						additem.isShowBg = true;
						additem.num = 1;
						shoplist.add(additem);
						GdxFrame.D_taskFinished[20] = true;
					}
					else {
						frame.openTuiSong();
					}
					break;
				case ST_SHIWU:
					if(GdxFrame.star >=SHIWU_STAR ){
						GdxFrame.consumeStar(SHIWU_STAR);
						GdxFrame.D_task_star+=SHIWU_STAR;
						// Uses the two-argument Item constructor with 2; unlike the prop path, it
						// leaves D_taskFinished untouched.
						Item addfood = new Item(SHIWU_INDEX[id-1],2);
						addfood.isShowBg = true;
						addfood.num = 1;
						shoplist.add(addfood);
					}
					else {
						frame.openTuiSong();
					}
					break;
				default:
					break;
				}
				return true;
			}
		}
		else {
			// Reached when the release misses every box or hits a different box than the press. It
			// replays the current page's loop, which cuts off any press animation started in
			// touchDown. ST_CLOSE falls to default, so the close animation keeps playing.
			switch (st) {
			case ST_JINGZHI:
				setAni(JINGZHI);
				break;
			case ST_CHONGZHI:
				setAni(CHONGZHI_BQ_J);
				break;
			case ST_DAOJU1:
				setAni(DAOJU_BQ_J);
				break;
			case ST_DAOJU2:
				setAni(DAOJU_BQ2_J);
				break;
			case ST_SHIWU:
				setAni(SHIWU_BQ_J);
				break;

			default:
				break;
			}
			return false;
		}
		return false;
	}
}
