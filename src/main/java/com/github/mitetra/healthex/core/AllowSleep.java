/*
 * Replaces the bed rules: sleeping never resets the time, the nearby-monster check is left to
 * vanilla, and a server player may only use a bed when they have food and the bed is enclosed.
 * Enclosed means that each of the four horizontal directions reaches a wall within 20 blocks on
 * every bed column facing it, and that a solid block lies within 30 blocks above either half of
 * the bed. A failed check sends a red overlay message and denies the bed.
 */
package com.github.mitetra.healthex.core;

import java.util.LinkedHashSet;

import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.util.EventResult;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 床封闭检测：四方向墙壁检测与屋顶检测
 */
public class AllowSleep {

    /**
     * These are the limits for the wall scan. Each direction walks up to 20 columns outward, and
     * each column counts solid blocks in the 10 layers starting at bed height. A column counts as
     * a wall once at least 4 of those blocks are solid, and all 4 directions must pass.
     */
    private static final int HORIZONTAL_DISTANCE = 20;
    private static final int HEIGHT_LAYERS = 10;
    private static final int MIN_HEIGHT_COVER = 4;
    private static final int MIN_COVERED_DIRECTIONS = 4;
    /**
     * The roof scan looks at most 30 blocks above each half of the bed.
     */
    private static final int ROOF_DISTANCE = 30;

    /**
     * Solidity is the only test, so any solid block counts as a wall or a roof.
     */
    private static boolean isWallBlock(BlockState state) {
        return state.isSolid();
    }

    public static void init() {
        EntitySleepEvents.ALLOW_RESETTING_TIME.register(player -> false);
        EntitySleepEvents.ALLOW_NEARBY_MONSTERS.register((player, pos, vanillaResult) -> EventResult.PASS);

        EntitySleepEvents.ALLOW_BED.register((player, sleepingPos, state, vanillaResult) -> {
            if (player instanceof ServerPlayer serverPlayer) {
                // The food check runs first, so an empty hunger bar denies even a block that is
                // not a bed.
                if (serverPlayer.getFoodData().getFoodLevel() <= 0) {
                    if (!serverPlayer.level().isClientSide()) {
                        serverPlayer.sendOverlayMessage(
                                Component.translatable("healthex.sleep.nofood")
                                        .withStyle(ChatFormatting.RED));
                    }
                    return EventResult.DENY;
                }

                // If the block is not a bed, vanilla decides and no enclosure check runs.
                if (!(state.getBlock() instanceof BedBlock)) {
                    return EventResult.PASS;
                }

                Direction dir = state.getValue(BedBlock.FACING);
                // The sleeping position is the head; the foot is one step against FACING, so the
                // bed spans two columns on one axis.
                BlockPos otherPos = sleepingPos.offset(-dir.getStepX(), 0, -dir.getStepZ());

                // These values give the bounding box of the two-column bed. For example, a head at
                // (5,64,5) facing south (+Z) puts the foot at (5,64,4), so x spans 5..5 and z
                // spans 4..5.
                int minX = Math.min(sleepingPos.getX(), otherPos.getX());
                int maxX = Math.max(sleepingPos.getX(), otherPos.getX());
                int minZ = Math.min(sleepingPos.getZ(), otherPos.getZ());
                int maxZ = Math.max(sleepingPos.getZ(), otherPos.getZ());
                int y = sleepingPos.getY();

                int coveredDirections = 0;
                for (int[] dxz : new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
                    // These are the bed columns that face this direction. The set holds one entry
                    // when the bed is one block wide on that side, so that column is not scanned
                    // twice.
                    LinkedHashSet<Integer> posToCheck = new LinkedHashSet<>();
                    if (dxz[0] != 0) {
                        posToCheck.add(minZ);
                        posToCheck.add(maxZ);
                    } else {
                        posToCheck.add(minX);
                        posToCheck.add(maxX);
                    }

                    boolean hasWallInThisDirection = true;

                    for (int pos : posToCheck) {
                        int currX, currZ;
                        if (dxz[0] != 0) {
                            // The scan starts one block past the bed edge on the side being
                            // checked. For example, +X with maxX 5 starts at x=6, and the walk
                            // reaches x=25 at most.
                            currX = (dxz[0] > 0 ? maxX : minX) + dxz[0];
                            currZ = pos;
                        } else {
                            currX = pos;
                            currZ = (dxz[1] > 0 ? maxZ : minZ) + dxz[1];
                        }

                        boolean hasWallInLine = false;
                        for (int dist = 0; dist < HORIZONTAL_DISTANCE; dist++) {
                            int walkX = currX + dxz[0] * dist;
                            int walkZ = currZ + dxz[1] * dist;

                            int layeredCoveredCount = 0;
                            // Layers y through y+9 are counted, and the solid blocks need not
                            // touch each other, so a wall may have gaps.
                            for (int heightCheck = 0; heightCheck < HEIGHT_LAYERS; heightCheck++) {
                                BlockState blockState = serverPlayer.level().getBlockState(
                                        new BlockPos(walkX, y + heightCheck, walkZ)
                                );
                                if (isWallBlock(blockState)) {
                                    layeredCoveredCount++;
                                }
                            }

                            if (layeredCoveredCount >= MIN_HEIGHT_COVER) {
                                hasWallInLine = true;
                                break;
                            }
                        }

                        // One open line fails the whole direction, so every bed column facing that
                        // direction needs its own wall.
                        if (!hasWallInLine) {
                            hasWallInThisDirection = false;
                            break;
                        }
                    }

                    if (hasWallInThisDirection) {
                        coveredDirections++;
                    }
                }

                boolean hasRoof = false;
                // A solid block anywhere in the 30 blocks above either half of the bed counts as a
                // roof.
                for (BlockPos bedPos : new BlockPos[]{sleepingPos, otherPos}) {
                    for (int dy = 1; dy <= ROOF_DISTANCE; dy++) {
                        BlockPos upPos = bedPos.above(dy);
                        if (isWallBlock(serverPlayer.level().getBlockState(upPos))) {
                            hasRoof = true;
                            break;
                        }
                    }
                    if (hasRoof) break;
                }

                // Both conditions must hold, and PASS leaves the final decision to vanilla rather
                // than forcing the bed to be allowed.
                if (coveredDirections >= MIN_COVERED_DIRECTIONS && hasRoof) {
                    return EventResult.PASS;
                }

                if (!serverPlayer.level().isClientSide()) {
                    serverPlayer.sendOverlayMessage(
                            Component.translatable("healthex.sleepsafe")
                                    .withStyle(ChatFormatting.RED));
                }

                return EventResult.DENY;
            }

            return EventResult.PASS;
        });
    }
}
