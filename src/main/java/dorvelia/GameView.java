/*
 * Runs one screen of the game: it loads and scales the screen's images, lays out the blocks, draws
 * every frame, reads keys and touches, and keeps score, energy and level. Each paint call draws
 * the frame and also moves the game on: while play is live it checks collisions and steps the
 * animation. A key press or tap launches the ball. checkCollisions records the first block the
 * ball touches, and handleHit, which is called from outside this class, scores that block and may
 * raise the level. reset sets the values for a new round and must run before play, since it sets
 * the energy lost per penalty and the level-up threshold. After the ready, pause, level-up, win or
 * warning screens, frameCount decides when the game goes on.
 */
package dorvelia;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.Ball;
import unnamed.Logo;
import unnamed.TitleLayer;

public final class GameView extends Canvas {

    private DorveLia midlet;
    
    private Background background;
    private TitleLayer titleLayer;
    private Ball ball;
    
    /**
     * Both entries are true, so the constructor sets minIndex to 0 and maxIndex to lastIndex + 1.
     * The key selection can then reach the top banner row (0) and the bottom banner row (2), not
     * only the game row (1).
     */
    private static boolean[] wrapFlags = new boolean[] { true, true };
    /**
     * keyReleased ignores every key while this is false. It is set by the fire key, by '#', and
     * when the key selection lands on lastIndex.
     */
    public static boolean addSelected;
    /**
     * Height of the top and bottom banner bands. It is 35 on screens up to 320 pixels tall and 50
     * on taller ones, and it bounds the touch zones in pointerReleased.
     */
    public static int hudOffset = 0;
    private int minIndex;
    private int maxIndex;
    private int lastIndex = 1;
    /**
     * 0 is the top banner, lastIndex (1) is the game area and lastIndex + 1 is the bottom banner,
     * as drawControls and keyPressed use it.
     */
    private int selectedIndex = 1;
    private Timer timer;
    /**
     * Drawn truncated to an int. penalize clamps it so it never ends below zero.
     */
    private static double score;
    private boolean running;
    private boolean paused;
    private boolean showCheering;
    private boolean showLevelUp;
    /**
     * Shared counter for the ready countdown, the every-third-frame animation pace and the message
     * overlays. Each of these resets or reads it, so their timings depend on one another.
     */
    private int frameCount;
    private boolean showWarning;
    /**
     * Latch set by checkCollisions on the first touched block and cleared by handleHit. While it
     * is set, other collisions move blocks but add no hits or penalties.
     */
    private boolean processHit;
    /**
     * Starts at screenHeight / 4 and drops by verticalDrop on each penalty. The gauge draws it
     * doubled, so a full bar is screenHeight / 2 tall.
     */
    private int energy;
    private int hitCounter;
    private int hitIndex;
    /**
     * The last penaltyItems slots of objects are type 2 blocks, and touching one calls penalize
     * instead of counting a hit.
     */
    private int penaltyItems;
    /**
     * Cumulative hit count needed for the next level: 6, then 14, then 24 with the values set in
     * reset and handleHit.
     */
    private int levelUpHits;
    private Sprite hitsIcon;
    private Font infoFont;
    
    private static int STATE_SPLASH = 2;
    public static int STATE_PLAYING = 1;
    public static int STATE_HELP = 3;
    /**
     * Static, so other classes can switch the canvas between play drawing and helpScreen drawing.
     */
    public static int gameState = STATE_PLAYING;
    
    /**
     * Live block count: 7, then 10, then 13. maxObjects is 13, so the arrays fit the last level
     * exactly.
     */
    private int objectCount;
    private int levelIndex;    
    private HelpScreen helpScreen;    
    private Block[] objects;
    private Logo logo;
    private int maxObjects;
    private static boolean gameOver;
    public int screenHeight;
    public int screenWidth;
    private boolean sizeOK;
    private Image spriteSheet;
    /**
     * Grid columns and rows that setInitials fills and picks from to place each block.
     */
    private int[] xCoords;
    private int[] yCoords;
    /**
     * Energy lost per penalty: screenHeight / 32 at level 0, /64 at level 1 and /160 at level 2.
     */
    private int verticalDrop;
    private Image scoreHeader;
    private Image win;
    private Image level;
    private Image pause;
    private Image ready;
    private boolean readyMode;
    private Font gameOverFont;

