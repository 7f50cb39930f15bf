package dev.torrivia.fluentbar;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A self-contained file logger that writes to {@code logs/seamlesshotbar.log}
 * and also mirrors every message to SLF4J (INFO and DEBUG at INFO, WARN at WARN)
 * so the standard mod-loader log still receives it.
 *
 * {@code debug(format, args)} substitutes {@code {}} placeholders with
 * plain string concatenation.
 */
public final class SeamlessLogger {

	// SLF4J logger for the standard mod-loader log.
	private static final Logger SLF4J = LoggerFactory.getLogger("SeamlessHotbar");

	private static final DateTimeFormatter FMT =
			DateTimeFormatter.ofPattern("HH:mm:ss.SSS");

	/** Path of our dedicated log file — null until first write. */
	private static volatile Path logFile = null;
	/** Set to true once initialisation or writing failed so we never retry. */
	private static volatile boolean initFailed = false;

	private SeamlessLogger() {}

	// ── Public API ─────────────────────────────────────────────────────────────

	public static void info(String message) {
		write("INFO ", message);
		SLF4J.info("[SeamlessHotbar] {}", message);
	}

	public static void warn(String message) {
		write("WARN ", message);
		SLF4J.warn("[SeamlessHotbar] {}", message);
	}

	// Debug messages are written with a DEBUG tag to the file but mirrored
	// to SLF4J at INFO.
	public static void debug(String message) {
		write("DEBUG", message);
		SLF4J.info("[SeamlessHotbar] {}", message); // include DEBUG in latest.log too
	}

	// ── Parameterised overload — substitute {} placeholders manually ───────────

	public static void debug(String format, Object... args) {
		debug(formatMessage(format, args));
	}

	private static String formatMessage(String format, Object[] args) {
		// With no args the format is returned unchanged, so any literal {} stays in the output.
		if (args == null || args.length == 0) return format;
		StringBuilder sb = new StringBuilder();
		int argIdx  = 0;
		int i       = 0;
		while (i < format.length()) {
			int ph = format.indexOf("{}", i);
			if (ph == -1) {
				sb.append(format, i, format.length());
				break;
			}
			sb.append(format, i, ph);
			// Placeholders beyond the supplied args stay as literal "{}", and extra args are
			// dropped. For example, "a={} b={}" with the single arg 5 gives "a=5 b={}".
			sb.append(argIdx < args.length ? args[argIdx++] : "{}");
			// Skip past the two characters of the placeholder.
			i = ph + 2;
		}
		return sb.toString();
	}

	// ── File I/O ────────────────────────────────────────────────────────────────

	private static void write(String level, String message) {
		Path file = getLogFile();
		if (file == null) return; // couldn't init — fail silently, SLF4J gets the message anyway

		String line = LocalDateTime.now().format(FMT)
				+ " [" + level + "] " + message
				+ System.lineSeparator();

		try {
			Files.writeString(
					file, line, StandardCharsets.UTF_8,
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (IOException e) {
			// Log file write failed; don't crash the game.
			SLF4J.warn("[SeamlessHotbar] Could not write to log file: {}", e.getMessage());
			// One failed write turns off file logging for the rest of the session. The SLF4J
			// mirror in the public methods still receives every message.
			initFailed = true; // stop retrying
		}
	}

	private static Path getLogFile() {
		// After any failure this always returns null, so write() becomes a no-op.
		if (initFailed) return null;
		if (logFile != null) return logFile;

		// The lock makes sure only one thread truncates the file and writes the session header.
		synchronized (SeamlessLogger.class) {
			// Double-checked locking
			if (logFile != null) return logFile;

			try {
				// Derive the game root directory, falling back to the working
				// directory if Minecraft.getInstance() is null or throws.
				Path gameDir;
				try {
					Minecraft mc = Minecraft.getInstance();
					gameDir = (mc != null) ? mc.gameDirectory.toPath() : Path.of(".");
				} catch (Throwable t) {
					gameDir = Path.of(".");
				}

				Path logsDir = gameDir.resolve("logs");
				Files.createDirectories(logsDir);

				Path file = logsDir.resolve("seamlesshotbar.log");

				// Write a session header.
				Files.writeString(
						file,
						"=== Seamless Hotbar Log — " + LocalDateTime.now().format(
								DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) + " ===" + System.lineSeparator(),
						StandardCharsets.UTF_8,
						StandardOpenOption.CREATE,
						StandardOpenOption.TRUNCATE_EXISTING);   // truncate on first use in each session

				// Set only after the header is written. Because the field is volatile, the
				// unlocked fast path sees a fully prepared file.
				logFile = file;
				SLF4J.info("[SeamlessHotbar] Writing dedicated log to: {}", file.toAbsolutePath());

			} catch (IOException e) {
				SLF4J.warn("[SeamlessHotbar] Failed to create log file: {}", e.getMessage());
				initFailed = true;
			}
			return logFile;
		}
	}
}
