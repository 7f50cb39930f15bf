/*
 * Boots the mod once through the stub client's Main, which constructs it as the loader would. Each
 * test then drives it with text commands, each followed by one client tick. The checks cover
 * inventory slots, the selected slot, the config, the dedicated log and the packets sent. The game
 * and its temporary directory are static and shared by every test, so reset puts the config,
 * inventory, game mode, screen, selection and packet list back before each one. Assertions use
 * inventory indices through slot(); packets and the screen use inventory-menu indices, where 36-44
 * is the hotbar.
 */
package dev.torrivia.fluentbar;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import dev.torrivia.fluentbar.client.ClientEventHandler;

import net.minecraft.client.main.Main;
import net.minecraft.core.NonNullList;
import net.minecraft.network.protocol.game.ServerboundSetCreativeModeSlotPacket;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod on the client, booted once through the start as the host loads it. */
class ClientTest {

	/**
	 * Static, so one directory holds the config and log for the whole class.
	 */
	@TempDir
	static Path gameDir;
	static Main game;
	static String configAtBoot;

	@BeforeAll
	static void boot() throws Exception {
		game = new Main(gameDir, FluentBar.class);
		// Read once here, before any test can rewrite the file.
		configAtBoot = Files.readString(gameDir.resolve("config/seamlesshotbar-client.toml"));
	}

	@BeforeEach
	void reset() {
		FluentConfig.ENABLED.set(true);
		FluentConfig.FLUENT.set(true);
		FluentConfig.POSITION.set(Position.LEFT);
		// Air at every inventory index 0-35; each input also runs a tick, so reset ticks 38 times.
		for (int i = 0; i < 36; i++) game.input("give " + i + " air");
		game.input("survival");
		game.input("close");
		// Set with no input and so no tick; clearing sent afterwards drops packets left by earlier
		// tests or by the reset.
		game.minecraft.player.getInventory().selected = 0;
		game.minecraft.player.connection.sent.clear();
	}

	private static String slot(int index) {
		return game.minecraft.player.getInventory().items.get(index).toString();
	}

	// ── Loading on the client ──

	@Test
	void loadsWithDefaultConfigAndToggleKey() {
		assertTrue(configAtBoot.contains("enabled = true"), configAtBoot);
		assertTrue(configAtBoot.contains("fluent = true"));
		assertTrue(configAtBoot.contains("position = \"LEFT\""));
		assertEquals(List.of(ClientEventHandler.TOGGLE_KEY), game.keyMappings);
	}

	// ── The dedicated log ──

	@Test
	void dedicatedLogHasSessionHeaderAndFilledPlaceholders() throws Exception {
		// One argument for two placeholders: 5 fills the first, and the second stays as literal
		// {}.
		SeamlessLogger.debug("a={} b={}", 5);
		List<String> log = Files.readAllLines(gameDir.resolve("logs/seamlesshotbar.log"));
		assertTrue(log.get(0).startsWith("=== Seamless Hotbar Log — "));
		assertTrue(log.get(1).endsWith("[INFO ] Seamless Hotbar initialized (client)"));
		assertTrue(log.get(log.size() - 1).endsWith("[DEBUG] a=5 b={}"));
	}

	// ── The toggle key ──

	@Test
	void toggleKeyFlipsEnabledOnNextTickAndSavesIt() throws Exception {
		game.input("close");
		assertTrue(Util.isEnabled());
		// The press counts on the mapping bound to 61, and the tick that the same input runs
		// consumes it, so the flip shows at once.
		game.input("key 61");
		assertFalse(Util.isEnabled());
		assertTrue(Files.readString(gameDir.resolve("config/seamlesshotbar-client.toml")).contains("enabled = false"));
	}

	// ── Scrolling across the hotbar's edge ──

	@Test
	void scrollAcrossEdgeSwapsRowsInSurvivalAndBack() {
		game.input("give 27 stone");
		game.input("give 1 dirt");
		// swapPaint takes selected from 0 to floorMod(0 - 1, 9) = 8, across the edge, so hotbar
		// 0-8 and row 27-35 trade whole: stone goes from 27 to 0 and dirt from 1 to 28, with no
		// packet in survival.
		game.input("scroll 1");
		assertEquals(List.of("stone", "air", "air", "dirt"), List.of(slot(0), slot(27), slot(1), slot(28)));
		assertEquals(Position.RIGHT, Util.getFluentPosition());
		assertEquals(8, game.minecraft.player.getInventory().selected);
		assertTrue(game.minecraft.player.connection.sent.isEmpty());

		// From 8, floorMod(8 + 1, 9) = 0 crosses the other edge, which trades the rows back and
		// returns to LEFT.
		game.input("scroll -1");
		assertEquals(List.of("air", "stone", "dirt", "air"), List.of(slot(0), slot(27), slot(1), slot(28)));
		assertEquals(Position.LEFT, Util.getFluentPosition());
	}

	@Test
	void scrollAcrossEdgeInCreativeSendsOnePacketPerChangedSlot() {
		game.input("creative");
		game.input("give 27 stone");
		game.input("scroll 1");
		assertEquals("stone", slot(0));
		assertEquals("air", slot(27));
		List<?> sent = game.minecraft.player.connection.sent;
		// Nine slots times two packets gives 18, in pairs: menu slot 36 + n for hotbar n, then 27
		// + n for its row slot.
		assertEquals(18, sent.size());
		for (int n = 0; n < 9; n++) {
			assertEquals(36 + n, ((ServerboundSetCreativeModeSlotPacket) sent.get(2 * n)).slotNum());
			assertEquals(27 + n, ((ServerboundSetCreativeModeSlotPacket) sent.get(2 * n + 1)).slotNum());
		}
		assertEquals("stone", ((ServerboundSetCreativeModeSlotPacket) sent.get(0)).itemStack().toString());
	}