    /**
     * Sets up the layout values first, because Background, TitleLayer, Ball, Block and Logo
     * receive this view and may read them. The images load before the sprites are made from them.
     */
    GameView(DorveLia midlet) {
        sizeOK = true;
        screenHeight = ScreenSize.HEIGHT;
        screenWidth = ScreenSize.WIDTH;
        gameOverFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        selectedIndex = 1;
        lastIndex = 1;
        setFullScreenMode(true);
        running = true;
        this.midlet = midlet;        
        objectCount = 7;
        maxObjects = 13;
        objects = new Block[maxObjects];
        xCoords = new int[maxObjects];
        yCoords = new int[maxObjects];
        
        if (screenHeight <= 320)
        {
            hudOffset= 35;
        }else {
        hudOffset= 50;
        }        if (screenHeight <= 240) {
            // Screens up to 240 pixels tall get the small bold font for the HUD numbers, and
            // taller ones get the large one.
            infoFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
            infoFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }
        helpScreen = new HelpScreen(this.midlet);
        background = new Background(this);
        titleLayer = new TitleLayer(this);
        ball = new Ball(this);
        for (int i = 0; i < objectCount; i++) {
            objects[i] = new Block(this);
        }
        logo = new Logo(this);
        
        // With both wrapFlags true, the key selection cycles through 0, 1, 2.
        if (wrapFlags[0]) {
            minIndex = 0;
        } else {
            minIndex = 1;
        }
        if (wrapFlags[1]) {
            maxIndex = lastIndex + 1;
        } else {
            maxIndex = lastIndex;
        }
        // Each overlay is scaled to a fixed fraction of the screen. On a 320-pixel-tall screen the
        // score header is 20 pixels high and the win image 100.
        try {
            
            spriteSheet = Image.createImage("/res/items/score/test1.png");
            scoreHeader = ImageTools.resizeImage(Image.createImage("/res/items/score/score.png"), (int) (screenWidth * 0.2916666666666667), (int) (screenHeight * 0.0625));
            win = ImageTools.resizeImage(Image.createImage("/res/items/score/win.png"), (int) (screenWidth * 0.5625), (int) (screenHeight * 0.3125));
            level = ImageTools.resizeImage(Image.createImage("/res/items/score/level.png"), screenWidth, screenHeight);
            pause = ImageTools.resizeImage(Image.createImage("/res/items/score/pause.png"), (int) (screenWidth * 0.8541666666666666), (int) (screenHeight * 0.215625));
            ready = ImageTools.resizeImage(Image.createImage("/res/items/score/ready.png"), (int) (screenWidth * 0.8541666666666666), (int) (screenHeight * 0.215625));
        } catch (IOException e) {
            // A failed load is only printed and construction goes on.
            System.out.println("Exception loadImage--MyGameCanvas " + e);
        }
        helpScreen.setSize(screenWidth, screenHeight);
        background.setLevel(1);
        titleLayer.init();
        ball.init();
        createBlocks();
        logo.init();

        {
            titleLayer.createSprite();
            ball.createSprite();
            // The sheet is cut into four frames side by side, each a quarter of its width.
            hitsIcon = new Sprite(spriteSheet, spriteSheet.getWidth() / 4, spriteSheet.getHeight());
            // Only one Timer is made. It first fires GameTimerTask after 100 ms and then every 50
            // ms.
            if (timer == null) {
                timer = new Timer();
                timer.schedule(new GameTimerTask(this), 100L, 50L);
            }
        }
    }

