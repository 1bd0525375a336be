/*
 * Checks DownloadHelper.downloadVerifyMD5 against a local JDK HttpServer that serves one fixed
 * 20000-byte body. Setup builds the body and starts the server on a free loopback port, and
 * teardown stops it. The test downloads twice to the same path: first with the correct digest,
 * then with a wrong one. The first run must report progress and leave the exact bytes on disk. The
 * second must fail with an MD5 error and leave nothing at that path.
 */
package com.pelririx.base.http.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.math.BigInteger;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;

/**
 * Offline web packages, SVG packs and firmware are fetched with DownloadHelper: the file is ready
 * on completion, in a folder that may not exist yet, and a wrong MD5 fails and leaves no file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadHelperTest {

    /**
     * Body the server sends on every request; it is shared by the handler and the digest, so both
     * always agree.
     */
    private static final byte[] ZIP = new byte[20000];
    private HttpServer server;
    private String url;

    @Before
    public void setUp() throws Exception {
        // The (byte) cast wraps every 256, so the body is a repeating 0..255 pattern. Any
        // corruption or truncation therefore changes the digest.
        for (int i = 0; i < ZIP.length; i++) ZIP[i] = (byte) i;
        // Port 0 lets the system pick a free port, and binding to loopback keeps the server local.
        // A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/web/2.0.zip", exchange -> {
            // Declaring the full length up front lets the client learn contentLength before any
            // bytes arrive, which the first Progress is checked against.
            exchange.sendResponseHeaders(200, ZIP.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(ZIP);
            }
        });
        server.start();
        // The URL is built from the port actually bound, since it differs from run to run.
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/web/2.0.zip";
    }

    @After
    public void tearDown() {
        // A delay of 0 closes the server at once, so the next test can bind a new one.
        server.stop(0);
    }

    @Test
    public void downloadsIntoANewFolderCheckingTheMd5() throws Exception {
        // The web/2.0 folder does not exist in a fresh files dir, so the download itself must
        // create it.
        File dest = new File(RuntimeEnvironment.getApplication().getFilesDir(), "web/2.0/web.zip");
        // %032x pads to 32 hex digits, so a digest with leading zero bits still gives a
        // full-length string. Signum 1 keeps the BigInteger positive.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(ZIP)));

        // The expected digest is passed in upper case while the formatted one is lower case, so
        // the helper's comparison must ignore case.
        TestObserver<DownloadHelper.Progress> ok = DownloadHelper.downloadVerifyMD5(url, dest, md5.toUpperCase(), true)
                .test().awaitDone(10, TimeUnit.SECONDS);

        ok.assertComplete();
        List<DownloadHelper.Progress> progress = ok.values();
        // The last Progress must count all 20000 bytes, which shows the whole body was read before
        // completion.
        assertEquals(ZIP.length, progress.get(progress.size() - 1).currentBytes);
        assertEquals(ZIP.length, progress.get(0).contentLength);
        assertArrayEquals(ZIP, Files.readAllBytes(dest.toPath()));

        // This second run targets the file the first run left behind. The later exists() check
        // shows that a failed check removes that file too.
        TestObserver<DownloadHelper.Progress> bad = DownloadHelper.downloadVerifyMD5(url, dest, "0123456789abcdef0123456789abcdef", false)
                .test().awaitDone(10, TimeUnit.SECONDS);

        // A wrong digest is reported only as an error: not a single Progress value reaches the
        // observer.
        bad.assertNoValues();
        assertTrue(bad.errors().get(0).getMessage().contains("MD5"));
        assertFalse(dest.exists());
    }
}
