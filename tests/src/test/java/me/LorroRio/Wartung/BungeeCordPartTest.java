package me.LorroRio.Wartung;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** 002_Wartung in the stand-in proxy. */
class BungeeCordPartTest extends StandIn {

    private static final String ADMIN = "[admin] §7Wartung §8>  ";

    BungeeCordPartTest() {
        super("002_Wartung", "StandInProxy");
    }

    @Test
    void startWritesTheDefaultsOnceAndStopsCleanly() throws Exception {
        String printed = run(() -> null, "stop");
        assertTrue(printed.contains("Version: §a1.1") && !printed.contains("Exception"), printed);
        for (String key : "status: 'off'|autochange: 'off'|wline1|wline2|line1|line2|prefix: '&7Wartung &8> '|KickMessage|noPerms".split("\\|")) {
            assertTrue(config().contains(key), key);
        }
        // The second start must keep the edited status and the other keys, so the defaults do not
        // overwrite the file already there.
        run(edit("status: 'off'", "status: 'on'"));
        assertTrue(config().contains("status: 'on'") && config().contains("noPerms"));
    }

    @Test
    void onAndOffAnswerAndSaveTheStatus() throws Exception {
        String printed = run(() -> null, "join admin wartung.use", "chat admin /wartung on", "chat admin /wartung on");
        assertTrue(printed.contains(ADMIN + "§7Die Wartung wurde aktiviert!\n" + ADMIN + "§cDie Wartung ist bereits an!"), printed);
        assertTrue(config().contains("status: 'on'"));
        // This run starts from the 'on' status saved above; the last 'wartung off' comes from the
        // console, whose reply prints without a name.
        printed = run(() -> null, "join admin wartung.use wartung.bypass", "chat admin /wartung off", "chat admin /wartung off", "wartung off");
        assertTrue(printed.contains(ADMIN + "§7Die Wartung wurde deaktiviert!\n" + ADMIN + "§cDie Wartung ist bereits aus!\n§7Wartung §8>  §cDie Wartung ist bereits aus!"), printed);
        assertTrue(config().contains("status: 'off'"));
    }

    @Test
    void rlconfigTakesThePrefixEditedOnDisk() throws Exception {
        // The old prefix shows until rlconfig, so the edited file reaches the plug-in only through
        // that reload.
        String printed = run(edit("&7Wartung", "&eNeu"), "join admin wartung.use", "chat admin /wartung", "chat admin /wartung rlconfig", "chat admin /wartung");
        assertTrue(printed.contains(ADMIN + "§cBenutze: /help\n[admin] §eNeu §8>  §7Die Config wurde erfolgreich neu geladen!\n[admin] §eNeu §8>  §cBenutze: /help"), printed);
    }

    @Test
    void helpUsageAndPermission() throws Exception {
        String printed = run(() -> null, "join admin wartung.use", "join guest", "chat admin /wartung help", "chat admin /wartung a b", "chat admin /wartung a",
                "chat guest /wartung on");
        assertTrue(printed.contains("[admin]  §8- §7/wartung on\n[admin]  §8- §7/wartung off\n[admin]  §8- §7/wartung rlconfig"), printed);
        assertTrue(printed.contains(ADMIN + "§cBenutze: /help\n[guest] §7Wartung §8> §cDu darfst leider diesen Command nicht ausführen!"), printed);
        assertTrue(config().contains("status: 'off'"));
    }

    @Test
    void connectWhileOnTurnsAwayPlayersWithoutBypass() throws Exception {
        // guest lacks wartung.bypass and is disconnected inside the connect event, so no 'is
        // connected' line follows for it, while early, already connected, stays.
        String printed = run(() -> null, "join early", "join admin wartung.use wartung.bypass", "chat admin /wartung on", "join guest", "join vip wartung.bypass");
        assertTrue(printed.contains("early is connected\nadmin is connected"), printed);
        assertTrue(printed.contains("guest disconnected: §cDu wurdest gekickt, da aktuell der Server in Wartung ist!\n§7Für mehr Informationen"), printed);
        assertTrue(printed.contains("vip is connected") && !printed.contains("early disconnected"), printed);
    }

    @Test
    void pingSetsTheMotdOnlyWithAutochange() throws Exception {
        assertTrue(run(() -> null, "ping").contains("MOTD: §f§1A stand-in proxy"));
        // With autochange on, the MOTD follows the status: one ping comes before /wartung on and
        // one after.
        String printed = run(edit("autochange: 'off'", "autochange: 'on'"), "ping", "join admin wartung.use", "chat admin /wartung on", "ping");
        assertTrue(printed.contains("Wartungs Plugin von ExampleDev\n§cServer hat aktuell keine Wartung!"), printed);
        assertTrue(printed.contains("Wartungs Plugin von ExampleDev\n§cServer ist in Wartung!"), printed);
    }
}