    /**
     * Starts a round at level 0. With 7 blocks and 1 penalty block, levelUpHits becomes 6. On a
     * 320-pixel screen verticalDrop is 10.
     */
    public final void reset() {
        selectedIndex = 1;
        verticalDrop = screenHeight / 32;
        hitCounter = 0;
        score = 0.0;
        levelIndex = 0;
        penaltyItems = 1;
        objectCount = 7;
        levelUpHits = objectCount - penaltyItems;
        createBlocks();
        hitsIcon.setPosition(0, hudOffset);
        background.setLevel(1);
        setInitials();
    }

    /**
     * Puts the screen back into ready mode with play stopped, full energy and all blocks visible
     * at their starting cells. Both reset and the level-up overlay end here.
     */
    private void setInitials() {
        readyMode = true;
        running = false;
        paused = false;
        showWarning = false;
        showLevelUp = false;
        showCheering = false;
        gameOver = false;
        // Example: screenHeight 320 gives energy 80, so the gauge fill (160) matches its 160-pixel
        // outline.
        energy = screenHeight / 4;
        frameCount = 0;
        if (screenHeight < 240) {
            titleLayer.setPosition(screenWidth / 2 - titleLayer.layer().getWidth() / 2, hudOffset + 10);
        } else {
            titleLayer.setPosition(screenWidth / 2 - titleLayer.layer().getWidth() / 2, screenHeight / 8);
        }

        // Centres the ball just below the title's midpoint. paint anchors the line to the ball at
        // this same point.
        ball.setPosition(screenWidth / 2 - ball.sprite().getWidth() / 2, titleLayer.layer().getY() + titleLayer.layer().getHeight() / 2 + titleLayer.layer().getHeight() / 8);
        ball.resetAnimation(1);
        ball.setActive(false);
        try {

            // Rows spread over 3/8 of the height. At screenHeight 320 that is 120 pixels, giving a
            // row step of 17 plus a 15-pixel margin below the title.
            int deviationWidth = 3 * screenHeight / 8;
            for (int i = 0; i < objectCount; i++) {
                xCoords[i] = (i + 1) * (screenWidth / 7);
                if (screenHeight < 240) {
                    yCoords[i] = titleLayer.layer().getHeight() + titleLayer.layer().getY() + (i + 1) * (deviationWidth / 7) + (screenHeight / 21) - 10;
                } else {
                    yCoords[i] = titleLayer.layer().getHeight() + titleLayer.layer().getY() + (i + 1) * (deviationWidth / 7) + (screenHeight / 21);
                }
                objects[i].sprite().setVisible(true);
            }

            // Slots 10 to 12 are placed only when 13 blocks are live (level 2), and slots 7 to 9
            // when 10 or 13 are live. By then yCoords is filled up to index 9, so yCoords[7] is
            // set.
            if (objectCount > 12) {
                objects[10].setPosition(xCoords[4], yCoords[5]);
                objects[11].setPosition(xCoords[3], yCoords[4]);
                objects[12].setPosition(xCoords[2], yCoords[0]);
            }
            if (objectCount > 9) {
                objects[7].setPosition(xCoords[5], yCoords[7]);
                objects[8].setPosition(xCoords[0], yCoords[7]);
                objects[9].setPosition(xCoords[3], yCoords[6]);
            }
            objects[0].setPosition(xCoords[0], yCoords[0]);
            objects[1].setPosition(xCoords[5], yCoords[1]);
            objects[2].setPosition(xCoords[3], yCoords[2]);
            objects[3].setPosition(xCoords[1], yCoords[3]);
            objects[4].setPosition(xCoords[1], yCoords[1]);
            objects[5].setPosition(xCoords[2], yCoords[5]);
            objects[6].setPosition(xCoords[4], yCoords[1]);
        } catch (Exception e) {
            System.out.println("Exception in setInitials " + e);
        }
    }

