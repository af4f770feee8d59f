/*
 * Tests AppConfig's static typed set and get and its instance methods. Before each test,
 * startTheApp launches MainActivity and builds a fresh config from it. The tests show that String,
 * int, long, boolean and float values are stored and a double is refused. They also show that a
 * later Properties set overrides earlier keys and keeps the others.
 */
package com.elsavia.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {
    private AppConfig config;

    @Before
    public void startTheApp() {
        // setup() runs onCreate, so the activity is a working Context when AppConfig is built from
        // it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        config = new AppConfig(activity);
    }

    @Test
    public void typedValuesComeBackAsSet() {
        assertTrue(AppConfig.set("name", "game"));
        assertTrue(AppConfig.set("level", 7));
        assertTrue(AppConfig.set("coins", 1L << 40));
        assertTrue(AppConfig.set("sound", false));
        assertTrue(AppConfig.set("volume", 0.5f));

        assertEquals("game", AppConfig.get("name", ""));
        assertEquals(7, AppConfig.get("level", 0));
        assertEquals(1L << 40, AppConfig.get("coins", 0L));
        assertEquals(false, AppConfig.get("sound", true));
        assertEquals(0.5f, AppConfig.get("volume", 1f));
        assertEquals("none", AppConfig.get("missing", "none"));
    }

    @Test
    public void aValueOfAnotherTypeIsNotStored() {
        // set returns false for a double, and the key must stay absent rather than be stored in
        // another form.
        assertFalse(AppConfig.set("ratio", 1.5d));
        assertFalse(config.containsKey("ratio"));
    }

    @Test
    public void clearRemovesEveryKey() {
        AppConfig.set("name", "game");
        assertTrue(config.containsKey("name"));

        assertTrue(config.clear());

        assertFalse(config.containsKey("name"));
    }

    @Test
    public void propertiesAreMergedReadAndRemoved() {
        Properties first = new Properties();
        first.setProperty("server", "s1");
        first.setProperty("region", "eu");
        config.set(first);
        Properties second = new Properties();
        second.setProperty("server", "s2");
        // Only server is overwritten here; region from the first set must survive, so this is a
        // merge, not a replace.
        config.set(second);

        // With a double default, get hands back the stored text "s2" unchanged.
        assertEquals("s2", AppConfig.get("server", 0d));
        assertEquals("eu", AppConfig.getProperties().getProperty("region"));

        config.remove("server");

        // Once the key is gone, the 0d default comes back as the string "0.0".
        assertEquals("0.0", AppConfig.get("server", 0d));
        // Removing server leaves region in place.
        assertEquals("eu", AppConfig.get("region", 0d));
    }
}
