package me.LorroRio.Wartung;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/** 001_Wartung in the stand-in server. */
class SpigotPartTest extends StandIn {

    private static final String PREFIX = "§7[§aWartung§7] ";
    /**
     * admin holds the command permission and the bypass, so turning maintenance on does not kick
     * it.
     */
    private static final String ADMIN = "join admin wartung.set wartung.bypass";
    private static final String KICKED = " was kicked: §cDu wurdest gekickt, da gerade die Wartungen aktiviert sind!\n";

    SpigotPartTest() {
        super("001_Wartung", "StandInServer");
    }

    @Test
    void firstStartWritesTheBundledConfig() throws Exception {
        // With no console lines, main ends at end of input; the saved file must equal the bundled
        // config.yml read from the plug-in's sources.
        assertTrue(run(() -> null).contains("§aVersion: §61.1\n§aCoder: §6ExampleDev\n§aRunning on: §6stand-in"));
        assertEquals(Files.readString(Paths.get("../001_Wartung/src/main/resources/config.yml")), config());
    }

    @Test
    void stopDisablesThePlugin() throws Exception {
        // onDisable runs only after the input loop ends, so its message must be the last thing
        // printed.
        assertTrue(run(() -> null, "stop").endsWith("\n§cDieses Plugin wurde erfolgreich Heruntergefahren!\n"));
    }

    @Test
    void trueKicksSavesAndBroadcasts() throws Exception {
        String printed = run(() -> null, "join guest", "join vip wartung.bypass", ADMIN, "chat admin /wartung true", "chat admin /wartung true");
        String on = PREFIX + "§cDie Wartungen wurden aktiviert!\n";
        // guest is kicked before the broadcast, which reaches vip, admin and then the console; the
        // second true gets admin an already-on reply.
        assertTrue(printed.contains("guest" + KICKED + "[vip] " + on + "[admin] " + on + on + "[admin] " + PREFIX + "§cDie Wartung ist bereits Aktviert!"), printed);
        assertTrue(config().contains("status: 'true'"));
    }

    @Test
    void falseSavesAndBroadcasts() throws Exception {
        String printed = run(() -> null, ADMIN, "chat admin /wartung true", "chat admin /wartung false", "chat admin /wartung false", "wartung false");
        String off = PREFIX + "§cDie Wartungen wurden deaktiviert!\n";
        // The trailing '§cDie' is the console's own reply to 'wartung false', printed without a
        // name.
        assertTrue(printed.contains("[admin] " + off + off + "[admin] " + PREFIX + "§cDie Wartung ist bereits Deaktviert!\n" + PREFIX + "§cDie"), printed);
        assertTrue(config().contains("status: 'false'"));
    }

    @Test
    void statusRlHelpUsageAndPermission() throws Exception {
        String printed = run(edit("&7[&aWartung&7]", "&eNeu"), ADMIN, "join guest", "chat admin /wartung status", "chat admin /wartung rl", "chat admin /wartung",
                "chat admin /wartung help", "chat guest /wartung true");
        // The prefix edited on disk is ignored until rl, so the status reply still uses the
        // default one.
        assertTrue(printed.contains("[admin] " + PREFIX + "§aDie Wartungen sind gerade §cDeaktviert!\n[admin] §eNeu §aDie Config wurde neu geladen!\n"
                + "[admin] §eNeu §cBenutze /wartung help\n[admin] §eNeu  §7~~~"), printed);
        assertTrue(printed.contains("[admin] §eNeu §a/wartung rl §breloade die configs!\n"), printed);
        assertTrue(printed.contains("[guest] §eNeu §cDu Hast Leider nicht die Permission Dazu!") && !printed.contains("kicked"), printed);
    }

    @Test
    void joinWhileOnKicksPlayersWithoutBypass() throws Exception {
        String printed = run(() -> null, ADMIN, "chat admin /wartung true", "join guest", "join vip wartung.bypass");
        assertTrue(printed.contains("guest" + KICKED + "[vip] " + PREFIX + "§aDu konntest Joinen, da du die Permission hast!\n[admin] vip joined the game"), printed);
        assertFalse(printed.contains("guest joined"), printed);
    }

    @Test
    void quitWhileOnHidesTheMessageOfPlayersWithoutBypass() throws Exception {
        // The edit to 'true' counts only after rl, so guest can join; after that its quit message
        // is hidden, while admin, holding the bypass, still gets one, printed by the console alone
        // since no player is left.
        String printed = run(edit("'false'", "'true'"), ADMIN, "join guest", "chat admin /wartung rl", "quit guest", "quit admin");
        assertTrue(printed.contains("[guest] guest joined the game") && !printed.contains("guest left"), printed);
        assertTrue(printed.contains("\nadmin left the game\n"), printed);
    }
}
