/*
 * Before the hotbar scroll handler runs, works out whether the scroll would move the selected
 * index past either end of the nine hotbar slots. In fluent mode, when it would, the hook flips
 * the fluent position and calls performSwap.
 */
package dev.torrivia.fluentbar.mixin;

import dev.torrivia.fluentbar.SeamlessLogger;
import dev.torrivia.fluentbar.Util;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Inventory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Inventory.class)
public abstract class InventoryMixin {

    @Shadow
    public int selected;

    @Inject(method = "swapPaint", at = @At("HEAD"))
    private void swapOnScroll(double direction, CallbackInfo ci) {
        if (!Util.isFluent()) {
            return;
        }
        // The sign of the scroll is subtracted, so selected 8 with direction -1 gives 9 and
        // selected 0 with direction 1 gives -1, and both cross a row. A zero direction leaves the
        // index unchanged.
        final int rawNext = this.selected - (int)Math.signum(direction);
        if (rawNext >= 0 && rawNext < 9) {
            // Normal scroll within the same row - no position change.
            SeamlessLogger.debug("Scroll within row: direction={}, selected={}, rawNext={}", direction, this.selected, rawNext);
            return;
        }
        // We're at the edge or overscrolled: cross the boundary between rows.
        final var before = Util.getFluentPosition();
        Util.switchFluentPosition();
        final var after = Util.getFluentPosition();
        SeamlessLogger.debug("Scroll crossed row boundary: direction={}, selected={}, rawNext={} | position {} -> {}", direction, this.selected, rawNext, before, after);
        Util.performSwap(Minecraft.getInstance(), true);
    }
}
