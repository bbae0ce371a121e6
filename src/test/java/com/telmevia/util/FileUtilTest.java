/*
 * Checks FileUtil.copyAssetsFileToFile against the test asset sample.txt. The copy must create
 * missing target folders and return dir plus separator plus name. It must copy the bytes exactly
 * and throw IOException for an absent asset. It must also copy everything when the asset stream
 * hands out only a few bytes per read, which a Robolectric shadow installed by @Config arranges.
 */
package com.telmevia.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.content.res.AssetManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowArscAssetInputStream;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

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
        // made/here does not exist under the temporary root, so the copy has to create both
        // levels.
        String dir = new File(folder.getRoot(), "made/here").getPath();
        String path = FileUtil.copyAssetsFileToFile(context, "sample.txt", dir);
        assertEquals(dir + File.separator + "sample.txt", path);
        assertArrayEquals(Files.readAllBytes(Paths.get("src/test/assets/sample.txt")),
                Files.readAllBytes(Paths.get(path)));
        assertThrows(IOException.class, () -> FileUtil.copyAssetsFileToFile(context, "missing.txt", dir));
    }

    @Test
    @Config(shadows = ShortReadAssetStream.class)
    public void copiesWholeAssetWhenReadsReturnFewerBytes() throws IOException {
        // With reads capped at 3 bytes, a copy that wrote only what one read returned, or stopped
        // early, would leave a shorter file than the asset.
        String path = FileUtil.copyAssetsFileToFile(RuntimeEnvironment.getApplication(), "sample.txt",
                folder.getRoot().getPath());
        assertArrayEquals(Files.readAllBytes(Paths.get("src/test/assets/sample.txt")),
                Files.readAllBytes(Paths.get(path)));
    }

    /** An asset stream that gives at most 3 bytes a read, as a compressed asset's stream may. */
    @Implements(AssetManager.AssetInputStream.class)
    public static class ShortReadAssetStream extends ShadowArscAssetInputStream {
        @RealObject
        private AssetManager.AssetInputStream stream;

        @Implementation
        protected int read(byte[] b, int off, int len) throws IOException {
            // Clamps each request to 3 bytes and passes it to the real read through the reflector,
            // so this shadow does not call itself.
            return reflector(AssetStreamReflector.class, stream).read(b, off, Math.min(len, 3));
        }
    }

    @ForType(AssetManager.AssetInputStream.class)
    interface AssetStreamReflector {
        @Direct
        int read(byte[] b, int off, int len) throws IOException;
    }
}
