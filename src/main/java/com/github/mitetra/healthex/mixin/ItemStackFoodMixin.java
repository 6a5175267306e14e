/*
 * Makes seeds, cocoa beans and eggs edible by giving new stacks of these items food and consumable
 * components. This happens at the end of both ItemStack constructors that take an item holder, a
 * count and component data. Seeds and cocoa beans give 0 nutrition and a little saturation; eggs
 * give 2 nutrition. Both kinds can be eaten while full and take 0.8 seconds with the eating
 * animation, sound and particles. The resulting food and saturation gains follow
 * HungerManagerMixin.add.
 */
package com.github.mitetra.healthex.mixin;

import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Consumable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemStack.class)
public abstract class ItemStackFoodMixin {
    // ========== 预创建食物组件 ==========
    @Unique
    private static final FoodProperties HEALTHEX_SEED_FOOD = new FoodProperties(
        0,    // nutrition 营养值
        0.1f,  // saturationModifier 饱和度系数
        true // canAlwaysEat 可以始终食用
    );
    
    /**
     * Same settings as the egg consumable below.
     */
    @Unique
    private static final Consumable HEALTHEX_SEED_CONSUMABLE = Consumable.builder()
        .consumeSeconds(0.8F)
        .animation(ItemUseAnimation.EAT)
        .sound(SoundEvents.GENERIC_EAT)
        .hasConsumeParticles(true)
        .build();

    /**
     * Through HungerManagerMixin.add, an egg gives 2 food and 2*0.3*2 = 1.2 saturation.
     */
    @Unique
    private static final FoodProperties HEALTHEX_EGG_FOOD = new FoodProperties(
        2,    // nutrition 营养值
        0.3f,  // saturationModifier 饱和度系数
        true // canAlwaysEat 可以始终食用
    );
    
    @Unique
    private static final Consumable HEALTHEX_EGG_CONSUMABLE = Consumable.builder()
        .consumeSeconds(0.8F)
        .animation(ItemUseAnimation.EAT)
        .sound(SoundEvents.GENERIC_EAT)
        .hasConsumeParticles(true)
        .build();

    @Shadow
    public abstract Item getItem();

    /**
     * The only items this mixin changes; all other stacks keep their components.
     */
    @Unique
    private static boolean healthex_isEdible(Item item) {
        return item == Items.WHEAT_SEEDS || 
               item == Items.MELON_SEEDS || 
               item == Items.PUMPKIN_SEEDS || 
               item == Items.BEETROOT_SEEDS || 
               item == Items.COCOA_BEANS || 
               item == Items.EGG;
    }


    /**
     * Both constructors run the same filter, so a stack gets the components however its component
     * data was supplied.
     */
    @Inject(
        at = @At("TAIL"), 
        method = "<init>(Lnet/minecraft/core/Holder;ILnet/minecraft/core/component/DataComponentPatch;)V")
    private void healthex_addFoodComponentsPublic(CallbackInfo ci) {
        this.healthex_applyFoodComponents();
    }

    @Inject(
        at = @At("TAIL"), 
        method = "<init>(Lnet/minecraft/core/Holder;ILnet/minecraft/core/component/PatchedDataComponentMap;)V")
    private void healthex_addFoodComponentsPrivate(CallbackInfo ci) {
        this.healthex_applyFoodComponents();
    }

    @Unique
    private void healthex_applyFoodComponents() {
        // The cast goes through Object because, at compile time, this mixin class is not a subtype
        // of ItemStack.
        ItemStack self = (ItemStack) (Object) this;
        Item item = self.getItem();
        
        // ⭐ 关键过滤：只处理可食用物品
        if (!healthex_isEdible(item)) {
            return;  // 不修改其他物品的组件
        }
        
        // Eggs get their own food values; every other edible item (the seeds and cocoa beans)
        // shares the seed components.
        if(item == Items.EGG) {
            // set replaces any FOOD or CONSUMABLE value already present, including one that came
            // from the data passed to the constructor.
            self.set(DataComponents.FOOD,  HEALTHEX_EGG_FOOD);
            self.set(DataComponents.CONSUMABLE, HEALTHEX_EGG_CONSUMABLE);    
        } else {
            self.set(DataComponents.FOOD,  HEALTHEX_SEED_FOOD);
            self.set(DataComponents.CONSUMABLE, HEALTHEX_SEED_CONSUMABLE);
        }
    }
}
