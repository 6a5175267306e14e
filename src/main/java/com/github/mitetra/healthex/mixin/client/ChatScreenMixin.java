/*
 * Redirects the background fill of the chat screen's render-state extraction so that the in-bed
 * chat screen only darkens the view once the night can be skipped. Ordinary chat screens draw the
 * fill unchanged. For the bed screen, the fill depends on a client-side check: the overworld day
 * clock must be in the night window, and every non-spectator player the client knows of must be
 * sleeping.
 */
package com.github.mitetra.healthex.mixin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.InBedChatScreen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.timeline.Timelines;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(ChatScreen.class)
public abstract class ChatScreenMixin {
    /**
     * With no ordinal, the redirect applies to every fill(IIIII) call in extractRenderState, not
     * only the background one.
     */
    @Redirect(at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;fill(IIIII)V"),
            method = "extractRenderState")
    public void healthex_redirectSleepBackground(GuiGraphicsExtractor guiGraphics, int x1, int y1, int x2, int y2, int color) {
        // 如果不是在床上，使用默认背景
        if (!((Object) this instanceof InBedChatScreen)) {
            guiGraphics.fill(x1, y1, x2, y2, color);
            return;
        }

        // 在床上的情况下，检查是否可以跳过夜晚
        // 不能跳过夜晚时，不显示蒙版
        if (healthex_canSkipNight()) {
            // 可以跳过夜晚时，显示正常背景
            guiGraphics.fill(x1, y1, x2, y2, color);
        }
    }

    @Unique
    private boolean healthex_canSkipNight() {
        // With no client world yet, the night counts as unskippable, so the bed screen draws no
        // fill.
        if (Minecraft.getInstance().level == null) return false;
        
        // 检查是否是夜晚
        long daytime = Minecraft.getInstance().level.registryAccess()
                .get(Timelines.OVERWORLD_DAY)
                .map(timeline -> timeline.value().getCurrentTicks(Minecraft.getInstance().level.clockManager()))
                .orElse(0L);
        // The window wraps midnight, so 500 and 16000 count as night and 12000 does not. A missing
        // timeline yields 0, which also counts as night.
        boolean isNightTime = daytime >= 15000 || daytime < 1000;
        if (!isNightTime) return false;
        
        // 检查是否所有玩家都在睡觉
        for (Player p : Minecraft.getInstance().level.players()) {
            // Any awake player in the client's view, spectators aside, blocks the skip, so the
            // mask is drawn only when everyone else is asleep.
            if (!p.isSleeping() && !p.isSpectator()) {
                return false; // 有玩家不在睡觉，不能跳过
            }
        }
        // 所有玩家都在睡觉，可以跳过夜晚
        return true;
    }
}
