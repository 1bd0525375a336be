/*
 * An empty FileProvider subclass, so it behaves exactly like FileProvider.
 */
package com.fenlaria.iot.sdk.util;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
