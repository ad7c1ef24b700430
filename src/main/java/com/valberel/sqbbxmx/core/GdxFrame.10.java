package com.valberel.sqbbxmx.core;

import android.app.Activity;
import android.util.Log;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class GdxFrame extends ApplicationAdapter implements InputProcessor, AniInterfaceStateListener, AnimationListener {
    static ArrayList<Item> allfoodlist;
    public static ArrayList<Item> allbaglist;
    //数据
    /**
     * 星星数量
     */
    static int star = 0;
    public static int vipExp;						//vip积分
    public static int selectPetType;				//当前宠物
    public static int[] petShape = new int[5];		//宠物的形象
    public static int[] petLv = new int[5];			//宠物等级
    public static int[] petExp = new int[5];		//宠物经验
    public static boolean[] petHave = new boolean[5];	//拥有宠物
    public static boolean[] petFight = new boolean[5];	//选中的宠物 只有一个TO为真，因此可以算出当前的宠物
    /**
     * 每日任务
     */
    public static int[] D_taskInfoId = new int[5];				//每日任务id
    public static boolean[] D_taskFinished = new boolean[28];		//任务完成
    public static boolean[] D_taskHaveGet = new boolean[28];		//任务是否领取

    public static boolean[] A_taskFinished = new boolean[12];
    public static boolean[] A_taskHaveGet = new boolean[12];
    /*
     * 任务类型
     *
     */
    public static int D_task_petExp = 0;
    public static int D_task_level = 0;
    public static int D_task_praise = 0;
    public static int D_task_item4Num = 0;
    public static int D_task_item1Num = 0;
    public static int D_task_star = 0;
    public static int D_task_Score = 0;
    public static int A_task_star = 0;

    public static int[] itemNum = new int[7];		//道具数量 4 宠物技能
    public static boolean teachEnd0 = false;				//第一次教程
    public static boolean[] teachEnd1 = new boolean[5];			//第一次使用宠物教程
    public static boolean[] libaoPermit = new boolean[7];	//礼包激活
    boolean[] qianDaoPermit;
    //宠物相关

    private Pets[][] allPet;
    ArrayList<LiZiParticleEffect> skillParticleEffectList;


    public int petX;
    public int petY;
    boolean isCastSkill;
    SimpleAnimation finger2, ring;
    AniInterface AniFace_Background;
    public static Block block_R;
    int skillSt, movex0, movex1;
    BasicTimer skillTime;
    public static final int[] BLUEMINSCORE;
    public static final int[] BLUEMAXSCORE;
    public static final int[] REDSKILL;
    public static final int[][] YELLOWSKILL;
    public static final int[] GREENSKILL;
    //其他
    /**
     * 第一次进入游戏存入的时间
     */
    private int xinshouTime = 0;

    /**
     * 关卡难度
     */
    private int level;
    private int score;
    int blueSkillScore;
    private int state;

    private int starConsume;
    private int interchangeConsume;
    private int smashConsume;

    private int maxMode1Level;
    private int maxMode2Level;
    private int maxMode2Score;

    public static int day;	//连续登陆的天数
    static int TUPindex;		//主题包编号

    int lastDay;			//上次登陆第几天
    int skillExp;			//技能经验

    int skillExpIndex;
    public static int TPChoice;			//充值选择
    private boolean soundEnabled = true;
    public static Texture mask;
    static Activity activity;


    private boolean isLoaded;

    private int offsetY;


    public static TextureAtlas TA_NEWSKILL;
    private Block[][] map;

    ArrayList<Block> g_killBlockList;	//绿宠技能使用
    ArrayList<Block> y_killBlockList;	//黄宠技能使用

    LiZiParticleEffect blue_liziEffect;					//蓝孩子的技能的效果
    static BasicTimer u_mode_time;
    private ArrayList<Animation> aniList;
    private SpriteBatch batch;
    private int tmpScore;
    private int addScore;

    /**
     * 寻找一个随机方块
     * @return
     */
    public Block getRandBlock() {
        // Returns null when the grid is empty, so every caller has to handle a null block.
        if (!isHaveBlock())
            return null;
        // Keeps drawing random cells of the 10x10 grid until one holds a block. The isHaveBlock
        // check above is what stops this loop from spinning forever on an empty map.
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
            // The skill may start only when the skill gauge is exactly 100 or at least one item 4
            // is held. It is paid for in that order: a full gauge first, then an item, and stars
            // last.
            if (skillExp != 100 && itemNum[4] == 0) {
                System.out.println("star < Pets.SKILLNUM");
                return;
            }
            // This star check also runs when the gauge is full or an item is held. A player with
            // fewer than skillStar() stars is sent to openTuiSong even though stars would not be
            // spent.
            if (star < skillStar()) {
                openTuiSong();
                return;
            }
            {
                skillSt = 0;
                // The two skill panels start off-screen at -1200 and 1200 and slide toward x = 360
                // in renderPetSkill.
                movex0 = -1200;
                movex1 = 1200;
                isCastSkill = true;
                D_task_item4Num++;

                if (skillExp == 100) {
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
                        // This repeats the star test above, so by this point the branch always
                        // consumes the stars.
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
    public int skillStar() {
        return 20;
    }
    public void castPetSkill() {
        skillParticleEffectList.clear();
        System.out.println("castPetSkill!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        // Slot 3 is left at 0, so changeType and r can come out as 0. Neither value is read in the
        // rest of this method.
        int[] type = new int[5];
        type[0] = 1;
        type[1] = 2;
        type[2] = 4;
        type[4] = 3;
        int changeType = type[Assistant.getRandomInt(0, type.length - 1)];
        int r = type[Assistant.getRandomInt(0, type.length - 1)];
        // Draws again until r differs from changeType. Once slot 3 is 0 there are four distinct
        // values, so the loop ends.
        while (r == changeType) {
            r = type[Assistant.getRandomInt(0, type.length - 1)];
        }
        switch (selectPetType) {
            case 2:
                g_killBlockList.clear();
                // The number of green skill effects is looked up by the pet's level, so petLv must
                // be a valid index into GREENSKILL.
                for (int i = 0; i < GREENSKILL[petLv[selectPetType]]; i++) {
                    greenSkill_LiZi();
                }
                break;
            case 3:
                // Each pass removes blocks through yellowSkill. The loop stops early once the grid
                // is empty so that it never works on an empty map.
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

        // The timer restarts here, and updatePetSkill measures its 500 ms wait from this point.
        skillTime.setMillis(0);
        skillTime.reset();
        skillTime.start();
    }
    void updatePetSkill() {
        // Runs only after renderPetSkill has moved skillSt up to 6, which happens once
        // castPetSkill has fired.
        if (isCastSkill && skillSt == 6) {
            switch (selectPetType) {
                case 2:
                    if (skillTime.getMillis() > 500) {
                        // State 8 refills the grid with completionMap. In case 2 and case 4 this
                        // comes before repairMap, but in case 3 it comes after.
                        if (state == 8) {
                            completionMap();
                        }
                        repairMap();
                        isCastSkill = false;
                    }

                    break;
                case 3:
                    // The yellow skill waits until its kill list has drained as well as for the
                    // 500 ms delay.
                    if (skillTime.getMillis() > 500 && y_killBlockList.size() == 0) {
                        repairMap();
                        if (state == 8) {
                            //2关补全
                            completionMap();

                        }
                        isCastSkill = false;
                    }
                    break;
                case 4:
                    if (skillTime.getMillis() > 500) {
                        if (state == 8) {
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

    /**
     * Runs the skill banner as a state machine on skillSt. At 0 both panels slide in, 2 holds for
     * 1 s, 3 slides them out and starts the per-pet effect, 4 waits, and 5 waits for the pet's
     * "skill" animation and then casts. Each frame moves a panel 80 px.
     */
    public void renderPetSkill() {
        if (isCastSkill) {
            int sp = 80;
            if (skillSt < 4) {
                // The mask dims the screen only while the banner is showing, that is, while
                // skillSt is below 4.
                drawTexture(batch, mask, 0, 0);
            }
            drawTextureCenter(batch, getTexturePng("jnk"), movex0, 640.0f);
            drawTextureRegionCenter(batch, getTextureRegion(TA_NEWSKILL, "jn_pet" + selectPetType + petShape[selectPetType]), movex1, 640.0f);
            Pets pet = allPet[selectPetType][petShape[selectPetType]];
            switch (selectPetType) {
                default:
                    switch (skillSt) {
                        case 0:
                            movex0 += sp;
                            if (movex0 > 360) {
                                movex0 = 360;

                            }
                            movex1 -= sp;
                            if (movex1 < 360) {
                                movex1 = 360;

                            }
                            // Both panels clamp at exactly 360, so this equality is reached on the
                            // same frame in which the slower panel arrives.
                            if (movex0 == 360 && movex1 == 360) {
                                skillSt = 2;
                                skillTime.setMillis(0);
                                skillTime.reset();
                                skillTime.start();
                            }
                            break;

                        case 2:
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
                            // The per-pet effect fires only when the right panel reaches 1200. The
                            // left panel reaches -1200 on the same frame, because both move 80 px
                            // per frame over the same distance.
                            if (movex1 > 1200) {
                                movex1 = 1200;
                                skillSt = 4;

                                switch (selectPetType) {
                                    case 0:
                                        // getRandBlock can return null on an empty grid, so
                                        // redSkill will then receive null.
                                        redSkill(getRandBlock());
                                        break;
                                    case 1:
                                        playSound(12);
                                        Animation ani = new Animation(13, 360, 600, 0.5f, 1.0f, false, this);
                                        ani.addTask(AnimationTask.scale(2.0f, 1f, 900, 0));
                                        ani.addTask(AnimationTask.delay(100, 1f, 50, false, 0));
                                        aniList.add(ani);

                                        // The blue bonus score is a random value between the
                                        // minimum and maximum for the pet's level in the BLUE
                                        // tables.
                                        blueSkillScore = Assistant.getRandomInt(BLUEMINSCORE[petLv[selectPetType]], BLUEMAXSCORE[petLv[selectPetType]]);
                                        blue_liziEffect.timerStar();
                                        skillParticleEffectList.add(blue_liziEffect);
                                        break;
                                    case 2:
                                        playSound(13);
                                        break;
                                    case 3:
                                        playSound(14);
                                        break;
                                    case 4:
                                        playSound(15);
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
                        case 4:
                            // The red pet, type 0, stays at skillSt 4 and never reaches
                            // castPetSkill through this path. Its effect was already applied in
                            // step 3.
                            if (selectPetType != 0) {
                                skillSt++;
                            }

                            break;
                        case 5:
                            if (pet.isAniEnd("skill")) {
                                System.out.println("pet.isAniEnd=========skill");
                                castPetSkill();
                                switch (pet.type) {
                                    case 0:
                                        LiZiParticleEffect effect = new LiZiParticleEffect(petX, petY, 0);
                                        // Each level in REDSKILL moves the particle target 36 px.
                                        // For example, a value of 2 gives an offset of 72, so the
                                        // target is block_R at (+72, -72 + 72).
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
    /**
     * Counts the occupied cells in the fixed 10x10 grid.
     */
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
        // The recursion stops at the grid edges, at empty cells, at blocks that are already
        // marked, and at blocks with a different id. Marking a block before it recurses is what
        // keeps the flood fill from visiting the same cell twice.
        if (col < 0 || row < 0 || row >= 10 || col >= 10 || map[row][col] == null || map[row][col].isMarked() || map[row][col].getId() != id)
            return 0;
        count = 1;
        map[row][col].setMarked(true);

        count += searchSameIdBlock(id, col - 1, row, false);
        count += searchSameIdBlock(id, col + 1, row, false);
        count += searchSameIdBlock(id, col, row - 1, false);
        count += searchSameIdBlock(id, col, row + 1, false);
        // The starting block is flagged as selected only when the group has more than one member,
        // so a lone block tapped on its own never shows as selected. Every neighbour that is
        // reached is selected.
        if (!start || count > 1)
            map[row][col].setSelected(true, true);
        return count;
    }
    /**
     * Returns the score target for the current level and state. State 8 has its own table for
     * levels 0 to 4, and other states have one for levels 0 to 7.
     */
    public int getCondition() {
        int condition = 1000;
        switch (state) {

            case 8:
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
                        // Only the first test can be true, because all three test the same bound.
                        // State 8 beyond level 4 therefore uses 2500*(level+1) - 3500 up to level
                        // 15. For example, level 5 gives 6*2500 - 3500 = 11500.
                        if (level + 1 > 16) {
                            condition = (level + 1) * 4000 - 33500;
                        } else if (level + 1 > 16) {
                            condition = (level + 1) * 3500 - 18500;
                        } else if (level + 1 > 16) {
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
                        // The slope steps up at levels 20, 30 and 40. For example, level 8 gives
                        // 9*2500 - 6000 = 16500, and level 20 gives 21*3000 - 16000 = 47000.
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
     * Same tables as getCondition(), but the level and state are passed in. Level -1, like any
     * state-8 or other case without a value set, yields 0 instead of the 1000 default.
     */
    public int getCondition(int level, int state) {
        int condition = 0;
        switch (state) {

            case 8:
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
                        if (level + 1 > 16) {
                            condition = (level + 1) * 4000 - 33500;
                        } else if (level + 1 > 16) {
                            condition = (level + 1) * 3500 - 18500;
                        } else if (level + 1 > 16) {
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
    /**
     * Reads only the leading sound flag of the save file. Any failure, including a missing file,
     * is swallowed and leaves soundEnabled unchanged.
     */
    public void load0() {
        FileInputStream is = null;
        DataInputStream dataIn = null;
        try {
            is = activity.openFileInput("R_");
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
     * The fields must be read in exactly the order the save file was written. Adding or reordering
     * a field breaks every existing save. Any exception stops the load part-way, leaves the
     * remaining fields at their old values, and is ignored.
     */
    public void load() {

        FileInputStream is = null;
        DataInputStream dataIn = null;
        try {
            is = activity.openFileInput("R_");
            dataIn = new DataInputStream(is);
            //前置载入信息
            //声音
            soundEnabled = dataIn.readBoolean();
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
                // If more than one flag is true, the last true index becomes selectPetType.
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
            allbaglist.clear();
            allfoodlist.clear();

            for (int i = 0; i < len; i++) {
                System.out.println("读取了!!！！");
                addObjToList(Item.load(dataIn));
            }
            //关卡编号
            maxMode1Level = dataIn.readInt();
            // Saved level progress and the grid are read only outside state 8 and only for a save
            // marked as loaded. Otherwise these fields stay at their current values.
            if (state != 8 && isLoaded) {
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
                            // Each cell is stored as a presence flag followed by the block's data.
                            // The block is placed using the current offsetY.
                            map[row][col] = Block.load(dataIn, offsetY);
                        } else {
                            map[row][col] = null;
                        }
                    }
                }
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

}
