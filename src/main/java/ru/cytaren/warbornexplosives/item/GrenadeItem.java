/*
 * Grenade item whose settings are fixed per item and copied into each thrown GrenadeEntity. A
 * right-click starts a charge and plays the pin sound. On release the server turns the ticks held
 * into throw power and a shortened fuse, then spawns and launches the entity and plays a throw
 * sound. It consumes one grenade outside creative mode and puts the item on a 20-tick cooldown.
 * Releases after 3 or fewer ticks throw nothing and keep the grenade. The GeckoLib hooks supply an
 * instance cache and a lazily built item renderer.
 */
package ru.cytaren.warbornexplosives.item;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import ru.cytaren.warbornexplosives.WarBornExplosives;
import ru.cytaren.warbornexplosives.client.render.GrenadeItemRenderer;
import ru.cytaren.warbornexplosives.entity.GrenadeEntity;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Предмет метаемой гранаты
 */
public class GrenadeItem extends Item implements GeoItem {
    /**
     * Fuse length in ticks. It also sets the use duration, and the ticks spent holding are
     * subtracted from it before the throw.
     */
    private final int fuseTime;
    private final boolean isImpact;
    private final int shrapnelCount;
    private final float shrapnelDamage;
    private final double shrapnelRange;
    private final float blastLethalRadius;
    private final float blastMaxRadius;
    private final float shrapnelSpeedCap;
    /**
     * GeckoLib animation state, created once per item instance.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * The blast radii and the fragment speed cap are passed unchanged to each thrown grenade.
     */
    public GrenadeItem(Item.Properties props, int fuseTime, boolean isImpact, int shrapnelCount, float shrapnelDamage, double shrapnelRange, float blastLethalRadius, float blastMaxRadius, float shrapnelSpeedCap) {
        super(props);
        this.fuseTime = fuseTime;
        this.isImpact = isImpact;
        this.shrapnelCount = shrapnelCount;
        this.shrapnelDamage = shrapnelDamage;
        this.shrapnelRange = shrapnelRange;
        this.blastLethalRadius = blastLethalRadius;
        this.blastMaxRadius = blastMaxRadius;
        this.shrapnelSpeedCap = shrapnelSpeedCap;
    }
    
    public int getFuseTime() {
        return fuseTime;
    }
    
    public boolean isImpact() {
        return isImpact;
    }
    
    public int getShrapnelCount() {
        return shrapnelCount;
    }
    
    public float getShrapnelDamage() {
        return shrapnelDamage;
    }
    
    public double getShrapnelRange() {
        return shrapnelRange;
    }
    
    public float getBlastLethalRadius() {
        return blastLethalRadius;
    }
    
    public float getBlastMaxRadius() {
        return blastMaxRadius;
    }
    
    public float getShrapnelSpeedCap() {
        return shrapnelSpeedCap;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        
        // Начинаем использовать предмет
        player.startUsingItem(hand);
        
        // Проигрываем звук вытаскивания чеки
        player.playSound(WarBornExplosives.PINPULL.get(), 1.0F, 1.0F);
        
        // The click is marked as handled, but nothing is thrown here; the throw waits for
        // releaseUsing.
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity livingEntity, int timeCharged) {
        // timeCharged is the use time still remaining, so the duration minus it gives the ticks
        // held. With fuseTime 100 the duration is 100, and a release with 75 remaining means 25
        // ticks held. Power is then min(2.5, 1.5) = 1.5 and the fuse is max(20, 100 - 25) = 75.
        // Ten ticks held gives power 1.0, and power hits its cap at 15 ticks.
        if (!level.isClientSide && livingEntity instanceof Player player) {
            // Вычисляем, как долго игрок держал использование
            int usedTicks = this.getUseDuration(stack, livingEntity) - timeCharged;
            
            // Если использовал достаточно долго - метаем гранату
            if (usedTicks > 3) {
                // Коэффициент силы броска (как у копья)
                float power = Math.min(usedTicks / 10.0f, 1.5f);
                
                // Создаём сущность гранаты
                GrenadeEntity grenade = new GrenadeEntity(
                    WarBornExplosives.GRENADE_ENTITY.get(),
                    player,
                    level
                );
                
                // Передаём информацию о предмете и настройки
                grenade.setItem(stack.copyWithCount(1));
                
                // Передаём настройки из предмета
                grenade.setConfiguration(
                    Math.max(20, fuseTime - usedTicks), // Уменьшаем время взрыва на время удержания
                    isImpact,
                    shrapnelCount,
                    shrapnelDamage,
                    shrapnelRange,
                    blastLethalRadius,
                    blastMaxRadius,
                    shrapnelSpeedCap
                );
                
                // Метаем гранату
                grenade.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, power, 0.0F);
                
                // Configuration and launch velocity are set before the entity joins the level, so
                // its first tick already has them.
                level.addFreshEntity(grenade);
                
                // Проигрываем звук метания
                level.playSound(
                    null, 
                    player.getX(), 
                    player.getY(), 
                    player.getZ(),
                    WarBornExplosives.THROW_OVERHAND.get(), 
                    SoundSource.PLAYERS, 
                    1.0F, 
                    1.0F
                );
                
                // Уменьшаем стак, в креативе не тратим
                if (!player.getAbilities().instabuild) {
                    // The grenade got its own one-item copy before this shrink, so throwing the
                    // last grenade in a stack does not hand the entity an emptied stack.
                    stack.shrink(1);
                }
                
                // Кулдаун
                player.getCooldowns().addCooldown(this, 20);
            }
        }
    }

    /**
     * At least 80 ticks, so a fuse of 60 still gives an 80-tick duration. releaseUsing subtracts
     * from this same value, so holding that grenade 50 ticks gives max(20, 60 - 50) = 20 ticks of
     * fuse.
     */
    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // Максимальное время использования - не меньше 80 тиков и не меньше времени до взрыва
        return Math.max(80, fuseTime);
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.SPEAR; // Анимация как у копья
    }

    /**
     * No controllers are registered, so the item plays no GeckoLib animations.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Each extensions object builds its renderer on the first request and reuses it
        // afterwards.
        consumer.accept(new IClientItemExtensions() {
            private GrenadeItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new GrenadeItemRenderer();
                }
                return renderer;
            }
        });
    }
}
