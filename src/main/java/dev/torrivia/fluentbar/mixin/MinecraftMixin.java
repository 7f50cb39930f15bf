/*
 * Before vanilla block picking runs, checks whether the block under the crosshair is already in
 * hotbar slots 0–8. If it is not, it looks for the block in nine slots starting at
 * Util.SLOT_OFFSET. On the first match it flips the fluent position when fluent mode is on and
 * calls performSwap. The hook never cancels, so the original pickBlock still runs afterwards.
 */
package dev.torrivia.fluentbar.mixin;

import dev.torrivia.fluentbar.SeamlessLogger;
import dev.torrivia.fluentbar.Util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {

    @Shadow
    public Screen screen;

    @Shadow
    public HitResult hitResult;

    @Shadow
    public ClientLevel level;

    @Shadow
    public LocalPlayer player;

    @Inject(method = "pickBlock", at = @At("HEAD"))
    private void beforePickBlock(CallbackInfo ci) {
        if (!Util.isEnabled()) {
            return;
        }

        if (this.screen != null) {
            // only handle holding the key, not in a GUI
            return;
        }

        // Only block hits go on, which is what makes the cast to BlockHitResult below valid.
        if (this.hitResult == null || this.hitResult.getType() != HitResult.Type.BLOCK) {
            return;
        }

        final var blockPos = ((BlockHitResult) this.hitResult).getBlockPos();
        final var blockState = this.level.getBlockState(blockPos);
        final var block = blockState.getBlock();

        // don't handle empty blocks
        if (blockState.isAir()) {
            return;
        }

        final var playerInv = this.player.getInventory();

        // First pass - check if the target block is already in a hotbar slot, then do nothing
        for (int i = 0; i < 9; i++) {
            // Block.byItem gives air for items that are not blocks, including empty stacks.
            // Because air targets were already rejected, those slots can never match.
            final var item = playerInv.getItem(i).getItem();
            final var blockFromItem = Block.byItem(item);
            if (block == blockFromItem) {
                // the player already has the target block in a slot, nothing special to do
                return;
            }
        }

        // This loop is reached only when no hotbar slot held the block, and it stops at the lowest
        // matching index i.
        for (int i = 0; i < 9; i++) {
            final var item = playerInv.getItem(i + Util.SLOT_OFFSET).getItem();
            final var blockFromItem = Block.byItem(item);
            if (block == blockFromItem) {
                if (Util.isFluent()) {
                    Util.switchFluentPosition();
                }
                SeamlessLogger.debug("pickBlock: found target block in row3 slot {}, triggering swap", i);
                Util.performSwap(((Minecraft) (Object) this), true);
                return;
            }
        }
    }

    @Inject(method = "setScreen", at = @At("HEAD"))
    private void onSetScreen(Screen screen, CallbackInfo ci) {

    }
}
