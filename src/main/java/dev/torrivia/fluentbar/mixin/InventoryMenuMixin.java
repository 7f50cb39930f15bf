/*
 * Swaps slot lookups in the player inventory menu so that menu slots 27–35 and 36–44 trade places
 * while fluent mode is on and the fluent position is not LEFT. The hook runs before
 * AbstractContainerMenu.getSlot and returns at once for any other menu type. When a remap applies,
 * it answers the call itself by calling getSlot again with the mirrored index.
 */
package dev.torrivia.fluentbar.mixin;

import dev.torrivia.fluentbar.Position;
import dev.torrivia.fluentbar.SeamlessLogger;
import dev.torrivia.fluentbar.Util;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractContainerMenu.class)
public abstract class InventoryMenuMixin {

    private static final int ROW3_START = 27;
    private static final int ROW3_END = 35;
    private static final int HOTBAR_START = 36;
    private static final int HOTBAR_END = 44;

    // Guards against re-entering the remap when calling getSlot ourselves
    @Unique
    private boolean seamlesshotbar$remapping = false;

    /**
     * The injection is cancellable, so setting a return value on cir skips the original getSlot
     * body and hands back the mirrored slot instead.
     */
    @Inject(method = "getSlot", at = @At("HEAD"), cancellable = true)
    private void remapSlotForDisplay(int slotId, CallbackInfoReturnable<Slot> cir) {
        if (seamlesshotbar$remapping) {
            return;
        }

        if (!((Object)this instanceof InventoryMenu)) {
            return;
        }

        if (!Util.isFluent() || Util.getFluentPosition() == Position.LEFT) {
            return;
        }

        final int remapped;
        // The two nine-slot ranges map onto each other by offset: slot 30 becomes 30-27+36 = 39,
        // and slot 40 becomes 40-36+27 = 31.
        if (slotId >= ROW3_START && slotId <= ROW3_END) {
            remapped = (slotId - ROW3_START) + HOTBAR_START;
        } else if (slotId >= HOTBAR_START && slotId <= HOTBAR_END) {
            remapped = (slotId - HOTBAR_START) + ROW3_START;
        } else {
            SeamlessLogger.debug("InventoryMenuMixin.getSlot({}): outside remap range, passing through", slotId);
            return;
        }

        SeamlessLogger.debug("InventoryMenuMixin.getSlot({}): POSITION=RIGHT -> remapping to slot {}", slotId, remapped);
        // The nested getSlot call enters this hook again, so the flag makes it fall through to the
        // original lookup instead of remapping back; the finally block clears the flag even if
        // that lookup throws.
        seamlesshotbar$remapping = true;
        try {
            cir.setReturnValue(((AbstractContainerMenu) (Object) this).getSlot(remapped));
        } finally {
            seamlesshotbar$remapping = false;
        }
    }
}
