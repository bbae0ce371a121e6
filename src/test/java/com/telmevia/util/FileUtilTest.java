package com.telmevia.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void copiesAssetIntoNewFolderAndThrowsForMissingAsset() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        String dir = new File(folder.getRoot(), "made/here").getPath();
        String path = FileUtil.copyAssetsFileToFile(context, "sample.txt", dir);
        assertEquals(dir + File.separator + "sample.txt", path);
        assertArrayEquals(Files.readAllBytes(Paths.get("src/test/assets/sample.txt")),
                Files.readAllBytes(Paths.get(path)));
        assertThrows(IOException.class, () -> FileUtil.copyAssetsFileToFile(context, "missing.txt", dir));
    }
}
