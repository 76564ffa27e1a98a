/*
 * A Processing sketch in which a red block, steered with the arrow keys, fires bullets with the
 * space bar at green blocks that fall from above. Each frame, draw() updates the player first: it
 * draws the block, moves it, checks collisions with enemies and advances its bullets. Then each
 * enemy is updated, one replacement enemy is added if any are missing, and lives and score are
 * printed. The enemy list, score and the player's lives live on the sketch and are changed by the
 * inner classes. When lives run out, a game-over screen replaces play and the loop stops.
 */
import java.util.ArrayList;

import processing.core.PApplet;

public class Gurshaan_s_space_invaders extends PApplet {
    Player spaceship;
    ArrayList<Enemy>enemies = new ArrayList<Enemy>();
    int numEnemy=10;
    int score;
    public void settings() {
        size(1000,1000);
    }

    public void setup() {
        score=0;
        spaceship = new Player(800,800);
        for(int i=0; i<numEnemy; i++){
            // Enemies start at a random x across the full width and a y between -200 and 0, so
            // they come into view from above over the first frames.
            enemies.add(new Enemy((int)random(0,width),(int)random(-200, 0)));
        }

    }

    public void draw() {
        background(10,26,193);
        if (spaceship.lives <= 0){
            fill(0);
            rect(0,0,width,height);
            fill(255);
            text(" Game Over ",width/2, height/2);
            text("Lives "+ spaceship.lives,50,50);
            text("Score "+score,50, 100);
            // noLoop stops later frames only, so this frame ends here.
            noLoop();
            return;
        }

        spaceship.update();

        for(int i =0; i<enemies.size(); i++){
            Enemy e= enemies.get(i); 
            e.update();
        }

        // respawn adds just one enemy per frame, so if two enemies are removed in one frame the
        // list takes two frames to get back to numEnemy.
        if (enemies.size()<numEnemy) {
            respawn();
        }
        
        
        text("Lives "+ spaceship.lives,50,50);
        text("Score "+score,50, 100);

    }

    public void respawn(){
        enemies.add(new Enemy((int)random(0,width),(int)random(-200, 0)));
    }

    public void keyPressed() {
        if(key ==' ') {
            spaceship.fire();

        }
    }

    class Bullet{
        int x;
        int y;
        int bWidth;
        int bHeight;
        Bullet(int xPos, int yPos) {
            x=xPos;
            y= yPos;
            bWidth=25;
            bHeight=25;

        }

        public void update() {
            draw();
            move();   
        }

        public void draw() {
            fill(0,0,0);
            ellipse(x,y,bWidth,bHeight);
        }

        public void move() {
            y-=5;
        }

        public boolean hit(Enemy e) {
            // The bullet's x,y is its centre, since ellipse draws centred, and it is compared with
            // the enemy's centre at x+eWidth/2. A hit needs both axis distances below half the
            // summed sizes: for 25 and 50 that is 75/2, which is 37 in integer division.
            if(abs(x - (e.x + e.eWidth/2)) <(bWidth + e.eWidth)/2 && abs(y-(e.y + e.eHeight/2)) <(bHeight + e.eHeight)/2){
                return true;
            }

            return false;
        }
    }

    class Enemy{
        int x;
        int y;
        int eWidth;
        int eHeight;

        Enemy(int xPos, int yPos){
            x = xPos;
            y = yPos;
            eWidth=50;
            eHeight=50;

        } 

         public void update() {
            draw();
            move();   
        }

        public void draw() {
            fill(7, 240, 43);
            rect(x, y, eWidth, eHeight);
        }

        public void move() {
            y+=3;
            // An enemy that falls past the bottom is moved back above the window rather than
            // removed, so it costs no life. Its new x is kept at or below width-eWidth.
            if(y>height) {
                y= (int) random(-200,-50);
                x= (int) random(0,width-eWidth);
            }

        }

    }

    class Player {
        int x;
        int y;
        int pWidth;
        int pHeight;
        int lives;
        ArrayList<Bullet>bullets = new ArrayList<Bullet>();

        Player(int xPos, int yPos) {
            x=xPos;
            y=yPos;
            pWidth=50;
            pHeight=50;
            lives=3;
        }

        public void fire() {
            // Bullets start at the player's horizontal middle.
            bullets.add(new Bullet(x+ pWidth/2, y));

        }

        public void hit() {
           for (int i =0; i<enemies.size(); i++) {
            Enemy e = enemies.get(i);
            // Both x,y pairs are top-left corners, so equal 50-pixel blocks collide when within 50
            // pixels on each axis. Decrementing i after the removal stops the next enemy, now
            // shifted down a slot, from being skipped.
            if(abs(x - e.x) <(pWidth + e.eWidth)/2 && abs(y-e.y) <(pHeight + e.eHeight)/2){
                enemies.remove(i);
                lives--;
                i--;
            }
           }
            
        }

        public void update() {
            draw();
            move();
            hit();
            for (int i = 0; i<bullets.size(); i++){
                Bullet b =bullets.get(i);
                b.update();
                // A bullet is checked against the top only after update has moved it. Once it is
                // removed, the loop skips to the next bullet so the removed one is never tested
                // against enemies.
                if(b.y<0) {
                    bullets.remove(i);
                    i--;
                    continue;
                }
                for(int j =0; j<enemies.size(); j++) {
                    Enemy e= enemies.get(j);
                    if(b.hit(e)) {
                        enemies.remove(j);
                        bullets.remove(i);
                        i--;
                        score++;
                        // a bullet is used up by its first hit
                        break;
                    }
                }
            }
        }

        public void draw() {
            fill(240, 7, 54);
            rect(x, y, pWidth, pHeight);

            

        }

        public void move() {
            // keyPressed is true while any key is held and keyCode holds the last key pressed, so
            // holding an arrow moves the player 10 pixels per frame.
            if(keyPressed){
                if(keyCode==LEFT) {
                    x-=10;
                }
                if(keyCode==RIGHT){
                    x+=10;
                }
            }
        }
    }
    
    static public void main(String[] passedArgs) {
        // Runs the sketch by its class name, with any command-line arguments added after it.
        String[] appletArgs = new String[] { "Gurshaan_s_space_invaders" };
        if (passedArgs != null) {
          PApplet.main(concat(appletArgs, passedArgs));
        } else {
          PApplet.main(appletArgs);
        }
    }
}
