package com.fenlaria.watch.adapter.util;

/**
 * The base library's zip helper (upZipFile(File zip, String folder)), under the name the adapters
 * import.
 */
public class ZipUtils extends com.pelririx.base.http.download.ZipUtils {
}
