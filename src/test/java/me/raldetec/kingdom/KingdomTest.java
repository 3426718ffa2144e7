/*
 * Tests Kingdom end to end by feeding scripted chat and console lines to Server and checking the
 * text each sender received. Each invocation gets its own temporary plugins folder. Runs within
 * one test share that folder, so what one run saves when it stops is loaded by the next. Every
 * parameterized test repeats under both command labels.
 */
package me.raldetec.kingdom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

// Each job runs through the plug-in as the server loads it from plugin.yml, by /kingdom and by /kd,
// since Core handles the two labels in separate branches.
class KingdomTest {
    /**
     * Passed to Server as its plugins folder, so the plug-in's data folder and teams.yml sit under
     * it.
     */
    @TempDir
    File plugins;

    // Runs the typed lines, "/k" standing for the label, and returns the lines the senders received.
    private List<String> run(String label, String... lines) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Only "/k " with a trailing space is rewritten, so "Ann /kd" stays as typed; with label
        // kd, "Bob /k help" becomes "Bob /kd help".
        String input = String.join("\n", lines).replace("/k ", "/" + label + " ");
        // Returns only after the script ends or reaches "stop", so every message is already in
        // bytes; plugin.yml and the plug-in classes come from the test class loader.
        new Server(new PrintStream(bytes, true)).run(getClass().getClassLoader(), plugins, new BufferedReader(new StringReader(input)));
        // Each line reads "<name>: <message>" with colour codes stripped, which is the form every
        // expected string uses.
        return bytes.toString().lines().toList();
    }

    /**
     * Checks presence only, not order or count; tests that need a count use assertEquals.
     */
    private static void assertReceived(List<String> out, String... expected) {
        for (String line : expected) {
            assertTrue(out.contains(line), "missing \"" + line + "\" in " + out);
        }
    }

    @ParameterizedTest
    @ValueSource(strings = {"kingdom", "kd"})
    void helpUnknownSubcommandAndConsole(String label) throws Exception {
        // The bare label and "help" both list the commands, an unknown subcommand gets a hint, and
        // the console is refused before it too gets a hint.
        List<String> out = run(label, "Ann /" + label, "Bob /k help", "Ann /k foo", "/k help");
        assertReceived(out, "Ann: /kingdom password <new Password> - To change the password!",
                "Bob: /kingdom join <kingdom> <password> - To join a kingdom!",
                "Ann: do /kingdom help for the commands",
                "CONSOLE: Bro, what are you doing? you're not a player!", "CONSOLE: /kingdom help");
    }

    @ParameterizedTest
    @ValueSource(strings = {"kingdom", "kd"})
    void create(String label) throws Exception {
        // Ann's second create fails because she already belongs to Northvale, and Bob's first
        // create fails on the taken name; his last three attempts each draw the usage line.
        List<String> out = run(label, "Ann /k create Northvale secret", "Ann /k create Southvale secret",
                "Bob /k create Northvale other", "Bob /k create a.b pw", "Bob /k create players pw", "Bob /k create PIT pw");
        assertReceived(out, "Ann: Northvale was created Successfully",
                "Ann: You must leave your kingdom, to create a new one!",
                "Bob: A kingdom with that name already exists!");
        // Requiring exactly 3 proves that each of the three names was rejected, which
        // assertReceived alone could not show.
        assertEquals(3, out.stream().filter("Bob: Usage: /kingdom create <kingdom> <password>"::equals).count(), out.toString());
    }

    @ParameterizedTest
    @ValueSource(strings = {"kingdom", "kd"})
    void join(String label) throws Exception {
        // Bob's repeated correct join is refused because he is already a member; the joined notice
        // to Ann ends with a space and must match exactly.
        List<String> out = run(label, "Ann /k create Northvale secret", "Bob /k join Northvale wrong",
                "Bob /k join Nowhere secret", "Bob /k join Northvale secret", "Bob /k join Northvale secret");
        assertReceived(out, "Bob: Incorrect password!", "Bob: That kingdom doesn't exist!",
                "Ann: Bob has joined your kingdom! ", "Bob: You joined the kingdom Northvale successfully",
                "Bob: Leave first your kingdom, to join a kingdom!");
    }

    @ParameterizedTest
    @ValueSource(strings = {"kingdom", "kd"})
    void leave(String label) throws Exception {
        // Ann leaving as the last member disbands Northvale with a message to everyone, the
        // console included; Cat's create then shows that the name is free again.
        List<String> out = run(label, "Ann /k create Northvale secret", "Bob /k join Northvale secret",
                "Bob /k leave", "Ann /k leave", "Ann /k leave", "Cat /k create Northvale pw");
        assertReceived(out, "Ann: Bob has left the team you're in!", "Bob: You have left Northvale!",
                "Bob: Northvale has been disbanded!", "CONSOLE: Northvale has been disbanded!",
                "Ann: You are not in a kingdom!", "Cat: Northvale was created Successfully");
    }

    @ParameterizedTest
    @ValueSource(strings = {"kingdom", "kd"})
    void info(String label) throws Exception {
        // "Bob quit" takes Bob offline before Ann's info, so the member list marks him Offline.
        List<String> out = run(label, "Ann /k create Northvale secret", "Bob /k join Northvale secret", "Bob quit",
                "Ann /k info", "Cat /k info Northvale", "Cat /k info", "Cat /k info Nowhere");
        assertReceived(out, "Ann: King: Ann", "Ann: Password: secret", "Ann: - Ann (Online)", "Ann: - Bob (Offline)",
                "Cat: Kingdom: Northvale", "Cat: You are not in a kingdom!", "Cat: That team dosn't exist!");
        // Cat is not a member and asks by name, so the reply must not include the password.
        assertFalse(out.contains("Cat: Password: secret"), out.toString());
    }

    @ParameterizedTest
    @ValueSource(strings = {"kingdom", "kd"})
    void kickAndPassword(String label) throws Exception {
        // Bob tries to kick and to change the password without being king; after Ann kicks him,
        // only the new password lets him back in.
        List<String> out = run(label, "Ann /k create Northvale secret", "Bob /k join Northvale secret",
                "Cat /k join Northvale secret", "Bob /k kick Cat", "Bob /k password mine", "Ann /k kick Bob",
                "Ann /k password crown", "Bob /k join Northvale secret", "Bob /k join Northvale crown");
        assertReceived(out, "Bob: You must be the king of the kingdom to do that!",
                "Bob: Ann kicked you from Northvale", "Cat: Bob was kicked from your kingdom by Ann!",
                "Ann: Your kingdom password has now changed to: crown",
                "Bob: Incorrect password!", "Bob: You joined the kingdom Northvale successfully");
        // Both of Bob's attempts must be refused, so the refusal appears exactly twice.
        assertEquals(2, out.stream().filter("Bob: You must be the king of the kingdom to do that!"::equals).count(), out.toString());
    }

    @Test
    void kingdomsSurviveRestart() throws Exception {
        // "stop" disables the plug-in, and the second run reloads from the same folder.
        run("kingdom", "Ann /k create Northvale secret", "Bob /k join Northvale secret", "stop");
        List<String> out = run("kingdom", "Bob /k info", "Ann /k create Southvale secret");
        // Bob reads as online because he has typed a line in this run, and Ann is still counted as
        // Northvale's member.
        assertReceived(out, "Bob: King: Ann", "Bob: - Bob (Online)", "Ann: You must leave your kingdom, to create a new one!");
    }
}
