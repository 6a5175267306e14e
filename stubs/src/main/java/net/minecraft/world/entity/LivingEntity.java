// Minecraft stand-in: a living entity: health, attributes, effects, item use, sleep, death and its experience drop.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    private float health;
    private boolean skipDropExperience;
    protected int lastHurtByPlayerMemoryTime;
    protected boolean jumping;
    private BlockPos sleepingPos;
    private DamageSource lastDamageSource;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = getMaxHealth();
    }

    @Override
    public void tick() {
        // Effects only count down here and drop when they reach zero; their per-tick actions never
        // run, unlike the game.
        activeEffects.values().removeIf(effect -> !effect.tick());
        // Finishing use here only feeds a player and shrinks the stack by one; the item's own
        // finishing step does not run.
        if (!useItem.isEmpty() && --useItemRemaining <= 0) {
            FoodProperties food = useItem.get(DataComponents.FOOD);
            if (food != null && this instanceof Player player) {
                player.getFoodData().eat(food);
            }
            useItem.shrink(1);
            useItem = ItemStack.EMPTY;
        }
        aiStep();
    }

    public void aiStep() {
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        // An attribute the entity lacks is made on demand from its default here, where the game
        // gives null.
        return attributes.computeIfAbsent(attribute, key -> new AttributeInstance(key.value().defaultValue()));
    }

    public float getMaxHealth() {
        return (float) getAttribute(Attributes.MAX_HEALTH).getValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public void heal(float amount) {
        if (health > 0.0F) {
            setHealth(health + amount);
        }
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && !isDeadOrDying();
    }

    /**
     * No armor, invulnerability or resistance applies here; the amount comes straight off health.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isDeadOrDying()) {
            return false;
        }
        lastDamageSource = source;
        setHealth(health - amount);
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    public void die(DamageSource source) {
        // Dying here only drops experience, always with no attacker.
        dropExperience((ServerLevel) level(), null);
    }

    public DamageSource getLastDamageSource() {
        return lastDamageSource;
    }

    /**
     * Empty here, so no orbs spawn on death.
     */
    protected void dropExperience(ServerLevel level, Entity attacker) {
    }

    public boolean wasExperienceConsumed() {
        return skipDropExperience;
    }

    protected boolean isAlwaysExperienceDropper() {
        return false;
    }

    public boolean shouldDropExperience() {
        return !isBaby();
    }

    public boolean isBaby() {
        return false;
    }

    public final int getExperienceReward(ServerLevel level, Entity attacker) {
        return EnchantmentHelper.processMobExperience(level, attacker, this, getBaseExperienceReward(level));
    }

    protected int getBaseExperienceReward(ServerLevel level) {
        return 0;
    }

    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance old = activeEffects.putIfAbsent(effect.getEffect(), effect);
        if (old == null) {
            effect.onEffectStarted(this);
        } else if (effect.getDuration() > old.getDuration()) {
            activeEffects.put(effect.getEffect(), effect);
        }
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    public void startUsingItem(InteractionHand hand) {
        useItem = getItemInHand(hand);
        // The stack must carry a consumable, since the use time comes only from it here.
        useItemRemaining = useItem.get(DataComponents.CONSUMABLE).consumeTicks();
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    public boolean isSleeping() {
        return sleepingPos != null;
    }

    public void startSleeping(BlockPos pos) {
        sleepingPos = pos;
    }

    public void stopSleeping() {
        sleepingPos = null;
    }
}
