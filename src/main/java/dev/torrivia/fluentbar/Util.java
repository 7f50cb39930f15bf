package dev.torrivia.fluentbar;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.NonNullList;
import net.minecraft.network.protocol.game.ServerboundSetCreativeModeSlotPacket;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;

public final class Util {

	/**
	 * Menu slot index of the first slot in the bottom main-inventory row. Main-inventory menu
	 * slots 9-35 equal their Inventory.items indices, so this matches SLOT_OFFSET.
	 */
	public static final int LEFT_BOTTOM_ROW_SLOT_INDEX = 27;
	/**
	 * Offset from hotbar index N to the row slot paired with it. For example, hotbar 4 pairs with
	 * 31.
	 */
	public static final int SLOT_OFFSET                = 27;

	private Util() {}

	// ── Config helpers ─────────────────────────────────────────────────────────

	public static boolean isEnabled() {
		return FluentConfig.ENABLED.get();
	}

	public static boolean isFluent() {
		// Fluent mode counts only while the mod is also enabled.
		return FluentConfig.ENABLED.get() && FluentConfig.FLUENT.get();
	}

	public static Position getFluentPosition() {
		return FluentConfig.POSITION.get();
	}

	/**
	 * Switches the fluent position between LEFT and RIGHT.
	 */
	public static void switchFluentPosition() {
		// Any value other than LEFT becomes LEFT.
		Position newPos = (FluentConfig.POSITION.get() == Position.LEFT)
				? Position.RIGHT : Position.LEFT;
		FluentConfig.POSITION.set(newPos);
		SeamlessLogger.debug("switchFluentPosition -> {}", newPos);
	}

	// ── Swap logic ─────────────────────────────────────────────────────────────

	/**
	 * Swaps hotbar slot(s) with the left-bottom row of the inventory.
	 *
	 * <p><b>Survival path</b>: creates an undisplayed {@link InventoryScreen}
	 * purely to obtain a {@code syncId}, then fires {@code handleInventoryMouseClick}
	 * with {@link ClickType#SWAP} for each slot.
	 *
	 * <p><b>Creative path</b>: performs the swap directly in
	 * {@code player.getInventory()} and sends one
	 * {@code ServerboundSetCreativeModeSlotPacket} per changed slot using the
	 * inventory-menu slot indices.
	 *
	 * @param fullRow {@code true} = swap the entire 9-slot row; {@code false} =
	 *                swap only the currently-selected slot.
	 */
	public static void performSwap(Minecraft client, boolean fullRow) {
		LocalPlayer player = client.player;
		if (player == null) {
			SeamlessLogger.warn("performSwap called but player is null — skipping");
			return;
		}

		// instabuild is the creative check, and it picks between local edits with slot packets and
		// SWAP clicks.
		boolean creative = player.getAbilities().instabuild;
		SeamlessLogger.debug("performSwap: fullRow={}, creative={}, position={}, selected={}",
				fullRow, creative, FluentConfig.POSITION.get(), player.getInventory().selected);

		dumpInventoryState(player, "BEFORE swap");

		if (creative) {
			// ── Creative path ──────────────────────────────────────────────────
			if (fullRow) {
				swapRowsCreative(client);
			} else {
				// selected is a hotbar index 0-8, so the paired index is 27-35.
				swapItemCreative(player, player.getInventory().selected);
			}
			dumpInventoryState(player, "AFTER swap (creative)");
			return;
		}

		// ── Survival path ──────────────────────────────────────────────────────
		// Create the InventoryScreen without displaying it so we can access its
		// menu's syncId — we never pass it to mc.setScreen().
		InventoryScreen inventory = new InventoryScreen(player);
		// Only the menu's containerId is used. The screen is never shown.
		int syncId = inventory.getMenu().containerId;

		SeamlessLogger.debug("performSwap (survival): syncId={}", syncId);

		if (fullRow) {
			swapRows(client, syncId);
		} else {
			MultiPlayerGameMode interactionManager = client.gameMode;
			// When gameMode is null, the single-slot swap is skipped without a log line.
			if (interactionManager != null) {
				swapItem(interactionManager, player, syncId, player.getInventory().selected);
			}
		}

		SeamlessLogger.debug("performSwap (survival): packets sent, awaiting server confirmation");
	}

	// ── Inventory state dump (DEBUG diagnostic) ────────────────────────────────

	private static void dumpInventoryState(LocalPlayer player, String label) {
		NonNullList<ItemStack> items = player.getInventory().items;
		// slots 0-8  = hotbar
		// slots 9-35 = main inventory (rows 1-3 of inventory screen)
		// The left-bottom row (row 3) = slots 27-35
		StringBuilder sb = new StringBuilder();
		sb.append("Inventory state [").append(label).append("]:");
		sb.append("\n  Hotbar (0-8):  ");
		// Both loops assume items holds at least 36 stacks, covering the hotbar and slots 27-35.
		for (int i = 0; i < 9; i++) {
			ItemStack stack = items.get(i);
			sb.append(i).append("=").append(stack.isEmpty() ? "AIR" : stack.getItem().getDescriptionId());
			if (i < 8) sb.append(", ");
		}
		sb.append("\n  Row3  (27-35): ");
		for (int i = 27; i <= 35; i++) {
			ItemStack stack = items.get(i);
			sb.append(i).append("=").append(stack.isEmpty() ? "AIR" : stack.getItem().getDescriptionId());
			if (i < 35) sb.append(", ");
		}
		sb.append("\n  POSITION=").append(FluentConfig.POSITION.get());
		sb.append("  selected=").append(player.getInventory().selected);
		SeamlessLogger.debug(sb.toString());
	}

