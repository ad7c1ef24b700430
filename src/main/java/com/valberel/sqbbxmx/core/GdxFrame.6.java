package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import java.util.ArrayList;

public class GdxFrame extends ApplicationAdapter implements InputProcessor, AniInterfaceStateListener, AnimationListener {

    //game status
    public static boolean showPetInterface = false;
    public static boolean showBag = false;
    public static boolean showShop = false;
    public static boolean showTaskInterface = false;

    static boolean show_next;

    static int star = 0;
    public static int selectPetType;
    public static int[] petShape = new int[5];
    public static int[] petLv = new int[5];
    public static boolean[] petFight = new boolean[5];
    public static boolean[] D_taskFinished = new boolean[28];
    public static int D_task_item1Num = 0;
    public static int D_task_Score = 0;
    public static int A_task_star = 0;
    public static int[] itemNum = new int[7];
    public static TextureAtlas TA_NEWUI, TA_NEWOI;
    public static Texture mask;
    public static AwardAni awardAni;
    public static ArrayList<Item> allbaglist;
    static ArrayList<PetPartner> havePetIcon;
    ArrayList<Item> gamefoodlist;
    static ArrayList<Item> allfoodlist;
    private boolean ITEM_BOMB = false;
    private boolean ITEM_LUCKY = false;
    private boolean soundEnabled = true;
    private boolean isDoubleContrl = false;
    private boolean lastSound = false;
    AniInterface AniFace_ConfirmBox;
    AniInterface AniFace_Stop;
    AniInterface AniFace_Fail;
    AniInterface AniFace_ShiBai;
    TaskInterface taskInterface;

    private ArrayList<Skill> skillList;
    private int state;
    private int level;
    private int starConsume;
    private int addScore;
    private int tmpScore;
    private int itemIndex;
    private Block[][] map;


    private int smashAniIndex;
    private Sound[] sounds;
    private Music[] music;
    private SpriteBatch batch;
    private PolygonSpriteBatch p_batch;
    private ArrayList<Integer> PetPartnerScore;
    private ArrayList<Integer> blockScore;
    private int interchangeConsume;
    private int maxMode1Level;
    private int maxMode2Level;
    private Matrix4 matrix4;
    ArrayList<LiZiParticleEffect> scoreParticleEffectList;
    ArrayList<LiZiParticleEffect> pScoreParticleEffectList;
    private ArrayList<Animation> aniList;
    static int bag_shop_aniX;
    ImageButton bagb_close, bagb_buy, bagb_left, bagb_right;
    Item selectedObj, endRewardFood1, endRewardFood2;
    public int petX, petY;
    boolean isCastSkill, isFail;
    static BasicTimer u_mode_time;

    int musicID;
    int skillExpIndex;
    int soundID;


    private boolean showFail, showShiBai;
    private boolean showPopMenu;
    private int blockScore_index;
    private int PetPartnerScore_index;

