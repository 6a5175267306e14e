/*
 * Drives the client screens through two helpers: connect builds a client level and a LocalPlayer
 * tied to a server player, and render draws a screen onto a 320 by 240 GuiGraphicsExtractor whose
 * recorded fills and texts the tests read. The first test compares the in-bed chat screen with
 * plain chat by day and by night, and checks that its button wakes the server player. The second
 * checks the day and experience lines drawn on the inventory.
 */
package com.github.mitetra.healthex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Text;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.InBedChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class ClientScreenTest extends GameTest {
    private static final BlockPos BED = new BlockPos(0, 64, 0);

    /**
     * Each call replaces the level and player held by the shared Minecraft instance; the inventory
     * test passes null for serverPlayer.
     */
    private static LocalPlayer connect(ServerPlayer serverPlayer) {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = new Level(true);
        minecraft.player = new LocalPlayer(minecraft.level, "Steve", new ClientPacketListener(serverPlayer));
        minecraft.level.addFreshEntity(minecraft.player);
        return minecraft.player;
    }

    private static GuiGraphicsExtractor render(Screen screen) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);
        screen.extractRenderState(graphics, 0, 0, 0);
        return graphics;
    }

    @Test
    void inBedChatDimsOnlyWhenTheNightCanBeSkippedAndItsButtonWakes() {
        ServerPlayer serverPlayer = join(new ServerLevel(), "Steve");
        LocalPlayer player = connect(serverPlayer);
        player.startSleeping(BED);
        InBedChatScreen screen = new InBedChatScreen("", false);
        screen.init(320, 240);
        ChatScreen chat = new ChatScreen("", false);
        chat.init(320, 240);

        // In the 24000-tick day, 6000 is midday and 18000 is midnight: by day the in-bed screen
        // draws no fill while plain chat still draws one.
        player.level().clockManager().ticks = 6000;
        assertEquals(0, render(screen).fills.size());
        assertEquals(1, render(chat).fills.size());
        player.level().clockManager().ticks = 18000;
        assertEquals(1, render(screen).fills.size());

        Button button = (Button) screen.renderables.get(0);
        // The button is centred across the 320-wide screen: (320 - 24) / 2 = 148.
        assertEquals(List.of(148, 183, 24, 20), List.of(button.x, button.y, button.width, button.height));
        // The server player is put to sleep separately, so the check below shows that the press
        // reached it through the packet listener built in connect.
        serverPlayer.startSleeping(BED);
        button.onPress();
        assertFalse(serverPlayer.isSleeping());
    }

    @Test
    void inventoryShowsTheDayAndExperience() {
        LocalPlayer player = connect(null);
        player.experienceLevel = 2;
        player.experienceProgress = 0.5F;
        // 30000 is one full 24000-tick day plus 6000, shown as Day 2; level 2 at half progress
        // shows 20 of the 40 points it needs.
        player.level().gameTime = 30000;
        InventoryScreen screen = new InventoryScreen(player);
        screen.init(320, 240);
        assertEquals(List.of(new Text("Day：2", 80, 15), new Text("Lv2（70）：20/40", 80, 27)), render(screen).texts);
    }
}
