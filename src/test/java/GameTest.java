/*
 * Tests drive the space-invaders sketch frame by frame without a window. Before each test a fresh
 * game runs setup on an offscreen Java2D canvas. Each test then edits the ship, bullets, enemies
 * or key fields directly and calls draw to step one frame. It then asserts positions, score, lives
 * and list sizes.
 */
import static org.junit.Assert.*;
import static processing.core.PConstants.LEFT;
import static processing.core.PConstants.RIGHT;

import org.junit.Before;
import org.junit.Test;

import processing.awt.PGraphicsJava2D;

public class GameTest {
    Gurshaan_s_space_invaders game = new Gurshaan_s_space_invaders();

    @Before
    public void start() {
        // Non-primary offscreen renderer; beginDraw runs once here so setup and every later draw
        // can paint into it.
        PGraphicsJava2D pg = new PGraphicsJava2D();
        pg.setParent(game);
        pg.setPrimary(false);
        pg.setSize(1000, 1000);
        pg.beginDraw();
        game.g = pg;
        game.width = 1000;
        game.height = 1000;
        game.setup();
    }

    /**
     * Built with game.new so the enemy belongs to this game instance, then appended to its list
     * and returned so tests can track its position.
     */
    Gurshaan_s_space_invaders.Enemy enemyAt(int x, int y) {
        Gurshaan_s_space_invaders.Enemy e = game.new Enemy(x, y);
        game.enemies.add(e);
        return e;
    }

    @Test
    public void setupPlacesShipAndTenEnemies() {
        assertEquals(800, game.spaceship.x);
        assertEquals(800, game.spaceship.y);
        assertEquals(3, game.spaceship.lives);
        assertEquals(0, game.score);
        assertEquals(10, game.enemies.size());
        for (Gurshaan_s_space_invaders.Enemy e : game.enemies) {
            assertTrue(e.x >= 0 && e.x < 1000 && e.y >= -200 && e.y <= 0);
        }
    }

    @Test
    public void arrowsMoveTheShip() {
        // The asserts show 10 pixels per frame while a key is held: 800 becomes 790 after one left
        // step, then 810 after two right steps, and it stays there once the key is released.
        game.keyPressed = true;
        game.keyCode = LEFT;
        game.draw();
        assertEquals(790, game.spaceship.x);
        game.keyCode = RIGHT;
        game.draw();
        game.draw();
        assertEquals(810, game.spaceship.x);
        game.keyPressed = false;
        game.draw();
        assertEquals(810, game.spaceship.x);
    }

    @Test
    public void spaceFiresABulletThatRisesAndLeavesAtTheTop() {
        game.enemies.clear();
        game.key = ' ';
        game.keyPressed();
        game.draw();
        Gurshaan_s_space_invaders.Bullet b = game.spaceship.bullets.get(0);
        assertEquals(825, b.x);
        assertEquals(795, b.y);
        // With the ship at (800,800) the bullet starts at (825,795). Here one bullet is moved near
        // the top and a second set to 100; after one frame only the second remains, at 95.
        b.y = 2;
        game.keyPressed();
        game.spaceship.bullets.get(1).y = 100;
        game.draw();
        assertEquals(1, game.spaceship.bullets.size());
        assertEquals(95, game.spaceship.bullets.get(0).y);
    }

    @Test
    public void bulletRemovesOneEnemyScoresAndEnemiesRefill() {
        game.enemies.clear();
        enemyAt(300, 300);
        enemyAt(600, 300);
        enemyAt(300, 300);
        game.spaceship.bullets.add(game.new Bullet(300, 305));
        // Only one of the two overlapping enemies is removed. The list still holds three because
        // refill adds one per frame, reaching ten within eight more frames.
        game.draw();
        assertEquals(1, game.score);
        assertTrue(game.spaceship.bullets.isEmpty());
        assertEquals(3, game.enemies.size());
        for (int i = 0; i < 8; i++) {
            game.draw();
        }
        assertEquals(10, game.enemies.size());
        game.enemies.clear();
        enemyAt(300, 300);
        enemyAt(600, 300);
        game.spaceship.bullets.add(game.new Bullet(340, 305));
        game.spaceship.bullets.add(game.new Bullet(570, 305));
        // The bullet at 340 hits the enemy at 300, while the one at 570 is left, so the score
        // rises to 2.
        game.draw();
        assertEquals(2, game.score);
        assertEquals(570, game.spaceship.bullets.get(0).x);
    }

    @Test
    public void enemiesFallAndWrapAboveTheScreen() {
        game.enemies.clear();
        Gurshaan_s_space_invaders.Enemy falling = enemyAt(100, 100);
        Gurshaan_s_space_invaders.Enemy leaving = enemyAt(100, 999);
        game.draw();
        // Enemies fall 3 per frame, and one past the bottom goes back into the list above the
        // screen.
        assertEquals(103, falling.y);
        assertTrue(game.enemies.contains(leaving));
        assertTrue(leaving.y >= -200 && leaving.y <= -50);
    }

    @Test
    public void enemiesTouchingTheShipAreRemovedAndCostLives() {
        game.enemies.clear();
        enemyAt(800, 790);
        enemyAt(810, 840);
        // Both enemies touch the ship and cost a life each, 3 to 1. Refill leaves one enemy.
        game.draw();
        assertEquals(1, game.spaceship.lives);
        assertEquals(1, game.enemies.size());
    }

    @Test
    public void noLivesShowsGameOverAndStopsTheLoop() {
        game.enemies.clear();
        game.spaceship.lives = 0;
        game.draw();
        assertFalse(game.isLooping());
        // With no lives, draw stops the loop and paints this pixel opaque black.
        assertEquals(0xFF000000, game.g.get(500, 700));
    }
}
