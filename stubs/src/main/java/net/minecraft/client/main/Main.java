// Stand-in for Minecraft's client main with NeoForge's mod loading (the host; not rebuilt): loads the
// mod as FML does, then plays the player's input from standard input, one line and one tick at a time.
// Run with this jar as -javaagent, so that the mod's mixins apply.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Main {
	static final String USAGE = "input: give SLOT ITEM | look ITEM | look nothing | pick | scroll N | key CODE"
			+ " | creative | survival | open | close";
	private static final BlockPos IN_FRONT = new BlockPos(0, 64, 1);

	public final Minecraft minecraft;
	public final ModContainer container;
	/** The game's key mappings: those registered through RegisterKeyMappingsEvent. */
	public final List<KeyMapping> keyMappings = new ArrayList<>();
	private final Map<String, Item> items = new HashMap<>(Map.of("air", Item.AIR));

	public Main(Path gameDir, Class<?> modClass) throws ReflectiveOperationException {
		minecraft = new Minecraft(gameDir.toFile());
		IEventBus modBus = BusBuilder.builder().build();
		container = new ModContainer(modClass.getAnnotation(Mod.class).value(), gameDir.resolve("config"));
		// FML also accepts other constructor shapes, such as one taking Dist; this finds only
		// (IEventBus, ModContainer).
		modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
		modBus.post(new RegisterKeyMappingsEvent(keyMappings));
		minecraft.player = new LocalPlayer(new ClientPacketListener());
		minecraft.level = new ClientLevel();
		minecraft.gameMode = new MultiPlayerGameMode();
	}

	/** Arguments: the game directory and the mod's class. */
	public static void main(String[] args) throws Exception {
		// Minecraft's own main parses launch options and opens the game; this takes a game
		// directory and a mod class, then plays text commands.
		Main game = new Main(Path.of(args[0]), Class.forName(args[1]));
		System.out.println(USAGE + "\n" + game.state());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			System.out.println(game.input(line));
		}
	}

	/** Acts on one line of input, runs one client tick and tells what the player then has. */
	public String input(String line) {
		String[] words = line.trim().split("\\s+");
		Inventory inventory = minecraft.player.getInventory();
		String shown = "";
		try {
			switch (words[0]) {
				case "give" -> inventory.items.set(Integer.parseInt(words[1]), new ItemStack(item(words[2])));
				case "look" -> {
					boolean nothing = words[1].equals("nothing");
					if (!nothing) minecraft.level.setBlockAndUpdate(IN_FRONT, Block.byItem(item(words[1])).defaultBlockState());
					minecraft.hitResult = new BlockHitResult(IN_FRONT, nothing);
				}
				case "pick" -> minecraft.pickBlock();
				case "scroll" -> inventory.swapPaint(Double.parseDouble(words[1]));
				case "key" -> keyMappings.forEach(key -> key.click(Integer.parseInt(words[1])));
				case "creative", "survival" -> minecraft.player.getAbilities().instabuild = words[0].equals("creative");
				case "open" -> {
					minecraft.setScreen(new InventoryScreen(minecraft.player));
					shown = IntStream.rangeClosed(27, 44)
							.mapToObj(i -> i + "=" + minecraft.player.inventoryMenu.getSlot(i).getItem())
							.collect(Collectors.joining(" ", "screen slots: ", "\n"));
				}
				case "close" -> minecraft.setScreen(null);
				default -> {
					return USAGE;
				}
			}
		} catch (IndexOutOfBoundsException | NumberFormatException e) {
			return USAGE;
		}
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
		return shown + state();
	}

	private Item item(String name) {
		return items.computeIfAbsent(name, Item::new);
	}

	private String state() {
		Inventory inventory = minecraft.player.getInventory();
		return "hotbar 0-8: " + inventory.items.subList(0, 9) + "\nrow 27-35: " + inventory.items.subList(27, 36)
				+ "\nselected: " + inventory.selected + "  config: " + container.configs
				+ "\npackets sent: " + minecraft.player.connection.sent;
	}
}
