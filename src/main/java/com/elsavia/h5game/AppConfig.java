/*
 * Stores key/value settings in a private SharedPreferences file, with a Java properties file in an
 * app-private directory as a second store. Constructing an instance fills the static context,
 * preferences and editor fields that every method shares, so one must be built before values can
 * be saved; until then preference reads return their defaults. SAVE_TYPE is fixed to preference,
 * so get and clear reach the file branch only by falling through, while set(Properties) and remove
 * always work on the file.
 */
package com.elsavia.h5game;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class AppConfig {
    private static final String APP_CONFIG = "appconfig";
    public static final String META_FINISH = "meta_finish";
    /**
     * Static and replaced by each new instance, so the last context passed in is the one all
     * methods use.
     */
    private static Context mContext;
    private static SharedPreferences mSettings;
    private static SharedPreferences.Editor mEditor;

    private static final StoreType SAVE_TYPE = StoreType.preference;

    enum StoreType {
        preference, file
    }

    public AppConfig(Context context) {
        mContext = context;
        mSettings = mContext.getSharedPreferences(APP_CONFIG, Context.MODE_PRIVATE);
        mEditor = mSettings.edit();
    }

    /**
     * The default's type picks the preference getter for String, Integer, Long, Boolean or Float.
     * For example, get("level", 3) returns the stored int, or 3 if the key is absent.
     */
    public static Object get(String key, Object value) {
        switch (SAVE_TYPE) {
            case preference:
                if (value instanceof String) {
                    return mSettings != null ? mSettings.getString(key, String.valueOf(value)) : String.valueOf(value);
                }
                if (value instanceof Integer) {
                    return mSettings != null ? mSettings.getInt(key, (Integer) value) : value;
                }
                if (value instanceof Long) {
                    return mSettings != null ? mSettings.getLong(key, (Long) value) : value;
                }
                if (value instanceof Boolean) {
                    return mSettings != null ? mSettings.getBoolean(key, (Boolean) value) : value;
                }
                if (value instanceof Float) {
                    return mSettings != null ? mSettings.getFloat(key, (Float) value) : value;
                }
                // other value types fall through to the properties file
            case file:
                // getProperties yields an empty Properties when the file cannot be read, so a
                // missing key gives String.valueOf(value), e.g. "2.5" for a Double default of 2.5.
                Properties props = getProperties();
                return (props != null) ? props.getProperty(key, String.valueOf(value)) : value;
            default:
                break;
        }
        return value;
    }

    /**
     * Returns false when there is no editor, when the value is not one of the five types putObject
     * handles, or when the commit fails.
     */
    public static boolean set(String key, Object value) {
        boolean result = true;
        switch (SAVE_TYPE) {
            case preference:
                result = putObject(key, value, true);
                break;
            case file:
                Properties props = getProperties();
                if (props != null) {
                    props.setProperty(key, String.valueOf(value));
                    setProps(props);
                }
                break;
            default:
                result = false;
                break;
        }

        return result;
    }

    /**
     * Only SharedPreferences is consulted here; before any instance exists the result is false.
     */
    public boolean containsKey(String key) {
        boolean result = true;
        switch (SAVE_TYPE) {
            case preference:
                if (mSettings == null || (!mSettings.contains(key))) {
                    result = false;
                }
                break;
            case file:
                Properties props = getProperties();
                if (props == null || (!props.containsKey(key))) {
                    result = false;
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    public boolean clear() {
        boolean result = true;
        switch (SAVE_TYPE) {
            case preference:
                // With no editor the break is skipped and control falls into the file case, which
                // clears the properties file and returns true.
                if (mEditor != null) {
                    mEditor.clear();
                    mEditor.commit();
                    break;
                }
            case file:
                Properties props = getProperties();
                if (props != null) {
                    props.clear();
                    setProps(props);
                    break;
                }
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * The commit flag is not read; every branch commits at once.
     */
    private static boolean putObject(String name, Object value, boolean commit) {
        // Returns the commit result. It returns false with nothing written when there is no editor
        // or the value has another type.
        boolean result = false;
        if (mEditor != null) {
            if (value instanceof String) {
                mEditor.putString(name, (String) value);
                result = mEditor.commit();
            } else if (value instanceof Integer) {
                mEditor.putInt(name, (Integer) value);
                result = mEditor.commit();
            } else if (value instanceof Long) {
                mEditor.putLong(name, (Long) value);
                result = mEditor.commit();
            } else if (value instanceof Boolean) {
                mEditor.putBoolean(name, (Boolean) value);
                result = mEditor.commit();
            } else if (value instanceof Float) {
                mEditor.putFloat(name, (Float) value);
                result = mEditor.commit();
            }
        }
        return result;
    }

    public SharedPreferences getSharedPreferences() {
        return mSettings;
    }

    /**
     * Reads the file named appconfig in the directory from getDir. Any exception, including a
     * missing file or a null context, is swallowed and the Properties built above is returned, so
     * the result is never null.
     */
    public static Properties getProperties() {
        Properties props = new Properties();
        FileInputStream fis = null;
        try {
            File dirConf = mContext.getDir(AppConfig.APP_CONFIG, Context.MODE_PRIVATE);
            fis = new FileInputStream(dirConf.getPath() + File.separator + AppConfig.APP_CONFIG);
            props.load(fis);
        } catch (Exception e) {
        } finally {
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return props;
    }

    /**
     * Replaces the whole file with props, so keys absent from props are dropped; callers read,
     * change and write back to keep the rest.
     */
    public static void setProps(Properties props) {
        FileOutputStream fos = null;
        try {
            File dirConf = mContext.getDir(AppConfig.APP_CONFIG, Context.MODE_PRIVATE);
            File conf = new File(dirConf, AppConfig.APP_CONFIG);
            fos = new FileOutputStream(conf);
            props.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Entries in ps replace stored ones with the same key before the file is rewritten.
     */
    protected void set(Properties ps) {
        Properties props = getProperties();
        props.putAll(ps);
        setProps(props);
    }

    /**
     * Keys that are not present are ignored, and the file is rewritten even if nothing changed.
     */
    protected void remove(String... key) {
        Properties props = getProperties();
        for (String k : key)
            props.remove(k);
        setProps(props);
    }

}
