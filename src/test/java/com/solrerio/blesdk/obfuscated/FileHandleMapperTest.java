package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;

import com.solrerio.blesdk.device.data.file.FileType;

import org.junit.Test;

/**
 * The handles that file transfers to the watch are addressed by: a rolling sequence per watch for
 * the types that change on every use, fixed handles for the others, the bare mask for the rest.
 */
public class FileHandleMapperTest {

    @Test
    public void sequencedTypesCountPerWatch() {
        FileHandleMapper mapper = FileHandleMapper.INSTANCE;
        assertEquals((short) 0x0900, mapper.getFileHandle("AA:00:00:00:00:01", FileType.NOTIFICATION));
        assertEquals((short) 0x0901, mapper.getFileHandle("AA:00:00:00:00:01", FileType.NOTIFICATION));
        // another watch keeps its own sequence
        assertEquals((short) 0x0900, mapper.getFileHandle("AA:00:00:00:00:02", FileType.NOTIFICATION));
    }

    @Test
    public void fixedAndMaskedTypes() {
        FileHandleMapper mapper = FileHandleMapper.INSTANCE;
        assertEquals((short) 0x0DFE, mapper.getFileHandle("AA:00:00:00:00:03", FileType.WATCH_APP_FILE));
        assertEquals((short) 0x0A00, mapper.getFileHandle("AA:00:00:00:00:03", FileType.ALARM));
        assertEquals((short) 0x0A00, mapper.getFileHandle("AA:00:00:00:00:03", FileType.ALARM));
        assertEquals((short) 0x00FF, mapper.getFileHandle("AA:00:00:00:00:03", FileType.OTA));
        assertEquals((short) 0x01FF, mapper.getFileHandleMask("AA:00:00:00:00:03", FileType.ACTIVITY_FILE));
    }
}
