package com.fenlaria.sport.utils;

import androidx.core.content.FileProvider;

/**
 * 用于QQ分享的FileProvider
 */
public class QQShareFileProvider extends FileProvider {

}
