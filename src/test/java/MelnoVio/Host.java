/*
 * Copies MelnoVio.jad to a temporary file with its IOF value replaced, launches MicroEmulator's
 * headless runner on that copy and returns the static midlet the game sets. The other helpers poll
 * conditions with a 20-second limit, read private fields by reflection and fill in and submit the
 * name-entry form.
 */
package MelnoVio;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

// starts the game headless in MicroEmulator, from the JAD with IOF set as asked
class Host {

    static ApplicationMidlet start(String iof) throws Exception {
        File jad = File.createTempFile("MelnoVio", ".jad");
        jad.deleteOnExit();
        String text = new String(Files.readAllBytes(Paths.get("MelnoVio.jad")), "UTF-8");
        // Every "IOF: " followed by a word is rewritten in the copy, so the checked-in JAD stays
        // unchanged.
        Files.write(jad.toPath(), text.replaceAll("IOF: \\w+", "IOF: " + iof).getBytes("UTF-8"));
        // The 240 by 320 device matches the coordinates the tests compute, and --rms memory keeps
        // record stores in memory.
        org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory",
                "--resizableDevice", "240", "320", "--propertiesjad", jad.getPath(), "MelnoVio.ApplicationMidlet"});
        return ApplicationMidlet.midlet;
    }

    static ApplicationMidlet startToMenu() throws Exception {
        ApplicationMidlet midlet = start("No");
        waitForMenu(midlet);
        MainCanvas.isTouchEnable = false;
        return midlet;
    }

    static void waitForMenu(final ApplicationMidlet midlet) throws Exception {
        waitFor("the main menu", () -> midlet.display.getCurrent() == midlet.mainCanvas);
    }

    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Polls every 10 ms; once 20 seconds pass with the condition still false, an
        // AssertionError names what was awaited.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }

    static Object get(Object object, String name) throws Exception {
        // getDeclaredField finds only fields declared by the object's own class, not inherited
        // ones; setAccessible lets private ones be read.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    // types a name into the name-entry form and presses its Ok (or Cancel) command
    static void enterName(ApplicationMidlet midlet, String name, String command) throws Exception {
        // The form is found by type, and its first item is taken to be the name field.
        waitFor("the name form", () -> midlet.display.getCurrent() instanceof Form);
        Form form = (Form) midlet.display.getCurrent();
        ((TextField) form.get(0)).setString(name);
        // command names a private Command field of the main canvas, such as okCommand or
        // cancelCommand, and is run as if the user chose it.
        midlet.mainCanvas.commandAction((javax.microedition.lcdui.Command) get(midlet.mainCanvas, command), form);
    }
}
