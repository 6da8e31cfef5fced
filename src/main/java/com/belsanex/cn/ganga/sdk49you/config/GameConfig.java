/*
 * Builds a lazily created, process-wide game configuration from a bundled resource. The resource
 * is read in full into a buffer, decoded by IBH.decodeXorVB1 with key 7, and then parsed field by
 * field in a fixed order: a header check, four strings, two single-byte values, an entry count,
 * and that many entries. A static callback slot is kept alongside, set and read separately.
 */
package com.belsanex.cn.ganga.sdk49you.config;

import com.belsanex.cn.ganga.base.IBH;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.IPW;
import com.belsanex.cn.ganga.base.IR;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * The configuration for this game.
 * 
 *
 */
public class GameConfig {
    /**
     * The singleton of GameConfig, lazy-loaded.
     */
    private static GameConfig    instance;

    /**
     * This is a process-wide slot that only setCallback and getCallback touch. getInstance never
     * reads it.
     */
    private static ConfigCallback    callback                                      = null;

    public String                    gameName                                      = "";

    public String                    version                                       = "";

    public String                    configKey1;

    public String                    configKey2;

    public int                         mode;

    public int                         level;

    public ArrayList entries = new ArrayList();
    
    /**
     * @return the game configuration object.
     */
    public static GameConfig getInstance() {
        if (GameConfig.instance == null) {
            try {
                // The instance is assigned before any parsing starts. If a read fails partway, the
                // object keeps the fields filled so far and its defaults for the rest, and later
                // calls return it without reading the file again.
                GameConfig.instance = new GameConfig();

                byte[] encodedData = GameConfig.readConfigBytes()
                        .toByteArray();
                // The decode must run before parsing, because every field below is read from the
                // decoded bytes, not from the raw resource.
                byte[] plainData = IBH
                        .decodeXorVB1(encodedData, 7);
                IPR reader = new IPR(
                        plainData);

                // Validation.
                int count = reader.readI32();
                // The stream must start with this exact 32-bit header. Any other value jumps to
                // the catch block with no fields set.
                if (count != 0x89090901) {
                    throw new Exception();
                }

                // The four strings are read in a fixed order, each with argument 2. Swapping any
                // two of them would shift every later field.
                GameConfig.instance.gameName = reader
                        .readUTF8AsStringWithLength(2);
                GameConfig.instance.version = reader
                        .readUTF8AsStringWithLength(2);
                GameConfig.instance.configKey1 = reader
                        .readUTF8AsStringWithLength(2);
                GameConfig.instance.configKey2 = reader
                        .readUTF8AsStringWithLength(2);
                GameConfig.instance.mode = reader.readU8();
                GameConfig.instance.level = reader.readU8();

                // A second 32-bit value gives the number of entries. With 3, three entries are
                // appended; with zero or a negative value, the loop does not run and the list
                // stays empty.
                count = reader.readI32();
                GameConfig.instance.entries.clear();
                for (int i = 0; i < count; i++) {
                    ConfigEntry e = new ConfigEntry();
                    e.name = reader.readUTF8AsStringWithLength(2);
                    e.offset = reader.readI32();
                    e.size = reader.readI32();
                    e.value = reader.readUTF8AsStringWithLength(2);
                    GameConfig.instance.entries.add(e);
                }

            } catch (Throwable t) {
                // Every failure ends here: a missing resource, a bad header or a short stream.
                // Only a stack trace is printed and the method still returns the instance.
                new Exception(
                        "don't find the necessary configuration file")
                        .printStackTrace();
            }
        }
        return GameConfig.instance;
    }

    private static IPW readConfigBytes() {
        InputStream fis = null;
        IPW buffer = null;
        try {
            fis = GameConfig.class
                    .getResourceAsStream(IR.Base()
                            + new String(EncodedConstants.configPathSuffix));

            buffer = new IPW();
            byte[] buf = new byte[1024];
            int readCount = 0;
            // Reads go in chunks of up to 1024 bytes until read returns -1. A 2500-byte file might
            // arrive as 1024, 1024 and 452.
            while ((readCount = fis
                    .read(buf, 0, buf.length)) >= 0) {
                buffer.write(buf, 0, readCount);
            }
        } catch (Throwable t) {
            // If the resource is absent, getResourceAsStream returns null and the read throws
            // here, so the method returns null. getInstance then fails on toByteArray and ends in
            // its catch block.
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable t1) {
                }
            }
        }
        return buffer;
    }

    /**
     * Sets the callback.
     */
    public static void setCallback(ConfigCallback callback) {
        GameConfig.callback = callback;
    }

    /**
     * @return the callback
     */
    public static ConfigCallback getCallback() {
        return callback;
    }
}