	// ── Creative-mode swap ─────────────────────────────────────────────────────
	// Swap `Inventory.items` directly and sync each changed slot via
	// ServerboundSetCreativeModeSlotPacket so client and server stay in sync.
	//
	// `Inventory.items` uses flat indices (0-8 = hotbar, 9-35 = main inv).
	// The InventoryMenu maps:
	//   - flat index 0-8  → menu slot 36-44  (hotbar)
	//   - flat index 9-35 → menu slot  9-35  (main inv)
	//   - flat index 27-35 → specifically the left-bottom row target

	private static void swapRowsCreative(Minecraft client) {
		LocalPlayer player = client.player;
		if (player == null) return;

		SeamlessLogger.debug("swapRowsCreative: swapping all 9 slot pairs");
		// Nine independent pair swaps: hotbar i with i + 27. For example, i = 8 pairs with 35.
		for (int i = 0; i < 9; i++) {
			swapItemCreative(player, i);
		}
	}

	private static void swapItemCreative(LocalPlayer player, int slotId) {
		NonNullList<ItemStack> items = player.getInventory().items;
		int hotbarIdx = slotId;
		int row3Idx   = slotId + SLOT_OFFSET;   // 27 + slotId

		// Both stacks are read before either set. Otherwise the second set would write back the
		// already-swapped item.
		ItemStack hotbarItem = items.get(hotbarIdx).copy();
		ItemStack row3Item   = items.get(row3Idx).copy();

		SeamlessLogger.debug("swapItemCreative: slot {} | hotbar='{}' <-> row3='{}'",
				slotId,
				hotbarItem.isEmpty() ? "EMPTY" : hotbarItem.getItem().getDescriptionId(),
				row3Item.isEmpty()   ? "EMPTY" : row3Item.getItem().getDescriptionId());

		// Swap in the underlying inventory array.
		items.set(hotbarIdx, row3Item);
		items.set(row3Idx,   hotbarItem);

		// Sync to server via ServerboundSetCreativeModeSlotPacket.
		// Menu indices: hotbar slot N = 36 + N, main inv slot M = M.
		int creativeHotbarSlot = 36 + hotbarIdx;
		int creativeRow3Slot   = row3Idx;            // maps directly

		// Without a connection the local swap still happens, but the server is not told.
		if (player.connection != null) {
			player.connection.send(
					new ServerboundSetCreativeModeSlotPacket(creativeHotbarSlot, row3Item));
			player.connection.send(
					new ServerboundSetCreativeModeSlotPacket(creativeRow3Slot, hotbarItem));
		}
	}

	// ── Survival-mode swap ─────────────────────────────────────────────────────

	private static void swapRows(Minecraft client, int syncId) {
		MultiPlayerGameMode interactionManager = client.gameMode;
		LocalPlayer player = client.player;
		if (interactionManager == null || player == null) return;

		SeamlessLogger.debug("swapRows (survival): swapping all 9 slot pairs, syncId={}", syncId);
		// Each pair is sent as its own click, so a full row is nine SWAP clicks on the same
		// syncId.
		for (int i = 0; i < 9; i++) {
			swapItem(interactionManager, player, syncId, i);
		}
	}

	/**
	 * Sends a single SWAP click that exchanges the left-bottom row slot
	 * {@code LEFT_BOTTOM_ROW_SLOT_INDEX + slotId} with hotbar slot
	 * {@code slotId} (passed as the hotbar button).
	 */
	private static void swapItem(
			MultiPlayerGameMode interactionManager,
			LocalPlayer player,
			int syncId,
			int slotId) {
		NonNullList<ItemStack> items = player.getInventory().items;
		SeamlessLogger.debug("swapItem (survival): slot {} | hotbar='{}' <-> row3='{}'",
				slotId,
				items.get(slotId).isEmpty() ? "EMPTY" : items.get(slotId).getItem().getDescriptionId(),
				items.get(slotId + SLOT_OFFSET).isEmpty() ? "EMPTY" : items.get(slotId + SLOT_OFFSET).getItem().getDescriptionId());

		// The slot is the row slot 27 + slotId, and the button is the hotbar number. For example,
		// slotId 4 swaps menu slot 31 with hotbar 4.
		interactionManager.handleInventoryMouseClick(
				syncId,
				LEFT_BOTTOM_ROW_SLOT_INDEX + slotId,
				slotId,
				ClickType.SWAP,
				player);
	}
}
