/*
 * Stand-in for U-Share (com.umeng.socialize), which no registry serves. The platforms a share goes to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE
}
