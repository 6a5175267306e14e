/*
 * Adds two text lines just above the survival inventory panel after the screen has built its
 * render state. The upper line is the in-game day number. The lower line shows the level, the
 * total XP, and the XP gained within the current level out of the XP that level needs, all
 * computed with XpUtil. Nothing is drawn when there is no local player.
 */
package com.github.mitetra.healthex.mixin.client;

import com.github.mitetra.healthex.core.XpUtil;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(InventoryScreen.class)
public abstract class InventoryScreenMixin {

    /**
     * These only serve to find the panel's top-left corner, on the assumption that the panel is
     * centered on the GUI.
     */
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 166;

    @Inject(at = @At("TAIL"), method = "extractRenderState")
    public void healthex_renderExperienceInfo(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
        LocalPlayer player = Minecraft.getInstance().player;

        if (player == null) {
            return;
        }

        int level = player.experienceLevel;
        float progress = player.experienceProgress;
        int xpNeeded = XpUtil.getXpNeededForNextLevel(level);
        // Truncates toward zero, e.g. progress 0.5 with 25 needed gives 12.
        int currentXp = (int) (progress * xpNeeded);
        int totalXp = XpUtil.getTotalExperience(level, progress);

        // Renders as Lv<level>（<total>）：<current>/<needed>, using full-width brackets and colon.
        MutableComponent text = Component.literal("Lv").withStyle(ChatFormatting.DARK_PURPLE)
                .append(Component.literal(String.valueOf(level)).withStyle(ChatFormatting.DARK_PURPLE))
                .append(Component.literal("（"))
                .append(Component.literal(String.valueOf(totalXp)).withStyle(ChatFormatting.GOLD))
                .append(Component.literal("）："))
                .append(Component.literal(String.valueOf(currentXp)).withStyle(ChatFormatting.GREEN))
                .append(Component.literal("/"))
                .append(Component.literal(String.valueOf(xpNeeded)).withStyle(ChatFormatting.YELLOW));

        int screenWidth = guiGraphics.guiWidth();
        int screenHeight = guiGraphics.guiHeight();

        // For a GUI width of 480, leftPos is (480 - 176) / 2 = 152, so the text starts at x = 160.
        int leftPos = (screenWidth - IMAGE_WIDTH) / 2;
        int topPos = (screenHeight - IMAGE_HEIGHT) / 2;

        int x = leftPos + 8;
        // Both lines are clamped to 0, so on a very short GUI the day line and the XP line can
        // overlap at the top.
        int y = Math.max(topPos - 10, 0);

        // Day counter: show only in-game days (render above XP)
        Level levelWorld = Minecraft.getInstance().level;
        if (levelWorld != null) {
            // Game time counts all elapsed ticks rather than the time of day, so commands that
            // change the time leave it alone. At 24000 ticks per day, 50000 ticks shows day 3.
            long day = (levelWorld.getGameTime() / 24000L) + 1L;
            MutableComponent dayText = Component.literal("Day：" + day);
            int dayY = Math.max(y - 12, 0);
            guiGraphics.text(Minecraft.getInstance().font, dayText, x, dayY, 0xFFFFFFFF);
        }

        // XP text
        guiGraphics.text(Minecraft.getInstance().font, text, x, y, 0xFFFFFFFF);
    }
}
