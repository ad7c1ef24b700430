/*
 * Represents one pet as a row card in a pet list. setInfo copies that pet's shape, level,
 * experience, owned and fighting flags from GdxFrame's static arrays, then picks textures and text
 * from the per-type tables, indexed by [petType][petShape] or [petType][lv]. draw renders the card
 * centred on x,y with level stars and a status label. toFight, toLvUp and toEat write changes back
 * into GdxFrame, and toLvUp then calls setInfo again. setInfo must run before draw, because the
 * name and the head and kuang textures stay null until it does.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PetInfoCard extends Interface{

	boolean isHaved=false;
	boolean isSelect;
	boolean isFight=false;
	boolean showDetailAni=false;
	/**
	 * Set to true by a successful toLvUp; nothing in this class resets it.
	 */
	public static boolean addShengjiTX=false;
	
	/**
	 * Used by touchUp to place the hit rectangle relative to the card's centre.
	 */
	private int imgWidth=633,imgHeight=135;
	int petType;
	int petShape;
	int lv;
	int exp;
	int maxExp;
	
	String name;
	String skill_name;
	String fight_power;
	String skill_describe;
	public static final String[] SKILL_DESCRIBE_RED={"爆炸释放出强大冲击波，摧毁2X2区域的方块。","爆炸释放出强大冲击波，摧毁2X2区域的方块。","爆炸释放出强大冲击波，摧毁3X3区域的方块。","爆炸释放出强大冲击波，摧毁3X3区域的方块。","爆炸释放出强大冲击波，摧毁4X4区域的方块。","爆炸释放出强大冲击波，摧毁5X5区域的方块。"};
	public static final String[] SKILL_DESCRIBE_BLUE={"立即获得（000-150）的分数奖励。","立即获得（100-300）的分数奖励。","立即获得（200-400）的分数奖励。","立即获得（300-500）的分数奖励。","立即获得（500-1300）的分数奖励。","立即获得（800-1700）的分数奖励。"};
	public static final String[] SKILL_DESCRIBE_GREEN={"可以随机使得一个星星的周围变成和它相同颜色。","可以随机使得二个星星的周围变成和它相同颜色。","可以随机使得三个星星的周围变成和它相同颜色。","可以随机使得四个星星的周围变成和它相同颜色。","可以随机使得五个星星的周围变成和它相同颜色。","可以随机使得六个星星的周围变成和它相同颜色。"};
	public static final String[] SKILL_DESCRIBE_YELLOW={"强大的电力会随机消除2个2种颜色的星星。","强大的电力会随机消除3个2种颜色的星星。","强大的电力会随机消除3个3种颜色的星星。","强大的电力会随机消除4个3种颜色的星星。","强大的电力会随机消除4个4种颜色的星星。","强大的电力会随机消除5个4种颜色的星星。"};
	public static final String[] SKILL_DESCRIBE_PURPLE={"随机使某种颜色的星星变为另一种颜色（5个）。","随机使某种颜色的星星变为另一种颜色（8个）。","随机使某种颜色的星星变为另一种颜色（16个）。","随机使某种颜色的星星变为另一种颜色（13个）。","随机使某种颜色的星星变为另一种颜色（19个）。","随机使某种颜色的星星变为另一种颜色（MAX）。"};
	/**
	 * Rows follow petType order (red, blue, green, yellow, purple), with six entries per row, one
	 * for each level; setInfo indexes it [petType][lv].
	 */
	public static final String[][] SKILL_DESCRIBE={SKILL_DESCRIBE_RED,SKILL_DESCRIBE_BLUE,SKILL_DESCRIBE_GREEN,SKILL_DESCRIBE_YELLOW,SKILL_DESCRIBE_PURPLE};
	public final String[] SKILL_RED={"火花","喷射火焰","炎牙","火焰漩涡","爆炎电击","爆炸燃烧"};
	public final String[] SKILL_BLUE={"泡泡","水枪","疯狂乱抓","泡沫光线","暴风雪","水炮"};
	public final String[] SKILL_GREEN={"撒娇","电光一闪","飞叶快刀","舍身攻击","阳光烈焰","破坏死光"};
	public final String[] SKILL_YELLOW={"啄","电击","十万伏特","打雷","超级冲击","电磁炮"};
	public final String[] SKILL_PURPLE={"催眠术","黑色眼光","黑夜诅咒","奇异光线","恶梦","阴影球"};
	public final String[][] SKILL={SKILL_RED,SKILL_BLUE,SKILL_GREEN,SKILL_YELLOW,SKILL_PURPLE};
	/**
	 * Indexed by petType alone; setInfo appends PetPartner.PASSIVEPROBABILITY[lv] and a "%" sign.
	 */
	public final String[] PSKILL_DESCRIBE={"对红色方块有加分加成","对蓝色方块有加分加成","对绿色方块有加分加成","对黄色方块有加分加成","对紫色方块有加分加成"};

	String pskill_describe;
	public final String[] DESCRIBE_RED={
		"额头有独特的印记，胸口和尾巴有绒绒的毛。",
		"印记变大，四肢变得更加灵活，绒毛更加茂密。",
		"体态变得轻盈矫健，身体各处的绒毛看上去很美。"	
	};
	public final String[] DESCRIBE_BLUE={
		"有着像喙的黄色嘴巴和蓝色小脚。头上顶着一片莲叶。",
		"身体变得壮硕，显得很有气势，游泳速度异常的快。",
		"鸟喙似的红嘴。顶着大片有槽口的莲叶，像是宽边帽。"		
	};
	String describe;
	public final String[] DESCRIBE_GREEN={
		"身体娇小，尾巴和耳朵呈叶片状，胸前有叶片的领巾。",
		"叶片变大，脚尖变成绿色，胸口有一颗绿色宝石。",
		"脸变小，体态变得轻盈矫健，脚部的绿色向上蔓延。"		
	};
	public final String[] DESCRIBE_YELLOW={
		"身体大部分被金黄色覆盖，胸口有一道闪电印记。",
		"体型变大，脸部出现黑色条纹，羽翼变得更多。",
		"翅膀变大，形态变得更有型，飞行速度极快。"
	};
	public final String[] DESCRIBE_PURPLE={
		"漂浮在空中，全身被紫色火焰包围的顽皮的幽灵宠物。",
		"进化出双手，身体也更加有型，随时都飘浮在空中。",
		"手变成利爪，头上的尖角很有质感，头发极富个性。"
	};
	/**
	 * Each row has three entries and is indexed by petShape, so petShape must stay within 0–2.
	 */
	public final String[][] DESCRIBE={DESCRIBE_RED,DESCRIBE_BLUE,DESCRIBE_GREEN,DESCRIBE_YELLOW,DESCRIBE_PURPLE};

	String character;
	public final String[] CHARACTER_RED={
		"小的时候温顺可爱，成长后技能破坏力极强。",
		"它的火焰比奈奈的更热，能对方块造成巨大伤害。",
		"学习爆炸燃烧，技能将会产生毁灭性的冲击。"	
	};
	public final String[] CHARACTER_BLUE={
		"举止温和，容易饲养，技能不稳定，却很强力。",
		"性情温顺，活跃开朗，是一起闯关的好伙伴。",	
		"性情淘气、老吓唬人，闯关能力无人能敌。"
	};
	public final String[] CHARACTER_GREEN={
		"非常可爱的小宠物，技能可以创造无限可能性。",
		"宝石可以吸收自然能量，使技能威力强好几倍。",
		"十分忠诚且稀少的宠物，能力强到可以操作自然。"
	};
	public final String[] CHARACTER_YELLOW={
		"无聊的时候会卖萌，技能运用得好闯关更易。",
		"看起来有几分霸道，喜欢群体行动、技能也非常强力。",
		"行动迅速、能储存很多电，使得技能产生爆炸输出。"
	};
	public final String[] CHARACTER_PURPLE={
		"调皮的宠物，很喜欢恶作剧，成长后技能非常厉害。",
		"手和身体能自由分合，喜欢大笑，有强大的闯关能力。",	
		"最为强大的幽灵系宠物，技能强得像变魔术。"
	};
	public final String[][] CHARACTER={CHARACTER_RED,CHARACTER_BLUE,CHARACTER_GREEN,CHARACTER_YELLOW,CHARACTER_PURPLE};

	/**
	 * Indexed [petType][lv], with six levels per pet type, like the SKILL tables.
	 */
	public final String[][] FIGHTPOWER={
		{"92","104","525","612","1845","3880"},
		{"127","284","439","694","1534","2640"},
		{"184","380","517","741","1467","2594"},
		{"98","241","516","986","1837","3321"},
		{"84","125","487","656","2017","2954"}		
	};
	
	
    /**
     * 宠物属性
     */
    TextureRegion head,kuang,shadow;
    
	
	public PetInfoCard() {

	}

	/**
	 * petType must be 0–4 to index the five-row tables. lv is read here before it is used for the
	 * skill and fight-power lookups.
	 */
	public void setInfo(int petType){
		this.petType=petType;
		petShape=GdxFrame.petShape[petType];
		name=Pets.PETNAMES[petType][petShape];
		lv=GdxFrame.petLv[petType];
		exp=GdxFrame.petExp[petType];
		maxExp=Pets.MAXEXPNUM[petShape];
		
		isHaved=GdxFrame.petHave[petType];
		isFight=GdxFrame.petFight[petType];

		if(isHaved){
			// Texture names join type and shape digits: petType 2 with petShape 1 gives "head21",
			// and the not-owned branch gives "head021".
			head=GdxFrame.getTextureRegion(GdxFrame.TA_HEADICON, "head"+petType+petShape);
			kuang=GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "kuang_di1a");
		}
		else{
			head=GdxFrame.getTextureRegion(GdxFrame.TA_HEADICON, "head0"+petType+petShape);
			kuang=GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "kuang_di1a_h");
		}
		
		// Shadow names refer to the next shape (petType 3, petShape 0 gives "pet31"); shape 2 has
		// no next shape, so shadow is null.
		if(petShape<2){
			shadow=GdxFrame.getTextureRegion(GdxFrame.TA_SHADOW, "pet"+petType+(petShape+1));
		}
		else{
			shadow=null;
		}
		describe=DESCRIBE[petType][petShape];
		skill_name=SKILL[petType][lv];
		fight_power=FIGHTPOWER[petType][lv];
		skill_describe=SKILL_DESCRIBE[petType][lv];
		pskill_describe=PSKILL_DESCRIBE[petType]+PetPartner.PASSIVEPROBABILITY[lv]+"%";
		character=CHARACTER[petType][petShape];
	}
	
	@Override
	public void draw(SpriteBatch batch){
		GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWUI, "kuang04_b"), x, y,1f);
		if(isSelect){
			// The selection overlay is drawn over the base frame at a slightly smaller scale.
			GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWUI, "kuang04_a"), x, y,0.99f);
		}
		if(isHaved){
			// Six empty star slots are spaced 36 px apart from x-163. Filled stars are then drawn
			// over lv+1 of them, so lv 2 fills the slots at x-163, x-127 and x-91.
			for(int i=0;i<6;i++){
				GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "xingxing_di"), x -163+i*36, y + 21, 0.6f);
			}
			for(int i=0;i<lv+1;i++){
				GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "xingxing"), x -163+i*36, y + 21, 0.6f);
			}
			GdxFrame.drawPngStringTL(batch, name, 1f, 0xfdca00ff, x -180, y -40, 0);
			// Re-read every frame so this card shows the change after toFight is called on another
			// card.
			isFight=GdxFrame.petFight[petType];
			// The "evolvable" label takes precedence over the fighting and owned labels whenever
			// experience is full below the top level.
			if(exp==maxExp&&lv!=GdxFrame.MAX_PETLEVEL-1){
				GdxFrame.drawPngStringTL(batch, "可进化", 1.1f, 0xfd4600ff, x +115, y -20, 1);
			}
			else{
			if(isFight){
				GdxFrame.drawPngStringTL(batch, "战斗中", 1.1f, 0xfd4600ff, x +115, y -20, 1);
			}else{
				GdxFrame.drawPngStringTL(batch, "已获得", 1.1f, 0xfd4600ff, x +115, y -20, 1);
			}
			}
		}
		else{
			for(int i=0;i<6;i++){
				GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_NEWOI, "xingxing_di"), x -163+i*36, y + 21, 0.6f);
			}
			GdxFrame.drawPngStringTL(batch, name, 1f, 0xbbbbbbff, x -180, y -50, 0);
			GdxFrame.drawPngStringTL(batch, "尚未获得", 1.1f, 0xbbbbbbff, x +115, y -20, 1);
		}
		// The frame is drawn first and the head on top, both at the same point left of the card.
		GdxFrame.drawTextureRegionCenter(batch, kuang, x - 248, y - 3, 1f);
		GdxFrame.drawTextureRegionCenter(batch, head, x - 248, y - 3, 1f);
	}
	
	/**
	 * Clears every fight flag before setting this pet's flag, so only this pet is marked as
	 * fighting; it is also recorded as selectPetType.
	 */
	public void toFight(){
		for(int i=0;i<GdxFrame.petFight.length;i++){
			GdxFrame.petFight[i]=false;
		}
		GdxFrame.petFight[petType]=true;
		GdxFrame.selectPetType=petType;
	}

	/**
	 * The cost uses the current lv before the increment. The lv field stays stale until setInfo,
	 * so lv%2 checks the old level, and the shape advances only when leaving an odd level (1→2,
	 * 3→4). If items are short, the method returns false and changes nothing.
	 */
	public boolean toLvUp(){
		boolean isOk=false;
		if(GdxFrame.itemNum[0]>=PetInterface.item0_needNum[lv]){
			isOk=true;
			GdxFrame.useItem(0, PetInterface.item0_needNum[lv]);
			
			GdxFrame.petLv[petType]++;
			if(lv%2!=0){
				GdxFrame.petShape[petType]++;
			}
			GdxFrame.petExp[petType]=0;
			setInfo(petType);
			
			addShengjiTX = true;
			GdxFrame.AniFace_ShengJi.setAniSt("shengji", null);
			GdxFrame.D_taskFinished[22] = true;
			showDetailAni = true;
		}
		return isOk;
	}

	/**
	 * Experience is clamped at maxExp and written back. The upgrade tutorial flag is raised only
	 * when it is not already shown, TUPindex is 0 and experience has reached full.
	 */
	public void toEat(int addExp){
		exp+=addExp;
		if(exp>=maxExp){
			exp=maxExp;
		}
		GdxFrame.petExp[petType]=exp;
		if(!GdxFrame.showTeachUpPet &&GdxFrame.TUPindex ==0 && GdxFrame.petExp[petType]==maxExp){
    			GdxFrame.showTeachUpPet = true;
    	}
	}

	/**
	 * Only clears the selection; nothing in this class sets isSelect to true.
	 */
	public void resSelect(){
		isSelect=false;
	}
	
	@Override
	public boolean touchUp(int x, int y) {
		// Claims the release inside a 633×120 area whose top-left is half the image size left of
		// and above the centre, but only while the card is unselected; otherwise the base class
		// handles it.
		if (Assistant.insideRect(x, y, this.x - imgWidth / 2, this.y - imgHeight / 2, 633, 120 ) && !isSelect) {
			return true;
		}
		return super.touchUp(x, y);
	}
	
	
	/**
	 * Press and drag have no card-specific handling and are passed to Interface.
	 */
	@Override
	public boolean touchDown(int x, int y) {
		return super.touchDown(x, y);
	}

	@Override
	public boolean touchDragged(int x, int y) {
		return super.touchDragged(x, y);
	}

}