    public void draw_bag() {
        Item obj;
        int x, y;

        // The bag is two pages of 16 slots laid out 4 by 4 at 125 px steps, with the second page
        // 720 px to the right. For example, slot 17 is column 1 on page 1, so x = 125 + 172 + 720
        // + bag_shop_aniX = 1017 + bag_shop_aniX, and y = 0 * 125 + 385 = 385.
        for (int i = 0; i < 32; i++) {
            x = (i % 4) * 125 + 172 + bag_shop_aniX + (i / 16) * 720;
            y = (i % 16 / 4) * 125 + 385;
            // Only slots within -180..900 are drawn, so the page that is sliding away is culled
            // once it leaves the screen. Empty slots still get the frame.
            if (x > -180 && x < 900) {
                drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI, "kuang_di01b"), x, y);
                // Slots past the end of allbaglist show only the background frame, so an empty bag
                // draws 32 empty frames.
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

    public void openBag() {
        u_mode_time.pause();
        showBag = true;
        reset_bs_AniX();
        // The first item is preselected so the info panel has something to show. An empty bag
        // leaves selectedObj as it was.
        if (allbaglist.size() > 0) {
            Item obj = allbaglist.get(0);
            obj.isSelect = true;
            selectedObj = obj;
        }

    }


    public void openPopMenu() {
        u_mode_time.pause();
        // The skin name is chosen from the sound flag and the control mode, with one skin for each
        // pair.
        if (soundEnabled) {
            if (isDoubleContrl) {
                AniFace_Stop.setSkin("1_sy_1_qh_1");
            } else {
                AniFace_Stop.setSkin("3_sy_1_qh_2");
            }
        } else {
            if (isDoubleContrl) {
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

        if (soundEnabled) {
            sounds[id].play();
            soundID = id;
        }
    }

    public void playSound(int id, boolean isloop) {

        if (soundEnabled) {
            sounds[id].play();
            soundID = id;
            if (isloop) {
                sounds[id].loop();
            }
        }
    }

    public void soundStop(int id) {
        if (soundEnabled) {
            System.out.println("11111111111222222222");
            sounds[id].stop();
        }
    }

    /**
     * The action follows the current soundEnabled value: when it is off the id is paused, and when
     * it is on the id is resumed. The id indexes both sounds and music.
     */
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
        if (!soundEnabled) {

            music[id].pause();

        } else {
            music[id].play();
        }
    }

    public void soundPause() {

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

        // Switching tracks stops the old one even while muted, so the remembered musicID is the
        // one that plays on resume.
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
        // The looping flag is set even when muted, so the track loops once it is played later.
        music[id].setLooping(isloop);
    }

    //++++++++++++++++++++++++++++++++++++++++++++以上是特效播放控制接口+++++++++++++++++++++++++++++++++++++++++++++


    private boolean showAward;

    public void win() {
        // Outside state 8 the last delay is Long.MAX_VALUE, which keeps the sparks on screen. In
        // state 8 it is 0, so they finish at once and the timer stays paused.
        long sparkWinTime = Long.MAX_VALUE;
        if (state == 8) {
            u_mode_time.pause();
            sparkWinTime = 0;
        }

        Animation ani = new Animation(0, 360, 640, 10, 0, false, this);
        ani.addTask(AnimationTask.scale(1, 1, 100, 1));
        ani.addTask(AnimationTask.delay(1000, 1, 0, false, 1));
        ani.addTask(AnimationTask.moveAndScale(100, 350, 0.4f, 1, 200, 0));
        ani.addTask(AnimationTask.delay(sparkWinTime, 1, 0, false, 0));
        aniList.add(ani);
        ani.setIndex(0);

        // Each spark starts 100 ms after the one before and holds 200 ms less. Counting start
        // delay, scale and hold, ani moves away at 1100 ms, ani1 at 1000 ms, ani2 at 900 ms and
        // ani3 at 800 ms, so the last to appear is the first to leave.
        Animation ani1 = new Animation(0, 360, 640, 10, 0, false, this);
        ani1.addTask(AnimationTask.delay(100, 1, 0, true, 0));
        ani1.addTask(AnimationTask.scale(1, 1, 100, 1));
        ani1.addTask(AnimationTask.delay(800, 1, 0, false, 1));
        ani1.addTask(AnimationTask.moveAndScale(100, 350, 0.4f, 1, 200, 0));
        ani1.addTask(AnimationTask.delay(sparkWinTime, 1, 0, false, 0));
        aniList.add(ani1);
        ani1.setIndex(1);

        Animation ani2 = new Animation(0, 360, 640, 10, 0, false, this);
        ani2.addTask(AnimationTask.delay(200, 1, 0, true, 0));
        ani2.addTask(AnimationTask.scale(1, 1, 100, 1));
        ani2.addTask(AnimationTask.delay(600, 1, 0, false, 1));
        ani2.addTask(AnimationTask.moveAndScale(100, 350, 0.4f, 1, 200, 0));
        ani2.addTask(AnimationTask.delay(sparkWinTime, 1, 0, false, 0));
        aniList.add(ani2);
        ani2.setIndex(2);

        Animation ani3 = new Animation(0, 360, 640, 10, 0, false, this);
        ani3.addTask(AnimationTask.delay(300, 1, 0, true, 0));
        ani3.addTask(AnimationTask.scale(1, 1, 100, 1));
        ani3.addTask(AnimationTask.delay(400, 1, 0, false, 1));
        ani3.addTask(AnimationTask.moveAndScale(100, 350, 0.4f, 1, 200, 0));
        ani3.addTask(AnimationTask.delay(sparkWinTime, 1, 0, false, 0));
        aniList.add(ani3);
        ani3.setIndex(3);

        playSound(7);
    }

    public void useInterchange() {
        boolean canUseIt = false;
        // A held item is used first. Stars are spent only when none is held, and only that path
        // counts toward interchangeConsume and task 24.
        if (itemNum[3] != 0) {
            useItem(3, 1);
            canUseIt = true;
        } else if (star >= 10) {
            consumeStar(10);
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
            // Every non-null cell takes one random block from the list. The list holds exactly as
            // many blocks as there are occupied cells, so it is never empty at a remove, and empty
            // cells stay empty.
            for (row = 0; row < 10; row++) {
                for (col = 0; col < 10; col++) {
                    if (map[row][col] != null) {
                        // The random bounds are inclusive, so size() - 1 keeps the index in range.
                        // With one block left the index is always 0.
                        map[row][col] = list.remove(Assistant.getRandomInt(0, list.size() - 1));
                        // The move is given as an offset from the block's old cell to its new one,
                        // so it must be read before the block's own row and column change.
                        map[row][col].move(col - map[row][col].getCol(), row - map[row][col].getRow());
                    }
                }
            }
            u_mode_time.start();
            playSound(3);
            save();
            repairMap();
        } else {
            openTuiSong();
        }
    }

    private int itemCol;
    private int itemRow;

    public void useSmash() {
        boolean canUseIt = false;
        if (itemNum[2] != 0) {
            canUseIt = true;
        } else if (star >= 10) {
            canUseIt = true;
        }
        if (canUseIt) {
            // A random ordinal among the blocks on the board. The scan counts occupied cells in
            // row-major order and records the cell where the count reaches 0. The next decrement
            // makes index -1, which ends both loops.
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
            // This only selects the target and starts the smash animation. No item or star is
            // taken in this method.
            itemIndex = 1;
            smashAniIndex = 0;
        } else {
            openTuiSong();
        }
    }

    public void useRelive() {

        boolean canUseIt = false;
        if (itemNum[1] != 0) {
            canUseIt = true;
            useItem(1, 1);
        } else if (star >= 10) {
            canUseIt = true;
            consumeStar(10);
            starConsume++;
        }

        // Reliving rebuilds the board with initMap and saves right away, so the spent item or
        // stars are stored.
        if (canUseIt) {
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
        } else if (star >= 50) {
            canUseIt = true;
            consumeStar(50);
            D_taskFinished[25] = true;
        }

        if (canUseIt) {
            ITEM_BOMB = true;
        } else {
            openTuiSong();
        }
    }

    public void useLucky() {
        boolean canUseIt = false;
        if (itemNum[6] != 0) {
            canUseIt = true;
            useItem(6, 1);
        } else if (star >= 50) {
            canUseIt = true;
            consumeStar(50);
            D_taskFinished[25] = true;
        }

        if (canUseIt) {
            ITEM_LUCKY = true;
        } else {
            openTuiSong();
        }
    }

    public void openTaskInterface() {
        u_mode_time.pause();
        updatetask();
        taskInterface.toShow();
        showTaskInterface = true;
    }

    public void showFail() {

        // Only pet shapes 0..2 change the skin. Other shapes keep the previous one.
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

        // The suffix is drawn from 0..12, and the mode picks the prefix: "2_" for state 6 and "1_"
        // for state 8.
        int rand = Assistant.getRandomInt(0, 12);
        System.out.println("rand================" + rand);
        switch (state) {
            case 6:
                AniFace_ShiBai.setSkin("2_" + rand);
                break;
            case 8:
                AniFace_ShiBai.setSkin("1_" + rand);
                break;
        }
        AniFace_ShiBai.setAniSt("open", "jingzhi");
        showShiBai = true;
    }

    private ArrayList<Item> endrewardlist;

    public void end() {
        // Falling short of getCondition() shows the fail panel and gives no reward.
        if (tmpScore < getCondition()) {
            showAward = false;
            showFail();
        } else {
            int getnum1 = 0, foodst = 1;
            endRewardFood2 = null;
            showAward = false;
            endrewardlist.clear();
            switch (state) {
                case 6:
                    // A reward is computed only when level is at or above the best level reached
                    // in this mode. Otherwise getnum1 stays 0 and play goes straight to the next
                    // rank.
                    if (level >= maxMode1Level) {
                        // Examples of the amount: level 160 gives 30 + 160/5 = 62 food of state 2,
                        // level 60 gives 10 + 60/3 = 30, and level 10 gives 3 + 10 = 13 of state
                        // 0.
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
                        // Every fifth level (4, 9, 14, ...) also grants one random item of type
                        // 5..11.
                        if (level % 5 == 4) {
                            endRewardFood2 = new Item(Assistant.getRandomInt(5, 11));
                            endRewardFood2.num = 1;
                        }
                    }
                    // Within the reward branch getnum1 is always at least 3, so 0 here means the
                    // level was not a new best.
                    if (getnum1 != 0) {
                        endRewardFood1 = new Item(Assistant.getRandomInt(0, 4), foodst);
                        endRewardFood1.num = getnum1;
                        endrewardlist.add(endRewardFood1);
                        if (endRewardFood2 != null) {
                            endrewardlist.add(endRewardFood2);
                        }
                        awardAni.toShow(endrewardlist, 1);
                    } else {
                        toNextRank();
                    }
                    break;
                case 8:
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
                        // Item 12 is stars. Level 0 gives 20 stars, and after that every third
                        // level gives (level + 1) / 3 * 5. For example, level 5 gives 6 / 3 * 5 =
                        // 10.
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
        // An entry with the same type and state absorbs the count, so the bag holds at most one
        // entry per type and state pair.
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
            // Food types 0..4 are added to allfoodlist as the same object, so later count changes
            // show in both lists.
            if (addObj.type < 5) {
                allfoodlist.add(addObj);
            }
        } else {
            star += addObj.num;
        }
    }

    /**
     * There is no lower bound here. Callers check star before spending it.
     */
    public static void consumeStar(int consume) {
        A_task_star += consume;
        star -= consume;
    }

    public void addGameFood(int blockID, int x, int y) {
        if (petFight[selectPetType]) {
            System.out.println("blockID=============" + blockID);
            // Food drops with a 60% chance when the inclusive range 0..99 is used. Block id -1
            // never drops food.
            if (Assistant.getRandomInt(0, 99) < 60 && blockID != -1) {
                int foodType = 1;
                // Ids without a case keep the default food type 1.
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
                // From level 20 on, dropped food is of state 1.
                if (level >= 20) {
                    foodst = 1;
                }
                food = new Item(foodType, foodst);
                food.setPostion(x, y);
                food.setLiziToPostion(Assistant.getRandomInt(100, 620), Assistant.getRandomInt(310, 340), 500);
                gamefoodlist.add(food);
                System.out.println("gamefoodlist.add(food)");
            }
        }
    }

    public void addPetSkill(int x, int y) {
        int rand = Assistant.getRandomInt(0, 99);
        int bility = Pets.MAX_PROBABILITY[selectPetType][petLv[selectPetType]];
        // The lucky item adds 30 percentage points to the pet's base chance, and only in state 8.
        if (state == 8 && ITEM_LUCKY) {
            bility += 30;
        }
        // At most 10 skill pickups are spawned, counted by skillExpIndex.
        if (rand < bility && skillExpIndex < 10) {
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

        if (!isCastSkill && !award) {
            addGameFood(blockID, x, y);
            addPetSkill(x, y);
        }
        // A score of zero or less is the signal to end the round.
        if (score > 0) {
            System.out.println("score11111111111=======================" + score);
            if (state == 8) {
                // The bomb multiplies the score by 1.4 and truncates the result, so 15 becomes 21.
                // The boosted score also counts toward D_task_Score.
                score = (ITEM_BOMB) ? (int) (score * 1.4) : score;
                D_task_Score += score;
            }
            System.out.println("score22222222222=======================" + score);
            int type = 7;
            if (award) {
                type = 8;
            }
            Animation ani = new Animation(type, x + 36, y, 1, 0, false, this);
            // Each popup gets a running index so the animation listener can match it to the
            // matching entry in blockScore.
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

            // Pet partner scores come only from normal clears, not from skills or awards.
            if (!isCastSkill && !award) {
                for (int i = 0; i < havePetIcon.size(); i++) {
                    int ps = havePetIcon.get(i).addPetScore(blockID, score);
                    if (ps != 0) {

                        // A pet that is fighting is moved to the pet's anchor first, so its popup
                        // and particles start from there.
                        if (havePetIcon.get(i).isFight) {
                            havePetIcon.get(i).setPosition(petX, petY - 30);
                        }
                        Animation ani_pet = new Animation(15, havePetIcon.get(i).x + 30, havePetIcon.get(i).y - 50, 0.8f, 0, false, this);
                        ani_pet.setIndex(PetPartnerScore_index);
                        PetPartnerScore_index++;
                        ani_pet.addTask(AnimationTask.delay(500, 1, 0, false, 0));
                        aniList.add(ani_pet);
                        LiZiParticleEffect effect1 = new LiZiParticleEffect(havePetIcon.get(i).x, havePetIcon.get(i).y, "scoreLizi/lizi.p");
                        effect1.setLiziToPostion(360, 50, 500);
                        pScoreParticleEffectList.add(effect1);
                        PetPartnerScore.add(ps);

                    }
                }
            }
        } else {
            end();
        }

    }

    @Override
    public void pause() {
        if (state != 1) {

            if (state == 8) {
                u_mode_time.pause();
            }
            // The sound setting is remembered before muting, so resume() restores the player's
            // choice and does not force sound on.
            lastSound = soundEnabled;
            soundEnabled = false;
            musicPause(musicID);
        }
    }

    @Override
    public void resume() {
        if (state != 1) {
            // The timer restarts only when no overlay is open. Otherwise it stays paused until
            // that overlay closes.
            if (state == 8 && !showBag && !showPetInterface && !showShop && !showTaskInterface) {
                u_mode_time.start();
            }
            if (lastSound) {
                soundEnabled = true;
                playMusic(musicID, true);
            }
        }
    }


}