	@Test
	void scrollInsideRowOrWithFluentOffSwapsNothing() {
		game.input("give 27 stone");
		// From 0, scroll -1 goes to 1, and scroll 2 (only its sign counts) goes back to 0; neither
		// wraps, so 27 keeps its stone.
		game.input("scroll -1");
		assertEquals(1, game.minecraft.player.getInventory().selected);
		game.input("scroll 2");
		assertEquals(0, game.minecraft.player.getInventory().selected);
		assertEquals("stone", slot(27));
		game.input("scroll -1");
		FluentConfig.FLUENT.set(false);
		game.input("scroll 1");
		// These two steps, 1 to 0 to 8, wrap the edge, but with fluent off the rows stay put.
		game.input("scroll 1");
		assertEquals(8, game.minecraft.player.getInventory().selected);
		assertEquals("stone", slot(27));
		assertEquals(Position.LEFT, Util.getFluentPosition());
	}

	// ── Pick block ──

	@Test
	void pickBlockFromRowSwapsRowsThenSelectsIt() {
		game.input("give 27 stone");
		// Only the sign counts, so -3 moves one step, from 0 to 1; the pick then brings stone from
		// 27 to slot 0 and selects 0.
		game.input("scroll -3");
		game.input("look stone");
		game.input("pick");
		assertEquals("stone", slot(0));
		assertEquals(0, game.minecraft.player.getInventory().selected);
		assertEquals(Position.RIGHT, Util.getFluentPosition());

		// With fluent off a pick still trades the rows, bringing dirt to slot 0, yet the position
		// stays RIGHT.
		FluentConfig.FLUENT.set(false);
		game.input("look dirt");
		game.input("give 27 dirt");
		game.input("pick");
		assertEquals("dirt", slot(0));
		assertEquals(Position.RIGHT, Util.getFluentPosition());
	}

	@Test
	void pickBlockSwapsNothingWhenNotNeededOrNotAllowed() {
		// Each pick below meets a case that leaves the rows alone: a screen open, a missed hit, an
		// air block, the mod disabled, and last the stone already at hotbar 5, which vanilla
		// selects.
		game.input("give 27 stone");
		game.input("look stone");
		game.input("open");
		game.input("pick");
		game.input("close");
		game.input("look nothing");
		game.input("pick");
		game.input("look air");
		game.input("pick");
		game.input("look stone");
		FluentConfig.ENABLED.set(false);
		game.input("pick");
		FluentConfig.ENABLED.set(true);
		game.input("give 5 stone");
		game.input("pick");
		assertEquals("stone", slot(27));
		assertEquals("air", slot(0));
		assertEquals(5, game.minecraft.player.getInventory().selected);
		assertEquals(Position.LEFT, Util.getFluentPosition());
	}

	// ── The inventory screen ──

	@Test
	void screenShowsRowsTradedOnlyForInventoryMenuAtRight() {
		game.input("give 0 dirt");
		game.input("give 27 stone");
		// The screen lists menu slots 27-44; at LEFT menu 27 shows inventory 27.
		assertTrue(game.input("open").contains("27=stone 28=air"));
		FluentConfig.POSITION.set(Position.RIGHT);
		// At RIGHT, menu 27-35 show hotbar 0-8 and 36-44 show row 27-35, so 27 gives dirt and 36
		// gives stone.
		assertTrue(game.input("open").startsWith("screen slots: 27=dirt 28=air 29=air 30=air 31=air 32=air 33=air 34=air 35=air 36=stone"));

		// Not the player's inventory menu, so getSlot must return the list's own slot 27.
		AbstractContainerMenu chest = new AbstractContainerMenu(1) {};
		NonNullList<ItemStack> stacks = NonNullList.withSize(45, ItemStack.EMPTY);
		for (int i = 0; i < 45; i++) chest.slots.add(new Slot(stacks, i));
		assertSame(chest.slots.get(27), chest.getSlot(27));
		// Fluent off undoes the trade on screen though POSITION is still RIGHT.
		FluentConfig.FLUENT.set(false);
		assertTrue(game.input("open").contains("27=stone"));
	}

	// ── Swapping the selected slot alone ──

	@Test
	void performSwapOfSelectedSlotOnly() {
		game.input("give 4 dirt");
		game.input("give 31 stone");
		game.input("give 27 sand");
		game.minecraft.player.getInventory().selected = 4;
		// With false, only the selected slot 4 trades with 27 + 4 = 31; slots 0 and 27 keep what
		// they had.
		Util.performSwap(game.minecraft, false);
		assertEquals(List.of("stone", "dirt", "air", "sand"), List.of(slot(4), slot(31), slot(0), slot(27)));

		game.input("creative");
		Util.performSwap(game.minecraft, false);
		assertEquals(List.of("dirt", "stone", "sand"), List.of(slot(4), slot(31), slot(27)));
		List<?> sent = game.minecraft.player.connection.sent;
		// In creative the one-slot swap sends two packets: menu slot 36 + 4 = 40 for the hotbar
		// side, then 31.
		assertEquals(2, sent.size());
		assertEquals(40, ((ServerboundSetCreativeModeSlotPacket) sent.get(0)).slotNum());
		assertEquals(31, ((ServerboundSetCreativeModeSlotPacket) sent.get(1)).slotNum());
	}
}