    /**
     * Play runs only while the canvas keeps its first size. Getting the size back resumes play
     * unless the game is in ready mode or over.
     */
    protected final void sizeChanged(int w, int h) {
        if (getWidth() == ScreenSize.WIDTH && getHeight() == ScreenSize.HEIGHT) {
            sizeOK = true;
            running = !readyMode && !gameOver;
            return;
        }
        sizeOK = false;
    }

    protected final void paint(Graphics g) {
        // When the size differs, play stops and only a notice is drawn until the original
        // orientation comes back.
        if (!sizeOK) {

            running = false;

            g.setColor(25, 25, 25);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(255, 255, 255);
            g.drawString("screen orientation change", getWidth() / 2, 55, Graphics.TOP | Graphics.HCENTER);
            g.drawString("is not supported", getWidth() / 2, 75, Graphics.TOP | Graphics.HCENTER);
            g.drawString("Please switch back to", getWidth() / 2, 95, Graphics.TOP | Graphics.HCENTER);
            g.drawString("previous screen orientation", getWidth() / 2, 115, Graphics.TOP | Graphics.HCENTER);
        } else {
            g.setColor(25, 25, 25);
            g.fillRect(0, 0, screenWidth, screenHeight);
            // The clip keeps all later drawing inside the layout size, even if the canvas is
            // larger.
            g.setClip(0, 0, screenWidth, screenHeight);
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, screenWidth, screenHeight);
            if (gameState == STATE_PLAYING) {
                background.draw(g);
                titleLayer.draw(g);
                // Blocks are hidden while the level-up image covers the board.
                for (int i = 0; i < objectCount; i++) {
                    if (!showLevelUp) {
                        objects[i].draw(g);
                    }
                }

                ball.draw(g);
                // Two lines offset by one pixel draw a thicker line from the title anchor to the
                // ball while the ball is out.
                if (ball.isActive()) {
                    g.setColor(0, 0, 0);
                    g.drawLine(titleLayer.layer().getX() + titleLayer.layer().getWidth() / 2, titleLayer.layer().getY() + titleLayer.layer().getHeight() / 2 + titleLayer.layer().getHeight() / 8, ball.sprite().getX() + ball.sprite().getWidth() / 2, ball.sprite().getY() + ball.sprite().getHeight() / 4);
                    g.drawLine(titleLayer.layer().getX() + titleLayer.layer().getWidth() / 2 + 1, titleLayer.layer().getY() + titleLayer.layer().getHeight() / 2 + titleLayer.layer().getHeight() / 8 + 1, ball.sprite().getX() + ball.sprite().getWidth() / 2 - 1, ball.sprite().getY() + ball.sprite().getHeight() / 4 - 1);
                }


                hitsIcon.paint(g);
                if (paused) {
                    g.drawImage(pause, screenWidth / 2 - pause.getWidth() / 2 - pause.getWidth() / 8 + (screenWidth / 24), screenHeight / 2 - pause.getHeight() / 2, 0);
                           }

                // Counts frames from 0, so the ready image stays for 42 paints (0 to 41) before
                // play starts.
                if (readyMode) {
                    g.drawImage(ready, screenWidth / 2 - ready.getWidth() / 2 - ready.getWidth() / 8 + (screenWidth / 24), screenHeight / 2 - ready.getHeight() / 2, 0);
                    if (frameCount > 40) {
                        readyMode = false;
                        running = true;
                        frameCount = 0;
                    }
                    frameCount++;
                }
                g.drawImage(scoreHeader, screenWidth - scoreHeader.getWidth(),hudOffset, 0);               
                g.setFont(infoFont);
                g.setColor(0, 0, 0);
                g.drawString(hitCounter + "", hitsIcon.getWidth() + (screenWidth / 48), hudOffset + (hitsIcon.getHeight() / 2) - (infoFont.getHeight() / 2), Graphics.TOP | Graphics.HCENTER);
                // Taller screens push the score down by 2 * screenHeight / 320 pixels, so at 640
                // pixels it sits 4 pixels lower.
                if (screenHeight <= 320) {
                    g.drawString((int) score + "", screenWidth - scoreHeader.getWidth() / 2,hudOffset , Graphics.TOP | Graphics.HCENTER);
                } else if (screenHeight > 320) {
                    g.drawString((int) score + "", screenWidth - scoreHeader.getWidth() / 2,hudOffset+(2*screenHeight/320) , Graphics.TOP | Graphics.HCENTER);
                }


                // Game logic advances only here, once per paint, so the game speed follows how
                // often the canvas is repainted. The energy gauge is drawn only while play is
                // live.
                if (running && !showWarning && !paused && !readyMode && !gameOver && !showCheering && !showLevelUp) {
                    checkCollisions();
                    updateAnimation();
                    // remaining-energy gauge
                    g.setColor(255, 255, 0);
                    g.fillRect((screenWidth / 16 - screenWidth / 48), screenHeight / 4, screenWidth / 48, energy << 1);
                    g.setColor(255, 0, 0);
                    g.drawRect((screenWidth / 16 - screenWidth / 48), screenHeight / 4, screenWidth / 48, screenHeight / 2);
                    g.setColor(0, 0, 0);
                }

                // Overlays last until frameCount reaches a multiple of 60. handleHit sets it to 1,
                // so a level-up or win image shows for 59 paints. A warning keeps the count left
                // by updateAnimation.
                if (showWarning || showCheering || showLevelUp) {
                    if (frameCount % 60 == 0) {
                        // When HelpScreen.current is set, the overlay ends by switching to the
                        // help state instead.
                        if (HelpScreen.current != null) {
                            running = false;
                            gameState = STATE_HELP;
                        } else {
                            frameCount = 0;
                            running = false;
                            // The level-up overlay leads back to ready mode with the new blocks
                            // placed. The win and warning overlays both end the game.
                            if (!showCheering && !showWarning) {
                                if (showLevelUp) {
                                    showLevelUp = false;
                                    readyMode = true;
                                    setInitials();
                                }
                            } else {
                                showCheering = false;
                                showWarning = false;
                                gameOver = true;
                            }

                        }
                    } else {

                        if (showWarning) {
                            g.drawImage(logo.image(), getWidth() / 2 - logo.image().getWidth() / 2 - logo.image().getWidth() / 8, screenHeight / 2 - logo.image().getHeight() / 2, 0);
                        } else if (showCheering) {
                            g.drawImage(win, getWidth() / 2 - win.getWidth() / 2 - win.getWidth() / 8, screenHeight / 2 - win.getHeight() / 2, 0);
                        } else if (showLevelUp) {
                            g.drawImage(level, getWidth() / 2 - level.getWidth() / 2, screenHeight / 2 - level.getHeight() / 2, 0);
                        }
                        frameCount++;
                    }
                }
                // Drawn after the overlays so it covers the board. The banners and exit icon are
                // still drawn on top afterwards.
                if (gameOver) {
                    g.setFont(gameOverFont);
                     g.setColor(0, 0, 0);
                    g.fillRect(0,0, screenWidth, screenHeight);
                    g.setColor(255, 255, 255);
                    
                    g.drawImage(Resources.gameOverImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                    g.drawString("Your Score is: " + (int) score,screenWidth / 2,screenHeight / 2 - gameOverFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
                    g.drawString("Press Back to Play Again", screenWidth / 2, screenHeight / 2 + gameOverFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
                }
                
                drawControls(g);
                g.drawImage(Assets.exitImage, screenWidth - Assets.exitImage.getWidth(), screenHeight - Assets.exitImage.getHeight(), Graphics.TOP | Graphics.LEFT);
                // The menu icon is hidden on the game-over screen.
                if (!gameOver){
                    g.drawImage(Assets.menuIcon, 0, screenHeight - Assets.menuIcon.getHeight(), Graphics.TOP | Graphics.LEFT);
                }

            } else if (gameState == STATE_HELP) {
                helpScreen.draw(g);

            }
            return;
        }
    }

    /**
     * The title and blocks step one frame every third call. The ball moves on every call and flies
     * only while it is active.
     */
    private void updateAnimation() {
        frameCount++;
        if (frameCount % 3 == 0) {
            titleLayer.animate();
            for (int i = 0; i < objectCount; i++) {
                objects[i].sprite().nextFrame();
            }
        }
        if (!ball.isActive()) {
            ball.animate();
        } else {
            ball.fly();
        }
    }

    /**
     * Example: screenHeight 320 at level 0 loses 10 energy per penalty. 80 falls to 0 after eight
     * penalties, and the ninth makes it -10 and raises the warning. The score drops by 10, 15 or
     * 20 per level and stops at zero.
     */
    public final void penalize() {
        energy -= verticalDrop;
        if (levelIndex == 0) {
            score -= 10D;
        } else if (levelIndex == 1) {
            score -= 15D;
        } else if (levelIndex == 2) {
            score -= 20D;
        }
        if (score < 0.0D) {
            score = 0.0D;
        }
        if (energy < 0) {
            showWarning = true;
        }
    }

    /**
     * Every block touching the active ball stops the ball extending and is dragged with it. Only
     * the first touch while processHit is clear counts.
     */
    private void checkCollisions() {
        for (int i = 0; i < objectCount; i++) {
            if (ball.isActive() && ball.sprite().collidesWith(objects[i].sprite(), true)) {
                ball.setExtending(false);
                if (!processHit) {
                    processHit = true;
                    hitIndex = i;
                    // Slots from objectCount - penaltyItems up to objectCount are the penalty
                    // blocks. With 7 blocks and 1 penalty block, only slot 6 penalizes.
                    if (i >= objectCount - penaltyItems && i < objectCount) {
                        penalize();
                    } else {
                        hitCounter++;
                    }
                }
                // The block's attachment point on the ball moves with the ball's animation frame:
                // below 12, from 12 to 31, and from 32 up.
                if (ball.sprite().getFrame() < 12) {
                    objects[i].sprite().setPosition(ball.sprite().getX(), ball.sprite().getY());
                } else if (ball.sprite().getFrame() >= 12 && ball.sprite().getFrame() < 32) {
                    objects[i].sprite().setPosition(ball.sprite().getX() + ball.sprite().getWidth() / 4, ball.sprite().getY() + ball.sprite().getHeight() / 4);
                } else if (ball.sprite().getFrame() >= 32) {
                    objects[i].sprite().setPosition(ball.sprite().getX() + ball.sprite().getWidth() / 2, ball.sprite().getY());
                }
            }
        }
    }

    /**
     * Finishes the hit latched by checkCollisions. Each latch scores at most once.
     */
    public final void handleHit() {
        if (processHit) {
            processHit = false;
            // The block is parked at the origin and hidden, so it drops out of later collisions
            // that respect visibility.
            objects[hitIndex].setPosition(0, 0);
            objects[hitIndex].sprite().setVisible(false);
            if (hitIndex < objectCount - penaltyItems) {
                if (levelIndex == 0) {
                    score += 50D;
                } else if (levelIndex == 1) {
                    score += 100D;
                } else if (levelIndex == 2) {
                    score += 150D;
                }
            }
            // Example: at level 0, the 6th hit moves to level 1 with 10 blocks and 2 penalty
            // blocks, and the threshold becomes 6 + 8 = 14. Level 2 then gives 13 blocks, 3
            // penalty blocks and a threshold of 24. Reaching the threshold at level 2 shows the
            // win overlay.
            if (hitCounter >= levelUpHits) {
                if (levelIndex < 2) {
                    levelIndex++;
                    penaltyItems++;
                    showLevelUp = true;
                    objectCount += 3;
                    levelUpHits += objectCount - penaltyItems;
                    createBlocks();
                    if (levelIndex == 1) {
                        verticalDrop = screenHeight / 64;
                    } else if (levelIndex == 2) {
                        verticalDrop = screenHeight / 160;
                    }
                } else if (levelIndex >= 2) {
                    showCheering = true;
                }
                // Starting at 1 keeps the frameCount % 60 test in paint from ending the overlay on
                // its first frame.
                frameCount = 1;
            }
        }
    }

    /**
     * Gives each live slot a fresh Block. The first 3 slots are type 0, the last penaltyItems
     * slots are type 2 and the rest are type 1. Before reset runs, penaltyItems is 0, so no slot
     * is type 2.
     */
    private void createBlocks() {
        try {
            for (int i = 0; i < objectCount; i++) {
                if (objects[i] != null) {
                    objects[i] = null;
                }
                // The slot was just cleared, so this always builds a new Block.
                if (objects[i] == null) {
                    objects[i] = new Block(this);
                }
                if (i < 3) {
                    objects[i].setType(0);
                } else if (i < objectCount - penaltyItems) {
                    objects[i].setType(1);
                } else if (i < objectCount) {
                    objects[i].setType(2);
                }
            }
        } catch (Exception e) {
            System.out.println("Exception in ObjectCreation " + e);
        }
    }

    /**
     * Keys do nothing while the size is wrong. In the help state, every key goes to helpScreen.
     */
    protected final void keyPressed(int keyCode) {
        if (!sizeOK) {
            return;
        }
        if (gameState == STATE_PLAYING) {
            switch (keyCode) {
                case -7:
                    midlet.exit();
                    break;
                case -5:
                    // Fire on either banner row opens the rating link. On the game row it unpauses
                    // and returns the selection to 1.
                    if (selectedIndex == 0 || selectedIndex == lastIndex + 1) {
                        openLink();
                    } else {
                        if (paused) {
                            paused = false;
                            running = true;
                        }
                        selectedIndex = 1;
                        addSelected = true;
                    }
                    break;
                // Moves the selection down and pauses play. Example: from 1 it goes to 2 (bottom
                // banner). Pressing again gives 3, which wraps to minIndex 0.
                case -2:
                    if (!paused) {
                        paused = true;
                    }
                    selectedIndex++;
                    if (selectedIndex != lastIndex) {
                        addSelected = false;
                    }
                    if (selectedIndex == lastIndex) {
                        addSelected = true;
                    }
                    if (selectedIndex > maxIndex) {
                        selectedIndex = minIndex;
                    }
                    if (selectedIndex == 1 && !paused && !readyMode) {
                        paused = true;
                    }
                    break;

                // Moves the selection up and pauses. Going below minIndex wraps to maxIndex, so 0
                // goes to 2.
                case -1:
                    if (!paused) {
                        paused = true;
                    }
                    selectedIndex--;
                    if (selectedIndex != lastIndex) {
                        addSelected = false;
                    }
                    if (selectedIndex == lastIndex) {
                        addSelected = true;
                    }
                    if (selectedIndex < minIndex) {
                        selectedIndex = maxIndex;
                    }
                    if (selectedIndex == 1 && !paused) {
                        paused = true;
                    }
                    break;

                case 35: // '#'
                    if (paused) {
                        paused = false;
                        running = true;
                    }
                    addSelected = true;
                    break;
                case 42: // '*'
                    if (!paused) {
                        paused = true;
                    }
                    addSelected = false;
                    break;
                // Launches the ball directly. Unlike the touch path, this does not check running.
                case 53: // '5'
                    ball.setActive(true);
                    ball.setExtending(true);
                    break;
            }
        } else {
            helpScreen.handleKey(keyCode);
        }
        // Repaints after every handled key so the highlight and overlays update.
        this.repaint();
    }

    /**
     * Acts only while addSelected is set, and only key code -7 does anything: it exits.
     */
    protected final void keyReleased(int keyCode) {
        if (!sizeOK) {
            return;
        }
        if (!addSelected) {
            return;
        }
        switch (keyCode) {
            case -1:
            case -2:
                break;

            case 56: // '8'
                break;

            case 54: // '6'
                break;

            case 50: // '2'
                break;

            case 53: // '5'
                break;

            case -7:
                addSelected = false;
                midlet.exit();
                break;
        }
    }

    /**
     * Draws a 2-pixel green bar at the edge of whichever banner row is selected, then both
     * banners. The top banner hangs from its bottom edge at hudOffset, and the bottom banner
     * starts at screenHeight - hudOffset.
     */
    private void drawControls(Graphics g) {
        try {
            if (selectedIndex == 0) {

                g.setColor(0, 255, 0);
                g.fillRect(0, hudOffset, screenWidth, 2);

            }
            if (selectedIndex == lastIndex + 1) {

                g.setColor(0, 255, 0);
                g.fillRect(0, screenHeight - 2-hudOffset, screenWidth, 2);

            }
            g.drawImage(Resources.bottomBanner, screenWidth / 2, screenHeight-hudOffset, Graphics.TOP | Graphics.HCENTER);
            g.drawImage(Resources.topBanner, screenWidth / 2,hudOffset, Graphics.BOTTOM | Graphics.HCENTER);

        } catch (Exception e) {
            System.out.println("Exception drawAdd with GameCanvas : " + e);
        }
    }

    /**
     * A tap in the exit icon's corner exits in any state, without the size check.
     */
    protected final void pointerPressed(int xValue, int yValue) {
        if (xValue > screenWidth - Assets.exitImage.getWidth() && yValue > screenHeight - Assets.exitImage.getHeight()) {
            midlet.exit();
            }
    }
    
    /**
     * The tests run in order, so the first matching zone wins. While paused, any tap in the band
     * around the pause image resumes play before the other zones are checked.
     */
    protected final void pointerReleased(int xValue, int yValue) {
        if (!sizeOK) {
            return;
        }
        if (gameState == STATE_PLAYING || gameState == STATE_SPLASH) {
            if (paused && xValue > 0 && xValue < screenWidth && yValue > screenHeight / 2 - pause.getHeight() && yValue < screenHeight / 2 + pause.getHeight()) {
                paused = false;
                running = true;
                selectedIndex = 1;
            } else if (xValue < Assets.menuIcon.getWidth() + 5 && yValue > screenHeight - Assets.menuIcon.getHeight()) {
                paused = true;
                running = false;
            } else if (running && xValue > 0 && xValue < screenWidth && yValue > hudOffset && yValue < screenHeight-hudOffset) {
                ball.setActive(true);                
                ball.setExtending(true);

            } else if (yValue < hudOffset) {
                selectedIndex = 0;               
                openLink();

            } else if (yValue >= screenHeight - hudOffset ) {
                selectedIndex = lastIndex + 1;
                paused = true;
                try {
                    
                    this.midlet.platformRequest(Resources.moreGamesUrl);
                } catch (Exception e) {
                    return;
                }
            }
        } else if (gameState == STATE_HELP) {
            helpScreen.handlePointer(xValue, yValue);
        }
    }

    protected final void pointerDragged(int x, int y) {
        if (gameState == STATE_PLAYING) {
            if (x < Assets.menuIcon.getWidth() + 5 ) {
                Assets.menuIcon.getHeight();
            }
        }
    }

    /**
     * Pauses play before handing the rating address to the platform. Any failure is ignored.
     */
    private void openLink() {
        paused = true;
        try {
            this.midlet.platformRequest(Resources.rateUrl);
        } catch (Exception e) {
        }
    }


}
