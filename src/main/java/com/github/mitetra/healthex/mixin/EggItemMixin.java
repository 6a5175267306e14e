/*
 * Without sneaking, using an egg starts the item-use action, which lets the player eat it, instead
 * of throwing it. Sneaking keeps the original throw.
 */
package com.github.mitetra.healthex.mixin;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.EggItem;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EggItem.class)
public abstract class EggItemMixin {
	@Inject(at = @At("HEAD"), method = "use", cancellable = true)
	private void healthex_eggUse(Level world, Player user, InteractionHand hand,
			CallbackInfoReturnable<InteractionResult> cir) {
		// Setting the return value cancels the original use method, so the throw code is skipped.
		// Eating relies on the food and consumable components that ItemStackFoodMixin gives eggs.
		if (!user.isShiftKeyDown()) {
			user.startUsingItem(hand);
			cir.setReturnValue(InteractionResult.CONSUME);
		}
	}
}
