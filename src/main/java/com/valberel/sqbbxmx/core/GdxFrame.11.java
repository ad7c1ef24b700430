package com.valberel.sqbbxmx.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class GdxFrame extends ApplicationAdapter implements InputProcessor, AniInterfaceStateListener, AnimationListener {
    public static TextureAtlas TA_NEWOI;
    public static TextureAtlas TA_NEWUI;
    public static TextureAtlas TA_TESHU;
    static Activity activity;
    public static ArrayList<Item> allbaglist;
    static BasicTimer u_mode_time;
    public static int vipExp;
    static int star = 0;
    public static boolean showPetInterface = false;
    public static boolean showPlayMode = false;
    public static boolean showPlayMode_info = false;
    public static boolean showBag = false;
    public static boolean showShop = false;
    public static boolean showTaskInterface = false;
    public static int[] petShape = new int[5];
    public static int[] petLv = new int[5];
    public static int[] petExp = new int[5];
    public static boolean[] petHave = new boolean[5];
    public static boolean[] petFight = new boolean[5];
    public static int[] D_taskInfoId = new int[5];
    public static boolean[] D_taskFinished = new boolean[28];
    public static boolean[] D_taskHaveGet = new boolean[28];
    public static boolean[] A_taskFinished = new boolean[12];
    public static boolean[] A_taskHaveGet = new boolean[12];
    public static int D_task_petExp = 0;
    public static int D_task_level = 0;
    public static int D_task_item1Num = 0;
    public static int A_task_star = 0;
    public static boolean teachEnd0 = false;
    public static boolean[] teachEnd1 = new boolean[5];
    public static boolean[] libaoPermit = new boolean[7];
    public static final int[] BLUEMAXSCORE;
    public static final int[][] YELLOWSKILL;
    public static int day;
    public static boolean qd_permition;
    public static boolean addWeishiTX;
    static boolean permit00;
    private ArrayList<Integer> PetPartnerScore;
    private ArrayList<Animation> aniList;
    private ArrayList<Integer> blockScore;
    public boolean blocked;
    ArrayList<Block> g_killBlockList;
    private boolean hideBlock;
    private boolean hideCount;
    boolean isCastSkill;
    private boolean isLoaded;
    private int level;
    private Block[][] map;
    private int maxMode1Level;
    private int maxMode2Level;
    private int maxMode2Score;
    public int petX;
    public int petY;
    private boolean showConfirmBox;
    private boolean showPopMenu;
    ArrayList<LiZiParticleEffect> skillParticleEffectList;
    private int state;
    ArrayList<Block> y_killBlockList;
    private int xinshouTime = 0;
    private boolean soundEnabled = true;
    private boolean showQianDao;
    private boolean showShiBai;
    private boolean showShiBai_info;
    private boolean showXinShou;
    private boolean showChongWu;
    private boolean showJinHuaShi;
    private boolean showShiWu;
    private boolean showChaoZhi;
    private boolean showTuiSong;
    private boolean showFail;
    int lastDay;
    boolean[] qianDaoPermit;
    boolean havePetCanLv;
    boolean isFail;
    boolean mapLoading;

    public static int D_task_item4Num = 0;          //玩游戏一模式下因宠物技能获得的金币
    public static int D_task_praise = 0;            //被称赞的次数
    private boolean account;                    //是否已经结算
    private CountdownTimer antTimer;
    private int tmpScore;
    private int addScore;
    private int lastTmpScore;               //游戏暂停上次的游戏临时积分
    private int lastAddScore;               //游戏暂停上次的游戏额外积分
    private int lastLevel;                  //游戏暂停上次的游戏关卡
    private int lastScore;              //游戏暂停上次的游戏积分
    private Block[][] lastMap;                  //游戏暂停上次的游戏地图块

    TeachInterface teachInterface;
    private int interchangeConsume;                  //互换道具消耗金币
    private int smashConsume;                      //冰冻道具消耗金币

    public static int D_task_star = 0;              //玩游戏一模式下因蓝宝石技能获得的星星
    public static int D_task_Score = 0;             //玩游戏一模式下因蓝宝石技能获得的积分

    int blueSkillScore;

    /*------------------------------------
    *               玩游戏一模式
    *------------------------------------*/
    public static int selectPetType;                  //玩游戏一模式选择的精灵种类
    private int starConsume;                    //复活道具消耗星星
    public static int TPChoice;

    /*-------------------------------------
    *               玩游戏二模式
    * ------------------------------------*/
    static int TUPindex;

    //保存
    public void save() {
        FileOutputStream fos = null;
        DataOutputStream dos = null;
        try {
            // The write order below is the whole file format: there are no field tags, so any
            // reordering, added field or changed array length makes older saves unreadable unless
            // the loader changes in step.
            fos = activity.openFileOutput("R_", Context.MODE_PRIVATE);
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
            // qianDaoPermit has no fixed size here, so its length at save time determines how many
            // booleans land in the file.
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
                Item i1 = (Item)allbaglist.get(i);
                i1.save(dos);
            }
            // Runs only while state is 6 and before maxMode1Level and the saved-game block are
            // written, so that block reflects the level being played at the moment of saving.
            if (state == 6) {
                saveLastMode1Data();
            }
            dos.writeInt(maxMode1Level);        //玩游戏一模式的最高关卡
            // The saved-game block is written only when isLoaded is true, and the isLoaded flag
            // itself was written earlier. A reader must use that flag to decide whether these
            // fields exist at all.
            if(isLoaded){
                Log.d("save"," saveMode");
                //保存游戏进度信息
                dos.writeInt(lastSkillExp);
                dos.writeInt(lastSkillExpIndex);
                dos.writeInt(lastTmpScore);
                dos.writeInt(lastAddScore);
                dos.writeInt(lastLevel);
                dos.writeInt(lastScore);
                // The board is written as a fixed 10 by 10 grid. Each cell gets a presence flag,
                // and only occupied cells follow it with their own data, so a reader must consume
                // the flag before deciding whether to read a block.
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
            // Closing the DataOutputStream also closes the FileOutputStream it wraps. The second
            // close is still attempted in case wrapping never happened.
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

    int lastSkillExp;
    int lastSkillExpIndex;
    public void playButtonSound() {
        playSound(1);
    }

    public void clicked(int id) {

    }

    @Override
    public void renderAnimation(Animation obj, int x, int y, float scale, float alpha, boolean hide, int index, SpriteBatch batch){
        batch.setColor(1, 1, 1, alpha);
        // This first pass draws the shared frame for ids 1 to 4 even while hidden. The second
        // switch draws the icon on top only when not hidden.
        switch (obj.id){
            case 1:
            case 2:
            case 3:
            case 4:
                drawTextureRegionCenter(batch, getTextureRegion(TA_NEWUI, "kuang06"), x, y, 1);
                break;
        }
        switch (obj.id) {
            case 0:
                drawTextureRegionCenter(batch, getTextureRegion(TA_NEWUI, "winfx"), x, y, scale);
                break;
            // Id 1 ignores scale, unlike ids 2 to 4, so its icon stays at natural size while the
            // others animate.
            case 1:
                if(!hide)
                    drawTextureRegionCenter(batch, getTextureRegion(TA_TESHU, "0002"), x, y);
                break;
            case 2:
                if(!hide)
                    drawTextureRegionCenter(batch, getTextureRegion(TA_TESHU, "0004"), x, y, scale);
                break;
            case 3:
                if(!hide)
                    drawTextureRegionCenter(batch, getTextureRegion(TA_TESHU, "0003"), x, y, scale);
                break;
            case 4:
                if(!hide)
                    drawTextureRegionCenter(batch, getTextureRegion(TA_TESHU, "0001"), x, y, scale);
                break;
            case 6:
                drawTextureRegionCenter(batch, getTextureRegion(TA_NEWUI, "pausek"), x, y, 1);
                // Level is stored zero-based, so it is shown as level+1.
                switch(state){
                    case 6:
                        drawPngStringCenter(batch, "关卡:", 1, -1, x, y - 75, 1);
                        drawPngStringCenter(batch, " "+(level+1), 1, -1, x, y - 40, 1);
                        drawPngStringCenter(batch, "目标:", 1, -1, x, y + 0, 1);
                        drawPngStringCenter(batch, " "+getCondition(), 1, -1, x, y + 35, 1);
                        batch.setColor(1, 1, 1, 1);
                        break;
                    case 8:
                        // The extra save notice appears on every fourth level except the first,
                        // for example levels 4 and 8 but not 0.
                        if(level%4==0&&level>0){
                            drawPngStringCenter(batch, "目标:", 1, -1, x, y - 70, 1);
                            drawPngStringCenter(batch, " "+getCondition(), 1, -1, x, y - 35, 1);
                            drawPngStringCenter(batch, "存档更新~", 1.2f, 0xfdca00ff, x, y + 20, 1);

                        } else{
                            drawPngStringCenter(batch, "目标:", 1, -1, x, y - 40, 1);
                            drawPngStringCenter(batch, " "+getCondition(), 1, -1, x, y + 0, 1);
                        }
                        batch.setColor(1, 1, 1, 1);
                        break;
                }
                batch.setColor(1, 1, 1, 1);
                break;
            case 7:
                drawPngStringCenter(batch, ""+ String.valueOf(blockScore.get(obj.index)),scale,x,y,-1,alpha,3);
                break;
            case 8:
                drawPngStringCenter(batch, ""+ String.valueOf(blockScore.get(obj.index)),scale,x,y,-1,alpha,3);
                break;
            // Ids 9 and 10 draw nothing. They only mirror their hide flag into hideBlock and
            // hideCount while running.
            case 9:
                hideBlock = hide;
                break;
            case 10:
                hideCount = hide;
                break;
            case 13:
                // Shows a random number up to the blue skill maximum for the pet's level on each
                // frame, giving a rolling-number effect before the real value appears in id 14.
                drawPngStringCenter(batch, ""+ Assistant.getRandomInt(0,BLUEMAXSCORE[petLv[selectPetType]]),scale,-1,x,y,2);
                break;
            case 14:
                drawPngStringCenter(batch, ""+blueSkillScore,scale,-1,x,y,2);
                break;
            case 15:
                drawPngStringCenter(batch, ""+ String.valueOf(PetPartnerScore.get(obj.index)),scale,x,y,-1,alpha,3);
                break;
            case 16:
                drawTextureRegionCenter(batch, getTextureRegion(TA_NEWOI,"ppkuang02"),455,430,1);
                drawPngStringTL(batch, PetInfoCard.SKILL_DESCRIBE[selectPetType][petLv[selectPetType]],0.85f,0x5a3006ff,325,390,1,9,28);
                break;
        }
        // Resets the tint so this animation's alpha does not carry over to later draws on the same
        // batch.
        batch.setColor(1, 1, 1, 1);
    }
    @Override
    public void end(Animation obj) {
        System.out.println("obj.id==="+obj.id);
        // The finished animation is removed before follow-up animations are added, so the list
        // never holds a finished one next to its successor.
        aniList.remove(obj);
        Animation ani;
        switch (obj.id) {
            case 0:
                System.out.println("22222222222222222222222222222222");
                if (state == 8) {
                    if (obj.index == 0) {
                        end();
                    }
                }
                break;
            case 1:
            case 2:
            case 3:
            case 4:
               D_task_praise++;
                break;
            case 5:
                setState(4);
                break;
            // The map intro has finished: the round timer resumes, an already-met target wins
            // immediately, and input is unblocked.
            case 6:
                u_mode_time.start();
                if (tmpScore >= getCondition()) {
                    win();
                }
                mapLoading = false;
                blocked = false;
                break;
            // Folds the bonus into the running score and clears it, so it is counted once. It then
            // starts id 11, whose end calls end().
            case 8:
                tmpScore += addScore;
                addScore = 0;
                ani = new Animation(11, 0, 0, 1, 0, true, this);
                ani.addTask(AnimationTask.scale(1.5f, 1, 100, 0));
                ani.addTask(AnimationTask.scale(1f, 1, 100, 0));
                aniList.add(ani);
                break;
            // Chain: 9 shows the blocks again, then 10 waits, restarts the countdown and marks the
            // result as settled.
            case 9:
                hideBlock = false;
                ani = new Animation(10, 0, 0, 1, 0, true, this);
                ani.addTask(AnimationTask.delay(1000, 1, 50, false, 0));
                aniList.add(ani);
                break;
            case 10:
                antTimer.reset();
                antTimer.start();
                hideCount = false;
                account = true;
                break;
            case 11:
                end();
                break;
           // The blue skill runs as a chain. 13 shows rolling numbers, then 14 grows the final
           // value and moves it toward the score, and only then is the score added.
           case 13:
               ani= new Animation(14, 360, 600, 2, 1, false, this);
               ani.addTask(AnimationTask.scale(2.5f, 1, 300, 0));
               ani.addTask(AnimationTask.delay(200, 1, 0, false, 0));
               ani.addTask(AnimationTask.moveAndScale(360, 50, 0.7f, 1, 500, 0));
               aniList.add(ani);
                break;
           // The skill score is added only here, once its animation has ended, and the timer that
           // was paused for the skill resumes.
           case 14:
                addScore+=blueSkillScore;
                isCastSkill = false;
                u_mode_time.start();
               break;
        }
    }

    @Override
    public void end(AniInterface name) {
        System.out.println("name=="+name);
        // The checks are independent ifs, not else-ifs, so a name matching more than one type
        // triggers every matching branch.
        if(name!=null){
            System.out.println("11111111111111111");
            if(name.isType("qiandao","dakai")){
                System.out.println("Show");
            }
            if (name.isType("qiandao","close")){
                qd_permition=false;
                showQianDao=false;
            }
            if (name.isType("shengji","shengji")){
                PetInfoCard.addShengjiTX=false;
                havePetCanLv=false;
            }
            if(name.isType("jinhuashi","dakai")){
                System.out.println("++++++++++++++++++++++++");
            }
            if (name.isType("weishi","weishi")){
                addWeishiTX=false;
            }
            if(name.isType("xinshou","close"))
            {
                showXinShou=false;
            }
            if(name.isType("jinhuashi","close")){
                showJinHuaShi=false;
                System.out.println("showJinHuaShi"+showJinHuaShi);
            }
            if(name.isType("chongwu","close")){
                showChongWu=false;
                permit00=false;
            }
            if(name.isType("shiwu","close")){
                showShiWu=false;
            }
            if(name.isType("fail","close")){
                showFail=false;
            }
            if(name.isType("shibai","open")){
                System.out.println("Show");
                showShiBai_info=true;
            }
            if(name.isType("shibai","close")){
                showShiBai=false;
            }
            if (name.isType("tuisong","close")){
                showTuiSong=false;
                // The timer resumes only when no shop, bag, pet or task screen is still open on
                // top.
                if(showShop==false&&showBag==false&&showPetInterface==false&&showTaskInterface==false){
                    u_mode_time.start();
                }
            }
            // The tutorial step is shown in both cases, but a failed round goes on to the fail
            // screen instead of resuming the timer.
            if(name.isType("gift","close")){
                showChaoZhi=false;
                if (isFail){
                    teachInterface.toShow(4);
                    showFail();
                } else{
                    teachInterface.toShow(4);
                    u_mode_time.start();
                }
            }
            if (name.isType("stop","close")){
                showPopMenu=false;
            }
            if (name.isType("mode","open")){
                teachInterface.Show(6);
                showPlayMode_info=true;
            }
            if (name.isType("mode","close")){
                showPlayMode=false;
            }
            if (name.isType("confirm","close")){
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
        // Only the four direct neighbours change type, never the chosen block itself. Blocks later
        // in the list can overwrite changes made by earlier ones.
        for(int i = 0; i < g_killBlockList.size(); i++){
            Block block_G = (Block)g_killBlockList.get(i);
            int row = block_G.getRow();
            int col = block_G.getCol();
            int tempType = block_G.getId();
            // Each side is bounds-checked and skips empty cells, so chosen blocks on edges or
            // corners just change fewer neighbours.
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
        // Every call adds one more block to g_killBlockList; greenSkill_change later applies all
        // of them.
        Block block_G = getRandBlock();
        g_killBlockList.add(block_G);
        // The effect is placed 36 px to the right and down from the block's position, and type 2
        // selects the green effect.
        LiZiParticleEffect effect = new LiZiParticleEffect(block_G.getX()+36, block_G.getY()+36, 2);
        effect.timerStar();
        skillParticleEffectList.add(effect);
    }
    int yellowBlockNum;
    public void yellowSkill(){

        ArrayList<Block> yellowBlockList = new ArrayList<>();
        Block yellowBlock = getRandBlock();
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
        // Accumulates across calls and is never reset in this method.
        yellowBlockNum += num;
        for(int i = 0; i < num; i++){
            // Picks are drawn with replacement, so the same block can be added to y_killBlockList
            // more than once.
            Block killBlock = yellowBlockList.get((int)(Assistant.getRandomInt(0, yellowBlockList.size() - 1)));
            y_killBlockList.add(killBlock);
            // Each effect starts at the pet and travels to its target block over 500 ms.
            LiZiParticleEffect effect = new LiZiParticleEffect(petX, petY, 3);
            effect.setLiziToPostion(killBlock.getX(), killBlock.getY(), 500);
            skillParticleEffectList.add(effect);
       }
    }

}
