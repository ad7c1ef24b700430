package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import java.util.ArrayList;

public class GdxFrame extends ApplicationAdapter implements InputProcessor,
        AniInterfaceStateListener, AnimationListener {

    private PolygonSpriteBatch p_batch;

    public static Texture mask;
    public static TextureAtlas TA_NEWUI;
    public static TextureAtlas TA_NEWOI;
    public static TextureAtlas TA_HEADICON;

    private Matrix4 matrix4;
    private SpriteBatch batch;

    public static boolean showPetInterface = false;

    public static int selectPetType;

    public static boolean showFoodChioce = false;

    private ArrayList<Animation> aniList;
    static ArrayList<ParticleEffect> particleList;
    ArrayList<LiZiParticleEffect> scoreParticleEffectList;
    ArrayList<LiZiParticleEffect> pScoreParticleEffectList;
    ArrayList<LiZiParticleEffect> skillParticleEffectList;
    private ArrayList<Integer> blockScore;
    private ArrayList<Integer> PetPartnerScore;
    private int blockScore_index;
    private int PetPartnerScore_index;
    static ArrayList<PetPartner> havePetIcon;
    private Pets[][] allPet;

    private int level;

    private int state;

    public static Block block_R;
    ArrayList<Block> r_killBlockList;

    public static Block block_P;
    ArrayList<Block> p_killBlockList;

    ArrayList<Block> y_killBlockList;

    int yellowBlockNum;

    boolean isCastSkill;

    int aniSkillExp;
    int petfood_aniExp;
    int skillExp;

    boolean isFail;

    static BasicTimer u_mode_time;

    int soundID;

    public static int petShape[] = new int[5];
    public static int petLv[] = new int[5];
    public static int petExp[] = new int[5];
    public static boolean petHave[] = new boolean[5];
    public static boolean petFight[] = new boolean[5];
    public static int itemNum[] = new int[7];
    public static boolean libaoPermit[] = new boolean[7];

    private boolean ITEM_BOMB = false;
    private boolean ITEM_LUCKY = false;

    boolean havePetCanLv;

    public int petX;
    public int petY;

    static ArrayList<Item> allfoodlist;

    static Item selectedFood;

    static Item showObjIon;
    static int bag_shop_aniX;

    public static int MAX_PETLEVEL = 6;

    public static AwardAni awardAni;

    ImageButton b_pause;
    ImageButton uib_job;
    ImageButton uib_pet;
    ImageButton uib_bag;
    ImageButton uib_shop;
    ImageButton uib_itemjh;
    ImageButton uib_itemcz;
    ImageButton uib_itembl;
    ImageButton uib_itemxy;
    ImageButton[] petSkillb;

    PetInterface petInterface;

    public void updateTimeMode(){

        // The timed round fails only once: the timer is paused here, so later frames skip this
        // block even though the score is still below the target.
        if (state == 8 && !u_mode_time.paused() &&  u_mode_time.getMillis() / 1000 > 30 && tmpScore < getCondition()) {

            u_mode_time.pause();

            // isFail guards against tearing down the effects a second time; each list is disposed
            // before it is cleared so no native particle resources are left behind.
            if(!isFail){

                showFail();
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

                aniList.clear();
                particleList.clear();
                skillParticleEffectList.clear();
                scoreParticleEffectList.clear();
                pScoreParticleEffectList.clear();
                blockScore.clear();
                PetPartnerScore.clear();

                // The index counters go back to 0 together with the cleared score lists, which
                // keeps them in step with the emptied lists.
                blockScore_index = 0;
                PetPartnerScore_index = 0;

            }
        }
    }


    AniInterface AniFace_Mode;


    private void renderPlayMode() {

        AniFace_Mode.render(p_batch, matrix4, batch);

    }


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


        if (!showSign && !showPetInterface && pet0.exp == pet0.maxExp) {

            AniFace_Sign.setAniSt("animation", null);
            showSign = true;
        }

        if (showSign) {

            AniFace_Sign.render(p_batch, matrix4, batch);

        }


        drawTextureRegionTL(batch, getTextureRegion(TA_NEWUI, "kuang05"), 205, 1200);

        updateSkillAniExp(skillExp);

        drawTextureRegionTL(batch, getTextureRegion(TA_NEWUI, "kuang_jdt03"), 0, 316);

        // aniSkillExp * 10 * 501 / 1000 maps 0..100 onto a 501 px bar; at 50 the bar is 250 px
        // wide.
        drawTexture(batch, getTexturePng("jdt03"), 109, 422, 0, 0, (int) (aniSkillExp * 10 * 501f / 1000f), 24);

        if (state == 8) {
            drawTextureRegionTL(batch, getTextureRegion(TA_NEWUI, "kuang_jdt04"), -1, 42);
            long line = u_mode_time.getMillis() / 1000;
            // Clamped at 30 seconds so the timer bar width, 338 - line * 338 / 30, never goes
            // negative; at 15 s it is 169 px wide, at 30 s and after it is 0.
            if (line > 30) {
                line = 30;
            }
            drawTexture(batch, getTexturePng("jdt04"), 0, 56, 0, 0, 338 - (int) (line * 338f / 30f), 56);
        }


        drawTextureRegionTL(batch, getTextureRegion(TA_NEWUI, "kuang04"), 0, 0, 1);

        drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "zs"), 572, 30);



        b_pause.drawImageButton(batch);

        uib_job.drawImageButton(batch);

        uib_pet.drawImageButton(batch);

        if(!awardAni.endReward){
            uib_bag.drawImageButton(batch);
        }
        uib_shop.drawImageButton(batch);


        int price;


        x = 580;
        y = 145;

        if (state == 6) {
            uib_itemjh.drawImageButton(batch);
            uib_itemcz.drawImageButton(batch);

            if (itemNum[2] > 0) {
                drawPngStringCenter(batch, "" + itemNum[2],
                        1f, -1, x, y, 3);
            } else {

                price = 10;

                drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "zs"), 515, 102, 0.7f);
                drawPngStringCenter(batch, "" + price,
                        0.8f, -1, x - 40, y - 60, 0);

            }

            if (itemNum[3] > 0) {
                drawPngStringCenter(batch, "" + itemNum[3],
                        1.1f, -1, x + 100, y, 3);
            } else {

                price = 10;

                drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "zs"), 615, 102, 0.7f);
                drawPngStringCenter(batch, "" + price,
                        0.8f, -1, x + 60, y - 60, 0);
            }

        } else {

            if (!ITEM_BOMB) {
                uib_itembl.drawImageButton(batch);

                if (itemNum[5] > 0) {
                    drawPngStringCenter(batch, "" + itemNum[5],
                            1f, -1, x, y, 3);
                } else {

                    price = 50;

                    drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "zs"), 515, 102, 0.7f);
                    drawPngStringCenter(batch, "" + price,
                            0.8f, -1, x - 40, y - 60, 0);

                }
            }

            if (!ITEM_LUCKY) {
                uib_itemxy.drawImageButton(batch);

                if (itemNum[6] > 0) {
                    drawPngStringCenter(batch, "" + itemNum[6],
                            1.1f, -1, x + 100, y, 3);
                } else {

                    price = 50;

                    drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "zs"), 615, 102, 0.7f);
                    drawPngStringCenter(batch, "" + price,
                            0.8f, -1, x + 60, y - 60, 0);
                }
            }
        }

        if (petFight[selectPetType]) {
            petSkillb[pet0.type].drawImageButton(batch, 0.7f);

            if (skillExp != 100) {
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

        int linescore = tmpScore - getCondition(level - 1, state);
        int maxscoreline = getCondition() - getCondition(level - 1, state);

        if (linescore > maxscoreline) {
            linescore = maxscoreline;
        }
        // The progress bar spans 304 px between the previous level target and the current one. At
        // 50 of a 100-point gap it is 152 px wide. maxscoreline must not be zero, or the division
        // gives an unusable width.
        int w = (int) (linescore * 304f / maxscoreline);


        drawTexture(batch, getTexturePng("jdt05"), 218, 13, 0, 0, w, 50);
        drawPngStringCenter(batch, "" + tmpScore + "/" + getCondition(),
                0.8f, -1, 360, 12, 0);


        drawPngStringCenter(batch, "" + star,
                1f, -1, 635, 12, 1);




        for (int i = 0; i < gamefoodlist.size(); i++) {

            Item food = gamefoodlist.get(i);
            food.draw(batch);


            if (pet0.isStop() && food.liziIsStop()) {

                pet0.toEatFood(food);
                food.beEat = true;
            }

            if (food.beEat) {

                if (pet0.isAniEnd("eat_1")) {
                    System.out.println("food1food1food1food1food1food1");
                    // Removing food by index inside the loop skips the next item until the next
                    // frame.
                    gamefoodlist.remove(i);
                }
            } else {
                if (pet0.isCanEatFood(food)) {
                    System.out.println("pet0.isCanEatFood(food1)");
                    gamefoodlist.remove(i);
                }
            }
        }



        for (int i = 0; i < pScoreParticleEffectList.size(); i++) {

            LiZiParticleEffect effect = pScoreParticleEffectList.get(i);

            if (effect.liziIsMoving) {

                effect.draw(batch);

                if (effect.liziIsStop()) {

                    effect.liziIsMoving = false;
                    effect.dispose();

                    // pScoreParticleEffectList and PetPartnerScore are read by the same index, so
                    // both lists must always be appended and removed in pairs.
                    addScore += PetPartnerScore.get(i);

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

                    // The same pairing holds for scoreParticleEffectList and blockScore: the score
                    // at position i belongs to the effect at position i.
                    addScore += blockScore.get(i);
                }
            }
        }


        for (int i = 0; i < skillParticleEffectList.size(); i++) {

            LiZiParticleEffect effect = skillParticleEffectList.get(i);

            effect.draw(batch);

            if (effect.liziIsMoving) {

                if (effect.liziIsStop()) {


                    if (selectPetType == 0) {

                        if (effect.getTime() >= 700 && soundID != 11) {
                            playSound(11);
                        }

                        if (effect.getTime() >= 1200) {

                            System.out.println("liZiParticleEffectList.size======" + skillParticleEffectList.size());

                            for (int j = 0; j < r_killBlockList.size(); j++) {

                                System.out.println("r_killBlockList.get(j)======" + j);

                                killBlock(r_killBlockList.get(j));

                            }

                            // The reward grows with the square of the blocks killed, n * n * 5; 4
                            // blocks give 80 points and 10 blocks give 500.
                            addScore(block_R.getId(), r_killBlockList.size()*r_killBlockList.size() * 5, block_R.getX(), block_R.getY(), false);

                            block_R = null;

                            repairMap();

                            if (state == 8) {
                                completionMap();
                            }

                            effect.dispose();
                            // Removing while iterating forward skips the next effect for this
                            // frame; it is drawn again on the following frame.
                            skillParticleEffectList.remove(i);

                            isCastSkill = false;

                            // Skill casts stop the round timer, and it resumes only after the
                            // skill resolves at 1200 ms.
                            u_mode_time.start();

                        }

                    } else if (selectPetType == 3) {

                        // y_killBlockList is indexed in parallel with skillParticleEffectList, so
                        // the block is read before either list is shrunk at i.
                        Block killBlock = y_killBlockList.get(i);

                        effect.dispose();
                        skillParticleEffectList.remove(i);

                        if (skillParticleEffectList.size() == 0) {
                            System.out.println("00000000000000000SOUND_YELLOW");
                            soundStop(14);

                            // The yellow bonus is paid once, when the last effect finishes, using
                            // yellowBlockNum squared times 5; 3 blocks give 45 points.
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
                        soundStop(13);
                        greenSkill_change();
                    }

                } else if (selectPetType == 4) {

                    // p_killBlockList is kept parallel to skillParticleEffectList; both are
                    // removed at the same index i so their positions stay aligned.
                    p_killBlockList.get(i).setId(block_P.getId());
                    System.out.println("ID======" + p_killBlockList.get(i).getId());
                    p_killBlockList.remove(i);

                    if (skillParticleEffectList.size() == 0) {
                        System.out.println("0000000000000000000SOUND_PURPLE");
                        soundStop(15);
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


        if (libaoPermit[4]) {
            lb_chaozhi.drawImageButton(batch);
        }


    }

    SimpleAnimation ring;
    SimpleAnimation ringPet;
    SimpleAnimation finger;
    SimpleAnimation finger2;

    public void havePetCanLv() {

        Pets pet;

        for (int i = 0; i < petExp.length; i++) {

            pet = allPet[i][petShape[i]];

            // The flag is only set when some pet has full exp and is below MAX_PETLEVEL - 1. Any
            // pet that is not full resets it to false, so later pets in the loop decide the
            // result.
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

    /**
     * SpriteBatch and PolygonSpriteBatch cannot draw at the same time. The caller's batch is ended
     * here and begun again afterwards, so callers must be inside batch.begin().
     */
    void petRender() {

        batch.end();

        p_batch.begin();

        p_batch.setTransformMatrix(matrix4);

        allPet[selectPetType][petShape[selectPetType]].render(p_batch);

        Pets pet = allPet[selectPetType][petShape[selectPetType]];

        // The pet's last rendered position is cached for use elsewhere; it is updated only while
        // the pet is drawn through this method.
        petX = (int) pet.x;
        petY = (int) pet.y;

        p_batch.end();

        batch.begin();
    }

    /**
     * This uses the same batch switch as petRender, but draws the given pet type without changing
     * petX or petY.
     */
    void petInterfaceRender(int type) {

        batch.end();

        p_batch.begin();

        p_batch.setTransformMatrix(matrix4);

        allPet[type][petShape[type]].render(p_batch);

        p_batch.end();

        batch.begin();
    }

    static PetInfoCard selectCard = null;

    static int star = 0;

    static boolean show_next = false;

    static boolean petIsFight;

    ImageButton lb_chongwu;
    ImageButton lb_jinhuashi;
    ImageButton lb_chaozhi;

    void renderPetInterface(SpriteBatch batch) {


        if (petInterface != null) {

            petInterface.draw(batch);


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

            if (!petHave[3]) {

                if (libaoPermit[0]) {
                    lb_chongwu.drawImageButton(batch);
                }
            }

            if (showFoodChioce) {

                update_bs_AniX();
                renderPetFoodChioce();

            }

            if (showChongWu) {
                AniFace_ChongWu.render(p_batch, matrix4, batch);
            }

            if (showJinHuaShi) {
                AniFace_JinHuaShi.render(p_batch, matrix4, batch);
            }


        }
    }

    /*    game_foodchioce*/

    private void draw_petFood() {

        int x, y;

        for (int i = 0; i < 16; i++) {

            // There are 16 slots on two pages of 8, laid out 4 wide and 2 high. Page 1 is shifted
            // 720 px right, and bag_shop_aniX slides both pages. For example, i = 9 sits at x =
            // 293 + 720 + bag_shop_aniX and y = 605.
            x = i % 4 * 128 + 165 + bag_shop_aniX + (i / 8) * 720;
            y = i % 8 / 4 * 128 + 605;

            // Slots entirely off-screen are skipped, and empty slots show only their frame.
            if (x > -180 && x < 900) {

                drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "kuang_di01b"),
                        x, y);

                if (i < allfoodlist.size()) {

                    Item food = allfoodlist.get(i);
                    food.setPostion(x, y);
                    food.draw(batch);
                }
            }

        }
    }

    public void update_pf_AniExp(int exp) {

        // The displayed exp moves toward the target by at most 5 per frame, so the bar animates
        // instead of jumping.
        float sp = Math.min(Math.abs(petfood_aniExp - exp), 5);

        if (petfood_aniExp > exp) {
            petfood_aniExp -= sp;
        } else {
            petfood_aniExp += sp;
        }
    }


    ImageButton cfoodb_toEat;
    ImageButton cfoodb_buy;
    ImageButton cfoodb_left;
    ImageButton cfoodb_right;
    ImageButton cfoodb_close;

    int needNum;

    int getFoodExp;

    private void renderPetFoodChioce() {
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
        drawTextureRegionCenter(batch, getTextureRegion(TA_HEADICON, "head" + selectCard.petType + selectCard.petShape),
                575, 470);

        drawTextureRegionCenter(batch, getTextureRegion(TA_NEWUI, "kuang_jdt02"),
                360, 500);

        int expline = selectCard.exp;
        int maxExp = selectCard.maxExp;


        update_pf_AniExp(expline);


        // The bar is scaled to 211 px by petfood_aniExp / maxExp. maxExp must be non-zero.
        drawTexture(batch, getTexturePng("jdt02"), 293, 488, 0, 0, (int) (petfood_aniExp * 1f / maxExp * 211), 27);
        drawPngStringCenter(batch, "" + petfood_aniExp + "/" + maxExp,
                0.8f, -1, 392, 480, 0);

        if (selectedFood != null) {


            if (showObjIon != null) {
                showObjIon.isShowBg = false;
                showObjIon.setPostion(145, 470);
                showObjIon.draw(batch);
            }
            int disExp = petInterface.selectCard.maxExp - petInterface.selectCard.exp;

            needNum = getMyInt(disExp, selectedFood.getExp());

            // The count is capped by how many of the food item are owned.
            if (needNum > selectedFood.num) {
                needNum = selectedFood.num;
            }

            // 可吃多少个
            drawPngStringCenter(batch, "x" + needNum,
                    1f, -1, 175, 490, 3);

            getFoodExp = selectedFood.getExp() * needNum;

            // The gained exp is capped at the amount still missing to reach maxExp, so an
            // overshoot on the last item is not shown.
            if (disExp < getFoodExp) {
                getFoodExp = disExp;
            }

            // 能获得多少经验
            drawPngStringCenter(batch, "可获得经验:",
                    0.9f, 0xfdca00ff, 285, 430, 1);
            drawPngStringCenter(batch, "" + getFoodExp,
                    1.1f, -1, 430, 425, 1);


        }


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

    /**
     * The page slide moves 60 px per frame between 0 and -720, which is 12 frames. Both bounds are
     * multiples of 60, so the value lands exactly on them.
     */
    public void update_bs_AniX() {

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

    /**
     * Snaps back to the first page with no animation.
     */
    public static void reset_bs_AniX() {
        bag_shop_aniX = 0;
        show_next = false;
    }

    /**
     * Reports motion whenever the offset is between the two page positions. This depends on the
     * steps of 60 landing exactly on 0 and -720.
     */
    public boolean bs_isMoving() {
        return !(bag_shop_aniX == -720 || bag_shop_aniX == 0);
    }




    private boolean showFail;
    ArrayList<Item> gamefoodlist;
    private int tmpScore;
    private int addScore;
    private boolean showChongWu;

    private boolean showJinHuaShi;

    private boolean showSign;

    AniInterface AniFace_ChongWu;
    static AniInterface AniFace_JinHuaShi;
    public static AniInterface AniFace_ShengJi;

    AniInterface AniFace_Background;
    AniInterface AniFace_Sign;


}
